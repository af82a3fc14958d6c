/*
 * Shows one inspection order's details, starting from an id, a status and a source-screen flag
 * passed as intent extras. On every resume it asks InspectDetailRequester for the order, and the
 * answer comes back through onSuccess20 or onFailure21. A successful response is stored, its id
 * and status replace the ones from the intent, and fillViews copies each non-null field into its
 * TextView, choosing colors for status and result. The back button finishes the screen, and the
 * action text opens the adjustment screen with the current id and status. initParams expects the
 * views to be bound already, since it changes rlInspectEndTime.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.presenter.InspectDetailRequester;
import app.util2.ClickFilter;
import app.util2.DateUtils;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.util.HashMap;

public class InspectOrderDetailActivity extends BaseActivity implements InspectDetailRequester.InspectDetailView {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvTitleRight;
    @BindView(R.id.tv_order_generation_time_value)
    public TextView tvOrderGenerationTime;
    @BindView(R.id.tv_inspect_num_value)
    public TextView tvInspectNum;
    @BindView(R.id.tv_inspect_progress_value)
    public TextView tvInspectProgress;
    @BindView(R.id.tv_status_value)
    public TextView tvStatus;
    @BindView(R.id.tv_plan_name_value)
    public TextView tvPlanName;
    @BindView(R.id.tv_plan_start_time_value)
    public TextView tvPlanStartTime;
    @BindView(R.id.tv_plan_end_time_value)
    public TextView tvPlanEndTime;
    @BindView(R.id.tv_inspect_start_time_value)
    public TextView tvInspectStartTime;
    @BindView(R.id.tv_inspect_end_time_value)
    public TextView tvInspectEndTime;
    @BindView(R.id.tv_inspect_time_value)
    public TextView tvInspectTime;
    @BindView(R.id.tv_plan_user_value)
    public TextView tvPlanUser;
    @BindView(R.id.tv_inspect_result_value)
    public TextView tvInspectResult;
    @BindView(R.id.rl_inspect_end_time)
    public RelativeLayout rlInspectEndTime;
    /**
     * Created in initPresenter; loadData calls it, so that hook must have run before the first
     * onResume.
     */
    public InspectDetailRequester presenter;
    /**
     * Last successful response; it stays null until onSuccess20 runs, which is what fillViews
     * checks.
     */
    public InspectDetailBean detailBean;
    /**
     * Sent as inspect_id and passed on to the adjustment screen; it starts from the INSPECT_ID
     * extra and is then overwritten by each response, so later reloads use the server's value.
     */
    public String inspectId;
    public String inspectStatus;
    /**
     * Read from PAGE_FLAG and used only in initParams to decide whether the inspection end time
     * row is shown.
     */
    public String pageFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_order_detail;
    }

    @Override
    public void initParams() {
        Intent intent = getIntent();
        // Each extra is copied only when present, so a missing one leaves its field null, and
        // loadData then puts null into the request map.
        if (intent.getStringExtra("INSPECT_ID") != null) {
            inspectId = intent.getStringExtra("INSPECT_ID");
        }
        if (intent.getStringExtra("INSPECT_STATUS") != null) {
            inspectStatus = intent.getStringExtra("INSPECT_STATUS");
        }
        if (intent.getStringExtra("PAGE_FLAG") != null) {
            pageFlag = intent.getStringExtra("PAGE_FLAG");
        }
        // When the screen is opened from the by-project device list, the inspection end time row
        // is hidden; any other or absent flag keeps it visible. The constant is on the left, so a
        // null pageFlag simply compares false.
        if ("ByProjectInspectDeviceListActivity".equals(pageFlag)) {
            rlInspectEndTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new InspectDetailRequester();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register(this);
    }

    /**
     * Reloads on every resume, not just once at creation, so returning from the adjustment screen
     * shows the order as it is now.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Sets the title bar texts; the right-hand action text is the entry to order adjustment
     * handled in onViewClicked.
     */
    @Override
    public void initView() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.order_detail);
        mTvTitleRight.setText(R.string.order_adjustment);
        mTvTitleRight.setTextColor(getResources().getColor(com.garrivel.smartmaintenance.R.color.color_333333));
    }

    /**
     * The ids match the two views the binding makes clickable. That listener already debounces, so
     * ClickFilter adds a second gate, and a click it rejects is dropped with no effect.
     */
    @OnClick({R.id.ib_title_left, R.id.tv_action})
    public void onViewClicked(View view) {
        //快速点击判断
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            //订单调整
            case R.id.tv_action:
                // Passes id and status under the same keys this screen reads, so the adjustment
                // screen gets what the latest response reported, or the intent values if no
                // response has arrived yet.
                Intent intent = new Intent(this, InspectAdjustmentActivity.class);
                intent.putExtra("INSPECT_ID", inspectId);
                intent.putExtra("INSPECT_STATUS", inspectStatus);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the inspection order detail.
     */
    public void loadData() {
        // The loading dialog shown here is dismissed only in onSuccess20 and onFailure21.
        LoadingDialog.showLoading(this);
        // The map carries two keys, inspect_id and inspect_status; 16 is only its initial
        // capacity.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("inspect_id", inspectId);
        map.put("inspect_status", inspectStatus);
        // The presenter receives the activity as context, the parameters, and the activity again
        // as the view whose callbacks get the result.
        presenter.request(this, map, this);
    }

    /**
     * Writes only fields that are non-null, so a missing value leaves whatever the view already
     * shows, either the layout's text or the value from an earlier load. A null detailBean shows a
     * toast and changes nothing.
     */
    public final void fillViews() {
        if (detailBean == null) {
            ToastHelper.showTextToast(this, "数据异常");
            return;
        }
        if (detailBean.getCreate_time() != null) {
            tvOrderGenerationTime.setText(DateUtils.formatMillisAsMinute(detailBean.getCreate_time()));
        }
        if (detailBean.getInspect_id() != null) {
            tvInspectNum.setText(detailBean.getInspect_id());
        }

        if (detailBean.getUnchecked() != null) {
            // The progress line is built as HTML with three colored font spans. For unchecked 3
            // and error 1 it reads 未检：3；异常：1, with the first part blue, the separator dark grey
            // and the error part red.
            Spanned string = Html.fromHtml("<font color='#056DB3'>"
                    + "未检：" + detailBean.getUnchecked() + "</font>"
                    + "<font color='#333333'>；</font>"
                    + "<font color='#FF4D4D'>" + "异常：" + detailBean.getError() + "</font>");
            tvInspectProgress.setText(string);
        }
        if (detailBean.getInspect_status() != null) {
            // The shown text is the status name, but the branch depends on the status code being
            // non-null. A non-empty color string from the server wins; otherwise codes 1 to 4 each
            // map to a fixed color resource, and any other code leaves the color unchanged.
            tvStatus.setText(detailBean.getInspect_status_name());
            if (!TextUtils.isEmpty(detailBean.getInspect_status_color())) {
                tvStatus.setTextColor(Color.parseColor(detailBean.getInspect_status_color()));
            } else {
                if ("1".equals(detailBean.getInspect_status())) {
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_4254FF));
                }
                if ("2".equals(detailBean.getInspect_status())) {
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_009F30));
                }
                if ("3".equals(detailBean.getInspect_status())) {
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_FF9419));
                }
                if ("4".equals(detailBean.getInspect_status())) {
                    tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_A5A5A5));
                }
            }
        }
        if (detailBean.getInspect_plan_name() != null) {
            tvPlanName.setText(detailBean.getInspect_plan_name());
        }
        if (detailBean.getPlan_start_time() != null) {
            tvPlanStartTime.setText(DateUtils.formatMillisAsMinute(detailBean.getPlan_start_time()));
        }
        if (detailBean.getPlan_end_time() != null) {
            tvPlanEndTime.setText(DateUtils.formatMillisAsMinute(detailBean.getPlan_end_time()));
        }
        if (detailBean.getActual_start_time() != null) {
            tvInspectStartTime.setText(DateUtils.formatMillisAsMinute(detailBean.getActual_start_time()));
        }
        if (detailBean.getActual_end_time() != null) {
            tvInspectEndTime.setText(DateUtils.formatMillisAsMinute(detailBean.getActual_end_time()));
        }
        if (detailBean.getInspect_time() != null) {
            tvInspectTime.setText(DateUtils.minutesCeil(detailBean.getInspect_time()));
        }
        // Each name is followed by 、 and the trailing separator is then cut off, so [A, B] builds
        // A、B、 and shows A、B. The length check keeps an empty array from reaching substring(0,
        // -1).
        if (detailBean.getPlan_user_name() != null && detailBean.getPlan_user_name().length > 0) {
            StringBuilder users = new StringBuilder();
            for (String s : detailBean.getPlan_user_name()) {
                users.append(s).append("、");
            }
            tvPlanUser.setText(users.substring(0, users.length() - 1));
        }
        if (detailBean.getInspect_result() != null) {
            tvInspectResult.setText(detailBean.getInspect_result());
            // Any result containing OK turns green, whether plain OK or a longer text with OK
            // inside, while red needs the text to equal NG exactly; other results keep the current
            // color.
            if (detailBean.getInspect_result().contains("OK")) {
                tvInspectResult.setTextColor(getResources().getColor(R.color.color_009F30));
            } else if ("NG".equals(detailBean.getInspect_result())) {
                tvInspectResult.setTextColor(getResources().getColor(R.color.color_FF4D4D));
            }
        }
    }

    /**
     * Assumes the presenter delivers an InspectDetailBean; otherwise the cast throws
     * ClassCastException. Copying id and status back means the next loadData and the adjustment
     * intent use the server's values.
     */
    @Override
    public <T> void onSuccess20(T response) {
        LoadingDialog.dismissLoading();
        detailBean = (InspectDetailBean) response;
        inspectId = detailBean.getInspect_id();
        inspectStatus = detailBean.getInspect_status();
        fillViews();
    }

    /**
     * The error payload is expected to be a BaseBean whose message is shown as a toast; a null
     * payload only closes the dialog.
     */
    @Override
    public <T> void onFailure21(T errorResponse) {
        LoadingDialog.dismissLoading();
        if (errorResponse != null) {
            BaseBean baseBean = (BaseBean) errorResponse;
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }
}
