/*
 * Runs a metronome screen that plays an animal sound on each beat, flashes a circle and counts
 * beats within the bar. A main-thread Handler drives the loop: tickRunnable calls tick and
 * reschedules itself from the current bpm, and tick posts beatOffRunnable to end each flash. The
 * BPM slider, the meter chips, the sound chips and the volume slider change shared fields that the
 * next tick reads. Stopping, pausing or destroying the screen removes the pending callbacks so the
 * loop ends.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.c.AudioPlayer;
import tai.mengzhu.circle.c.DensityUtil;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;

/**
 * 叫声节拍器页面：BPM 控制 + 2/4、3/4、4/4 拍号 + 选动物叫声作为节拍音色。
 */
public class MetronomeActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.fl_beat_indicator)
    FrameLayout fl_beat_indicator;
    @BindView(R.id.tv_beat_count)
    TextView tv_beat_count;
    @BindView(R.id.tv_bpm_value)
    TextView tv_bpm_value;
    @BindView(R.id.sb_bpm)
    SeekBar sb_bpm;
    @BindView(R.id.tv_beat_2_4)
    TextView tv_beat_2_4;
    @BindView(R.id.tv_beat_3_4)
    TextView tv_beat_3_4;
    @BindView(R.id.tv_beat_4_4)
    TextView tv_beat_4_4;
    @BindView(R.id.ll_sounds)
    LinearLayout ll_sounds;
    @BindView(R.id.sb_volume)
    SeekBar sb_volume;
    @BindView(R.id.tv_volume_value)
    TextView tv_volume_value;
    @BindView(R.id.btn_metronome_play)
    TextView btn_metronome_play;

    // 节拍音色选项 (动物id, 标签)
    private static final String[][] SOUND_OPTIONS = {
            {"chicken", "鸡"},
            {"duck", "鸭"},
            {"cow", "牛"},
            {"sheep", "羊"},
            {"cat", "猫"},
            {"dog", "狗"},
    };

    /**
     * Set only to 2, 3 or 4 by the meter chips; tick wraps beatIndex with it.
     */
    private int beatsPerBar = 2;  // 2/4,3/4,4/4
    /**
     * Set from the slider as progress + 40; until the slider moves, the initial 120 is used.
     */
    private int bpm = 120;
    private int soundIndex = 0;
    /**
     * Zero means no beat has sounded yet in the bar, so the next tick shows 1.
     */
    private int beatIndex = 0;  // 当前拍 1..beatsPerBar
    private boolean playing = false;

    /**
     * Filled once by loadSoundPaths with exactly one entry per SOUND_OPTIONS row in the same
     * order, so chip i, soundIndex i and path i refer to the same option.
     */
    private final List<String> soundPaths = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run plays one beat, then reposts itself 60000 / bpm ms later. Because bpm is read on
     * every run, a slider change takes effect from the next beat. At 120 BPM the gap is 500 ms and
     * at 40 BPM it is 1500 ms; integer division truncates, so 70 BPM gives 857 ms.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick();
            handler.postDelayed(this, 60000 / bpm);
        }
    };

    private final Runnable beatOffRunnable = new Runnable() {
        @Override
        public void run() {
            fl_beat_indicator.setBackgroundResource(R.drawable.bg_circle_beat_off);
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, MetronomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_metronome;
    }

    @Override
    protected void init() {
        topBar.setTitle("叫声节拍器");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back).setOnClickListener(this::onBackClick);
        showBannerAd(bannerView);

        loadSoundPaths();
        addSoundChips();

        updateBeatChips(tv_beat_2_4, true);

        sb_bpm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset keeps bpm at 40 or above for any non-negative progress, which keeps
                // the divisor in tickRunnable above zero.
                bpm = progress + 40;
                tv_bpm_value.setText(String.valueOf(bpm));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_volume_value.setText(progress + "%");
                // Maps percent to the player's 0 to 1 scale: a progress of 75 becomes 0.75f.
                AudioPlayer.getInstance().setVolume(progress / 100f);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    @OnClick({R.id.tv_beat_2_4, R.id.tv_beat_3_4, R.id.tv_beat_4_4, R.id.btn_metronome_play})
    public void onClick(View view) {
        switch (view.getId()) {
            // Changing the meter resets the count through updateBeatChips, so the next tick starts
            // a new bar at 1, even while playing.
            case R.id.tv_beat_2_4:
                beatsPerBar = 2;
                updateBeatChips(tv_beat_2_4, true);
                break;
            case R.id.tv_beat_3_4:
                beatsPerBar = 3;
                updateBeatChips(tv_beat_3_4, true);
                break;
            case R.id.tv_beat_4_4:
                beatsPerBar = 4;
                updateBeatChips(tv_beat_4_4, true);
                break;
            case R.id.btn_metronome_play:
                togglePlay();
                break;
            default:
                break;
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Selection is by reference: the chip identical to selected gets the selected style and the
     * other two get the normal one. With resetBeat, beatIndex goes to 0 and the label to 1, so the
     * next tick begins a new bar at beat 1.
     */
    private void updateBeatChips(TextView selected, boolean resetBeat) {
        TextView[] chips = {tv_beat_2_4, tv_beat_3_4, tv_beat_4_4};
        for (TextView chip : chips) {
            boolean sel = (chip == selected);
            chip.setBackgroundResource(sel ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
            chip.setTextColor(ContextCompat.getColor(this, sel ? R.color.white : R.color.text_main));
        }
        if (resetBeat) {
            beatIndex = 0;
            tv_beat_count.setText("1");
        }
    }

    private void addSoundChips() {
        int padding = DensityUtil.dp2px(this, 4);
        // One chip is created per SOUND_OPTIONS row and added in row order, so a chip's child
        // position equals its option index.
        for (int i = 0; i < SOUND_OPTIONS.length; i++) {
            final int index = i;
            TextView chip = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = padding;
            lp.rightMargin = padding;
            chip.setLayoutParams(lp);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(DensityUtil.dp2px(this, 14), 0, DensityUtil.dp2px(this, 14), 0);
            chip.setTextSize(13);
            chip.setText(SOUND_OPTIONS[i][1]);
            chip.setBackgroundResource(R.drawable.bg_chip_normal);
            chip.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            chip.setOnClickListener(v -> selectSound(index, v));
            ll_sounds.addView(chip);
        }
        refreshSoundChips();
    }

    /**
     * Builds soundPaths from AnimalCatalog by first mapping each id to its first path, then taking
     * one path per option. If two catalog entries share an id, the later one wins because put
     * overwrites the earlier entry.
     */
    private void loadSoundPaths() {
        // 从 AnimalCatalog 取每类第一条 soundPaths 路径作为节拍音色
        Map<String, String> idToPath = new HashMap<>();
        for (AnimalInfo info : AnimalCatalog.getAnimals()) {
            if (info.soundPaths != null && !info.soundPaths.isEmpty()) {
                // Only the first sound is used, and animals without sounds are skipped so they fall
                // back below.
                idToPath.put(info.id, info.soundPaths.get(0));
            }
        }
        for (String[] opt : SOUND_OPTIONS) {
            String path = idToPath.get(opt[0]);
            // An option with no catalog sound gets a path built from its id; for example, dog
            // becomes sounds/dog.mp3. This way every option has a path.
            if (path == null) {
                path = "sounds/" + opt[0] + ".mp3";  // 降级路径
            }
            soundPaths.add(path);
        }
    }

    private void refreshSoundChips() {
        // Every child is cast to TextView, so ll_sounds must hold only the chips from
        // addSoundChips, with child i being option i.
        for (int i = 0; i < ll_sounds.getChildCount(); i++) {
            TextView chip = (TextView) ll_sounds.getChildAt(i);
            boolean sel = (i == soundIndex);
            chip.setBackgroundResource(sel ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
            chip.setTextColor(ContextCompat.getColor(this, sel ? R.color.white : R.color.text_main));
        }
    }

    private void selectSound(int index, View view) {
        soundIndex = index;
        refreshSoundChips();
        // While playing, the new sound is heard at once instead of waiting for the next beat; when
        // stopped, only the selection changes.
        if (playing) {
            AudioPlayer.getInstance().play(this, soundPaths.get(soundIndex));
        }
    }

    private void togglePlay() {
        if (playing) {
            stopMetronome();
        } else {
            playing = true;
            // Restarting from 0 makes the first beat show 1. post runs the first tick right away,
            // and tickRunnable then keeps rescheduling itself.
            beatIndex = 0;
            btn_metronome_play.setText("停止");
            btn_metronome_play.setBackgroundResource(R.drawable.bg_chip_normal);
            btn_metronome_play.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            handler.post(tickRunnable);
        }
    }

    private void stopMetronome() {
        playing = false;
        // Removing tickRunnable ends the loop. The pending flash-off is dropped because the
        // indicator is switched off directly below.
        handler.removeCallbacks(tickRunnable);
        handler.removeCallbacks(beatOffRunnable);
        AudioPlayer.getInstance().stop();
        fl_beat_indicator.setBackgroundResource(R.drawable.bg_circle_beat_off);
        tv_beat_count.setText("1");
        btn_metronome_play.setText("开始打节拍");
        btn_metronome_play.setBackgroundResource(R.drawable.bg_chip_selected);
        btn_metronome_play.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    private void tick() {
        // The count advances through 1 to beatsPerBar and wraps: in 3/4, beatIndex goes 0 to 1, 1
        // to 2, 2 to 3, then 3 back to 1.
        beatIndex = (beatIndex % beatsPerBar) + 1;
        tv_beat_count.setText(String.valueOf(beatIndex));

        fl_beat_indicator.setBackgroundResource(R.drawable.bg_circle_beat_on);
        AudioPlayer.getInstance().play(this, soundPaths.get(soundIndex));
        // The indicator stays lit for 150 ms of each beat. Once 60000 / bpm is 150 ms or less (400
        // BPM and up), the next tick arrives before the flash ends.
        handler.postDelayed(beatOffRunnable, 150);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, both runnables
        // included, so neither runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sound and the tick loop whenever the screen is paused while playing.
        if (playing) {
            stopMetronome();
        }
    }
}
