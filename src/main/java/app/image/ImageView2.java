package app.image;

import app.callback.Callback2;

/**
 * 图片加载view
 *
 */
public interface ImageView2 extends Callback2<ImageLoader> {

    /**
     * 显示图片信息
     *
     * @param loadedPicture 图片
     * @param <T>           图片信息
     */
    <T> void showImages(T loadedPicture);

}
