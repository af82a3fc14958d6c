package app.media.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Starts an image request with Glide for a context or a fragment (the request follows its
 * lifecycle).
 */
public class GlideLoader {

    private final RequestManager requestManager;

    private GlideLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static GlideLoader with(Context context) {
        return new GlideLoader(Glide.with(context));
    }

    public static GlideLoader with(Fragment fragment) {
        return new GlideLoader(Glide.with(fragment));
    }

    /** A request that decodes the image as a Bitmap. */
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return new ImageRequestBuilder<>(requestManager.asBitmap());
    }
}
