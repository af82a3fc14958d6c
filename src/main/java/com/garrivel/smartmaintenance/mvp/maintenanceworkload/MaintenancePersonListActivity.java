/*
 * Single-choice picker that lists either options passed in the intent or items loaded from the
 * server, then hands the chosen one back. With options present they are shown at once. Otherwise
 * loadItems picks a request by the FROM extra, each success ends in showItems and each error in
 * onFail, and both close the loading dialog. showItems rebuilds the shared items list that the
 * adapter displays, dropping ids marked as not selectable. onItemSelected returns the choice
 * either through a static listener set by start or show, or as an activity result, and the
 * listeners are cleared on selection or when the screen finishes.
 */
package com.garrivel.smartmaintenance.mvp.maintenanceworkload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.MaintenanceUserListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.OperatorBean;
import com.garrivel.smartmaintenance.bean.RepairUserBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.config.RequestParamFactory;
import app.config.ServerConfig;
import app.network.client.ResultCallback;
import app.network.service.ResponseParser;
import app.network.service.ServiceFactory;
import app.presenter.OperatorLoader;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;
import repairuser.RepairUserModel;
import repairuser.RepairUserPresenter;
import repairuser.RepairUserView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单选列表：传入的选项（CodeMaster），或按 FROM 从服务器取报修人员（repairer_user）、
 * 维修班组（repair_shop）、人员（其他）。选中项按来源放入结果：
 * CodeMaster / BUNDLE_ACTIVITY_RESULT_SELECT_SINGLE_MEMBER / BUNDLE_ACTIVITY_RESULT_SELECT_SHOP，
 * 并总是带 MaintenanceUserId / MaintenancePerson。也可用 start / show 以回调方式打开。
 */
public class MaintenancePersonListActivity extends BaseActivity implements OperatorLoader.OperatorCallback, RepairUserView {

    /** 选中一项（自定义字段单选） */
    public interface OnPersonSelectedListener {
        void onPersonSelected(CodeMasterDetailBean bean);
    }

    /** 选中一项 */
    public interface OnSelectListener {
        void onSelect(CodeMasterDetailBean bean);
    }

    /**
     * These fields are static so the callback survives the jump into the new activity. They hold
     * the caller's reference until onItemSelected or onDestroy clears them.
     */
    public static OnPersonSelectedListener personSelectedListener;
    public static OnSelectListener selectListener;

    /**
     * Sets the person listener and clears the other one, so only this caller hears the selection.
     */
    public static void start(Context context, ArrayList<CodeMasterDetailBean> list, String select, OnPersonSelectedListener listener) {
        personSelectedListener = listener;
        selectListener = null;
        open(context, list, select);
    }

    /**
     * Mirrors start for OnSelectListener; clearing the other field keeps a listener left over from
     * an earlier open from also firing.
     */
    public static void show(Context context, ArrayList<CodeMasterDetailBean> list, String select, OnSelectListener listener) {
        selectListener = listener;
        personSelectedListener = null;
        open(context, list, select);
    }

    /**
     * No FROM extra is sent, so a null list makes the screen fall back to loading operators.
     * BY_LISTENER switches onItemSelected to the listener path.
     */
    private static void open(Context context, ArrayList<CodeMasterDetailBean> list, String select) {
        Intent intent = new Intent(context, MaintenancePersonListActivity.class);
        intent.putExtra("CodeMaster", list);
        intent.putExtra("SELECT", select);
        intent.putExtra("BY_LISTENER", true);
        context.startActivity(intent);
    }

