/*
 * Binds each animal to a grid cell with its asset image, name, sound-clip count, a favourite star,
 * a play/stop icon and a wave animation. Two pieces of state decide how every cell looks: the set
 * of favourite ids and the id of the animal now playing. Taps on the star and play icons go to the
 * host as child clicks. The host changes the state through the setters, and updatePlayingId
 * redraws only the rows it affects.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;

import java.util.HashSet;
import java.util.Set;

import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;
import tai.mengzhu.circle.view.WaveView;

public class AnimalGridAdapter extends BaseQuickAdapter<AnimalInfo, BaseViewHolder> {

    private Set<String> favoriteIds = new HashSet<>();
    /**
     * Id of the animal whose sound is playing, or null when none is.
     */
    private String playingId;

    public AnimalGridAdapter() {
        super(R.layout.item_animal_grid);
        addChildClickViewIds(R.id.iv_star, R.id.iv_play);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnimalInfo animal) {
        ImageView ivAnimal = holder.findView(R.id.iv_animal);
        Glide.with(getContext()).load("file:///android_asset/" + animal.getImagePath()).placeholder(R.mipmap.ic_launcher).into(ivAnimal);

        holder.setText(R.id.tv_name, animal.name);
        // The count is the number of entries in the animal's sound path list, so three clips read
        // as "3种叫声".
        holder.setText(R.id.tv_sound_count, animal.soundPaths.size() + "种叫声");

        // 收藏状态
        ImageView ivStar = holder.findView(R.id.iv_star);
        boolean isFav = favoriteIds.contains(animal.id);
        ivStar.setImageResource(isFav ? R.drawable.ic_star_fill : R.drawable.ic_star_outline);
        ivStar.setColorFilter(ContextCompat.getColor(ivStar.getContext(),
                isFav ? R.color.sunny_yellow : R.color.tab_unselected));

        // The row counts as playing only when the ids match exactly, so an animal with a null id
        // never matches.
        boolean isPlaying = animal.id != null && animal.id.equals(playingId);
        // A resource id of 0 clears the background, which removes the glow from a recycled view.
        ivAnimal.setBackgroundResource(isPlaying ? R.drawable.bg_playing_glow : 0);

        ImageView ivPlay = holder.findView(R.id.iv_play);
        ivPlay.setImageResource(isPlaying ? R.drawable.ic_stop : R.drawable.ic_play);

        // 播放时显示波形
        WaveView wave = holder.findView(R.id.wave);
        // Wave colour keys off the category; any value other than farm, forest, water or bird gets
        // the brown fallback.
        wave.setWaveColor(categoryColor(animal.category));
        // Starting or stopping on every bind keeps a recycled view from animating a row that is no
        // longer playing.
        if (isPlaying) {
            wave.setVisibility(View.VISIBLE);
            wave.startWave();
        } else {
            wave.setVisibility(View.GONE);
            wave.stopWave();
        }
    }

    private int categoryColor(String category) {
        return Color.parseColor(
                "farm".equals(category) ? "#4CAF50" :
                "forest".equals(category) ? "#FF9800" :
                "water".equals(category) ? "#03A9F4" :
                "bird".equals(category) ? "#FFC107" : "#8D6E63");
    }

    /**
     * Keeps the given set itself and redraws nothing, so the caller must notify the adapter for
     * the stars to change.
     */
    public void setFavoriteIds(Set<String> favoriteIds) {
        this.favoriteIds = favoriteIds;
    }

    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }

    public String getPlayingId() {
        return playingId;
    }

    /**
     * The old animal is looked up before playingId is overwritten, so its row redraws as stopped
     * before the new row redraws as playing. An id the catalog can't resolve, or a row position
     * below 0, is skipped.
     */
    public void updatePlayingId(String newId) {
        AnimalInfo oldInfo = AnimalCatalog.findAnimal(playingId);
        playingId = newId;
        if (oldInfo != null) {
            int oldPos = getItemPosition(oldInfo);
            if (oldPos >= 0) notifyItemChanged(oldPos);
        }
        AnimalInfo newInfo = AnimalCatalog.findAnimal(newId);
        if (newInfo != null) {
            int newPos = getItemPosition(newInfo);
            if (newPos >= 0) notifyItemChanged(newPos);
        }
    }
}
