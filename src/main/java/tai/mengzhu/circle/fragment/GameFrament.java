/*
 * Summarizes the "guess_sound" game from LitePal tables: the five newest scores in a list, the
 * best score, and the animal from the latest draw record. The summary is reloaded on resume.
 * Clicks on the game cards, "see all" and score rows are stored in pending fields and passed to
 * the inherited triggerPendingAction(). handlePendingActions, posted to fl_feed from
 * onDeferredInit, then launches an activity or shows a dialog. Score rows open a detail dialog,
 * and "see all" lists up to 30 scores in one dialog.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.xmmnq.nyjs.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

import tai.mengzhu.circle.adapter.GameScoreAdapter;
import tai.mengzhu.circle.activty.DrawAnimalActivity;
import tai.mengzhu.circle.activty.GuessSoundGameActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;
import tai.mengzhu.circle.model.DrawHistoryModel;
import tai.mengzhu.circle.model.GameScoreModel;

public class GameFrament extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_best_score)
    TextView tvBestScore;
    @BindView(R.id.tv_last_draw)
    TextView tvLastDraw;
    @BindView(R.id.rv_scores)
    RecyclerView rvScores;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private GameScoreAdapter scoreAdapter;
    /**
     * A score row tap waiting to be shown. It takes priority over pendingView.
     */
    private GameScoreModel pendingScore;
    private View pendingView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game;
    }

    @Override
    protected void initView() {
        topBar.setTitle("娱乐");

        scoreAdapter = new GameScoreAdapter();
        rvScores.setLayoutManager(new LinearLayoutManager(context));
        rvScores.setAdapter(scoreAdapter);
        scoreAdapter.setOnItemClickListener(this::onScoreClick);

        loadScores();
    }

    @Override
    protected void onDeferredInit() {
        fl_feed.post(this::handlePendingActions);
    }

    /**
     * When both fields are set, only the score dialog opens. pendingView stays set until a later
     * run handles it.
     */
    private void handlePendingActions() {
        if (pendingScore != null) {
            showScoreDetail(pendingScore);
            pendingScore = null;
        } else if (pendingView != null) {
            int id = pendingView.getId();
            if (id == R.id.card_guess) {
                GuessSoundGameActivity.start(context);
            } else if (id == R.id.card_draw) {
                DrawAnimalActivity.launch(context);
            } else if (id == R.id.tv_see_all) {
                showAllScores();
            }
            // Cleared for any view, including ids that match none of the branches.
            pendingView = null;
        }
    }

    private void onScoreClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        pendingScore = scoreAdapter.getItem(position);
        triggerPendingAction();
    }

    private void loadScores() {
        // Returns the five newest guess_sound rows, newest first.
        List<GameScoreModel> scores = LitePal.where("gameType = ?", "guess_sound")
                .order("createTime desc")
                .limit(5)
                .find(GameScoreModel.class);
        scoreAdapter.setList(scores);
        llEmpty.setVisibility(scores.isEmpty() ? View.VISIBLE : View.GONE);
        // The list and the empty view are always opposite, so exactly one of them shows.
        rvScores.setVisibility(scores.isEmpty() ? View.GONE : View.VISIBLE);

        // The top row by score, shown as score over total, e.g. 8 of 10 gives "最高分：8/10".
        List<GameScoreModel> best = LitePal.where("gameType = ?", "guess_sound")
                .order("score desc")
                .limit(1)
                .find(GameScoreModel.class);
        if (best.isEmpty()) {
            tvBestScore.setText("暂无成绩记录");
        } else {
            tvBestScore.setText("最高分：" + best.get(0).getScore() + "/" + best.get(0).getTotal());
        }

        // The newest DrawHistoryModel row, with no filter on game type.
        List<DrawHistoryModel> lastDraw = LitePal.order("drawTime desc").limit(1).find(DrawHistoryModel.class);
        if (lastDraw.isEmpty()) {
            tvLastDraw.setText("暂未抽取");
        } else {
            AnimalInfo animal = AnimalCatalog.findAnimal(lastDraw.get(0).getAnimalId());
            // If no catalog animal matches the stored id, "未知" is shown.
            tvLastDraw.setText("上次抽取：" + (animal != null ? animal.name : "未知"));
        }
    }

    private void showAllScores() {
        // Same filter and order as the summary list, but up to 30 rows.
        List<GameScoreModel> scores = LitePal.where("gameType = ?", "guess_sound")
                .order("createTime desc")
                .limit(30)
                .find(GameScoreModel.class);
        if (scores.isEmpty()) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("全部成绩")
                    .setMessage("暂无成绩记录，快来玩第一个娱乐吧！")
                    .addAction("确定", (dialog, index) -> dialog.dismiss())
                    .show();
            return;
        }
        // Short month-day and time format, so each row fits on one line.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        StringBuilder sb = new StringBuilder();
        for (GameScoreModel s : scores) {
            // Any difficulty other than "easy" or "normal", null included, shows as "困难".
            String diff = "easy".equals(s.getDifficulty()) ? "简单" : "normal".equals(s.getDifficulty()) ? "普通" : "困难";
            // Each score becomes one line: difficulty, score/total and time, separated by two
            // spaces.
            sb.append(diff).append("  ").append(s.getScore()).append("/").append(s.getTotal())
                    .append("  ").append(sdf.format(new Date(s.getCreateTime()))).append("\n");
        }
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("全部成绩")
                .setMessage(sb.toString())
                .addAction("确定", (dialog, index) -> dialog.dismiss())
                .show();
    }

    /**
     * Shows one score in a dialog, with the year in the date, unlike the list dialog.
     */
    private void showScoreDetail(GameScoreModel score) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String diff = "easy".equals(score.getDifficulty()) ? "简单" : "normal".equals(score.getDifficulty()) ? "普通" : "困难";
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("成绩详情")
                .setMessage("难度：" + diff + "\n" +
                        "得分：" + score.getScore() + "/" + score.getTotal() + "\n" +
                        "时间：" + sdf.format(new Date(score.getCreateTime())))
                .addAction("确定", (dialog, index) -> dialog.dismiss())
                .show();
    }

    @OnClick({R.id.card_guess, R.id.card_draw, R.id.tv_see_all})
    public void onClick(View view) {
        pendingView = view;
        triggerPendingAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up rows written while the fragment was not in the foreground.
        loadScores();
    }
}
