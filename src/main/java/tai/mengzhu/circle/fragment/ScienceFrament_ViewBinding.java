/*
 * Binds a ScienceFrament to its inflated layout. Three fields are looked up by id and cast to
 * their types, and four tool views get click listeners that all forward to the fragment's single
 * onClick. Each lookup is a required one, so a layout missing any of these ids fails while binding
 * instead of leaving a null field.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class ScienceFrament_ViewBinding implements Unbinder {

    /**
     * The target's onClick is passed the clicked view itself, so it has to tell the four tools
     * apart by view id.
     */
    public ScienceFrament_ViewBinding(ScienceFrament target, View view) {
        target.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tv_knowledge = Utils.findRequiredViewAsType(view, R.id.tv_knowledge, "field 'tv_knowledge'", TextView.class);
        // The description string only names the bound method in the error raised when the view is
        // missing.
        toolCard = Utils.findRequiredView(view, R.id.tool_card, "method 'onClick'");
        // The debouncing listener collapses rapid repeat clicks, so a double tap calls onClick
        // once.
        toolCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        toolCompare = Utils.findRequiredView(view, R.id.tool_compare, "method 'onClick'");
        toolCompare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        toolFoot = Utils.findRequiredView(view, R.id.tool_foot, "method 'onClick'");
        toolFoot.setOnClickListener(new DebouncingOnClickListener() {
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
     * These hold the clickable views found in the constructor, and nothing else in the class reads
     * them.
     */
    private View toolCard;
    private View toolCompare;
    private View toolFoot;
    private View toolConvert;

    @Override
    public void unbind() {
    }
}
