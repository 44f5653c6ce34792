/*
 * Binds MetronomeActivity's view fields by resource id and routes clicks from the three meter
 * chips and the play button to the activity's single onClick, which tells them apart by view id.
 * Each clickable view is fetched once with findRequiredView, cast into its field, kept in one of
 * this binder's View fields and given a ButterKnife debouncing listener. Plain views use
 * findRequiredViewAsType, which fails at bind time if the id is missing or the type differs.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class MetronomeActivity_ViewBinding implements Unbinder {

    /**
     * These hold the four views that receive click listeners in the constructor.
     */
    private View playView;
    private View beat24View;
    private View beat34View;
    private View beat44View;

    public MetronomeActivity_ViewBinding(MetronomeActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.fl_beat_indicator = Utils.findRequiredViewAsType(source, R.id.fl_beat_indicator, "field 'fl_beat_indicator'", FrameLayout.class);
        target.tv_beat_count = Utils.findRequiredViewAsType(source, R.id.tv_beat_count, "field 'tv_beat_count'", TextView.class);
        target.tv_bpm_value = Utils.findRequiredViewAsType(source, R.id.tv_bpm_value, "field 'tv_bpm_value'", TextView.class);
        target.sb_bpm = Utils.findRequiredViewAsType(source, R.id.sb_bpm, "field 'sb_bpm'", SeekBar.class);
        // The description names both the field and onClick, so a missing view reports both of its
        // uses in the exception.
        View view = Utils.findRequiredView(source, R.id.tv_beat_2_4, "field 'tv_beat_2_4' and method 'onClick'");
        target.tv_beat_2_4 = Utils.castView(view, R.id.tv_beat_2_4, "field 'tv_beat_2_4'", TextView.class);
        beat24View = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a fast double tap calls onClick only once. This matters most for the play
        // button, since each call toggles playback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        // The local view is reused for each clickable id; each chip is stored and wired before the
        // next lookup replaces it.
        view = Utils.findRequiredView(source, R.id.tv_beat_3_4, "field 'tv_beat_3_4' and method 'onClick'");
        target.tv_beat_3_4 = Utils.castView(view, R.id.tv_beat_3_4, "field 'tv_beat_3_4'", TextView.class);
        beat34View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_beat_4_4, "field 'tv_beat_4_4' and method 'onClick'");
        target.tv_beat_4_4 = Utils.castView(view, R.id.tv_beat_4_4, "field 'tv_beat_4_4'", TextView.class);
        beat44View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
        target.ll_sounds = Utils.findRequiredViewAsType(source, R.id.ll_sounds, "field 'll_sounds'", LinearLayout.class);
        target.sb_volume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
        target.tv_volume_value = Utils.findRequiredViewAsType(source, R.id.tv_volume_value, "field 'tv_volume_value'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_metronome_play, "field 'btn_metronome_play' and method 'onClick'");
        target.btn_metronome_play = Utils.castView(view, R.id.btn_metronome_play, "field 'btn_metronome_play'", TextView.class);
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
