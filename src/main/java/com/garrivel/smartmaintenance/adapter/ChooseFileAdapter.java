/*
 * Lists attached files as two row kinds keyed by PictureInfo item type. Type 1 shows an
 * upload-file icon with the file name, and type 2 shows an image drawn from a resource id. The
 * delete icon is registered as a child click view, so the host screen gets its taps through the
 * adapter's child-click callback.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.LoadPictureBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util2.ImageLoader;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ChooseFileAdapter  extends BaseMultiItemQuickAdapter<LoadPictureBean.PictureInfo, BaseViewHolder> {
    public Context context;

    public ChooseFileAdapter(Context context) {
        addItemType(1, R.layout.item_choose_file);
        addItemType(2, R.layout.item_file_display);
        addChildClickViewIds(new int[]{R.id.iv_delete_picture});
        this.context = context;
        new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LoadPictureBean.PictureInfo pictureInfo) {
        Log.d("getItemViewType", "baseViewHolder.getItemViewType" + pictureInfo.getItemType());
        // Only types 1 and 2 have layouts registered. Any other type reaches default and is left
        // unbound.
        switch (pictureInfo.getItemType()) {
            case 1:
                ImageView addView = (ImageView) baseViewHolder.findView(R.id.iv_choose_picture);
                addView.setImageResource(R.drawable.ic_upload_file);
                TextView tvName = (TextView)baseViewHolder.findView(R.id.tv_file_name);
                tvName.setText(pictureInfo.name);
                break;
            case 2:
                ImageView imageView = (ImageView) baseViewHolder.findView(R.id.iv_picture);
                // Integer.valueOf gives Glide an Integer, which it loads as an Android resource
                // id. Load failures fall back to the shared loadFailOptions.
                Glide.with(context).asBitmap().load(Integer.valueOf(pictureInfo.resId)).
                        apply(ImageLoader.loadFailOptions()).into(imageView);
                break;
            default:
                break;
        }
    }
}
