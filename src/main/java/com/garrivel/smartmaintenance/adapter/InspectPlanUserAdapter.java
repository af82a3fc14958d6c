/*
 * Lists operators in item_inspect_project_list with a check icon driven by each bean's selected
 * flag, and supports paging through LoadMoreModule. The list given to the constructor is also kept
 * in operators, so selectAllButFirst changes the same beans the adapter displays. That method does
 * not notify the adapter, so callers must refresh the view themselves afterwards.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.OperatorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InspectPlanUserAdapter extends BaseQuickAdapter<OperatorBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Holds the constructor's list, which selectAllButFirst reads and changes.
     */
    public List<OperatorBean> operators;

    public InspectPlanUserAdapter(Context context, @Nullable List<OperatorBean> list) {
        super(R.layout.item_inspect_project_list, list);
        this.operators = list;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OperatorBean operatorBean) {
        // An operator with an empty user name is drawn as '全部' (all).
        baseViewHolder.setText(R.id.tv_name, TextUtils.isEmpty(operatorBean.getUser_name()) ? "全部" : operatorBean.getUser_name());
        baseViewHolder.getView(R.id.iv_checked).setSelected(operatorBean.isSelected());
    }

    // Index 0 is the "all" entry; selects and returns every other item.
    public Collection<? extends OperatorBean> selectAllButFirst() {
        ArrayList arrayList = new ArrayList();
        List<OperatorBean> list = this.operators;
        // With zero or one entry there is nothing past the 'all' row, so an empty list comes back;
        // for example, three operators yield entries 1 and 2, both marked selected.
        if (list != null && list.size() > 1) {
            for (int i = 1; i < this.operators.size(); i++) {
                this.operators.get(i).setSelected(true);
                arrayList.add(this.operators.get(i));
            }
        }
        return arrayList;
    }
}
