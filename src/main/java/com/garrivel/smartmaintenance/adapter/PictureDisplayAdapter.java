package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.LoadPictureBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util2.ImageLoader;
import e.d.a.c_2;
import e.d.a.i_2;

import java.util.List;

/**
 * Shows pictures by URL, loaded as bitmaps with a failure image.
 */
public class PictureDisplayAdapter extends BaseQuickAdapter<LoadPictureBean.PictureInfo, BaseViewHolder> {
    public Context context;
    public PictureDisplayAdapter(Context context, @Nullable List<LoadPictureBean.PictureInfo> data) {
        super(R.layout.item_picture_display, data);
        this.context = context;
    }

    @Override
    public void convert(final BaseViewHolder holder, final LoadPictureBean.PictureInfo data) {
        i_2<Bitmap> builder = c_2
                .e(context)
                .c();
        // The URL is used as it is, with no server prefix, unlike the other adapters.
        builder.a(data.url);
        builder.a(ImageLoader.loadFailOptions())
                .a((ImageView) holder.findView(R.id.iv_picture));
    }
}
