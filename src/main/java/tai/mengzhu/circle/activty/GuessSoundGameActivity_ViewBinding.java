/*
 * Binds each view field of GuessSoundGameActivity to its view in the inflated layout by resource
 * id, using ButterKnife's lookup helpers. The constructor does all the work in one pass, assigning
 * the fields directly on the target, so each of those fields must be visible from this package and
 * declared with a type matching the requested class. No click listeners are wired here; any event
 * handling is left to the activity.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.view.WaveView;

public class GuessSoundGameActivity_ViewBinding implements Unbinder {

    /**
     * Every lookup is required: if a view id is absent from source, or the view is not of the
     * requested class, ButterKnife throws and the quoted field name appears in the message. A
     * layout change that drops or retypes one of these views therefore fails at bind time rather
     * than later.
     */
    public GuessSoundGameActivity_ViewBinding(GuessSoundGameActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tv_diff_easy = Utils.findRequiredViewAsType(source, R.id.tv_diff_easy, "field 'tv_diff_easy'", TextView.class);
        target.tv_diff_normal = Utils.findRequiredViewAsType(source, R.id.tv_diff_normal, "field 'tv_diff_normal'", TextView.class);
        target.tv_diff_hard = Utils.findRequiredViewAsType(source, R.id.tv_diff_hard, "field 'tv_diff_hard'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_streak = Utils.findRequiredViewAsType(source, R.id.tv_streak, "field 'tv_streak'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.ll_question = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'll_question'", LinearLayout.class);
        target.iv_question_animal = Utils.findRequiredViewAsType(source, R.id.iv_question_animal, "field 'iv_question_animal'", ImageView.class);
        target.iv_question_mark = Utils.findRequiredViewAsType(source, R.id.iv_question_mark, "field 'iv_question_mark'", ImageView.class);
        // The wave display is bound as the project's own WaveView, so the layout must declare that
        // exact custom view under this id.
        target.wave_game = Utils.findRequiredViewAsType(source, R.id.wave_game, "field 'wave_game'", WaveView.class);
        target.iv_game_play = Utils.findRequiredViewAsType(source, R.id.iv_game_play, "field 'iv_game_play'", ImageView.class);
        target.rv_options = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rv_options'", RecyclerView.class);
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        target.tv_final_score = Utils.findRequiredViewAsType(source, R.id.tv_final_score, "field 'tv_final_score'", TextView.class);
        target.tv_result_detail = Utils.findRequiredViewAsType(source, R.id.tv_result_detail, "field 'tv_result_detail'", TextView.class);
        target.tv_best = Utils.findRequiredViewAsType(source, R.id.tv_best, "field 'tv_best'", TextView.class);
        target.btn_again = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btn_again'", TextView.class);
        target.btn_back_home = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'btn_back_home'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
