/*
 * Supplies the pages of a youth banner carousel. Each BannerBean becomes a full-size,
 * center-cropped ImageView that shows the bean's drawable resource. onCreateHolder builds that
 * view in code without a layout file. ImageHolder casts the same view back, so both must keep the
 * root view an ImageView.
 */
package com.garrivel.smartmaintenance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerBean, BannerImageAdapter.ImageHolder> {

    public BannerImageAdapter(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    /**
     * Binding only swaps the drawable on the reused ImageView. imageRes must be a valid resource
     * id.
     */
    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        //图片加载自己实现
        holder.imageView.setImageResource(data.imageRes);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            // The cast holds because onCreateHolder passes the ImageView itself as the item view.
            this.imageView = (ImageView) view;
        }
    }
}
