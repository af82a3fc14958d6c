/*
 * Builds a LoadPictureBean from image request parameters and hands it to the view synchronously.
 * Each parameter becomes one picture entry of item type 1. An entry of item type 2, carrying the
 * add-image drawable, is always appended last.
 */
package app.image;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.ImageReqParamBean;
import com.garrivel.smartmaintenance.bean.LoadPictureBean;

import java.util.ArrayList;

/**
 * 图片加载类
 *
 */
public class ImageLoaderImpl implements ImageLoader{

    public ImageView2 view;

    public ImageLoaderImpl(Context context, ImageView2 view, ImagePresenter presenter) {
        this.view = view;
    }

    /**
     * 加载图片
     *
     * @param params url
     */
    @Override
    public void loadImages(ImageReqParamBean[] params) {

        LoadPictureBean loadPictureBean = new LoadPictureBean();
        loadPictureBean.picList = new ArrayList<LoadPictureBean.PictureInfo>();

        // With null or zero-length params the view is told of a failure, but the list still
        // receives the add entry and is shown. The view then gets a list of one item.
        if(params != null && params.length > 0) {

            for (ImageReqParamBean param : params) {
                LoadPictureBean.PictureInfo pic = new LoadPictureBean.PictureInfo();
                pic.url = param.getUrl();
                pic.name = param.getName();
                pic.itemType = 1;

                loadPictureBean.picList.add(pic);
            }
        }else{ //check image count
            view.onFail("");
        }

        //添加图片按钮
        LoadPictureBean.PictureInfo addBtn = new LoadPictureBean.PictureInfo();
        addBtn.resId = R.drawable.ic_add_image;
        addBtn.name = " ";
        addBtn.itemType = 2;
        loadPictureBean.picList.add(addBtn);

        view.showImages(loadPictureBean);

    }

}
