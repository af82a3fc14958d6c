/*
 * Binds attached file entries as rows with a generic upload-file icon and the file's name. Item
 * type 1 is the only type with a layout registered, and it maps to item_file_display. The context
 * argument is unused.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.LoadPictureBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class ShowFileAdapter extends BaseMultiItemQuickAdapter<LoadPictureBean.PictureInfo, BaseViewHolder> {

    public ShowFileAdapter(Context context) {
        addItemType(1, R.layout.item_file_display);
        new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LoadPictureBean.PictureInfo item) {
        ImageView imageView = (ImageView) baseViewHolder.findView(R.id.iv_picture);
        // Every file gets the same fixed icon; no preview is loaded.
        imageView.setImageResource(R.drawable.ic_upload_file);
        TextView tv = (TextView) baseViewHolder.findView(R.id.tv_file_name);
        tv.setText(item.name);
    }
}
