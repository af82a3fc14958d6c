/*
 * Lists dispatchable users as item_dispatch_user_status rows with their name, three work counts, a
 * status badge and a checkbox image that mirrors item.isSelect(). Taps on the selection area and
 * on the detail area go to a DispatchUserStatusListener given through setListener. That listener
 * must be set before any row is tapped. The adapter never changes selection itself.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.DispatchUserStatusDetail;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DispatchUserStatusListAdapter extends BaseQuickAdapter<DispatchUserStatusDetail, BaseViewHolder> {


    public DispatchUserStatusListAdapter(Context context, @Nullable List<DispatchUserStatusDetail> data) {
        super(R.layout.item_dispatch_user_status, data);

    }

    @Override
    public void convert(BaseViewHolder helper, final DispatchUserStatusDetail item) {
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_under_repair_count, item.getUnderRepair() + "");
        helper.setText(R.id.tv_pending_count, item.getPendingRepair() + "");
        helper.setText(R.id.tv_pause_count, item.getPause() + "");
        // Only "idle", "pending" and "busy" set the badge. Any other status, null included, leaves
        // the badge text and background as they were.
        if ("idle".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "空闲");
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_user_status_idle);
        } else if ("pending".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "待工作");
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_user_status_pending);
        } else if ("busy".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "忙碌");
            helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_user_status_busy);
        }

        ImageView imgChecked = helper.getView(R.id.iv_checked);
        // Only the bound value drives the image; nothing here flips it on tap.
        imgChecked.setSelected(item.isSelect());

        RelativeLayout rlSelected = helper.getView(R.id.rl_selected);
        ConstraintLayout clDetail = helper.getView(R.id.cl_detail);

        rlSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so the reported position
                // follows later inserts or removals rather than the position at bind time.
                listener.onSelectClick(item, helper.getAdapterPosition());
            }
        });

        clDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick(item, helper.getAdapterPosition());
            }
        });
    }

    /**
     * Null until setListener is called, and both click handlers call it without a check.
     */
    public DispatchUserStatusListener listener;

    public void setListener(DispatchUserStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two tappable areas of a row. Each receives the bound item and its current
     * adapter position.
     */
    public interface DispatchUserStatusListener {
        void onSelectClick(DispatchUserStatusDetail item, int position);

        void onDetailClick(DispatchUserStatusDetail item, int position);
    }
}
