/*
 * Reserves space for dividers in a grid filled row by row, numColumns per row, with cells in
 * adapter order, and then draws them. getItemOffsets reserves each divider's intrinsic width on a
 * cell's right or its intrinsic height on a cell's bottom. onDraw paints the dividers into that
 * same space next to each visible child, so both methods must apply the same last-column and
 * last-row tests.
 */
package studio.divider.grid.item.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines between the cells of a grid with numColumns columns: the horizontal divider under
 * every row but the last, the vertical divider right of every column but the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable horizontalDivider;
    public final Drawable verticalDivider;
    public final int numColumns;

    public DividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int numColumns) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.numColumns = numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Children being removed or not yet bound report -1 and get no offset.
        if (position < 0) {
            return;
        }
        // Example with 3 columns: positions 2, 5 and 8 end their rows and get no right gap.
        if (position % numColumns != numColumns - 1) {
            outRect.right = verticalDivider.getIntrinsicWidth();
        }
        // Rows are compared by integer division: with 3 columns and 7 items the last row is 6 / 3
        // = 2, so position 6 stays flush while 0 to 5 get a bottom gap.
        if (position / numColumns != (count - 1) / numColumns) {
            outRect.bottom = horizontalDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            if (position % numColumns != numColumns - 1) {
                // The divider starts at the child's right edge, inside the offset reserved above,
                // and spans the child's height.
                int left = child.getRight();
                verticalDivider.setBounds(left, child.getTop(), left + verticalDivider.getIntrinsicWidth(), child.getBottom());
                verticalDivider.draw(canvas);
            }
            if (position / numColumns != (count - 1) / numColumns) {
                int top = child.getBottom();
                horizontalDivider.setBounds(child.getLeft(), top, child.getRight(), top + horizontalDivider.getIntrinsicHeight());
                horizontalDivider.draw(canvas);
            }
        }
    }
}
