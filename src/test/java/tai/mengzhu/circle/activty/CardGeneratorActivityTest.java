/*
 * Drives CardGeneratorActivity. Picking a category and an animal fills the card texts, and the
 * frame and background chips restyle the card. Saving writes a JPEG under Pictures/AnimalCards
 * once storage permission is held, while saving without permission or without an animal only shows
 * tips. Printing hands a one-page document to PrintManager.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.CancellationSignal;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.xmmnq.nyjs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardGeneratorActivityTest {
    private CardGeneratorActivity activity;
    /**
     * The folder saved cards are expected in, used both to list the saved file and to check that
     * nothing was written.
     */
    private final File cards = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AnimalCards");

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CardGeneratorActivity.class).setup().get();
    }

    private void clickRow(int recyclerId, int position) {
        // Lets the RecyclerView lay out its rows first, since findViewHolderForAdapterPosition
        // returns null for a row not yet laid out.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = activity.findViewById(recyclerId);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void chosenAnimalIsShownStyledAndSavedAsJpeg() throws Exception {
        clickRow(R.id.rv_card_cat, 1);   // 森林动物: tiger, lion, ...
        // Position 1 in the chosen category is the lion, and its texts fill the card.
        clickRow(R.id.rv_card_animals, 1);
        assertEquals("狮子", text(R.id.tv_card_name));
        assertEquals("栖息地：非洲草原、稀树草原", text(R.id.tv_card_habitat));
        assertEquals("狮子的吼声能传8公里，是草原上的王者宣言。", text(R.id.tv_card_knowledge));

        // The orange frame tints the paw decoration with SRC_ATOP, which keeps the paw's shape but
        // replaces its colour, and swaps the card background for the orange frame drawable.
        click(R.id.tv_frame_orange);
        int orange = ContextCompat.getColor(activity, R.color.active_orange);
        ImageView paw = activity.findViewById(R.id.iv_card_paw_deco);
        assertEquals(new PorterDuffColorFilter(orange, PorterDuff.Mode.SRC_ATOP), paw.getColorFilter());
        assertEquals(R.drawable.bg_card_frame_orange,
                shadowOf(activity.findViewById(R.id.ll_card).getBackground()).getCreatedFromResId());
        ImageView pattern = activity.findViewById(R.id.iv_card_pattern);
        // The leaf background shows the pattern image with the leaf drawable; the plain background
        // hides it with GONE.
        click(R.id.tv_bg_leaf);
        assertEquals(View.VISIBLE, pattern.getVisibility());
        assertEquals(R.drawable.ic_leaf, shadowOf(pattern.getDrawable()).getCreatedFromResId());
        click(R.id.tv_bg_plain);
        assertEquals(View.GONE, pattern.getVisibility());

        // Granted before the click, so saving does not wait for a permission answer.
        shadowOf((Application) activity.getApplicationContext())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.btn_card_save);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = cards.listFiles();
        assertEquals(1, saved.length);
        // The name holds the animal's id and a run of digits, and String.matches requires the
        // whole name to fit the pattern.
        assertTrue(saved[0].getName(), saved[0].getName().matches("animal_card_lion_\\d+\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) {
            assertEquals(2, in.read(head));
        }
        // Every JPEG begins with the bytes FF D8, so the first two bytes show the card was
        // compressed as JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
    }

    @Test
    public void saveWithoutPermissionOrAnimalOnlyTips() {
        // With no permission held, the reason is shown as a toast and a request is made. The test
        // then answers that request as denied by calling onRequestPermissionsResult with the
        // recorded request code.
        click(R.id.btn_card_save);
        assertEquals("需要存储权限，用于将动物卡片保存到相册", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未获得存储权限", ShadowToast.getTextOfLatestToast());
        // The folder must not exist at all, so a denied request creates nothing.
        assertFalse(cards.exists());

        // No animal chosen (every category has animals, so only a cleared selection gets here).
        ReflectionHelpers.setField(activity, "currentAnimal", null);
        click(R.id.btn_card_save);
        assertEquals("请先选择动物", ShadowToast.getTextOfLatestToast());
        // Printing checks for an animal in the same way and gives the same tip.
        click(R.id.btn_card_print);
        assertEquals("请先选择动物", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void printHandsTheCardAsOnePageDocumentToThePrintService() throws Exception {
        // Robolectric has no print service: stand one in that records what it is handed.
        PrintManager printManager = (PrintManager) activity.getSystemService(Application.PRINT_SERVICE);
        // One-slot arrays let the lambdas below store values while the arrays themselves stay
        // effectively final.
        Object[][] handed = new Object[1][];
        Class<?> service = Class.forName("android.print.IPrintManager");
        // A dynamic proxy implementing IPrintManager replaces the manager's private service. Every
        // call returns null, and a call named print keeps its arguments.
        ReflectionHelpers.setField(printManager, "mService", Proxy.newProxyInstance(
                service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
                    if (method.getName().equals("print")) handed[0] = args;
                    return null;
                }));
        // PrintManager.print accepts only an Activity as its context, so the manager is given the
        // activity.
        ReflectionHelpers.setField(printManager, "mContext", activity);

        click(R.id.btn_card_print);
        assertNotNull(handed[0]);
        // The first argument is the job name: the prefix plus the id of the animal selected when
        // the screen opened, here chicken.
        assertEquals("animal_card_chicken", handed[0][0]);
        // The second argument wraps the activity's PrintDocumentAdapter, which the test reads out
        // so it can lay the adapter out itself.
        PrintDocumentAdapter adapter = ReflectionHelpers.getField(handed[0][1], "mDocumentAdapter");
        PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("r", "r", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // Passes null as the old attributes, as for a first layout, and records the
        // PrintDocumentInfo the adapter reports.
        adapter.onLayout(null, a4, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo i, boolean changed) {
                info[0] = i;
            }
        }, null);
        assertEquals(1, info[0].getPageCount());
        assertEquals(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT, info[0].getContentType());
        // Robolectric cannot write PdfDocument pages (no native PDF), so onWrite is not run here.
    }
}
