/*
 * Builds a bar of up to four filter tabs from a list of CodeMasterDetailBean groups and tracks
 * what the user has picked in each tab. setData or setDataWithFlags stores the groups, titles,
 * flags and listener, shows or hides tabs by group count, and attaches a click handler to each
 * tab. A tab with a non-empty group opens a SearchMorePopup anchored on searchLayout, or goes to a
 * label binder when its flag is true. A tab with a null or empty group calls the listener's
 * onItemClicked instead. Each pick writes the tab's value, text, highlight and level indices and
 * reports all four item lists through onSelectionChanged; opening any popup first hides the
 * others.
 */
package com.garrivel.smartmaintenance.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;

import app.constant.Keys;
import app.filterpopup.SearchMorePopup;
import app.util2.CodeMasterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps four parallel sets of per-tab state: value, three level indices, popup, last item list and
 * label list. Index 0 of groups and titles drives tab 1, index 1 drives tab 2, and so on.
 */
public class SearchFilterView extends RelativeLayout {

    /**
     * Set by casting the constructor's context, so the view must be created with an Activity
     * context or initViews throws ClassCastException; each popup builder is given this activity.
     */
    public Activity activity;

    /**
     * Container whose child i is the LinearLayout for tab i+1. Each such child must hold a
     * TextView at position 0 and an ImageView at position 1, because setDataWithFlags and both
     * setMore methods cast those children by position.
     */
    public LinearLayout moreLayout;

    /**
     * View every filter popup is shown against when it opens.
     */
    public RelativeLayout searchLayout;
    /**
     * The selected state of each filterNText marks the tab as active. It is true while that tab's
     * popup is being toggled open or when a real value is chosen, and false for an empty value or
     * Keys.tempAll4Key on tabs that are not being clicked.
     */
    public TextView filter1Text;
    public ImageView filter1Arrow;
    /**
     * Tab 2 to 4 layouts are kept as fields so setDataWithFlags can change their visibility from
     * the group count; tab 1's layout is never hidden.
     */
    public LinearLayout filter2Layout;
    public TextView filter2Text;
    public ImageView filter2Arrow;
    public LinearLayout filter3Layout;
    public TextView filter3Text;
    public ImageView filter3Arrow;
    public LinearLayout filter4Layout;
    public TextView filter4Text;
    public ImageView filter4Arrow;

    /**
     * Last list each popup reported. They start empty, so tabs never picked are reported as empty
     * lists; after a pick they hold exactly what the popup returned, which may be null.
     */
    public List<CodeMasterDetailBean> filter1Items = new ArrayList<>();
    public List<CodeMasterDetailBean> filter2Items = new ArrayList<>();
    public List<CodeMasterDetailBean> filter3Items = new ArrayList<>();
    public List<CodeMasterDetailBean> filter4Items = new ArrayList<>();

    /**
     * Current value per tab. It is null before any pick, "" when cleared, "more" when set by the
     * setMore methods, Keys.tempAll4Key for that entry, or the first picked bean's value
     * otherwise. Click handlers read it to decide each tab's highlight.
     */
    public String filter1Value;
    public String filter2Value;
    public String filter3Value;
    public String filter4Value;

    /**
     * Level position last reported by popup 1, fed back through setLevels so the popup reopens
     * where the user left it; tab 1 stores these on every callback, even an empty one.
     */
    public int filter1GroupIndex;
    public int filter1ItemIndex;
    public int filter1SubIndex;

    /**
     * For tabs 2 to 4 the three indices are stored only when the popup reports a non-empty list,
     * so clearing a tab keeps its previous position.
     */
    public int filter2GroupIndex;
    public int filter2ItemIndex;
    public int filter2SubIndex;

    public int filter3GroupIndex;
    public int filter3ItemIndex;
    public int filter3SubIndex;

    public int filter4GroupIndex;
    public int filter4ItemIndex;
    public int filter4SubIndex;

    /**
     * A new popup is built each time a tab opens; the field keeps the latest one so other tabs can
     * test isShowing and hide it.
     */
    public SearchMorePopup filter1Popup;
    public SearchMorePopup filter2Popup;
    public SearchMorePopup filter3Popup;
    public SearchMorePopup filter4Popup;

    /**
     * Passed to the label-binding methods when a tab's flag in the flags array is true.
     */
    public List<String> filter1Labels = new ArrayList<>();
    public List<String> filter2Labels = new ArrayList<>();
    public List<String> filter3Labels = new ArrayList<>();
    public List<String> filter4Labels = new ArrayList<>();


