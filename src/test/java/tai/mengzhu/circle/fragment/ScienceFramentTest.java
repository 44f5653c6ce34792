/*
 * Robolectric test of the science tab. It opens MainActivity and switches tabs, then checks that
 * the knowledge line shows a catalog fact and shows a different one after six seconds of
 * main-looper time. Finally it taps the four tool entries in turn and checks that each starts its
 * own screen.
 */
package tai.mengzhu.circle.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.xmmnq.nyjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.activty.BodyCompareActivity;
import tai.mengzhu.circle.activty.CardGeneratorActivity;
import tai.mengzhu.circle.activty.FootprintActivity;
import tai.mengzhu.circle.activty.UnitConvertActivity;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScienceFramentTest {

    @Test
    public void scienceTabRotatesFactsAndOpensTheFourTools() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_science).performClick();
        ShadowLooper.idleMainLooper();

        List<String> facts = new ArrayList<>();
        // Every text the line may show: the animal's name, a full-width colon, then its fact.
        for (AnimalInfo a : AnimalCatalog.getAnimals()) facts.add(a.name + "：" + a.fact);
        // Checks this format against one known catalog entry before the rotation is tested.
        assertTrue(facts.contains("鸡：公鸡黎明打鸣是生物钟使然，一声啼鸣能传一公里远。"));
        TextView knowledge = activity.findViewById(R.id.tv_knowledge);
        String first = knowledge.getText().toString();
        assertTrue(first, facts.contains(first));
        // Advances Robolectric's clock by 6 s and runs every main-looper task due by then, so the
        // rotation must fire within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        String next = knowledge.getText().toString();
        assertTrue(next, facts.contains(next));
        // The text must have changed, not just been set again to the same fact.
        assertNotEquals(first, next);

        // tools and screens are parallel arrays: the i-th entry must start the i-th activity.
        int[] tools = {R.id.tool_card, R.id.tool_foot, R.id.tool_compare, R.id.tool_convert};
        Class<?>[] screens = {CardGeneratorActivity.class, FootprintActivity.class,
                BodyCompareActivity.class, UnitConvertActivity.class};
        for (int i = 0; i < tools.length; i++) {
            activity.findViewById(tools[i]).performClick();
            ShadowLooper.idleMainLooper();
            // Each pass reads the intent its own tap started; null, when a tap starts nothing,
            // fails at getComponent.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
