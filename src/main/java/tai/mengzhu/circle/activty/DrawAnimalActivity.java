/*
 * Runs a random animal picker: the user chooses a category chip and taps draw, and a random
 * AnimalInfo from AnimalCatalog is shown with its image, a bounce animation and its first sound.
 * Each draw is stored as a DrawHistoryModel row through LitePal, and the horizontal history strip
 * is reloaded with the ten newest rows. scopeFilter and currentAnimal are the shared state: the
 * category chips write the first, a draw writes the second, and the sound and collect buttons read
 * it. Audio stops when the screen pauses.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.DrawHistoryAdapter;
import tai.mengzhu.circle.c.AudioPlayer;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;
import tai.mengzhu.circle.model.CollectModel;
import tai.mengzhu.circle.model.DrawHistoryModel;

public class DrawAnimalActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_scope_all)
    TextView tv_scope_all;
    @BindView(R.id.tv_scope_farm)
    TextView tv_scope_farm;
    @BindView(R.id.tv_scope_forest)
    TextView tv_scope_forest;
    @BindView(R.id.tv_scope_water)
    TextView tv_scope_water;
    @BindView(R.id.tv_scope_bird)
    TextView tv_scope_bird;
    @BindView(R.id.tv_scope_insect)
    TextView tv_scope_insect;
    @BindView(R.id.iv_draw_result)
    ImageView iv_draw_result;
    @BindView(R.id.tv_draw_name)
    TextView tv_draw_name;
    @BindView(R.id.ll_draw_action)
    LinearLayout ll_draw_action;
    @BindView(R.id.btn_play_sound)
    TextView btn_play_sound;
    @BindView(R.id.btn_add_collect)
    TextView btn_add_collect;
    @BindView(R.id.btn_draw)
    TextView btn_draw;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.tv_history_empty)
    TextView tv_history_empty;

    /**
     * null means all categories. Any other value is passed to AnimalCatalog.getAnimalsByCategory.
     */
    private String scopeFilter = null;
    /**
     * The last animal drawn. It is null until the first successful draw, and the sound and collect
     * actions check for that.
     */
    private AnimalInfo currentAnimal;
    private DrawHistoryAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_animal;
    }

    @Override
    protected void init() {
        topBar.setTitle("随机抽取器");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back).setOnClickListener(this::onBackClicked);

        // The adapter must exist before loadHistory fills it at the end of init.
        historyAdapter = new DrawHistoryAdapter();
        rv_history.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_history.setAdapter(historyAdapter);

        // Scope filters
        tv_scope_all.setOnClickListener(this::onScopeAllClick);
        tv_scope_farm.setOnClickListener(this::onScopeFarmClick);
        tv_scope_forest.setOnClickListener(this::onScopeForestClick);
        tv_scope_water.setOnClickListener(this::onScopeWaterClick);
        tv_scope_bird.setOnClickListener(this::onScopeBirdClick);
        tv_scope_insect.setOnClickListener(this::onScopeInsectClick);

        btn_draw.setOnClickListener(this::onDrawClick);
        btn_play_sound.setOnClickListener(this::onPlaySoundClick);
        btn_add_collect.setOnClickListener(this::onAddCollectClick);

        loadHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the single AudioPlayer instance so sound does not keep playing after the screen
        // leaves the foreground.
        AudioPlayer.getInstance().stop();
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onScopeAllClick(View v) {
        setScopeFilter(null);
    }

    private void onScopeFarmClick(View v) {
        setScopeFilter("farm");
    }

    private void onScopeForestClick(View v) {
        setScopeFilter("forest");
    }

    private void onScopeWaterClick(View v) {
        setScopeFilter("water");
    }

    private void onScopeBirdClick(View v) {
        setScopeFilter("bird");
    }

    private void onScopeInsectClick(View v) {
        setScopeFilter("insect");
    }

    private void onDrawClick(View v) {
        drawRandomAnimal();
    }

    private void onPlaySoundClick(View v) {
        playSound();
    }

    private void onAddCollectClick(View v) {
        addToCollection();
    }

    private void updateChipStyle(TextView tv, boolean active) {
        tv.setBackgroundResource(active ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
        tv.setTextColor(ContextCompat.getColor(this, active ? R.color.white : R.color.text_main));
    }

    /**
     * Stores the filter and highlights the matching chip among the six; null highlights the all
     * chip. The callers pass only null or one of the five category strings.
     */
    private void setScopeFilter(String scope) {
        scopeFilter = scope;
        updateChipStyle(tv_scope_all, scope == null);
        updateChipStyle(tv_scope_farm, "farm".equals(scope));
        updateChipStyle(tv_scope_forest, "forest".equals(scope));
        updateChipStyle(tv_scope_water, "water".equals(scope));
        updateChipStyle(tv_scope_bird, "bird".equals(scope));
        updateChipStyle(tv_scope_insect, "insect".equals(scope));
    }

    private void drawRandomAnimal() {
        List<AnimalInfo> pool;
        if (scopeFilter == null) {
            pool = AnimalCatalog.getAnimals();
        } else {
            pool = AnimalCatalog.getAnimalsByCategory(scopeFilter);
        }

        // An empty or null pool returns without changing anything, so the previous result stays on
        // screen.
        if (pool == null || pool.isEmpty()) {
            return;
        }

        // Math.random() lies in [0,1), so the product truncated by the cast stays within 0 to
        // size-1. Example: size 8 and random 0.99 give 7.92, so the index is 7.
        int index = (int) (Math.random() * pool.size());
        currentAnimal = pool.get(index);

        // Display result
        tv_draw_name.setText(currentAnimal.name);
        ll_draw_action.setVisibility(View.VISIBLE);

        Glide.with(this)
                .load("file:///android_asset/" + currentAnimal.getImagePath())
                .placeholder(R.mipmap.ic_launcher)
                .into(iv_draw_result);

        // Bounce animation
        iv_draw_result.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));

        // Save to history
        DrawHistoryModel history = new DrawHistoryModel();
        history.setAnimalId(currentAnimal.id);
        history.setDrawTime(System.currentTimeMillis());
        // The row is saved before loadHistory runs, so the new draw shows first in the strip,
        // which is ordered newest first.
        history.save();
        loadHistory();

        // Auto play sound
        playSound();
    }

    private void playSound() {
        // Only the first entry in soundPaths is played. An animal whose list is empty plays nothing.
        if (currentAnimal != null && !currentAnimal.soundPaths.isEmpty()) {
            AudioPlayer.getInstance().play(this, currentAnimal.soundPaths.get(0));
        }
    }

    /**
     * Does nothing before the first draw. A CollectModel row is added only when no row with this
     * animalId exists, so repeated taps show the already-collected tip instead of adding
     * duplicates.
     */
    private void addToCollection() {
        if (currentAnimal == null) return;
        List<CollectModel> existing = LitePal.where("animalId = ?", currentAnimal.id).find(CollectModel.class);
        if (!existing.isEmpty()) {
            showTip(btn_add_collect, "已经在收藏中啦");
            return;
        }
        CollectModel collectModel = new CollectModel();
        collectModel.setAnimalId(currentAnimal.id);
        collectModel.setCollectTime(System.currentTimeMillis());
        collectModel.save();
        showTip(btn_add_collect, "已加入收藏");
    }

    /**
     * Loads at most ten history rows, newest drawTime first, and replaces the strip with the empty
     * text when there are none.
     */
    private void loadHistory() {
        List<DrawHistoryModel> records =
                LitePal.order("drawTime desc")
                        .limit(10)
                        .find(DrawHistoryModel.class);
        historyAdapter.setList(records);

        boolean isEmpty = records.isEmpty();
        rv_history.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        tv_history_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * scopeFilter starts as null, so draws come from all animals until a category chip is tapped.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, DrawAnimalActivity.class));
    }
}
