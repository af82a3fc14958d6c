/*
 * Receives the array of picture URLs to be loaded.
 */
package app.picture;

/**
 * 传递图片URLs数组
 */
public interface PictureUrlsListener {

    void onUrls(String[] urls);
}
