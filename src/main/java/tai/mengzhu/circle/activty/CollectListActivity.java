/*
 * Lists the user's favorite animals in a two-column grid, newest first, built from CollectModel
 * rows stored with LitePal and matched against AnimalCatalog. Tapping a card opens its detail
 * page; the star removes the favorite and the play button toggles the animal's first sound through
 * the shared AudioPlayer. The list is rebuilt on init and on every resume, and playback is stopped
 * on every pause.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xmmnq.nyjs.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.AnimalGridAdapter;
import tai.mengzhu.circle.model.AnimalCatalog;
import tai.mengzhu.circle.model.AnimalInfo;
import tai.mengzhu.circle.model.CollectModel;
import tai.mengzhu.circle.c.AudioPlayer;

public class CollectListActivity extends AdBaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rv_collect)
    RecyclerView rv_collect;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    private AnimalGridAdapter collectAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_list;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的收藏");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_left_back).setOnClickListener(this::onBackClick);
        collectAdapter = new AnimalGridAdapter();
        rv_collect.setLayoutManager(new GridLayoutManager(this, 2));
        rv_collect.setAdapter(collectAdapter);
        collectAdapter.setOnItemClickListener(this::onItemClick);
        collectAdapter.setOnItemChildClickListener(this::onItemChildClick);
        findViewById(R.id.tv_browse).setOnClickListener(this::onBrowseClick);
        loadCollection();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AnimalInfo info = collectAdapter.getItem(position);
        if (info != null) {
            AnimalDetailActivity.start(this, info.id);
        }
    }

    /**
     * Handles taps on the star and play buttons inside a grid item. A tap on the star deletes
     * every stored row for that animal id and rebuilds the list. A tap on play is ignored when the
     * animal has no sounds.
     */
    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final AnimalInfo info = collectAdapter.getItem(position);
        if (info == null) {
            return;
        }
        if (view.getId() == R.id.iv_star) {
            LitePal.deleteAll(CollectModel.class, "animalId = ?", info.id);
            loadCollection();
        } else if (view.getId() == R.id.iv_play && !info.soundPaths.isEmpty()) {
            // A second tap on the card that is playing stops it. A tap on any other card, or on a
            // card whose sound has ended, starts that card's first sound and moves the playing
            // mark to it.
            if (info.id.equals(collectAdapter.getPlayingId()) && AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().stop();
                collectAdapter.setPlayingId(null);
            } else {
                AudioPlayer.getInstance().play(this, info.soundPaths.get(0));
                collectAdapter.setPlayingId(info.id);
            }
            // Every item is redrawn, because both the old and the new playing card change their
            // play icon.
            collectAdapter.notifyDataSetChanged();
        }
    }

    private void onBrowseClick(View view) {
        finish();
    }

    /**
     * Stops any sound when the screen leaves the foreground and clears the playing mark so no card
     * shows as playing on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stop();
        collectAdapter.setPlayingId(null);
        if (collectAdapter.getData() != null) {
            collectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list on every return to this screen, so favorites added or removed on a detail
     * page appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCollection();
    }

    /**
     * Rows are read newest first by collectTime. Rows whose animal id is no longer in the catalog
     * are skipped, so the grid can be shorter than the stored list. Every shown animal goes into
     * favoriteIds, so every star on this screen is drawn as a favorite. An empty result shows the
     * empty view in place of the grid.
     */
    private void loadCollection() {
        List<CollectModel> collects = LitePal.order("collectTime desc").find(CollectModel.class);
        List<AnimalInfo> animals = new ArrayList<>();
        Set<String> favoriteIds = new HashSet<>();
        for (CollectModel model : collects) {
            AnimalInfo info = AnimalCatalog.findAnimal(model.getAnimalId());
            if (info != null) {
                animals.add(info);
                favoriteIds.add(info.id);
            }
        }
        collectAdapter.setList(animals);
        collectAdapter.setFavoriteIds(favoriteIds);
        collectAdapter.notifyDataSetChanged();
        ll_empty.setVisibility(animals.isEmpty() ? View.VISIBLE : View.GONE);
        rv_collect.setVisibility(animals.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
