/*
 * Searches a list of inspection devices, inspection projects or plan operators by name. onCreate
 * keeps the items that have an id in sourceList, and filter rebuilds shownList and the ListView on
 * each change to the search text. The DATAFROM extra sets the mode. For InspectDevice and
 * InspectProject the list is multi-choice: the choice lives in each bean's selected flag, which
 * survives refiltering and is collected on confirm. Any other value is single-choice, and a tap
 * returns that item at once. The static helpers dispatch on the bean type, so the rest of the code
 * treats all three kinds alike.
 */
package com.garrivel.smartmaintenance.mvp.chooseUser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.InspectProjectListBean;
import com.garrivel.smartmaintenance.bean.InspectionDeviceListResponse;
import com.garrivel.smartmaintenance.bean.OperatorBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择页的按名称搜索：巡检设备、巡检项目可多选（确定后返回全部选中项），计划人员单选（点击即返回）。
 * 传入的 DATA 中没有 id 的“全部”行不参与搜索。
 */
public class ChooseMoreSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * "InspectDevice" or "InspectProject" turns on multi-select; any other value, including null,
     * gives the single-select operator behaviour.
     */
    public String dataFrom;
    public List<Object> sourceList = new ArrayList<>();
    /**
     * The subset of sourceList that matches the current query; its positions are the ListView
     * rows.
     */
    public List<Object> shownList = new ArrayList<>();
    public ListView lvResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_more_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        dataFrom = getIntent().getStringExtra("DATAFROM");
        List<Object> data = (List<Object>) getIntent().getSerializableExtra("DATA");
        if (data != null) {
            for (Object item : data) {
                // Objects of a type idOf does not know are dropped as well, since idOf returns
                // null for them.
                if (!TextUtils.isEmpty(idOf(item))) sourceList.add(item);
            }
        }
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.search);
        findViewById(R.id.ib_title_left).setVisibility(View.VISIBLE);
        findViewById(R.id.ib_title_left).setOnClickListener(this);
        TextView tvAction = findViewById(R.id.tv_action);
        tvAction.setText(R.string.confirm);
        // The confirm button is visible only in multi-select mode, so onClick's tv_action branch
        // runs only then.
        tvAction.setVisibility(isMultiple() ? View.VISIBLE : View.GONE);
        tvAction.setOnClickListener(this);

        lvResult = findViewById(R.id.lv_result);
        lvResult.setChoiceMode(isMultiple() ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        lvResult.setOnItemClickListener((parent, view, position, id) -> {
            Object item = shownList.get(position);
            if (isMultiple()) {
                // In CHOICE_MODE_MULTIPLE the ListView toggles the row's check before calling this
                // listener. isItemChecked therefore gives the new state, and that state is copied
                // into the bean.
                setSelected(item, lvResult.isItemChecked(position));
            } else if (!ClickFilter.isFastClick()) {
                Intent intent = new Intent();
                intent.putExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_USER", (Serializable) item);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        filter("");
    }

    public final boolean isMultiple() {
        return "InspectDevice".equals(dataFrom) || "InspectProject".equals(dataFrom);
    }

    /**
     * Matching is a case-insensitive substring test on the trimmed query, e.g. " Pump " matches
     * "Water PUMP 2". An empty query shows every item.
     */
    public final void filter(String query) {
        String word = query.trim().toLowerCase();
        shownList.clear();
        List<String> names = new ArrayList<>();
        for (Object item : sourceList) {
            // An item without a name shows as an empty row and matches only the empty query.
            String name = nameOf(item) == null ? "" : nameOf(item);
            if (word.isEmpty() || name.toLowerCase().contains(word)) {
                shownList.add(item);
                names.add(name);
            }
        }
        // A new adapter for each query resets all row checks, which is why they are restored right
        // after.
        lvResult.setAdapter(new ArrayAdapter<>(this, isMultiple()
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, names));
        // Checks belong to row positions, and positions shift with every filter, so they are
        // reapplied from the beans' own selected flags.
        for (int i = 0; i < shownList.size(); i++) {
            lvResult.setItemChecked(i, isSelected(shownList.get(i)));
        }
    }

    /**
     * Returns null for unknown types. A new kind of item has to be added to each of these
     * type-dispatching helpers.
     */
    public static String idOf(Object item) {
        if (item instanceof InspectionDeviceListResponse.InspectDeviceBean) return ((InspectionDeviceListResponse.InspectDeviceBean) item).getDevice_id();
        if (item instanceof InspectProjectListBean) return ((InspectProjectListBean) item).getInspect_project_id();
        if (item instanceof OperatorBean) return ((OperatorBean) item).getUser_id();
        return null;
    }

    public static String nameOf(Object item) {
        if (item instanceof InspectionDeviceListResponse.InspectDeviceBean) return ((InspectionDeviceListResponse.InspectDeviceBean) item).getDevice_name();
        if (item instanceof InspectProjectListBean) return ((InspectProjectListBean) item).getInspect_project_name();
        if (item instanceof OperatorBean) return ((OperatorBean) item).getUser_name();
        return null;
    }

    /**
     * OperatorBean has no selected flag here and always reports false; operators are only listed
     * in single-select mode.
     */
    public static boolean isSelected(Object item) {
        if (item instanceof InspectionDeviceListResponse.InspectDeviceBean) return ((InspectionDeviceListResponse.InspectDeviceBean) item).isSelected();
        if (item instanceof InspectProjectListBean) return ((InspectProjectListBean) item).isSelected();
        return false;
    }

    public static void setSelected(Object item, boolean selected) {
        if (item instanceof InspectionDeviceListResponse.InspectDeviceBean) ((InspectionDeviceListResponse.InspectDeviceBean) item).setSelected(selected);
        if (item instanceof InspectProjectListBean) ((InspectProjectListBean) item).setSelected(selected);
    }

    @Override
    public void onClick(View view) {
        if (ClickFilter.isFastClick()) return;
        if (view.getId() == R.id.ib_title_left) {
            finish();
        } else if (view.getId() == R.id.tv_action) {
            // Collects from sourceList, not shownList, so items checked under an earlier query are
            // returned even when the current filter hides them.
            ArrayList<Object> selected = new ArrayList<>();
            for (Object item : sourceList) {
                if (isSelected(item)) selected.add(item);
            }
            Intent intent = new Intent();
            // Only InspectDevice gets the device key; the other multi-select source,
            // InspectProject, gets the project key.
            intent.putExtra("InspectDevice".equals(dataFrom) ? "BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE"
                    : "BUNDLE_ACTIVITY_RESULT_CHOSE_PROJECT", selected);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
