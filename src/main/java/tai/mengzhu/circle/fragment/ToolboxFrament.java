/*
 * Shows a toolbox screen with four tool entries and opens the matching tool activity when one is
 * tapped. A click stores the tapped view's id and calls the inherited triggerPendingAction. The
 * launch itself starts from onDeferredInit, which posts launchSelectedTool onto fl_feed's queue.
 * There the stored id picks the activity and is then reset, so the id must be stored before the
 * deferred launch runs.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.activty.DoodleActivity;
import tai.mengzhu.circle.activty.MetronomeActivity;
import tai.mengzhu.circle.activty.TorchActivity;
import tai.mengzhu.circle.activty.UnitConvertActivity;
import tai.mengzhu.circle.ad.AdFragment;

public class ToolboxFrament extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * A value of 0 means no tool is pending. Android resource ids are never 0, so a reset value
     * matches no case.
     */
    private int selectedToolId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_toolbox;
    }

    @Override
    protected void initView() {
        topBar.setTitle("百宝箱");
    }

    // The chosen tool is opened later, when the pending action runs.
    @OnClick({R.id.tool_torch, R.id.tool_doodle, R.id.tool_metronome, R.id.tool_convert})
    public void onClick(View view) {
        // Stored rather than acted on, because the launch happens later in onDeferredInit.
        selectedToolId = view.getId();
        triggerPendingAction();
    }

    @Override
    protected void onDeferredInit() {
        // Posting defers the launch until fl_feed's handler runs its queued work, after the
        // current callback has returned.
        fl_feed.post(this::launchSelectedTool);
    }

    private void launchSelectedTool() {
        // Any id outside the four cases, including the reset value 0, falls through and opens
        // nothing. A second onDeferredInit without a new click therefore does nothing.
        switch (selectedToolId) {
            case R.id.tool_torch:
                TorchActivity.start(activity);
                break;
            case R.id.tool_doodle:
                DoodleActivity.launch(activity);
                break;
            case R.id.tool_metronome:
                MetronomeActivity.start(activity);
                break;
            case R.id.tool_convert:
                UnitConvertActivity.start(activity);
                break;
        }
        // The reset stops a later deferred call from reopening the same tool.
        selectedToolId = 0;
    }
}
