/*
 * Fetches the fault reasons that match a device id and fault type, lists them with an extra
 * "other" entry at the end, and returns the reason the user taps to the caller. getIntentData
 * fills deviceId and faultType, and onCreate builds the list and sends one request through the
 * presenter. The reply comes back through show or onFail. There is no paging or refresh, so the
 * request is made once per creation.
 */
package com.garrivel.smartmaintenance.mvp.faultreason;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.FaultReasonAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.request.BraleVelRequestBean;
import com.garrivel.smartmaintenance.bean.request.BraleVelResponseBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.bralevel.BraleVelPresenter;
import app.bralevel.BraleVelRequester;
import app.bralevel.BraleVelLoaderImpl;
import app.bralevel.BraleVelView;

import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FaultReasonActivity extends BaseActivity implements BraleVelView {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;

    @BindView(R.id.rv_fault_reason)
    public RecyclerView rvFaultReason;

    /**
     * loadData sends its single request through this presenter.
     */
    public BraleVelRequester presenter;

    public FaultReasonAdapter adapter;

    /**
     * deviceId and faultType stay empty when the launching intent lacks DEVICE_ID or FAULT_TYPE.
     */
    public String deviceId = "";

    public String faultType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_fault_reason;
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null && getIntent().getStringExtra("DEVICE_ID") != null) {
            deviceId = getIntent().getStringExtra("DEVICE_ID");
        }
        if (getIntent() != null && getIntent().getStringExtra("FAULT_TYPE") != null) {
            faultType = getIntent().getStringExtra("FAULT_TYPE");
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BraleVelPresenter(this, this, new BraleVelLoaderImpl());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecyclerView runs before loadData so that show has an adapter to fill.
        bindView(this);
        // 初始化列表
        initRecyclerView();
        // 请求数据
        loadData();
    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.ib_title_left) {
            finish();
        }
    }

    @Override
    public void initTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.fault_reason);
        // INVISIBLE hides the right button but keeps its space in the title bar.
        mIbTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public <T> void show(T t) {
        // A null reply shows the empty view and returns without adding the "other" entry.
        if (t == null) {
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            return;
        }

        // This cast expects the reply to be a list of BraleVelResponseBean.
        List<BraleVelResponseBean> list = (List<BraleVelResponseBean>) t;

        if (list != null && list.size() > 0) {

        } else {
            // An empty list is replaced with a new one, so the user still gets the "other" choice.
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            list = new ArrayList<>();
        }
        // The "other" entry has the id "other", which lets the caller tell it apart from server
        // reasons. It goes after any server entries, so two reasons from the server give three
        // rows, with "other" last.
        BraleVelResponseBean bean = new BraleVelResponseBean();
        bean.setFault_reason_id("other");
        bean.setFault_reason(getResources().getString(R.string.other));
        list.add(bean);
        // This setList replaces the null list set above, so an empty reply ends with only the
        // "other" row.
        adapter.setList(list);
    }

    @Override
    public <T> void onFail(T t2) {
        // A failure only shows a toast; the list keeps whatever it already held.
        if (t2 != null) {
            BaseBean bean = (BaseBean) t2;
            // Toast显示错误消息
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    public final void initRecyclerView() {
        // 设置线性布局管理器
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        rvFaultReason.setLayoutManager(llManager);
        // 设置适配器对象
        adapter = new FaultReasonAdapter();
        rvFaultReason.setAdapter(adapter);
        // 列表点击监听
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // Returns the tapped reason, including the local "other" entry, under this key
                // with RESULT_OK; the cast requires the items to be Serializable.
                intent.putExtra("INTENT_TO_FAULT_REASON", (Serializable) adapter.getData().get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Builds the single request from the two intent values and hands it to the presenter.
     */
    public final void loadData() {
        BraleVelRequestBean requestBean = new BraleVelRequestBean();
        requestBean.setFault_type(faultType);
        requestBean.setDevice_id(deviceId);
        presenter.request(requestBean);
    }
}
