/*
 * Adds spacing around RecyclerView items laid out by a GridLayoutManager or
 * StaggeredGridLayoutManager. Each item gets the full spacing on top, and the left and right
 * insets are split by column so each gap between columns adds up to about one spacing. For grid
 * layouts it counts the items in the final row and gives those a bottom inset. That count is
 * cached per item count, and a later refresh of all offsets is requested when the count changes.
 */
package com.jaldezo.zsxuebang.app.classroom.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    /**
     * Integer quotient, so any remainder of spacing divided by spanCount is dropped from the
     * per-column share.
     */
    private int spacingPerSpan;
    /**
     * Starting at -1 makes the first grid item recompute the last-row count.
     */
    private int cachedItemCount = -1;
    private int lastRowSpan;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        spacingPerSpan = spacing / spanCount;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int itemCount = state.getItemCount();
        final int index = params.getViewLayoutPosition(); // 获取item的位置
        int span = 1;
        int spanIndex = 0;

        // 判断 LayoutParams 是哪一种
        if (params instanceof GridLayoutManager.LayoutParams) {
            span = ((GridLayoutManager.LayoutParams) params).getSpanSize(); // 获取item占了几个空间
            spanIndex = ((GridLayoutManager.LayoutParams) params).getSpanIndex(); // 获取item所在的列
            if (index == 0 || cachedItemCount != itemCount) { // 如果是第一次进来，或者item总数发生了变化
                if (spanCount > 1) {
                    // 计算最后一行的item数量，用于设置底部边距
                    int sum = 0;
                    for (int i = itemCount - spanCount; i < itemCount; i++) {
                        final int cs = ((GridLayoutManager) parent.getLayoutManager())
                                .getSpanSizeLookup().getSpanIndex(i, spanCount);
                        // Counting restarts at each item whose span index is 0, so sum ends as the
                        // number of items from the start of the last row to the end. For 7
                        // single-span items in 3 columns, indexes 4, 5 and 6 sit in columns 1, 2
                        // and 0, so sum ends at 1.
                        sum = cs == 0 ? 1 : sum + 1;
                    }
                    lastRowSpan = sum;
                    if (cachedItemCount != itemCount) { // 如果item总数发生了变化，那么刷新一番
                        cachedItemCount = itemCount;
                        if (index != 0) { // 非第一项时延后刷新所有装饰
                            // Items already laid out got their offsets with the old last-row
                            // count, so every decoration is recomputed once the current layout
                            // pass is over.
                            parent.post(new Runnable() {
                                @Override
                                public void run() {
                                    parent.invalidateItemDecorations();
                                }
                            });
                        }
                    }
                }
            }
        } else if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            // 如果是 StaggeredGridLayoutManager.LayoutParams
            boolean isFullSpan = ((StaggeredGridLayoutManager.LayoutParams) params).isFullSpan();
            span = isFullSpan ? spanCount : 1;
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        }

        // 指定偏移量
        if (span >= 1 && spanIndex >= 0 && span <= spanCount) {

            // 左右边距按所在列分摊间距
            final int left = spacing - spacingPerSpan * spanIndex;
            // Equals (spanIndex + span) * spacingPerSpan. With spacing 30 and 3 columns, columns
            // 0, 1 and 2 get left/right insets of 30/10, 20/20 and 10/30, giving a gap of 30
            // between neighbouring columns.
            final int right = spacingPerSpan + (spanIndex + span - 1) * spacingPerSpan;

            if (spanCount == 1 && index == itemCount - 1) {//没有多列的情况下，最后一项需要底部边距
                outRect.bottom = spacing;
            } else if (index >= itemCount - lastRowSpan && index < itemCount) {//最后一行的每一项需要底部边距
                outRect.bottom = spacing;
            }

            outRect.left = left;
            outRect.right = right;
            outRect.top = spacing;
        }
    }

}
