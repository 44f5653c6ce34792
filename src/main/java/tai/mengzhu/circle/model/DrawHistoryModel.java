/*
 * A LitePal record that one animal, by its string id, was drawn at a given time. It has plain
 * accessors only and validates nothing.
 */
package tai.mengzhu.circle.model;

import org.litepal.crud.LitePalSupport;

public class DrawHistoryModel extends LitePalSupport {

    private long id;
    private String animalId;
    /**
     * Saved as given. Callers decide the unit and the clock.
     */
    private long drawTime;

    public String getAnimalId() {
        return animalId;
    }

    public long getDrawTime() {
        return drawTime;
    }

    public long getId() {
        return id;
    }

    public void setAnimalId(String animalId) {
        this.animalId = animalId;
    }

    public void setDrawTime(long drawTime) {
        this.drawTime = drawTime;
    }

    public void setId(long id) {
        this.id = id;
    }
}
