/*
 * Pages through an array of image addresses in a ViewPager, creating one ImageView per page and
 * loading it as a bitmap through Glide with the failure options from ImageLoader. Tapping any page
 * finishes the hosting activity. A null array gives zero pages.
 */
package com.garrivel.smartmaintenance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.config.ServerConfig;
import app.util2.AppLogger;
import app.util2.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class PhoneImageAdapter extends PagerAdapter {
    public static final String TAG = "PhoneImageAdapter";
    public String[] imageUrls;
    public AppCompatActivity activity;

    public PhoneImageAdapter(String[] urls, AppCompatActivity activity) {
        this.imageUrls = urls;
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.length : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough here and destroyItem can remove the key directly.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged and
        // rebuild them, so replacing imageUrls shows the new images.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = imageUrls[position];
        ImageView imageView = new ImageView(activity);
        RequestBuilder builder;
        if(url.contains("storage/") || url.startsWith("content://") || url.startsWith("http")){//本地图片或完整地址
            builder = Glide.with(activity)
                    .asBitmap();
        }else{
            builder = Glide.with(activity)
                    .asBitmap();
            url = ServerConfig.iottpmUrl + url;
        }
        builder.load(url);
        builder.apply(ImageLoader.loadFailOptionsNoCrop())
                .into(imageView);
        // The page view is attached to the container here, before being returned as its key.
        container.addView(imageView);
        //点击图片，返回
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.log(TAG, "onClick: ");
                activity.finish();
            }
        });
        return imageView;
    }
}
