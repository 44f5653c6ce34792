/*
 * Shows the animals of one category in a two-column grid, plays a chosen animal's sound through
 * the shared AudioPlayer singleton, and toggles favorites stored as LitePal CollectModel rows.
 * Click listeners never act directly: each stores its target in a pending field and calls the
 * inherited triggerPendingAction(). handlePendingActions, which onDeferredInit posts to fl_feed,
 * then carries out at most one pending entry per run. currentAnimal, currentTrackIndex and
 * loopEnabled are shared by the grid, the play bar and the loop button, so replaying and looping
 * use the last track started. Pausing the fragment stops any sound that is playing.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

import tai.mengzhu.circle.adapter.AnimalGridAdapter;
import tai.mengzhu.circle.adapter.CategoryChipAdapter;
import tai.mengzhu.circle.activty.AnimalDetailActivity;
import tai.mengzhu.circle.activty.CollectListActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.c.AudioPlayer;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;
import tai.mengzhu.circle.model.CollectModel;
import tai.mengzhu.circle.view.WaveView;

public class AnimalFrament extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_play_bar)
    LinearLayout llPlayBar;
    @BindView(R.id.tv_play_name)
    TextView tvPlayName;
    @BindView(R.id.wave_play)
    WaveView wavePlay;
    @BindView(R.id.iv_play_toggle)
    ImageView ivPlayToggle;
    @BindView(R.id.iv_loop)
    ImageView ivLoop;
    @BindView(R.id.seek_volume)
    SeekBar seekVolume;

    private AnimalGridAdapter animalAdapter;
    private CategoryChipAdapter categoryAdapter;
    /**
     * The last animal passed to playAnimal(). It stays null until the first play, and
     * stopPlayback() keeps it so the play-bar toggle can replay it.
     */
    private AnimalInfo currentAnimal;
    /**
     * The track index last requested, before clamping. The play-bar toggle replays with this
     * index.
     */
    private int currentTrackIndex = 0;
    /**
     * Passed to every playAsset() call and to setLooping(), so a new sound keeps the current loop
     * setting.
     */
    private boolean loopEnabled = false;

    // Pending actions from click listeners
    private int selectedCategoryIndex = -1;
    /**
     * These fields are filled one per listener. selectedCategoryIndex uses -1 for none, and the
     * others use null. This one is set by a tap on a whole grid card.
     */
    private AnimalInfo pendingPlayAnimal;
    /**
     * Set by a tap on a card's star icon.
     */
    private AnimalInfo pendingCollectAnimal;
    /**
     * Set by a tap on a card's play icon.
     */
    private AnimalInfo pendingPlayClickAnimal;
    /**
     * Set by a tap on the top-bar collect button or on a play-bar control.
     */
    private View pendingView;

    /**
     * Rebuilds the favorite id set from every stored CollectModel row. Duplicate rows for one
     * animal collapse into a single id. The whole grid is then redrawn so the star state matches
     * the database.
     */
    private void refreshCollectedIds() {
        Set<String> collectedIds = new HashSet<>();
        List<CollectModel> collects = LitePal.findAll(CollectModel.class);
        for (CollectModel c : collects) {
            collectedIds.add(c.getAnimalId());
        }
        animalAdapter.setFavoriteIds(collectedIds);
        animalAdapter.notifyDataSetChanged();
    }

    private void playAnimal(AnimalInfo animal, int trackIndex) {
        currentAnimal = animal;
        currentTrackIndex = trackIndex;

        List<String> soundNames = animal.soundNames;
        // Clamps the index to the last entry, e.g. trackIndex 3 with 2 names picks soundNames[1].
        // An empty list makes size()-1 equal -1, which throws.
        String soundName = soundNames.get(Math.min(trackIndex, soundNames.size() - 1));

        List<String> soundPaths = animal.soundPaths;
        // Uses the same clamp as soundNames. The paths may be fewer than the names, so each list is
        // clamped on its own.
        String assetName = soundPaths.get(Math.min(trackIndex, soundPaths.size() - 1));

        // The asset starts before the UI updates. If playAsset throws, the bar and the highlight
        // keep their previous state.
        AudioPlayer.getInstance().playAsset(context, assetName, loopEnabled);

        tvPlayName.setText(animal.name + " - " + soundName);
        // The wave takes the category color, e.g. a "bird" animal gets sunny_yellow.
        wavePlay.setWaveColor(getCategoryColor(animal.category));
        llPlayBar.setVisibility(View.VISIBLE);
        ivPlayToggle.setImageResource(R.drawable.ic_stop);
        // The adapter marks only this id as playing, which moves the highlight off any card that
        // was playing before.
        animalAdapter.updatePlayingId(animal.id);
    }

    /**
     * Stops the sound and resets the icon and the grid highlight. currentAnimal, currentTrackIndex
     * and the visible play bar are left as they are, so a later toggle can resume the same track.
     */
    private void stopPlayback() {
        AudioPlayer.getInstance().stop();
        ivPlayToggle.setImageResource(R.drawable.ic_play);
        animalAdapter.updatePlayingId(null);
    }

    /**
     * Flips the favorite state of one animal. If any row exists for the id, every row with that id
     * is deleted. Otherwise a single row is saved with the current time. In both cases the grid is
     * refreshed afterwards.
     */
    private void toggleCollect(AnimalInfo animal) {
        List<CollectModel> existing = LitePal.where("animalId = ?", animal.id).find(CollectModel.class);
        if (!existing.isEmpty()) {
            LitePal.deleteAll(CollectModel.class, "animalId = ?", animal.id);
        } else {
            CollectModel collect = new CollectModel();
            collect.setAnimalId(animal.id);
            collect.setCollectTime(System.currentTimeMillis());
            collect.save();
        }
        refreshCollectedIds();
    }

    private void togglePlayAnimal(AnimalInfo animal, int trackIndex) {
        if (animal == null) return;
        // The "" fallback lets the equals check run before anything has played. It never matches a
        // real id.
        String currentId = currentAnimal != null ? currentAnimal.id : "";
        // The same animal playing again means stop, e.g. tapping the cow's play icon while the cow
        // sounds. Tapping the pig instead calls playAnimal(pig, 0), which replaces the cow's
        // sound.
        if (animal.id.equals(currentId) && AudioPlayer.getInstance().isPlaying()) {
            stopPlayback();
        } else {
            playAnimal(animal, trackIndex);
        }
    }

    /**
     * Maps a category to a color. Any category outside the four listed falls to earth_brown, e.g.
     * "insect" from the chip list.
     */
    private int getCategoryColor(String category) {
        int colorRes;
        if ("farm".equals(category)) colorRes = R.color.nature_green;
        else if ("forest".equals(category)) colorRes = R.color.active_orange;
        else if ("water".equals(category)) colorRes = R.color.sky_blue;
        else if ("bird".equals(category)) colorRes = R.color.sunny_yellow;
        else colorRes = R.color.earth_brown;
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * True only when a sound is playing and it belongs to the same animal id. A null animal or
     * nothing played yet gives false.
     */
    private boolean isCurrentlyPlaying(AnimalInfo animal) {
        return currentAnimal != null && animal != null
            && animal.id.equals(currentAnimal.id)
            && AudioPlayer.getInstance().isPlaying();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_animal;
    }

    @Override
    protected void initView() {
        topBar.setTitle("动物");
        // The collect button goes through the same pending path as the other clicks.
        topBar.addRightImageButton(R.drawable.ic_star_fill, R.id.topbar_right_collect).setOnClickListener(this::onChildViewClick);

        // Categories
        List<String> categories = new ArrayList<>(Arrays.asList("farm", "forest", "water", "bird", "insect"));
        // Chip positions follow this list order, so handlePendingActions turns a clicked position
        // back into its category string with getItem().
        categoryAdapter = new CategoryChipAdapter(categories);
        rvCategory.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(this::onCategoryClick);

        // Animals grid
        animalAdapter = new AnimalGridAdapter();
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        rv.setAdapter(animalAdapter);
        animalAdapter.setOnItemClickListener(this::onAnimalClick);
        animalAdapter.setOnItemChildClickListener(this::onAnimalChildClick);

        // Farm animals are listed first. refreshCollectedIds() must run after animalAdapter
        // exists, because it writes into it.
        loadAnimals("farm");
        refreshCollectedIds();

        // Volume seek
        seekVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is scaled by 100, e.g. progress 50 sets volume 0.5.
                AudioPlayer.getInstance().setVolume(progress / 100f);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    private void onChildViewClick(View v) {
        pendingView = v;
        triggerPendingAction();
    }

    private void onCategoryClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectedCategoryIndex = position;
        triggerPendingAction();
    }

    private void onAnimalClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        pendingPlayAnimal = animalAdapter.getItem(position);
        triggerPendingAction();
    }

    /**
     * A child click on any other view id stores nothing but still triggers the pending action.
     */
    private void onAnimalChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.iv_star) {
            pendingCollectAnimal = animalAdapter.getItem(position);
        } else if (view.getId() == R.id.iv_play) {
            pendingPlayClickAnimal = animalAdapter.getItem(position);
        }
        triggerPendingAction();
    }

    /**
     * Replaces the grid contents with the category's animals. llEmpty shows only when the list is
     * empty, while the grid itself stays visible.
     */
    private void loadAnimals(String category) {
        List<AnimalInfo> animals = AnimalCatalog.getAnimalsByCategory(category);
        animalAdapter.setList(animals);
        llEmpty.setVisibility(animals.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDeferredInit() {
        // Posting to fl_feed's queue runs the handling on a later pass of the main thread, not
        // inside the current callback.
        fl_feed.post(this::handlePendingActions);
    }

    /**
     * Handles only the first pending entry found and returns. The order is category, card tap,
     * star, play icon, then view. Any other entries stay set for a later run.
     */
    private void handlePendingActions() {
        if (selectedCategoryIndex >= 0) {
            categoryAdapter.setSelectedIndex(selectedCategoryIndex);
            categoryAdapter.notifyDataSetChanged();
            loadAnimals(categoryAdapter.getItem(selectedCategoryIndex));
            // Resetting to -1 stops the same category from loading again on the next run.
            selectedCategoryIndex = -1;
            return;
        }

        if (pendingPlayAnimal != null) {
            // Tapping the card of the animal that is sounding stops it. A card tap otherwise opens
            // the detail screen.
            if (isCurrentlyPlaying(pendingPlayAnimal)) {
                stopPlayback();
            } else {
                AnimalDetailActivity.start(context, pendingPlayAnimal.id);
            }
            pendingPlayAnimal = null;
            return;
        }

        if (pendingCollectAnimal != null) {
            toggleCollect(pendingCollectAnimal);
            pendingCollectAnimal = null;
            return;
        }

        if (pendingPlayClickAnimal != null) {
            // The play icon always asks for track 0.
            togglePlayAnimal(pendingPlayClickAnimal, 0);
            pendingPlayClickAnimal = null;
            return;
        }

        // Handle pending view action
        if (pendingView != null) {
            switch (pendingView.getId()) {
                case R.id.topbar_right_collect:
                    CollectListActivity.start(context);
                    break;
                // Stops the sound if any is playing. Otherwise it replays the last animal and
                // track, and does nothing if nothing has been played yet.
                case R.id.iv_play_toggle:
                    if (AudioPlayer.getInstance().isPlaying()) {
                        stopPlayback();
                    } else if (currentAnimal != null) {
                        playAnimal(currentAnimal, currentTrackIndex);
                    }
                    break;
                case R.id.iv_loop:
                    // The flipped flag goes both to the live player and into later playAsset()
                    // calls. The icon is tinted green when looping is on.
                    loopEnabled = !loopEnabled;
                    AudioPlayer.getInstance().setLooping(loopEnabled);
                    ivLoop.setColorFilter(ContextCompat.getColor(context, loopEnabled ? R.color.nature_green : R.color.tab_unselected));
                    break;
            }
            // Cleared even for an id the switch does not handle.
            pendingView = null;
        }
    }

    /**
     * Butter Knife wires this handler to the two play-bar controls, as AnimalFrament_ViewBinding
     * shows.
     */
    @OnClick({R.id.iv_play_toggle, R.id.iv_loop})
    public void onClick(View view) {
        pendingView = view;
        triggerPendingAction();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here also resets the play icon and the grid highlight, so they are correct when
        // the fragment comes back.
        if (AudioPlayer.getInstance().isPlaying()) {
            stopPlayback();
        }
    }
}
