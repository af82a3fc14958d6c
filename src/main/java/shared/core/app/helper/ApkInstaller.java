package shared.core.app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import app.util.RootCommandRunner;

/**
 * Installs a downloaded update package. Silent install goes through a root shell (pm install),
 * otherwise the system installer is opened on the file.
 */
public class ApkInstaller {

    public static void install(Context context, String apkPath, boolean silent) {
        File apk = new File(apkPath);
        if (silent && RootCommandRunner.execRootCommand("pm install -r " + apk.getAbsolutePath()) == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // file:// URIs may not leave the app from Android 7 on; the manifest declares this provider.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
