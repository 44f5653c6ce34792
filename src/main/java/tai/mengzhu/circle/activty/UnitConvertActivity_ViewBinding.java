/*
 * Binds each annotated view field of the converter activity by looking up its id in the given root
 * view and casting it to the field's type.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class UnitConvertActivity_ViewBinding implements Unbinder {
    /**
     * Does nothing, so the activity's view fields keep their references after unbinding.
     */
    @Override
    public void unbind() {

    }

    /**
     * Assigns every field before returning; findRequiredViewAsType throws if an id is absent or
     * the view has another type, and the quoted field text goes into that error message. The
     * fields must stay non-private in the activity for these direct assignments to compile.
     */
    public UnitConvertActivity_ViewBinding(UnitConvertActivity target, View source) {

        // Top bar and banner come first, then the length widgets, then the weight widgets, each
        // group being input, two unit chips, result line and three preset chips.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.et_length_value = Utils.findRequiredViewAsType(source, R.id.et_length_value, "field 'et_length_value'", EditText.class);
        target.tv_length_from = Utils.findRequiredViewAsType(source, R.id.tv_length_from, "field 'tv_length_from'", TextView.class);
        target.tv_length_to = Utils.findRequiredViewAsType(source, R.id.tv_length_to, "field 'tv_length_to'", TextView.class);
        target.tv_length_result = Utils.findRequiredViewAsType(source, R.id.tv_length_result, "field 'tv_length_result'", TextView.class);
        target.tv_len_pre_elephant = Utils.findRequiredViewAsType(source, R.id.tv_len_pre_elephant, "field 'tv_len_pre_elephant'", TextView.class);
        target.tv_len_pre_tiger = Utils.findRequiredViewAsType(source, R.id.tv_len_pre_tiger, "field 'tv_len_pre_tiger'", TextView.class);
        target.tv_len_pre_bee = Utils.findRequiredViewAsType(source, R.id.tv_len_pre_bee, "field 'tv_len_pre_bee'", TextView.class);
        target.et_weight_value = Utils.findRequiredViewAsType(source, R.id.et_weight_value, "field 'et_weight_value'", EditText.class);
        target.tv_weight_from = Utils.findRequiredViewAsType(source, R.id.tv_weight_from, "field 'tv_weight_from'", TextView.class);
        target.tv_weight_to = Utils.findRequiredViewAsType(source, R.id.tv_weight_to, "field 'tv_weight_to'", TextView.class);
        target.tv_weight_result = Utils.findRequiredViewAsType(source, R.id.tv_weight_result, "field 'tv_weight_result'", TextView.class);
        target.tv_weight_pre_elephant = Utils.findRequiredViewAsType(source, R.id.tv_weight_pre_elephant, "field 'tv_weight_pre_elephant'", TextView.class);
        target.tv_weight_pre_tiger = Utils.findRequiredViewAsType(source, R.id.tv_weight_pre_tiger, "field 'tv_weight_pre_tiger'", TextView.class);
        target.tv_weight_pre_rabbit = Utils.findRequiredViewAsType(source, R.id.tv_weight_pre_rabbit, "field 'tv_weight_pre_rabbit'", TextView.class);
    }
}
