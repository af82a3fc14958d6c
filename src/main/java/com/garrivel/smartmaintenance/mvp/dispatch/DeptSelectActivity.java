/*
 * Lets the user pick departments from a three-level tree shown in three lists, and returns the
 * chosen department values as a string array. onCreate asks DeptListQuery for the tree.
 * onDeptListResult copies the DeptBean tree into CodeMasterDetailBean nodes, marks the values
 * passed in through the DEPT_SELECTED_LIST extra, and refreshes the first list. Clicking a node
 * with children fills the next list with them; clicking a node without children toggles it, and
 * each handler then sets a shown ancestor's flag to whether any node in the shown child list is
 * selected. Submit gathers the selected leaves into the same extra and finishes.
 */
package com.garrivel.smartmaintenance.mvp.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.DeptBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.cascade.ListSelectedFirstLevelAdapter;
import com.garrivel.smartmaintenance.view.cascade.ListSelectedSecondLevelAdapter;

import app.core.device.DeptListQuery;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 选择部门页面
 */
public class DeptSelectActivity extends BaseActivity implements DeptListQuery.DeptListCallback {

    /**
     * These fields are assigned directly by DeptSelectActivity_ViewBinding, so they have to stay
     * visible to that class.
     */
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.rv_first)
    public RecyclerView rvFirst;
    @BindView(R.id.rv_second)
    public RecyclerView rvSecond;
    @BindView(R.id.rv_third)
    public RecyclerView rvThird;

    /**
     * Root list of the tree, filled only by onDeptListResult and never reassigned, so the select
     * flags on its nodes are the real selection state.
     */
    public List<CodeMasterDetailBean> firstLevelItems = new ArrayList<>();
    /**
     * Starts as the list given to secondLevelAdapter and is later reassigned to the children of
     * the last clicked first-level node that had children; hasSecondSelected reads whatever it
     * points to.
     */
    public List<CodeMasterDetailBean.Children> secondLevelItems = new ArrayList<>();
    /**
     * Same pattern one level down: reassigned on a second-level click to that node's children and
     * read by hasThirdSelected.
     */
    public List<CodeMasterDetailBean.Children> thirdLevelItems = new ArrayList<>();
    /**
     * Holds the values preselected by the caller until restoreSelection marks them, then is
     * rebuilt from the leaf flags on submit.
     */
    public List<String> selectedValues = new ArrayList<>();
    public ListSelectedFirstLevelAdapter firstLevelAdapter;                // 一级部门适配器
    public ListSelectedSecondLevelAdapter secondLevelAdapter;              // 二级部门适配器
    public ListSelectedSecondLevelAdapter thirdLevelAdapter;               // 三级部门适配器
    /**
     * The lower-level handlers write through these references, so a first-level click has to
     * happen before a second-level one, and a second-level click before a third-level one.
     */
    public CodeMasterDetailBean selectedFirst;                             // 选中的一级部门
    public CodeMasterDetailBean.Children selectedSecond;                   // 选中的二级部门
    public CodeMasterDetailBean.Children selectedThird;                    // 选中的三级部门
    public DeptListQuery presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dept_select;
    }

    @Override
    public void initPresenter() {
        presenter = new DeptListQuery();
    }

    @Override
    public void initViews() {

        // 确定选中项
        if(null != getIntent().getStringArrayExtra("DEPT_SELECTED_LIST")){
            // The extra is absent when the caller passes no prior selection; Arrays.asList only
            // wraps the array, and addAll copies it into the mutable list.
            List<String> departments = Arrays.asList(getIntent().getStringArrayExtra("DEPT_SELECTED_LIST"));
            selectedValues.addAll(departments);
        }

        // 初始化适配器
        LinearLayoutManager layoutManagerFirst = new LinearLayoutManager(this);
        rvFirst.setLayoutManager(layoutManagerFirst);
        // The adapter keeps this same list object, and onDeptListResult adds into it, so
        // notifyDataSetChanged is enough to show the loaded tree.
        firstLevelAdapter = new ListSelectedFirstLevelAdapter(this, firstLevelItems);
        // The next line turns off change animations so the notifyDataSetChanged after each toggle
        // redraws rows without a change fade; requireNonNull throws at once if no animator is set.
        rvFirst.setAdapter(firstLevelAdapter);
        ((DefaultItemAnimator) Objects.requireNonNull(rvFirst.getItemAnimator())).setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManagerSecond = new LinearLayoutManager(this);
        rvSecond.setLayoutManager(layoutManagerSecond);
        secondLevelAdapter = new ListSelectedSecondLevelAdapter(this, secondLevelItems);
        rvSecond.setAdapter(secondLevelAdapter);

        LinearLayoutManager layoutManagerThird = new LinearLayoutManager(this);
        rvThird.setLayoutManager(layoutManagerThird);
        thirdLevelAdapter = new ListSelectedSecondLevelAdapter(this, thirdLevelItems);
        // Change animations are turned off for rvSecond below, while rvThird keeps its default
        // animator.
        rvThird.setAdapter(thirdLevelAdapter);
        ((DefaultItemAnimator) Objects.requireNonNull(rvSecond.getItemAnimator())).setSupportsChangeAnimations(false);

        // 一级部门点击事件
        firstLevelAdapter.setOnItemClickListener(new ListSelectedFirstLevelAdapter.FirstLevelItemClickListener() {
            @Override
            public void onItemClick(View v, CodeMasterDetailBean codeMaster, int position) {
                // Picking a first-level node clears the lower choices, because they belonged to
                // the previously opened branch.
                selectedFirst = firstLevelItems.get(position);
                selectedSecond = null;
                selectedThird = null;
                // A node with children only opens its branch and keeps the flag derived from its
                // children; a childless node behaves as a leaf and toggles its own flag.
                if (firstLevelItems.get(position).getChildren() != null && firstLevelItems.get(position).getChildren().size() > 0) {
                    secondLevelItems = firstLevelItems.get(position).getChildren();
                    secondLevelAdapter.updateItems(firstLevelItems.get(position).getChildren());
                    rvSecond.setVisibility(android.view.View.VISIBLE);
                } else {
                    // 没有二级部门，不展开
                    codeMaster.setSelect(!codeMaster.isSelect());
                    rvSecond.setVisibility(android.view.View.INVISIBLE);
                }
                // The third list is hidden on every first-level click because the second-level
                // choice was just cleared.
                rvThird.setVisibility(View.INVISIBLE);
                firstLevelAdapter.notifyDataSetChanged();
            }
        });

        // 二级部门点击事件
        secondLevelAdapter.setOnItemClickListener(new ListSelectedSecondLevelAdapter.SecondLevelItemClickListener() {
            @Override
            public void onItemClick(View v, CodeMasterDetailBean.Children codeMaster, int position) {
                selectedSecond = codeMaster;
                selectedThird = null;
                // Same rule as the first level: expand when the node has children, otherwise
                // toggle it as a leaf.
                if (secondLevelItems.get(position).getChildren() != null && secondLevelItems.get(position).getChildren().size() > 0) {
                    thirdLevelItems = secondLevelItems.get(position).getChildren();
                    thirdLevelAdapter.updateItems(secondLevelItems.get(position).getChildren());
                    rvThird.setVisibility(android.view.View.VISIBLE);
                } else {
                    // 没有三级部门，不展开
                    codeMaster.setSelect(!codeMaster.isSelect());
                    // 更新一级部门的选中状态
                    if (hasSecondSelected()) {
                        // The parent flag mirrors whether any node in the shown second list is
                        // selected; for example, deselecting the only selected sibling clears the
                        // parent.
                        selectedFirst.setSelect(true);
                    } else {
                        selectedFirst.setSelect(false);
                    }
                    firstLevelAdapter.notifyDataSetChanged();
                    rvThird.setVisibility(android.view.View.INVISIBLE);
                }
                secondLevelAdapter.notifyDataSetChanged();
            }
        });

        // 三级部门点击事件
        thirdLevelAdapter.setOnItemClickListener(new ListSelectedSecondLevelAdapter.SecondLevelItemClickListener() {
            @Override
            public void onItemClick(View v, CodeMasterDetailBean.Children codeMaster, int position) {
                // Third-level nodes have no further level, so a click only toggles the node
                // itself.
                codeMaster.setSelect(!codeMaster.isSelect());
                thirdLevelAdapter.notifyDataSetChanged();
                // 更新二级部门的选中状态
                if (hasThirdSelected()) {
                    // Flags are refreshed bottom-up: the second-level parent is set from the third
                    // list first, so hasSecondSelected then sees that new value when it sets the
                    // first-level flag.
                    selectedSecond.setSelect(true);
                } else {
                    selectedSecond.setSelect(false);
                }
                secondLevelAdapter.notifyDataSetChanged();
                // 更新一级部门的选中状态
                if (hasSecondSelected()) {
                    selectedFirst.setSelect(true);
                } else {
                    selectedFirst.setSelect(false);
                }
                firstLevelAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 回显已选中的项目
     */
    public final void restoreSelection(){
        if(null == selectedValues) return;
        if(selectedValues.size() <= 0) return;

        // Each value is searched across all three levels, and a match marks the node and each of
        // its ancestors, so the parent flags agree with what the click handlers derive. For
        // example, a value matching T under S under F sets T, S and F.
        for(String value : selectedValues) {
            for (CodeMasterDetailBean first : firstLevelItems) {
                if (value.equals(first.getValue())) {
                    first.setSelect(true);
                    // This break ends the first-level loop, so a first-level match stops the
                    // search for this value.
                    break;
                }

                if(null == first.getChildren()) continue;
                for(CodeMasterDetailBean.Children second : first.getChildren()){
                    if(value.equals(second.getValue())){
                        second.setSelect(true);
                        first.setSelect(true);
                        // This break leaves only the second-level loop of the current first node;
                        // the search then goes on with the next first-level node.
                        break;
                    }

                    if(null == second.getChildren()) continue;
                    // Third-level matches do not break, so every matching leaf under this second
                    // node is marked.
                    for(CodeMasterDetailBean.Children third : second.getChildren()){
                        if(value.equals(third.getValue())){
                            third.setSelect(true);
                            second.setSelect(true);
                            first.setSelect(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadDepartments uses presenter, and its result uses firstLevelAdapter, so both must
        // already exist when this runs.
        initActivity(this);
        loadDepartments();
    }

    /**
     * 加载部门数据
     */
    public final void loadDepartments() {
        // Queries with an empty parameter map; the activity serves as both the context and the
        // callback.
        presenter.queryDeptList(this,new HashMap<>(), this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onDeptListResult(T t) {
        // The unchecked cast expects DeptListQuery to deliver an ArrayList<DeptBean>; any other
        // type throws ClassCastException here.
        ArrayList<DeptBean> result = (ArrayList<DeptBean>) t;
        for(DeptBean item : result){
            // Each first- and second-level node gets a children list that is empty rather than
            // null when the source has none, which is why later checks test size() > 0.
            ArrayList<CodeMasterDetailBean.Children> secondLevelList = new ArrayList<>();
            CodeMasterDetailBean firstLevelItem = new CodeMasterDetailBean();
            firstLevelItem.setValue(item.getValue());
            firstLevelItem.setLabel(item.getLabel());
            firstLevelItem.setShow(item.getShow());
            // Flags start false, and restoreSelection sets the preselected ones after the whole
            // tree is built.
            firstLevelItem.setSelect(false);

            if(null != item.getChildren()){
                for(DeptBean e : item.getChildren()){
                    ArrayList<CodeMasterDetailBean.Children> thirdLevelList = new ArrayList<>();
                    CodeMasterDetailBean.Children secondLevelItem = new CodeMasterDetailBean.Children();
                    secondLevelItem.setValue(e.getValue());
                    secondLevelItem.setLabel(e.getLabel());
                    secondLevelItem.setShow(e.getShow());
                    secondLevelItem.setSelect(false);
                    if(null != e.getChildren()){
                        for(DeptBean ele : e.getChildren()){
                            CodeMasterDetailBean.Children thirdLevelItem = new CodeMasterDetailBean.Children();
                            thirdLevelItem.setValue(ele.getValue());
                            thirdLevelItem.setLabel(ele.getLabel());
                            thirdLevelItem.setShow(ele.getShow());
                            thirdLevelItem.setSelect(false);
                            thirdLevelList.add(thirdLevelItem);
                        }
                    }
                    secondLevelItem.setChildren(thirdLevelList);
                    secondLevelList.add(secondLevelItem);
                }
            }

            firstLevelItem.setChildren(secondLevelList);
            // Appends to the list the first adapter already holds; nothing here clears it first.
            firstLevelItems.add(firstLevelItem);
        }

        // restoreSelection must run after the nodes exist and before the refresh, so the first
        // list shows the restored flags.
        restoreSelection();
        firstLevelAdapter.notifyDataSetChanged();
    }

    @Override
    public <T> void onDeptListError(T t) {
        // A null error payload is ignored; otherwise it must be a BaseBean, and its message is
        // shown as a toast.
        if (t != null) {
            BaseBean baseBean = (BaseBean) t;
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }
    public void onEmptyData() {

    }

    @Override
    public void initTitleBar() {
        // The action button gets the clear-selection label, which matches the tv_action branch of
        // onViewClicked.
        mTvTitle.setText(getString(R.string.dept_select));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.VISIBLE);
        mTvAction.setText(R.string.clear_selected);
    }

    @OnClick({R.id.ib_title_left, R.id.btn_submit, R.id.tv_action})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                // Back reaches finish() without calling setResult, so the caller receives no
                // selected list.
                break;
            case R.id.btn_submit:
                // 处理选中项
                selectedValues.clear();
                for (CodeMasterDetailBean first : firstLevelItems) {
                    if(first.getChildren() != null && first.getChildren().size() > 0) {
                        for (CodeMasterDetailBean.Children second : first.getChildren()) {
                            if(second.getChildren() != null && second.getChildren().size() > 0) {
                                for (CodeMasterDetailBean.Children third : second.getChildren()) {
                                    if (third.isSelect()) selectedValues.add(third.getValue());
                                }
                            } else if(second.isSelect()){
                                selectedValues.add(second.getValue());
                            }
                        }
                    }else if(first.isSelect()){
                        selectedValues.add(first.getValue());
                    }
                }
                String[] departments;
                departments = selectedValues.toArray(new String[selectedValues.size()]);
                Intent intent = new Intent();
                intent.putExtra("DEPT_SELECTED_LIST", departments);
                // The break then leads to finish(), which hands this result back to the caller.
                setResult(Activity.RESULT_OK, intent);
                break;
            case R.id.tv_action:
                // Clears every flag on all three levels and refreshes the three lists, then
                // returns so the screen stays open.
                selectedValues.clear();
                for (CodeMasterDetailBean first : firstLevelItems) {
                    first.setSelect(false);
                    if (null == first.getChildren() || 0 >= first.getChildren().size()) continue;
                    for(CodeMasterDetailBean.Children second : first.getChildren()){
                        second.setSelect(false);
                        if(null == second.getChildren() || 0 >= second.getChildren().size()) continue;
                        for(CodeMasterDetailBean.Children third : second.getChildren()){
                            third.setSelect(false);
                        }
                    }
                }
                firstLevelAdapter.notifyDataSetChanged();
                secondLevelAdapter.notifyDataSetChanged();
                thirdLevelAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
        finish();
    }

    /**
     * 检查二级部门选中状态
     */
    public final boolean hasSecondSelected() {
        // Scans only the second list opened by the last first-level click, not the whole tree.
        for (CodeMasterDetailBean.Children children : secondLevelItems) {
            if (children.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查三级部门选中状态
     */
    public final boolean hasThirdSelected() {
        // Scans only the third list opened by the last second-level click.
        for (CodeMasterDetailBean.Children children : thirdLevelItems) {
            if (children.isSelect()) {
                return true;
            }
        }
        return false;
    }
}
