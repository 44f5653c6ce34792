/*
 * Binds article rows: Glide loads each item's img value into the image view, with the launcher
 * icon as a placeholder, and the title is set as the text.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;

import tai.mengzhu.circle.entity.ArticleModel;

public class HomeArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public HomeArticleAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
