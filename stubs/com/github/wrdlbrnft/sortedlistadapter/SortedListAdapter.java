// Stand-in for SortedListAdapter's com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter (no Maven
// registry serves it): a RecyclerView adapter over an androidx SortedList ordered by a comparator,
// matching items through ViewModel.isSameModelAs / isContentTheSameAs, fed through edit().
package com.github.wrdlbrnft.sortedlistadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class SortedListAdapter<T extends SortedListAdapter.ViewModel>
        extends RecyclerView.Adapter<SortedListAdapter.ViewHolder<? extends T>> {

    public interface ViewModel {
        <T> boolean isSameModelAs(@NonNull T item);

        <T> boolean isContentTheSameAs(@NonNull T item);
    }

    public abstract static class ViewHolder<T extends ViewModel> extends RecyclerView.ViewHolder {
        private T mCurrentItem;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public final void bind(T item) {
            mCurrentItem = item;
            performBind(item);
        }

        public final T getCurrentItem() {
            return mCurrentItem;
        }

        protected abstract void performBind(@NonNull T item);
    }

    public interface Editor<T> {
        Editor<T> add(@NonNull T item);

        Editor<T> add(@NonNull Collection<T> items);

        Editor<T> remove(@NonNull T item);

        Editor<T> replaceAll(@NonNull Collection<T> items);

        Editor<T> removeAll();

        void commit();
    }

    private final LayoutInflater mInflater;
    private final SortedList<T> mSortedList;

    public SortedListAdapter(@NonNull Context context, @NonNull Class<T> itemClass, @NonNull final Comparator<T> comparator) {
        mInflater = LayoutInflater.from(context);
        mSortedList = new SortedList<>(itemClass, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T a, T b) {
                return comparator.compare(a, b);
            }

            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                return oldItem.isContentTheSameAs(newItem);
            }

            @Override
            public boolean areItemsTheSame(T item1, T item2) {
                return item1.isSameModelAs(item2);
            }
        });
    }

    @NonNull
    protected abstract ViewHolder<? extends T> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType);

    @NonNull
    @Override
    public final ViewHolder<? extends T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(mInflater, parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull ViewHolder<? extends T> holder, int position) {
        ((ViewHolder<T>) holder).bind(mSortedList.get(position));
    }

    @Override
    public int getItemCount() {
        return mSortedList.size();
    }

    public T getItem(int position) {
        return mSortedList.get(position);
    }

    public Editor<T> edit() {
        return new Editor<T>() {
            private final List<Runnable> actions = new ArrayList<>();

            @Override
            public Editor<T> add(@NonNull T item) {
                actions.add(() -> mSortedList.add(item));
                return this;
            }

            @Override
            public Editor<T> add(@NonNull Collection<T> items) {
                actions.add(() -> mSortedList.addAll(items));
                return this;
            }

            @Override
            public Editor<T> remove(@NonNull T item) {
                actions.add(() -> mSortedList.remove(item));
                return this;
            }

            @Override
            public Editor<T> replaceAll(@NonNull Collection<T> items) {
                actions.add(() -> mSortedList.replaceAll(items));
                return this;
            }

            @Override
            public Editor<T> removeAll() {
                actions.add(mSortedList::clear);
                return this;
            }

            // All queued actions run at once, on the calling thread, inside one batched update of
            // the SortedList, so rows and adapter notifications have changed before commit
            // returns. The library's own editor works out its changes on a background thread and
            // applies them later.
            @Override
            public void commit() {
                mSortedList.beginBatchedUpdates();
                for (Runnable action : actions) {
                    action.run();
                }
                mSortedList.endBatchedUpdates();
                actions.clear();
            }
        };
    }
}
