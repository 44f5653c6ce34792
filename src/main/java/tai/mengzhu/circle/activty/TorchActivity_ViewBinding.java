/*
 * Binds TorchActivity's six view fields by resource id in one constructor pass. Each lookup is
 * required, so ButterKnife throws, naming the field, if an id is missing or a view has another
 * type. The torch switch's click handler is set in the activity itself, not here.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class TorchActivity_ViewBinding implements Unbinder {

    /**
     * The target's fields are assigned directly, so they must stay visible to this package.
     */
    public TorchActivity_ViewBinding(TorchActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.fl_torch_switch = Utils.findRequiredViewAsType(source, R.id.fl_torch_switch, "field 'fl_torch_switch'", FrameLayout.class);
        target.tv_torch_state = Utils.findRequiredViewAsType(source, R.id.tv_torch_state, "field 'tv_torch_state'", TextView.class);
        target.sb_brightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sb_brightness'", SeekBar.class);
        target.tv_brightness_value = Utils.findRequiredViewAsType(source, R.id.tv_brightness_value, "field 'tv_brightness_value'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
