/*
 * Turns an array of image URLs into a LoadPictureBean for the view. Each URL becomes an entry of
 * type 1. One local add-image entry of type 2 is appended last, and then the bean is shown.
 */
package app.picture2;

import android.content.Context;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.LoadPictureBean;

import java.util.ArrayList;

public class PicturePresenter implements PictureListener
{
    public PictureView view;

    public PicturePresenter(Context mCtx, PictureView vListener, PictureSource loadSource)
    {
        this.view = vListener;
    }

    @Override
    public void onPicturesLoaded(String[] urls)
    {
        LoadPictureBean picLoadBean = new LoadPictureBean();
        picLoadBean.picList = new ArrayList<>();

        //将获取的图片url列表转换成图片对象信息列表
        if (null != urls && urls.length > 0)
        {
            // Example: three URLs give four entries, the three URLs in order followed by the
            // add-image entry.
            for (String urlItem : urls) //添加网络图片到图片列表
            {
                LoadPictureBean.PictureInfo picItem = new LoadPictureBean.PictureInfo();
                picItem.url = urlItem;
                picItem.itemType = 1 ;
                picLoadBean.picList.add(picItem);
            }
        }else{
            // A null or empty array calls onFail but does not return. The view still receives a
            // bean with only the add-image entry.
            view.onFail("");
        }

        //在图片列表中末尾添加一张本地图片
        LoadPictureBean.PictureInfo picItem = new LoadPictureBean.PictureInfo();
        picItem.resId = R.drawable.ic_add_image;
        picItem.itemType = 2 ;
        picLoadBean.picList.add(picItem);

        view.showPictureBean(picLoadBean);
    }
}
