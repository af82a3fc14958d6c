/*
 * Lets the user pick inspection devices from a paged, searchable list and returns the chosen ones
 * to the caller. requestDevices sends the current page and search keyword to
 * InspectDeviceListRequester, which replies through onSuccess9 or onFailure10. A refresh replaces
 * the adapter's data and puts a blank bean at row 0, which acts as a "select all" row. Loading
 * more appends the next page instead. selectedDevices is the shared selection: row clicks, the
 * result from ChooseMoreSearchActivity and each incoming page all keep the rows' selected flags
 * matched to it by device_id. Submit and reset finish the activity with the list under
 * "INSPECT_DEVICE".
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectSearchDeviceAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectionDeviceListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectionProjectListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.chooseUser.ChooseMoreSearchActivity;
import com.garrivel.smartmaintenance.view.recyclerview.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.InspectDeviceListRequester;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The activity is its own query listener for the SearchView and its own callback view for the
 * device list requester.
 */
public class ChooseInspectDeviceActivity extends BaseActivity implements SearchView.OnQueryTextListener,InspectDeviceListRequester.InspectDeviceView{
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.srl_inspect_project)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.sv_maintenance_person)
    public SearchView mSearchView;
    @BindView(R.id.rv_inspect_project)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.btn_reset)
    public Button btnReset;
    @BindView(R.id.ib_title_right)
    public ImageButton mIibTitleRight;

    /**
     * Holds the list most recently received from the server, not the whole list on screen. After a
     * load-more it contains only that page. After a refresh it includes the placeholder at index
     * 0.
     */
    public List<InspectionDeviceListResponse.InspectDeviceBean> devices = new ArrayList<>();
    /**
     * Devices chosen so far. Entries are matched to adapter rows by device_id, never by position,
     * so they survive reloads.
     */
    public List<InspectionDeviceListResponse.InspectDeviceBean> selectedDevices = new ArrayList<>();
    public InspectDeviceListRequester requestPresenter;
    /**
     * Created in initRecyclerView. initLoadMore, loadFirstPage and both request callbacks use it,
     * so those must run after it exists.
     */
    public InspectSearchDeviceAdapter searchAdapter;
    // 表示当前请求的页码, 默认从 1 开始
    public int pageNum = 1;

    // 判断是否是下拉刷新的标识
    public boolean isRefreshing = false;
    /**
     * Sent as the device_id search filter. The TextWatcher updates it on every edit, but a new
     * request is made only on submit or when the text is cleared.
     */
    public String searchKeyword = "";
    public EditText searchEditText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_inspect_device;
    }

    /**
     * Seeds selectedDevices from the caller's "SELECTED_INSPECT_DEVICE" extra. btnSubmit must
     * already be bound, because updateSubmitButton writes its label.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extra is optional. Without it the selection starts empty and the button shows a
        // count of 0.
        if(intent.getSerializableExtra("SELECTED_INSPECT_DEVICE")!=null){
            selectedDevices.addAll((List<InspectionDeviceListResponse.InspectDeviceBean>) intent.getSerializableExtra("SELECTED_INSPECT_DEVICE")) ;
        }
        updateSubmitButton();
    }

    @Override
    public void initPresenter() {
        requestPresenter = new InspectDeviceListRequester();
    }

    @Override
    public void initView() {
        //下拉刷新从服务器端得到数据
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.dark_blue));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });

        //初始化SearchView
        this.searchEditText = (EditText) mSearchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(mContext, R.color.hint_search));
        searchEditText.setTextSize(16);
        // Caps the search text at 50 characters.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Records the text without starting a search, so the keyword is current whenever a
                // refresh or load-more fires.
                ChooseInspectDeviceActivity.this.searchKeyword = s.toString();
            }
        });

        mSearchView.findViewById(R.id.search_plate).setBackground(null);
        mSearchView.findViewById(R.id.submit_area).setBackground(null);
        mSearchView.setQueryHint(mContext.getString(R.string.inspect_access));
        mSearchView.setOnQueryTextListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used when the title-bar search button opens
        // ChooseMoreSearchActivity.
        if (Activity.RESULT_OK == resultCode && requestCode == 1001) {
            List<InspectionDeviceListResponse.InspectDeviceBean> temp = (List<InspectionDeviceListResponse.InspectDeviceBean>) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_DEVICE");
            if (temp != null) {
                selectedDevices.clear();
                // An empty result clears every row's flag, including the "select all" row, and
                // leaves the selection empty.
                if(temp.size() ==0){
                    for(int i =0; i<searchAdapter.getData().size(); i++){
                        searchAdapter.getData().get(i).setSelected(false);
                    }
                    searchAdapter.notifyDataSetChanged();
                    updateSubmitButton();
                    return;
                }
                // Rebuilds selectedDevices from the adapter rows whose device_id appears in the
                // returned list. This way the selection holds the adapter's own bean instances,
                // not the returned copies.
                for(int i =0; i<searchAdapter.getData().size(); i++){
                    searchAdapter.getData().get(i).setSelected(false);
                    for(int j=0; j<temp.size(); j++){
                        if(temp.get(j).getDevice_id().equals(searchAdapter.getData().get(i).getDevice_id())){
                            searchAdapter.getData().get(i).setSelected(true);
                            selectedDevices.add(searchAdapter.getData().get(i));
                        }
                    }
                }
                // Counts exclude the placeholder at row 0. For example, with 5 rows (placeholder
                // plus 4 devices) and 4 returned devices, 4 == 5 - 1, so the "select all" row is
                // ticked too.
                if(temp.size() == searchAdapter.getData().size()-1){
                    searchAdapter.getData().get(0).setSelected(true);
                }
                searchAdapter.notifyDataSetChanged();
                updateSubmitButton();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything below depends on the adapter, so initRecyclerView must come before
        // initLoadMore and before the first request.
        attachActivity((Activity) this);

        //初始化RecyclerView
        initRecyclerView();
        initSwipeRefresh();
        initLoadMore();

        // Starts the first request as soon as the screen is created. Pull-to-refresh and search
        // later repeat the same path.
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus and hiding the keyboard on pause keeps the soft keyboard from staying up
        // over the next screen.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public void initTitleBar(){
        mTvTitle.setText(getString(R.string.device_detail_asset_code));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
        // The right title button is shown as a search icon. onViewClicked opens
        // ChooseMoreSearchActivity from it.
        mIibTitleRight.setBackgroundResource(R.drawable.icon_search);
        mIibTitleRight.setVisibility(View.VISIBLE);
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with the initial, empty devices list. Later data comes in through
        // setList and addData in onSuccess9.
        searchAdapter = new InspectSearchDeviceAdapter(this,devices);
        mRecyclerView.setAdapter(searchAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, 1);
        itemDecoration.setDivider(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));

        // Toggles the clicked row i. Deselecting a row also clears the "select all" row 0 and
        // removes matching device_ids from selectedDevices. Selecting row 0 replaces the selection
        // with what selectAllButFirst returns. Selecting any other row appends that row's bean.
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                for(int j=0;j<getSearchAdapter(ChooseInspectDeviceActivity.this).getData().size(); j++){
                    if(j == i){
                        if(getSearchAdapter(ChooseInspectDeviceActivity.this).getData().get(j).isSelected()){
                            getSearchAdapter(ChooseInspectDeviceActivity.this).getData().get(j).setSelected(false);
                            // Once any single device is deselected, "select all" no longer holds,
                            // so row 0 is unticked as well.
                            getSearchAdapter(ChooseInspectDeviceActivity.this).getData().get(0).setSelected(false);
                            try{
                                for(int k=0;k<getSelectedDevices(ChooseInspectDeviceActivity.this).size(); k++){
                                    if(getSelectedDevices(ChooseInspectDeviceActivity.this).get(k).getDevice_id().equals(getSearchAdapter(ChooseInspectDeviceActivity.this).getData().get(i).getDevice_id())) {
                                        getSelectedDevices(ChooseInspectDeviceActivity.this).remove(k);
                                    }
                                }
                            }catch (Exception e) {
                            }

                        }else{
                            getSearchAdapter(ChooseInspectDeviceActivity.this).getData().get(j).setSelected(true);
                            List<InspectionDeviceListResponse.InspectDeviceBean> temp = getSelectedDevices(ChooseInspectDeviceActivity.this);
                            // j == 0 is the placeholder row added on refresh. Ticking it replaces
                            // the selection wholesale instead of adding the blank bean.
                            if(j == 0){
                                temp.clear();
                                getSelectedDevices(ChooseInspectDeviceActivity.this).addAll(getSearchAdapter(ChooseInspectDeviceActivity.this).selectAllButFirst());
                            }else{
                                temp.add(getSearchAdapter(ChooseInspectDeviceActivity.this).getData().get(i));
                            }
                        }

                    }
                }
                // Redraws all rows, because one click can change row 0 as well as the tapped row,
                // and refreshes the count on the submit button.
                getSearchAdapter(ChooseInspectDeviceActivity.this).notifyDataSetChanged();
                refreshSubmitButton(ChooseInspectDeviceActivity.this);
            }
        });

    }

    public final void initLoadMore() {
        // 滑到底部时加载下一页
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        searchAdapter.getLoadMoreModule().setAutoLoadMore(true);
        searchAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.dark_blue));
        //下拉刷新从服务器端得到数据
        mSwipeRefreshLayout.setOnRefreshListener(this::loadFirstPage);
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        // Clearing the flag makes onSuccess9 append this page rather than replace the list.
        isRefreshing = false;
        pageNum ++;
        requestDevices();
    }

    /**
     * 页面初始化数据
     */
    public final void loadFirstPage(){
        // Load-more stays off while page 1 is requested, so a scroll cannot start a next-page
        // request at the same time. Both callbacks turn it back on.
        searchAdapter.getLoadMoreModule().setEnableLoadMore(false);
        isRefreshing = true;
        pageNum = 1;
        requestDevices();
    }

    public final void requestDevices() {
        InspectionProjectListRequest request = new InspectionProjectListRequest();
        request.setPage(pageNum);
        // Each request asks for up to 1000 devices per page.
        request.setSize(1000);
        InspectionProjectListRequest.SearchInfo searchInfo = new InspectionProjectListRequest.SearchInfo();
        // The keyword goes into device_id, and an empty string is sent as is when there is no
        // search.
        searchInfo.setDevice_id(searchKeyword);
        request.setSearch_info(searchInfo);
        // The activity is passed both as context and as the view that receives onSuccess9 and
        // onFailure10.
        requestPresenter.request(this, request, this);
    }


    /**
     * Static accessors used by the anonymous click listener to reach the activity's adapter,
     * selection and button update.
     */
    public static InspectSearchDeviceAdapter getSearchAdapter(ChooseInspectDeviceActivity activity) {
        return activity.searchAdapter;
    }
    public static List<InspectionDeviceListResponse.InspectDeviceBean> getSelectedDevices(ChooseInspectDeviceActivity activity) {
        return activity.selectedDevices;
    }
    public static void refreshSubmitButton(ChooseInspectDeviceActivity activity) {
        activity.updateSubmitButton();
    }

    @Override
    public <T> void onSuccess9(T successBean) {
        // Stops the refresh spinner and re-enables load-more whatever the response holds. The
        // empty view is hidden first and shown again only if a refresh returns no devices.
        mSwipeRefreshLayout.setRefreshing(false);
        searchAdapter.getLoadMoreModule().setEnableLoadMore(true);

        layoutEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        if ( successBean!= null ) {
            InspectionDeviceListResponse response = (InspectionDeviceListResponse) successBean;
            // Replaces the field with the new page, so any earlier devices list is no longer
            // referenced here.
            devices = response.getDataList();

            if (isRefreshing) {
                searchAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (isRefreshing) {
                // A refresh with zero devices clears the adapter and swaps the list for the empty
                // view. It returns early, so no selection matching runs.
                if (response != null && devices != null && devices.size() == 0) {
                    searchAdapter.setList((Collection) null);
                    searchAdapter.setEmptyView(R.layout.layout_empty_view);
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
                if(devices != null && devices.size()>0){
                    // A fresh bean is inserted at index 0 to serve as the "select all" row. Only a
                    // refresh with at least one device adds it.
                    InspectionDeviceListResponse.InspectDeviceBean inspect = new InspectionDeviceListResponse.InspectDeviceBean();
                    devices.add(0,inspect);
                }
                searchAdapter.setList(devices);
            } else {
                // Load-more appends the page without a placeholder, so row 0 stays the only blank
                // bean.
                searchAdapter.addData(devices);
            }

            // A page shorter than 20 is treated as the last one. For example, 15 devices triggers
            // loadMoreEnd, so no further requests are made. After a refresh the count includes the
            // placeholder, so 19 real devices plus it reach 20.
            if (devices.size() < 20) {
                searchAdapter.getLoadMoreModule().loadMoreEnd();// 不显示`加载更多`
            } else {
                searchAdapter.getLoadMoreModule().loadMoreComplete();// 显示加载更多
            }
        }




        // Re-ticks rows in the new page whose device_id is already in selectedDevices, so a
        // selection survives refreshes, searches and paging.
        if(selectedDevices!=null && selectedDevices.size()>0){
            for(InspectionDeviceListResponse.InspectDeviceBean item:selectedDevices){
                for(InspectionDeviceListResponse.InspectDeviceBean item1:devices){
                    if(item.getDevice_id().equals(item1.getDevice_id())){
                        item1.setSelected(true);
                    }
                }
            }
            searchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public <T> void onFailure10(T o) {
        mSwipeRefreshLayout.setRefreshing(false);
        searchAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the load-more footer as failed instead of finished, so paging is not treated as
        // complete.
        searchAdapter.getLoadMoreModule().loadMoreFail();
        if(o!=null) {
            // The failure payload is expected to be a BaseBean, and its message is shown as a
            // toast.
            BaseBean base = (BaseBean) o;
            ToastHelper.showTextToast(mContext, base.message);
        }
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.btn_submit, R.id.btn_reset})
    public void onViewClicked(View view) {
        // Returns early when ClickFilter reports a rapid repeat click, so one tap cannot finish
        // the activity twice or open two search screens.
        if (ClickFilter.isFastClick()) {
            return;
        }

        Intent intent;
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                intent = new Intent(this, ChooseMoreSearchActivity.class);
                intent.putExtra("DATAFROM","InspectDevice");
                // Passes the most recently received devices list, including row 0 after a refresh.
                // The result comes back in onActivityResult under request code 1001.
                intent.putExtra("DATA",(Serializable) devices);
                startActivityForResult(intent, 1001);
                break;

            case R.id.btn_submit:
                intent = new Intent();
                // Returns the current selection with RESULT_OK and closes the screen.
                intent.putExtra("INSPECT_DEVICE", (Serializable) selectedDevices);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_reset:
                // Reset still reports RESULT_OK, but with an emptied list, so the caller receives
                // no devices rather than a cancellation.
                selectedDevices.clear();
                intent = new Intent();
                intent.putExtra("INSPECT_DEVICE", (Serializable) selectedDevices);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        //当newText为空时，重新加载列表。
        if( newText.equals("")){
            // Only clearing the text reloads the list, with an empty keyword. Ordinary typing just
            // updates searchKeyword through the TextWatcher.
            searchKeyword=newText;
            loadFirstPage();
            hideKeyboard(mSearchView);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submitted query becomes the keyword and reloads from page 1.
        if (query != null) {
            searchKeyword= query;
            loadFirstPage();
        }
        // Returning false lets SearchView also apply its own default submit handling.
        return false;
    }

    public final void updateSubmitButton() {
        // The selection size is converted to a string and formatted into confirm_choose_item.
        // initData, row clicks and onActivityResult each call this after changing selectedDevices.
        btnSubmit.setText(String.format(getString(R.string.confirm_choose_item),selectedDevices.size()+""));
    }
}
