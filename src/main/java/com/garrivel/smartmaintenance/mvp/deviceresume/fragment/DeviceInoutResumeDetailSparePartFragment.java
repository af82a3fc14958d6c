/*
 * Lists the spare parts of one stock in/out record with a summary of kinds and total quantity, and
 * opens a part's detail screen on tap. showParts is the entry point. It builds a fresh adapter for
 * the given status, then either fills the list and summary or shows the empty layout. It relies on
 * the views bound in onCreateView, so it must be called after the view exists.
 */
package com.garrivel.smartmaintenance.mvp.deviceresume.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.StockInoutResumePartsAdapter;
import com.garrivel.smartmaintenance.bean.StockInoutDetailResponse;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.sparepartsledger.SparePartsDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceInoutResumeDetailSparePartFragment extends BaseFragment {
    @BindView(R.id.tv_parts_count)
    public TextView tvPartsCount;
    @BindView(R.id.rv_parts_detail)
    public RecyclerView rvPartsDetail;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    public View rootView;
    public Unbinder unbinder;
    /**
     * Replaced on every showParts call, because the status is fixed when the adapter is built.
     */
    public StockInoutResumePartsAdapter partsAdapter;
    /**
     * Starting list handed to each new adapter, cleared before the response rows are set.
     */
    public List<StockInoutDetailResponse.SparePartsInfo> sparePartsList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_device_inout_resume_detail_spare_part, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public final void initView() {

    }

    @Override
    public void initData() {

    }

    public void showParts(StockInoutDetailResponse response, String status) {
        // Runs first so partsAdapter exists and carries this status before any data is set.
        initRecyclerView(status);
        List<StockInoutDetailResponse.SparePartsInfo> detailList = response.getSpare_parts_list();
        if (detailList != null && detailList.size() > 0) {
            // The kinds count is the number of entries and the quantity is the sum of their in/out
            // counts. For two entries with counts 3 and 5 the text reads "共2种 数量8".
            int allCount = detailList.size();
            int numAll = 0;
            for (StockInoutDetailResponse.SparePartsInfo info : detailList) {
                numAll += info.getInout_count();
            }
            tvPartsCount.setVisibility(View.VISIBLE);
            tvPartsCount.setText("共" + allCount + "种 数量" + numAll);
            layoutEmptyView.setVisibility(View.GONE);
            sparePartsList.clear();
            partsAdapter.notifyDataSetChanged();
            partsAdapter.setList(detailList);
        } else {
            // A null or empty list clears the adapter, shows the empty layout and hides the
            // summary.
            partsAdapter.setList((List<StockInoutDetailResponse.SparePartsInfo>) null);
            partsAdapter.setEmptyView(R.layout.layout_empty_view);
            layoutEmptyView.setVisibility(View.VISIBLE);
            tvPartsCount.setVisibility(View.GONE);
        }
    }

    public final void initRecyclerView(String status) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvPartsDetail.setLayoutManager(linearLayoutManager);
        // 设置适配器
        partsAdapter = new StockInoutResumePartsAdapter(getActivity(), sparePartsList, status);
        rvPartsDetail.setAdapter(partsAdapter);
        partsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Reads the tapped row from the adapter's current data, which is the list set by
                // showParts.
                StockInoutDetailResponse.SparePartsInfo info = partsAdapter.getData().get(i);
                Intent intent = new Intent(getActivity(), SparePartsDetailActivity.class);
                // Opens the part detail with a fixed type flag and the tapped part's id.
                intent.putExtra("SPARE_PART_DETAIL_TYPE_FLAG", "inOutManagement");
                intent.putExtra("partsID", info.getSpare_parts_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
