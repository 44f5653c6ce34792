/*
 * Renders category keys as chips whose label is the catalog's display name plus the number of
 * animals in that category. The chip at selectedIndex gets the selected background and white text,
 * and the first chip is selected at the start.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;

import java.util.List;

import tai.mengzhu.circle.model.AnimalCatalog;

public class CategoryChipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedIndex = 0;

    public CategoryChipAdapter(List<String> data) {
        super(R.layout.item_category_chip, data);
        addChildClickViewIds(R.id.tv_chip);
    }

    @Override
    protected void convert(BaseViewHolder holder, String category) {
        int index = getItemPosition(category);
        TextView tv = holder.findView(R.id.tv_chip);
        // For example, a category named N that holds 5 animals is labelled "N 5".
        String label = AnimalCatalog.getCategoryName(category) + " "
                + AnimalCatalog.countAnimalsInCategory(category);
        tv.setText(label);

        boolean isSelected = index == selectedIndex;
        tv.setBackgroundResource(isSelected ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
        tv.setTextColor(ContextCompat.getColor(tv.getContext(),
                isSelected ? R.color.white : R.color.text_main));
    }

    /**
     * Only records the index; the caller must notify the adapter for the highlight to move.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
