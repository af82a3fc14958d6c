/*
 * Lists the device cards of one inspection order, lets the user narrow them by access type,
 * inspect result or keyword, and opens InspectStandardEditableActivity for the chosen device.
 * onCreateView binds the views, then runs applyPresetFilter, setupFilter, setupDeviceList and
 * loadInspectConfig in that order, and the code-master reply fills the access-type group of the
 * filter view. Each filter change, keyword, non-empty update time or successful return from the
 * device screen goes through loadDeviceCards. Its InspectCardListRequester reply lands in
 * onSuccess19 or onFailure20, which replace the contents of devices, the list handed to the
 * adapter.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectDeviceCardListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDeviceInfo;
import com.garrivel.smartmaintenance.bean.request.InspectGetDeviceCardListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectStandardEditableActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.RequestParamFactory;
import app.constant.Keys;
import app.core.device.CodeMasterDetailRequest;
import app.core.device.CodeMasterPresenter;
import app.core.device.CodeMasterView;
import app.presenter.InspectCardListRequester;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class InspectDeviceListFragment extends BaseFragment implements CodeMasterView, InspectCardListRequester.CardListCallback, OnItemClickListener {

    public Unbinder unbinder;

    /**
     * Created in initPresenter; loadInspectConfig and loadDeviceCards dereference these, so
     * initPresenter must run before either is called.
     */
    public CodeMasterPresenter presenter;
    public InspectCardListRequester dataManager;

    public View rootView;
    @BindView(R.id.rv_device)
    public RecyclerView rvDevice;
    @BindView(R.id.search_filterView)
    public SearchFilterView sfv;

    /**
     * Read by loadDeviceCards for the jumpover reason and by startDeviceInspect for the status, so
     * it must be set before either runs.
     */
    public InspectDetailBean inspectDetail;
    public String inspectId;
    public String secondSearchKeyword;
    /**
     * Read only by applyPresetFilter during onCreateView, so it must be set before the view is
     * created to have any effect.
     */
    public String presetFilter;
    public String searchKeyword;
    /**
     * Taken from setUpdateTime or the SYS_UPDATE_TIME result extra; a new value triggers a reload
     * but is not itself put into the request.
     */
    public String updateTime;
    /**
     * Device-type codes chosen in the first filter group, or null when nothing specific is
     * selected; sent as is in every card request.
     */
    public String[] deviceTypes;
    public String inspectResult;


    public InspectDeviceCardListAdapter adapter;
    /**
     * Backing list handed to the adapter in setupDeviceList; onSuccess19 clears and refills it in
     * place rather than replacing the reference.
     */
    public ArrayList<InspectDeviceInfo> devices = new ArrayList<>();
    /**
     * Starts empty and is placed in filterOptions by setupFilter; showCodeMasterDetail later swaps
     * in a new list, so server values reach the filter view through updateGroup, not through
     * filterOptions.
     */
    public ArrayList<CodeMasterDetailBean> accessTypes = new ArrayList<>();
    public ArrayList<CodeMasterDetailBean> inspectResults = new ArrayList<>();

    public boolean canModify = false;

    public List<String> filterTitles = new ArrayList<>();
    public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();

    public InspectDeviceListFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_inspect_device_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Runs after ButterKnife.bind because it touches sfv; the later steps also rely on
        // rvDevice and sfv being bound.
        applyPresetFilter();
        // May set inspectDetail from the INSPECT_DETAIL argument, which must happen before
        // setupDeviceList seeds the card list from it.
        setupFilter();
        setupDeviceList();
        loadInspectConfig();

        // With rvDevice now bound, this sends a card request for a detail given before the view
        // existed; if setupFilter already applied the argument, this sends a second request.
        if (inspectDetail != null) {
            setInspectDetail(inspectDetail);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void initPresenter() {
        presenter = new CodeMasterPresenter(getContext(), this, new CodeMasterDetailRequest());
        dataManager = new InspectCardListRequester();
    }

    public final void loadInspectConfig() {
        HashMap<String, String> params = RequestParamFactory.getInstance().groupParamsX();
        presenter.getCodeMasterDetail(params);
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }

    /**
     * Loads cards right away only when the view is bound; before onCreateView, rvDevice is null
     * and the load waits for onCreateView.
     */
    public void setInspectDetail(InspectDetailBean inspectDetail) {
        this.inspectDetail = inspectDetail;
        inspectId = inspectDetail.getInspect_id();
        if (rvDevice != null) {
            loadDeviceCards();
        }
    }

    public void setPresetFilter(String presetFilter) {
        this.presetFilter = presetFilter;
    }

    /**
     * Always reloads, even for empty text, in which case loadDeviceCards leaves the search key
     * unset.
     */
    public void setSearchKeyword(String newText) {
        searchKeyword = newText;
        loadDeviceCards();
    }

    /**
     * Null or empty values are ignored, keeping the old time and skipping the reload.
     */
    public void setUpdateTime(String updateTime) {
        if (!TextUtils.isEmpty(updateTime)) {
            this.updateTime = updateTime;
            loadDeviceCards();
        }
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Seeds devices from inspectDetail's device list so cards show before the first server reply,
     * then wires the adapter and makes this fragment its click listener.
     */
    public final void setupDeviceList() {
        if (inspectDetail != null) {
            devices.addAll(inspectDetail.getDevice_list());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvDevice.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(0, 30);
        rvDevice.addItemDecoration(decoration);
        adapter = new InspectDeviceCardListAdapter(getActivity(), devices);
        adapter.setSelectMode(true);
        rvDevice.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public final void setupFilter() {
        Bundle params = getArguments();
        if (params != null && params.getSerializable("INSPECT_DETAIL") != null) {
            setInspectDetail((InspectDetailBean) params.getSerializable("INSPECT_DETAIL"));
        }

        inspectResults.clear();
        CodeMasterDetailBean inspectPass = new CodeMasterDetailBean();
        inspectPass.setLabel("OK");
        inspectPass.setValue("OK");
        inspectResults.add(inspectPass);

        CodeMasterDetailBean inspectFail = new CodeMasterDetailBean();
        inspectFail.setLabel("NG");
        inspectFail.setValue("NG");
        inspectResults.add(inspectFail);

        filterOptions.clear();
        filterOptions.add(accessTypes);
        filterTitles.add(getResources().getString(R.string.access_type));
        filterOptions.add(CodeMasterUtil.addAllOption(inspectResults));
        filterTitles.add(getResources().getString(R.string.inspect_result));

        sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> selection_1, List<CodeMasterDetailBean> selection_2, List<CodeMasterDetailBean> selection_3, List<CodeMasterDetailBean> selection_4) {
                // Example: selection_1 [tempAll key, A, B] gives deviceTypes {A, B}; [tempAll key]
                // alone gives null; [A, B] with no tempAll key first gives only {A}; null or empty
                // gives null.
                if (selection_1 != null && selection_1.size() > 0) {
                    if (Keys.tempAll1Key.equals(selection_1.get(0).getValue()) || Keys.tempAll2Key.equals(selection_1.get(0).getValue())
                            || Keys.tempAll3Key.equals(selection_1.get(0).getValue())
                            || Keys.tempAll4Key.equals(selection_1.get(0).getValue())) {
                        if (selection_1.size() > 1) {
                            deviceTypes = new String[selection_1.size() - 1];
                            // 重新封装
                            for (int index = 1; index < selection_1.size(); index++) {
                                String tempCode = selection_1.get(index).getValue();
                                deviceTypes[index - 1] = tempCode;
                            }
                        } else {
                            deviceTypes = null;
                        }
                    } else {
                        deviceTypes = new String[]{ selection_1.get(0).getValue() };
                    }
                } else {
                    deviceTypes = null;
                }
                if(selection_2 != null && selection_2.size()>0){
                    // Only tempAll1Key counts as the all choice here, and only the first selected
                    // value is used.
                    if(Keys.tempAll1Key.equals(selection_2.get(0).getValue())){
                        inspectResult = "";
                    }else{
                        inspectResult = selection_2.get(0).getValue();
                    }
                }else{
                    inspectResult = "";
                }
                loadDeviceCards();
            }

            @Override
            public void onItemClicked() {

            }
        });
    }

    /**
     * Hides the filter view when a preset filter exists; since this runs only from onCreateView, a
     * later setPresetFilter changes nothing on screen.
     */
    public final void applyPresetFilter(){
        if(!TextUtils.isEmpty(presetFilter)){
            sfv.setVisibility(View.GONE);
        }
    }

    public final void loadDeviceCards() {
        InspectGetDeviceCardListRequest request = new InspectGetDeviceCardListRequest();
        request.setDevice_type(deviceTypes);
        request.setInspect_result(inspectResult);
        request.setInspect_id(inspectId);
        // is_finish is true when the order has no jumpover reason and false when one is present.
        request.setIs_finish(TextUtils.isEmpty(inspectDetail.getJumpover_reason())?true:false);

        if (!TextUtils.isEmpty(searchKeyword)){
            request.setSearch_key(searchKeyword);
        }
        // Checked after searchKeyword, so a non-empty secondSearchKeyword overwrites it; with both
        // empty, no search key is sent.
        if(!TextUtils.isEmpty(secondSearchKeyword)){
            request.setSearch_key(secondSearchKeyword);
        }
        dataManager.requestCardList(getContext(), request, this);
    }

    @Override
    public <T> void onSuccess19(T response) {
        ArrayList<InspectDeviceInfo> devices = (ArrayList<InspectDeviceInfo>) response;
        if (devices != null && devices.size() > 0) {
            this.devices.clear();
            this.devices.addAll(devices);
            adapter.setList(this.devices);
        } else {
            this.devices.clear();
            adapter.setList((Collection<InspectDeviceInfo>) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
        }
    }
    @Override
    public <T> void onFailure20(T response) {
        // Closes any loading dialog first; a toast of the server message follows only when a
        // response object is present, which is read as a BaseBean.
        LoadingDialog.dismissLoading();
        if (response != null) {
            BaseBean result = (BaseBean) response;
            ToastHelper.showTextToast(getActivity(), result.message);
        }

    }
    @Override
    public <T> void onFail(T response) {

    }

    @Override
    public <T> void showCodeMasterDetail(T response) {
        accessTypes = (ArrayList<CodeMasterDetailBean>) response;
        sfv.updateGroup(CodeMasterUtil.addAllOption(accessTypes), 0);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Taps that ClickFilter.isFastClick flags are dropped before any screen is opened.
        if (ClickFilter.isFastClick()) {
            return;
        }
        InspectDeviceInfo temp = (InspectDeviceInfo) adapter.getItem(position);
        startDeviceInspect(temp);
    }

    /**
     * Looks up devices by keyword with is_finish forced true and no result filter, then opens the
     * first match directly instead of updating the list; an empty reply shows a toast and leaves
     * devices unchanged.
     */
    public void searchDevices(String newText) {
        InspectGetDeviceCardListRequest request =new InspectGetDeviceCardListRequest();
        request.setDevice_type(deviceTypes);
        request.setInspect_id(inspectId);
        request.setIs_finish(true);
        if (!TextUtils.isEmpty(newText)){
            request.setSearch_key(newText);
        }
        dataManager.requestCardList(getContext(), request, new InspectCardListRequester.CardListCallback() {
            @Override
            public <T> void onSuccess19(T response) {
                ArrayList<InspectDeviceInfo> devices = (ArrayList<InspectDeviceInfo>) response;
                if (devices != null && devices.size() > 0) {
                    InspectDeviceInfo temp = devices.get(0);
                    startDeviceInspect(temp);
                } else {
                    ToastHelper.showTextToast(getActivity(), "资产不在资产列表，请重新扫码");
                }
            }

            @Override
            public <T> void onFailure20(T response) {
                if (response != null) {
                    BaseBean result = (BaseBean) response;
                    ToastHelper.showTextToast(getActivity(), result.message);
                }
            }
        });
    }

    public void openDeviceInspect(InspectDeviceInfo device) {
        startDeviceInspect(device);
    }

    /**
     * Opens the device screen with the order id, device, inspectDetail's status and canModify;
     * request code 1 is what onActivityResult matches to trigger a reload.
     */
    public final void startDeviceInspect(InspectDeviceInfo temp) {
        Intent intent = new Intent(getActivity(), InspectStandardEditableActivity.class);
        intent.putExtra("INSPECT_PROJECT_DETAIL", temp);
        intent.putExtra("INSPECT_ID", inspectId);
        intent.putExtra("DEVICE_ID", temp.getDevice_id());
        intent.putExtra("INSPECT_STATUS", inspectDetail.getInspect_status());
        intent.putExtra("CAN_MODIFY", canModify);
        intent.putExtra("PAGE_FLAG", "ByProjectInspectDeviceListActivity");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 1 that carries SYS_UPDATE_TIME updates the stored
        // time and reloads the cards; any other result leaves the list as is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data.getStringExtra("SYS_UPDATE_TIME") != null) {
                updateTime = data.getStringExtra("SYS_UPDATE_TIME");
                loadDeviceCards();
            }
        }
    }
}
