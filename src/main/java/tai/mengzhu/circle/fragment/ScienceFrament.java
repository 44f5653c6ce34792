/*
 * Shows one animal fact at a time, built as name plus fact from the animal catalog, and switches
 * to the next fact every 6 seconds. The switching runs on a Handler that is stopped in onPause and
 * restarted in onResume. The four tool buttons store their view id in pendingToolId and call the
 * inherited triggerPendingAction(). handlePendingTool, posted to fl_feed from onDeferredInit, then
 * starts the matching activity.
 */
package tai.mengzhu.circle.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.activty.BodyCompareActivity;
import tai.mengzhu.circle.activty.CardGeneratorActivity;
import tai.mengzhu.circle.activty.FootprintActivity;
import tai.mengzhu.circle.activty.UnitConvertActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;

public class ScienceFrament extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_knowledge)
    TextView tv_knowledge;

    private final Handler handler = new Handler();
    private List<String> knowledgeList;
    private int knowledgeIndex;
    /**
     * Holds the view id of the tool that was clicked. 0 means none, and no switch case matches it.
     */
    private int pendingToolId;

    /**
     * Moves to the next fact with wrap-around, e.g. with 3 facts index 2 goes to 0. It reposts
     * itself every 6000 ms even when the list is empty, so it runs until removeCallbacks stops it.
     */
    private final Runnable factRotator = new Runnable() {
        @Override
        public void run() {
            if (knowledgeList != null && !knowledgeList.isEmpty()) {
                knowledgeIndex = (knowledgeIndex + 1) % knowledgeList.size();
                tv_knowledge.setText(knowledgeList.get(knowledgeIndex));
            }
            handler.postDelayed(this, 6000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_science;
    }

    @Override
    protected void initView() {
        topBar.setTitle("科普");
        loadKnowledge();
        // Starts the rotation. Its first run happens on the handler's next pass, not after the
        // 6-second delay.
        handler.post(factRotator);
    }

    @Override
    protected void onDeferredInit() {
        fl_feed.post(this::handlePendingTool);
    }

    private void handlePendingTool() {
        // Starts the activity for the stored id. Any other id, 0 included, starts nothing.
        switch (pendingToolId) {
            case R.id.tool_card:
                CardGeneratorActivity.start(context);
                break;
            case R.id.tool_foot:
                FootprintActivity.start(context);
                break;
            case R.id.tool_compare:
                BodyCompareActivity.start(context);
                break;
            case R.id.tool_convert:
                UnitConvertActivity.start(context);
                break;
        }
        // Reset so a later run does not start the same tool again.
        pendingToolId = 0;
    }

    /**
     * Builds one "name：fact" string per catalog animal and shows the first one. An empty catalog
     * leaves the text unchanged.
     */
    private void loadKnowledge() {
        knowledgeList = new ArrayList<>();
        List<AnimalInfo> animals = AnimalCatalog.getAnimals();
        for (AnimalInfo a : animals) {
            knowledgeList.add(a.name + "：" + a.fact);
        }
        knowledgeIndex = 0;
        if (!knowledgeList.isEmpty()) {
            tv_knowledge.setText(knowledgeList.get(0));
        }
    }

    @OnClick({R.id.tool_card, R.id.tool_compare, R.id.tool_foot, R.id.tool_convert})
    public void onClick(View view) {
        pendingToolId = view.getId();
        triggerPendingAction();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending post so no fact changes while the fragment is paused.
        handler.removeCallbacks(factRotator);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the rotation on resume. initView() has already posted it once, so that post is
        // removed first and a single rotation runs.
        handler.removeCallbacks(factRotator);
        handler.post(factRotator);
    }
}
