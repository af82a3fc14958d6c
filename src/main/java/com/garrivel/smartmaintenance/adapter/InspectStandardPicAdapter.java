/*
 * Shows picture thumbnails for inspection standards through ImageLoader, choosing between a local
 * file path and a server-relative one. The Context given at construction is passed to every image
 * load.
 */
package com.garrivel.smartmaintenance.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.PictureBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InspectStandardPicAdapter extends BaseQuickAdapter<PictureBean, BaseViewHolder> {
    public Context context;

    public InspectStandardPicAdapter(Context context, List<PictureBean> beans) {
        super(R.layout.item_inspect_standard_pic, beans);
        new ArrayList<>();
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, PictureBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        // Local files are loaded as is; other paths are relative to the server.
        String url = "";
        // getImgUrl must be non-null here; for example, '/files/a.jpg' has no 'storage/' and
        // becomes ServerConfig.iottpmUrl followed by that path.
        if (item.getImgUrl().contains("storage/")) {
            url = item.getImgUrl();
        } else {
            url = ServerConfig.iottpmUrl + item.getImgUrl();
        }
        ImageLoader.loadImage(context, imageView, url);
    }

}
