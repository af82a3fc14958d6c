/*
 * Shows a paged, searchable list of past experience records and returns the record the user taps
 * to the caller as the activity result. Intent extras fix the wb type, fault type and history
 * flag. The search box, swipe refresh and scroll-to-end all lead to requestData, which builds a
 * request from the shared fields pageIndex, searchKeyword and those three values and passes it to
 * the presenter. Replies arrive in showExperience or onFail, where isRefreshing decides whether
 * the page replaces the list or extends it. refreshData restarts at page 1, and loadMore moves to
 * the next page.
 */
package com.garrivel.smartmaintenance.mvp.experience;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.ExperienceAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.ExperienceReasonBean;
import com.garrivel.smartmaintenance.bean.request.ExperienceRequestBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util2.ClickFilter;
import app.util2.ToastHelper;

import experience.ExperienceListener;
import experience.ExperienceModel;
import experience.ExperiencePresenter;
import experience.ExperienceView;

import java.io.Serializable;
import java.util.Collection;

/**
 * 历史经验记录推荐
 *
 */
public class ExperienceActivity extends BaseActivity implements SearchView.OnQueryTextListener, ExperienceView {

    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;

    /**
     * onViewClicked toggles this bar and rlTitleSearch, showing one and hiding the other.
     */
    @BindView(R.id.layout_title)
    public RelativeLayout rlTitle;

    @BindView(R.id.layout_title_search)
    public RelativeLayout rlTitleSearch;

    @BindView(R.id.sv)
    public SearchView svExperience;

    @BindView(R.id.rv_experience)
    public RecyclerView rvExperience;

    @BindView(R.id.srl_experience)
    public SwipeRefreshLayout srlExperience;

    /**
     * The SearchView's inner text field, looked up in initSearchView; onPause uses it, so it must
     * be set before the first pause.
     */
    public EditText searchEditText;

    /**
     * requestData sends every request through this presenter.
     */
    public ExperienceListener presenter;

    public ExperienceAdapter adapter;

    /**
     * 搜索关键字
     */
    public String searchKeyword = "";

    /**
     * 页数索引
     */
    public int pageIndex = 1;

    /**
     * 是否正在刷新
     */
    public boolean isRefreshing = false;

    /**
     * wbType, faultType and historyFlag come from the launching intent, stay empty when their
     * extra is absent, and go into every request.
     */
    public String wbType = "";

    public String faultType = "";

    /**
     * Chooses both the adapter's display mode and the history_flag value that requestData sends.
     */
    public String historyFlag = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience;
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra is copied only when present, so a missing one keeps the empty-string
            // default instead of becoming null.
            if (intent.getStringExtra("INTENT_TO_EXPERIENCE_KEY_WB_TYPE") != null) {
                wbType = intent.getStringExtra("INTENT_TO_EXPERIENCE_KEY_WB_TYPE");
            }
            if (intent.getStringExtra("INTENT_TO_EXPERIENCE_KEY_FAULT_TYPE") != null) {
                faultType = intent.getStringExtra("INTENT_TO_EXPERIENCE_KEY_FAULT_TYPE");
            }
            if (intent.getStringExtra("INTENT_TO_EXPERIENCE_KEY_FLAG") != null) {
                historyFlag = intent.getStringExtra("INTENT_TO_EXPERIENCE_KEY_FLAG");
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new ExperiencePresenter(this, this, new ExperienceModel());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the init steps touch them, and initRecyclerView must run
        // before initLoadMore and refreshData because both use the adapter it creates.
        bindView(this);
        // 初始化列表
        initRecyclerView();
        // 初始化搜索框
        initSearchView();
        // 初始化刷新控件
        initRefresh();
        // 初始化加载更多
        initLoadMore();
        // 请求网络数据
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 清除搜索框焦点，并隐藏软键盘
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only a change to empty text acts here, for example deleting the whole query: the keyword
        // is reset and page 1 reloads. Other edits wait for submit. Returning true marks the
        // change as handled.
        if (newText.equals("")) {
            searchKeyword = newText; // 设置搜索关键词
            refreshData();
            hideKeyboard(svExperience);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // 首先要非空
        if (query != null) {
            // A submit reloads from page 1 with the query as the search key.
            searchKeyword = query; // 设置搜索关键词
            refreshData(); // 网络请求数据
        }
        // Returning false leaves the SearchView's own submit handling in place.
        return false;
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Taps that ClickFilter reports as too quick are dropped, on top of the debouncing
        // listener installed by the binding class.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ib_title_right:
                // 组件进行切换
                rlTitle.setVisibility(View.GONE);
                rlTitleSearch.setVisibility(View.VISIBLE);
                // Opening the search bar empties the list until a query is submitted or cleared.
                adapter.setList((Collection) null);
                break;
            case R.id.tv_cancel:
                // 组件进行切换
                rlTitle.setVisibility(View.VISIBLE);
                rlTitleSearch.setVisibility(View.GONE);
                // 清空关键词后重新加载数据
                searchKeyword = "";
                // searchKeyword is reset before refreshData, so the reload sends an empty search
                // key.
                refreshData();
                break;
        }
    }

