/*
 * Lists push messages in item_new_message_remind rows, showing each message's text and its push
 * time formatted by DateUtils.formatDateTime. The constructor's list is shared with the base
 * adapter and kept in items, whose size is the row count. The text color marks whether a message
 * has been read.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.PushMessageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMessageRemindAdapter extends BaseQuickAdapter<PushMessageBean, BaseViewHolder>{
    public Context context;
    //数据项
    public List<PushMessageBean> items = new ArrayList<>();

    public NewMessageRemindAdapter(Context context, List<PushMessageBean> items) {
        super(R.layout.item_new_message_remind, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void convert(BaseViewHolder holder, final PushMessageBean data) {
        //消息内容
        holder.setText(R.id.tv_message, data.getData());
        //推送时间
        holder.setText(R.id.tv_message_time, DateUtils.formatDateTime(data.getPush_time()));
        // Both cases set a color, color_999999 for read messages and color_333333 for unread ones,
        // so a recycled row never carries over the previous message's color.
        holder.setTextColor(R.id.tv_message, data.isRead() ? context.getResources().getColor(R.color.color_999999)
                : context.getResources().getColor(R.color.color_333333));
    }
}
