/*
 * Returns a File for the name in the external Downloads folder, deleting any existing file there
 * first; the file itself is not created.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import app.util2.AppLogger;

import java.io.File;

public class DownloadFileHelper {

	public final static File prepareDownloadFile(Context ctx, String fileName) {
		File f = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS, fileName);
		if (f.exists()) {
			boolean deleted = f.delete();
			AppLogger.log("download", "delete=" + deleted);
		}
		return f;
	}
	
}
