/*
 * Checks HomeArticleAdapter inside a RecyclerView hosted by a plain Activity. The adapter binds
 * each ArticleModel's title and loads its img URL, here an asset file URL, into the row's image.
 * The image loads asynchronously, so the test polls until the drawable matches the view's size.
 */
package tai.mengzhu.circle.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xmmnq.nyjs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import tai.mengzhu.circle.entity.ArticleModel;

@RunWith(RobolectricTestRunner.class)
public class HomeArticleAdapterTest {

    @Test
    public void bindsTitleAndLoadsImageFromUrl() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        HomeArticleAdapter adapter = new HomeArticleAdapter();
        // The adapter is attached before the data is set, and idling the looper then lays out both
        // rows.
        rv.setAdapter(adapter);
        a.setContentView(rv);
        adapter.setList(Arrays.asList(article("小熊冬眠", "file:///android_asset/animals/bear.png"),
                article("猫咪的胡须", "file:///android_asset/animals/cat.png")));
        ShadowLooper.idleMainLooper();

        // The second row, so binding is checked beyond position 0.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("猫咪的胡须", ((TextView) row.findViewById(R.id.title)).getText().toString());
        ImageView img = row.findViewById(R.id.img);
        // Glide decodes off the main thread; the loaded picture is cropped to the view (96x64 dp),
        // unlike the 48x48 placeholder.
        for (int i = 0; i < 500 && (img.getDrawable() == null || img.getDrawable().getIntrinsicWidth() != img.getWidth()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        Drawable d = img.getDrawable();
        // A bitmap sized exactly to the view shows that the final picture, not the placeholder, is
        // showing.
        assertTrue(d instanceof BitmapDrawable);
        assertEquals(img.getWidth(), d.getIntrinsicWidth());
        assertEquals(img.getHeight(), d.getIntrinsicHeight());
    }

    /**
     * Builds a model with only the title and image URL set.
     */
    private static ArticleModel article(String title, String url) {
        ArticleModel m = new ArticleModel();
        m.title = title;
        m.img = url;
        return m;
    }
}
