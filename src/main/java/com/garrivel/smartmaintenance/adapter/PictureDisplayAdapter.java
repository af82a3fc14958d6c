/*
 * Shows LoadPictureBean.PictureInfo entries as images in item_picture_display rows. Each entry's
 * url field is loaded as a bitmap through Glide, with the failure options from ImageLoader, into
 * the row's iv_picture view.
 */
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class PictureDisplayAdapter extends BaseQuickAdapter<LoadPictureBean.PictureInfo, BaseViewHolder> {
    public Context context;
    public PictureDisplayAdapter(Context context, @Nullable List<LoadPictureBean.PictureInfo> data) {
        super(R.layout.item_picture_display, data);
        this.context = context;
    }

    @Override
    public void convert(final BaseViewHolder holder, final LoadPictureBean.PictureInfo data) {
        // The url is passed to Glide unchanged, with no server prefix added, so it must already be
        // a loadable address or local reference. Glide.with(context) ties the request to that
        // context's lifecycle.
        RequestBuilder<Bitmap> builder = Glide
                .with(context)
                .asBitmap();
        builder.load(data.url);
        builder.apply(ImageLoader.loadFailOptions())
                .into((ImageView) holder.findView(R.id.iv_picture));
    }
}
