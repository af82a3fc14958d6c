/*
 * Shows completed inspection tasks as item_inspect_approve rows. Each bind joins the device ids
 * and inspection item names into single lines and colors the result text. It then sets up either a
 * checkbox area (select mode) or approve and refuse buttons (normal mode). Button taps go to an
 * InspectApproveListener held in a public field that callers must assign first. selectMode is read
 * at bind time, so rows change only after they are rebound.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectDetailForList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * description ：点检列表的item项
 */
public class InspectApproveAdapter extends BaseQuickAdapter<InspectDetailForList, BaseViewHolder> implements
        LoadMoreModule {

    public Context context;
    /**
     * Read on every bind. After changing it, the adapter must be refreshed (for example with
     * notifyDataSetChanged) for visible rows to switch between checkbox and buttons.
     */
    public boolean selectMode;

    public InspectApproveAdapter(Context context, List<InspectDetailForList> list) {
        super(R.layout.item_inspect_approve, list);
        this.context = context;
        this.selectMode = false;
    }

    @Override
    public void convert(BaseViewHolder helper, final InspectDetailForList item) {

        //点检计划ID
        helper.setText(R.id.tv_item_order_num, item.getInspect_id());
        //点检计划名称
        helper.setText(R.id.tv_item_name, item.getInspect_plan_name());

        //点检设备
        List<String> deviceIds = item.getDevice_id();
        // Joins the ids with "、", e.g. ["A", "B", "C"] gives "A、B、C". A null or empty list skips
        // setText entirely.
        String idsStr = "";
        if (deviceIds != null && deviceIds.size() > 0) {
            for (int i = 0; i < deviceIds.size(); i++) {
                if (i == deviceIds.size() - 1) {
                    idsStr += deviceIds.get(i);
                } else {
                    idsStr += deviceIds.get(i) + "、";
                }
            }
            helper.setText(R.id.tv_item_id, idsStr);
        }

        //点检项
        List<String> stringList = item.getInspect_project_name();
        // Same join as for the device ids, applied to the inspection item names.
        String projects = "";
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                if (i == stringList.size() - 1) {
                    projects += stringList.get(i);
                } else {
                    projects += stringList.get(i) + "、";
                }
            }
            helper.setText(R.id.tv_project, projects);
        }

        //点检代办人
        helper.setText(R.id.tv_user, item.getPlan_user_name());

        //点检完成时间
        helper.setText(R.id.tv_time, "点检完成时间：" + item.getSys_update_time());

        helper.setText(R.id.tv_item_result, item.getInspect_result());

        //OK：通过 NG：不通过
        if (!TextUtils.isEmpty(item.getInspect_result())) {
            // "OK" is matched with contains, so any result holding it turns green, while "NG" must
            // match exactly to turn red. Any other result keeps the view's existing color.
            if (item.getInspect_result().contains("OK")) {
                helper.setTextColor(R.id.tv_item_result, context.getResources().getColor(R.color.color_009F30));
            } else if ("NG".equals(item.getInspect_result())) {
                helper.setTextColor(R.id.tv_item_result, context.getResources().getColor(R.color.color_FF4D4D));
            }
        }

        TextView tvApprove = helper.getView(R.id.tv_approve);
        TextView tvRefuse = helper.getView(R.id.tv_refuse);
        LinearLayout llApprove = helper.getView(R.id.ll_approve_check_box);
        CheckBox checkBox = helper.getView(R.id.cb_approve);
        // Selection is shown through the view's selected state, not its checked state.
        if (item.isSelected()) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }

        // In select mode neither approve nor refuse is clickable
        View.OnClickListener refuseListener;
        // Both branches assign the approve handler and the refuse handler, so a recycled row never
        // keeps a handler from the other mode.
        if (selectMode) {
            llApprove.setVisibility(View.VISIBLE);
            refuseListener = null;
            tvApprove.setOnClickListener(null);
        } else {
            llApprove.setVisibility(View.GONE);
            tvApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onApproveClick(item);
                }
            });
            refuseListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRefuseClick(item);
                }
            };
        }


        // Set after the branch so a single call covers both modes. Passing null also removes any
        // earlier handler.
        tvRefuse.setOnClickListener(refuseListener);
    }

    /**
     * Null until assigned, and the approve and refuse handlers call it without a check.
     */
    public InspectApproveListener listener;

    /**
     * Receives the bound item when its approve or refuse button is tapped outside select mode.
     */
    public interface InspectApproveListener {
        void onApproveClick(InspectDetailForList item);

        void onRefuseClick(InspectDetailForList item);
    }
}
