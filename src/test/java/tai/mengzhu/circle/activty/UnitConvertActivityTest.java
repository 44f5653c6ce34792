/*
 * Tests the unit converter. It has a length section (metres and centimetres) and a weight section
 * with two units. Each section has an input, direction chips and animal presets that fill in both
 * a value and a direction. Every change redraws the section's result line, with numbers rounded to
 * at most two decimals and no trailing zeros.
 */
package tai.mengzhu.circle.activty;

import android.widget.EditText;
import android.widget.TextView;

import com.xmmnq.nyjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UnitConvertActivityTest {
    private UnitConvertActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnitConvertActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void presetsAndChipsConvertBothWays() {
        // Both sections start at 0.
        assertEquals("0 米 = 0 厘米", text(R.id.tv_length_result));
        click(R.id.tv_len_pre_tiger);
        assertEquals("2.5 米 = 250 厘米", text(R.id.tv_length_result));
        // The target-unit chip flips the direction and keeps the value: 2.5 cm is 0.025 m, shown
        // as 0.03.
        click(R.id.tv_length_to);
        assertEquals("2.5 厘米 = 0.03 米", text(R.id.tv_length_result));
        click(R.id.tv_length_from);
        assertEquals("2.5 米 = 250 厘米", text(R.id.tv_length_result));
        click(R.id.tv_len_pre_bee);
        // The bee preset sets centimetres as the source: 1.2 cm is 0.012 m, shown as 0.01.
        assertEquals("1.2 厘米 = 0.01 米", text(R.id.tv_length_result));

        click(R.id.tv_weight_pre_elephant);
        // The elephant preset converts kilograms at a factor of 2: 5500 × 2 = 11000.
        assertEquals("5500 千克 = 11000 斤", text(R.id.tv_weight_result));
        click(R.id.tv_weight_from);
        // The reverse direction divides: 5500 / 2 = 2750.
        assertEquals("5500 斤 = 2750 千克", text(R.id.tv_weight_result));
        ((EditText) activity.findViewById(R.id.et_weight_value)).setText("3");
        // Typing redraws the result with no click: 3 / 2 = 1.5.
        assertEquals("3 斤 = 1.5 千克", text(R.id.tv_weight_result));
        // A preset sets its own direction again.
        click(R.id.tv_weight_pre_rabbit);
        assertEquals("2 千克 = 4 斤", text(R.id.tv_weight_result));
    }

    @Test
    public void numbersAreRoundedToTwoDecimalsWithoutTrailingZeros() {
        EditText length = activity.findViewById(R.id.et_length_value);
        length.setText("1.234");
        // The shown input is rounded too, but the conversion uses the full value: 1.234 shows as
        // 1.23 yet gives 123.4.
        assertEquals("1.23 米 = 123.4 厘米", text(R.id.tv_length_result));
        length.setText("0.5");
        assertEquals("0.5 米 = 50 厘米", text(R.id.tv_length_result));
        length.setText("10");
        assertEquals("10 米 = 1000 厘米", text(R.id.tv_length_result));
        length.setText("0.001");
        // 0.001 shows as 0 but converts to 0.1 cm.
        assertEquals("0 米 = 0.1 厘米", text(R.id.tv_length_result));
        // Unfinished or non-numeric input counts as 0.
        length.setText(".");
        assertEquals("0 米 = 0 厘米", text(R.id.tv_length_result));
        length.setText("");
        assertEquals("0 米 = 0 厘米", text(R.id.tv_length_result));
    }
}
