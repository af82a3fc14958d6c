/*
 * Shows the full details of one in- or out-stock record that the list screen passed in. initData
 * reads the in/out type and the record from the intent and derives the Chinese in/out label.
 * onCreate then fills the key labels with that label and copies each record field into its value
 * view. The back button finishes the screen.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.SparePartDetailInoutDetail;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.util2.ClickFilter;

public class SparePartDetailInoutResumeDetailActivity extends BaseActivity {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_inout_time_key)
    public TextView tvInoutTimeKey;
    @BindView(R.id.tv_inout_type_key)
    public TextView tvInoutTypeKey;
    @BindView(R.id.tv_inout_count_key)
    public TextView tvInoutCountKey;
    @BindView(R.id.tv_inout_time_value)
    public TextView tvInoutTime;
    @BindView(R.id.tv_spare_parts_code_value)
    public TextView tvSparePartsCode;
    @BindView(R.id.tv_spare_parts_name_value)
    public TextView tvSparePartsName;
    @BindView(R.id.tv_spare_parts_spec_value)
    public TextView tvSparePartsSpec;
    @BindView(R.id.tv_spare_parts_type_value)
    public TextView tvSparePartsType;
    @BindView(R.id.tv_manage_type_value)
    public TextView tvManageType;
    @BindView(R.id.tv_inout_type_value)
    public TextView tvInoutType;
    @BindView(R.id.tv_spare_parts_warehouse_value)
    public TextView tvSparePartsWarehouse;
    @BindView(R.id.tv_inout_count_value)
    public TextView tvInoutCount;
    @BindView(R.id.tv_operate_person_value)
    public TextView tvOperatePerson;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;
    @BindView(R.id.tv_inout_detail)
    public TextView tvInoutDetail;

    /**
     * Read from the RESUME_DETAIL extra. bindDetail reads it without a null check, so the
     * launching screen must supply that extra.
     */
    public SparePartDetailInoutDetail detail;

    /**
     * These defaults are overwritten in initData.
     */
    public String inoutType = "out"; // in out 出入库类型
    public String inoutLabel = "出库"; // 标题或字段名的 入库和出库 的 中文
    @Override
    public int getLayoutId() {
        return R.layout.activity_spare_part_detail_inout_resume_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        inoutType = intent.getStringExtra("INOUT_TYPE");
        detail = (SparePartDetailInoutDetail) intent.getSerializableExtra("RESUME_DETAIL");

        // Any value other than "in", including null, gives the out label.
        inoutLabel = "in".equals(inoutType) ? "入库" : "出库";

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitleBar() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.resume_detail);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity(this);
        // Both steps use inoutLabel, inoutType and detail, which initData sets.
        setKeyLabels();
        bindDetail();
    }


    public final void setKeyLabels() {
        // Each key label format string takes the in/out label, so one layout serves both
        // directions.
        tvInoutTimeKey.setText(String.format(getString(R.string.inout_time), inoutLabel));
        tvInoutTypeKey.setText(String.format(getString(R.string.inout_type), inoutLabel));
        tvInoutCountKey.setText(String.format(getString(R.string.inout_count), inoutLabel));
        tvInoutDetail.setText(String.format(getString(R.string.device_detail_title_splice), inoutLabel));
    }

    public final void bindDetail() {
        // An empty or null field is shown as a single space.
        tvInoutTime.setText(TextUtils.isEmpty(detail.getInout_time()) ? " " : detail.getInout_time());
        tvSparePartsCode.setText(TextUtils.isEmpty(detail.getSpare_parts_id()) ? " " : detail.getSpare_parts_id());
        tvSparePartsName.setText(TextUtils.isEmpty(detail.getSpare_parts_name()) ? " " : detail.getSpare_parts_name());
        tvSparePartsSpec.setText(TextUtils.isEmpty(detail.getSpare_parts_spec()) ? " " : detail.getSpare_parts_spec());
        tvSparePartsType.setText(TextUtils.isEmpty(detail.getSpare_parts_type_name()) ? " " : detail.getSpare_parts_type_name());
        tvManageType.setText(TextUtils.isEmpty(detail.getManage_type_name()) ? " " : detail.getManage_type_name());
        tvInoutType.setText(TextUtils.isEmpty(detail.getInout_type_name()) ? " " : detail.getInout_type_name());
        tvSparePartsWarehouse.setText(TextUtils.isEmpty(detail.getWarehouse_name()) ? " " : detail.getWarehouse_name());
        tvOperatePerson.setText(TextUtils.isEmpty(detail.getUser_name()) ? " " : detail.getUser_name());
        tvRemark.setText(TextUtils.isEmpty(detail.getRemark()) ? " " : detail.getRemark());

        // The count shown depends on the direction: the in count for "in", and the out count for
        // anything else.
        if ("in".equals(inoutType)) {
            // Appending "" turns the count into a String, so setText shows the number instead of
            // looking it up as a resource id.
            tvInoutCount.setText(detail.getIn_count() + "");
        } else {
            tvInoutCount.setText(detail.getOut_count() + "");
        }

    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        // Repeat taps within the ClickFilter window are dropped.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            default:
                break;
        }
    }

}