    /**
     * Delegates with null attributes, so views built in code go through the same inflation as XML
     * ones.
     */
    public SearchFilterView(Context context) {
        this(context, null);
    }

    /**
     * Inflation happens here, so every view field is ready before setData is called.
     */
    public SearchFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs during construction; the view fields are assigned only after super has built the
        // RelativeLayout.
        initViews(context);
    }

    /**
     * Looks up the tab views by id. Tab 1's layout is kept as a local, and later code reaches it
     * through moreLayout.getChildAt(0).
     */
    public final void initViews(final Context context) {
        activity = (Activity) context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated children to this RelativeLayout, and the
        // returned view is this layout, so the later lookups search its children.
        View view = inflater.inflate(R.layout.layout_search_filter, this);

        moreLayout = view.findViewById(R.id.ll_search_more);
        searchLayout = view.findViewById(R.id.rl_search);
        LinearLayout filter1Layout = view.findViewById(R.id.ll_filter1);
        filter1Text = view.findViewById(R.id.tv_filter1);
        filter1Arrow = view.findViewById(R.id.iv_filter1);
        filter2Layout = view.findViewById(R.id.ll_filter2);
        filter2Text = view.findViewById(R.id.tv_filter2);
        filter2Arrow = view.findViewById(R.id.iv_filter2);
        filter3Layout = view.findViewById(R.id.ll_filter3);
        filter3Text = view.findViewById(R.id.tv_filter3);
        filter3Arrow = view.findViewById(R.id.iv_filter3);
        filter4Layout = view.findViewById(R.id.ll_filter4);
        filter4Text = view.findViewById(R.id.tv_filter4);
        filter4Arrow = view.findViewById(R.id.iv_filter4);


    }

    /**
     * 更新
     * @param group 数据
     * @param index 下标
     */
    public void updateGroup(List<CodeMasterDetailBean> group, int index){
        // Needs a prior setData call, because groups, titles, moreFlags and listener are read from
        // the stored fields; index must be within groups.size() or set throws.
        groups.set(index, group);
        // Rebinding resets every tab's text to its title and re-attaches all click handlers. The
        // filterNValue strings, level indices and item lists are not touched, so picks survive the
        // refresh while their labels do not.
        setDataWithFlags(groups, titles, moreFlags, listener);
    }

    /**
     * Shared by updateGroup and both setMore methods; each setMore method looks for the first null
     * entry here.
     */
    public List<List<CodeMasterDetailBean>> groups;
    /**
     * Each popup callback reads the tab's own title from here to restore the label when a tab is
     * cleared or set to the all-key value.
     */
    public List<String> titles;
    /**
     * Same array object the click handlers read, so changing an element after binding changes
     * whether that tab opens a popup or binds labels on its next click.
     */
    public Boolean[] moreFlags;
    /**
     * Called from click handlers and popup callbacks without a null check, so it must be non-null
     * once any tab is clickable.
     */
    public OnFilterListener listener;

    public void setData(List<List<CodeMasterDetailBean>> groups,
                        List<String> titles,
                        OnFilterListener listener) {
        // All four flags are false, so every tab with items opens a popup rather than binding
        // labels.
        setDataWithFlags(groups, titles, new Boolean[]{false, false, false, false}, listener);
    }

    /**
     * 设置数据
     *
     * @param groups  数据源
     * @param titles  标题
     * @param flags   是否展开
     * @param listener 事件回调
     */
    public void setDataWithFlags(List<List<CodeMasterDetailBean>> groups,
                                  List<String> titles,
                                  Boolean[] flags,
                                  OnFilterListener listener) {
        // Stored before the empty check, so a null or empty groups call still replaces the saved
        // state even though no view is rebound.
        this.groups = groups;
        this.listener = listener;
        this.titles = titles;
        this.moreFlags = flags;

        // With no groups, visibility, texts and earlier click handlers stay as they were.
        if (groups == null || groups.size() <= 0) return;

        // 判断视图项数目
        if (groups.size() == 1) { // 有一个自视图
            filter2Layout.setVisibility(INVISIBLE);
            filter3Layout.setVisibility(INVISIBLE);
        } else if (groups.size() == 2) { // 有两个自视图
            filter2Layout.setVisibility(VISIBLE);
            filter3Layout.setVisibility(GONE);
        } else if (groups.size() == 3) { // 有三个自视图
            filter2Layout.setVisibility(VISIBLE);
            filter3Layout.setVisibility(VISIBLE);
        } else { // 有四个自视图
            filter2Layout.setVisibility(VISIBLE);
            filter3Layout.setVisibility(VISIBLE);
            filter4Layout.setVisibility(VISIBLE);
        }

        // 绑定视图数据
        for (int i = 0; i < groups.size(); i++) {
            // 只支持四个子项
            if (i > 3) return;
            // 获取当前子布局中的子视图
            final List<CodeMasterDetailBean> group = groups.get(i);
            // Casts rely on the child order described for moreLayout.
            LinearLayout itemLayout = (LinearLayout) moreLayout.getChildAt(i);

            TextView text = (TextView) itemLayout.getChildAt(0);
            ImageView arrow = (ImageView) itemLayout.getChildAt(1);

            // titles must have an entry for every bound index or get throws; this resets the label
            // even if the tab had a picked value.
            text.setText(titles.get(i));

            // A non-empty group gets the dropdown arrow and a popup handler; a null or empty group
            // gets the right arrow and hands the click to the listener.
            if (group != null && group.size() > 0) {
                arrow.setImageResource(R.drawable.arrow_search_more_selector);

                // Copies the loop counter into a final local so the anonymous handler can capture
                // it; each handler keeps the index it was created with.
                final int index = i;

                itemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each case follows one pattern. The clicked tab's text toggles when its
                        // value is empty and stays highlighted otherwise, and its arrow toggles.
                        // Every other tab's arrow is cleared, and its text is highlighted only for
                        // a value that is neither empty nor Keys.tempAll4Key.
                        switch (index) {
                            // 第一层
                            case 0:
                                // For the clicked tab, only an empty value toggles the highlight;
                                // Keys.tempAll4Key counts as a value here and keeps the text
                                // highlighted, unlike the checks for the other tabs.
                                if (TextUtils.isEmpty(filter1Value)) {
                                    filter1Text.setSelected(!filter1Text.isSelected());
                                } else {
                                    filter1Text.setSelected(true);
                                }
                                // The arrow toggle matches the popup toggle in showFilter1Popup: a
                                // second click on the same tab closes the popup and turns the
                                // arrow back off.
                                filter1Arrow.setSelected(!filter1Arrow.isSelected());

                                // A value of "more" set by the setMore methods is non-empty and
                                // not the all key, so it keeps that tab highlighted here.
                                if (TextUtils.isEmpty(filter2Value) || Keys.tempAll4Key.equals(filter2Value)) {
                                    filter2Text.setSelected(false);
                                } else {
                                    filter2Text.setSelected(true);
                                }
                                filter2Arrow.setSelected(false);

                                if (TextUtils.isEmpty(filter3Value) || Keys.tempAll4Key.equals(filter3Value)) {
                                    filter3Text.setSelected(false);
                                } else {
                                    filter3Text.setSelected(true);
                                }
                                filter3Arrow.setSelected(false);

                                if (TextUtils.isEmpty(filter4Value) || Keys.tempAll4Key.equals(filter4Value)) {
                                    filter4Text.setSelected(false);
                                } else {
                                    filter4Text.setSelected(true);
                                }
                                filter4Arrow.setSelected(false);

                                // The flag decides between label binding and the popup; tab 1
                                // binds into filter1Labels.
                                if (flags[0]) {
                                    bindFilter1Labels(group, filter1Labels);
                                } else {
                                    // The current value is handed to the popup as its default;
                                    // before any pick it is null.
                                    showFilter1Popup(group, filter1Value);
                                }

                                break;
                            // 第二层
                            case 1:
                                // Same pattern as case 0, with tab 2 as the clicked tab.
                                if (TextUtils.isEmpty(filter1Value) || Keys.tempAll4Key.equals(filter1Value)) {
                                    filter1Text.setSelected(false);
                                } else {
                                    filter1Text.setSelected(true);
                                }
                                filter1Arrow.setSelected(false);

                                if (TextUtils.isEmpty(filter2Value)) {
                                    filter2Text.setSelected(!filter2Text.isSelected());
                                } else {
                                    filter2Text.setSelected(true);
                                }
                                filter2Arrow.setSelected(!filter2Arrow.isSelected());

                                if (TextUtils.isEmpty(filter3Value) || Keys.tempAll4Key.equals(filter3Value)) {
                                    filter3Text.setSelected(false);
                                } else {
                                    filter3Text.setSelected(true);
                                }
                                filter3Arrow.setSelected(false);

                                if (TextUtils.isEmpty(filter4Value) || Keys.tempAll4Key.equals(filter4Value)) {
                                    filter4Text.setSelected(false);
                                } else {
                                    filter4Text.setSelected(true);
                                }
                                filter4Arrow.setSelected(false);

                                // Tab 2 binds into filter2Labels when its flag is true.
                                if (flags[1]) {
                                    bindFilter2Labels(group, filter2Labels);
                                } else {
                                    showFilter2Popup(group, filter2Value);
                                }
                                break;
                            // 第三层
                            case 2:
                                // Same pattern as case 0, with tab 3 as the clicked tab.
                                if (TextUtils.isEmpty(filter1Value) || Keys.tempAll4Key.equals(filter1Value)) {
                                    filter1Text.setSelected(false);
                                } else {
                                    filter1Text.setSelected(true);
                                }
                                filter1Arrow.setSelected(false);

                                if (TextUtils.isEmpty(filter2Value) || Keys.tempAll4Key.equals(filter2Value)) {
                                    filter2Text.setSelected(false);
                                } else {
                                    filter2Text.setSelected(true);
                                }
                                filter2Arrow.setSelected(false);

                                if (TextUtils.isEmpty(filter3Value)) {
                                    filter3Text.setSelected(!filter3Text.isSelected());
                                } else {
                                    filter3Text.setSelected(true);
                                }
                                filter3Arrow.setSelected(!filter3Arrow.isSelected());

                                if (TextUtils.isEmpty(filter4Value) || Keys.tempAll4Key.equals(filter4Value)) {
                                    filter4Text.setSelected(false);
                                } else {
                                    filter4Text.setSelected(true);
                                }
                                filter4Arrow.setSelected(false);

                                // When flags[2] is true this calls bindFilter2Labels with
                                // filter3Labels; otherwise it opens popup 3 with tab 3's value.
                                if (flags[2]) {
                                    bindFilter2Labels(group, filter3Labels);
                                } else {
                                    showFilter3Popup(group, filter3Value);
                                }
                                break;
                            // 第四层
                            case 3:
                                // Same pattern as case 0, with tab 4 as the clicked tab.
                                if (TextUtils.isEmpty(filter1Value) || Keys.tempAll4Key.equals(filter1Value)) {
                                    filter1Text.setSelected(false);
                                } else {
                                    filter1Text.setSelected(true);
                                }
                                filter1Arrow.setSelected(false);

                                if (TextUtils.isEmpty(filter2Value) || Keys.tempAll4Key.equals(filter2Value)) {
                                    filter2Text.setSelected(false);
                                } else {
                                    filter2Text.setSelected(true);
                                }
                                filter2Arrow.setSelected(false);

                                if (TextUtils.isEmpty(filter3Value) || Keys.tempAll4Key.equals(filter3Value)) {
                                    filter3Text.setSelected(false);
                                } else {
                                    filter3Text.setSelected(true);
                                }
                                filter3Arrow.setSelected(false);

                                if (TextUtils.isEmpty(filter4Value)) {
                                    filter4Text.setSelected(!filter4Text.isSelected());
                                } else {
                                    filter4Text.setSelected(true);
                                }
                                filter4Arrow.setSelected(!filter4Arrow.isSelected());

                                // When flags[3] is true this calls bindFilter2Labels with
                                // filter4Labels; otherwise it opens popup 4.
                                if (flags[3]) {
                                    bindFilter2Labels(group, filter4Labels);
                                } else {
                                    showFilter4Popup(group, filter4Value);
                                }
                                break;
                        }
                    }
                });
            } else {
                // Right-pointing arrow marks a tab that acts directly instead of opening a
                // dropdown.
                arrow.setImageResource(R.drawable.icon_arrow_right_new);

                // Hides whichever of popups 1, 2 and 4 is showing, recomputes tab 1 and tab 2
                // highlights from their values, clears their arrows and then defers to the
                // listener.
                itemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filter2Popup != null && filter2Popup.isShowing()){
                            filter2Popup.hide();
                        }
                        if (filter1Popup != null && filter1Popup.isShowing()){
                            filter1Popup.hide();
                        }
                        if (filter4Popup != null && filter4Popup.isShowing()){
                            filter4Popup.hide();
                        }
                        if (TextUtils.isEmpty(filter1Value) || Keys.tempAll4Key.equals(filter1Value)) {
                            filter1Text.setSelected(false);
                        } else {
                            filter1Text.setSelected(true);
                        }
                        filter1Arrow.setSelected(false);

                        if (TextUtils.isEmpty(filter2Value) || Keys.tempAll4Key.equals(filter2Value)) {
                            filter2Text.setSelected(false);
                        } else {
                            filter2Text.setSelected(true);
                        }
                        filter2Arrow.setSelected(false);

                        // listener must be non-null here or this click throws
                        // NullPointerException.
                        listener.onItemClicked();
                    }
                });
            }
        }
    }

    /**
     * Finds the first tab whose group is null, not merely empty, and sets its value and highlight,
     * then returns. For groups like [list, null, null] only the second tab changes; with no null
     * group, or only nulls past index 3, nothing changes.
     */
    public void setMoreViewSelected(boolean selected) {
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                if (i > 3) return;

                List<CodeMasterDetailBean> group = groups.get(i);

                if (group == null) {
                    if (selected) {
                        if (i == 0) {
                            // "more" is non-empty and not Keys.tempAll4Key, so the popup tabs'
                            // click handlers keep this tab highlighted while they reset others.
                            filter1Value = "more";
                        } else if (i == 1) {
                            filter2Value = "more";
                        } else if (i == 2) {
                            filter3Value = "more";
                        } else if (i == 3) {
                            filter4Value = "more";
                        }
                    } else {
                        if (i == 0) {
                            // The empty string makes those same checks clear this tab's highlight.
                            filter1Value = "";
                        } else if (i == 1) {
                            filter2Value = "";
                        } else if (i == 2) {
                            filter3Value = "";
                        } else if (i == 3) {
                            filter4Value = "";
                        }
                    }

                    // Uses the same positional child layout as setDataWithFlags.
                    LinearLayout itemLayout = (LinearLayout) moreLayout.getChildAt(i);
                    TextView text = (TextView) itemLayout.getChildAt(0);

                    text.setSelected(selected);
                    // The return ensures that at most one null-group tab is changed per call.
                    return;
                }
            }
        }
    }

    /**
     * Same search and value update as setMoreViewSelected, and it can also replace the label of
     * the first null-group tab.
     */
    public void setMoreItemText(boolean selected, String text) {
        if (groups != null && groups.size()>0) {
            for (int i = 0; i < groups.size(); i++) {
                if (i > 3) return;

                List<CodeMasterDetailBean> group = groups.get(i);

                // Only a null group counts here; an empty non-null group is skipped even though it
                // also gets the direct-click handler.
                if (group == null) {
                    if (selected) {
                        if (i == 0) {
                            filter1Value = "more";
                        } else if (i == 1) {
                            filter2Value = "more";
                        } else if (i == 2) {
                            filter3Value = "more";
                        } else if (i == 3) {
                            filter4Value = "more";
                        }
                    } else {
                        if (i == 0) {
                            filter1Value = "";
                        } else if (i == 1) {
                            filter2Value = "";
                        } else if (i == 2) {
                            filter3Value = "";
                        } else if (i == 3) {
                            filter4Value = "";
                        }
                    }

                    LinearLayout itemLayout = (LinearLayout) moreLayout.getChildAt(i);
                    TextView view = (TextView) itemLayout.getChildAt(0);
                    // A null or empty text keeps the tab's current label and only changes its
                    // highlight.
                    if (!TextUtils.isEmpty(text)) {
                        view.setText(text);
                    }
                    view.setSelected(selected);
                    return;
                }
            }
        }
    }


    /*******************************************Filter1**start************************************************/

    public final void showFilter1Popup(List<CodeMasterDetailBean> list, String value) {
        // Hides every other popup first, so at most one filter popup is open after this call.
        if (filter2Popup != null && filter2Popup.isShowing()) {
            filter2Popup.hide();
        }

        if (filter3Popup != null && filter3Popup.isShowing()) {
            filter3Popup.hide();
        }

        if (filter4Popup != null && filter4Popup.isShowing()) {
            filter4Popup.hide();
        }

        // A second click on the tab while its popup is showing just closes it. Otherwise a fresh
        // popup is built from the current list, value and levels.
        if (filter1Popup != null && filter1Popup.isShowing()) {
            filter1Popup.hide();
        } else {
            final List<CodeMasterDetailBean> items = list;
            SearchMorePopup.Builder builder = new SearchMorePopup.Builder(activity);
            builder.setOutsideTouchable(false);
            // Gives the popup the tab's current value, which may be null, "", "more", the all key
            // or a real value.
            builder.setDefaultValue(value);
            builder.setFirstList(items);
            // Restores the popup to the group, item and sub positions saved from its last
            // callback.
            builder.setLevels(filter1GroupIndex, filter1ItemIndex, filter1SubIndex);
            builder.setFilterListener(new SearchMorePopup.FilterListener() {
                @Override
                public void onFilterChanged(List<CodeMasterDetailBean> filterList, int groupIndex, int itemIndex, int subIndex) {
                    // Tab 1 saves the reported indices before checking the list, so an empty
                    // result also overwrites them.
                    filter1GroupIndex = groupIndex;
                    filter1ItemIndex = itemIndex;
                    filter1SubIndex = subIndex;
                    if (filterList != null && filterList.size() > 0) {
                        // Only the first bean of the result sets the value and label. With a flat
                        // list and Keys.tempAll1Key picked, the tab is cleared to "" and its
                        // title. With Keys.tempAll4Key, that key is stored but the title is shown
                        // unhighlighted. Any other bean's value and label are shown, and the
                        // highlight left by the click stays on.
                        if (!CodeMasterUtil.hasAnyChildren(items) && Keys.tempAll1Key.equals(filterList.get(0).getValue())) {
                            filter1Value = "";
                            filter1Text.setText(titles.get(0));
                            filter1Text.setSelected(false);
                        } else if (Keys.tempAll4Key.equals(filterList.get(0).getValue())) {
                            filter1Value = filterList.get(0).getValue();
                            filter1Text.setText(titles.get(0));
                            filter1Text.setSelected(false);
                        } else {
                            filter1Value = filterList.get(0).getValue();
                            filter1Text.setText(filterList.get(0).getLabel());
                        }
                    } else {
                        filter1Value = "";
                        filter1Text.setText(titles.get(0));
                        filter1Text.setSelected(false);
                    }

                    // The arrow is cleared because the popup closes right after the callback.
                    filter1Arrow.setSelected(false);
                    // Stores the returned list as is, so a null result is passed to the listener
                    // as null.
                    filter1Items = filterList;
                    // All four lists go out together, so the host sees the full current selection
                    // after any single tab changes.
                    listener.onSelectionChanged(filter1Items, filter2Items, filter3Items, filter4Items);
                    filter1Popup.hide();
                }
            });
            // Closing through the empty action only resets tab 1's visuals and hides the popup; no
            // listener call is made and the value is unchanged.
            builder.setEmptyListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an empty or all-key value unhighlights the text; a real value stays
                    // highlighted.
                    if (TextUtils.isEmpty(filter1Value) || Keys.tempAll4Key.equals(filter1Value)) {
                        filter1Text.setSelected(false);
                    }

                    filter1Arrow.setSelected(false);

                    filter1Popup.hide();
                }
            });
            builder.setCancelListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Kept in the field so the other tabs' show methods and the click handler can find and
            // hide it.
            filter1Popup = builder.build();
            // Each open builds and shows a new popup instance against searchLayout.
            filter1Popup.show(searchLayout);
        }
    }

    public final void bindFilter1Labels(List<CodeMasterDetailBean> list, List<String> labels) {
    }

    /*******************************************Filter1**end**************************************************/



    /*******************************************Filter2**start************************************************/

    public final void showFilter2Popup(List<CodeMasterDetailBean> list, String value) {
        // Same flow as showFilter1Popup for tab 2: hide the others, then toggle popup 2 closed or
        // build a new one.
        if (filter3Popup != null && filter3Popup.isShowing()) {
            filter3Popup.hide();
        }

        if (filter1Popup != null && filter1Popup.isShowing()) {
            filter1Popup.hide();
        }

        if (filter4Popup != null && filter4Popup.isShowing()) {
            filter4Popup.hide();
        }

        if (filter2Popup != null && filter2Popup.isShowing()) {
            filter2Popup.hide();
        } else {
            final List<CodeMasterDetailBean> items = list;
            SearchMorePopup.Builder builder = new SearchMorePopup.Builder(activity);
            builder.setOutsideTouchable(false);
            builder.setDefaultValue(value);
            builder.setFirstList(items);
            // Restores tab 2's saved level position.
            builder.setLevels(filter2GroupIndex, filter2ItemIndex, filter2SubIndex);
            builder.setFilterListener(new SearchMorePopup.FilterListener() {
                @Override
                public void onFilterChanged(List<CodeMasterDetailBean> filterList, int groupIndex, int itemIndex, int subIndex) {
                    // Unlike tab 1, the indices are updated only when the result has at least one
                    // bean.
                    if (filterList != null && filterList.size() > 0) {
                        filter2GroupIndex = groupIndex;
                        filter2ItemIndex = itemIndex;
                        filter2SubIndex = subIndex;
                        // Same outcomes as tab 1, using titles.get(1) as the fallback label.
                        if (!CodeMasterUtil.hasAnyChildren(items) && Keys.tempAll1Key.equals(filterList.get(0).getValue())) {
                            filter2Value = "";
                            filter2Text.setText(titles.get(1));
                            filter2Text.setSelected(false);
                        } else if (Keys.tempAll4Key.equals(filterList.get(0).getValue())) {
                            filter2Value = filterList.get(0).getValue();
                            filter2Text.setText(titles.get(1));
                            filter2Text.setSelected(false);
                        } else {
                            filter2Value = filterList.get(0).getValue();
                            filter2Text.setText(filterList.get(0).getLabel());
                        }
                    } else {
                        filter2Value = "";
                        filter2Text.setText(titles.get(1));
                        filter2Text.setSelected(false);
                    }

                    filter2Arrow.setSelected(false);
                    // The list is stored even when null and reported with the other three.
                    filter2Items = filterList;
                    listener.onSelectionChanged(filter1Items, filter2Items, filter3Items, filter4Items);
                    filter2Popup.hide();
                }
            });
            // Resets tab 2's highlight and arrow and hides its popup without informing the
            // listener.
            builder.setEmptyListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(filter2Value) || Keys.tempAll4Key.equals(filter2Value)) {
                        filter2Text.setSelected(false);
                    }

                    filter2Arrow.setSelected(false);

                    filter2Popup.hide();
                }
            });
            builder.setCancelListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Replaces the previous popup 2 reference with the newly built one.
            filter2Popup = builder.build();
            filter2Popup.show(searchLayout);
        }
    }

    public final void bindFilter2Labels(List<CodeMasterDetailBean> list, List<String> labels) {
    }

    /*******************************************Filter2**end**************************************************/



    /*******************************************Filter3**start************************************************/

    public final void showFilter3Popup(List<CodeMasterDetailBean> list, String value) {
        // Same flow for tab 3; popups 1, 2 and 4 are hidden first.
        if (filter2Popup != null && filter2Popup.isShowing()) {
            filter2Popup.hide();
        }

        if (filter1Popup != null && filter1Popup.isShowing()) {
            filter1Popup.hide();
        }

        if (filter4Popup != null && filter4Popup.isShowing()) {
            filter4Popup.hide();
        }

        // Toggle step: an open popup 3 is closed, otherwise a new one is built.
        if (filter3Popup != null && filter3Popup.isShowing()) {
            filter3Popup.hide();
        } else {
            final List<CodeMasterDetailBean> items = list;
            SearchMorePopup.Builder builder = new SearchMorePopup.Builder(activity);
            builder.setOutsideTouchable(false);
            builder.setDefaultValue(value);
            builder.setFirstList(items);
            builder.setLevels(filter3GroupIndex, filter3ItemIndex, filter3SubIndex);
            builder.setFilterListener(new SearchMorePopup.FilterListener() {
                @Override
                public void onFilterChanged(List<CodeMasterDetailBean> filterList, int groupIndex, int itemIndex, int subIndex) {
                    // Indices for tab 3 change only on a non-empty result.
                    if (filterList != null && filterList.size() > 0) {
                        filter3GroupIndex = groupIndex;
                        filter3ItemIndex = itemIndex;
                        filter3SubIndex = subIndex;
                        // Same outcomes as tab 1, with titles.get(2) as the fallback label.
                        if (!CodeMasterUtil.hasAnyChildren(items) && Keys.tempAll1Key.equals(filterList.get(0).getValue())) {
                            filter3Value = "";
                            filter3Text.setText(titles.get(2));
                            filter3Text.setSelected(false);
                        } else if (Keys.tempAll4Key.equals(filterList.get(0).getValue())) {
                            filter3Value = filterList.get(0).getValue();
                            filter3Text.setText(titles.get(2));
                            filter3Text.setSelected(false);
                        } else {
                            filter3Value = filterList.get(0).getValue();
                            filter3Text.setText(filterList.get(0).getLabel());
                        }
                    } else {
                        filter3Value = "";
                        filter3Text.setText(titles.get(2));
                        filter3Text.setSelected(false);
                    }

                    filter3Arrow.setSelected(false);
                    // Stores popup 3's result for the combined callback, even when it is null.
                    filter3Items = filterList;
                    listener.onSelectionChanged(filter1Items, filter2Items, filter3Items, filter4Items);
                    filter3Popup.hide();
                }
            });
            // Resets tab 3's visuals only and hides popup 3.
            builder.setEmptyListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(filter3Value) || Keys.tempAll4Key.equals(filter3Value)) {
                        filter3Text.setSelected(false);
                    }

                    filter3Arrow.setSelected(false);

                    filter3Popup.hide();
                }
            });
            builder.setCancelListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Replaces the previous popup 3 reference with the newly built one.
            filter3Popup = builder.build();
            filter3Popup.show(searchLayout);
        }
    }

    /*******************************************Filter3**end**************************************************/


    /*******************************************Filter4**start************************************************/

    public final void showFilter4Popup(List<CodeMasterDetailBean> list, String value) {
        // Same flow for tab 4; popups 1 to 3 are hidden first.
        if (filter2Popup != null && filter2Popup.isShowing()) {
            filter2Popup.hide();
        }

        if (filter1Popup != null && filter1Popup.isShowing()) {
            filter1Popup.hide();
        }

        if (filter3Popup != null && filter3Popup.isShowing()) {
            filter3Popup.hide();
        }

        // Toggle step: an open popup 4 is closed, otherwise a new one is built.
        if (filter4Popup != null && filter4Popup.isShowing()) {
            filter4Popup.hide();
        } else {
            final List<CodeMasterDetailBean> items = list;
            SearchMorePopup.Builder builder = new SearchMorePopup.Builder(activity);
            builder.setOutsideTouchable(false);
            builder.setDefaultValue(value);
            builder.setFirstList(items);
            builder.setLevels(filter4GroupIndex, filter4ItemIndex, filter4SubIndex);
            builder.setFilterListener(new SearchMorePopup.FilterListener() {
                @Override
                public void onFilterChanged(List<CodeMasterDetailBean> filterList, int groupIndex, int itemIndex, int subIndex) {
                    // Indices for tab 4 change only on a non-empty result.
                    if (filterList != null && filterList.size() > 0) {
                        filter4GroupIndex = groupIndex;
                        filter4ItemIndex = itemIndex;
                        filter4SubIndex = subIndex;
                        // Same outcomes as tab 1, with titles.get(3) as the fallback label, so
                        // titles needs four entries for this tab.
                        if (!CodeMasterUtil.hasAnyChildren(items) && Keys.tempAll1Key.equals(filterList.get(0).getValue())) {
                            filter4Value = "";
                            filter4Text.setText(titles.get(3));
                            filter4Text.setSelected(false);
                        } else if (Keys.tempAll4Key.equals(filterList.get(0).getValue())) {
                            filter4Value = filterList.get(0).getValue();
                            filter4Text.setText(titles.get(3));
                            filter4Text.setSelected(false);
                        } else {
                            filter4Value = filterList.get(0).getValue();
                            filter4Text.setText(filterList.get(0).getLabel());
                        }
                    } else {
                        filter4Value = "";
                        filter4Text.setText(titles.get(3));
                        filter4Text.setSelected(false);
                    }

                    filter4Arrow.setSelected(false);
                    // Stores popup 4's result for the combined callback, even when it is null.
                    filter4Items = filterList;
                    listener.onSelectionChanged(filter1Items, filter2Items, filter3Items, filter4Items);
                    filter4Popup.hide();
                }
            });
            // Resets tab 4's visuals only and hides popup 4.
            builder.setEmptyListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(filter4Value) || Keys.tempAll4Key.equals(filter4Value)) {
                        filter4Text.setSelected(false);
                    }

                    filter4Arrow.setSelected(false);

                    filter4Popup.hide();
                }
            });
            builder.setCancelListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Replaces the previous popup 4 reference with the newly built one.
            filter4Popup = builder.build();
            filter4Popup.show(searchLayout);
        }
    }

    /*******************************************Filter4**end**************************************************/



    public interface OnFilterListener {

        /**
         * Called after any tab's popup reports a result. Tabs never picked arrive as empty lists,
         * and a picked tab's list arrives exactly as the popup returned it.
         */
        void onSelectionChanged(List<CodeMasterDetailBean> filter1Items,
                                List<CodeMasterDetailBean> filter2Items,
                                List<CodeMasterDetailBean> filter3Items,
                                List<CodeMasterDetailBean> filter4Items);

        /**
         * Called when a tab whose group is null or empty is clicked, after popups 1, 2 and 4 are
         * hidden and tabs 1 and 2 are re-highlighted.
         */
        void onItemClicked();

    }

}
