/*
 * Connects each view field of BodyCompareActivity to the view with the matching ID under the given
 * root, casting it to the field's declared type. ButterKnife's findRequiredViewAsType throws when
 * an ID is missing or the view has a different class, and the quoted field name is used in that
 * error. The activity's init then relies on all thirteen fields being set, including the chip row,
 * the kid and animal images and the height input.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class BodyCompareActivity_ViewBinding implements Unbinder {
  /**
   * The root view must contain every listed ID. The assignments run in order, so a failure leaves
   * the fields before it set and the rest unset.
   */
  public BodyCompareActivity_ViewBinding(final BodyCompareActivity bodyCompareActivity, View view) {
    bodyCompareActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    bodyCompareActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    bodyCompareActivity.et_height = Utils.findRequiredViewAsType(view, R.id.et_height, "field 'et_height'", EditText.class);
    bodyCompareActivity.tv_h80 = Utils.findRequiredViewAsType(view, R.id.tv_h80, "field 'tv_h80'", TextView.class);
    bodyCompareActivity.tv_h100 = Utils.findRequiredViewAsType(view, R.id.tv_h100, "field 'tv_h100'", TextView.class);
    bodyCompareActivity.tv_h120 = Utils.findRequiredViewAsType(view, R.id.tv_h120, "field 'tv_h120'", TextView.class);
    bodyCompareActivity.tv_h140 = Utils.findRequiredViewAsType(view, R.id.tv_h140, "field 'tv_h140'", TextView.class);
    bodyCompareActivity.ll_compare_stage = Utils.findRequiredViewAsType(view, R.id.ll_compare_stage, "field 'll_compare_stage'", FrameLayout.class);
    bodyCompareActivity.iv_kid = Utils.findRequiredViewAsType(view, R.id.iv_kid, "field 'iv_kid'", ImageView.class);
    bodyCompareActivity.iv_compare_animal = Utils.findRequiredViewAsType(view, R.id.iv_compare_animal, "field 'iv_compare_animal'", ImageView.class);
    bodyCompareActivity.tv_compare_desc = Utils.findRequiredViewAsType(view, R.id.tv_compare_desc, "field 'tv_compare_desc'", TextView.class);
    bodyCompareActivity.tv_compare_fact = Utils.findRequiredViewAsType(view, R.id.tv_compare_fact, "field 'tv_compare_fact'", TextView.class);
    bodyCompareActivity.ll_compare_bar = Utils.findRequiredViewAsType(view, R.id.ll_compare_bar, "field 'll_compare_bar'", LinearLayout.class);
  }

  /**
   * The empty body leaves every bound field pointing at its view after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
