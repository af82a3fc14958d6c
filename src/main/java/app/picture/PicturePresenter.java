package app.picture;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.LoadPictureBean;

import app.util2.SpHelper;

import com.google.gson.Gson;

import java.util.List;

/**
 * 显示图片Presenter
 *
 */
public class PicturePresenter implements PictureUrlsListener, PictureLoader.PictureCallback {
    /**
     * Context passed to the loader and used to store the saved picture list.
     */
    public Context context;
    public PictureView view;
    public PictureLoader loader;

    /**
     * 构造函数
     *
     * @param context Context
     * @param view    PictureView
     * @param loader  PictureLoader
     */
    public PicturePresenter(Context context, PictureView view, PictureLoader loader) {
        this.context = context;
        this.view = view;
        this.loader = loader;
    }

    /**
     * 转递加载的图片
     *
     * @param loadedPicture 图片
     * @param <T>           图片
     */
    @Override
    public <T> void deliver(T loadedPicture) {
        // The cast assumes the loader delivers a LoadPictureBean; any other type throws
        // ClassCastException here.
        LoadPictureBean loadPictureBean = (LoadPictureBean) loadedPicture;
        // The view is updated before the list is saved, so a failure while saving does not stop
        // the display.
        view.showPictures(loadPictureBean);
        //保存picList
        savePictures(loadPictureBean.picList);
    }

    /**
     * 保存图片信息
     *
     * @param infoList 图片信息
     */
    public final void savePictures(List<LoadPictureBean.PictureInfo> infoList){
        //保存picList
        String json = new Gson().toJson(infoList);
        // Each call overwrites the stored list under this key, so only the last delivered list is
        // kept.
        SpHelper.putPreference(context, "PREF_PICTURE_LIST", json);
    }

    /**
     * 加载图片
     *
     * @param urls 图片urls
     */
    @Override
    public void onUrls(String[] urls) {
        // This presenter passes itself as the callback, so the result comes back through deliver.
        loader.load(context, urls, this);
    }
}
