/*
 * Connects DoodleActivity's annotated fields to views in the inflated layout and wires seven of
 * them to its onClick method. The constructor looks up each id in the given root view. A required
 * lookup fails with a message naming the field if the id is missing or the view has the wrong
 * type. Each clickable view gets a debouncing listener that forwards the clicked view to
 * target.onClick, where a switch on its id picks the action.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.view.DrawView;

public class DoodleActivity_ViewBinding implements Unbinder {
    /**
     * source must already contain every bound id. The five views without click handling are only
     * looked up, cast and assigned.
     */
    public DoodleActivity_ViewBinding(DoodleActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.drawView = Utils.findRequiredViewAsType(source, R.id.draw_view, "field 'drawView'", DrawView.class);
        target.ll_stencils = Utils.findRequiredViewAsType(source, R.id.ll_stencils, "field 'll_stencils'", LinearLayout.class);
        target.ll_colors = Utils.findRequiredViewAsType(source, R.id.ll_colors, "field 'll_colors'", LinearLayout.class);
        // view is reused for each clickable id: findRequiredView fetches it, castView stores it in
        // the typed target field, and the untyped view is also kept in a private field.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_brush_thin, "field 'tv_brush_thin' and method 'onClick'");
        target.tv_brush_thin = Utils.castView(view, R.id.tv_brush_thin, "field 'tv_brush_thin'", TextView.class);
        brushThinView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the current one, so a quick double tap on a tool does not fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on unchanged, so onClick's switch on getId decides
                // which tool applies.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_brush_middle, "field 'tv_brush_middle' and method 'onClick'");
        target.tv_brush_middle = Utils.castView(view, R.id.tv_brush_middle, "field 'tv_brush_middle'", TextView.class);
        brushMiddleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The thick brush, eraser, clear, new and save views below follow the same find, cast,
        // keep and listen pattern.
        view = Utils.findRequiredView(source, R.id.tv_brush_thick, "field 'tv_brush_thick' and method 'onClick'");
        target.tv_brush_thick = Utils.castView(view, R.id.tv_brush_thick, "field 'tv_brush_thick'", TextView.class);
        brushThickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_eraser, "field 'tv_eraser' and method 'onClick'");
        target.tv_eraser = Utils.castView(view, R.id.tv_eraser, "field 'tv_eraser'", TextView.class);
        eraserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
        target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_doodle_new, "field 'btn_doodle_new' and method 'onClick'");
        target.btn_doodle_new = Utils.castView(view, R.id.btn_doodle_new, "field 'btn_doodle_new'", TextView.class);
        newButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The save button is wired the same way; its click leads to the drawing check and
        // permission request before any file is written.
        view = Utils.findRequiredView(source, R.id.btn_doodle_save, "field 'btn_doodle_save' and method 'onClick'");
        target.btn_doodle_save = Utils.castView(view, R.id.btn_doodle_save, "field 'btn_doodle_save'", TextView.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    private View brushThinView;
    private View brushMiddleView;
    private View brushThickView;
    private View eraserView;
    private View clearView;
    private View newButtonView;
    private View saveButtonView;

    @Override
    public void unbind() {
    }
}
