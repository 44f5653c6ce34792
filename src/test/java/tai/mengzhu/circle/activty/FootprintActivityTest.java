/*
 * Exercises the footprint screen: category tabs filter the list and swap it for an empty view when
 * nothing matches, and a row click opens a detail dialog. The top-bar button opens a ten-question
 * quiz dialog whose four options carry animal ids in their tags. In default mode every option
 * comes from the farm category. The second test switches to hard mode, answers seven questions
 * right and three wrong, and checks that only the first click on a question scores, that the game
 * ends on a result panel and that restarting resets it. Each test gets a fresh activity from
 * setUp.
 */
package tai.mengzhu.circle.activty;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xmmnq.nyjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FootprintActivityTest {
    /**
     * The quiz dialog's four answer views, in order.
     */
    private static final int[] OPTIONS = {R.id.tv_foot_opt1, R.id.tv_foot_opt2, R.id.tv_foot_opt3, R.id.tv_foot_opt4};
    private FootprintActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FootprintActivity.class).setup().get();
    }

    /**
     * Views inside a dialog are not reachable through the activity's findViewById, so dialog text
     * is read here.
     */
    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Rebuilt on each call from the catalogue; used to tell whether an option's tag is a farm
     * animal id.
     */
    private List<String> farmIds() {
        List<String> ids = new ArrayList<>();
        for (AnimalInfo a : AnimalCatalog.getAnimalsByCategory("farm")) ids.add(a.id);
        return ids;
    }

    @Test
    public void listFiltersByCategoryOpensDetailAndQuiz() {
        RecyclerView rv = activity.findViewById(R.id.rv_footprint);
        View empty = activity.findViewById(R.id.tv_foot_empty);
        assertEquals(20, rv.getAdapter().getItemCount());   // 11 farm, 8 forest, the frog
        activity.findViewById(R.id.tv_foot_cat_water).performClick();
        // The water tab leaves a single animal.
        assertEquals(1, rv.getAdapter().getItemCount());
        activity.findViewById(R.id.tv_foot_cat_bird).performClick();
        // The bird and insect tabs both match nothing, so the list hides and the empty text shows;
        // returning to farm reverses this.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
        activity.findViewById(R.id.tv_foot_cat_insect).performClick();
        assertEquals(View.VISIBLE, empty.getVisibility());
        activity.findViewById(R.id.tv_foot_cat_farm).performClick();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(11, rv.getAdapter().getItemCount());

        // Runs pending layout so view holders exist before they are looked up by position.
        ShadowLooper.idleMainLooper();
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 of the farm list.
        assertEquals("鸭的脚印有蹼，三趾扇形相连", ((TextView) row.findViewById(R.id.tv_foot_desc)).getText().toString());
        row.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("鸭", text(detail, R.id.tv_foot_detail_name));
        assertEquals("鸭的脚印有蹼，三趾扇形相连", text(detail, R.id.tv_foot_detail_desc));

        // The quiz opens on question 1 of 10 with score 0.
        activity.findViewById(R.id.topbar_right_foot).performClick();
        Dialog quiz = ShadowDialog.getLatestDialog();
        assertTrue(quiz.isShowing());
        assertEquals("第1题/共10题 · 得分 0", text(quiz, R.id.tv_foot_state));
        for (int id : OPTIONS) {
            assertTrue(farmIds().contains((String) quiz.findViewById(id).getTag()));
        }
    }

    @Test
    public void quizScoresFirstAnswerOnlyEndsAfterTenAndRestarts() {
        activity.findViewById(R.id.topbar_right_foot).performClick();
        Dialog quiz = ShadowDialog.getLatestDialog();
        // Hard mode is chosen before the first answer, so all ten questions use it.
        quiz.findViewById(R.id.tv_foot_hard).performClick();
        boolean nonFarm = false;
        for (int q = 1; q <= 10; q++) {
            // Before question q the score is q-1 up to 7 and then stays 7. For example, question 9
            // shows 7 because questions 8 onward are answered wrong.
            assertEquals("第" + q + "题/共10题 · 得分 " + Math.min(q - 1, 7), text(quiz, R.id.tv_foot_state));
            // The private currentQuestion field gives the right animal id for this question.
            String right = ReflectionHelpers.<AnimalInfo>getField(activity, "currentQuestion").id;
            View correct = null;
            View wrong = null;
            for (int id : OPTIONS) {
                View option = quiz.findViewById(id);
                // Becomes true once any option across the ten questions is outside the farm
                // category.
                nonFarm |= !farmIds().contains((String) option.getTag());
                // If several options are wrong, the last one checked is kept as the wrong option.
                if (right.equals(option.getTag())) correct = option; else wrong = option;
            }
            // Seven right answers, then three wrong; a second click on the same question is ignored.
            (q <= 7 ? correct : wrong).performClick();
            // For q ≤ 7 this repeats the click on the correct option; for later questions it
            // follows a wrong answer. In both cases the score must not change.
            correct.performClick();
            assertEquals("第" + q + "题/共10题 · 得分 " + Math.min(q, 7), text(quiz, R.id.tv_foot_state));
            // Moves the main looper clock 900 ms so the delayed switch to the next question runs.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        }
        assertTrue("hard mode draws from every category", nonFarm);
        // Seven scored answers out of ten.
        assertEquals("本局得分 7/10", text(quiz, R.id.tv_foot_over));
        assertEquals(View.GONE, quiz.findViewById(R.id.ll_foot_quiz).getVisibility());
        View again = quiz.findViewById(R.id.btn_foot_again);
        assertEquals(View.VISIBLE, again.getVisibility());

        again.performClick();
        assertEquals("第1题/共10题 · 得分 0", text(quiz, R.id.tv_foot_state));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.ll_foot_quiz).getVisibility());
        // After a restart the result text is hidden again.
        assertFalse(quiz.findViewById(R.id.tv_foot_over).isShown());
    }
}
