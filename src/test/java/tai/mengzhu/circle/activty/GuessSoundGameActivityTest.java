/*
 * Tests the guess-the-sound game. Each question plays one animal's sound and offers four distinct
 * options in a RecyclerView. A tap colours the rows, updates score and streak, stops the sound
 * and, after a delay, moves to the next question. After ten questions a result panel shows the
 * score, the accuracy and the best score for the difficulty, and a GameScoreModel row is saved
 * through LitePal. The helpers find the answer's row through the private answerItem field, click
 * rows only after idling the looper, and play() chains answers with 1500 ms waits so each next
 * question appears.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tai.mengzhu.circle.UiProbe.text;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xmmnq.nyjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tai.mengzhu.circle.UiProbe;
import tai.mengzhu.circle.adapter.GuessOptionAdapter;
import tai.mengzhu.circle.c.AudioPlayer;
import tai.mengzhu.circle.model.AnimalInfo;
import tai.mengzhu.circle.model.GameScoreModel;
import tai.mengzhu.circle.view.WaveView;

@RunWith(RobolectricTestRunner.class)
public class GuessSoundGameActivityTest {
    /**
     * Row fill colours read through UiProbe.fill: the right answer's row, a wrongly chosen row,
     * and an untouched row (opaque white).
     */
    private static final int CORRECT = 0xFFC8E6C9, WRONG = 0xFFFFCDD2, NORMAL = 0xFFFFFFFF;

    @Before
    public void sounds() {
        // A 1000 ms duration for every source lets the shadow player report playing. Stopping the
        // shared AudioPlayer first keeps state from leaking between tests.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer.getInstance().stop();
    }

    @Test
    public void normalGame_marksScoresAndSavesResult() throws Exception {
        GuessSoundGameActivity a = Robolectric.buildActivity(GuessSoundGameActivity.class).setup().get();
        a.findViewById(R.id.tv_diff_normal).performClick();
        // The chosen difficulty is drawn at full alpha and the others are dimmed to 0.45.
        assertEquals(1f, a.findViewById(R.id.tv_diff_normal).getAlpha(), 0f);
        assertEquals(0.45f, a.findViewById(R.id.tv_diff_easy).getAlpha(), 0f);
        assertEquals("第1题/共10题", text(a, R.id.tv_progress));
        // In normal mode all options come from the forest category.
        List<AnimalInfo> options = adapter(a).getData();
        Set<String> ids = new HashSet<>();
        for (AnimalInfo o : options) {
            assertEquals("forest", o.category);
            ids.add(o.id);
        }
        // Four distinct ids, so no option is repeated.
        assertEquals(4, ids.size());
        assertTrue(AudioPlayer.getInstance().isPlaying());

        int answer = answerPos(a);
        // The next row wraps around, e.g. answer 3 gives wrong 0, so it always differs from the
        // answer among four rows.
        int wrong = (answer + 1) % 4;
        row(a, answer).performClick();
        row(a, wrong).performClick(); // a second answer to the same question is ignored
        assertEquals(CORRECT, UiProbe.fill(row(a, answer)));
        // Only the first answer counts, so the second tapped row stays white.
        assertEquals(NORMAL, UiProbe.fill(row(a, wrong)));
        assertEquals("1", text(a, R.id.tv_score));
        assertEquals("连对 1", text(a, R.id.tv_streak));
        // Answering stops the question's sound.
        assertFalse(AudioPlayer.getInstance().isPlaying());

        // Letting 1500 ms pass on the main looper brings up the next question.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("第2题/共10题", text(a, R.id.tv_progress));
        answer = answerPos(a);
        wrong = (answer + 1) % 4;
        row(a, wrong).performClick();
        assertEquals(WRONG, UiProbe.fill(row(a, wrong)));
        // A wrong pick also reveals the right row in green.
        assertEquals(CORRECT, UiProbe.fill(row(a, answer)));
        assertEquals("1", text(a, R.id.tv_score));
        // The score stays at 1 and the streak drops to 0.
        assertEquals("连对 0", text(a, R.id.tv_streak));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        // The remaining eight questions are answered wrong: 1 right out of 10 gives 10%.
        play(a, 0, 8);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_result).getVisibility());
        assertEquals("1分", text(a, R.id.tv_final_score));
        assertEquals("答对 1/10 · 准确率 10%", text(a, R.id.tv_result_detail));
        assertEquals("本难度最高分：1", text(a, R.id.tv_best));
        List<GameScoreModel> saved = LitePal.findAll(GameScoreModel.class);
        assertEquals(1, saved.size());
        GameScoreModel s = saved.get(0);
        // The four saved fields are joined into one string so a single assertion checks type,
        // difficulty, score and total.
        assertEquals("guess_sound normal 1/10", s.getGameType() + " " + s.getDifficulty() + " " + s.getScore() + "/" + s.getTotal());
    }

    /** Result, accuracy, and the best of earlier games of this difficulty kept over a lower one. */
    @Test
    public void result_accuracyAndBestAcrossGames() throws Exception {
        // A perfect hard-mode game is saved first. The best shown later is 7, not 10, so this
        // score is not counted for the difficulty being played.
        GameScoreModel hard = new GameScoreModel();
        hard.setGameType("guess_sound");
        hard.setDifficulty("hard");
        hard.setScore(10);
        hard.setTotal(10);
        hard.save();
        GuessSoundGameActivity a = Robolectric.buildActivity(GuessSoundGameActivity.class).setup().get();

        // 7 right and 3 wrong give 70%; with no earlier game of this difficulty, the best equals
        // this score.
        play(a, 7, 3);
        assertEquals("7分", text(a, R.id.tv_final_score));
        assertEquals("答对 7/10 · 准确率 70%", text(a, R.id.tv_result_detail));
        assertEquals("本难度最高分：7", text(a, R.id.tv_best));

        // Play again resets progress to question 1 and the score to 0.
        a.findViewById(R.id.btn_again).performClick();
        assertEquals("第1题/共10题", text(a, R.id.tv_progress));
        assertEquals("0", text(a, R.id.tv_score));
        play(a, 2, 8);
        a.findViewById(R.id.btn_again).performClick();
        play(a, 0, 10); // the best of the earlier games 7 and 2
        assertEquals("本难度最高分：7", text(a, R.id.tv_best));
        // One seeded row plus three finished games gives four rows.
        assertEquals(4, LitePal.findAll(GameScoreModel.class).size());
    }

    /** Leaving the screen in the pause after an answer, or the wave leaving its window, stops nothing for good. */
    @Test
    public void pauseAfterAnAnswerAndWaveReattach_gameGoesOn() throws Exception {
        // The controller is kept so the test can pause and resume the activity.
        ActivityController<GuessSoundGameActivity> c = Robolectric.buildActivity(GuessSoundGameActivity.class).setup();
        GuessSoundGameActivity a = c.get();
        WaveView wave = a.findViewById(R.id.wave_game);
        // After the wave view is detached and attached again, its private animator must be
        // running.
        UiProbe.reattach(wave);
        assertTrue(ReflectionHelpers.<ValueAnimator>getField(wave, "animator").isRunning());

        row(a, answerPos(a)).performClick();
        // The pause and resume fall between an answer and the delayed advance, and the advance
        // must still happen.
        c.pause();
        c.resume();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("第2题/共10题", text(a, R.id.tv_progress));
        row(a, answerPos(a)).performClick();
        // The second correct answer raises the score to 2, so answering still works after the
        // pause.
        assertEquals("2", text(a, R.id.tv_score));
    }

    /** Answers the next questions: first {@code right} correctly, then {@code wrong} wrongly. */
    private static void play(GuessSoundGameActivity a, int right, int wrong) throws Exception {
        // The first right iterations tap the answer and the rest tap the wrapped neighbour row.
        // Each iteration waits 1500 ms so the next question is showing.
        for (int i = 0; i < right + wrong; i++) {
            int answer = answerPos(a);
            row(a, i < right ? answer : (answer + 1) % 4).performClick();
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        }
    }

    /** Where the animal whose sound plays stands among the options. */
    private static int answerPos(GuessSoundGameActivity a) throws Exception {
        // The answer is held in the private answerItem field and read by reflection.
        java.lang.reflect.Field f = GuessSoundGameActivity.class.getDeclaredField("answerItem");
        f.setAccessible(true);
        String id = ((AnimalInfo) f.get(a)).id;
        List<AnimalInfo> options = adapter(a).getData();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).id.equals(id)) return i;
        }
        // Thrown if no option's id matches the answer.
        throw new AssertionError("answer not among the options");
    }

    private static GuessOptionAdapter adapter(GuessSoundGameActivity a) {
        return (GuessOptionAdapter) ((RecyclerView) a.findViewById(R.id.rv_options)).getAdapter();
    }

    private static View row(GuessSoundGameActivity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.rv_options);
        // Idles first so layout has bound the holders; otherwise the lookup by position may find
        // none.
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }
}
