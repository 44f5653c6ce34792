/*
 * Fills FootprintActivity's view fields from a root view, one Utils.findRequiredViewAsType call
 * per field, matching each layout id to the field's declared type. The quoted field names serve as
 * the description in the error ButterKnife raises when a view is missing or has another type. The
 * constructor needs the activity's layout already present in the source view.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class FootprintActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup assigns straight into the activity's package-visible fields, which is why those
     * fields cannot be private.
     */
    public FootprintActivity_ViewBinding(FootprintActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.tv_foot_cat_all = Utils.findRequiredViewAsType(source, R.id.tv_foot_cat_all, "field 'tv_foot_cat_all'", TextView.class);
        target.tv_foot_cat_farm = Utils.findRequiredViewAsType(source, R.id.tv_foot_cat_farm, "field 'tv_foot_cat_farm'", TextView.class);
        target.tv_foot_cat_forest = Utils.findRequiredViewAsType(source, R.id.tv_foot_cat_forest, "field 'tv_foot_cat_forest'", TextView.class);
        target.tv_foot_cat_water = Utils.findRequiredViewAsType(source, R.id.tv_foot_cat_water, "field 'tv_foot_cat_water'", TextView.class);
        target.tv_foot_cat_bird = Utils.findRequiredViewAsType(source, R.id.tv_foot_cat_bird, "field 'tv_foot_cat_bird'", TextView.class);
        target.tv_foot_cat_insect = Utils.findRequiredViewAsType(source, R.id.tv_foot_cat_insect, "field 'tv_foot_cat_insect'", TextView.class);
        target.rv_footprint = Utils.findRequiredViewAsType(source, R.id.rv_footprint, "field 'rv_footprint'", RecyclerView.class);
        target.tv_foot_empty = Utils.findRequiredViewAsType(source, R.id.tv_foot_empty, "field 'tv_foot_empty'", TextView.class);
    }

    /**
     * Leaves the bound fields in place; nothing is released here.
     */
    @Override
    public void unbind() {
    }
}
