/*
 * Binds a ToolboxFrament to its inflated layout. Two fields are looked up by id as required views
 * and cast to their types. Four tool views get debounced click listeners that all forward to the
 * fragment's onClick. These four ids are the same ones listed in the fragment's @OnClick and
 * handled by its launchSelectedTool switch, so each clickable view has a launch case.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class ToolboxFrament_ViewBinding implements Unbinder {

    /**
     * Each lookup is required, so a layout missing one of these ids fails during binding instead
     * of leaving a null field.
     */
    public ToolboxFrament_ViewBinding(ToolboxFrament target, View view) {
        target.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The string only labels the bound method in the error raised if the view is absent.
        toolTorch = Utils.findRequiredView(view, R.id.tool_torch, "method 'onClick'");
        // Debouncing collapses rapid repeat taps into one onClick call, so a double tap stores the
        // id once.
        toolTorch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        toolDoodle = Utils.findRequiredView(view, R.id.tool_doodle, "method 'onClick'");
        toolDoodle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        toolMetronome = Utils.findRequiredView(view, R.id.tool_metronome, "method 'onClick'");
        toolMetronome.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        toolConvert = Utils.findRequiredView(view, R.id.tool_convert, "method 'onClick'");
        toolConvert.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
    /**
     * These keep references to the views that got listeners. Nothing else in the class reads them.
     */
    private View toolTorch;
    private View toolDoodle;
    private View toolMetronome;
    private View toolConvert;

    @Override
    public void unbind() {
    }
}
