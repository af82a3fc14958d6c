/*
 * Binds quick-operation items to the item_usual layout. Each row's icon is found by looking up the
 * item's source name as a drawable resource, and its badge is a delete or add image chosen from
 * the operation string. The badge is shown only while setDeleteIconVisible is on. The class
 * implements the library's DraggableModule so the list can take part in its drag support.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.QuickOperationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.DraggableModule;

/**
 * 新增常用操作适配器
 */
public class AddCommonDraggableAdapter extends BaseQuickAdapter<QuickOperationBean, BaseViewHolder> implements DraggableModule {
    private Context context;
    private boolean deleteIconVisible;

    public AddCommonDraggableAdapter(Context context) {
        super(R.layout.item_usual);
        this.context = context;
    }

    public void setDragListener(DragListener dragListener) {
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickOperationBean item) {
        // getIdentifier returns 0 when no drawable has that name, so an unknown source name gives
        // no valid image resource.
        helper.setImageResource(R.id.iv_icon, context.getResources().getIdentifier(item.getSourceName(), "drawable", context.getPackageName()));
        helper.setText(R.id.tv_name, item.getOperationName());
        // Only DELETE and ADD set the badge image; any other value leaves whatever image the
        // recycled view already held.
        if (item.getOperation().equals("DELETE"))
            helper.setImageResource(R.id.tv_item_operation, R.drawable.item_delete);
        else if (item.getOperation().equals("ADD"))
            helper.setImageResource(R.id.tv_item_operation, R.drawable.item_add);
        final ImageView imageView = helper.getView(R.id.tv_item_operation);
        imageView.setVisibility(deleteIconVisible ? View.VISIBLE : View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * convert reads this flag, so rows already on screen change only after the adapter is
     * refreshed, for example with notifyDataSetChanged.
     */
    public void setDeleteIconVisible(boolean show) {
        this.deleteIconVisible = show;
    }

    public interface DragListener {

    }
}
