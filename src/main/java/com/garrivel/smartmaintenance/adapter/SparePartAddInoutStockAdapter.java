/*
 * Binds spare parts chosen for a stock-in or stock-out form, each row with part details, stock
 * count, a picture and an AmountView for the quantity. Three stored preferences decide on each
 * bind whether the specification, part type and management type sections are hidden. A quantity
 * edit goes from the AmountView to the row's callback, which writes the new count into the item
 * and passes it on to the AmountChangeListener set on the adapter.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.view.AmountView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;
import app.util2.SpHelper;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class SparePartAddInoutStockAdapter extends BaseQuickAdapter<MaintenanceSparePartListResponse.MaintenanceSparePartInfo, BaseViewHolder> implements LoadMoreModule {


    public Context context;
    /**
     * Compared with "in" to choose the stock-in label; any other value, null included, gives the
     * stock-out label.
     */
    public String inoutType;

    public AmountChangeListener listener;
    /**
     * The bind-time callback calls this each time it fires, so a listener set after rows were
     * bound is still reached.
     */
    public static AmountChangeListener getListener(SparePartAddInoutStockAdapter mAdapter) {
        return mAdapter.listener;
    }
    public void setListener(AmountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Passed to each AmountView when its row is bound; setEditable does not rebind rows that are
     * already shown.
     */
    public boolean isEditable = true;

    public SparePartAddInoutStockAdapter(Context context, List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> sparePartList, String inoutType) {
        super(R.layout.item_add_inout_stock, sparePartList);
        this.context = context;
        this.inoutType = inoutType;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MaintenanceSparePartListResponse.MaintenanceSparePartInfo sparePartInfo) {
        // Each preference defaults to false, so the three sections are shown unless a stored flag
        // is true.
        boolean isHidePartSpec = (Boolean) SpHelper.getPreference(context, "PREF_SYSTEM_SPARE_PART_SPEC", false);
        boolean isHidePartType = (Boolean) SpHelper.getPreference(context, "PREF_SYSTEM_SPARE_PART_TYPE", false);
        boolean isHideManagerType = (Boolean) SpHelper.getPreference(context, "PREF_SYSTEM_MANAGE_TYPE", false);

        LinearLayout spec = baseViewHolder.getView(R.id.ll_spec);
        LinearLayout partType = baseViewHolder.getView(R.id.ll_part_type);
        LinearLayout managerType = baseViewHolder.getView(R.id.ll_manage_type);
        if (isHidePartSpec) {
            spec.setVisibility(View.GONE);
        } else {
            spec.setVisibility(View.VISIBLE);
        }
        if (isHidePartType) {
            partType.setVisibility(View.GONE);
        } else {
            partType.setVisibility(View.VISIBLE);
        }
        if (isHideManagerType) {
            managerType.setVisibility(View.GONE);
        } else {
            managerType.setVisibility(View.VISIBLE);
        }

        // The link label shows only for parts whose link status is true.
        baseViewHolder.setGone(R.id.tv_link, !sparePartInfo.isLink_status());

        // Turning off recycling keeps this holder from being reused for another part, so the
        // amount callback set below, which holds this row's item, stays with that item.
        baseViewHolder.setIsRecyclable(false);

        baseViewHolder.setText(R.id.tv_item_part_code_value, sparePartInfo.getSpare_parts_id());
        baseViewHolder.setText(R.id.tv_item_count_value, sparePartInfo.getStock_count() + "");
        baseViewHolder.setText(R.id.tv_name, sparePartInfo.getSpare_parts_name());
        baseViewHolder.setText(R.id.tv_specification, sparePartInfo.getSpare_parts_spec());
        baseViewHolder.setText(R.id.tv_part_type, sparePartInfo.getSpare_parts_type_name());
        baseViewHolder.setText(R.id.tv_manage_type, sparePartInfo.getManage_type_name());
        baseViewHolder.setText(R.id.tv_item_part_warehouse_value, sparePartInfo.getWarehouse_name());
        AmountView amountView = (AmountView) baseViewHolder.getView(R.id.amount_view);
        amountView.setEditable(isEditable);
        amountView.setAllowChangeColor(sparePartInfo.isAllowChangeColor());
        amountView.setStockCount(sparePartInfo.getStock_count());
        amountView.setInoutStockCountTxt("in".equals(inoutType) ? context.getString(R.string.in_stock_num) : context.getString(R.string.out_stock_num));
        EditText etAmount = amountView.findViewById(R.id.etAmount);
        // The edit text and the AmountView count both start from the item's spare_parts_cnt, so a
        // rebind shows the last quantity the callback wrote back.
        etAmount.setText(sparePartInfo.getSpare_parts_cnt() + "");
        amountView.setCount(sparePartInfo.getSpare_parts_cnt());
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(View view, int amount) {
                // With no listener set, the new amount is not written into the item either.
                if (null!=getListener(SparePartAddInoutStockAdapter.this)) {
                    sparePartInfo.setSpare_parts_cnt(amount);
                    getListener(SparePartAddInoutStockAdapter.this).onAmountChanged(sparePartInfo, amount);
                }
            }
        });

        ImageView imageView = baseViewHolder.getView(R.id.iv_picture);
        // A non-null image path is appended to the server base URL; a null path shows the
        // load-failure drawable.
        if (sparePartInfo.getImage_url() != null) {
            String picturePath = ServerConfig.iottpmUrl + sparePartInfo.getImage_url();
            ImageLoader.loadImage(context, imageView, picturePath);
        } else {
            imageView.setImageResource(R.drawable.ic_load_fail);
        }
    }

    /**
     * Receives the part and its new quantity after the quantity has been written into the part.
     */
    public interface AmountChangeListener {
        void onAmountChanged(MaintenanceSparePartListResponse.MaintenanceSparePartInfo sparePartInfo, int count);
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }


}
