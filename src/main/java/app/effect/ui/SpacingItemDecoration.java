package app.effect.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that gives every RecyclerView item the same padding on all four sides.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Neither argument is stored or used. The spacing stays fixed whatever values are passed.
     */
    public SpacingItemDecoration(int spacing, boolean includeEdge) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Resetting all four sides first ensures no offsets carry over from a reused Rect. Each
        // side then ends up at 10 px.
        outRect.set(0, 0, 0, 0);
        outRect.bottom = 10;
        outRect.right = 10;
        outRect.left = 10;
        outRect.top = 10;
    }
}
