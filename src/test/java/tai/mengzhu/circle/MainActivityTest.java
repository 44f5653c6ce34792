/*
 * Starts MainActivity and checks that the first tab's fragment is shown. It then clicks each tab
 * and checks its label, the fragment in fl_container and the tab's green colour. It ends by
 * checking what App.onCreate set up: an HTTP client and a working LitePal database.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.xmmnq.nyjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import rxhttp.wrapper.param.RxHttp;

import tai.mengzhu.circle.fragment.AnimalFrament;
import tai.mengzhu.circle.fragment.GameFrament;
import tai.mengzhu.circle.fragment.ScienceFrament;
import tai.mengzhu.circle.fragment.ToolboxFrament;
import tai.mengzhu.circle.model.CollectModel;

/** The start screen with its four tabs, and what the App sets up before it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheFourTabsAndTheAppIsSetUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment commits are posted, so the looper is drained before the container is read.
        ShadowLooper.idleMainLooper();

        int[] tabs = {R.id.tab_animal, R.id.tab_science, R.id.tab_game, R.id.tab_toolbox};
        String[] labels = {"动物", "科普", "娱乐", "百宝箱"};
        Class<?>[] shown = {AnimalFrament.class, ScienceFrament.class, GameFrament.class, ToolboxFrament.class};
        assertTrue(current(activity) instanceof AnimalFrament);
        // Walks the tabs from last to first, so with tab 0 already shown, every click, the first
        // included, switches to a different fragment.
        for (int i = tabs.length - 1; i >= 0; i--) {
            TextView tab = activity.findViewById(tabs[i]);
            assertEquals(labels[i], tab.getText().toString());
            tab.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(shown[i], current(activity).getClass());
            assertEquals(activity.getColor(R.color.nature_green), tab.getCurrentTextColor());
        }

        // Checks App.onCreate's setup: the HTTP client exists, and saving a CollectModel and
        // reading it back shows LitePal was initialized.
        assertNotNull(RxHttp.getOkHttpClient());
        CollectModel row = new CollectModel();
        row.setAnimalId("cat");
        assertTrue(row.save());
        assertEquals("cat", LitePal.findAll(CollectModel.class).get(0).getAnimalId());
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }
}
