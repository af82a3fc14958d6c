/*
 * Builds a two-column grid of repair shortcut tiles from the user's privileges and opens the
 * tapped tile through QuickOperations. It also keeps the temporary-save tile's count in step with
 * badge messages from EventBus, and can look up a device read from a QR scan result. onCreateView
 * fills quickOperations first and then hands that same list to the adapter, so later count changes
 * on list items only need a notifyDataSetChanged. The device lookup runs from onActivityResult
 * through loadDeviceRepairs to the presenter. The presenter answers in showDevice or onFail, and
 * both close the loading dialog opened for the request.
 */
package com.garrivel.smartmaintenance.mvp.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.FunMenuAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.bean.WebSocketBadgeBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.config.RequestParamFactory;
import app.constant.Keys;
import e.b.a.model.TextHolder;
import app.device.DeviceModelImpl;
import app.device.DevicePresenter;
import app.device.DevicePresenterImpl;
import app.device.DeviceView;
import app.util2.AppLogger;
import app.util2.ClickFilter;
import app.util2.LoadingDialog;
import app.util2.QuickOperations;
import app.util2.SpHelper;
import app.util2.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

public class RepairFragment extends BaseFragment implements DeviceView {
	/**
	 * Set by ButterKnife in onCreateView and released in onDestroy.
	 */
	public Unbinder unbinder;
	/**
	 * Cast from getActivity in onCreateView, so the host must be a MainActivity or the cast throws
	 * ClassCastException.
	 */
	public MainActivity activity;
	/**
	 * Wraps the quickOperations list itself, so updateBadge can change items in place and then
	 * just refresh the adapter.
	 */
	public FunMenuAdapter adapter;
	public ArrayList<QuickOperationBean> quickOperations = new ArrayList<>();

	@BindView(R.id.rv_repair_fragment)
	public RecyclerView rvRepair;

	/**
	 * Assigned in initPresenter; loadDeviceRepairs calls it, so it must exist before a scan result
	 * arrives.
	 */
	public DevicePresenter presenter;

	/**
	 * Dismisses the loading dialog before the null check, so the spinner closes even when there is
	 * no response; otherwise the BaseBean message is shown as a toast.
	 */
	@Override
	public void onFail(Object response) {
		LoadingDialog.dismissLoading();
		if (response == null) {
			return;
		}
		BaseBean baseBean = (BaseBean) response;
		ToastHelper.showTextToast(context, baseBean.message);
	}

