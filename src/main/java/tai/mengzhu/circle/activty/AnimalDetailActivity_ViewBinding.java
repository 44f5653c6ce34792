/*
 * Binds each view field of AnimalDetailActivity by looking up its ID inside the given root view
 * and assigning it with a type-checked cast. ButterKnife's findRequiredViewAsType throws when an
 * ID is absent or the view has a different type, and the quoted field name is used in that error.
 * All the binding work happens in the constructor.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.view.WaveView;

public class AnimalDetailActivity_ViewBinding implements Unbinder {
    /**
     * The root view must contain all eleven IDs. The assignments run in order, so a missing view
     * stops binding after the fields before it are already set.
     */
    public AnimalDetailActivity_ViewBinding(final AnimalDetailActivity animalDetailActivity, View view) {
        animalDetailActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        animalDetailActivity.iv_animal = Utils.findRequiredViewAsType(view, R.id.iv_animal, "field 'iv_animal'", ImageView.class);
        animalDetailActivity.wave_play = Utils.findRequiredViewAsType(view, R.id.wave_play, "field 'wave_play'", WaveView.class);
        animalDetailActivity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        animalDetailActivity.tv_category = Utils.findRequiredViewAsType(view, R.id.tv_category, "field 'tv_category'", TextView.class);
        animalDetailActivity.rv_sounds = Utils.findRequiredViewAsType(view, R.id.rv_sounds, "field 'rv_sounds'", RecyclerView.class);
        animalDetailActivity.iv_play_toggle = Utils.findRequiredViewAsType(view, R.id.iv_play_toggle, "field 'iv_play_toggle'", ImageView.class);
        animalDetailActivity.ll_loop = Utils.findRequiredViewAsType(view, R.id.ll_loop, "field 'll_loop'", LinearLayout.class);
        animalDetailActivity.iv_loop = Utils.findRequiredViewAsType(view, R.id.iv_loop, "field 'iv_loop'", ImageView.class);
        animalDetailActivity.seek_volume = Utils.findRequiredViewAsType(view, R.id.seek_volume, "field 'seek_volume'", SeekBar.class);
        animalDetailActivity.ll_knowledge_entry = Utils.findRequiredViewAsType(view, R.id.ll_knowledge_entry, "field 'll_knowledge_entry'", LinearLayout.class);
    }

    /**
     * The empty body leaves every bound field pointing at its view after unbind is called.
     */
    @Override
    public void unbind() {
    }
}
