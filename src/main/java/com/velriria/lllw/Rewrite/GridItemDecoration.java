/*
 * A Builder reads the dimension and colour resources into pixels and a paint. getItemOffsets
 * reserves a strip to the right of each cell and one below it, and onDraw fills those same strips.
 * Both methods use lastRow for the bottom strip, so the painted area matches the reserved space.
 */
package com.velriria.lllw.Rewrite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid dividers: a horizontal span right of each cell and a vertical span below it, drawn in one
 * colour; the last row gets no line below unless showLastLine.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpan, verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder b) {
        horizontalSpan = b.horizontalSpan;
        verticalSpan = b.verticalSpan;
        showLastLine = b.showLastLine;
        paint.setColor(b.color);
    }

    private boolean lastRow(RecyclerView parent, View view) {
        int spans = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int pos = parent.getChildAdapterPosition(view);
        // For example, with 3 spans and 7 items the last row index is (7-1)/3 = 2, so position 6
        // is in the last row and position 5 (row 1) is not. A manager that is not a grid counts as
        // one column, so only the final item is in the last row.
        return pos / spans == (count - 1) / spans;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The right offset is always applied, including in the last column.
        outRect.set(0, 0, horizontalSpan, !showLastLine && lastRow(parent, view) ? 0 : verticalSpan);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            c.drawRect(v.getRight(), v.getTop(), v.getRight() + horizontalSpan, v.getBottom(), paint);
            if (showLastLine || !lastRow(parent, v)) {
                // The bottom strip runs horizontalSpan past the cell's right edge, so it fills the
                // corner where it meets the vertical strip.
                c.drawRect(v.getLeft(), v.getBottom(), v.getRight() + horizontalSpan, v.getBottom() + verticalSpan, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int horizontalSpan, verticalSpan, color;
        /**
         * Spans and colour left unset stay 0: no space is reserved, and colour 0 is fully
         * transparent.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(@DimenRes int id) {
            // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a non-zero
            // size.
            horizontalSpan = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public Builder setVerticalSpan(@DimenRes int id) {
            verticalSpan = context.getResources().getDimensionPixelSize(id);
            return this;
        }

        public Builder setColorResource(@ColorRes int id) {
            color = ContextCompat.getColor(context, id);
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            showLastLine = show;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
