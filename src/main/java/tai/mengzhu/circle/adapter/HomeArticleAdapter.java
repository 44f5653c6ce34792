package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xmmnq.nyjs.R;

import e.a.a.c.a.a;
import tai.mengzhu.circle.entity.ArticleModel;

public class HomeArticleAdapter extends a<ArticleModel, BaseViewHolder> {

    public HomeArticleAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void H(BaseViewHolder helper, ArticleModel item) {
        // Unlike other adapters, the image is loaded straight from the model URL with no asset
        // prefix.
        b.t(O()).r(item.img).S(R.mipmap.ic_launcher).r0((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
