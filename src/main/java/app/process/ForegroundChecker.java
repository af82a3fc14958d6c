/*
 * Reports whether the app is in the foreground, and returns false if any lookup throws.
 */
package app.process;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class ForegroundChecker {

	public static boolean isAppForeground(Context ctx) {
		try {
			ActivityManager aMgr = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
			// Above API 16 it reads this process's own importance, with no need for the task list.
			if (Build.VERSION.SDK_INT > 16) {
				RunningAppProcessInfo myProcess = new RunningAppProcessInfo();
				ActivityManager.getMyMemoryState(myProcess);
				return myProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			} else {
				List<RunningTaskInfo> taskList = aMgr.getRunningTasks(1);
				// With no running task reported, the app counts as foreground.
				if (taskList.isEmpty()) return true;
				String currentPackage = taskList.get(0).topActivity.getPackageName();
				return currentPackage.equals(ctx.getPackageName());
			}

		} catch (Exception e) {
			return false;
		}
	}

}
