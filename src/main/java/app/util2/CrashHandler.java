/*
 * Keeps one shared handler. Once init installs it as the default uncaught-exception handler, it
 * writes each crash and device details to a text file in logDirectory, then passes the exception
 * on to the handler that was installed before. Later, uploadErrors lists the files ending in "txt"
 * through listLogFiles and reads each with readFile into an ErrorBean. It posts them all in one
 * request and, on success, deletes them with clearLogFiles. init must run first, because every
 * file method builds paths from logDirectory and context.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import app.config.ServerConfig;
import app.network.service.ObjectResponseParser;
import app.network.client.ResultCallback;
import app.network.service.ServiceFactory;

import com.garrivel.smartmaintenance.bean.ErrorBean;
import com.garrivel.smartmaintenance.bean.InspectListResponse;
import com.garrivel.smartmaintenance.bean.request.ErrorListRequest;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static CrashHandler instance = new CrashHandler();

    public Thread.UncaughtExceptionHandler defaultHandler;

    public Context context;

    /**
     * This is joined to file names by plain string concatenation, so the path given to init needs
     * its trailing separator; it stays null until init runs.
     */
    public String logDirectory = null;

    public static CrashHandler getInstance() {
        return instance;
    }


    /**
     * Takes a bare file name from listLogFiles and reads it in 1024-byte chunks, decoding each
     * chunk with the platform default charset. Returns "" for an empty file and null on any read
     * error.
     */
    public final String readFile(String fileName) {
        String res = "";
        try {
            FileInputStream fin = new FileInputStream(logDirectory + fileName);
            byte[] buffer = new byte[1024];
            StringBuilder stringBuilder = new StringBuilder("");
            int n;
            while ((n = fin.read(buffer)) > 0) {
                stringBuilder.append(new String(buffer, 0, n));
            }
            Log.d("msg", "readSaveFile: \n" + stringBuilder.toString());
            res=stringBuilder.toString();
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
            res=null;
            return res;
        }
        return res;
    }


    /**
     * Deletes every regular file whose name ends in "txt", not only crash logs, and does nothing
     * when the directory is absent.
     */
    public void clearLogFiles() {
        String filePath = logDirectory;
        ArrayList<String> logFileList = new ArrayList<>();
        int leng = 0;
        File filedir = new File(filePath);
        if (!filedir.exists()) {
            return;
        }
        File[] files = filedir.listFiles();
        leng = files.length;
        for (int i = 0; i < leng; i++) {
            if (files[i].isFile()) {
                System.out.println("文     件：" + files[i].getName());
                String name = files[i].getName();
                if (name.endsWith("txt")) {
                    files[i].delete();
                }
            }
        }

    }


    /**
     * Keeps the previous default handler so that uncaughtException can still hand the exception to
     * it; only the application context is stored.
     */
    public void init(Context context, String path) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = context.getApplicationContext();
        this.logDirectory = path;
    }


    /**
     * Writes five lines: app version name and code, OS release and SDK level, manufacturer, model
     * and CPU ABI, with "_" joining each pair. Throws if this package's info cannot be found.
     */
    public final void writeDeviceInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES);
        pw.print("App Version: ");
        pw.print(pi.versionName);
        pw.print('_');
        pw.println(pi.versionCode);
        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);
        pw.print("Model: ");
        pw.println(Build.MODEL);
        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
    }


    @SuppressLint("SimpleDateFormat")
    public final void saveCrashLog(Throwable e) throws IOException {
        // Skips everything when external storage is not mounted, so no log is kept in that case.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Log.e("CrashHandler", "sdcard unmounted,skip dump exception");
            return;
        }
        String dir = logDirectory;
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        long current = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date(current);
        String time = sdf.format(d1);
        // The name is "crash" plus the timestamp in the pattern above plus ".txt", so listLogFiles
        // picks the file up.
        File file = new File(dir + "crash" + time + ".txt");
        // The content is the timestamp, the device info, a blank line and the stack trace. Any
        // failure while writing, including a missing package, is only logged.
        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println(time);
            writeDeviceInfo(pw);
            pw.println();
            e.printStackTrace(pw);
            pw.close();
        } catch (Exception err) {
            Log.e("CrashHandler", "dump crash info failed");
        }
    }

    /**
     * Returns null when the directory is absent; otherwise returns the names, not paths, that end
     * in "txt", which may be none.
     */
    public ArrayList<String> listLogFiles() {
        String filePath = logDirectory;
        ArrayList<String> logFileList = new ArrayList<>();
        int leng = 0;
        File filedir = new File(filePath);
        if (!filedir.exists()) {
            return null;
        }
        File[] files = filedir.listFiles();
        leng = files.length;
        for (int i = 0; i < leng; i++) {
            if (files[i].isFile()) {
                System.out.println("文     件：" + files[i].getName());
                String name = files[i].getName();
                if (name.endsWith("txt")) {
                    logFileList.add(name);
                }
            }
        }
        return logFileList;
    }


    /**
     * Never returns null. It builds one ErrorBean per listed file with level "1", and the content
     * is null when that file could not be read.
     */
    public ArrayList<ErrorBean> getErrorList() {
        ArrayList<String> logFileList = listLogFiles();
        ArrayList<ErrorBean> errors = new ArrayList<>();
        if (logFileList != null && logFileList.size() > 0) {
            for (int i = 0; i < logFileList.size(); i++) {
                String file = logFileList.get(i);
                ErrorBean errorBean = new ErrorBean();
                String content = readFile(file);
                errorBean.setContent(content);
                errorBean.setLevel("1");
                errors.add(errorBean);
            }
        }
        return errors;
    }


    /**
     * Sends nothing when there are no log files. The request is marked as coming from "Android",
     * and its reply is parsed as InspectListResponse.
     */
    public void uploadErrors() {
        ArrayList<ErrorBean> error = getErrorList();
        if (error.size() > 0) {
            ErrorListRequest requestBean = new ErrorListRequest();
            requestBean.setFrom("Android");
            requestBean.setError_list(error);
            Call call = ServiceFactory.getAltService(context, true).errorLog(requestBean);
            ObjectResponseParser.create().request(context, null, call, new ResultCallback() {
                // clearLogFiles runs when the reply arrives and removes every txt file present at
                // that moment, including any written after this list was built.
                @Override
                public void onSuccess(Object model) {
                    // Uploaded logs are no longer needed
                    clearLogFiles();
                }

                // On error the files stay, so a later call sends them again.
                @Override
                public void onError(Object errorInfo) {

                }
            }, ServerConfig.debugMode, InspectListResponse.class);

        }
    }


    /**
     * The log is written before the previous handler runs, since that handler may end the process;
     * without a previous handler the exception is only printed.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            saveCrashLog(e);
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        e.printStackTrace();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }

    }

}
