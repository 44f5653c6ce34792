/*
 * Drives DoodleActivity on real pixels: it draws strokes through DrawView touch events and reads
 * colours back from the output bitmap. It checks colour, brush width, eraser, clear and stencils,
 * and checks that saving asks for storage permission, warns on an empty canvas and writes a JPEG
 * under Pictures/Doodles.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.xmmnq.nyjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import tai.mengzhu.circle.UiProbe;
import tai.mengzhu.circle.view.DrawView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to see what the brush drew
public class DoodleActivityTest {
    /**
     * Opaque ARGB values compared with getPixel: WHITE is the blank canvas, and RED is the colour
     * picked by the second swatch.
     */
    private static final int WHITE = 0xFFFFFFFF, RED = 0xFFF44336;

    @Test
    public void draw_colourWidthEraserClearStencil_saveJpeg() throws Exception {
        DoodleActivity a = start();
        DrawView dv = a.findViewById(R.id.draw_view);
        LinearLayout colors = a.findViewById(R.id.ll_colors);
        assertEquals(12, colors.getChildCount());
        colors.getChildAt(1).performClick();
        // The stroke runs along y 30, so a 6 px line spans y 27 to 33; x 100 on the line is red,
        // and y 38 stays white.
        stroke(dv, 30);  // thin brush: 6 px
        assertEquals(RED, px(dv, 100, 30));
        assertEquals(WHITE, px(dv, 100, 38));
        click(a, R.id.tv_brush_thick);  // 22 px
        // The 22 px brush along y 70 spans y 59 to 81, so y 78 is red.
        stroke(dv, 70);
        assertEquals(RED, px(dv, 100, 78));
        click(a, R.id.tv_eraser);
        stroke(dv, 30);
        assertEquals(WHITE, px(dv, 100, 30));
        assertEquals(RED, px(dv, 100, 70));

        click(a, R.id.tv_clear);
        assertEquals(WHITE, px(dv, 100, 70));
        click(a, R.id.btn_doodle_save);
        // After clear, the canvas counts as empty, so saving only shows the tip dialog.
        assertTrue(UiProbe.latestDialogTexts().contains("先画点内容再保存吧"));

        LinearLayout stencils = a.findViewById(R.id.ll_stencils);
        assertEquals(6, stencils.getChildCount());
        // Stencil 2 paints over the canvas centre; the new button then resets the choice to
        // stencil 0 and leaves the centre white.
        int cx = dv.getWidth() / 2, cy = dv.getHeight() / 2;
        stencils.getChildAt(2).performClick();
        assertTrue(stencils.getChildAt(2).isSelected());
        assertNotEquals(WHITE, px(dv, cx, cy));
        click(a, R.id.btn_doodle_new);
        assertTrue(stencils.getChildAt(0).isSelected());
        assertEquals(WHITE, px(dv, cx, cy));

        // Granted first, so the save goes ahead without a request; one stroke makes the canvas
        // non-empty.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        stroke(dv, 30);
        click(a, R.id.btn_doodle_save);
        assertTrue(UiProbe.latestDialogTexts().contains("已保存到相册"));
        File[] saved = doodles().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(0xFF, in.read());  // JPEG starts FF D8
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void save_permissionDenied_tipAndNoFile() {
        DoodleActivity a = start();
        stroke(a.findViewById(R.id.draw_view), 30);
        click(a, R.id.btn_doodle_save);
        assertEquals("需要存储权限，用于将涂鸦作品保存到相册", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(UiProbe.latestDialogTexts().contains("未获得存储权限"));
        // listFiles returns null when the folder does not exist, so this shows a denied request
        // leaves no Doodles folder.
        assertNull(doodles().listFiles());
    }

    @Test
    public void drawingAfterTheCanvasIsDetachedAndReattached() {
        DoodleActivity a = start();
        DrawView dv = a.findViewById(R.id.draw_view);
        // Removing and re-adding the view runs its detach and attach callbacks; a stroke made
        // afterwards must still draw red.
        UiProbe.reattach(dv);
        ShadowLooper.idleMainLooper();
        ((LinearLayout) a.findViewById(R.id.ll_colors)).getChildAt(1).performClick();
        stroke(dv, 30);
        assertEquals(RED, px(dv, 100, 30));
    }

    private static DoodleActivity start() {
        DoodleActivity a = Robolectric.buildActivity(DoodleActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static int px(DrawView dv, int x, int y) {
        return dv.getOutputBitmap().getPixel(x, y);
    }

    private static File doodles() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Doodles");
    }

    /** Clicks a button bound by ButterKnife, then lets it take the next click. */
    private static void click(DoodleActivity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger stroke from x 20 to x 200 along y. */
    private static void stroke(DrawView dv, float y) {
        // One timestamp serves every event: the ACTION_DOWN at x 20, nine ACTION_MOVE events from
        // x 40 to 200 and the ACTION_UP together make one continuous stroke.
        long t = SystemClock.uptimeMillis();
        dv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int x = 40; x <= 200; x += 20) {
            dv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        dv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, y, 0));
    }
}
