/*
 * Runs a search screen for one inspection: initData reads the inspection from the launching intent
 * and adds one list fragment to the content frame, a device list when the create mode is "project"
 * or a project list when it is "device". Search text from the SearchView is passed to whichever of
 * the two fragment fields is non-null, and that null check is how every later method tells which
 * list is showing. A QR scan result is parsed into a device id and searched in the device list.
 * Leaving through back or cancel returns that fragment's current state to the caller as the
 * result.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectDeviceListFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.fragment.InspectProjectListFragment;

import app.util2.ClickFilter;

public class SearchInspectDeviceAndProjectListActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    @BindView(R.id.sv)
    SearchView mSvDeviceList;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.tv_cancel)
    TextView cancelTv;

    /**
     * At most one of these two fragments is created in initData; the other stays null for the life
     * of the screen.
     */
    private InspectDeviceListFragment deviceListFragment;
    private InspectProjectListFragment projectListFragment;

    private EditText searchEditText;
    /**
     * Latest text in the search box, overwritten by the TextWatcher on every edit and again on
     * submit or clear.
     */
    private String searchText;

    private InspectDetailBean inspectDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_inspect_device_project_list;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent mIntent = getIntent();
        // Without this extra, no fragment is added and both fragment fields stay null.
        if (mIntent.getSerializableExtra("INSPECT_DETAIL") != null){
            inspectDetail = (InspectDetailBean) mIntent.getSerializableExtra("INSPECT_DETAIL");

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Create mode "project" leads to the device list, and "device" leads to the project
            // list.
            if ("project".equals(inspectDetail.getCreate_mode())){
                deviceListFragment = new InspectDeviceListFragment();

                deviceListFragment.setPresetFilter("SearchInspect");
                deviceListFragment.setInspectDetail(inspectDetail);

                // Only status "2" allows editing; any other value, including null, makes the list
                // read-only.
                if ("2".equals(inspectDetail.getInspect_status())){
                    deviceListFragment.setCanModify(true);
                }else deviceListFragment.setCanModify(false);

                fragmentTransaction.add(R.id.content,deviceListFragment);
            }else {
                // Any other create mode adds nothing, so the transaction is committed empty.
                if ("device".equals(inspectDetail.getCreate_mode())){
                    projectListFragment = new InspectProjectListFragment();
                    projectListFragment.setPresetFilter("SearchInspect");
                    projectListFragment.bindInspectDetail(inspectDetail);
                    if ("2".equals(inspectDetail.getInspect_status())){
                        projectListFragment.setCanModify(true);
                    }else projectListFragment.setCanModify(false);
                    fragmentTransaction.add(R.id.content,projectListFragment);

                }
            }
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理二维码扫描结果
        if (requestCode == 1001) {
            // Requests coded 1001 carry a scanned QR payload under the extra "ResultQRCode".
            if (resultCode == RESULT_OK) {
                //处理扫描结果（在界面上显示）
                String ret = data.getExtras().getString("ResultQRCode");
                // A result with no payload string is ignored.
                if (null == ret){
                    return;
                }
                // Any exception while parsing the JSON, reading the id or searching is swallowed,
                // so an unreadable code leaves the list as it was.
                try {
                    DeviceDetailBean deviceDetailBean = JSON.parseObject(ret, DeviceDetailBean.class);
                    String deviceId = deviceDetailBean.getDeviceId();
                    deviceListFragment.searchDevices(deviceId);
                } catch (Exception e) {
                    //二维码内容无法解析时忽略
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result extra depends on the active list: the device list's update time, or otherwise
        // the project list's displayed projects.
        if (deviceListFragment != null){
            intent.putExtra("INSPECT_Search_Device",deviceListFragment.getUpdateTime());
        }else {
            intent.putExtra("INSPECT_Search_Project",projectListFragment.getDisplayProjects());
        }
        // -1 is the value of RESULT_OK.
        setResult(-1,intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity(this);
        initSearchView();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only clearing the box is pushed on each change, which resets the list; non-empty text
        // filters only on submit.
        if (TextUtils.isEmpty(newText)) {
            searchText = "";
            if (deviceListFragment != null){
                deviceListFragment.setSearchKeyword(searchText);
            }else {
                projectListFragment.setSearchKeyword(searchText);
            }
        }
        // Returning true marks the change as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A null query is turned into "" so the fragment never gets null. Returning false leaves
        // the SearchView to do its own default submit handling.
        searchText = null == query ? "" : query;
        if (deviceListFragment != null){
            deviceListFragment.setSearchKeyword(searchText);
        }else {
            projectListFragment.setSearchKeyword(searchText);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Clicks arriving too soon after the previous one are dropped.
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
        }
    }

    @Override
    public void initTitleBar() {

    }

    /**
     * 初始化搜索框
     */
    private void initSearchView() {
        // search_src_text is the text field inside the AppCompat SearchView; it is styled here
        // because SearchView exposes no direct setters for these.
        searchEditText = mSvDeviceList.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        searchEditText.setTextSize(16);
        // Caps input at 50 characters.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentSearchText = s.toString();
                // Copies the text after every edit, including each keystroke before a submit.
                searchText = currentSearchText;
            }
        });

        //去掉下划线
        mSvDeviceList.findViewById(R.id.search_plate).setBackground(null);
        mSvDeviceList.findViewById(R.id.submit_area).setBackground(null);
        // The hint reads inspectDetail, so this relies on initData having set it; the hint matches
        // the list chosen in initData.
        if ("project".equals(inspectDetail.getCreate_mode())){
            mSvDeviceList.setQueryHint(getString(R.string.search_hint_device_name_and_device_id));
        }else mSvDeviceList.setQueryHint(getString(R.string.search_hint_inspect_project_name));

        // Registers this activity so the submit and change callbacks above receive the query.
        mSvDeviceList.setOnQueryTextListener(this);
    }
}
