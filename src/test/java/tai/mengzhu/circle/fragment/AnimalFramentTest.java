/*
 * Robolectric test of the animal tab on the start screen. It builds MainActivity, checks the
 * category chips and the animal grid, then taps a row's play icon, star icon and body, and the top
 * bar's collect button. Each tap is checked against the shared AudioPlayer, the play bar, the
 * LitePal favourites table or the started activities. Taps go through click, which idles the main
 * looper so posted work has run before the asserts. Rows come through row, which first lets a
 * frame pass so a changed list is laid out.
 */
package tai.mengzhu.circle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xmmnq.nyjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.activty.AnimalDetailActivity;
import tai.mengzhu.circle.activty.CollectListActivity;
import tai.mengzhu.circle.c.AudioPlayer;
import tai.mengzhu.circle.model.CollectModel;
import tai.mengzhu.circle.view.WaveView;

/** The 动物 tab inside the start screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1000dp")
public class AnimalFramentTest {

    /**
     * The provider ignores the data source and gives every sound the same info: 60 000 ms long
     * with no preparation delay.
     */
    @Before
    public void setUp() {
        // sounds last a minute, so none ends while a test runs
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The player comes from getInstance, so one left playing by an earlier test would make the
        // isPlaying checks start from the wrong state.
        AudioPlayer.getInstance().stop();
    }

    @Test
    public void chipsGridPlayStarCardAndTopBar() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be laid out and clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView chips = activity.findViewById(R.id.rv_category);
        RecyclerView grid = activity.findViewById(R.id.rv);
        // Each chip reads the category name, a space and its animal count; order and counts follow
        // the catalog's five categories.
        String[] labels = {"农场动物 11", "森林动物 10", "水生动物 5", "鸟类 5", "昆虫 3"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(row(chips, i), R.id.tv_chip));
        }
        // Before any chip is tapped the grid shows the first category, the 11 farm animals.
        assertEquals(11, grid.getAdapter().getItemCount());

        // Chip 1 is the forest category, so the grid swaps to its 10 animals, tiger first.
        click(row(chips, 1));
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("老虎", text(row(grid, 0), R.id.tv_name));

        // play icon: plays the first sound and shows the bar; a second tap stops it
        click(row(grid, 0).findViewById(R.id.iv_play));
        assertTrue(AudioPlayer.getInstance().isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_play_bar).getVisibility());
        assertEquals("老虎 - 虎啸山林", ((TextView) activity.findViewById(R.id.tv_play_name)).getText().toString());
        // the bar's wave takes the category's colour (WaveView keeps it private)
        Field waveColor = WaveView.class.getDeclaredField("waveColor");
        waveColor.setAccessible(true);
        // With a forest animal playing, the wave must hold R.color.active_orange, compared as a
        // resolved colour int.
        assertEquals(ContextCompat.getColor(activity, R.color.active_orange),
                waveColor.getInt(activity.findViewById(R.id.wave_play)));
        // Tapping the same icon again stops the player rather than restarting the sound.
        click(row(grid, 0).findViewById(R.id.iv_play));
        assertFalse(AudioPlayer.getInstance().isPlaying());

        // star: stores the favourite, a second tap removes it
        click(row(grid, 1).findViewById(R.id.iv_star));
        List<CollectModel> rows = LitePal.findAll(CollectModel.class);
        assertEquals(1, rows.size());
        assertEquals("lion", rows.get(0).getAnimalId());
        click(row(grid, 1).findViewById(R.id.iv_star));
        assertTrue(LitePal.findAll(CollectModel.class).isEmpty());

        // Tapping the row body rather than an icon opens the detail screen with the animal id as
        // the animalId extra.
        click(row(grid, 1));
        // getNextStartedActivity hands back the oldest started intent not yet read, so this assert
        // also requires that the play and star taps started none.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnimalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("lion", detail.getStringExtra("animalId"));

        click(activity.findViewById(R.id.topbar_right_collect));
        assertEquals(CollectListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * performClick runs the listener at once; the idle then runs whatever it posted to the main
     * looper.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so
     * asking for an off-screen row ends in a NullPointerException.
     */
    private static View row(RecyclerView rv, int position) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame: lays out changed rows
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
