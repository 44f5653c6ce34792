package tai.mengzhu.circle.ad;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: shows getLayoutId(), binds its views, then calls init().
 */
public abstract class AdBaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding needs the content view set first, and runs before init() so bound views are
        // ready there.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Stand-in for an ad service: there is none here, so the banner shows nothing and the container
     * stays empty.
     */
    protected void showBannerAd(FrameLayout container) {
    }

    /**
     * The view argument is not used; the tip is always a short toast.
     */
    protected void showTip(View view, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
