/*
 * Collects a stock movement's type and related order before opening the spare part screen.
 * onCreate reads the in/out flag and title, labels the fields, and loads the type dictionary,
 * which onCodeMasterDetailSuccess filters by the flag. The user picks a type (request 1), then a
 * related order (request 2) on a screen chosen by that type, and the next-step button opens
 * SparePartAddInoutStockActivity (request 3). inoutTypeValue and relatedId carry the choices
 * between these steps. A type must be chosen before the other two, and an OK from the spare part
 * screen closes this one with OK.
 */
package com.garrivel.smartmaintenance.mvp.sparepartinout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;

import app.config.RequestParamFactory;
import app.presenter.CodeMasterDetailApi;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增入库/出库的基础信息：先选出入库类型和关联单号，再进入备件选择页面
 * （LocalApplication.useInoutBaseInfo 时代替直接打开 SparePartAddInoutStockActivity）。
 * 备件选择页面提交成功后本页一并关闭。
 */
public class InoutBaseInfoActivity extends BaseActivity implements CodeMasterDetailApi.CodeMasterDetailCallback {

    public TextView mTvTitle;
    public TextView tvInoutTypeValue;
    public TextView tvRelatedIdValue;

    public CodeMasterDetailApi codeMasterPresenter;

    public String inoutType = "in"; // in 入库，out 出库
    /**
     * Shown as the screen title and passed on to the spare part screen.
     */
    public String title = "";
    /**
     * 出入库类型字典中与 inoutType 同首字母的项（in… 为入库类型，out… 为出库类型）
     */
    public List<CodeMasterDetailBean> inoutTypeList = new ArrayList<>();
    /**
     * Code of the chosen type, empty until one is picked; chooseRelatedId and openAddInoutStock
     * refuse to go on while it is empty. relatedId may stay empty, and it is then sent empty.
     */
    public String inoutTypeValue = "";
    public String relatedId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_inout_base_info;
    }

    @Override
    public void initPresenter() {
        codeMasterPresenter = new CodeMasterDetailApi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);

        Intent intent = getIntent();
        // Missing extras keep the defaults "in" and an empty title.
        if (intent.getStringExtra("INOUT_TYPE") != null) {
            inoutType = intent.getStringExtra("INOUT_TYPE");
        }
        if (intent.getStringExtra("TITLE") != null) {
            title = intent.getStringExtra("TITLE");
        }
        // Any flag other than "in" is labelled as out.
        String inoutLabel = "in".equals(inoutType) ? getString(R.string.in) : getString(R.string.out);

        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText(title);
        findViewById(R.id.ib_title_left).setVisibility(View.VISIBLE);
        findViewById(R.id.ib_title_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_inout_type_key)).setText(String.format(getString(R.string.inout_type), inoutLabel));
        ((TextView) findViewById(R.id.tv_inout_order_num_key)).setText(String.format(getString(R.string.in_out_related_id), inoutLabel));
        tvInoutTypeValue = findViewById(R.id.tv_inout_type_value);
        tvRelatedIdValue = findViewById(R.id.tv_inout_order_num_value);
        tvInoutTypeValue.setOnClickListener(v -> chooseInoutType());
        tvRelatedIdValue.setOnClickListener(v -> chooseRelatedId());
        findViewById(R.id.btn_next_step).setOnClickListener(v -> openAddInoutStock());

        loadInoutTypes();
    }

    /**
     * 加载出入库类型字典
     */
    public final void loadInoutTypes() {
        // The answer arrives in the callbacks below. Until then inoutTypeList is empty, so a type
        // chooser opened earlier gets an empty list.
        codeMasterPresenter.getCodeMasterDetail(this, RequestParamFactory.getInstance().inoutTypeGroupParams(), this);
    }

    public final void chooseInoutType() {
        if (ClickFilter.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, MaintenancePersonListActivity.class);
        // The filtered type list, the current choice and the on-screen type label go to the
        // chooser, which returns the picked entry under CodeMaster.
        intent.putExtra("CodeMaster", (Serializable) inoutTypeList);
        intent.putExtra("SELECT", inoutTypeValue);
        intent.putExtra("TITLE", ((TextView) findViewById(R.id.tv_inout_type_key)).getText().toString());
        startActivityForResult(intent, 1);
    }

    /**
     * 维修出入库（in001 / out001，与维修单备件出入库所用类型相同）关联维修单，其余类型关联点检单
     */
    public final void chooseRelatedId() {
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(inoutTypeValue)) {
            ToastHelper.showTextToast(this, R.string.choose_inout_type_first);
            return;
        }
        Intent intent;
        // Example: type in001 opens the maintenance-order chooser, and any other code opens the
        // inspection chooser. Both get the type code as INOUT_TYPE and the in/out flag as
        // INOUT_FLAG.
        if ("in001".equals(inoutTypeValue) || "out001".equals(inoutTypeValue)) {
            intent = new Intent(this, ChooseMaintenanceRelatedIdActivity.class);
        } else {
            intent = new Intent(this, ChooseInspectRelatedIdActivity.class);
        }
        intent.putExtra("INOUT_TYPE", inoutTypeValue);
        intent.putExtra("INOUT_FLAG", inoutType);
        startActivityForResult(intent, 2);
    }

    /**
     * 下一步：选择备件
     */
    public final void openAddInoutStock() {
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(inoutTypeValue)) {
            ToastHelper.showTextToast(this, R.string.choose_inout_type_first);
            return;
        }
        Intent intent = new Intent(this, SparePartAddInoutStockActivity.class);
        intent.putExtra("TITLE", title);
        // The keys differ from chooseRelatedId: here INOUT_TYPE carries the in/out flag and
        // IN_OUT_TYPE carries the type code.
        intent.putExtra("INOUT_TYPE", inoutType);
        intent.putExtra("IN_OUT_TYPE", inoutTypeValue);
        intent.putExtra("RELATED_ID", relatedId);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results from all three screens are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1 && data != null) {
            CodeMasterDetailBean bean = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            // Picking the same type again keeps the chosen related order.
            if (bean != null && !bean.getValue().equals(inoutTypeValue)) {
                inoutTypeValue = bean.getValue();
                tvInoutTypeValue.setText(bean.getLabel());
                // 关联单号按类型查询，换了类型就要重新选
                relatedId = "";
                tvRelatedIdValue.setText("");
            }
        } else if (requestCode == 2 && data != null) {
            // A missing RELATED_ID clears the choice to an empty string.
            relatedId = data.getStringExtra("RELATED_ID") == null ? "" : data.getStringExtra("RELATED_ID");
            tvRelatedIdValue.setText(relatedId);
        } else if (requestCode == 3) {
            // The spare part screen's OK is passed on whether or not it returned data.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void onCodeMasterDetailSuccess(String type, T data) {
        // A non-list answer keeps the previous list; the type argument is not used.
        if (!(data instanceof List)) {
            return;
        }
        inoutTypeList = new ArrayList<>();
        for (CodeMasterDetailBean bean : (List<CodeMasterDetailBean>) data) {
            // Keeps entries whose code starts with the flag's first letter. Flag "out" gives
            // prefix "o", so out001 stays and in001 is dropped. Entries without a code are
            // skipped.
            if (bean.getValue() != null && bean.getValue().startsWith(inoutType.substring(0, 1))) {
                inoutTypeList.add(bean);
            }
        }
    }

    @Override
    public <T> void onCodeMasterDetailFailure(T data) {
        // A non-null failure is read as a BaseBean and its message shown; null shows nothing.
        if (data != null) {
            BaseBean baseBean = (BaseBean) data;
            ToastHelper.showTextToast(this, baseBean.message);
        }
    }
}
