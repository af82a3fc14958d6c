/*
 * Lets the user pick inspection projects from a paged, searchable list and hands the chosen ones
 * back to the calling screen. Projects come from InspectionProjectListLoader through loadProjects,
 * which reads the shared page, refreshing and searchKeyword fields; resetAndLoad and loadNextPage
 * set those fields before each request, and onSuccess10 uses refreshing to decide whether to
 * replace the list or append to it. After a refresh, row 0 is an added "all" row. Row flags and
 * selectedProjects are kept in step by the item click handler and onActivityResult. The submit and
 * reset buttons return selectedProjects under "INSPECT_PROJECT" with RESULT_OK.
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
import com.garrivel.smartmaintenance.adapter.InspectProjectListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectProjectListBean;
import com.garrivel.smartmaintenance.bean.InspectionProjectListResponse;
import com.garrivel.smartmaintenance.bean.request.InspectionProjectListRequest;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.chooseUser.ChooseMoreSearchActivity;
import com.garrivel.smartmaintenance.view.recyclerview.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.InspectionProjectListLoader;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//选择巡检项目
public class ChooseInspectProjectActivity extends BaseActivity implements SearchView
        .OnQueryTextListener, InspectionProjectListLoader.InspectionProjectListCallback {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.sv_maintenance_person)
    public SearchView mSearchView;
    @BindView(R.id.srl_inspect_project)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_inspect_project)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.ib_title_right)
    public ImageButton mIibTitleRight;
    @BindView(R.id.btn_reset)
    public Button btnReset;
    //网络请求
    public InspectionProjectListLoader presenter;
    //列表adapter
    public InspectProjectListAdapter adapter;
    //数据源
    public List<InspectProjectListBean> projectList = new ArrayList<>();
    //选中的巡检项目数据
    public List<InspectProjectBean> selectedProjects = new ArrayList<>();
    //搜索框
    public EditText searchEditText;
    //查询页码
    public int page = 1;

    //是否为下拉刷新
    public boolean refreshing = false;

    //搜索关键词
    public String searchKeyword = "";

    /**
     * Back finishes without setting a result. Submit and reset both finish with RESULT_OK; reset
     * first empties selectedProjects, so the caller receives an empty list.
     */
    @OnClick({R.id.ib_title_left,R.id.btn_submit,R.id.ib_title_right, R.id.btn_reset})
    public void onViewClicked(View view) {
        //点击事件过滤
        if (ClickFilter.isFastClick()) {
            // Clicks that ClickFilter reports as too fast are dropped, on top of the debouncing
            // already done in the generated binding.
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                //跳转到更多搜索界面
                Intent intent1 = new Intent(this, ChooseMoreSearchActivity.class);
                // The more-search screen receives projectList and answers through onActivityResult
                // under request code 1001.
                intent1.putExtra("DATAFROM", "InspectProject");
                intent1.putExtra("DATA", (Serializable) projectList);
                startActivityForResult(intent1, 1001);
                break;
            case R.id.btn_reset:
                //清空选中数据
                selectedProjects.clear();
                //返回清空后的数据到上页
                Intent intent = new Intent();
                // selectedProjects is created as an ArrayList, so the Serializable cast holds.
                intent.putExtra("INSPECT_PROJECT", (Serializable) selectedProjects);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_submit:
                //返回选中数据到上页
                Intent sintent = new Intent();
                sintent.putExtra("INSPECT_PROJECT", (Serializable) selectedProjects);
                setResult(RESULT_OK, sintent);
                finish();
                break;
                default:break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_inspect_project;
    }

    @Override
    public void initData() {
        // Entries passed in under SELECTED_INSPECT_PROJECT seed selectedProjects, and onSuccess10
        // later marks the matching rows. Without the extra the list starts empty and the button
        // shows a count of 0.
        Intent intent = getIntent();
        //获取上界面传入的已选数据
        if (intent.getSerializableExtra("SELECTED_INSPECT_PROJECT") != null) {
            selectedProjects.addAll((Collection<? extends InspectProjectBean>) intent.getSerializableExtra("SELECTED_INSPECT_PROJECT"));
        }
        //更新底部按钮文字
        updateSubmitText();
    }

    @Override
    public void initPresenter() {
        presenter = new InspectionProjectListLoader();
    }

    @Override
    public void initView() {
        //下拉刷新组件监听事件
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color
                .dark_blue));
        // Both this method and initRefreshListener install a listener that calls resetAndLoad;
        // SwipeRefreshLayout keeps only the one set last.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetAndLoad();
            }
        });
        //搜索框
        searchEditText = mSearchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(mContext, R.color.hint_search));
        searchEditText.setTextSize(16);
        // Search text is capped at 50 characters. afterTextChanged copies every edit into
        // searchKeyword, so a later load-more request uses whatever is typed, even if it was never
        // submitted.
        searchEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(50)
        });
        //搜索框输入监听器
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchKeyword = editable.toString();
            }
        });
        //SearchView的一些设置，例如背景去掉，搜索hint
        mSearchView.findViewById(R.id.search_plate).setBackground(null);
        mSearchView.findViewById(R.id.submit_area).setBackground(null);
        mSearchView.setQueryHint(mContext.getString(R.string.inspect_project_name));
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public void initTitleBar() {
        //标题栏设置
        mTvTitle.setText(getString(R.string.inspect_item));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
        mIibTitleRight.setBackgroundResource(R.drawable.icon_search);
        mIibTitleRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001, the more-search screen, is handled; any other request code is
        // ignored.
        switch (requestCode) {
            case 1001:
                //接收更多搜索界面返回的数据
                if (resultCode == RESULT_OK) {
                    List<InspectProjectListBean> data1 = (List<InspectProjectListBean>) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_PROJECT");
                    // A null list leaves both the row flags and selectedProjects unchanged. A
                    // non-null list replaces the whole selection.
                    if (data1 != null) {
                        //清空选中的巡检项目数据
                        selectedProjects.clear();
                        //如果没有选择，则取消列表所有选中状态
                        if (data1.size() == 0) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                adapter.getData().get(i).setSelected(false);
                            }
                            //刷新列表
                            adapter.notifyDataSetChanged();
                            //更新选中的巡检项目数量
                            updateSubmitText();
                            return;
                        }
                        //根据返回数据，标记列表对应的巡检项目条目为已选
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            adapter.getData().get(i).setSelected(false);
                            for (int j = 0; j < data1.size(); j++) {
                                if (data1.get(j).getInspect_project_id().equals(adapter.getData().get(i).getInspect_project_id())) {
                                    //如果巡检项目在返回数据中，将其置为选中
                                    adapter.getData().get(i).setSelected(true);
                                    InspectProjectBean temp = new InspectProjectBean();
                                    temp.setInspect_project_id(adapter.getData().get(i).getInspect_project_id());
                                    temp.setInspect_project_name(adapter.getData().get(i).getInspect_project_name());
                                    selectedProjects.add(temp);
                                }
                            }
                        }
                        //判断是否选中了“全部”以外的所有项，如果是则标记”全部“为已选
                        if (data1.size() == adapter.getData().size() - 1) {
                            adapter.getData().get(0).setSelected(true);
                        }
                        //刷新列表
                        adapter.notifyDataSetChanged();
                        //更新选中的巡检项目数量
                        updateSubmitText();
                    }
                }
                break;
            default:break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity((Activity) this);
        //初始化列表
        initRecyclerView();
        //初始化下拉刷新监听器
        initRefreshListener();
        //初始化加载更多监听器
        initLoadMoreListener();
        //重置分页页码并加载数据
        resetAndLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        //关闭搜索框焦点
        searchEditText.clearFocus();
        //收起键盘
        hideKeyboard(searchEditText);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // A submitted query replaces the keyword and reloads from page 1. Returning false lets
        // SearchView also perform its default handling.
        if (s != null) {
            searchKeyword = s;
            resetAndLoad();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Only a cleared query triggers a reload, here with an empty keyword; other edits just
        // update searchKeyword through the TextWatcher and wait for submit.
        if (s.equals("")) {
            searchKeyword = s;
            resetAndLoad();
            hideKeyboard(mSearchView);
        }
        return true;
    }

    //初始化列表
    public final void initRecyclerView() {
        //创建列表工具
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置列表工具到列表组件
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置列表适配器
        mRecyclerView.setAdapter(adapter = new InspectProjectListAdapter(this, projectList));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        // Clicking a row flips its selection. Unselecting any row also clears the "all" flag on
        // row 0 and removes entries with that row's id from selectedProjects.
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                //点击列表某一行，将该项选择状态置反
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (i == position) {
                        if (adapter.getData().get(i).isSelected()) {
                            adapter.getData().get(i).setSelected(false);
                            adapter.getData().get(0).setSelected(false);
                            try {
                                for (int j = 0; j < selectedProjects.size(); j++) {
                                    if (selectedProjects.get(j).getInspect_project_id().equals(adapter.getData().get(position).getInspect_project_id())) {
                                        selectedProjects.remove(j);
                                    }
                                }
                            } catch (Exception e) {

                            }

                        } else {
                            adapter.getData().get(i).setSelected(true);
                            // Selecting the "all" row replaces selectedProjects with whatever
                            // adapter.selectAllButFirst() returns, instead of adding a single
                            // entry.
                            if (i == 0) {
                                selectedProjects.clear();
                                selectedProjects.addAll(adapter.selectAllButFirst());
                            } else {
                                // Selecting any other row appends a new InspectProjectBean that
                                // copies the row's id and name.
                                InspectProjectBean temp = new InspectProjectBean();
                                temp.setInspect_project_id(adapter.getData().get(position).getInspect_project_id());
                                temp.setInspect_project_name(adapter.getData().get(position).getInspect_project_name());
                                selectedProjects.add(temp);
                            }
                        }
                    }
                }
                //更新列表
                adapter.notifyDataSetChanged();
                //更新选中巡检项目数量
                updateSubmitText();
            }
        });
    }

    @Override
    public <T> void onSuccess10(T t) {
        //将列表刷新组件停止显示刷新动画
        mSwipeRefreshLayout.setRefreshing(false);
        //启动列表加载更多功能
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        //隐藏空列表视图
        layoutEmptyView.setVisibility(View.GONE);
        //显示下拉刷新控件
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        //空巡检项目列表
        List<InspectProjectListBean> inspectProjectList = new ArrayList<>();
        //请求成功返回
        if (t != null) {
            // A non-null result is expected to be an InspectionProjectListResponse; its data list
            // becomes the new page of rows.
            InspectionProjectListResponse inspectionProjectListResponse =
                    (InspectionProjectListResponse) t;
            inspectProjectList = inspectionProjectListResponse.getDataList();
            //下拉刷新时，启动加载更多并停止刷新动画
            if (refreshing) {
                //启动列表加载更多功能
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                //将列表刷新组件停止显示刷新动画
                mSwipeRefreshLayout.setRefreshing(false);
            }
            //刷新列表，显示数据
            if (refreshing) {
                //判断请求成功，返回成功却无数据的情况
                if (inspectionProjectListResponse != null && inspectProjectList != null && inspectProjectList.size() == 0) {
                    //列表数据为空，显示空视图
                    adapter.setList((Collection<InspectProjectListBean>) null);
                    // An empty first page clears the adapter, shows the empty layout, hides the
                    // refresh container and returns before any selection marking.
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    //空视图显示
                    layoutEmptyView.setVisibility(View.VISIBLE);
                    //隐藏下拉刷新列表
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    return;
                }
                //默认增加一个“全部”巡检项目
                if (inspectProjectList != null && inspectProjectList.size() > 0) {
                    // When a refresh returns rows, a blank InspectProjectListBean is inserted at
                    // index 0 as the "all" row before setList. This happens before the page-size
                    // check below, so a refresh with 19 projects gives 20 rows and counts as a
                    // full page, while a load-more of 19 rows is appended and ends loading.
                    inspectProjectList.add(0, new InspectProjectListBean());
                }
                //填充数据到列表
                adapter.setList(inspectProjectList);
            } else {
                //添加数据集
                adapter.addData(inspectProjectList);
            }
            //返回数据是否达到每页返回上限
            if (inspectProjectList.size() < 20) {
                //未达上限，没有更多数据
                adapter.getLoadMoreModule().loadMoreEnd();
                if (page != 1) {
                }
            } else {
                //达到上限，可继续加载
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        //如果已经有选中的巡检项目，将其对应项列表中显示选中状态
        if (selectedProjects != null && selectedProjects.size() > 0) {
            // Rows from this response whose inspect_project_id matches a selected entry are
            // flagged, so earlier choices survive a refresh or an extra page. When t is null the
            // list is empty, so nothing is flagged but the adapter is still notified.
            for (InspectProjectBean selectedProject :selectedProjects) {
                for (InspectProjectListBean item : inspectProjectList) {
                    if (selectedProject.getInspect_project_id().equals(item.getInspect_project_id())) {
                        item.setSelected(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //初始化加载更多监听器
    public final void initLoadMoreListener() {
        // Reaching the end of the list calls loadNextPage. No automatic load starts while the rows
        // do not fill the screen.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    //初始化下拉刷新监听器
    public final void initRefreshListener() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.dark_blue));
        // Pull-to-refresh restarts from page 1 through resetAndLoad.
        mSwipeRefreshLayout.setOnRefreshListener(() -> resetAndLoad());
    }


    @Override
    public <T> void onFailure11(T t) {
        //将列表下拉加载停止
        mSwipeRefreshLayout.setRefreshing(false);
        //启动列表加载更多
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // loadMoreFail puts the load-more footer into its failed state, so paging can be tried
        // again.
        adapter.getLoadMoreModule().loadMoreFail();
        //请求失败返回
        if (t != null) {
            // A non-null failure is expected to be a BaseBean, and its message is shown as a
            // toast.
            BaseBean baseBean = (BaseBean) t;
            //显示错误提示
            ToastHelper.showTextToast(mContext, baseBean.message);
        }
    }

    //加载下一页
    public final void loadNextPage() {
        //非下拉刷新模式
        refreshing = false;
        //页码加一
        page++;
        //发送请求加载巡检项目数据
        loadProjects();
    }

    //重置页码并加载，用于搜索、下拉刷新操作
    public final void resetAndLoad() {
        //暂时停用列表上拉加载
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        //标记下拉加载
        refreshing = true;
        //页码回到第一页
        page = 1;
        //发送请求加载巡检项目数据
        loadProjects();
    }

    //加载巡检项目列表
    public final void loadProjects() {
        InspectionProjectListRequest inspectionProjectListRequest = new InspectionProjectListRequest();
        inspectionProjectListRequest.setPage(page);
        // Each request asks for up to 1000 items, filtered by project name using the current
        // searchKeyword, which is an empty string when no search is set.
        inspectionProjectListRequest.setSize(1000);
        InspectionProjectListRequest.SearchInfo searchInfo = new InspectionProjectListRequest.SearchInfo();
        searchInfo.setInspect_project_name(searchKeyword);
        inspectionProjectListRequest.setSearch_info(searchInfo);
        // This activity is passed as the callback, so the loader's result arrives in onSuccess10
        // or onFailure11.
        presenter.load(this, inspectionProjectListRequest, this);
    }

    //更新选中巡检项目数量
    public final void updateSubmitText() {
        // The button label is the confirm_choose_item format with the selected count filled in,
        // for example 3 when three entries are selected.
        btnSubmit.setText(String.format(getString(R.string.confirm_choose_item),
                selectedProjects.size() + ""));
    }
}
