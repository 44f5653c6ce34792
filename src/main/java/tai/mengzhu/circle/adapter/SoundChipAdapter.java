/*
 * Shows sound names as chips that can be selected. The chip at selectedIndex is drawn with the
 * selected background and white text, and taps on the chip text reach the host as child clicks.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;


public class SoundChipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedIndex = 0;

    public SoundChipAdapter() {
        super(R.layout.item_sound_chip);
        addChildClickViewIds(R.id.tv_chip);
    }

    @Override
    protected void convert(BaseViewHolder holder, String sound) {
        // The index is the item's position in the current list, so the selection follows the
        // position and not the sound name.
        int index = getItemPosition(sound);
        TextView tv = holder.findView(R.id.tv_chip);
        tv.setText(sound);

        boolean isSelected = index == selectedIndex;
        tv.setBackgroundResource(isSelected ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
        tv.setTextColor(ContextCompat.getColor(tv.getContext(),
                isSelected ? R.color.white : R.color.text_main));
    }

    /**
     * Records the index only; the caller must notify the adapter afterwards so the highlight
     * moves.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}
