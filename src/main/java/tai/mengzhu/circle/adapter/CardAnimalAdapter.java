package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;

import e.a.a.c.a.a;
import tai.mengzhu.circle.model.AnimalInfo;

/**
 * 动物卡片列表，选中项使用绿色边框
 */
public class CardAnimalAdapter extends a<AnimalInfo, BaseViewHolder> {

    /**
     * Defaults to the first card, so position 0 shows the green frame until a selection is set.
     */
    private int selectedPosition = 0;

    public CardAnimalAdapter() {
        super(R.layout.item_card_animal);
        B(R.id.ll_card_item);
    }

    @Override
    protected void H(BaseViewHolder holder, AnimalInfo animal) {
        ImageView iv = (ImageView) holder.findView(R.id.iv_card_item);
        b.t(iv.getContext()).r("file:///android_asset/" + animal.getImagePath()).S(R.mipmap.ic_launcher).r0(iv);
        
        holder.setText(R.id.tv_card_item_name, animal.name);
        
        // Selection is matched by list position rather than id, so inserting or removing items
        // shifts which card looks selected.
        int pos = Y(animal);
        View itemView = holder.findView(R.id.ll_card_item);
        if (pos == selectedPosition) {
            itemView.setBackgroundResource(R.drawable.bg_card_frame_green);
        } else {
            itemView.setBackgroundResource(R.drawable.bg_card_white);
        }
    }

    /**
     * Only stores the position; the caller must refresh the old and new rows.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
