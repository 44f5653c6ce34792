/*
 * Checks the body-size comparison. The description divides the animal's height by the child's and
 * shows the result to one decimal. The silhouette's height depends on the animal's height and is
 * capped, and typed heights outside 30 to 250 cm are ignored.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xmmnq.nyjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BodyCompareActivityTest {
    private BodyCompareActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BodyCompareActivity.class).setup().get();
    }

    private String desc() {
        return ((TextView) activity.findViewById(R.id.tv_compare_desc)).getText().toString();
    }

    /**
     * The height in pixels from the view's layout params, as the activity set it, not the measured
     * height.
     */
    private int height(int id) {
        return activity.findViewById(id).getLayoutParams().height;
    }

    /**
     * With the default 120 cm, the elephant's 330 cm gives 330 / 120 = 2.75, shown as 2.8.
     */
    @Test
    public void heightChipsAndSilhouettesDriveTheComparison() {
        // Default height 120 cm, first silhouette the elephant (330 cm).
        assertEquals("大象高3.3米，是你的2.8倍！", desc());
        assertEquals("大象的体重相当于180多个小朋友的总和",
                ((TextView) activity.findViewById(R.id.tv_compare_fact)).getText().toString());
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (280 * density), height(R.id.iv_compare_animal)); // 440 dp, capped at 280

        // The 100 cm chip fills the field, and the ratio becomes 330 / 100 = 3.3.
        activity.findViewById(R.id.tv_h100).performClick();
        assertEquals("100", ((EditText) activity.findViewById(R.id.et_height)).getText().toString());
        assertEquals("大象高3.3米，是你的3.3倍！", desc());

        LinearLayout bar = activity.findViewById(R.id.ll_compare_bar);
        // Six silhouettes. Child 1 is the tiger at 100 cm, so at a child height of 100 cm the
        // ratio is 1.0.
        assertEquals(6, bar.getChildCount());
        View tiger = bar.getChildAt(1);
        assertEquals("老虎", ((TextView) tiger).getText().toString());
        tiger.performClick();
        assertEquals("老虎高1.0米，是你的1.0倍！", desc());
        assertEquals("老虎一跳能跳6米远，是全能的运动高手",
                ((TextView) activity.findViewById(R.id.tv_compare_fact)).getText().toString());
        // As tall as the child, so drawn at the child's height.
        assertEquals(height(R.id.iv_kid), height(R.id.iv_compare_animal));

        // Child 4 is the mouse at 10 cm, so the sentence turns round to 100 / 10 = 10.0, and the
        // silhouette is drawn 16 dp tall.
        bar.getChildAt(4).performClick();
        assertEquals("老鼠约10厘米，你是它的10.0倍！", desc());
        assertEquals((int) (16 * density), height(R.id.iv_compare_animal));
    }

    @Test
    public void typedHeightOutside30To250KeepsTheLastValidOne() {
        EditText input = activity.findViewById(R.id.et_height);
        input.setText("250");
        assertEquals("大象高3.3米，是你的1.3倍！", desc());
        input.setText("251");
        assertEquals("大象高3.3米，是你的1.3倍！", desc());
        input.setText("30");
        assertEquals("大象高3.3米，是你的11.0倍！", desc());
        input.setText("29.9");
        assertEquals("大象高3.3米，是你的11.0倍！", desc());
        input.setText("abc");
        assertEquals("大象高3.3米，是你的11.0倍！", desc());
        input.setText("");
        assertEquals("大象高3.3米，是你的11.0倍！", desc());
        input.setText(" 165 ");
        assertEquals("大象高3.3米，是你的2.0倍！", desc());
    }
}
