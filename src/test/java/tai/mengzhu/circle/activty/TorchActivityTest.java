/*
 * Tests the torch screen against the shadow camera manager. Cameras are registered with chosen
 * flash and lens-facing values before the activity is set up, and only a back-facing camera with a
 * flash is used as a torch. One test toggles the light through the switch, checks the state text
 * and the brightness label, and checks that pausing turns the light off. The other checks that the
 * unsupported message shows and stays when no back camera has a flash.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.UiProbe.text;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.SeekBar;

import com.xmmnq.nyjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

@RunWith(RobolectricTestRunner.class)
public class TorchActivityTest {

    @Test
    public void backFlash_switchTurnsTorchOnAndOff() {
        // Camera 0 faces front without a flash and camera 1 faces back with one, so only camera 1
        // qualifies.
        ShadowCameraManager cameras = cameras();
        cameras.addCamera("0", camera(false, CameraCharacteristics.LENS_FACING_FRONT));
        cameras.addCamera("1", camera(true, CameraCharacteristics.LENS_FACING_BACK));
        ActivityController<TorchActivity> c = Robolectric.buildActivity(TorchActivity.class).setup();
        TorchActivity a = c.get();

        a.findViewById(R.id.fl_torch_switch).performClick();
        // The shadow records torch mode per camera id, so this confirms camera 1 was switched.
        assertTrue(cameras.getTorchMode("1"));
        assertEquals("已开启 · 点击关灯", text(a, R.id.tv_torch_state));
        a.findViewById(R.id.fl_torch_switch).performClick();
        assertFalse(cameras.getTorchMode("1"));
        assertEquals("已关闭 · 点击开灯", text(a, R.id.tv_torch_state));

        ((SeekBar) a.findViewById(R.id.sb_brightness)).setProgress(35);
        assertEquals("35%", text(a, R.id.tv_brightness_value));

        // Turning the light on again lets the pause check see it go from on to off.
        a.findViewById(R.id.fl_torch_switch).performClick();
        c.pause(); // leaving the screen turns the light off
        assertFalse(cameras.getTorchMode("1"));
    }

    /** A flash that faces front, or a back camera without one, is no torch. */
    @Test
    public void noBackFlash_saysDeviceHasNoFlash() {
        ShadowCameraManager cameras = cameras();
        // The flash is on the front camera and the back camera has none.
        cameras.addCamera("0", camera(true, CameraCharacteristics.LENS_FACING_FRONT));
        cameras.addCamera("1", camera(false, CameraCharacteristics.LENS_FACING_BACK));
        TorchActivity a = Robolectric.buildActivity(TorchActivity.class).setup().get();
        assertEquals("当前设备不支持闪光灯", text(a, R.id.tv_torch_state));
        a.findViewById(R.id.fl_torch_switch).performClick();
        // Clicking the switch leaves the message unchanged.
        assertEquals("当前设备不支持闪光灯", text(a, R.id.tv_torch_state));
    }

    /**
     * Returns the shadow of the application's camera service, where the test registers cameras and
     * reads torch modes.
     */
    private static ShadowCameraManager cameras() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
    }

    /**
     * Builds characteristics that set only the flash flag and the lens facing.
     */
    private static CameraCharacteristics camera(boolean flash, int facing) {
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(cc);
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        s.set(CameraCharacteristics.LENS_FACING, facing);
        return cc;
    }
}
