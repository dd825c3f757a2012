/*
 * Adds a right-hand gap between the items of a horizontal list.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves space (px) after each row but the last. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items, positions 0 to 3 get the gap and position 4, the last, gets none, so the
        // list does not end in empty space.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) outRect.right = space;
    }
}
