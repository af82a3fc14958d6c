/*
 * Wraps each URL in a picture entry of item type 1. The resulting LoadPictureBean is delivered to
 * the callback before load returns.
 */
package app.picture;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.LoadPictureBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载器实现
 *
 */
public class PictureLoaderImpl implements PictureLoader {

    @Override
    public void load(Context context, String[] urls, PictureCallback callback) {
        LoadPictureBean loadPictureBean = new LoadPictureBean();

        List<LoadPictureBean.PictureInfo> picList = new ArrayList<>();
        // Null or empty urls still deliver a bean, with an empty list; no add-image entry is
        // appended here.
        if (urls != null && urls.length > 0) {

            for (String url : urls) {
                LoadPictureBean.PictureInfo pic = new LoadPictureBean.PictureInfo();
                pic.url = url;
                pic.itemType = 1;
                picList.add(pic);
            }

        }

        loadPictureBean.picList = picList;
        callback.deliver(loadPictureBean);
    }
}
