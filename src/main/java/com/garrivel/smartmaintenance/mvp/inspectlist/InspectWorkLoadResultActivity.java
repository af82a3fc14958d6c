/*
 * Shows the outcome of an inspection and lets the user report the abnormal devices it found.
 * Intent extras give the inspection id, status, mode and update time. The id is sent through
 * InspectBadDeviceRequester, and its callback fills badDeviceList and shows or hides the count
 * label and the repair button. The back and view-order buttons ask for confirmation while that
 * list is non-empty. This screen closes by posting CloseEvent, which its own subscriber answers
 * with finish(), so the EventBus registration in onCreate must stay paired with the unregister in
 * onDestroy.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.bean.request.InspectGetBadDeviceRequest;
import com.garrivel.smartmaintenance.mvp.addrepair.AddRepairActivity;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.dialog.DialogUtils;
import app.event.CloseEvent;
import app.presenter.InspectBadDeviceRequester;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the requester callback so onSuccess24 and onFailure26 receive the outcome of the
 * request made in loadBadDevices.
 */
public class InspectWorkLoadResultActivity extends BaseActivity implements InspectBadDeviceRequester.InspectBadDeviceCallback {


    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.back_to_list)
    public Button mBackToList;

    @BindView(R.id.check_order)
    public Button mCheckOrder;

    /**
     * Stays null when the intent carries no INSPECT_ID, and is then sent as null in the request
     * and in every forwarded extra.
     */
    public String inspectId;

    public String inspectStatus;

    public String createMode;

    /**
     * Forwarded only by the confirm path in showCheckOrderDialog, and there only when non-empty.
     */
    public String sysUpdateTime;

    @BindView(R.id.access_push)
    public Button mAccessPush;

    @BindView(R.id.badDeviceCount_tv)
    public TextView mBadDeviceCount;

    @BindView(R.id.title_all)
    public RelativeLayout titleAll;

    /**
     * Null until a non-null result arrives; both null and empty mean no confirmation dialogs and
     * no repair button.
     */
    public ArrayList<RepairDetailBean> badDeviceList;
    public InspectBadDeviceRequester presenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_workload_result;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        // The status, mode and update-time extras are read only when the id is present, so without
        // an id all four fields keep their previous values.
        if (intent.getStringExtra("INSPECT_ID") != null) {
            inspectId = intent.getStringExtra("INSPECT_ID");
            inspectStatus = intent.getStringExtra("INSPECT_STATUS");
            createMode = intent.getStringExtra("CREATE_MODE");
            if(intent.getStringExtra("SYS_UPDATE_TIME") != null){
                sysUpdateTime = intent.getStringExtra("SYS_UPDATE_TIME");
            }
        }
    }


    @Override
    public <T> void onSuccess24(T t) {
        LoadingDialog.dismissLoading();
        // A null payload leaves the views and badDeviceList exactly as they were.
        if (t == null)
            return;
        // For example, a list of three items shows the label with the number 3 and makes the
        // repair button visible.
        badDeviceList = (ArrayList<RepairDetailBean>)t;
        if (badDeviceList == null || badDeviceList.size() == 0) {
            mBadDeviceCount.setVisibility(View.GONE);
        } else {
            mBadDeviceCount.setVisibility(View.VISIBLE);
            mBadDeviceCount.setText("共" + badDeviceList.size() + "个异常资产");
        }
        // Uses the same empty rule as the label, so the repair button appears only when at least
        // one device exists.
        mAccessPush.setVisibility(badDeviceList == null || badDeviceList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public <T> void onFailure26(T failBean) {
        // A failure only hides the loading indicator, so badDeviceList keeps its earlier value and
        // the buttons act on it.
        LoadingDialog.dismissLoading();
    }


    @Override
    public void loadBadDevices() {
        // A new requester is created on each load, replacing any earlier one.
        presenter = new InspectBadDeviceRequester();
        InspectGetBadDeviceRequest requestData = new InspectGetBadDeviceRequest();
        InspectGetBadDeviceRequest.SearchInfoDTO searchInfoDTO = new InspectGetBadDeviceRequest.SearchInfoDTO();
        // The search is filtered only by the inspection id.
        searchInfoDTO.setInspect_id(inspectId);
        requestData.setSearch_info(searchInfoDTO);
        presenter.request(this, requestData, this);
    }

    @Override
    public void initTitleStyle() {
        titleAll.setBackgroundResource(R.color.color_FFFFFF);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind(this);
        // Registering here and unregistering in onDestroy lets any CloseEvent posted while this
        // activity is alive reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseEvent event) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ib_title_left, R.id.back_to_list, R.id.check_order,R.id.access_push})
    public void onViewClicked(View view) {
        // Taps accepted by the binding's debouncing are filtered again here, and a tap judged too
        // fast does nothing.
        if (ClickFilter.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                return;
            case R.id.back_to_list:
                // With devices still unreported, the user must confirm first; with none, the
                // screen closes at once.
                if(badDeviceList != null && badDeviceList.size() != 0){
                    showBackToListDialog();
                    return;
                }
                EventBus.getDefault().post(new CloseEvent());

                return;
            case R.id.check_order:
                if(badDeviceList != null && badDeviceList.size() != 0){
                    showCheckOrderDialog();
                    return;
                }
                // This direct path forwards no SYS_UPDATE_TIME, unlike the confirm path in
                // showCheckOrderDialog.
                intent = new Intent(context, InspectAdmittedListDetailActivity.class);
                intent.putExtra("INSPECT_ID", inspectId);
                intent.putExtra("INSPECT_STATUS", inspectStatus);
                intent.putExtra("CREATE_MODE", createMode);
                startActivity(intent);
                // The detail screen is started before the close event is posted, so it replaces
                // this screen in the task.
                EventBus.getDefault().post(new CloseEvent());
                return;
            case R.id.access_push:
                Intent intent1;
                // With exactly one device, the repair form opens prefilled with that device, and
                // LocalApplication.useNewRepairPage chooses the form. With two or more, a search
                // screen opens for the inspection.
                if(badDeviceList.size() == 1){
                    if(LocalApplication.useNewRepairPage){
                        intent1 = new Intent(this, com.garrivel.smartmaintenance.mvp.addrepair2.AddRepairActivity2.class);
                    }else {
                        intent1 = new Intent(this, AddRepairActivity.class);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("INTENT_KEY_TEMP_SAVE_DETAIL", badDeviceList.get(0));
                    // Marks the repair form as opened from this result screen.
                    bundle.putString("INTENT_FROM", "InspectWorkLoadResultActivity");
                    bundle.putString("INSPECT_ID", inspectId);
                    intent1.putExtras(bundle);
                }else {
                    intent1 = new Intent(this, InspectBadDeviceSearchActivity.class);
                    intent1.putExtra("INSPECT_ID", inspectId);
                }
                startActivity(intent1);
                // Unlike the other buttons, this one leaves the screen open so the user can come
                // back.
                break;
        }
    }

    @Override
    public void initTitleText() {
        mTvTitle.setText(R.string.result_page);
    }

    /**
     * Cancel only dismisses the dialog, and Confirm dismisses it and posts CloseEvent to close
     * this screen.
     */
    public final void showBackToListDialog() {
        DialogUtils.showConfirmDialog(context,
                getResources().getString(R.string.tips), "异常资产未报修，是否返回列表页", getResources()
                        .getString(R.string.cancel), getResources().getString(R.string.confirm), false,
                (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                    dialog.dismiss();
                    EventBus.getDefault().post(new CloseEvent());
                });
    }

    /**
     * Confirm dismisses the dialog, opens the order detail with the inspection extras, then closes
     * this screen.
     */
    public final void showCheckOrderDialog() {
        DialogUtils.showConfirmDialog(context,
                getResources().getString(R.string.tips), "异常资产未报修，是否查看工单", getResources()
                        .getString(R.string.cancel), getResources().getString(R.string.confirm), false,
                (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent;
                    intent = new Intent(context, InspectAdmittedListDetailActivity.class);
                    intent.putExtra("INSPECT_ID", inspectId);
                    intent.putExtra("INSPECT_STATUS", inspectStatus);
                    intent.putExtra("CREATE_MODE", createMode);
                    // An empty or null update time is left out rather than sent as an extra.
                    if(!TextUtils.isEmpty(sysUpdateTime)){
                        intent.putExtra("SYS_UPDATE_TIME", sysUpdateTime);
                    }
                    startActivity(intent);
                    EventBus.getDefault().post(new CloseEvent());
                });
    }
}
