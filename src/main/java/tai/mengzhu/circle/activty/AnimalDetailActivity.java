/*
 * Shows one animal looked up by the ID in the launching intent, plays its sounds, and records it
 * as a favorite. init closes the screen when the ID has no match; otherwise it sets up the top
 * bar, the image and name, a horizontal list of sound choices, and the controls. The click
 * handlers share three fields: selectedSound, loopEnabled and playing. Only playSound and
 * stopSound change playing, and each then calls updatePlayState so the button, glow and wave match
 * it. Favorite state is never cached; it is read from the LitePal CollectModel table whenever it
 * is needed.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.xmmnq.nyjs.R;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.SoundChipAdapter;
import tai.mengzhu.circle.c.AudioPlayer;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;
import tai.mengzhu.circle.model.CollectModel;
import tai.mengzhu.circle.view.WaveView;

/**
 * 动物详情页：点击播放（波纹动画+光圈提示）、播放/停止、循环开关、音量条、音效切换、
 * 知识小百科入口、收藏/取消收藏（LitePal 持久化）、页面暂停时停止播放。
 */
public class AnimalDetailActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.iv_animal)
    ImageView iv_animal;
    @BindView(R.id.wave_play)
    WaveView wave_play;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.rv_sounds)
    RecyclerView rv_sounds;
    @BindView(R.id.iv_play_toggle)
    ImageView iv_play_toggle;
    @BindView(R.id.ll_loop)
    LinearLayout ll_loop;
    @BindView(R.id.iv_loop)
    ImageView iv_loop;
    @BindView(R.id.seek_volume)
    SeekBar seek_volume;
    @BindView(R.id.ll_knowledge_entry)
    LinearLayout ll_knowledge_entry;

    /**
     * Set once in init from AnimalCatalog; every later method dereferences it without a check,
     * which holds because init finishes and returns early when it is null.
     */
    private AnimalInfo animal;
    private SoundChipAdapter soundAdapter;
    /**
     * Position in animal.soundPaths of the sound to play; written from the chip position in
     * onSoundClick and reset to 0 by playSound when out of range.
     */
    private int selectedSound = 0;
    /**
     * Handed to playAsset when a sound starts and to setLooping when toggled, so both a new and an
     * already running sound follow the current setting.
     */
    private boolean loopEnabled = false;
    /**
     * Only playSound and stopSound change this flag, and updatePlayState draws the play button,
     * glow and wave from it.
     */
    private boolean playing = false;

    /**
     * Stores the ID under the key "animalId", the same key init reads back, so the two strings
     * must change together.
     */
    public static void start(Context context, String animalId) {
        Intent intent = new Intent(context, AnimalDetailActivity.class);
        intent.putExtra("animalId", animalId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_animal_detail;
    }

    @Override
    protected void init() {
        String animalId = getIntent().getStringExtra("animalId");
        animal = AnimalCatalog.findAnimal(animalId);
        // An unknown or missing ID ends the screen before any view is bound to the animal.
        if (animal == null) {
            finish();
            return;
        }
        initTopBar();
        bindAnimal();
        initSoundList();
        initListeners();
    }

    /**
     * 标题栏：返回 / 星标（收藏·取消收藏）/ 问号（讲解与小知识）
     */
    private void initTopBar() {
        topBar.setTitle(animal.name);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back)
                .setOnClickListener(this::onBackClick);
        topBar.addRightImageButton(R.drawable.ic_star_outline, R.id.topbar_right_star)
                .setOnClickListener(this::onFavoriteClick);
        topBar.addRightImageButton(R.drawable.ic_question, R.id.topbar_right_question)
                .setOnClickListener(this::onInfoClick);
        // Must run after the star button is added, because updateFavoriteIcon locates it by
        // R.id.topbar_right_star.
        updateFavoriteIcon();
    }

    /**
     * 绑定动物图片、名称、分类
     */
    private void bindAnimal() {
        Glide.with(this)
                .load("file:///android_asset/" + animal.getImagePath())
                .placeholder(R.mipmap.ic_launcher)
                .into(iv_animal);
        tv_name.setText(animal.name);
        tv_category.setText(animal.getCategoryName());
        wave_play.setWaveColor(ContextCompat.getColor(this, R.color.nature_green));
    }

    /**
     * 初始化音效切换列表（横向）
     */
    private void initSoundList() {
        soundAdapter = new SoundChipAdapter();
        rv_sounds.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_sounds.setAdapter(soundAdapter);
        // The chips show animal.soundNames, while playSound reads animal.soundPaths at the same
        // position.
        soundAdapter.setList(animal.soundNames);
        soundAdapter.setOnItemChildClickListener(this::onSoundClick);
    }

    /**
     * 初始化交互监听
     */
    private void initListeners() {
        // 播放/停止切换
        iv_play_toggle.setOnClickListener(this::onPlayToggleClick);

        // 循环开关
        ll_loop.setOnClickListener(this::onLoopClick);

        // 音量调节（0-100 映射到 0.0-1.0）
        seek_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Float division, so progress 37 becomes 0.37 rather than integer 0; the player is
                // updated on every change while dragging, not only on release.
                AudioPlayer.getInstance().setVolume(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // 知识小百科入口
        ll_knowledge_entry.setOnClickListener(this::onKnowledgeClick);
    }

    // ========== 播放控制 ==========

    /**
     * 播放/停止切换
     */
    private void togglePlayback() {
        if (playing) {
            stopSound();
        } else {
            playSound();
        }
    }

    /**
     * 播放当前选中的音效
     */
    private void playSound() {
        // With no sound paths it returns before touching any state, so playing stays false and the
        // UI does not switch to the playing look.
        if (animal.soundPaths.isEmpty()) {
            return;
        }
        // Falls back to the first sound; for example, index 3 with only two paths plays path 0.
        if (selectedSound >= animal.soundPaths.size()) {
            selectedSound = 0;
        }
        // When onSoundClick calls this while a sound is already playing, it starts the newly
        // selected path with the current loop flag.
        AudioPlayer.getInstance().playAsset(this, animal.soundPaths.get(selectedSound), loopEnabled);
        playing = true;
        updatePlayState();
    }

    /**
     * 停止播放
     */
    private void stopSound() {
        AudioPlayer.getInstance().stop();
        playing = false;
        updatePlayState();
    }

    /**
     * 更新播放态 UI：播放按钮图标、波纹动画、光圈提示
     */
    private void updatePlayState() {
        iv_play_toggle.setImageResource(playing ? R.drawable.ic_stop : R.drawable.ic_play);
        // Resource 0 removes the background, which drops the glow ring.
        iv_animal.setBackgroundResource(playing ? R.drawable.bg_playing_glow : 0);
        if (playing) {
            wave_play.setVisibility(View.VISIBLE);
            wave_play.startWave();
        } else {
            wave_play.setVisibility(View.GONE);
            wave_play.stopWave();
        }
    }

    // ========== 星标（LitePal 收藏） ==========

    /**
     * 根据收藏表刷新星标：实心图标 + 黄色 / 空心图标 + 白色
     */
    private void updateFavoriteIcon() {
        // Queries the table on every call, so the icon reflects the rows that toggleFavorite has
        // just written or deleted.
        boolean isFavorite = LitePal.where("animalId = ?", animal.id)
                .find(CollectModel.class).size() > 0;
        View starView = topBar.findViewById(R.id.topbar_right_star);
        // Restyles only when the found view is an ImageView; otherwise the star keeps its current
        // look.
        if (starView instanceof ImageView) {
            ImageView starImage = (ImageView) starView;
            starImage.setImageResource(isFavorite ? R.drawable.ic_star_fill : R.drawable.ic_star_outline);
            starImage.setColorFilter(ContextCompat.getColor(this,
                    isFavorite ? R.color.sunny_yellow : R.color.white));
        }
    }

    /**
     * 收藏 / 取消收藏，写入 LitePal
     */
    private void toggleFavorite() {
        // Re-queries instead of trusting the icon. deleteAll removes every matching row, so
        // duplicate entries for one animal are all cleared in one tap.
        boolean isFavorite = LitePal.where("animalId = ?", animal.id)
                .find(CollectModel.class).size() > 0;
        if (isFavorite) {
            LitePal.deleteAll(CollectModel.class, "animalId = ?", animal.id);
        } else {
            CollectModel collect = new CollectModel();
            collect.setAnimalId(animal.id);
            collect.setCollectTime(System.currentTimeMillis());
            collect.save();
        }
        updateFavoriteIcon();
    }

    // ========== 动物知识小百科弹窗 ==========

    /**
     * 弹出动物百科信息：栖息地、小知识、身高/体重
     */
    private void showInfoDialog() {
        // The casts truncate toward zero, so a height of 45.9 is shown as 45 cm.
        int avgHeight = (int) animal.height;
        int avgWeight = (int) animal.weight;

        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
        builder.setTitle("关于" + animal.name);
        builder.setMessage("栖息地：" + animal.habitat + "\n\n"
                + "小知识：" + animal.fact + "\n\n"
                + "平均身高/体长：" + avgHeight + " cm\n"
                + "平均体重：" + avgWeight + " kg");
        builder.addAction("知道了", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    // ========== 事件回调 ==========

    private void onBackClick(View view) {
        finish();
    }

    private void onFavoriteClick(View view) {
        toggleFavorite();
    }

    private void onInfoClick(View view) {
        showInfoDialog();
    }

    private void onPlayToggleClick(View view) {
        togglePlayback();
    }

    private void onLoopClick(View view) {
        // Applies the new flag to the player at once; the icon tint (green when on) is the only
        // visual sign of it.
        loopEnabled = !loopEnabled;
        AudioPlayer.getInstance().setLooping(loopEnabled);
        iv_loop.setColorFilter(ContextCompat.getColor(this,
                loopEnabled ? R.color.nature_green : R.color.text_sub));
    }

    private void onKnowledgeClick(View view) {
        showInfoDialog();
    }

    private void onSoundClick(BaseQuickAdapter<?, ?> adapter,
                              View view, int position) {
        selectedSound = position;
        soundAdapter.setSelectedIndex(selectedSound);
        // A full refresh lets the old chip lose its highlight as well as the new one gain it.
        soundAdapter.notifyDataSetChanged();
        // 正在播放时切换音效，立即播新音效
        if (playing) {
            playSound();
        }
    }

    // ========== 生命周期 ==========

    @Override
    protected void onPause() {
        // stopSound runs even when nothing is playing, and it also resets the button icon and
        // hides the wave.
        super.onPause();
        // 页面暂停时停止播放
        stopSound();
    }
}