	@Override
	public <T> void showDevice(T response) {
		LoadingDialog.dismissLoading();
		if (response == null) {
			return;
		}
		DeviceDetailBean deviceDetailBean = (DeviceDetailBean) response;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1001 with RESULT_OK is handled. The "ResultQRCode" extra is parsed as
		// JSON into DeviceDetailBean, and its device id and wbType go to loadDeviceRepairs. Any
		// exception from parsing or starting the lookup is caught and the result is dropped with
		// no message.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			if (data.getExtras().getString("ResultQRCode") != null) {
				String strDevice = data.getExtras().getString("ResultQRCode");
				try {
					DeviceDetailBean deviceDetailBean = JSON.parseObject(strDevice, DeviceDetailBean.class);
					loadDeviceRepairs(deviceDetailBean.getDeviceId(), deviceDetailBean.getWbType());
				} catch (Exception e) {
				}
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_repair, container, false);
		unbinder = ButterKnife.bind(this, view);
		activity = (MainActivity) getActivity();
		// The tiles must be built before initRecyclerView, because the adapter is created over
		// this list.
		initQuickOperations();
		initRecyclerView();
		// Registering last means the adapter already exists when an EventBus event reaches
		// updateBadge.
		EventBus.getDefault().register(this);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Replays the badge event held by MainActivity, so counts are current after returning to
		// this screen. It must not be null, since updateBadge reads its text without a check.
		updateBadge(activity.getBadgeEvent());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateBadge(TextHolder textHolder) {
		AppLogger.log("webSocket message repair: " + textHolder.getText());
		if (textHolder.getText() != null) {
			if (!textHolder.getText().contains("heartbeat_ack")) {
				WebSocketBadgeBean badgeBean = JSON.parseObject(textHolder.getText(), WebSocketBadgeBean.class);
				if (quickOperations != null) {
					// Read on every message; when the preference has never been saved it counts as
					// on (true).
					boolean isShowTempSave = (Boolean) SpHelper.getPreference(context, getResources().getString(R.string.sp_key_temp_save), true);
					for (QuickOperationBean operationBean : quickOperations) {
						if ("tempSave".equals(operationBean.getPrivilegePath()) ||
								"tempSave2".equals(operationBean.getPrivilegePath())) {
							operationBean.setCount(isShowTempSave ? String.valueOf(badgeBean.getData().getTemporary()) : "");
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void initPresenter() {
		presenter = new DevicePresenterImpl(context, this, new DeviceModelImpl());
	}

	/**
	 * 初始化常用功能
	 */
	public final void initQuickOperations() {
		for (PrivilegeInfo privilegeInfo : Keys.privileges) {
			if ("scanRepair".equals(privilegeInfo.getPrivilegePath()) ||
					"scanRepair2".equals(privilegeInfo.getPrivilegePath())) {
				QuickOperationBean quickOperationBean = new QuickOperationBean();
				quickOperationBean.setOperationName(privilegeInfo.getPrivilegeName());
				quickOperationBean.setPrivilegePath(privilegeInfo.getPrivilegePath());
				quickOperationBean.setSourceID(R.drawable.ic_scan_repair);
				quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_scan_repair));
				quickOperationBean.setOperationDesc(getResources().getString(R.string.fun_desc_add_repair));
				quickOperations.add(quickOperationBean);
			}
			if ("addRepair".equals(privilegeInfo.getPrivilegePath()) ||
					"addRepair2".equals(privilegeInfo.getPrivilegePath())) {
				QuickOperationBean quickOperationBean = new QuickOperationBean();
				quickOperationBean.setOperationName(privilegeInfo.getPrivilegeName());
				quickOperationBean.setPrivilegePath(privilegeInfo.getPrivilegePath());
				quickOperationBean.setSourceID(R.drawable.ic_add_repair);
				quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_add_repair));
				quickOperationBean.setOperationDesc(getResources().getString(R.string.fun_desc_add_repair));
				quickOperations.add(quickOperationBean);
			}

			if ("repairRecord".equals(privilegeInfo.getPrivilegePath()) ||
					"repairRecord2".equals(privilegeInfo.getPrivilegePath())) {
				QuickOperationBean quickOperationBean = new QuickOperationBean();
				quickOperationBean.setOperationName(privilegeInfo.getPrivilegeName());
				quickOperationBean.setPrivilegePath(privilegeInfo.getPrivilegePath());
				quickOperationBean.setSourceID(R.drawable.ic_repair_records);
				quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_repair_records));
				quickOperationBean.setOperationDesc(getResources().getString(R.string.fun_desc_repair_record));
				quickOperations.add(quickOperationBean);
			}
			if ("tempSave".equals(privilegeInfo.getPrivilegePath()) ||
					"tempSave2".equals(privilegeInfo.getPrivilegePath())) {
				QuickOperationBean quickOperationBean = new QuickOperationBean();
				quickOperationBean.setOperationName(privilegeInfo.getPrivilegeName());
				quickOperationBean.setPrivilegePath(privilegeInfo.getPrivilegePath());
				quickOperationBean.setSourceID(R.drawable.ic_repair_temp_save);
				quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_repair_temp_save));
				quickOperationBean.setOperationDesc(getResources().getString(R.string.fun_desc_temp_save));
				quickOperations.add(quickOperationBean);
			}
			if ("myRepair".equals(privilegeInfo.getPrivilegePath()) ||
					"myRepair2".equals(privilegeInfo.getPrivilegePath())) {
				QuickOperationBean quickOperationBean = new QuickOperationBean();
				quickOperationBean.setOperationName(privilegeInfo.getPrivilegeName());
				quickOperationBean.setPrivilegePath(privilegeInfo.getPrivilegePath());
				quickOperationBean.setSourceID(R.drawable.ic_my_reports);
				quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_my_reports));
				quickOperationBean.setOperationDesc(getResources().getString(R.string.fun_desc_my_repair));
				quickOperations.add(quickOperationBean);
			}
		}
	}

	/**
	 * 初始化RecyclerView
	 */
	public final void initRecyclerView() {
		// The adapter gets the shared quickOperations list, which is already filled by
		// initQuickOperations.
		adapter = new FunMenuAdapter(context, quickOperations);
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// Taps that ClickFilter judges too quick are dropped, so one tile cannot open
				// twice.
				if (ClickFilter.isFastClick()) {
					return;
				}
				QuickOperationBean bean = (QuickOperationBean) adapter.getItem(position);
				// The tapped bean and the host activity go to QuickOperations, which decides what
				// the tile opens.
				QuickOperations.openQuickOperation(activity, bean);
			}
		});
		// Two columns, so tiles pair up row by row in list order.
		GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
		rvRepair.setLayoutManager(layoutManager);
		rvRepair.setAdapter(adapter);
	}

	/**
	 * 载入设备
	 */
	public final void loadDeviceRepairs(String deviceCode, String wbType) {
		// Shows the loading dialog that showDevice or onFail will dismiss, then sends the code and
		// wbType as request parameters built by RequestParamFactory.
		LoadingDialog.showLoading(context);
		HashMap<String, String> params = RequestParamFactory.getInstance().codeAndNameParams(deviceCode, wbType);
		presenter.loadDevice(params);
	}
}
