/*
 * Converts a Bitmap to Base64 text by compressing it to JPEG in memory and then encoding the
 * bytes.
 */
package app.util2;

import android.graphics.Bitmap;
import android.util.Base64;

import com.garrivel.smartmaintenance.LocalApplication;

import java.io.ByteArrayOutputStream;

/**
 * description: bitmap工具类
 */
public class BitmapEncoder {
    static {
        LocalApplication.getInstance().getCacheDir().getAbsolutePath();
    }

    /**
     * Uses JPEG quality 100 and Base64.DEFAULT, whose output is wrapped with line breaks. Any
     * exception, such as one from a null bitmap, is printed and null is returned.
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);// 压缩位图
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            result = Base64.encodeToString(byteArray, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
