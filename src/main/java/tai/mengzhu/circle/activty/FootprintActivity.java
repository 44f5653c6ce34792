/*
 * Shows a two-column grid of the animals that have a footprint, filtered by category chips, where
 * a tap opens a detail dialog, and runs a ten-question footprint guessing quiz in a second dialog.
 * refreshList and buildQuestionPool both read AnimalCatalog and keep only entries with
 * hasFootprint. The quiz moves through showGuessDialog, resetQuiz, nextQuestion and onAnswer, and
 * onAnswer posts the next nextQuestion on a shared Handler after 900 ms. Reset, dialog dismiss,
 * pause and destroy each clear that Handler, and onResume posts again a question left answered.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.xmmnq.nyjs.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.FootprintAdapter;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;

public class FootprintActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_foot_cat_all)
    TextView tv_foot_cat_all;
    @BindView(R.id.tv_foot_cat_farm)
    TextView tv_foot_cat_farm;
    @BindView(R.id.tv_foot_cat_forest)
    TextView tv_foot_cat_forest;
    @BindView(R.id.tv_foot_cat_water)
    TextView tv_foot_cat_water;
    @BindView(R.id.tv_foot_cat_bird)
    TextView tv_foot_cat_bird;
    @BindView(R.id.tv_foot_cat_insect)
    TextView tv_foot_cat_insect;
    @BindView(R.id.rv_footprint)
    RecyclerView rv_footprint;
    @BindView(R.id.tv_foot_empty)
    TextView tv_foot_empty;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Backs the grid; refreshList replaces its whole list on each filter change.
     */
    private FootprintAdapter adapter;

    /**
     * Category key passed to AnimalCatalog, or null for the whole catalog; filterCategory is the
     * only place that changes it.
     */
    private String category;
    /**
     * Carries the delayed next-question posts of the quiz; cleared when the quiz restarts, the
     * dialog closes, or the activity pauses or is destroyed.
     */
    private final Handler handler = new Handler();
    /**
     * Kept so that a second tap on the top-bar button does not stack another quiz dialog while
     * this one shows.
     */
    private QMUIDialog guessDialog;
    /**
     * False draws questions from the farm category, true from the whole catalog; set back to false
     * each time the quiz dialog opens.
     */
    private boolean hardMode;

    /**
     * These quiz views belong to the current dialog and are looked up again each time
     * showGuessDialog builds one.
     */
    private LinearLayout quizLayout;

    private TextView stateText;

    private ImageView quizImage;

    private TextView optionOne;

    private TextView optionTwo;

    private TextView optionThree;

    private TextView optionFour;

    private TextView overText;

    private TextView againButton;

    /**
     * Number of questions answered this round, 0 to 10; onAnswer raises it and nextQuestion ends
     * the round at 10.
     */
    private int questionIndex;

    /**
     * Correct answers this round, never more than questionIndex.
     */
    private int score;

    /**
     * Set by onAnswer so only the first tap on a question counts, and cleared once nextQuestion
     * has bound the next one.
     */
    private boolean answered;

    /**
     * The animal whose footprint is shown; null after the round ends, which makes onAnswer ignore
     * taps.
     */
    private AnimalInfo currentQuestion;

    private TextView easyButton;

    private TextView hardButton;

    /**
     * Shows only animals with a footprint, from the whole catalog when category is null or from
     * that one category otherwise. A null list from the catalog gives an empty grid, not an error.
     */
    private void refreshList() {
        List<AnimalInfo> list = category == null ? AnimalCatalog.getAnimals() : AnimalCatalog.getAnimalsByCategory(category);
        List<AnimalInfo> items = new ArrayList<>();
        if (list != null) {
            for (AnimalInfo a : list) {
                if (a.hasFootprint) {
                    items.add(a);
                }
            }
        }
        adapter.setList(items);
        // An empty result hides the grid and shows the empty-state text instead, so only one of
        // the two is visible.
        boolean empty = items.isEmpty();
        rv_footprint.setVisibility(empty ? View.GONE : View.VISIBLE);
        tv_foot_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void init() {
        topBar.setTitle("足迹图鉴");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back).setOnClickListener(this::onBackClick);
        topBar.addRightTextButton("猜脚印", R.id.topbar_right_foot).setOnClickListener(this::onGuessClick);
        showBannerAd(bannerView);

        adapter = new FootprintAdapter(new ArrayList<>());
        rv_footprint.setLayoutManager(new GridLayoutManager(this, 2));
        rv_footprint.setAdapter(adapter);
        // The position is resolved through the adapter at tap time, so it follows the list set by
        // the latest refresh.
        adapter.setOnItemClickListener((ad, v, p) -> showDetailDialog(adapter.getItem(p)));

        tv_foot_cat_all.setOnClickListener(this::onAllClick);
        tv_foot_cat_farm.setOnClickListener(this::onFarmClick);
        tv_foot_cat_forest.setOnClickListener(this::onForestClick);
        tv_foot_cat_water.setOnClickListener(this::onWaterClick);
        tv_foot_cat_bird.setOnClickListener(this::onBirdClick);
        tv_foot_cat_insect.setOnClickListener(this::onInsectClick);

        // category starts null, so the first load shows every footprint animal in the catalog.
        refreshList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_footprint;
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onGuessClick(View v) {
        showGuessDialog();
    }

    private void onAllClick(View v) {
        filterCategory(null);
    }

    private void onFarmClick(View v) {
        filterCategory("farm");
    }

    private void onForestClick(View v) {
        filterCategory("forest");
    }

    private void onWaterClick(View v) {
        filterCategory("water");
    }

    private void onBirdClick(View v) {
        filterCategory("bird");
    }

    private void onInsectClick(View v) {
        filterCategory("insect");
    }

    private void filterCategory(String cat) {
        category = cat;
        // Only one chip is marked selected: a null key matches the all chip alone, because equals
        // on a string constant is false for null.
        setChipState(tv_foot_cat_all, cat == null);
        setChipState(tv_foot_cat_farm, "farm".equals(cat));
        setChipState(tv_foot_cat_forest, "forest".equals(cat));
        setChipState(tv_foot_cat_water, "water".equals(cat));
        setChipState(tv_foot_cat_bird, "bird".equals(cat));
        setChipState(tv_foot_cat_insect, "insect".equals(cat));
        refreshList();
    }

    private void setChipState(TextView chip, boolean active) {
        // A selected chip gets the filled background and white text, the others the normal
        // background and main text color.
        chip.setBackgroundResource(active ? R.drawable.bg_chip_selected : R.drawable.bg_chip_normal);
        chip.setTextColor(ContextCompat.getColor(this, active ? R.color.white : R.color.text_main));
    }

    /**
     * Builds a one-button dialog for the tapped animal with its footprint icon, name, footprint
     * hint and its picture from the app assets.
     */
    private void showDetailDialog(AnimalInfo a) {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setTitle(a.name + "的脚印");
        builder.setLayout(R.layout.dialog_footprint_detail);
        builder.addAction("知道了", (dialog, which) -> dialog.dismiss());
        QMUIDialog dialog = builder.create();
        // The view lookups below come after show(), once the dialog's custom layout has been
        // inflated.
        dialog.show();
        ((ImageView) dialog.findViewById(R.id.iv_foot_detail)).setImageResource(getIconResId(a.id));
        ((TextView) dialog.findViewById(R.id.tv_foot_detail_name)).setText(a.name);
        ((TextView) dialog.findViewById(R.id.tv_foot_detail_desc)).setText(a.footprintHint);
        ImageView animal = dialog.findViewById(R.id.iv_foot_detail_animal);
        // The animal picture loads from the assets folder through Glide, with the launcher icon
        // shown until it arrives.
        Glide.with(this)
                .load("file:///android_asset/" + a.getImagePath())
                .placeholder(R.mipmap.ic_launcher)
                .into(animal);
    }

    // Falls back to the generic paw print when no animal-specific drawable exists
    private int getIconResId(String id) {
        // For an id such as "x" this looks up drawable ic_foot_x; getIdentifier returns 0 when no
        // such drawable exists, which selects the fallback.
        int resId = getResources().getIdentifier("ic_foot_" + id, "drawable", getPackageName());
        return resId > 0 ? resId : R.drawable.ic_paw_print;
    }

    private void showGuessDialog() {
        // A quiz dialog already on screen is left as it is rather than stacked with a new one.
        if (guessDialog != null && guessDialog.isShowing()) {
            return;
        }
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setTitle("猜脚印");
        builder.setLayout(R.layout.dialog_foot_guess);
        guessDialog = builder.create();
        // The dismiss listener clears pending next-question posts so none runs against a closed
        // dialog.
        guessDialog.setOnDismissListener(this::onDialogDismiss);
        guessDialog.show();
        // The quiz views exist only once the dialog is shown, so they are fetched here and kept in
        // fields for nextQuestion and onAnswer.
        easyButton = guessDialog.findViewById(R.id.tv_foot_easy);
        hardButton = guessDialog.findViewById(R.id.tv_foot_hard);
        quizLayout = guessDialog.findViewById(R.id.ll_foot_quiz);
        stateText = guessDialog.findViewById(R.id.tv_foot_state);
        quizImage = guessDialog.findViewById(R.id.iv_foot_quiz);
        optionOne = guessDialog.findViewById(R.id.tv_foot_opt1);
        optionTwo = guessDialog.findViewById(R.id.tv_foot_opt2);
        optionThree = guessDialog.findViewById(R.id.tv_foot_opt3);
        optionFour = guessDialog.findViewById(R.id.tv_foot_opt4);
        overText = guessDialog.findViewById(R.id.tv_foot_over);
        againButton = guessDialog.findViewById(R.id.btn_foot_again);
        easyButton.setOnClickListener(this::onEasyClick);
        hardButton.setOnClickListener(this::onHardClick);
        // One listener serves all four options; onAnswer tells them apart by the animal id stored
        // as each view's tag.
        View.OnClickListener o = this::onOptionClick;
        optionOne.setOnClickListener(o);
        optionTwo.setOnClickListener(o);
        optionThree.setOnClickListener(o);
        optionFour.setOnClickListener(o);
        againButton.setOnClickListener(this::onResetClick);
        // Each opening starts in easy mode with a fresh round.
        hardMode = false;
        updateDifficultyAlpha();
        resetQuiz();
    }

    private void updateDifficultyAlpha() {
        // The chosen difficulty is drawn fully opaque and the other at 0.45 alpha.
        easyButton.setAlpha(hardMode ? 0.45f : 1f);
        hardButton.setAlpha(hardMode ? 1f : 0.45f);
    }

    private void resetQuiz() {
        // A next question still pending from the last answer would replace the fresh first one.
        handler.removeCallbacksAndMessages(null);
        questionIndex = 0;
        score = 0;
        quizLayout.setVisibility(View.VISIBLE);
        overText.setVisibility(View.GONE);
        againButton.setVisibility(View.GONE);
        nextQuestion();
    }

    private void nextQuestion() {
        // The pool is rebuilt for each question, so a mode switch takes effect at the next draw.
        List<AnimalInfo> pool = buildQuestionPool();
        // An empty pool returns before the round-end check and before any option is bound, leaving
        // the dialog's views as they were.
        if (pool.isEmpty()) {
            return;
        }
        // questionIndex counts answered questions, so this fires after the tenth answer; with 7
        // correct the summary reads 本局得分 7/10.
        if (questionIndex >= 10) {
            quizLayout.setVisibility(View.GONE);
            overText.setVisibility(View.VISIBLE);
            overText.setText("本局得分 " + score + "/10");
            againButton.setVisibility(View.VISIBLE);
            // Clearing the question makes onAnswer ignore taps until resetQuiz starts a new round.
            currentQuestion = null;
            return;
        }
        // The number shown is one-based: with questionIndex 0 and score 0 it reads 第1题/共10题 · 得分
        // 0.
        stateText.setText("第" + (questionIndex + 1) + "题/共10题 · 得分 " + score);
        // Math.random() is below 1, so the cast index runs from 0 to pool.size() - 1.
        currentQuestion = pool.get((int) (Math.random() * pool.size()));
        quizImage.setImageResource(getIconResId(currentQuestion.id));
        // The correct answer plus distinct random distractors from the same pool
        List<AnimalInfo> opts = new ArrayList<>();
        opts.add(currentQuestion);
        // The second bound stops the loop when the pool holds fewer than four animals, so a pool
        // of 3 yields 3 options.
        while (opts.size() < 4 && opts.size() < pool.size()) {
            AnimalInfo r = pool.get((int) (Math.random() * pool.size()));
            boolean dup = false;
            for (AnimalInfo a : opts) {
                if (a.id.equals(r.id)) {
                    dup = true;
                    break;
                }
            }
            if (!dup) {
                opts.add(r);
            }
        }
        // Shuffling moves the correct answer out of the first slot, where it was added.
        Collections.shuffle(opts);
        // A pool of fewer than four animals leaves the spare options hidden.
        TextView[] optionViews = {optionOne, optionTwo, optionThree, optionFour};
        for (int i = 0; i < optionViews.length; i++) {
            optionViews[i].setVisibility(i < opts.size() ? View.VISIBLE : View.GONE);
            if (i < opts.size()) {
                bindOption(optionViews[i], opts.get(i));
            }
        }
        // This is reset only after all the options are rebound, so the new question accepts
        // clicks only once fully set up.
        answered = false;
    }

    private void bindOption(TextView tv, AnimalInfo a) {
        tv.setText(a.name);
        // The normal background undoes the correct or wrong marking left from the previous
        // question.
        tv.setBackgroundResource(R.drawable.bg_option_normal);
        // The id tag is what markOption and onAnswer compare with the current question's id.
        tv.setTag(a.id);
    }

    private void onAnswer(TextView clicked) {
        if (answered || currentQuestion == null) {
            return;
        }
        // Set first, so further taps during the 900 ms pause before the next question are ignored.
        answered = true;
        String right = currentQuestion.id;
        // All four views are marked, so the right answer shows as correct even when another option
        // was tapped.
        markOption(optionOne, right, clicked);
        markOption(optionTwo, right, clicked);
        markOption(optionThree, right, clicked);
        markOption(optionFour, right, clicked);
        // The score rises only when the tapped view carries the right id.
        if (right.equals(clicked.getTag())) {
            score++;
        }
        // The state line is refreshed with the new score before questionIndex moves on, so it
        // still names the question just answered.
        stateText.setText("第" + (questionIndex + 1) + "题/共10题 · 得分 " + score);
        questionIndex++;
        // The next question follows after 900 ms so the marking stays visible; resetQuiz, dismiss
        // and onPause cancel this post.
        handler.postDelayed(this::nextQuestion, 900);
    }

    /**
     * The right option gets the correct background and only a tapped wrong option gets the wrong
     * one; the others keep their normal background.
     */
    private void markOption(TextView tv, String rightId, TextView clicked) {
        if (rightId.equals(tv.getTag())) {
            tv.setBackgroundResource(R.drawable.bg_option_correct);
        } else if (tv == clicked) {
            tv.setBackgroundResource(R.drawable.bg_option_wrong);
        }
    }

    /**
     * Easy mode draws from the farm category, hard mode from the whole catalog. Both keep only
     * animals with a footprint, the same filter as the grid.
     */
    private List<AnimalInfo> buildQuestionPool() {
        List<AnimalInfo> src = hardMode
                ? AnimalCatalog.getAnimals()
                : AnimalCatalog.getAnimalsByCategory("farm");
        List<AnimalInfo> pool = new ArrayList<>();
        if (src != null) {
            for (AnimalInfo a : src) {
                if (a.hasFootprint) {
                    pool.add(a);
                }
            }
        }
        return pool;
    }

    private void onDialogDismiss(DialogInterface d) {
        // Without this, a question posted before the dialog closed would still run and rebind the
        // closed dialog's views.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Changing difficulty restarts the round from question one with a zero score.
     */
    private void onEasyClick(View v) {
        hardMode = false;
        updateDifficultyAlpha();
        resetQuiz();
    }

    private void onHardClick(View v) {
        hardMode = true;
        updateDifficultyAlpha();
        resetQuiz();
    }

    private void onOptionClick(View v) {
        onAnswer((TextView) v);
    }

    private void onResetClick(View v) {
        resetQuiz();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending next question is dropped while paused; onResume posts it again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The next question that onPause cancelled is posted again, or the quiz would stay
        // answered and ignore every option.
        if (answered && currentQuestion != null) {
            handler.postDelayed(this::nextQuestion, 900);
        }
    }

    /**
     * Static entry point for other screens to open this activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FootprintActivity.class));
    }
}
