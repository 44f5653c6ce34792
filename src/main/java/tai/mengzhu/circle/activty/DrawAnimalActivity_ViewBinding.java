/*
 * Assigns DrawAnimalActivity's fifteen annotated view fields from the inflated layout, with one
 * required lookup per id. Only field binding happens here. The activity sets the click listeners
 * for the chips and buttons in its own init, so this class adds no handlers. A missing id or a
 * view of another type makes the lookup fail with a message naming the field.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class DrawAnimalActivity_ViewBinding implements Unbinder {
    /**
     * Must finish before the activity's init uses these fields, because init dereferences them
     * directly when attaching listeners and the adapter.
     */
    public DrawAnimalActivity_ViewBinding(DrawAnimalActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tv_scope_all = Utils.findRequiredViewAsType(source, R.id.tv_scope_all, "field 'tv_scope_all'", TextView.class);
        target.tv_scope_farm = Utils.findRequiredViewAsType(source, R.id.tv_scope_farm, "field 'tv_scope_farm'", TextView.class);
        target.tv_scope_forest = Utils.findRequiredViewAsType(source, R.id.tv_scope_forest, "field 'tv_scope_forest'", TextView.class);
        target.tv_scope_water = Utils.findRequiredViewAsType(source, R.id.tv_scope_water, "field 'tv_scope_water'", TextView.class);
        target.tv_scope_bird = Utils.findRequiredViewAsType(source, R.id.tv_scope_bird, "field 'tv_scope_bird'", TextView.class);
        target.tv_scope_insect = Utils.findRequiredViewAsType(source, R.id.tv_scope_insect, "field 'tv_scope_insect'", TextView.class);
        target.iv_draw_result = Utils.findRequiredViewAsType(source, R.id.iv_draw_result, "field 'iv_draw_result'", ImageView.class);
        target.tv_draw_name = Utils.findRequiredViewAsType(source, R.id.tv_draw_name, "field 'tv_draw_name'", TextView.class);
        // ll_draw_action is bound here so a draw can make the sound and collect actions visible.
        target.ll_draw_action = Utils.findRequiredViewAsType(source, R.id.ll_draw_action, "field 'll_draw_action'", LinearLayout.class);
        target.btn_play_sound = Utils.findRequiredViewAsType(source, R.id.btn_play_sound, "field 'btn_play_sound'", TextView.class);
        target.btn_add_collect = Utils.findRequiredViewAsType(source, R.id.btn_add_collect, "field 'btn_add_collect'", TextView.class);
        target.btn_draw = Utils.findRequiredViewAsType(source, R.id.btn_draw, "field 'btn_draw'", TextView.class);
        // rv_history is bound as a RecyclerView so init can give it a horizontal
        // LinearLayoutManager and the history adapter.
        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        target.tv_history_empty = Utils.findRequiredViewAsType(source, R.id.tv_history_empty, "field 'tv_history_empty'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
