/*
 * A LitePal record of one finished game round: the game type and difficulty as free-form strings,
 * the score against a total, and a creation time. LitePalSupport supplies the save and query
 * calls, and this class adds only plain accessors.
 */
package tai.mengzhu.circle.model;

import org.litepal.crud.LitePalSupport;

public class GameScoreModel extends LitePalSupport {

    private long id;
    private String gameType;
    private String difficulty;
    /**
     * Nothing ties score to total, so a score above total or a zero total is stored as is. Code
     * that turns these into a ratio must handle a total of 0 itself.
     */
    private int score;
    private int total;
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getGameType() {
        return gameType;
    }

    public long getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
