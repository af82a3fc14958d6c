/*
 * A three-column cascading single-choice filter, where the first column lists the given beans and
 * the second and third columns list the children of the row picked in the column to their left.
 * setData builds one adapter per column and restores any selection the adapters already report. It
 * then wires click listeners that keep one row chosen per column, show, hide or resize the deeper
 * columns, and report the final choice through FilterListener. secondItems and thirdItems are
 * shared between setData and the listeners, so they must keep matching the rows their adapters
 * display. The constructors bind the views, so setData can be called any time after construction.
 */
package com.garrivel.smartmaintenance.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.view.popsearchmore.SearchMoreTimeOrderAdapter;
import com.garrivel.smartmaintenance.view.popsearchmore.SecondLevelAdapter;
import com.garrivel.smartmaintenance.view.popsearchmore.ThirdLevelAdapter;

import app.constant.Keys;

import java.util.ArrayList;
import java.util.List;

public class MyFilterView extends RelativeLayout {

    /**
     * Kept from the constructor so initViews can inflate with it; setData takes its own Context
     * for the layout managers.
     */
    public Context context;
    @BindView(R.id.rv_filter_third)
    public RecyclerView rvFilterThird;
    @BindView(R.id.rv_filter_second)
    public RecyclerView rvFilterSecond;
    @BindView(R.id.rv_filter)
    public RecyclerView rvFilter;

    //一级
    public CodeMasterDetailBean firstSelected;
    /**
     * Adapter for the leftmost column, holding the beans passed to setData.
     */
    public SearchMoreTimeOrderAdapter firstAdapter;

    //二级
    public ArrayList<CodeMasterDetailBean.Children> secondItems = new ArrayList<>();
    /**
     * Listeners index secondItems with the click position from this adapter, so secondItems must
     * hold the same rows in the same order as the adapter.
     */
    public SecondLevelAdapter secondAdapter;
    /**
     * Null whenever no second-level row is chosen, including after a row is clicked off.
     */
    public CodeMasterDetailBean.Children secondSelected;

    //三级
    public ArrayList<CodeMasterDetailBean.Children> thirdItems = new ArrayList<>();
    /**
     * Indexed the same way as secondAdapter: thirdItems must match its rows position by position.
     */
    public ThirdLevelAdapter thirdAdapter;
    public CodeMasterDetailBean.Children thirdSelected;

