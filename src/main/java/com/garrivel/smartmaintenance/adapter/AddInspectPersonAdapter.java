/*
 * Shows inspection workload entries, each with a person, a remark and a nested list of time
 * periods rendered by AddInspectTimePeriodAdapter. The editable flag and the min and max times
 * must be set before binding, because convert copies them into a new child adapter on every bind.
 * The first row is fixed: its person can't be picked, it has no delete, and the start of its first
 * period is locked. Deleting a workload notifies the hosting Context, which must implement
 * TimePeriodListener; picking a person goes to PersonClickListener.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.MaintenanceWorkloadBean;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AddInspectPersonAdapter extends BaseQuickAdapter<MaintenanceWorkloadBean, BaseViewHolder> {
    public Context context;
    private AddInspectTimePeriodAdapter.TimePeriodListener timePeriodListener;
    private PersonClickListener positionListener;
    private List<MaintenanceWorkloadBean> list;
    private boolean editable = false;
    private String minTime;
    private String maxTime;

    public AddInspectPersonAdapter(Context context, List<MaintenanceWorkloadBean> list) {
        super(R.layout.item_add_inspect_person, list);
        this.context = context;
        this.list = list;
        // The Context is cast to the listener, so a Context that doesn't implement
        // TimePeriodListener throws ClassCastException here.
        timePeriodListener = (AddInspectTimePeriodAdapter.TimePeriodListener) context;
    }

    public void setPositionListener(PersonClickListener positionListener) {
        this.positionListener = positionListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MaintenanceWorkloadBean item) {
        // The title uses the 1-based layout position, e.g. position 1 shows 点检工作量2.
        helper.setText(R.id.tv_title_workload, "点检工作量" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_maintenance_person_value, item.getInspect_user_name());
        final RelativeLayout rlMaintenancePerson = helper.getView(R.id.rl_maintenance_person);
        final TextView etRemark = helper.getView(R.id.et_remark);
        final RelativeLayout rlAddTimePeriod = helper.getView(R.id.rl_add_time_period);
        TextView tvWorkloadDelete = helper.getView(R.id.tv_title_delete);
        ImageView ivArrow = helper.getView(R.id.iv_maintenance_person_arrow);
        TextView tvMaintenanceStar = helper.getView(R.id.tv_maintenance_person_star);

        etRemark.setText(item.getRemark());

        final List<TimeInfoBean> time_list = item.getTime_list();
        RecyclerView recyclerView = helper.getView(R.id.rv_time_period);
        // The child adapter shares the bean's own time list, so periods added or deleted inside it
        // change the workload directly.
        final AddInspectTimePeriodAdapter adapter = new AddInspectTimePeriodAdapter(context, time_list);
        recyclerView.setAdapter(adapter);
        adapter.setEditable(editable);
        adapter.setMinTime(minTime);
        adapter.setMaxTime(maxTime);
        // Only the first workload locks the start time of its first period.
        if (helper.getLayoutPosition() == 0)
            adapter.setFirstEditable(false);
        else
            adapter.setFirstEditable(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        rlAddTimePeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeInfoBean bean = new TimeInfoBean();
                // Appending at the end and notifying only that index plays the insert animation
                // without rebinding the existing periods.
                int index = time_list.size();
                time_list.add(index, bean);
                adapter.notifyItemInserted(index);/*刷新加入动画*/
            }
        });

        tvWorkloadDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(helper.getLayoutPosition());
                notifyItemRemoved(helper.getLayoutPosition());
                // The full refresh rebinds every row, so titles are renumbered and the first-row
                // rules move to whichever workload is now at position 0.
                notifyDataSetChanged();
                // Tells the host that the set of periods changed, since a whole workload's periods
                // were removed.
                timePeriodListener.onTimePeriodChanged();
            }
        });

        rlMaintenancePerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionListener.onPersonClick(helper.getLayoutPosition());
            }
        });

        // As the user types, the remark is written into the workload at the row's current adapter
        // position.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(helper.getAdapterPosition()).setRemark(s.toString());
            }
        });

        // The first workload can't be deleted or re-assigned, so the person click set above is
        // removed again here.
        if (helper.getLayoutPosition() == 0) {
            tvWorkloadDelete.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            tvMaintenanceStar.setVisibility(View.GONE);
            rlMaintenancePerson.setClickable(false);
            rlMaintenancePerson.setOnClickListener(null);
        } else {
            tvWorkloadDelete.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
            tvMaintenanceStar.setVisibility(View.VISIBLE);
        }

        // In read-only mode every way to edit the row is removed: remark input, adding periods,
        // deleting, and person picking.
        if (!editable) {//不可编辑
            etRemark.setEnabled(false);
            etRemark.setHint("");
            rlAddTimePeriod.setClickable(false);
            rlAddTimePeriod.setOnClickListener(null);
            rlAddTimePeriod.setVisibility(View.GONE);
            tvWorkloadDelete.setTextColor(context.getResources().getColor(R.color.color_999999));
            tvWorkloadDelete.setClickable(false);
            tvWorkloadDelete.setOnClickListener(null);
            rlMaintenancePerson.setClickable(false);
            rlMaintenancePerson.setOnClickListener(null);
            tvMaintenanceStar.setVisibility(View.GONE);
        }
    }

    /**
     * This takes effect when rows are next bound; child adapters already created keep the old
     * value until then.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public interface PersonClickListener {
        void onPersonClick(int position);
    }

}
