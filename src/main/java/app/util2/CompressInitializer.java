/*
 * Replaces the shared compressor outright, unlike getInstance, which reuses any instance that
 * already exists.
 */
package app.util2;

import android.content.Context;

/**
 * 登录或切换服务器后调用（帐号类型和服务器地址已设置好）：重新创建图片压缩器。
 */
public class CompressInitializer {

    public static void init(Context context) {
        ImageCompressor.instance = new ImageCompressor(context);
    }
}
