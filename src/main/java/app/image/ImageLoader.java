/*
 * Contract for turning an array of image request parameters into a picture list for a view.
 */
package app.image;

import com.garrivel.smartmaintenance.bean.ImageReqParamBean;

/**
 * 图片加载
 */
public interface ImageLoader {

    void loadImages(ImageReqParamBean[] params);

}
