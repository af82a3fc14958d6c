/*
 * Shows a plain list of strings, one per item_open_source row, with each string as the row's text.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OpenSourceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OpenSourceAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_open_source, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, String data) {
        holder.setText(R.id.tv_name, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never hands
        // one row's holder to a different position.
        return position;
    }

}
