/*
 * Encodes a local file or a downloaded image as Base64 JPEG in two steps: decode a bitmap, then
 * encodeBitmap scales and compresses it. The shared instance is created by getInstance or replaced
 * by CompressInitializer.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * 上传前压缩图片并转为 Base64 字符串：长边不超过 MAX_SIDE，JPEG 质量 QUALITY。
 */
public class ImageCompressor {

    public static final int MAX_SIDE = 1280;
    public static final int QUALITY = 80;

    public static ImageCompressor instance;

    public Context context;

    public ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCompressor(context);
        }
        return instance;
    }

    /**
     * 本地图片文件，读取失败时返回 null。
     */
    public String encodeFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size, so sampleSize can pick a reduction before
        // the full pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        // A file that cannot be decoded gives a null bitmap, which encodeBitmap turns into null.
        return encodeBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
    }

    /**
     * 网络图片（http/https），在后台线程下载后压缩；失败时返回 null。
     */
    public String encodePath(final String url) {
        // A one-element array lets the anonymous Runnable hand its result back.
        final String[] result = new String[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    result[0] = encodeBitmap(BitmapFactory.decodeStream(in));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
        try {
            // The caller blocks until the download ends; the network work runs on another thread
            // because Android forbids it on the main thread.
            thread.join();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored, and result[0] is returned as it stands, which may
            // be null.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    public String encodeUrl(String url) {
        return encodePath(url);
    }

    public final int sampleSize(int width, int height) {
        int sampleSize = 1;
        // Doubles the sample size until the long side is at most twice MAX_SIDE: for 6000 by 4000
        // it tries 6000, then 3000, and stops at 4 with 1500.
        while (Math.max(width, height) / sampleSize > MAX_SIDE * 2) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public final String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            // Continuing that example, 1500 by 1000 is scaled by 1280/1500 to 1280 by 853.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        // Base64.DEFAULT breaks the output into lines of 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
