/*
 * Robolectric test of the game tab. It saves game scores and draw history through LitePal first,
 * then opens MainActivity, switches to the game tab and checks the best score, the last draw, the
 * five newest scores, the detail and full-list dialogs, and the two cards that start the game
 * screens. The saved rows are built so each check tells cases apart. The best score is old and the
 * newest is a middling one. A score of another game type is higher and newer than all of them. The
 * draws are saved in the opposite order to their times.
 */
package tai.mengzhu.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.UiProbe.text;

import androidx.recyclerview.widget.RecyclerView;

import com.xmmnq.nyjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.UiProbe;
import tai.mengzhu.circle.activty.DrawAnimalActivity;
import tai.mengzhu.circle.activty.GuessSoundGameActivity;
import tai.mengzhu.circle.adapter.GameScoreAdapter;
import tai.mengzhu.circle.model.DrawHistoryModel;
import tai.mengzhu.circle.model.GameScoreModel;

@RunWith(RobolectricTestRunner.class)
public class GameFramentTest {
    /**
     * Base time in epoch milliseconds; score i is saved at T0 plus i minutes.
     */
    private static final long T0 = 1_700_000_000_000L;
    private static final String[] DIFFS = {"easy", "normal", "hard"};

    @Test
    public void gameTab_showsScoresAndLastDrawAndOpensScreens() {
        // 31 scores a minute apart: the best (10) is old, the newest is "easy 6/10".
        for (int i = 0; i <= 30; i++) {
            // Trace: i = 30 gives DIFFS[0] "easy" and 30 % 8 = 6, the newest at easy 6/10; only i
            // = 3 scores 10, since i % 8 never passes 7.
            score("guess_sound", DIFFS[i % 3], i == 3 ? 10 : i % 8, T0 + i * 60_000L);
        }
        // An 11 saved later than all others: the best of 10/10 and the list starting at i = 30
        // show that other game types are left out.
        score("other_game", "easy", 11, T0 + 99 * 60_000L);
        draw("tiger", T0 + 2);
        // Cow is saved after tiger but with an earlier time, so 老虎 as the last draw shows the pick
        // goes by draw time, not save order.
        draw("cow", T0 + 1);

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.tab_game).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("最高分：10/10", text(a, R.id.tv_best_score));
        assertEquals("上次抽取：老虎", text(a, R.id.tv_last_draw));
        RecyclerView rv = a.findViewById(R.id.rv_scores);
        List<GameScoreModel> rows = ((GameScoreAdapter) rv.getAdapter()).getData();
        // The five newest first: i = 30 down to 26, each one minute older.
        assertEquals(5, rows.size());
        for (int i = 0; i < 5; i++) assertEquals(T0 + (30 - i) * 60_000L, rows.get(i).getCreateTime());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The expected time uses the dialog's pattern, formatted in the JVM's default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(T0 + 30 * 60_000L));
        String detail = UiProbe.latestDialogTexts();
        // The newest row's "easy" must show as 简单 and its score as 6 out of the total 10.
        assertTrue(detail, detail.contains("成绩详情") && detail.contains("难度：简单\n得分：6/10\n时间：" + time));

        a.findViewById(R.id.tv_see_all).performClick();
        ShadowLooper.idleMainLooper();
        String all = UiProbe.latestDialogTexts();
        assertTrue(all, all.contains("全部成绩") && all.contains("简单  6/10  "));
        // Splitting on "/10  " gives one piece more than its occurrences while text follows the
        // last one, so the full list holds 30 of them though 31 guess_sound scores were saved.
        assertEquals(30, all.split("/10  ").length - 1);

        a.findViewById(R.id.card_guess).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(GuessSoundGameActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.card_draw).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DrawAnimalActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Total is fixed at 10, so every saved row reads as score/10.
     */
    private static void score(String type, String diff, int score, long time) {
        GameScoreModel s = new GameScoreModel();
        s.setGameType(type);
        s.setDifficulty(diff);
        s.setScore(score);
        s.setTotal(10);
        s.setCreateTime(time);
        s.save();
    }

    private static void draw(String animalId, long time) {
        DrawHistoryModel d = new DrawHistoryModel();
        d.setAnimalId(animalId);
        d.setDrawTime(time);
        d.save();
    }
}
