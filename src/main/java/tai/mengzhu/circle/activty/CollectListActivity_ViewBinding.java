package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

public class CollectListActivity_ViewBinding implements Unbinder {
    public CollectListActivity_ViewBinding(CollectListActivity target, View source) {
        target.topBar = c_2.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv_collect = c_2.c(source, R.id.rv_collect, "field 'rv_collect'", RecyclerView.class);
        target.ll_empty = c_2.c(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    }


    public void unbind() {
    }
}
