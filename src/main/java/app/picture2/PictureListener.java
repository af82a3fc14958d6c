/*
 * Receives the image URLs once loading is done; PicturePresenter turns them into display entries.
 */
package app.picture2;

//定义通知图片数据加载完成的接口
public interface PictureListener
{
    void onPicturesLoaded(String[] urls);
}
