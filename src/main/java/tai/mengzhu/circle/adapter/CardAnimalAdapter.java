/*
 * Shows animals as cards with an asset image and a name, and marks one position as selected.
 * Selection starts at position 0, and taps on the card root reach the host as child clicks.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.model.AnimalInfo;

/**
 * 动物卡片列表，选中项使用绿色边框
 */
public class CardAnimalAdapter extends BaseQuickAdapter<AnimalInfo, BaseViewHolder> {

    private int selectedPosition = 0;

    public CardAnimalAdapter() {
        super(R.layout.item_card_animal);
        addChildClickViewIds(R.id.ll_card_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnimalInfo animal) {
        ImageView iv = holder.findView(R.id.iv_card_item);
        Glide.with(iv.getContext()).load("file:///android_asset/" + animal.getImagePath()).placeholder(R.mipmap.ic_launcher).into(iv);
        
        holder.setText(R.id.tv_card_item_name, animal.name);
        
        // Selection is matched by list position, so the first card stays selected until the host
        // says otherwise.
        int pos = getItemPosition(animal);
        View itemView = holder.findView(R.id.ll_card_item);
        if (pos == selectedPosition) {
            itemView.setBackgroundResource(R.drawable.bg_card_frame_green);
        } else {
            itemView.setBackgroundResource(R.drawable.bg_card_white);
        }
    }

    /**
     * Stores the index only; the caller must notify the adapter so the old and new cards redraw.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