    public String from, select, title, deviceId;
    /**
     * Empty by default, so nothing is excluded unless CAN_NOT_SELECT is supplied.
     */
    public List<String> exceptIds = new ArrayList<>();
    /**
     * The adapter is given this same list object, so showItems changes what the adapter displays.
     */
    public List<Object> items = new ArrayList<>();
    public MaintenanceUserListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_person_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        Intent intent = getIntent();
        from = intent.getStringExtra("FROM");
        select = intent.getStringExtra("SELECT");
        title = intent.getStringExtra("TITLE");
        deviceId = intent.getStringExtra("INTENT_KEY_DEVICE_ID");
        if (intent.getSerializableExtra("CAN_NOT_SELECT") != null) {
            exceptIds = (List<String>) intent.getSerializableExtra("CAN_NOT_SELECT");
        }
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(title) ? getString(R.string.please_choose) : title);
        findViewById(R.id.ib_title_left).setVisibility(View.VISIBLE);
        findViewById(R.id.ib_title_left).setOnClickListener(v -> finish());

        RecyclerView rvPerson = findViewById(R.id.rv_person);
        rvPerson.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaintenanceUserListAdapter(this, items, select);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Fast repeated taps are dropped, so one choice cannot finish the screen or fire a
            // listener twice.
            if (ClickFilter.isFastClick()) return;
            onItemSelected(items.get(position));
        });
        rvPerson.setAdapter(adapter);

        // A non-null CodeMaster list, even an empty one, is shown as it is and no request is made.
        List<CodeMasterDetailBean> options = (List<CodeMasterDetailBean>) intent.getSerializableExtra("CodeMaster");
        if (options != null) {
            showItems(options);
        } else {
            loadItems();
        }
    }

    public final void loadItems() {
        LoadingDialog.showLoading(this);
        HashMap<String, String> params = RequestParamFactory.getInstance().plainParams();
        // device_id is added only when a device id was passed; otherwise the request carries no
        // device_id.
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("device_id", deviceId);
        }
        if ("repairer_user".equals(from)) {
            // The presenter gets this activity as its view, and the activity's showUser and onFail
            // both close the dialog.
            new RepairUserPresenter(this, this, new RepairUserModel()).loadUser(params);
        } else if ("repair_shop".equals(from)) {
            ResponseParser.create().request(this, params, ServiceFactory.getService(this).getShop(params), new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    LoadingDialog.dismissLoading();
                    showItems(result);
                }

                @Override
                public void onError(Object error) {
                    onFail(error);
                }
            }, ServerConfig.debugMode, CodeMasterDetailBean.class);
        } else {
            new OperatorLoader().load(this, params, this);
        }
    }

    /** Shows a loaded list (or a single bean), leaving out the ids that may not be chosen. */
    public final void showItems(Object data) {
        // The list is cleared first so that a reload replaces the items instead of appending to
        // them.
        items.clear();
        // A filter picker offers "all" (an empty id), which clears the filter in the caller.
        if ("plan_user".equals(from) || "inoutresume".equals(from)) {
            OperatorBean all = new OperatorBean();
            all.setUser_id("");
            all.setUser_name("全部");
            items.add(all);
        }
        // Anything that is not a List, including null or a single bean, is treated as an empty
        // list.
        List<?> list = data instanceof List ? (List<?>) data : new ArrayList<>();
        for (Object item : list) {
            String id = idOf(item);
            // An item is skipped only if its id is marked not selectable and is not the current
            // selection. For example, with exceptIds ["7"], item "7" is hidden when select is "3"
            // but kept when select is "7". Items of a type idOf does not handle have a null id and
            // are always kept.
            if (id != null && exceptIds.contains(id) && !id.equals(select)) continue;
            items.add(item);
        }
        adapter.setList(items);
        // The empty view is set only when nothing is left, not even the "all" entry.
        if (items.isEmpty()) {
            adapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    /**
     * Maps each supported bean type to the value used both for exclusion and for
     * MaintenanceUserId. Other types give null.
     */
    public static String idOf(Object item) {
        if (item instanceof OperatorBean) return ((OperatorBean) item).getUser_id();
        if (item instanceof RepairUserBean) return ((RepairUserBean) item).getValue();
        if (item instanceof CodeMasterDetailBean) return ((CodeMasterDetailBean) item).getValue();
        return null;
    }

    public static String labelOf(Object item) {
        if (item instanceof OperatorBean) return ((OperatorBean) item).getUser_name();
        if (item instanceof RepairUserBean) return ((RepairUserBean) item).getLabel();
        if (item instanceof CodeMasterDetailBean) return ((CodeMasterDetailBean) item).getLabel();
        return null;
    }

    public final void onItemSelected(Object item) {
        // In listener mode the item is treated as a CodeMasterDetailBean, matching the options
        // that start and show pass in.
        if (getIntent().getBooleanExtra("BY_LISTENER", false)) {
            CodeMasterDetailBean bean = (CodeMasterDetailBean) item;
            if (personSelectedListener != null) personSelectedListener.onPersonSelected(bean);
            if (selectListener != null) selectListener.onSelect(bean);
            // Both static fields are cleared before finishing, so the caller is no longer held
            // once the choice is delivered.
            personSelectedListener = null;
            selectListener = null;
            finish();
            return;
        }
        Intent intent = new Intent();
        // The id and label are always put, and both are null for a type that idOf and labelOf do
        // not handle.
        intent.putExtra("MaintenanceUserId", idOf(item));
        intent.putExtra("MaintenancePerson", labelOf(item));
        // The whole bean is attached under a key chosen by its type and source. An OperatorBean
        // adds nothing beyond the id and label.
        if (item instanceof RepairUserBean) {
            intent.putExtra("BUNDLE_ACTIVITY_RESULT_SELECT_SINGLE_MEMBER", (Serializable) item);
        } else if (item instanceof CodeMasterDetailBean) {
            intent.putExtra("repair_shop".equals(from) ? "BUNDLE_ACTIVITY_RESULT_SELECT_SHOP" : "CodeMaster", (Serializable) item);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isFinishing keeps the listeners across a destroy that is not a finish, such as a
        // configuration change that recreates the activity. Leaving with back and no choice clears
        // them here.
        if (isFinishing() && getIntent().getBooleanExtra("BY_LISTENER", false)) {
            personSelectedListener = null;
            selectListener = null;
        }
    }

    @Override
    public <T> void onOperatorSuccess(T t) {
        LoadingDialog.dismissLoading();
        showItems(t);
    }

    @Override
    public <T> void onOperatorFailure(T t) {
        onFail(t);
    }

    @Override
    public <T> void showUser(T t) {
        LoadingDialog.dismissLoading();
        showItems(t);
    }

    @Override
    public <T> void onFail(T t) {
        LoadingDialog.dismissLoading();
        // An error that is not a BaseBean, or whose message is empty, only closes the dialog, with
        // no toast.
        if (t instanceof BaseBean && !TextUtils.isEmpty(((BaseBean) t).message)) {
            ToastHelper.showTextToast(this, ((BaseBean) t).message);
        }
    }
}
