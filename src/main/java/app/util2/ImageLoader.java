/*
 * Wraps Glide. loadImage and loadAvatar load a URL as a bitmap into an ImageView, with placeholder
 * and error images set by the options builders. loadCachedFile finds an image's original data in
 * Glide's disk cache by rebuilding its key with DataCacheKey and ImageKeyCache and then reading
 * that cache directly.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.EmptySignature;
import com.garrivel.smartmaintenance.R;

import java.io.File;
import java.io.IOException;

public class ImageLoader {
    public static void loadImage(Context context, ImageView imageView, String imgUrl) {
        RequestBuilder<Bitmap> mRequestBuilder = Glide.with(context)
                .asBitmap();
        // fitCenter, applied after loadFailOptions, takes the place of the centerCrop those
        // options set, so the whole image is shown.
        mRequestBuilder = mRequestBuilder.load(imgUrl);
        mRequestBuilder = mRequestBuilder.apply(ImageLoader.loadFailOptions())
                .fitCenter();
        mRequestBuilder.into(imageView);
    }

    public static void loadAvatar(Context context, ImageView imageView, String imageUrl) {
        // These calls change requestOptions itself, because a new RequestOptions is not locked, so
        // their return values need not be kept.
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_default_avatar);
        // Disables disk and memory caching, so every avatar load goes back to the source.
        requestOptions.error(R.drawable.ic_default_avatar)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        RequestBuilder<Bitmap> mRequestBuilder = Glide.with(context)
                .asBitmap();
        mRequestBuilder = mRequestBuilder.load(imageUrl);
        mRequestBuilder = mRequestBuilder.apply(requestOptions);
        // Applies a center crop and then a circular crop, giving a round avatar; this replaces the
        // centerCrop from the options.
        mRequestBuilder = mRequestBuilder.transform(new Transformation[]{
                new CenterCrop(),
                new CircleCrop()
        });

        mRequestBuilder.into(imageView);
    }


    public static RequestOptions loadFailOptions() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_load_fail);
        options
                .error(R.drawable.ic_load_fail)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

    /**
     * Same as loadFailOptions, but fit-centered instead of cropped.
     */
    public static RequestOptions loadFailOptionsNoCrop() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.ic_load_fail);
        options
                .error(R.drawable.ic_load_fail)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }


    // Looks up the file stored in the image disk cache for the given url, or null if absent
    public static File loadCachedFile(Context context, String url) {
        // Combines the Glide URL with the empty signature. Only entries stored under that
        // signature with original data kept, for example through DiskCacheStrategy.ALL in
        // loadFailOptions, can be found this way.
        GlideUrl glideUrl = new GlideUrl(url);
        Key originalKey = glideUrl;
        Key signature = EmptySignature.obtain();


        DataCacheKey key = new DataCacheKey(originalKey, signature);

        String safeKey = new ImageKeyCache().getCacheKey(key);
        File result = null;

        DiskLruCache diskCache = null;
        try {
            // Opens Glide's default disk cache folder with version 1, one value per entry and a
            // 100000000-byte limit. The folder name, value index 0 and these settings must match
            // how Glide stored the entry. Returns null on a miss or an IOException.
            diskCache =
                    DiskLruCache.open(
                            new File(context.getCacheDir(), "image_manager_disk_cache"),
                            1,
                            1,
                            100000000);


            DiskLruCache.Value value = diskCache.get(safeKey);
            if (value != null) {
                result = value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


}
