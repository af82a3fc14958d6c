/*
 * Shows a two-column grid of entry tiles, one for each device type in the shared Keys.wbTypes
 * list, and passes a tapped tile to QuickOperations to open. onCreateView inflates the layout,
 * fills quickOperations and only then builds the adapter over that same list, so the grid shows
 * what initQuickOperations produced when the view was created. Every tile has the same path, icon,
 * description and type; only the name, built from the device type's name, differs.
 */
package com.garrivel.smartmaintenance.mvp.accessmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.FunMenuAdapter;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.bean.WbTypeInfo;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.constant.Keys;
import app.util2.ClickFilter;
import app.util2.QuickOperations;

import java.util.ArrayList;

/**
 * 资产管理页：每个设备类型（Keys.wbTypes）一个入口，与首页的设备入口一样打开该类型的设备列表；
 * 标题栏的扫码按钮由 MainActivity 在本页显示。
 */
public class AccessManageFragment extends BaseFragment {

    /**
     * Assigned in onCreateView, so it is null before the view exists.
     */
    public RecyclerView rvAccessManage;
    public FunMenuAdapter adapter;
    /**
     * Shared with the adapter, which is built over this same list instance.
     */
    public ArrayList<QuickOperationBean> quickOperations = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_access_manage, container, false);
        rvAccessManage = view.findViewById(R.id.rv_access_manage);
        // Runs before initRecyclerView so the list already holds its tiles when the adapter is
        // created over it.
        initQuickOperations();
        initRecyclerView();
        return view;
    }

    /**
     * 每个设备类型一个入口，名称与首页相同（"类型名+台账"），路径为 devicePath。
     */
    public final void initQuickOperations() {
        // Cleared first so that a repeated call rebuilds the tiles instead of appending a second
        // set.
        quickOperations.clear();
        // When no device types are loaded, the list stays empty and the grid shows no tiles.
        if (Keys.wbTypes == null) {
            return;
        }
        for (WbTypeInfo wbTypeInfo : Keys.wbTypes) {
            QuickOperationBean quickOperationBean = new QuickOperationBean();
            // The name is the device-list title template with the type's name inserted, the same
            // wording the home page uses for that type.
            quickOperationBean.setOperationName(String.format(getString(R.string.device_list_title_splice), wbTypeInfo.getTypeName()));
            // Every tile shares this path, so tiles for different types differ only in their name.
            quickOperationBean.setPrivilegePath("devicePath");
            quickOperationBean.setSourceID(R.drawable.ic_device_manage);
            // Records the drawable's entry name as well as its numeric id.
            quickOperationBean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_device_manage));
            quickOperationBean.setOperationDesc(getString(R.string.access_list));
            quickOperationBean.setType("TYPE_ACCESS");
            quickOperations.add(quickOperationBean);
        }
    }

    public final void initRecyclerView() {
        adapter = new FunMenuAdapter(activity, quickOperations);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Returns early when ClickFilter reports a fast repeat click, so that tap opens
                // nothing.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                // The item at the tapped position is one of the beans in quickOperations.
                QuickOperationBean bean = (QuickOperationBean) adapter.getItem(position);
                QuickOperations.openQuickOperation(activity, bean);
            }
        });
        // Two columns, so five device types make three rows, with the last row holding a single
        // tile.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        rvAccessManage.setLayoutManager(layoutManager);
        rvAccessManage.setAdapter(adapter);
    }
}
