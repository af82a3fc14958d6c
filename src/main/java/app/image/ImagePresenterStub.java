package app.image;

/**
 * 图片加载实现类
 *
 */
public class ImagePresenterStub implements ImagePresenter {
}
