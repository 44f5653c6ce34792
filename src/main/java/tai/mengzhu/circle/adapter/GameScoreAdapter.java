/*
 * Lists saved game scores, each with a difficulty badge, the score as correct over total, and the
 * time it was created.
 */
package tai.mengzhu.circle.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tai.mengzhu.circle.model.GameScoreModel;

public class GameScoreAdapter extends BaseQuickAdapter<GameScoreModel, BaseViewHolder> {

    public GameScoreAdapter() {
        super(R.layout.item_game_score);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameScoreModel score) {
        TextView tvDiff = holder.findView(R.id.tv_difficulty);
        String diff = score.getDifficulty();
        // Only "easy" and "normal" are matched, so any other value, null included, gets the third
        // label and the hard background.
        if ("easy".equals(diff)) {
            tvDiff.setText("简单");
            tvDiff.setBackgroundResource(R.drawable.bg_difficulty_easy);
        } else if ("normal".equals(diff)) {
            tvDiff.setText("普通");
            tvDiff.setBackgroundResource(R.drawable.bg_difficulty_normal);
        } else {
            tvDiff.setText("困难");
            tvDiff.setBackgroundResource(R.drawable.bg_difficulty_hard);
        }

        // For example, a score of 7 out of 10 shows as "7/10".
        holder.setText(R.id.tv_score, score.getScore() + "/" + score.getTotal());

        // A new formatter is built on each bind, and times print as month-day and 24-hour
        // hour:minute with no year.
        holder.setText(R.id.tv_date, new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                .format(new Date(score.getCreateTime())));
    }
}
