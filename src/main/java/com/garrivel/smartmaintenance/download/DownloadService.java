/*
 * Service that queues file downloads with the system DownloadManager and reacts when they finish.
 * Callers bind to it and use DownloadBinder to enqueue either a server picture or the app's update
 * package, and each enqueued id is recorded with its target path. A receiver registered in
 * onCreate and removed in onDestroy gets every completion broadcast. It picks its branch by
 * whether a picture download has set filePath: if so it reports the saved path, otherwise it
 * checks the package's name and signatures against the installed app before handing it to
 * ApkInstaller.
 */
package com.garrivel.smartmaintenance.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.util.LongSparseArray;

import androidx.annotation.Nullable;

import com.garrivel.smartmaintenance.bean.LoadPictureBean;

import shared.common.lib.io.FileHelper;
import app.config.ServerConfig;
import shared.core.app.helper.ApkInstaller;
import app.util.DownloadFileHelper;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import java.io.File;
import java.util.Arrays;

public class DownloadService extends Service {

    public DownloadBinder binder = new DownloadBinder();
    public DownloadManager downloadManager;
    /**
     * Set by downloadPicture and read by the receiver; a non-null value makes the receiver treat a
     * completion as a picture download.
     */
    public String filePath;

    public DownloadCompleteReceiver downloadReceiver;
    /**
     * Maps each id returned by DownloadManager.enqueue to the absolute path of its target file.
     */
    public LongSparseArray<String> downloadPaths;

    /**
     * 服务创建时 创建 管理器 新建 观察者
     */
    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadPaths = new LongSparseArray<>();
        downloadReceiver = new DownloadCompleteReceiver();
        // Registered here so completion broadcasts reach the service for as long as it lives;
        // onDestroy removes it again.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 服务销毁 注销 观察者
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returns true only when the file parses as a package, carries at least one signature, has
     * this app's package name, and has a signature array equal to the installed app's, element by
     * element. Any failed step, including the installed package not being found, gives false.
     */
    private boolean matchesInstalledSignature(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     *  观察者
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 有特殊情况，需要区分下载图片和安装包
            if (filePath!=null){
                // 图片下载
                ToastHelper.showTextToast(context, "文件已下载至" + filePath);
                LoadingDialog.dismissLoading();
            }else {
                // 安装包
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // This is the same fixed path that downloadApk writes to; the name
                // SmartMaintenance.apk has to match in both places or the wrong file is checked.
                String apkPath = Environment.getExternalStorageDirectory()+"/"+ Environment.DIRECTORY_DOWNLOADS+"/SmartMaintenance.apk";
                Log.d("DownloadFinishReceiver", "" + apkPath);
                if (!apkPath.isEmpty()) {
                    if (matchesInstalledSignature(context, apkPath)) {
                        ApkInstaller.install(context, apkPath, false);
                    } else {
                        Log.e("DownloadFinishReceiver", "apk package or signature does not match the installed app");
                    }
                } else {
                    Log.e("DownloadFinishReceiver", "apkPath is null");
                }
            }

        }
    }

    public class DownloadBinder extends Binder {

        /**
         * Returns -1 for a URL not starting with "files", -2 when a file of that name already
         * exists in Downloads, and the new download id otherwise. For url "files/a/b.png" and name
         * "b.png" it requests ServerConfig.iottpmUrl + "files/a/b.png" into Downloads/b.png.
         */
        public long downloadPicture(LoadPictureBean.PictureInfo info) {
            String infoUrl = info.url;
            String name = info.name;
            //判断是否是服务器图片
            if (!infoUrl.startsWith("files")) return -1L;
            String[] split = infoUrl.split("/");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ServerConfig.iottpmUrl+infoUrl));
            // filePath is set before the existence check, so it is set even when the call returns
            // -2.
            filePath = Environment.getExternalStorageDirectory()+"/"+ Environment.DIRECTORY_DOWNLOADS+"/"+ name;
            if (FileHelper.exists(filePath)){
                return -2L;
            }
            File file = new File(filePath);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            long downloadId = downloadManager.enqueue(request);
            Log.d("DownloadBinder", file.getAbsolutePath());
            downloadPaths.put(downloadId, file.getAbsolutePath());

            return downloadId;
        }

        public long downloadApk(String apkUrl) {
            // Runs before enqueueing so that DownloadFileHelper deals with the fixed target name
            // first.
            DownloadFileHelper.prepareDownloadFile(DownloadService.this, "SmartMaintenance.apk");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            File file = new File(Environment.getExternalStorageDirectory()+"/"+Environment.DIRECTORY_DOWNLOADS+"/SmartMaintenance.apk");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "SmartMaintenance.apk");
            long downloadId = downloadManager.enqueue(request);
            Log.d("DownloadBinder", file.getAbsolutePath());
            downloadPaths.put(downloadId, file.getAbsolutePath());
            return downloadId;
        }
    }
}
