/*
 * Base for the app's activities. onCreate sets the layout when getLayoutId gives a non-zero id,
 * binds ButterKnife views, then calls a fixed sequence of empty hooks grouped into intent reading,
 * presenter creation, title bar, views, listeners and data. onDestroy calls three teardown hooks
 * before the system teardown. Many hooks share a stage under different names, so a subclass
 * overrides whichever name it uses and the rest stay no-ops. The class also offers helpers to set
 * a light status bar, hide the keyboard and open activities.
 */
package com.garrivel.smartmaintenance.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有界面的基类：加载布局、绑定控件，然后依次调用子类的初始化方法。
 * 子类各版本对同一步骤用了不同的名字，这些名字在这里共用一个实现。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 当前界面，onCreate 之前就已可用。
     */
    public Activity context = this;
    /**
     * Both aliases hold the same instance as context; subclasses refer to whichever name they use.
     */
    public Activity mContext = this;
    public Activity activityContext = this;

    /**
     * 主界面可见的底部Tab个数（含“更多”），导航编辑弹窗修改并保存。
     */
    public static int visibleTabCount = 5;

    /**
     * Handle returned by ButterKnife.bind in onCreate, kept for subclasses.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because views can only be found after
        // setContentView; with 0, no layout is set.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Bound after setContentView and before any hook, so every hook can use the bound views.
        unbinder = ButterKnife.bind(this);

        // 读取启动参数
        readIntentExtras();
        // Hooks run in this fixed order, so a later stage can rely on what an earlier one set; for
        // example, presenters are created before initView, and listeners are attached before
        // initData.
        readIntentData();
        readIntent();
        initIntentData();
        getIntentData();
        getIntentExtras();
        initExtras();
        initParams();
        readMissedInspectionFlag();
        onBeforeInit();
        // 创建Presenter
        initPresenter();
        initPresenters();
        createPresenters();
        initRepositories();
        onBindPresenters();
        // 标题栏
        initTitleBar();
        initTitle();
        setupTitleBar();
        resetTitleBar();
        initToolbar();
        initTitleStyle();
        initTitleText();
        showTitleButtons();
        initButtonTexts();
        // 控件
        initView();
        initViews();
        initFragmentManager();
        setupFilterView();
        initRefreshLayout();
        disableRefresh();
        initOptional();
        initEmptyHook();
        // 监听
        initListener();
        initListeners();
        initEvent();
        // 数据
        initData();
        initFilterData();
        initMoreMenu();
        loadBadDevices();
        onAfterInit();
        // Runs last, after every data hook has been called.
        requestFocus();
    }

    @Override
    public void onDestroy() {
        // Teardown hooks run before super.onDestroy so subclasses release presenters while the
        // activity is still alive.
        onUnbindPresenters();
        onDetachView();
        onDestroyView();
        super.onDestroy();
    }

    /**
     * 布局资源，返回0时不加载布局。
     */
    protected int getLayoutId() {
        // getLayoutResId is the alternative name; a subclass may override either, and overriding
        // getLayoutId bypasses it.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        // The default of 0 means no layout is loaded.
        return 0;
    }

    public void readIntentExtras() {
    }

    public void readIntentData() {
    }

    public void readIntent() {
    }

    public void initIntentData() {
    }

    public void getIntentData() {
    }

    public void getIntentExtras() {
    }

    public void initExtras() {
    }

    public void initParams() {
    }

    public void readMissedInspectionFlag() {
    }

    public void onBeforeInit() {
    }

    public void initPresenter() {
    }

    public void initPresenters() {
    }

    protected void createPresenters() {
    }

    public void initRepositories() {
    }

    public void onBindPresenters() {
    }

    public void onUnbindPresenters() {
    }

    public void onDetachView() {
    }

    public void onDestroyView() {
    }

    protected void initTitleBar() {
    }

    public void initTitle() {
    }

    public void setupTitleBar() {
    }

    public void resetTitleBar() {
    }

    public void initToolbar() {
    }

    public void initTitleStyle() {
    }

    public void initTitleText() {
    }

    public void showTitleButtons() {
    }

    public void initButtonTexts() {
    }

    /**
     * 以下几个只由子类自己在需要的时机调用。
     */
    public void updateTitleBar() {
    }

    public void updateTitle() {
    }

    public void setupTitle() {
    }

    public void initFilterView() {
    }

    public void initRefresh() {
    }

    public void loadData() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initFragmentManager() {
    }

    public void setupFilterView() {
    }

    public void initRefreshLayout() {
    }

    public void disableRefresh() {
    }

    public void initOptional() {
    }

    public void initEmptyHook() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initEvent() {
    }

    public void initData() {
    }

    protected void initFilterData() {
    }

    public void initMoreMenu() {
    }

    public void loadBadDevices() {
    }

    public void onAfterInit() {
    }

    public void requestFocus() {
    }

    /**
     * 状态栏设为浅色背景、深色图标。各界面在 super.onCreate 之后调用，名字不同，做的是同一件事。
     */
    public void setLightStatusBar(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Replaces all system UI visibility flags with this single one, clearing any set
            // earlier.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setStatusBar(Activity activity) {
        setLightStatusBar(activity);
    }

    public void initStatusBar(Activity activity) {
        setLightStatusBar(activity);
    }

    public void setupStatusBar(Activity activity) {
        setLightStatusBar(activity);
    }

    public void changeToDark(Activity activity) {
        setLightStatusBar(activity);
    }

    public void applyWindowStyle(Activity activity) {
        setLightStatusBar(activity);
    }

    public void initActivity(Activity activity) {
        setLightStatusBar(activity);
    }

    public void setupActivity(Activity activity) {
        setLightStatusBar(activity);
    }

    public void bindActivity(Activity activity) {
        setLightStatusBar(activity);
    }

    public void bindViews(Activity activity) {
        setLightStatusBar(activity);
    }

    public void bindView(Activity activity) {
        setLightStatusBar(activity);
    }

    public void registerActivity(Activity activity) {
        setLightStatusBar(activity);
    }

    public void addActivity(Activity activity) {
        setLightStatusBar(activity);
    }

    public void attachActivity(Activity activity) {
        setLightStatusBar(activity);
    }

    public void initBinding(Activity activity) {
        setLightStatusBar(activity);
    }

    public void register(Activity activity) {
        setLightStatusBar(activity);
    }

    public void bind(Activity activity) {
        setLightStatusBar(activity);
    }

    /**
     * 收起该控件弹出的软键盘。
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no input service is available or the view is null; flag 0 hides the
        // keyboard however it was shown.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 打开界面，当前界面保留。
     */
    public void openActivity(Context pContext, Class<?> pClass) {
        // pContext is used only to build the intent; the activity is always started from this
        // activity.
        Intent intent = new Intent(pContext, pClass);
        startActivity(intent);
    }

    /**
     * 打开界面并关闭当前界面（启动页跳转用）。
     */
    public void launchActivity(Activity activity, Class<?> pClass) {
        Intent intent = new Intent(activity, pClass);
        // Starts the target from the given activity and finishes that activity, which need not be
        // this one.
        activity.startActivity(intent);
        activity.finish();
    }
}
