/*
 * Builds a two-column grid of spare-part function tiles from the privileges in Keys.privileges and
 * opens the chosen function through the host MainActivity. onCreateView() binds the views and
 * caches the host activity. It then fills operations, wraps that list in a FunMenuAdapter and
 * registers with EventBus. The list has to be filled before the adapter is built, and the adapter
 * must exist before any badge event arrives. Badge updates come both from EventBus posts and from
 * the activity's current event on each resume, and each one can clear the inventory-order tile's
 * count.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsmanage;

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
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.garrivel.smartmaintenance.bean.WebSocketBadgeBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import e.b.a.model.TextHolder;
import app.util2.AppLogger;
import app.util2.ClickFilter;
import app.util2.QuickOperations;
import app.util2.SpHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 备件管理
 */
public class SparePartsManageFragment extends BaseFragment {

    @BindView(R.id.rv_spare_parts)
    public RecyclerView rvSpareParts;

    public View rootView;
    public Unbinder unbinder;
    public FunMenuAdapter adapter;
    /**
     * Filled by loadOperations(), shown by the adapter and walked by updateBadge() to adjust
     * counts.
     */
    public ArrayList<QuickOperationBean> operations = new ArrayList<>();
    /**
     * Cached in onCreateView(); it stays null until then.
     */
    public MainActivity activity;

    /**
     * For each privilege whose path is one of seven known values, one tile bean is appended; other
     * paths add nothing. Tile order follows Keys.privileges, not the order of these checks. The
     * list is not cleared first, so each call appends the tiles again, and duplicate privileges
     * give duplicate tiles.
     */
    public final void loadOperations() {
        //赋值生成菜单
        for (PrivilegeInfo info : Keys.privileges) {
            // Example: a privilege with path "sparePartsLedger" yields a tile with that
            // privilege's name and path, the ledger icon id, the icon's entry name and the ledger
            // description.
            if ("sparePartsLedger".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_spare_parts_ledger);
                // The drawable's resource entry name is stored as text alongside its numeric id.
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_spare_parts_ledger));
                bean.setOperationDesc(getString(R.string.fun_desc_spare_part_ledger));
                operations.add(bean);
            }

            if ("outboundHistory".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_outbound_history);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_outbound_history));
                bean.setOperationDesc(getString(R.string.fun_desc_spare_part_out_resume));
                operations.add(bean);
            }

            if ("warehouseHistory".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_warehouse_history);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_warehouse_history));
                bean.setOperationDesc(getString(R.string.fun_desc_spare_part_in_resume));
                operations.add(bean);
            }

            if ("addOutbound".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_add_outbound);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_add_outbound));
                bean.setOperationDesc(getString(R.string.fun_desc_spare_part_add_out));
                operations.add(bean);
            }

            if ("addWarehouse".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_add_warehouse);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_add_warehouse));
                bean.setOperationDesc(getString(R.string.fun_desc_spare_part_add_in));
                operations.add(bean);
            }


            // The path "inventoryOrder" here is the same one updateBadge() looks for when clearing
            // this tile's count.
            if ("inventoryOrder".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_inventory_order);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_inventory_order));
                bean.setOperationDesc(getString(R.string.fun_desc_spare_part_inventory_order));
                operations.add(bean);
            }

            if ("sparePartsWarning".equals(info.getPrivilegePath())) {
                QuickOperationBean bean = new QuickOperationBean();
                bean.setOperationName(info.getPrivilegeName());
                bean.setPrivilegePath(info.getPrivilegePath());
                bean.setSourceID(R.drawable.ic_spare_parts_warning);
                bean.setSourceName(getResources().getResourceEntryName(R.drawable.ic_spare_parts_warning));
                bean.setOperationDesc(getString(R.string.fun_desc_spare_part_warning));
                operations.add(bean);
            }

        }
    }

    public final void setupRecyclerView() {
        // 生成 adapter
        adapter = new FunMenuAdapter(mContext, operations);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Taps that ClickFilter reports as too fast after the previous one are dropped, so
                // a double tap opens the function once.
                if (ClickFilter.isFastClick()) {
                    return;
                }
                // The adapter position maps straight to the bean at that index in its data.
                QuickOperationBean quickOperationBean = (QuickOperationBean) baseQuickAdapter.getItem(i);
                // The operation is opened from the cached host activity, not from a fresh
                // getActivity() call.
                QuickOperations.openQuickOperation(getHostActivity(SparePartsManageFragment.this), quickOperationBean);
            }
        });
        // 生成 layout manager
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvSpareParts.setLayoutManager(layoutManager);
        rvSpareParts.setAdapter(adapter);
    }

    /**
     * 获取当前Fragment所在的Activity
     */
    public static MainActivity getHostActivity(SparePartsManageFragment f) {
        // Returns the field cached in onCreateView(), so it is null before that call.
        MainActivity activity = f.activity;
        return activity;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_spare_parts_manage, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The cast throws if the fragment is hosted by any activity other than MainActivity.
        activity = (MainActivity)getActivity();
        attachContext(mContext);
        //生成要显示的操作列表
        loadOperations();
        // 设置 adapter
        setupRecyclerView();
        //注册EventBus
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Matches the register() in onCreateView(), so the subscriber is dropped when the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the activity's latest badge event on every resume, so the tiles reflect it
        // without waiting for the next post.
        updateBadge(activity.getBadgeEvent());
    }


    /**
     * 更新Item小角标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBadge(TextHolder badge) {
        AppLogger.log("webSocket message spareParts: " + badge.getText());
        // Events with null text and heartbeat acknowledgements change nothing.
        if (badge.getText() != null) {
            if(!badge.getText().contains("heartbeat_ack")){
                WebSocketBadgeBean webSocketBadgeBean = JSON.parseObject(badge.getText(), WebSocketBadgeBean.class);
                if(operations != null) {
                    // The preference defaults to true. Only when it is false is the
                    // inventory-order tile's count set to "", which removes its badge text.
                    boolean isInventoryOrder = (boolean)SpHelper.getPreference(mContext, getResources().getString(R.string.sp_key_inventory_order), true);
                    for (QuickOperationBean quickOperationBean : operations) {
                        if("inventoryOrder".equals(quickOperationBean.getPrivilegePath())) {
                            if(!isInventoryOrder) {
                                quickOperationBean.setCount("");
                            }
                        }
                    }
                    // Redraws every tile, since any tile may have changed.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
