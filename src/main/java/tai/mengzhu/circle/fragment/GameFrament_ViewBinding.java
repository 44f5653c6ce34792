/*
 * Binds GameFrament's six view fields from the inflated layout through Butter Knife's Utils
 * helpers, which throw if an id is missing or has the wrong type. The two game cards and the "see
 * all" text get no field: each is looked up only to attach a DebouncingOnClickListener that
 * forwards to target.onClick(). Those views are kept in private fields, and unbind() has an empty
 * body.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class GameFrament_ViewBinding implements Unbinder {
    public GameFrament_ViewBinding(final GameFrament target, View view) {
        target.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvBestScore = Utils.findRequiredViewAsType(view, R.id.tv_best_score, "field 'tvBestScore'", TextView.class);
        target.tvLastDraw = Utils.findRequiredViewAsType(view, R.id.tv_last_draw, "field 'tvLastDraw'", TextView.class);
        target.rvScores = Utils.findRequiredViewAsType(view, R.id.rv_scores, "field 'rvScores'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        // The description string only fills the error message if the view is missing. It names the
        // method because no field is bound.
        guessCardView = Utils.findRequiredView(view, R.id.card_guess, "method 'onClick'");
        guessCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The draw card follows the same click-only binding as the guess card.
        drawCardView = Utils.findRequiredView(view, R.id.card_draw, "method 'onClick'");
        drawCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The "see all" text is bound the same way. Its click ends in showAllScores().
        seeAllView = Utils.findRequiredView(view, R.id.tv_see_all, "method 'onClick'");
        seeAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * These keep the three click-only views.
     */
    private View guessCardView;
    private View drawCardView;
    private View seeAllView;

    /**
     * The empty body clears neither fields nor listeners.
     */
    @Override
    public void unbind() {
    }
}
