/*
 * Fills the LitePal favourites table, opens CollectListActivity and checks that the list is
 * ordered newest first and that a row opens the detail screen. It also checks that a row's play
 * button toggles the shared AudioPlayer, that its star removes the favourite until the empty view
 * replaces the list, and that the browse button closes the screen.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xmmnq.nyjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import tai.mengzhu.circle.c.AudioPlayer;
import tai.mengzhu.circle.model.CollectModel;

/** The favourites list. */
@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {

    @Before
    public void setUp() {
        // sounds last a minute, so none ends while a test runs
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The player is reached through getInstance and shared, so it is stopped before each test.
        AudioPlayer.getInstance().stop();
    }

    @Test
    public void newestFirstOpenPlayRemoveThenEmpty() {
        // Duck is saved with the later collectTime, 2000 against 1000, so it must come first.
        collect("cat", 1000);
        collect("duck", 2000);
        CollectListActivity activity = Robolectric.buildActivity(CollectListActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_collect);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("鸭", name(row(rv, 0)));
        assertEquals("猫", name(row(rv, 1)));

        row(rv, 0).performClick();
        // The click starts an activity; the shadow records its Intent, which names the detail
        // screen and carries the duck's id.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnimalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("duck", detail.getStringExtra("animalId"));

        row(rv, 0).findViewById(R.id.iv_play).performClick();
        assertTrue(AudioPlayer.getInstance().isPlaying());
        row(rv, 0).findViewById(R.id.iv_play).performClick();
        assertFalse(AudioPlayer.getInstance().isPlaying());

        // Removing duck shrinks the table to one row, and cat moves up to position 0.
        row(rv, 0).findViewById(R.id.iv_star).performClick();
        assertEquals(1, LitePal.findAll(CollectModel.class).size());
        assertEquals("猫", name(row(rv, 0)));
        row(rv, 0).findViewById(R.id.iv_star).performClick();
        assertTrue(LitePal.findAll(CollectModel.class).isEmpty());
        // With no rows left, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());

        activity.findViewById(R.id.tv_browse).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void collect(String animalId, long time) {
        CollectModel row = new CollectModel();
        row.setAnimalId(animalId);
        row.setCollectTime(time);
        row.save();
    }

    private static View row(RecyclerView rv, int position) {
        // After a removal, rows are not laid out again until a frame runs, and
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame: lays out changed rows
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }
}
