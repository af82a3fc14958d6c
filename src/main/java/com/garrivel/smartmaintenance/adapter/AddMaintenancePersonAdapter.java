/*
 * Binds each maintenance workload entry, a person plus a list of time periods, into a card that
 * hosts its own nested list of AddMaintenanceTimePeriodAdapter rows. The constructor casts the
 * Context to the time-period change listener, so the hosting Context must implement it; that
 * listener is told when a card is deleted. The editable flag, the maintenance id and both limits
 * are copied into each nested adapter on bind, so they must be set before the list binds. The
 * first card is fixed: its person can't be changed or removed.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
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

public class AddMaintenancePersonAdapter extends BaseQuickAdapter<MaintenanceWorkloadBean, BaseViewHolder> {

    public Context context;
    public List<MaintenanceWorkloadBean> workloadList;
    public String maintenanceId;
    public String lowerLimit;
    public String upperLimit;
    public AddMaintenanceTimePeriodAdapter.TimePeriodChangeListener timePeriodListener;
    /**
     * Receives the layout position of a card whose person row was tapped; it is called without a
     * null check, so setPersonListener must run before such a tap.
     */
    public PersonSelectListener personListener;

    /**
     * Starts false, so cards are read-only until setEditable(true) is called and the list rebinds;
     * the value is also handed to every nested adapter.
     */
    public boolean editable = false;

    public AddMaintenancePersonAdapter(Context context, List<MaintenanceWorkloadBean> workloadList) {
        super(R.layout.item_add_maintenance_person, workloadList);
        this.context = context;
        this.workloadList = workloadList;
        this.timePeriodListener = (AddMaintenanceTimePeriodAdapter.TimePeriodChangeListener) context;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    @Override
    public void convert(BaseViewHolder holder, MaintenanceWorkloadBean item) {
        // 设置item数据
        holder.setText(R.id.tv_title_workload, "维修工作量" + (holder.getLayoutPosition() + 1));
        holder.setText(R.id.tv_maintenance_person_value, item.getMaintenance_user_name());

        RelativeLayout rl_maintenance_person = holder.getView(R.id.rl_maintenance_person);
        TextView tv_maintenance_person_value = holder.getView(R.id.tv_maintenance_person_value);

        RelativeLayout addTimePeriodView = holder.getView(R.id.rl_add_time_period);
        TextView deletePersonTitle = holder.getView(R.id.tv_title_delete);
        ImageView iv_right_arrow = holder.getView(R.id.iv_maintenance_person_arrow);
        TextView tv_maintenance_person_star = holder.getView(R.id.tv_maintenance_person_star);

        // 设置时间段
        List<TimeInfoBean> timeList = item.getTime_list();
        RecyclerView recyclerView = holder.getView(R.id.rv_time_period);
        // A fresh nested adapter is built on every bind over the bean's own time list, so periods
        // added or removed there change the bean directly.
        AddMaintenanceTimePeriodAdapter timePeriodAdapter = new AddMaintenanceTimePeriodAdapter(context, timeList);
        recyclerView.setAdapter(timePeriodAdapter);
        timePeriodAdapter.setEditable(editable);
        timePeriodAdapter.setLowerLimit(lowerLimit);
        timePeriodAdapter.setUpperLimit(upperLimit);
        timePeriodAdapter.setMaintenanceId(maintenanceId);
        // Only the first card passes false, and the nested adapter applies that lock only to its
        // own first row.
        if (holder.getLayoutPosition() == 0) {
            // 首个条目的起始时间不可编辑
            timePeriodAdapter.setStartTimeEditable(false);
        } else {
            timePeriodAdapter.setStartTimeEditable(true);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Appends an empty period at the end; its times are blank, so no duration request is sent
        // for it until both ends are picked.
        addTimePeriodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeInfoBean timeInfo = new TimeInfoBean();
                int position = timeList.size();
                timeList.add(position, timeInfo);
                timePeriodAdapter.notifyItemInserted(position);
            }
        });

        deletePersonTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it names the card's current slot; the full
                // refresh afterwards renumbers the titles and moves the first-card rules to
                // whichever card is now first.
                workloadList.remove(holder.getLayoutPosition());
                notifyItemRemoved(holder.getLayoutPosition());
                notifyDataSetChanged();
                timePeriodListener.onTimePeriodChanged();
            }
        });

        rl_maintenance_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personListener.onPersonSelected(holder.getLayoutPosition());
            }
        });

        // Listeners are attached above and stripped here, so this block must stay after them;
        // removing the person row's listener is what keeps the first card's person fixed.
        if (holder.getLayoutPosition() == 0) {
            // 首个条目不可删除和更换维护人员，但是可以添加时间段
            deletePersonTitle.setVisibility(View.GONE);
            iv_right_arrow.setVisibility(View.GONE);
            tv_maintenance_person_star.setVisibility(View.GONE);

            rl_maintenance_person.setClickable(false);
            rl_maintenance_person.setOnClickListener(null);
        } else {
            deletePersonTitle.setVisibility(View.VISIBLE);
            iv_right_arrow.setVisibility(View.VISIBLE);
            tv_maintenance_person_star.setVisibility(View.VISIBLE);
        }

        // Read-only mode removes the add, delete and person click handlers and the required star,
        // whatever the position.
        if (!editable) {
            addTimePeriodView.setClickable(false);
            addTimePeriodView.setOnClickListener(null);

            deletePersonTitle.setClickable(false);
            deletePersonTitle.setOnClickListener(null);


            rl_maintenance_person.setClickable(false);
            rl_maintenance_person.setOnClickListener(null);
            tv_maintenance_person_star.setVisibility(View.GONE);
        }

    }

    public interface PersonSelectListener{
        void onPersonSelected(int position);
    }

    public void setPersonListener(PersonSelectListener personListener){
        this.personListener = personListener;
    }
}
