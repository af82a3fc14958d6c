package app.media.image;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * One image request: the source set by load, the options added by apply, shown by into. Each call
 * changes this request, so the results of load and apply need not be kept.
 */
public class ImageRequestBuilder<T> {

    private RequestBuilder<T> builder;

    ImageRequestBuilder(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public ImageRequestBuilder<T> load(Object model) {
        builder = builder.load(model);
        return this;
    }

    public ImageRequestBuilder<T> apply(BaseRequestOptions<?> options) {
        builder = builder.apply(options);
        return this;
    }

    public void into(ImageView imageView) {
        builder.into(imageView);
    }
}
