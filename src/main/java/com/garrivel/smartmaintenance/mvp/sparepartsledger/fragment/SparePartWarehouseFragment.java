/*
 * Lists one spare part's warehouse entries in a vertical RecyclerView. onCreateView binds the
 * layout and creates the adapter, then showWarehouse hands the detail's warehouse list to that
 * adapter, so showWarehouse may run only after onCreateView.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger.fragment;

import android.os.Bundle;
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
import com.garrivel.smartmaintenance.adapter.SparePartDetailWarehouseAdapter;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;

//备件台账接口设备详情——仓库信息Fragment
public class SparePartWarehouseFragment extends BaseFragment {
    @BindView(R.id.rv_warehouse)
    public RecyclerView rvWarehouse;
    public View rootView;
    public Unbinder unbinder;
    /**
     * Null until initRecyclerView runs from onCreateView.
     */
    public SparePartDetailWarehouseAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_spare_part_warehouse, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        initRecyclerView();
        return rootView;
    }
    /**
     * LinearLayoutManager's default orientation is vertical, giving one warehouse entry per row.
     */
    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvWarehouse.setLayoutManager(layoutManager);
        adapter = new SparePartDetailWarehouseAdapter(getActivity());
        rvWarehouse.setAdapter(adapter);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onDestroy() {
        // Unbinding sets rvWarehouse to null, so the list view cannot be used after this point.
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Passes the detail's warehouse list to the adapter as it is; what happens with a null list is
     * up to the adapter's setList.
     */
    public void showWarehouse(SparePartsDetail sparePartsDetail) {
        adapter.setList(sparePartsDetail.getWarehouse());
    }
}
