/*
 * Draws group headers for a RecyclerView whose groups start at the adapter positions keyed in
 * groupMap, and uses each group's toString as the header text. getItemOffsets reserves
 * headerHeight above every group-start item and a divider below other items. onDraw paints a
 * header into each reserved gap. onDrawOver paints a pinned header for the group of the first
 * visible item and pushes it up as the next group arrives. The layout manager must be a
 * LinearLayoutManager.
 */
package com.jaldezo.zsxuebang.app.course;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration<Group, Child> extends RecyclerView.ItemDecoration {

    /**
     * Distance from a header's top to the text baseline; it is recomputed when the text size or
     * the header height changes, since it depends on both.
     */
    protected float textBaseline;
    protected boolean centered;
    protected Paint backgroundPaint;
    protected Paint textPaint;
    protected int headerHeight;
    protected int dividerHeight;
    /**
     * Keys are adapter positions that begin a group; values supply the header text.
     */
    protected @SuppressLint("UseSparseArrays") Map<Integer, Group> groupMap = new HashMap<>();
    protected int textLeft;

    public StickyHeaderDecoration() {
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xfff5f7f8);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(0xff353535);
        textPaint.setAntiAlias(true);
    }

    /**
     * Returns half the text's bound width, so width / 2 minus this value puts the text's middle at
     * the list's middle.
     */
    protected float measureTextWidth(String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width() / 2;
    }

    // Walks back to the nearest position that starts a group.
    protected Group getGroupAt(int position) {
        // With keys 0 and 5, position 3 resolves to the group at 0; null comes back when no key
        // lies at or before the position.
        for (int i = position; i >= 0; i--) {
            if (groupMap.containsKey(i))
                return groupMap.get(i);
        }
        return null;
    }

    public void setStickyHeaderEnabled(boolean sticky) {


    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the text vertically in the current headerHeight; height 40 with top -20, bottom
        // 5 and descent 4 gives 20 - 4 + 12.5 = 28.5.
        textBaseline = headerHeight / 2 - fm.descent + (fm.bottom - fm.top) / 2;
    }

    public void setTextLeft(int left, int padding) {
        textLeft = left;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHeaders(c, parent);
    }

    protected void getHeaderOffsets(Rect outRect, View view, RecyclerView recyclerView, int adapterPosition) {
        // A group-start item gets headerHeight of space above it; an item gets dividerHeight below
        // it unless the next position starts a group. With keys 0 and 3, position 2 gets no bottom
        // gap and position 3 gets a top gap.
        if (groupMap.containsKey(adapterPosition))
            outRect.set(0, headerHeight, 0, groupMap.containsKey(adapterPosition + 1) ? 0 : dividerHeight);
        else {
            outRect.set(0, 0, 0, groupMap.containsKey(adapterPosition + 1) ? 0 : dividerHeight);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int adapterPosition = parent.getChildViewHolder(view).getAdapterPosition();
        getHeaderOffsets(outRect, view, parent, adapterPosition);
    }

    public void setHeaderBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        drawStickyHeader(c, parent);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    protected void drawHeaders(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewAdapterPosition();

            if (!groupMap.containsKey(position))
                continue;

            // The header fills the gap reserved by getHeaderOffsets and ends at the item's top
            // minus its top margin.
            int bottom = view.getTop() - params.topMargin;
            int top = bottom - headerHeight;
            c.drawRect(left, top, right, top + headerHeight, backgroundPaint);
            String group = groupMap.get(params.getViewAdapterPosition()).toString();
            c.drawText(group, centered ? parent.getMeasuredWidth() / 2 - measureTextWidth(group) : textLeft, top + textBaseline, textPaint);
        }
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textBaseline = headerHeight / 2 - fm.descent + (fm.bottom - fm.top) / 2F;
    }

    protected void drawStickyHeader(Canvas c, RecyclerView parent) {

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int topChildPosition = layoutManager.findFirstVisibleItemPosition();

        // Nothing is pinned when no item is visible or when the first visible item comes before
        // every group.
        if (topChildPosition == RecyclerView.NO_POSITION)
            return;

        Group currentGroup = getGroupAt(topChildPosition);
        if (currentGroup == null)
            return;
        String currentHeader = currentGroup.toString();

        if (TextUtils.isEmpty(currentHeader))
            return;

        boolean hasNewHeader = false;
        int translateY = 0;

        Group nextGroup = getGroupAt(topChildPosition + 1);
        // getGroupAt(top + 1) differs from the current group only when the next position starts a
        // new group, which is the only case where pushing can be needed.
        if (nextGroup != null && !currentGroup.equals(nextGroup)) {
            View topChild = parent.findViewHolderForAdapterPosition(topChildPosition).itemView;
            // Push the sticky header up while the next group's header scrolls in.
            if (topChild.getTop() + topChild.getMeasuredHeight() < headerHeight) {
                c.save();
                hasNewHeader = true;
                // With headerHeight 40 and a top child at -30 with height 50, the child ends at
                // 20, so the header shifts by -20 and only its lower half shows above the incoming
                // header.
                translateY = topChild.getTop() + topChild.getMeasuredHeight() - headerHeight;
                c.translate(0, translateY);
            }
        }

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int top = parent.getPaddingTop();
        int bottom = top + headerHeight;

        c.drawRect(left, top, right, bottom, backgroundPaint);

        c.drawText(currentHeader, centered ? parent.getMeasuredWidth() / 2 - measureTextWidth(currentHeader) : textLeft, top + textBaseline, textPaint);

        if (hasNewHeader) {
            c.restore();
        }
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }
}
