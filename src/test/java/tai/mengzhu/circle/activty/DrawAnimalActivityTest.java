/*
 * Drives the draw screen with a stubbed media player and a LitePal store seeded with ten draw
 * records. It checks that drawing within the bird scope only yields birds and starts a sound. It
 * then checks that the history list keeps showing ten entries, newest first, while the database
 * keeps every draw. Finally it checks that adding the last drawn animal to favourites stores it
 * once.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tai.mengzhu.circle.UiProbe.text;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xmmnq.nyjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tai.mengzhu.circle.adapter.DrawHistoryAdapter;
import tai.mengzhu.circle.c.AudioPlayer;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;
import tai.mengzhu.circle.model.CollectModel;
import tai.mengzhu.circle.model.DrawHistoryModel;

@RunWith(RobolectricTestRunner.class)
public class DrawAnimalActivityTest {

    @Test
    public void drawFromScope_keepsHistoryAndAddsFavourite() {
        // Every data source gets a 1000 ms duration so the shadow player can prepare and report
        // playing. The stop() call clears playback that an earlier test may have left on the
        // shared singleton.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer.getInstance().stop();
        // Ten records for one animal id with draw times 1000 to 10000 ms, so the newest seeded
        // record has 10000.
        for (int i = 1; i <= 10; i++) {
            DrawHistoryModel d = new DrawHistoryModel();
            d.setAnimalId("cow");
            d.setDrawTime(i * 1000L);
            d.save();
        }
        DrawAnimalActivity a = Robolectric.buildActivity(DrawAnimalActivity.class).setup().get();
        DrawHistoryAdapter history = (DrawHistoryAdapter) ((RecyclerView) a.findViewById(R.id.rv_history)).getAdapter();
        assertEquals(10, history.getData().size());

        TextView bird = a.findViewById(R.id.tv_scope_bird);
        bird.performClick();
        // A selected scope chip turns its text opaque white.
        assertEquals(0xFFFFFFFF, bird.getCurrentTextColor());
        AnimalInfo drawn = null;
        for (int n = 0; n < 5; n++) {
            a.findViewById(R.id.btn_draw).performClick();
            String name = text(a, R.id.tv_draw_name);
            // Reset on each round, so a drawn name that matches no bird fails the assertion
            // instead of reusing the previous round's match.
            drawn = null;  // the bird of that name
            for (AnimalInfo info : AnimalCatalog.getAnimalsByCategory("bird")) {
                if (info.name.equals(name)) drawn = info;
            }
            assertTrue(name + " is no bird", drawn != null);
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_draw_action).getVisibility());
        assertTrue(AudioPlayer.getInstance().isPlaying());

        // 10 seeded rows plus 5 draws gives 15 rows in the database.
        assertEquals(15, LitePal.findAll(DrawHistoryModel.class).size());
        List<DrawHistoryModel> shown = history.getData();
        assertEquals(10, shown.size());
        // The five draws take positions 0 to 4, so position 4 is the oldest of them and must be a
        // bird. Position 5 is the newest seeded record, so the five oldest seeded ones drop out of
        // the view.
        assertEquals("bird", AnimalCatalog.findAnimal(shown.get(4).getAnimalId()).category);
        assertEquals(10_000L, shown.get(5).getDrawTime());

        a.findViewById(R.id.btn_add_collect).performClick();
        assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
        // A second add reports a different toast and must not store a second row.
        a.findViewById(R.id.btn_add_collect).performClick();
        assertEquals("已经在收藏中啦", ShadowToast.getTextOfLatestToast());
        List<CollectModel> collected = LitePal.findAll(CollectModel.class);
        assertEquals(1, collected.size());
        // The favourite is the animal from the last of the five draws.
        assertEquals(drawn.id, collected.get(0).getAnimalId());
    }
}
