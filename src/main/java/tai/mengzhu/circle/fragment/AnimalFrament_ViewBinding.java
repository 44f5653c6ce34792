package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.view.WaveView;

/**
 * Binds the views of AnimalFrament. Only the play toggle and loop icons are routed to onClick().
 * The other fields are bound without a listener.
 */
public class AnimalFrament_ViewBinding implements Unbinder {
    public AnimalFrament_ViewBinding(final AnimalFrament target, View view) {
        target.fl_feed = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        target.topBar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rvCategory = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rv = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llEmpty = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.llPlayBar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_play_bar, "field 'llPlayBar'", LinearLayout.class);
        target.tvPlayName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_play_name, "field 'tvPlayName'", TextView.class);
        target.wavePlay = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.wave_play, "field 'wavePlay'", WaveView.class);
        // findRequiredView() looks up the view first so it can take both the field and the click
        // handler. castView() then casts the same view to ImageView.
        View view1 = butterknife.internal.Utils.findRequiredView(view, R.id.iv_play_toggle, "field 'ivPlayToggle' and method 'onClick'");
        target.ivPlayToggle = butterknife.internal.Utils.castView(view1, R.id.iv_play_toggle, "field 'ivPlayToggle'", ImageView.class);
        // Keeps a reference to the clickable view alongside the target field.
        this.playToggleView = view1;
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Loop clicks reach onClick(), which acts on them through the iv_loop case.
        View view2 = butterknife.internal.Utils.findRequiredView(view, R.id.iv_loop, "field 'ivLoop' and method 'onClick'");
        target.ivLoop = butterknife.internal.Utils.castView(view2, R.id.iv_loop, "field 'ivLoop'", ImageView.class);
        this.loopView = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.seekVolume = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.seek_volume, "field 'seekVolume'", SeekBar.class);
    }

    private View playToggleView;
    private View loopView;

    @Override
    public void unbind() {
    }
}
