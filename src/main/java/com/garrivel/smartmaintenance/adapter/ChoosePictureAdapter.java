package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.LoadPictureBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;
import e.d.a.c_2;

import java.util.ArrayList;

/**
 * Picture adapter: type 1 shows a picked or uploaded picture, type 2 a local drawable resource.
 */
public class ChoosePictureAdapter extends BaseMultiItemQuickAdapter<LoadPictureBean.PictureInfo, BaseViewHolder>  {
    public Context context;

    public ChoosePictureAdapter(Context context) {
        addItemType(1, R.layout.item_choose_picture);
        addItemType(2, R.layout.item_picture_display);
        // Makes the delete icon a child click target.
        a(new int[]{R.id.iv_delete_picture});
        this.context = context;
        new ArrayList<>();
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, LoadPictureBean.PictureInfo pictureInfo) {
        Log.d("getItemViewType", "baseViewHolder.getItemViewType" + pictureInfo.getItemType());
        switch (pictureInfo.getItemType()) {
            case 1:
                ImageView addView = (ImageView) baseViewHolder.findView(R.id.iv_choose_picture);

                // local paths load directly, anything else is relative to the server
                if (pictureInfo.url.contains("storage/") || pictureInfo.url.startsWith("content://")){
                    c_2.e(context).c().a(pictureInfo.url).
                            a(ImageLoader.loadFailOptions()).a(addView);
                } else {
                    // Server-relative path, e.g. "img/a.jpg" becomes iottpmUrl + "img/a.jpg".
                    String url = ServerConfig.iottpmUrl + pictureInfo.url;
                    c_2.e(context).c().a(url).
                            a(ImageLoader.loadFailOptions()).a(addView);
                }
                break;
            case 2:
                ImageView imageView = (ImageView) baseViewHolder.findView(R.id.iv_picture);
                c_2.e(context).c().a(Integer.valueOf(pictureInfo.resId)).
                        a(ImageLoader.loadFailOptions()).a(imageView);
                break;
            default:
                break;
        }
    }
}
