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
    /**
     * Null until onCreateView runs. openActivity and subclasses depend on it.
     */
    public Activity activity;

    public void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Replaces every other system UI flag with this one. Skipped below API 23.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void openActivity(Context pActivity, Class<?> pClass) {
        Intent intent = new Intent(pActivity, pClass);
        // Starts from the stored activity, not pActivity, which only builds the Intent.
        activity.startActivity(intent);
    }


    public void initViews() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before initViews so subclasses can use it there.
        activity = getActivity();
        initViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
