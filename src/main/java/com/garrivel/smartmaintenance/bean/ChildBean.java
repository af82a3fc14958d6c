/*
 * Holds an id, rank and word that never change, plus a selection flag that can. It is shaped for
 * SortedListAdapter: items match by id and count as unchanged when rank and word are equal.
 */
package com.garrivel.smartmaintenance.bean;

import androidx.annotation.NonNull;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

public class ChildBean implements SortedListAdapter.ViewModel {
    public final long mId;
    public final int mRank;
    public final String mWord;
    public boolean isSelected = false;


    public ChildBean(long id, int rank, String word) {
        mId = id;
        mRank = rank;
        mWord = word;
    }

    public long getId() {
        return mId;
    }

    public int getRank() {
        return mRank;
    }

    public String getWord() {
        return mWord;
    }

    @Override
    public <T> boolean isSameModelAs(@NonNull T item) {
        // Identity rests on the id alone; rank and word can differ without making it a different
        // item.
        return item instanceof ChildBean && ((ChildBean) item).mId == mId;
    }

    @Override
    public <T> boolean isContentTheSameAs(@NonNull T item) {
        if (!(item instanceof ChildBean)) {
            return false;
        }
        final ChildBean result = (ChildBean) item;

        if (this.mRank != result.mRank) {
            return false;
        }

        // Compares words with nulls allowed: two null words are equal, and a null against a
        // non-null is not.
        return this.mWord != null ? this.mWord.equals(result.mWord) : result.mWord == null;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
