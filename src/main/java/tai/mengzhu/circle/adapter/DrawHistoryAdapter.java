/*
 * Lists past draws and resolves each animal id through the catalog into an image and a name. Each
 * row also shows the draw time as month-day and 24-hour time.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;
import tai.mengzhu.circle.model.DrawHistoryModel;

public class DrawHistoryAdapter extends BaseQuickAdapter<DrawHistoryModel, BaseViewHolder> {

    /**
     * A single formatter is reused on every bind, and its pattern leaves out the year and the
     * seconds.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public DrawHistoryAdapter() {
        super(R.layout.item_draw_history);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawHistoryModel history) {
        AnimalInfo info = AnimalCatalog.findAnimal(history.getAnimalId());
        // If the catalog has no animal for the id, the image and name are not set and only the
        // time is written.
        if (info != null) {
            Glide.with(getContext()).load("file:///android_asset/" + info.getImagePath()).placeholder(R.mipmap.ic_launcher)
                    .into((ImageView) holder.findView(R.id.iv_history_img));
            holder.setText(R.id.tv_history_name, info.name);
        }
        holder.setText(R.id.tv_history_time, sdf.format(new Date(history.getDrawTime())));
    }
}
