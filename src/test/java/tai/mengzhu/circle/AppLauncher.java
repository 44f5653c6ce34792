/*
 * Builds MainActivity through its full start lifecycle with native graphics on a 600 by 960 dp
 * screen, and drains the main looper so posted work has run. It then walks the window's view tree
 * for texts and draws the decor view into an ARGB_8888 bitmap that is written as a PNG.
 */
package tai.mengzhu.circle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would, under Robolectric: mvn -B test -Dtest=AppLauncher
 * Prints the texts on the screen and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w600dp-h960dp")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // The host's part: tell Robolectric's MediaPlayer that the app's sounds exist.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what startup posted to the main thread, such as the fragment transaction committed
        // by showTab, before anything is read.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Sized from the decor view's laid-out width and height, which exist only because setup()
        // has measured and laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // QMUIQQFaceView is not a TextView, so its text is read through its own getter; any other
        // view yields null and prints nothing.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) System.out.println(text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
