/*
 * Shows pause-reason choices as item_maintenance_pause_reason rows, each with a name and a check
 * mark whose selected state mirrors the bean's isSelect flag. A tap on a row's container is passed
 * to the listener set through setListener, along with the bean and its current adapter position.
 * The adapter never changes isSelect itself, so the check mark moves only after the listener
 * updates the beans and the rows are rebound.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MaintenancePauseReasonAdapter extends BaseQuickAdapter<MaintenanceHandleStatusBean, BaseViewHolder> {

    public MaintenancePauseReasonAdapter(Context context, @Nullable List<MaintenanceHandleStatusBean> data) {
        super(R.layout.item_maintenance_pause_reason, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final MaintenanceHandleStatusBean data) {
        holder.setText(R.id.tv_name, data.getHandleName());
        holder.getView(R.id.iv_checked).setSelected(data.isSelect());
        ((RelativeLayout)holder.getView(R.id.rl_selected)).setOnClickListener(new View.OnClickListener() {
            // The position is read at tap time, so it reflects moves since binding and can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            @Override
            public void onClick(View v) {
                //通知父视图选中当前view
                listener.onReasonSelected(data, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Every row's click handler calls this without a null check, so setListener must run before
     * the first tap.
     */
    public OnReasonSelectListener listener;

    /**
     * @param listener 外部传入对象
     */
    public void setListener(OnReasonSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 接口
     */
    public interface OnReasonSelectListener {
        void onReasonSelected(MaintenanceHandleStatusBean bean, int position);
    }
}
