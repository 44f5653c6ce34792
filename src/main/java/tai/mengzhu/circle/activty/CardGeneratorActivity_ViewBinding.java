/*
 * Connects each annotated view field of CardGeneratorActivity to its view in the inflated layout,
 * one lookup per resource id. The fields must be filled before the activity uses them, because
 * init reads them directly.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class CardGeneratorActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup finds the view by id and casts it to the field's type. Butter Knife's
     * findRequiredViewAsType throws if the id is missing or the view has a different type, so
     * layout and fields must stay in step. The string names the field in that error message.
     */
    public CardGeneratorActivity_ViewBinding(CardGeneratorActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.rv_card_cat = Utils.findRequiredViewAsType(source, R.id.rv_card_cat, "field 'rv_card_cat'", RecyclerView.class);
        target.rv_card_animals = Utils.findRequiredViewAsType(source, R.id.rv_card_animals, "field 'rv_card_animals'", RecyclerView.class);
        target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
        target.iv_card_pattern = Utils.findRequiredViewAsType(source, R.id.iv_card_pattern, "field 'iv_card_pattern'", ImageView.class);
        target.iv_card_animal = Utils.findRequiredViewAsType(source, R.id.iv_card_animal, "field 'iv_card_animal'", ImageView.class);
        target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
        target.tv_card_habitat = Utils.findRequiredViewAsType(source, R.id.tv_card_habitat, "field 'tv_card_habitat'", TextView.class);
        target.tv_card_knowledge = Utils.findRequiredViewAsType(source, R.id.tv_card_knowledge, "field 'tv_card_knowledge'", TextView.class);
        target.iv_card_paw_deco = Utils.findRequiredViewAsType(source, R.id.iv_card_paw_deco, "field 'iv_card_paw_deco'", ImageView.class);
        target.tv_frame_green = Utils.findRequiredViewAsType(source, R.id.tv_frame_green, "field 'tv_frame_green'", TextView.class);
        target.tv_frame_orange = Utils.findRequiredViewAsType(source, R.id.tv_frame_orange, "field 'tv_frame_orange'", TextView.class);
        target.tv_frame_white = Utils.findRequiredViewAsType(source, R.id.tv_frame_white, "field 'tv_frame_white'", TextView.class);
        target.tv_bg_plain = Utils.findRequiredViewAsType(source, R.id.tv_bg_plain, "field 'tv_bg_plain'", TextView.class);
        target.tv_bg_paw = Utils.findRequiredViewAsType(source, R.id.tv_bg_paw, "field 'tv_bg_paw'", TextView.class);
        target.tv_bg_leaf = Utils.findRequiredViewAsType(source, R.id.tv_bg_leaf, "field 'tv_bg_leaf'", TextView.class);
        target.btn_card_save = Utils.findRequiredViewAsType(source, R.id.btn_card_save, "field 'btn_card_save'", TextView.class);
        target.btn_card_print = Utils.findRequiredViewAsType(source, R.id.btn_card_print, "field 'btn_card_print'", TextView.class);
    }


    /**
     * Does nothing, so the activity's fields keep their view references after unbinding.
     */
    public void unbind() {
    }
}
