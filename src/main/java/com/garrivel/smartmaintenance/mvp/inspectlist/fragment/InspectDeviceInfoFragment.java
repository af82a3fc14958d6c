/*
 * Shows the device side of an inspection record, either as one device's details in a scrolling
 * form or as a tappable list of attached devices. newInstance stores the InspectDetailBean in the
 * arguments. onCreateView binds the views, fills the single-device form from those arguments, then
 * builds the list adapter over the shared deviceList. bindDeviceList switches to list mode and
 * fills deviceList, and tapping a row opens InspectDeviceInfoActivity for that device. Both modes
 * toggle the visibility of the same two containers, so whichever of showDeviceInfo and
 * bindDeviceList runs last decides what is visible.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectDeviceListAdapter;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectDeviceInfoActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class InspectDeviceInfoFragment extends BaseFragment implements OnItemClickListener {
    @BindView(R.id.sv_device_info)
    public ScrollView svDeviceInfo;
    @BindView(R.id.ll_device_list)
    public LinearLayout llDeviceList;
    @BindView(R.id.tv_name_value)
    public TextView tvName;
    @BindView(R.id.tv_wb_type_value)
    public TextView tvWbType;
    @BindView(R.id.tv_access_code_value)
    public TextView tvCode;
    @BindView(R.id.tv_location_value)
    public TextView tvLocation;
    @BindView(R.id.tv_dept_value)
    public TextView tvDept;
    @BindView(R.id.tv_access_type_txt)
    public TextView tvAccessType;
    @BindView(R.id.rv_device)
    public RecyclerView rvDevice;

    /**
     * Backing list shared with deviceAdapter; bindDeviceList appends to it and never clears it, so
     * repeated calls grow the list.
     */
    public List<InspectDeviceInfo> deviceList=new ArrayList<>();
    public InspectDeviceListAdapter deviceAdapter;
    public View rootView;
    public Unbinder binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_inspect_device_info, container, false);
        binding = ButterKnife.bind(this, rootView);
        initView();
        // Arguments are read before the adapter exists; that works because showDeviceInfo only
        // touches the form views, not deviceAdapter.
        loadArguments();
        initRecyclerView();
        return rootView;
    }

    public final void initView() {
    }

    public final void initRecyclerView() {
        //创建LinearLayoutManager 当然你也可以选择GridLayoutManager还有对应的瀑布流
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvDevice.setLayoutManager(layoutManager);
        SpaceItemDecoration myDecoration = new SpaceItemDecoration(0, 30);
        rvDevice.addItemDecoration(myDecoration);

        deviceAdapter = new InspectDeviceListAdapter(getActivity(), deviceList);
        deviceAdapter.setOnItemClickListener(this);
        rvDevice.setAdapter(deviceAdapter);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The row is taken from the adapter's own data at the tapped position and sent whole under
        // DEVICE_INFO.
        InspectDeviceInfo inspectDeviceInfo = (InspectDeviceInfo) adapter.getData().get(position);
        Intent intent = new Intent(getContext(), InspectDeviceInfoActivity.class);
        intent.putExtra("DEVICE_INFO", inspectDeviceInfo);
        startActivity(intent);
    }

    /**
     * 加载参数
     */
    public final void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments or no INSPECT_DETAIL entry nothing is filled in, and the form
            // keeps its layout defaults.
            if (bundle.getSerializable("INSPECT_DETAIL") != null) {
                InspectDetailBean inspectDetail = (InspectDetailBean) bundle.getSerializable("INSPECT_DETAIL");
                showDeviceInfo(inspectDetail);
            }
        }
    }

    public void showDeviceInfo(InspectDetailBean inspectDetailBean) {
        svDeviceInfo.setVisibility(View.VISIBLE);
        llDeviceList.setVisibility(View.GONE);
        InspectDeviceInfo inspectDeviceInfo;
        // The first device of device_list is preferred; only when that list is null or empty does
        // the single device field supply the data.
        if (inspectDetailBean.getDevice_list() != null
                && inspectDetailBean.getDevice_list().size() > 0) {
            inspectDeviceInfo = inspectDetailBean.getDevice_list()
                    .get(0);
        } else {
            inspectDeviceInfo = inspectDetailBean.getDevice();
        }
        if (TextUtils.isEmpty(inspectDeviceInfo.getDevice_name())) {
            tvName.setText(R.string.empty_placeholder);
        } else {
            tvName.setText(inspectDeviceInfo.getDevice_name());
        }

        // When the device has no type name, the names of the entries in device_type_info are
        // joined instead: types X and Y give X、Y、 and the cut drops the last separator to leave
        // X、Y. If that list is also null or empty, tvWbType is left as it was.
        if (TextUtils.isEmpty(inspectDeviceInfo.getDevice_type_name())) {
            if (inspectDetailBean.getDevice_type_info() != null
                    && inspectDetailBean.getDevice_type_info().size() > 0) {
                String deviceType = "";
                for (InspectDeviceInfo bean : inspectDetailBean.getDevice_type_info()) {
                    deviceType += bean.getDevice_type_name() + "、";
                }
                deviceType = deviceType.substring(0, deviceType.length() - 1);
                tvWbType.setText(deviceType);
            }
        } else {
            tvWbType.setText(inspectDeviceInfo.getDevice_type_name());
        }

        if (TextUtils.isEmpty(inspectDeviceInfo.getDevice_id())) {
            tvCode.setText(R.string.empty_placeholder);
        } else {
            tvCode.setText(inspectDeviceInfo.getDevice_id());
        }

        if (TextUtils.isEmpty(inspectDeviceInfo.getDevice_place())) {
            tvLocation.setText(R.string.empty_placeholder);
        } else {
            tvLocation.setText(inspectDeviceInfo.getDevice_place());
        }

        if (TextUtils.isEmpty(inspectDeviceInfo.getDept_name())) {
            tvDept.setText(R.string.empty_placeholder);
        } else {
            tvDept.setText(inspectDeviceInfo.getDept_name());
        }
    }

    /**
     * 绑定接入设备信息
     */
    public void bindDeviceList(InspectDetailBean inspectDetail) {
        // List mode: the form is hidden and the device list container is shown, the opposite of
        // showDeviceInfo.
        svDeviceInfo.setVisibility(View.GONE);
        llDeviceList.setVisibility(View.VISIBLE);
        String total = "";
        for (InspectDeviceInfo bean : inspectDetail.getDevice_list()) {
            total += bean.getDevice_type_name() + "、";
        }
        if (inspectDetail.getDevice_list() != null && inspectDetail.getDevice_list().size() > 0) {
            // The access type label shows only the first device's type name. deviceAdapter must
            // already exist, so this method needs onCreateView to have run.
            tvAccessType.setText(inspectDetail.getDevice_list().get(0).getDevice_type_name());
            deviceList.addAll(inspectDetail.getDevice_list());
            deviceAdapter.setList(deviceList);
        }
    }

    /**
     * Passing the record through arguments lets loadArguments read it in onCreateView, and the
     * framework keeps arguments when it recreates the fragment.
     */
    public static Fragment newInstance(InspectDetailBean inspectDetail) {
        //填入参数
        Bundle args = new Bundle();
        args.putSerializable("INSPECT_DETAIL", inspectDetail);
        //生成要返回的fragment
        Fragment fragment = new InspectDeviceInfoFragment();
        //给fragment设置参数
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife views; calling unbind twice throws IllegalStateException.
        binding.unbind();
    }
}
