/*
 * Shows the received-order result screen that leads to the second maintenance-detail screen,
 * MaintenanceDetailActivity2, or back out. The maintenance id and update time come from intent
 * extras into fields. Pressing the go-to button sends them through MapResponseLoaderTwo, and the
 * loader reports back through onSuccess38 or onFailure39. Success reparses the reply into an
 * UnorderedDetailBean, starts MaintenanceDetailActivity2 with its id, status and update time, and
 * finishes this activity.
 */
package com.garrivel.smartmaintenance.mvp.unordereddetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.UnorderedDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.maintenancedetail2.MaintenanceDetailActivity2;

import app.constant.Keys;
import app.presenter.MapResponseLoaderTwo;
import app.config.RequestParamFactory;
import app.util2.LoadingDialog;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.util.HashMap;

public class ReceiveOrderSuccessActivity2 extends BaseActivity
        implements MapResponseLoaderTwo.MapResponseLoaderTwoCallback {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_action)
    public TextView mTvAction;

    public String maintenanceId;
    /**
     * Read only from the "sys_update_time" extra. It stays null if that extra is missing, and then
     * goes into the request map as a null value.
     */
    public String sysUpdateTime;

    public MapResponseLoaderTwo presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_order_success;
    }

    @Override
    public void getIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("maintenanceId") != null) {
                maintenanceId = intent.getStringExtra("maintenanceId");
            }
            if (intent.getStringExtra("sys_update_time") != null) {
                sysUpdateTime = intent.getStringExtra("sys_update_time");
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new MapResponseLoaderTwo();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId, getIntentExtras, initPresenter, initListener and initView are BaseActivity
        // overrides that no code in this class calls directly.
        setupActivity(this);
    }

    @OnClick({
            R.id.btn_go_to_maintenance,
            R.id.btn_back_to_list,
            R.id.ib_title_left
    })
    public void onViewClicked(View view) {
        // A click for which ClickFilter.isFastClick() returns true is ignored whole: no load is
        // started and the screen stays open.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_go_to_maintenance:
                // Only onSuccess38 and onFailure39 dismiss this dialog, so it remains visible
                // while the request is pending.
                LoadingDialog.showLoading(ReceiveOrderSuccessActivity2.this);
                HashMap<String, String> params =
                        RequestParamFactory.getInstance().plainParamsV();
                // The two ids join the map returned by plainParamsV under the keys defined in
                // Keys.
                params.put(Keys.maintenanceIdKey, maintenanceId);
                params.put(Keys.sysUpdateTimeKey, sysUpdateTime);
                presenter.load(ReceiveOrderSuccessActivity2.this, params, this);
                break;
            case R.id.btn_back_to_list:
            // The list button and the title back arrow both just close this screen; no request is
            // sent.
            case R.id.ib_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.result_page));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
    }

    @Override
    public <T> void onSuccess38(T t) {
        LoadingDialog.dismissLoading();
        // The raw HashMap result is turned into JSON and read back as UnorderedDetailBean, so
        // fastjson maps its fields by key.
        String jsonString = JSON.toJSONString((HashMap) t);
        UnorderedDetailBean unorderedDetailBean =
                JSON.parseObject(jsonString, UnorderedDetailBean.class);
        Intent intent = new Intent(context, MaintenanceDetailActivity2.class);
        // MaintenanceDetailActivity2 receives the id under "orderNo", a different key from the
        // "maintenanceId" this screen read.
        intent.putExtra("orderNo", unorderedDetailBean.getMaintenance_id());
        intent.putExtra("status", unorderedDetailBean.getMaintenance_status());
        intent.putExtra("sys_update_time", unorderedDetailBean.getSys_update_time());
        startActivity(intent);
        // Finishing after the start keeps this result page out of the back stack behind the detail
        // screen.
        finish();
    }

    @Override
    public <T> void onFailure39(T t) {
        LoadingDialog.dismissLoading();
        BaseBean baseBean = (BaseBean) t;
        // No toast appears for a null result; otherwise the message carried by BaseBean is
        // displayed.
        if (t != null) {
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }
}
