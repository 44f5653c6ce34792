/*
 * Spaces grid cells evenly: spacings given in dp are converted to pixels once, then each item gets
 * left and right insets by column and a top inset past the first row, while header items get none.
 */
package tai.mengzhu.circle.b;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.c.DensityUtil;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int verticalSpacing;
    private final int horizontalSpacing;
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing) {
        this(spanCount, verticalSpacing, horizontalSpacing, 0);
    }

    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int horizontalSpacing, int headerCount) {
        this.spanCount = spanCount;
        this.verticalSpacing = DensityUtil.dp2px(App.getContext(), verticalSpacing);
        this.horizontalSpacing = DensityUtil.dp2px(App.getContext(), horizontalSpacing);
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // header items get no spacing
        if (position < headerCount) {
            // Also catches a view with no adapter position, which reports -1 and so falls below
            // any non-negative header count.
            outRect.set(0, 0, 0, 0);
            return;
        }
        position = position - headerCount;
        int column = position % spanCount;
        // Splits the gap so every cell loses the same width: with 3 columns and 30 px, columns 0,
        // 1, 2 get left 0, 10, 20 and right 20, 10, 0, making each gap between neighbours 30.
        outRect.left = horizontalSpacing * column / spanCount;
        outRect.right = horizontalSpacing - horizontalSpacing * (column + 1) / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
