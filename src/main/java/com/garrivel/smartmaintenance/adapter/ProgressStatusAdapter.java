/*
 * Binds progress entries as rows of a vertical status timeline, each showing a status name, the
 * operator and a minute-precision time. A row's dot icon, connector line and name color depend on
 * its position and on the size of getData(), so they are worked out again on every bind. The
 * public context field must be assigned before any row is bound, because each bind reads strings
 * and colors through it.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.ProgressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util2.DateUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.Collection;

public class ProgressStatusAdapter extends BaseQuickAdapter<ProgressBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * Used for string and color lookups in convert; nothing in this class assigns it.
     */
    public Context context;

    protected ProgressStatusAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, ProgressBean item) {
        TextView tv_status_name = helper.getView(R.id.tv_status_name);
        helper.setText(R.id.tv_operator, context.getString(R.string.operator) + item.getOperator());
        helper.setText(R.id.tv_time, context.getString(R.string.time) + DateUtils.formatMinute(item.getTime()));
        ImageView iv_status = helper.getView(R.id.iv_status);
        ImageView iv_vertical_line = helper.getView(R.id.iv_vertical_line);
        // There are three cases. A single entry gets the highlighted dot, no line and the
        // highlight color. With more entries, the last row gets a plain dot and no line, the first
        // row a highlighted dot with the line, and each other row a plain dot with the line. For
        // three entries: position 0 is highlighted with a line, 1 is plain with a line, and 2 is
        // plain without a line.
        if (getData() != null && getData().size() > 0) {
            if (getData().size() == 1) {
                iv_status.setImageResource(R.drawable.ic_oval_highlight);
                iv_status.setVisibility(View.VISIBLE);
                iv_vertical_line.setVisibility(View.GONE);
                tv_status_name.setTextColor(ContextCompat.getColor(context, R.color.tab_selected));
            } else {
                if ((getData().size() - 1) == helper.getAdapterPosition()) {
                    iv_status.setImageResource(R.drawable.ic_oval);
                    iv_status.setVisibility(View.VISIBLE);
                    iv_vertical_line.setVisibility(View.GONE);
                    tv_status_name.setTextColor(ContextCompat.getColor(context, R.color.dark_text));
                } else {
                    if (helper.getAdapterPosition() == 0) {
                        iv_status.setImageResource(R.drawable.ic_oval_highlight);
                        iv_status.setVisibility(View.VISIBLE);
                        iv_vertical_line.setVisibility(View.VISIBLE);
                        tv_status_name.setTextColor(ContextCompat.getColor(context, R.color.tab_selected));
                    } else {
                        iv_status.setImageResource(R.drawable.ic_oval);
                        iv_status.setVisibility(View.VISIBLE);
                        iv_vertical_line.setVisibility(View.VISIBLE);
                        tv_status_name.setTextColor(ContextCompat.getColor(context, R.color.dark_text));
                    }
                }
            }
        }
        // This runs after the branches, so the name is set whichever case applied.
        tv_status_name.setText(item.getProgressStatus());
    }

    @Override
    public void setList(Collection<? extends ProgressBean> newData) {
        ArrayList<? extends ProgressBean> arr = (ArrayList<? extends ProgressBean>) newData;
        super.setList(newData);
    }

}
