/*
 * Contract for turning picture URLs into a loaded picture object delivered through
 * PictureCallback.
 */
package app.picture;

import android.content.Context;

/**
 * 图片加载
 */
public interface PictureLoader {

    void load(Context context, String[] urls, PictureCallback callback);


    interface PictureCallback {

        <T> void deliver(T loadedPicture);
    }

}
