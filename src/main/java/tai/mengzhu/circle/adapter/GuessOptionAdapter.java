/*
 * Shows the options of a guessing round, each with an image and a name, and shades an option by
 * whether its id is marked correct or wrong. Both ids are set from outside and read on every bind.
 * Setting them redraws nothing by itself.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.model.AnimalInfo;

public class GuessOptionAdapter extends BaseQuickAdapter<AnimalInfo, BaseViewHolder> {

    /**
     * Id of the option to show as right; when it is null, no option gets the correct background.
     */
    private String correctId;

    private String wrongId;

    public GuessOptionAdapter() {
        super(R.layout.item_guess_option);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnimalInfo animal) {
        ImageView ivImg = holder.findView(R.id.iv_option_img);
        Glide.with(getContext()).load("file:///android_asset/" + animal.getImagePath()).placeholder(R.mipmap.ic_launcher).into(ivImg);
        holder.setText(R.id.tv_option_name, animal.name);

        LinearLayout llOption = holder.findView(R.id.ll_option);
        // The correct mark is checked first, so an option named by both ids shows as correct. An
        // option that matches neither gets the normal background, which also resets a recycled
        // view.
        if (animal.id != null && animal.id.equals(correctId)) {
            llOption.setBackgroundResource(R.drawable.bg_option_correct);
        } else if (animal.id != null && animal.id.equals(wrongId)) {
            llOption.setBackgroundResource(R.drawable.bg_option_wrong);
        } else {
            llOption.setBackgroundResource(R.drawable.bg_option_normal);
        }
    }

    public void setCorrectId(String correctId) {
        this.correctId = correctId;
    }

    public void setWrongId(String wrongId) {
        this.wrongId = wrongId;
    }
}
