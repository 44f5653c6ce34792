/*
 * Binds AnimalFrament's view fields from the inflated layout through Butter Knife's Utils helpers.
 * A missing id or a view of the wrong type throws at bind time. The play toggle and the loop icon
 * each get a DebouncingOnClickListener that forwards to target.onClick(). Each listener-bearing
 * view is kept in a private field, and unbind() has an empty body, so no field or listener is
 * cleared.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.view.WaveView;

public class AnimalFrament_ViewBinding implements Unbinder {
    public AnimalFrament_ViewBinding(final AnimalFrament target, View view) {
        // fl_feed is the view that onDeferredInit posts handlePendingActions to.
        target.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rvCategory = Utils.findRequiredViewAsType(view, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llPlayBar = Utils.findRequiredViewAsType(view, R.id.ll_play_bar, "field 'llPlayBar'", LinearLayout.class);
        target.tvPlayName = Utils.findRequiredViewAsType(view, R.id.tv_play_name, "field 'tvPlayName'", TextView.class);
        target.wavePlay = Utils.findRequiredViewAsType(view, R.id.wave_play, "field 'wavePlay'", WaveView.class);
        // findRequiredView() looks up the view first so it can take both the field and the click
        // handler. castView() then casts the same view to ImageView.
        playToggleView = Utils.findRequiredView(view, R.id.iv_play_toggle, "field 'ivPlayToggle' and method 'onClick'");
        target.ivPlayToggle = Utils.castView(playToggleView, R.id.iv_play_toggle, "field 'ivPlayToggle'", ImageView.class);
        // Butter Knife's debouncing listener ignores another click from any debounced view until
        // its posted re-enable has run on the main thread.
        playToggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The loop icon uses the same find, cast and listener sequence as the play toggle.
        loopView = Utils.findRequiredView(view, R.id.iv_loop, "field 'ivLoop' and method 'onClick'");
        target.ivLoop = Utils.castView(loopView, R.id.iv_loop, "field 'ivLoop'", ImageView.class);
        loopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the field is bound here. The volume listener is attached in initView().
        target.seekVolume = Utils.findRequiredViewAsType(view, R.id.seek_volume, "field 'seekVolume'", SeekBar.class);
    }

    /**
     * These keep the views that carry click listeners.
     */
    private View playToggleView;
    private View loopView;

    /**
     * The empty body leaves every bound field and listener in place.
     */
    @Override
    public void unbind() {
    }
}