    @Override
    public void initTitle() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.experience_History);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.icon_search);
    }

    @Override
    public <T> void showExperience(T t1) {
        // refreshData disabled load-more, so it is turned back on here before the reply is
        // inspected.
        srlExperience.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (t1 != null) {
            ExperienceReasonBean bean = (ExperienceReasonBean) t1;
            // isRefreshing, set by refreshData and cleared by loadMore, chooses between replacing
            // the list and appending the page.
            if (isRefreshing) {
                if (bean.getDataList() != null && bean.getDataList().size() > 0) {
                    adapter.setList(bean.getDataList());
                } else {
                    // 设置空视图
                    adapter.setList((Collection) null);
                    adapter.setEmptyView(R.layout.layout_empty_view);
                    // An empty first page returns before the page-size check, so the load-more
                    // status is left untouched.
                    return;
                }
            } else {
                adapter.addData(bean.getDataList());
            }
            // 20 is the page size used in requestData, so a shorter page is the last one. For
            // example, 45 records arrive as pages of 20, 20 and 5: the first two call
            // loadMoreComplete and the third calls loadMoreEnd.
            if (bean.getDataList().size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // 设置空视图
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
        }
    }

    @Override
    public <T> void onFail(T t2) {
        srlExperience.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // A failed refresh keeps the list it already had; the load-more footer is marked as
        // failed.
        adapter.getLoadMoreModule().loadMoreFail();
        if (t2 != null) {
            // The cast expects failures to be reported as a BaseBean.
            BaseBean bean = (BaseBean) t2;
            // Toast显示错误信息
            ToastHelper.showTextToast(context, bean.message);
        }
    }

    public final void initRecyclerView() {
        // 设置线性布局管理器
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        rvExperience.setLayoutManager(llManager);
        // 设置适配器对象
        adapter = new ExperienceAdapter(historyFlag);
        rvExperience.setAdapter(adapter);
        // 列表点击监听
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                // Returns the tapped item to the caller under this key with RESULT_OK; the cast
                // requires the adapter's items to be Serializable.
                intent.putExtra("INTENT_TO_EXPERIENCE", (Serializable) adapter.getData().get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 初始化加载更多
     */
    public final void initLoadMore() {
        // 设置加载监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        // The next page loads automatically when the user scrolls to the end, but not while the
        // current data is too short to fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void initSearchView() {
        // 拿到文本框，并设置字体颜色
        searchEditText = svExperience.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.hint_search));
        // A single-argument setTextSize is measured in sp.
        searchEditText.setTextSize(14);
        // 设置字符限制长度，并注册文本监听器
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // The watcher copies every edit into searchKeyword, so a later load-more or refresh uses
        // the typed text even if it was never submitted.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeyword = s.toString();
            }
        });
        // 设置背景
        svExperience.findViewById(androidx.appcompat.R.id.search_plate).setBackground(null);
        // Clearing the plate and submit-area backgrounds removes the SearchView's default
        // underline.
        svExperience.findViewById(androidx.appcompat.R.id.submit_area).setBackground(null);
        // 设置提示文本
        svExperience.setQueryHint(getString(R.string.hint_search_experience));
        // 设置监听事件
        svExperience.setOnQueryTextListener(this);
    }

    /**
     * A pull-down calls refreshData, which restarts from page 1.
     */
    public final void initRefresh() {
        // 设置刷新进度条颜色
        srlExperience.setColorSchemeColors(ContextCompat.getColor(context, R.color.dark_blue));
        // 刷新监听事件
        srlExperience.setOnRefreshListener(this::refreshData);
    }

    /**
     * Called by the load-more module. Clearing isRefreshing makes showExperience append the page
     * instead of replacing the list.
     */
    public final void loadMore() {
        // 更改请求参数
        pageIndex++;
        isRefreshing = false;
        // 重新加载数据
        requestData();
    }

    /**
     * 刷新重新加载数据，重置相关参数
     */
    public final void refreshData() {
        // 重置加载参数
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // Load-more was disabled just above so that a scroll cannot ask for page 2 while page 1 is
        // still loading; showExperience and onFail enable it again.
        pageIndex = 1;
        isRefreshing = true;
        // 重新加载数据
        requestData();
    }

    public final void requestData() {
        ExperienceRequestBean requestBean = new ExperienceRequestBean();
        requestBean.setPage(pageIndex);
        // This page size must match the 20 that showExperience compares against.
        requestBean.setSize(20);
        ExperienceRequestBean.SearchInfo searchInfo = new ExperienceRequestBean.SearchInfo();
        searchInfo.setWb_type(wbType);
        searchInfo.setFault_type(faultType);
        // If the flag is neither of the two known values, history_flag is never set.
        if ("INTENT_TO_EXPERIENCE_FLAG_REASON".equals(historyFlag)) {
            searchInfo.setHistory_flag("fault_reason");
        } else if ("INTENT_TO_EXPERIENCE_FLAG_SOLUTION".equals(historyFlag)) {
            searchInfo.setHistory_flag("fault_solution");
        }
        searchInfo.setSearch_key(searchKeyword);
        requestBean.setSearch_info(searchInfo);
        presenter.loadExperience(requestBean);
    }
}
