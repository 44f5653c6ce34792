/*
 * Lists animals with a footprint drawable, a name and a footprint hint, and passes taps on the row
 * root to the host as child clicks.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;

import java.util.List;

import tai.mengzhu.circle.model.AnimalInfo;

public class FootprintAdapter extends BaseQuickAdapter<AnimalInfo, BaseViewHolder> {

    public FootprintAdapter(List<AnimalInfo> data) {
        super(R.layout.item_footprint, data);
        addChildClickViewIds(R.id.ll_foot_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnimalInfo animal) {
        ImageView iv = holder.findView(R.id.iv_foot_item);
        // The drawable is found by a name built from the id, so an animal with id x uses
        // ic_foot_x.
        int resId = iv.getContext().getResources().getIdentifier("ic_foot_" + animal.id, "drawable", iv.getContext().getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so such animals fall back to the
        // generic paw print.
        if (resId <= 0) resId = R.drawable.ic_paw_print;
        iv.setImageResource(resId);
        
        holder.setText(R.id.tv_foot_name, animal.name);
        holder.setText(R.id.tv_foot_desc, animal.footprintHint);
    }
}
