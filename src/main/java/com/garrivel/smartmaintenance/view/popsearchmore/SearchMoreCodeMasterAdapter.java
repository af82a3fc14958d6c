/*
 * Binds code-master entries to rows whose text view shows the label and a selected state, and
 * flips a per-position flag on each tap, reporting the whole flag array to a listener.
 */
package com.garrivel.smartmaintenance.view.popsearchmore;

import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class SearchMoreCodeMasterAdapter extends BaseQuickAdapter<CodeMasterDetailBean, BaseViewHolder> {

    /**
     * Indexed by adapter position; read to set the text view's selected state and flipped in place
     * by clicks.
     */
    private Boolean[] selected;
    private CodeMasterSelectListener listener;

    protected SearchMoreCodeMasterAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, CodeMasterDetailBean item) {
        int position = helper.getAdapterPosition();
        TextView view = helper.getView(R.id.tv_item);
        view.setText(item.getLabel());
        view.setSelected(selected[position]);
        // The click flips the flag for the position captured at bind time and passes that same
        // array, so the listener sees the change.
        view.setOnClickListener(v -> {
            selected[position] = !selected[position];
            if (listener != null) listener.onItemSelected(selected, position, item);
        });
    }

    public interface CodeMasterSelectListener {
        void onItemSelected(Boolean[] selected, int position, CodeMasterDetailBean item);
    }

}
