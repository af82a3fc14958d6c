package app.shared.core.widget.recyclerview.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers for adapters made by ExpandableItemManager.
 */
public class AdapterUtils {

    /** An adapter that follows another one until released. */
    public interface Releasable {
        void release();
    }

    /** Stops an adapter made by ExpandableItemManager from following the adapter it wraps. */
    public static void releaseAll(RecyclerView.Adapter<?> adapter) {
        if (adapter instanceof Releasable) {
            ((Releasable) adapter).release();
        }
    }
}
