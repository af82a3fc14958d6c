package app.image;

/**
 * 图片加载Presenter
 *
 */
public interface ImagePresenter {

}
