/*
 * Runs a ten-question game in which one animal's sound plays and the player picks that animal from
 * four options in a two-column grid. startGame resets the round for a difficulty. nextQuestion
 * draws the answer and three distractors from AnimalCatalog's pool for that difficulty and plays
 * the sound. onAnswer scores the pick, reveals the animal and posts the next question after 1500
 * ms on a shared Handler. After the tenth answer, showResult displays the score and the best saved
 * score for the difficulty, then saves the round with LitePal, while pause stops the AudioPlayer
 * singleton and cancels pending posts.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.GuessOptionAdapter;
import tai.mengzhu.circle.c.AudioPlayer;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;
import tai.mengzhu.circle.model.GameScoreModel;
import tai.mengzhu.circle.view.WaveView;

public class GuessSoundGameActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.wave_game)
    WaveView wave_game;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.iv_question_mark)
    ImageView iv_question_mark;
    @BindView(R.id.iv_question_animal)
    ImageView iv_question_animal;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.btn_back_home)
    TextView btn_back_home;
    @BindView(R.id.iv_game_play)
    ImageView iv_game_play;
    @BindView(R.id.rv_options)
    RecyclerView rv_options;
    @BindView(R.id.ll_question)
    LinearLayout ll_question;

    @BindView(R.id.tv_diff_easy)
    TextView tv_diff_easy;
    @BindView(R.id.tv_diff_normal)
    TextView tv_diff_normal;
    @BindView(R.id.tv_diff_hard)
    TextView tv_diff_hard;
    @BindView(R.id.tv_final_score)
    TextView tv_final_score;
    @BindView(R.id.tv_result_detail)
    TextView tv_result_detail;
    @BindView(R.id.tv_best)
    TextView tv_best;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_streak)
    TextView tv_streak;
    @BindView(R.id.btn_again)
    TextView btn_again;

    private GuessOptionAdapter adapter;
    /**
     * Holds the delayed next-question post; cleared on restart, pause and destroy.
     */
    private final Handler handler = new Handler();
    /**
     * One of "easy", "normal" or "hard"; passed to AnimalCatalog and saved with each record.
     */
    private String difficulty = "easy";
    /**
     * One-based number of the question on screen, raised at the start of nextQuestion; it reads 10
     * after the last question.
     */
    private int questionIndex;
    private int score;
    /**
     * Consecutive correct answers, reset to 0 on any wrong pick.
     */
    private int streak;
    private AnimalInfo answerItem;
    /**
     * Kept in the same order as the adapter list, so onAnswer maps a tapped position straight to
     * an animal.
     */
    private List<AnimalInfo> options = new ArrayList<>();
    /**
     * Blocks further picks once one has been made for the current question.
     */
    private boolean answered;

    private void startGame(String diff) {
        // Stopping audio and pending posts first keeps a sound or next question from the old round
        // from running into the new one.
        AudioPlayer.getInstance().stop();
        handler.removeCallbacksAndMessages(null);
        difficulty = diff;
        questionIndex = 0;
        score = 0;
        streak = 0;
        answered = false;
        updateDifficultyUi();
        tv_score.setText("0");
        tv_streak.setText("连对 0");
        ll_result.setVisibility(View.GONE);
        ll_question.setVisibility(View.VISIBLE);
        iv_game_play.setVisibility(View.VISIBLE);
        rv_options.setVisibility(View.VISIBLE);
        nextQuestion();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_sound;
    }

    @Override
    protected void init() {
        topBar.setTitle("猜声音");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back).setOnClickListener(this::onBackClick);

        wave_game.setWaveColor(ContextCompat.getColor(this, R.color.nature_green));

        adapter = new GuessOptionAdapter();
        rv_options.setLayoutManager(new GridLayoutManager(this, 2));
        rv_options.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, p) -> onAnswer(p));

        tv_diff_easy.setOnClickListener(this::onEasyClick);
        tv_diff_normal.setOnClickListener(this::onNormalClick);
        tv_diff_hard.setOnClickListener(this::onHardClick);
        iv_game_play.setOnClickListener(this::onPlayClick);
        btn_again.setOnClickListener(this::onAgainClick);
        btn_back_home.setOnClickListener(this::onHomeClick);

        // The screen opens on an easy round.
        startGame("easy");
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onEasyClick(View v) {
        startGame("easy");
    }

    private void onNormalClick(View v) {
        startGame("normal");
    }

    private void onHardClick(View v) {
        startGame("hard");
    }

    private void onPlayClick(View v) {
        playSound();
    }

    private void onAgainClick(View v) {
        // Replays at the same difficulty as the round just finished.
        startGame(difficulty);
    }

    private void onHomeClick(View v) {
        finish();
    }

    private void updateDifficultyUi() {
        // The current difficulty is drawn fully opaque and the others at 0.45 alpha.
        tv_diff_easy.setAlpha(difficulty.equals("easy") ? 1f : 0.45f);
        tv_diff_normal.setAlpha(difficulty.equals("normal") ? 1f : 0.45f);
        tv_diff_hard.setAlpha(difficulty.equals("hard") ? 1f : 0.45f);
    }

    private void nextQuestion() {
        // Once ten questions have been asked, the next call shows the result instead of drawing
        // another.
        if (questionIndex >= 10) {
            showResult();
            return;
        }
        questionIndex++;
        answered = false;
        List<AnimalInfo> pool = AnimalCatalog.getAnimalsByDifficulty(difficulty);
        // Math.random() stays below 1, so the index covers 0 to pool.size() - 1.
        answerItem = pool.get((int) (Math.random() * pool.size()));
        // The answer plus three distinct random distractors
        options = new ArrayList<>();
        options.add(answerItem);
        while (options.size() < 4) {
            AnimalInfo r = pool.get((int) (Math.random() * pool.size()));
            if (indexOfAnimal(options, r.id) < 0) {
                options.add(r);
            }
        }
        // Shuffling moves the answer out of the first slot.
        Collections.shuffle(options);
        iv_question_animal.setVisibility(View.GONE);
        iv_question_mark.setVisibility(View.VISIBLE);
        wave_game.setVisibility(View.VISIBLE);
        wave_game.startWave();
        // Clearing both marks before setList keeps the previous answer's colors off the new
        // options.
        adapter.setCorrectId(null);
        adapter.setWrongId(null);
        adapter.setList(options);
        // Uses questionIndex after the increment, so the first question reads 第1题/共10题.
        tv_progress.setText("第" + questionIndex + "题/共10题");
        playSound();
    }

    private int indexOfAnimal(List<AnimalInfo> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private void playSound() {
        // The first sound is played. An animal with no sounds stays silent.
        if (answerItem != null && !answerItem.soundPaths.isEmpty()) {
            AudioPlayer.getInstance().play(this, answerItem.soundPaths.get(0));
        }
    }

    private void onAnswer(int pos) {
        // Positions outside the current options, and any tap after the first, are ignored.
        if (answered || pos < 0 || pos >= options.size()) {
            return;
        }
        answered = true;
        AudioPlayer.getInstance().stop();
        // The wave stops and hides once a pick is made, and the question mark gives way to the
        // answer's picture.
        wave_game.stopWave();
        wave_game.setVisibility(View.GONE);
        AnimalInfo picked = options.get(pos);
        boolean correct = picked.id.equals(answerItem.id);
        if (correct) {
            score++;
            streak++;
        } else {
            streak = 0;
            // A wrong pick marks both the picked and the correct option; a right pick marks only
            // the correct one.
            adapter.setWrongId(picked.id);
        }
        adapter.setCorrectId(answerItem.id);
        adapter.notifyDataSetChanged();
        tv_score.setText(String.valueOf(score));
        tv_streak.setText("连对 " + streak);
        iv_question_mark.setVisibility(View.GONE);
        iv_question_animal.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load("file:///android_asset/" + answerItem.getImagePath())
                .placeholder(R.mipmap.ic_launcher)
                .into(iv_question_animal);
        // The revealed answer stays for 1500 ms before the next question, or before the result
        // after the tenth.
        handler.postDelayed(this::nextQuestion, 1500);
    }

    private void showResult() {
        ll_result.setVisibility(View.VISIBLE);
        ll_question.setVisibility(View.GONE);
        iv_game_play.setVisibility(View.GONE);
        rv_options.setVisibility(View.GONE);
        tv_final_score.setText(score + "分");
        // With ten questions each correct answer is worth ten percent: a score of 7 gives 700 / 10
        // = 70.
        int acc = score * 100 / 10;
        tv_result_detail.setText("答对 " + score + "/10 · 准确率 " + acc + "%");
        // The best score is read before this round is saved, so it comes from earlier rounds at
        // this difficulty; with none, this round's score is shown.
        showBestScore();
        GameScoreModel record = new GameScoreModel();
        record.setGameType("guess_sound");
        record.setDifficulty(difficulty);
        record.setScore(score);
        record.setTotal(10);
        record.setCreateTime(System.currentTimeMillis());
        // Each finished round adds one row holding the game type, difficulty, score out of 10 and
        // the time.
        record.save();
    }

    private void showBestScore() {
        // Fetches the highest-scoring saved round for this game and difficulty.
        List<GameScoreModel> best = LitePal
                .where("gameType = ? and difficulty = ?", "guess_sound", difficulty)
                .order("score desc")
                .limit(1)
                .find(GameScoreModel.class);
        if (!best.isEmpty()) {
            tv_best.setText("本难度最高分：" + best.get(0).getScore());
        } else {
            tv_best.setText("本难度最高分：" + score);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the sound and drops a pending next question while the screen is hidden; onResume
        // posts it again.
        AudioPlayer.getInstance().stop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The next question (or the result) that onPause cancelled is posted again, or the game
        // would stay answered and ignore every option.
        if (answered && ll_result.getVisibility() != View.VISIBLE) {
            handler.postDelayed(this::nextQuestion, 1500);
        }
    }

    /**
     * Static entry point for other screens to open the game.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GuessSoundGameActivity.class));
    }
}
