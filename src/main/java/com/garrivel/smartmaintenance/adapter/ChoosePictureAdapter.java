/*
 * Shows chosen pictures as two row kinds keyed by PictureInfo item type. Type 1 is a picture
 * loaded from a local path or the server, and type 2 is an image drawn from a resource id. Both
 * load through Glide with the shared failure options. The delete icon is a registered child click
 * view, so the host screen handles removal through the adapter's child-click callback.
 */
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
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ChoosePictureAdapter extends BaseMultiItemQuickAdapter<LoadPictureBean.PictureInfo, BaseViewHolder>  {
    public Context context;

    public ChoosePictureAdapter(Context context) {
        addItemType(1, R.layout.item_choose_picture);
        addItemType(2, R.layout.item_picture_display);
        // Registering the id lets taps on the delete icon reach the adapter's child-click listener
        // instead of the row click.
        addChildClickViewIds(new int[]{R.id.iv_delete_picture});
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
                    Glide.with(context).asBitmap().load(pictureInfo.url).
                            apply(ImageLoader.loadFailOptions()).into(addView);
                } else {
                    String url = ServerConfig.iottpmUrl + pictureInfo.url;
                    Glide.with(context).asBitmap().load(url).
                            apply(ImageLoader.loadFailOptions()).into(addView);
                }
                break;
            case 2:
                ImageView imageView = (ImageView) baseViewHolder.findView(R.id.iv_picture);
                // Integer.valueOf gives Glide an Integer, which it treats as a resource id, not a
                // path.
                Glide.with(context).asBitmap().load(Integer.valueOf(pictureInfo.resId)).
                        apply(ImageLoader.loadFailOptions()).into(imageView);
                break;
            // Any item type other than 1 or 2 has no registered layout and is left unbound.
            default:
                break;
        }
    }
}
