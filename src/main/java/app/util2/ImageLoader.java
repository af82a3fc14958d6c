package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garrivel.smartmaintenance.R;

import java.io.File;
import java.io.IOException;

public class ImageLoader {
    public static void loadImage(Context context, ImageView imageView, String imgUrl) {
        e.d.a.i_2<Bitmap> mRequestBuilder = e.d.a.c_2.e(context)
                .c();
        mRequestBuilder = mRequestBuilder.a(imgUrl);
        mRequestBuilder = mRequestBuilder.a(ImageLoader.loadFailOptions())
                .c();
        mRequestBuilder.a(imageView);
    }

    public static void loadAvatar(Context context, ImageView imageView, String imageUrl) {
        e.d.a.r.a<e.d.a.r.f_2> requestOptions = new e.d.a.r.f_2();
        requestOptions.c(R.drawable.ic_default_avatar);
        requestOptions.a(R.drawable.ic_default_avatar)
                .b()
                .a(e.d.a.n.o.j_2.b)
                .a(true);

        e.d.a.i_2<Bitmap> mRequestBuilder = e.d.a.c_2.e(context)
                .c();
        mRequestBuilder = mRequestBuilder.a(imageUrl);
        mRequestBuilder = mRequestBuilder.a(requestOptions);
        // Both transformations are applied to the avatar request, in this order.
        mRequestBuilder = mRequestBuilder.a(new e.d.a.n.m_2[]{
                new e.d.a.n.q.c.g_2(),
                new e.d.a.n.q.c.i_2()
        });

        mRequestBuilder.a(imageView);
    }


    public static e.d.a.r.f_2 loadFailOptions() {
        e.d.a.r.f_2 options = new e.d.a.r.f_2();
        options.c(R.drawable.ic_load_fail);
        options
                .a(R.drawable.ic_load_fail)
                .b()
                .a(e.d.a.n.o.j_2.a_4);
        return options;
    }

    public static e.d.a.r.f_2 loadFailOptionsNoCrop() {
        e.d.a.r.f_2 options = new e.d.a.r.f_2();
        options.c(R.drawable.ic_load_fail);
        options
                .a(R.drawable.ic_load_fail)
                .c()
                .a(e.d.a.n.o.j_2.a_4);
        return options;
    }


    // Looks up the file stored in the image disk cache for the given url, or null if absent
    public static File loadCachedFile(Context context, String url) {
        // The key is built the same way as the image loader's data cache key, from the url plus a
        // signature, so the lookup finds files it stored.
        e.d.a.n.p.g_2 glideUrl = new e.d.a.n.p.g_2(url);
        e.d.a.n.g_2 originalKey = glideUrl;
        e.d.a.n.g_2 signature = e.d.a.s.b.a();


        DataCacheKey key = new DataCacheKey(originalKey, signature);

        String safeKey = new ImageKeyCache().getCacheKey(key);
        File result = null;

        e.d.a.l.a diskCache = null;
        try {
            // The folder name, version 1, one value per entry and the 100000000-byte size must
            // match the loader's disk cache, or the entries will not be found.
            diskCache =
                    e.d.a.l.a.a(
                            new File(context.getCacheDir(), "image_manager_disk_cache"),
                            1,
                            1,
                            100000000);


            e.d.a.l.a.e_2 value = diskCache.d(safeKey);
            if (value != null) {
                // Index 0 is the only value, since the cache is opened with one value per entry.
                result = value.a(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


}