    public MyFilterView(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    public MyFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_myfilter, this);
        ButterKnife.bind(this, view);

    }

    /**
     * Builds all three columns; call it again to replace the data, since each call creates new
     * adapters and listeners.
     */
    public void setData(Context context, List<CodeMasterDetailBean> items, String type) {
        // Each column needs a layout manager before an adapter can lay out its rows.
        rvFilter.setLayoutManager(new LinearLayoutManager(context));
        rvFilterSecond.setLayoutManager(new LinearLayoutManager(context));
        rvFilterThird.setLayoutManager(new LinearLayoutManager(context));
        firstAdapter = new SearchMoreTimeOrderAdapter(items, type, true, 0);
        // The first adapter is handed the two deeper lists so it can reach them directly.
        firstAdapter.setSiblingRecyclerView(rvFilterSecond, rvFilterThird);
        rvFilter.setAdapter(firstAdapter);

        // A saved selection is only restored when a type is given.
        if (!TextUtils.isEmpty(type)) {
            try {
                // Uses the first reported selected position. For example, if it is 2, the children
                // of items[2] become the second column's rows.
                ArrayList firstList = firstAdapter.getSelectedPositions();
                if (firstList.size() > 0) {
                    secondItems = new ArrayList<>();
                    // A null children list leaves secondItems empty rather than failing.
                    if (items.get((int) firstList.get(0)).getChildren() != null) {
                        secondItems.addAll(items.get((int) firstList.get(0)).getChildren());
                    }

                    // Zero width plus a weight lets the parent LinearLayout share width by weight.
                    // Here the second column takes weight 2 while it is the rightmost visible
                    // column, with a gray first column and a white second one.
                    if (secondItems != null && secondItems.size() > 0) {
                        rvFilterSecond.setVisibility(VISIBLE);
                        //更改第二个RecyclerView的宽度
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                        rvFilterSecond.setLayoutParams(params);
                        rvFilter.setBackgroundResource(R.color.color_F5F5F5);
                        rvFilterSecond.setBackgroundResource(R.color.white);
                    }
                }
            } catch (Exception e) {
            }
        }

        // Built after secondItems is settled, so the restored rows appear immediately.
        secondAdapter = new SecondLevelAdapter(secondItems, type, 0);

        secondAdapter.attachRecyclerView(rvFilterThird);

        secondAdapter.attachSiblingRecyclerViews(rvFilterSecond, rvFilterThird);

        rvFilterSecond.setAdapter(secondAdapter);

        // Same restore step one level down: children of the chosen second-level row become
        // thirdItems.
        ArrayList secondList = secondAdapter.getSelectedPositions();
        if (secondList.size() > 0) {
            thirdItems = new ArrayList<>();
            if (secondItems.get((int) secondList.get(0)).getChildren() != null) {
                thirdItems.addAll(secondItems.get((int) secondList.get(0)).getChildren());
            }

            if (thirdItems != null && thirdItems.size() > 0) {
                rvFilterThird.setVisibility(VISIBLE);
                //更改第二个RecyclerView的宽度
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                // Once the third column shows, the second column narrows to weight 1 and goes a
                // lighter gray, and the third becomes the white column.
                rvFilterSecond.setLayoutParams(params);
                rvFilter.setBackgroundResource(R.color.color_F5F5F5);
                rvFilterSecond.setBackgroundResource(R.color.color_FAFAFA);
                rvFilterThird.setBackgroundResource(R.color.white);
            }
        }

        // Created even when thirdItems is empty, so later clicks can simply refresh it.
        thirdAdapter = new ThirdLevelAdapter(thirdItems, type);
        rvFilterThird.setAdapter(thirdAdapter);

        //一级的点击选择事件
        firstAdapter.setListener(new SearchMoreTimeOrderAdapter.TimeOrderSelectListener() {
            @Override
            public void onItemSelected(Boolean[] selects, int clickPosition, CodeMasterDetailBean selectBean) {
                // The clicked flag keeps whatever the adapter set, so a click can deselect. Every
                // other flag is cleared. For example, [true, false, true] clicked at 2 becomes
                // [false, false, true].
                firstSelected = null;
                //单选的处理
                for (int i = 0; i < selects.length; i++) {
                    if (i != clickPosition) {
                        selects[i] = false;
                    }
                }

                List<CodeMasterDetailBean> selectItems = new ArrayList<>();
                // A false flag at the click position means the row was turned off, and
                // firstSelected stays null.
                if (selects[clickPosition]) {
                    firstSelected = selectBean;
                }

                firstAdapter.setSelected(selects);
                firstAdapter.notifyDataSetChanged();

                //有第二级数据的，刷新第二级
                if (items.get(clickPosition).getChildren() != null && items.get(clickPosition).getChildren().size() > 0) {
                    // A chosen row with children opens the second column with those children and
                    // hides the third. It returns without notifying, because the choice is not
                    // final yet.
                    if (firstSelected != null) {
                        rvFilterThird.setVisibility(GONE);

                        rvFilterSecond.setVisibility(VISIBLE);
                        //更改第二个RecyclerView的宽度
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                        rvFilterSecond.setLayoutParams(params);
                        rvFilter.setBackgroundResource(R.color.color_F5F5F5);
                        rvFilterSecond.setBackgroundResource(R.color.white);

                        // secondItems is refilled before the adapter so that later second-level
                        // clicks index the new rows.
                        secondItems.clear();
                        secondItems.addAll(items.get(clickPosition).getChildren());
                        secondAdapter.refreshItems(items.get(clickPosition).getChildren());
                        return;
                    }

                    // A deselected row that has children closes the second column and reports an
                    // empty list.
                    rvFilterSecond.setVisibility(GONE);
                    //更改第二个RecyclerView的宽度
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    rvFilterSecond.setLayoutParams(params);
                    rvFilter.setBackgroundResource(R.color.white);

                    // Without a listener the click only updates the UI.
                    if (listener == null) {
                        return;
                    }
                    listener.onSelectionChanged(selectItems);
                    return;
                }

                //没有子数据，直接返回
                rvFilterSecond.setVisibility(GONE);
                //更改第二个RecyclerView的宽度
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                rvFilterSecond.setLayoutParams(params);
                rvFilterThird.setVisibility(GONE);

                if (firstSelected != null) {
                    // A row without children is final. The tempAll1Key value reports every
                    // first-level bean, including that row itself; any other value reports just
                    // the chosen bean, and no choice reports an empty list.
                    if (Keys.tempAll1Key.equals(firstSelected.getValue())) {
                        for (int i = 0; i < items.size(); i ++) {
                            selectItems.add(items.get(i));
                        }
                    } else {
                        selectItems.add(firstSelected);
                    }
                }

                if (listener == null) {
                    return;
                }
                listener.onSelectionChanged(selectItems);
            }
        });

        if (secondAdapter == null) {
            return;
        }
        secondAdapter.setListener(new SecondLevelAdapter.SecondLevelSelectListener() {
            @Override
            public void onItemSelected(Boolean[] selects, int clickPosition, CodeMasterDetailBean.Children selectBean) {
                // Same single-choice handling as the first column, applied to second-level rows.
                secondSelected = null;
                for (int i = 0; i < selects.length; i++) {
                    if (i != clickPosition) {
                        selects[i] = false;
                    }
                }

                // Results are always CodeMasterDetailBean, so second- and third-level rows are
                // copied into new beans carrying only value and label.
                List<CodeMasterDetailBean> selectItems = new ArrayList<>();
                if (selects[clickPosition]) {
                    secondSelected = selectBean;
                }

                secondAdapter.setSelected(selects);
                secondAdapter.notifyDataSetChanged();

                //有三级数据，设置第三级数据
                if (secondItems.get(clickPosition).getChildren() != null && secondItems.get(clickPosition).getChildren().size() > 0) {
                    rvFilterThird.setVisibility(VISIBLE);
                    // A chosen row with children opens the third column and fills it. It returns
                    // without notifying, since the choice is not final yet.
                    if (secondSelected != null) {
                        rvFilterThird.setVisibility(VISIBLE);
                        //更改第二个RecyclerView的宽度
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        rvFilterSecond.setLayoutParams(params);
                        rvFilter.setBackgroundResource(R.color.color_F5F5F5);
                        rvFilterSecond.setBackgroundResource(R.color.color_FAFAFA);
                        rvFilterThird.setBackgroundResource(R.color.white);

                        thirdItems.clear();
                        thirdItems.addAll(secondItems.get(clickPosition).getChildren());
                        thirdAdapter.refreshItems(secondItems.get(clickPosition).getChildren());
                        firstAdapter.notifyDataSetChanged();
                        return;
                    }

                    // A deselected row that has children hides the third column, widens the second
                    // back to weight 2 and reports an empty list.
                    rvFilterThird.setVisibility(GONE);
                    //更改第二个RecyclerView的宽度
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                    rvFilterSecond.setLayoutParams(params);
                    rvFilter.setBackgroundResource(R.color.color_F5F5F5);
                    rvFilterSecond.setBackgroundResource(R.color.white);

                    if (listener == null) {
                        return;
                    }
                    listener.onSelectionChanged(selectItems);
                    return;
                }

                //没有子数据，直接返回
                rvFilterThird.setVisibility(GONE);
                //更改第二个RecyclerView的宽度
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                rvFilterSecond.setLayoutParams(params);

                if (secondSelected != null) {
                    if (Keys.tempAll2Key.equals(secondSelected.getValue())) {
                        for (int i = 0; i < secondItems.size(); i ++) {
                            CodeMasterDetailBean detailBean = new CodeMasterDetailBean();
                            detailBean.setValue(secondItems.get(i).getValue());
                            detailBean.setLabel(secondItems.get(i).getLabel());
                            selectItems.add(detailBean);
                        }
                    } else {
                        CodeMasterDetailBean detailBean = new CodeMasterDetailBean();
                        detailBean.setValue(secondSelected.getValue());
                        detailBean.setLabel(secondSelected.getLabel());
                        selectItems.add(detailBean);
                    }
                }

                if (listener == null) {
                    return;
                }
                listener.onSelectionChanged(selectItems);
            }
        });

        //三级的点击选择事件
        thirdAdapter.setListener(new ThirdLevelAdapter.ThirdLevelSelectListener() {
            @Override
            public void onItemSelected(Boolean[] selects, int clickPosition, CodeMasterDetailBean.Children selectBean) {
                // The third column is the last level, so every click here notifies the listener,
                // with an empty list when the row was turned off.
                thirdSelected = null;
                for (int i = 0; i < selects.length; i++) {
                    if (i != clickPosition) {
                        selects[i] = false;
                    }
                }

                List<CodeMasterDetailBean> selectItems = new ArrayList<>();
                if (selects[clickPosition]) {
                    thirdSelected = selectBean;
                }

                thirdAdapter.setSelected(selects);
                thirdAdapter.notifyDataSetChanged();

                //第三级为最后一级，返回选择的数据
                if (thirdSelected != null) {
                    // The tempAll3Key value expands to a copy of every row in thirdItems.
                    if (Keys.tempAll3Key.equals(thirdSelected.getValue())) {
                        for (int i = 0; i < thirdItems.size(); i ++) {
                            CodeMasterDetailBean detailBean = new CodeMasterDetailBean();
                            detailBean.setValue(thirdItems.get(i).getValue());
                            detailBean.setLabel(thirdItems.get(i).getLabel());
                            selectItems.add(detailBean);
                        }
                    } else {
                        CodeMasterDetailBean detailBean = new CodeMasterDetailBean();
                        detailBean.setValue(thirdSelected.getValue());
                        detailBean.setLabel(thirdSelected.getLabel());
                        selectItems.add(detailBean);
                    }
                }

                if (listener == null) {
                    return;
                }
                listener.onSelectionChanged(selectItems);
            }
        });
    }

    /**
     * Read at click time, so it can be set before or after setData; while it is null, selections
     * are not reported.
     */
    public FilterListener listener;

    public interface FilterListener {
        void onSelectionChanged(List<CodeMasterDetailBean> selectItems);
    }

    public void setOnItemClickListener(FilterListener listener) {
        this.listener = listener;
    }
}
