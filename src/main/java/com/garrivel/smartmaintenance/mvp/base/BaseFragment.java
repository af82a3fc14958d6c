/*
 * Shared base for fragments. onAttach stores the host activity under three field names.
 * onCreateView captures it again into activity and runs the presenter and view hooks, and
 * onViewCreated runs the listener and data hooks in a fixed order. Every hook is empty here, so a
 * subclass overrides only the ones it needs. Helpers start an activity and switch on a light
 * status bar.
 */
package com.garrivel.smartmaintenance.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public Activity activity;

    /**
     * The host activity, set in onAttach, so it is there before onCreateView.
     */
    public Activity context;
    public Activity mContext;
    public Activity fragmentContext;

    @Override
    public void onAttach(@NonNull Context pContext) {
        super.onAttach(pContext);
        // getActivity() returns the host here, so context, mContext and fragmentContext all hold
        // the same reference.
        context = getActivity();
        mContext = context;
        fragmentContext = context;
    }

    public void setLightStatusBar(Activity activity) {
        // The light status bar flag exists only from API 23 (M); on older versions this does
        // nothing. setSystemUiVisibility replaces the whole flag set with just this flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void openActivity(Context pActivity, Class<?> pClass) {
        Intent intent = new Intent(pActivity, pClass);
        // Starts through the activity field, which is set in onCreateView, so a call before that
        // point has a null activity.
        activity.startActivity(intent);
    }


    public void initViews() {
    }

    public void initPresenter() {
    }

    public void initPresenters() {
    }

    public void initListener() {
    }

    /**
     * The data hooks run from onViewCreated, after the subclass's onCreateView has inflated and
     * bound its views.
     */
    public void initData() {
    }

    public void onInitData() {
    }

    public void setupData() {
    }

    public void onViewReady() {
    }

    /**
     * Called by the tab fragments once their views are bound; the same step as setLightStatusBar.
     */
    public void setupActivity(Activity activity) {
        setLightStatusBar(activity);
    }

    public void setupWithActivity(Activity activity) {
        setLightStatusBar(activity);
    }

    public void initFragment(Activity activity) {
        setLightStatusBar(activity);
    }

    public void attachContext(Context pContext) {
        // Only an Activity context changes the status bar; any other context is ignored.
        if (pContext instanceof Activity) {
            setLightStatusBar((Activity) pContext);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in this order: initListener, initData, onInitData, setupData, then
        // onViewReady.
        initListener();
        initData();
        onInitData();
        setupData();
        onViewReady();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses that call super first, as ApproveHistoryFragment does, therefore have
        // activity set and their presenter and view hooks run before they inflate their own
        // layout.
        activity = getActivity();
        initPresenter();
        initPresenters();
        initViews();
        // Returns Fragment's default view, so subclasses are expected to inflate and return their
        // own root.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
