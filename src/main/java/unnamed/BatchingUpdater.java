/*
 * Coalesces list updates before handing them to a wrapped ListUpdateCallback. One insert, remove
 * or change run is held in the public type, position, count and payload fields. Each callback
 * either extends that run or flushes it through dispatchPending and starts another, while moves
 * pass straight through. Callers must call dispatchPending after the last update, or the final run
 * never reaches the wrapped callback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListUpdateCallback;

// Merges consecutive overlapping updates of the same kind and forwards them to the wrapped listener
public class BatchingUpdater implements ListUpdateCallback {

    private static final int NONE = 0;
    private static final int REMOVE = 1;
    private static final int INSERT = 2;
    private static final int CHANGE = 3;

    public final ListUpdateCallback wrapped;

    public int type = 0;
    public int position = -1;
    public int count = -1;
    public Object payload = null;

    public BatchingUpdater(@NonNull ListUpdateCallback wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onInserted(int position, int count) {
        // Merges when the new insert starts inside the run or just after it: pending 5 count 2
        // plus an insert at 7 count 3 gives 5 count 5.
        if (this.type == INSERT && position >= this.position && position <= this.position + this.count) {
            this.count += count;
            this.position = Math.min(position, this.position);
            return;
        }

        dispatchPending();
        this.position = position;
        this.count = count;
        this.type = INSERT;
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Flushes first so the held run reaches the wrapped callback before the move.
        dispatchPending();
        wrapped.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        // Needs overlapping or touching ranges and the same payload object: pending 4 count 3 plus
        // 6 count 4 gives 4 count 6.
        if (this.type == CHANGE && ((position <= this.position + this.count && position + count >= this.position)
                        && this.payload == payload)) {
            int oldEnd = this.position + this.count;
            this.position = Math.min(position, this.position);
            this.count = Math.max(oldEnd, position + count) - this.position;
            return;
        }

        dispatchPending();
        this.position = position;
        this.count = count;
        this.payload = payload;
        this.type = CHANGE;
    }

    @Override
    public void onRemoved(int position, int count) {
        // Pending 5 count 2 plus a remove at 3 count 2 gives 3 count 4.
        if (this.type == REMOVE && this.position >= position && this.position <= position + count) {
            this.count += count;
            this.position = Math.min(position, this.position);
            return;
        }

        dispatchPending();
        this.position = position;
        this.count = count;
        this.type = REMOVE;
    }

    public void dispatchPending() {
        if (type == NONE)  return;

        switch (type) {
            case REMOVE:
                wrapped.onRemoved(position, count);
                break;

            case INSERT:
                wrapped.onInserted(position, count);
                break;

            case CHANGE:
                wrapped.onChanged(position, count, payload);
                break;
        }

        this.payload = null;
        this.type = NONE;
    }

}
