/*
 * Opens AnimalDetailActivity with an animalId extra and checks what it shows: the chicken's name,
 * category and three sounds; play and pause through the shared AudioPlayer; the star adding and
 * removing a favourite row; the elephant's knowledge dialog; and that an unknown id finishes the
 * screen.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xmmnq.nyjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import tai.mengzhu.circle.c.AudioPlayer;
import tai.mengzhu.circle.model.CollectModel;

/** The detail screen of one animal. */
@RunWith(RobolectricTestRunner.class)
public class AnimalDetailActivityTest {

    @Before
    public void setUp() {
        // sounds last a minute, so none ends while a test runs
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The player is shared through getInstance, so it is stopped before each test and every
        // test starts with nothing playing.
        AudioPlayer.getInstance().stop();
    }

    @Test
    public void showsTheAnimalPlaysAndTogglesTheFavourite() {
        AnimalDetailActivity activity = open("chicken");
        assertEquals("鸡", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("农场动物", ((TextView) activity.findViewById(R.id.tv_category)).getText().toString());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_sounds)).getAdapter().getItemCount());

        View play = activity.findViewById(R.id.iv_play_toggle);
        // The same view starts and then stops playback, so isPlaying flips with each click.
        play.performClick();
        assertTrue(AudioPlayer.getInstance().isPlaying());
        play.performClick();
        assertFalse(AudioPlayer.getInstance().isPlaying());

        View star = activity.findViewById(R.id.topbar_right_star);
        // The first click stores a CollectModel with the animal's id; the second click deletes it
        // and leaves the table empty.
        star.performClick();
        assertEquals("chicken", LitePal.findAll(CollectModel.class).get(0).getAnimalId());
        star.performClick();
        assertTrue(LitePal.findAll(CollectModel.class).isEmpty());
    }

    @Test
    public void knowledgeRowOpensTheInfoDialog() {
        AnimalDetailActivity activity = open("elephant");
        activity.findViewById(R.id.ll_knowledge_entry).performClick();
        // getLatestDialog returns the last dialog shown, here the one the knowledge row opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StringBuilder texts = new StringBuilder();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        String shown = texts.toString();
        // The collected text is passed as the message, so a failure prints everything the dialog
        // showed.
        assertTrue(shown, shown.contains("非洲和亚洲的草原和森林"));
        assertTrue(shown, shown.contains("大象叫声低沉洪亮，能用脚掌感受地面震动。"));
        assertTrue(shown, shown.contains("330 cm"));
        assertTrue(shown, shown.contains("5500 kg"));
    }

    @Test
    public void unknownIdClosesTheScreen() {
        // setup() has already run the lifecycle, so for an id with no animal the activity is
        // already finishing when it is returned.
        assertTrue(open("unicorn").isFinishing());
    }

    private static AnimalDetailActivity open(String animalId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnimalDetailActivity.class)
                .putExtra("animalId", animalId);
        return Robolectric.buildActivity(AnimalDetailActivity.class, intent).setup().get();
    }

    /**
     * Unlike UiProbe.texts, this does not skip hidden views, so texts that are not visible are
     * collected too.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
