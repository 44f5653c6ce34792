/*
 * Tests the metronome screen. Seek bars set tempo and volume, a row of animal chips picks the tick
 * sound, and time-signature chips set beats per bar. The play button starts ticks that light an
 * indicator, play the sound and count beats until play is pressed again. Timing is checked by
 * moving the paused main looper's clock in steps.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tai.mengzhu.circle.UiProbe.text;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.xmmnq.nyjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import tai.mengzhu.circle.UiProbe;
import tai.mengzhu.circle.c.AudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class MetronomeActivityTest {
    /**
     * Fill colours of the beat indicator when lit and unlit.
     */
    private static final int LIGHT_ON = 0xFFFF9800, LIGHT_OFF = 0xFFE0E0E0;

    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AudioPlayer.getInstance().stop();
    }

    @Test
    public void start_ticksAtBpmWithLightAndSound_stopEnds() {
        MetronomeActivity a = Robolectric.buildActivity(MetronomeActivity.class).setup().get();
        ((SeekBar) a.findViewById(R.id.sb_bpm)).setProgress(140);
        assertEquals("180", text(a, R.id.tv_bpm_value));
        ((SeekBar) a.findViewById(R.id.sb_volume)).setProgress(50);
        assertEquals("50%", text(a, R.id.tv_volume_value));
        LinearLayout sounds = a.findViewById(R.id.ll_sounds);
        // Six sound chips, their texts joined with newlines in order.
        assertEquals("鸡\n鸭\n牛\n羊\n猫\n狗\n", UiProbe.texts(sounds));
        // The chosen sound chip turns its text opaque white.
        sounds.getChildAt(2).performClick();
        assertEquals(0xFFFFFFFF, ((TextView) sounds.getChildAt(2)).getCurrentTextColor());
        a.findViewById(R.id.tv_beat_3_4).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next click once the looper ran

        TextView play = a.findViewById(R.id.btn_metronome_play);
        play.performClick();
        assertEquals("停止", play.getText().toString());
        ShadowLooper.idleMainLooper();
        View light = a.findViewById(R.id.fl_beat_indicator);
        // The first tick comes at once: beat 1, light on, sound playing.
        assertEquals("1", text(a, R.id.tv_beat_count));
        assertEquals(LIGHT_ON, UiProbe.fill(light));
        assertTrue(AudioPlayer.getInstance().isPlaying());
        long first = SystemClock.uptimeMillis();
        // 150 ms later the light is off again while the beat is still 1.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertEquals(LIGHT_OFF, UiProbe.fill(light));
        while (text(a, R.id.tv_beat_count).equals("1")) ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        // 60000 / 180 = 333 ms between ticks, within 20 ms.
        assertEquals(60000 / 180, SystemClock.uptimeMillis() - first, 20); // the looper's frames add a little
        assertEquals("2", text(a, R.id.tv_beat_count));

        // Stopping resets the beat to 1 and turns the light and sound off. Two seconds later no
        // tick has come.
        play.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("开始打节拍", play.getText().toString());
        assertEquals("1", text(a, R.id.tv_beat_count));
        assertEquals(LIGHT_OFF, UiProbe.fill(light));
        assertFalse(AudioPlayer.getInstance().isPlaying());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("1", text(a, R.id.tv_beat_count));
    }

    /** The beat counts 1..n and wraps to 1, for 2/4, 3/4 and 4/4; a new signature starts the bar again. */
    @Test
    public void beat_wrapsPerTimeSignature() {
        MetronomeActivity a = Robolectric.buildActivity(MetronomeActivity.class).setup().get();
        a.findViewById(R.id.btn_metronome_play).performClick(); // 2/4 and 120 bpm at start
        ShadowLooper.idleMainLooper();
        assertEquals("1", text(a, R.id.tv_beat_count));
        // 2/4 at 120 bpm ticks every 500 ms: after the first beat 1, the ticks show 2, 1, 2, 1.
        assertEquals("2121", beats(a, 4));
        a.findViewById(R.id.tv_beat_3_4).performClick();
        // The tick after switching to 3/4 shows 1 even though the last beat shown was 1 as well.
        assertEquals("1231", beats(a, 4));
        a.findViewById(R.id.tv_beat_4_4).performClick();
        assertEquals("123412", beats(a, 6));
        a.findViewById(R.id.tv_beat_2_4).performClick(); // in the middle of a 4/4 bar
        // The last 4/4 beat shown was 2, yet the next tick shows 1 and the 2/4 count goes on from
        // there.
        assertEquals("121", beats(a, 3));
    }

    /** The beats shown by the next {@code n} ticks, 500 ms apart at 120 bpm. */
    private static String beats(MetronomeActivity a, int n) {
        // Appends the beat text after each 500 ms step, one character per tick.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            sb.append(text(a, R.id.tv_beat_count));
        }
        return sb.toString();
    }
}
