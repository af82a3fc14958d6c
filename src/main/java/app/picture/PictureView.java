package app.picture;

import app.callback.Callback2;

/**
 * 图片加载view
 */
public interface PictureView extends Callback2<PictureUrlsListener> {

    <T> void showPictures(T loadedPicture);

}
