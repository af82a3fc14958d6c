package com.garrivel.smartmaintenance.mvp.main;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;
import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.DeviceDetailBean;
import com.garrivel.smartmaintenance.bean.LoginBean;
import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.PushMessageBean;
import com.garrivel.smartmaintenance.bean.UpdateApkBean;
import com.garrivel.smartmaintenance.bean.WbTypeInfo;
import com.garrivel.smartmaintenance.bean.WebSocketBadgeBean;
import com.garrivel.smartmaintenance.download.DownloadService;
import com.garrivel.smartmaintenance.mvp.accessmanage.AccessManageFragment;
import com.garrivel.smartmaintenance.mvp.approvehistory.ApproveHistoryFragment;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.devicedetail.DeviceDetailActivity;
import com.garrivel.smartmaintenance.mvp.home.HomeFragment;
import com.garrivel.smartmaintenance.mvp.inspect.InspectManageFragment;
import com.garrivel.smartmaintenance.mvp.maintenance.MaintenanceFragment;
import com.garrivel.smartmaintenance.mvp.mine.NewMessageRemindActivity;
import com.garrivel.smartmaintenance.mvp.mine.PersonalCenterActivity;
import com.garrivel.smartmaintenance.mvp.repair.RepairFragment;
import com.garrivel.smartmaintenance.mvp.sparepartsmanage.SparePartsManageFragment;
import com.garrivel.smartmaintenance.mvp.todo.TodoManageFragment;
import com.garrivel.smartmaintenance.service.WebSocketService;
import com.garrivel.smartmaintenance.view.tabbar.MainNavigateTabBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.client.android.CaptureActivity;

import app.config.ServerConfig;
import app.constant.Keys;
import app.dialog.DialogUtils;
import app.dialog.NavigationEditPopup;
import app.dialog.NavigationPopup;
import e.b.a.misc.AppConstants;
import e.b.a.model.TextHolder;
import app.presenter.BadgeInitRequester;
import app.update.UpdatePresenter;
import app.update.UpdateRequesterImpl;
import app.update.UpdateView;
import app.util2.AppLogger;
import app.util2.AppUtil;
import app.util2.ClickFilter;
import app.util2.CrashHandler;
import app.util2.LoadingDialog;
import app.util2.SpHelper;
import app.util2.ToastHelper;
import app.util2.permission.PermissionManager;
import app.util2.permission.callback.PermissionCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * showResult and onFail further down are the UpdateView callbacks for the update check that
 * initPresenter starts.
 */
public class MainActivity extends BaseActivity implements UpdateView {

    //只显示前几个底部导航
    public static int count = 5;
    @BindView(R.id.title)
    public ConstraintLayout layoutTitle;

    @BindView(R.id.mainTabBar)
    public MainNavigateTabBar mNavigateTabBar;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet, so
     * the first press always shows the toast.
     */
    public long lastBackPressTime = 0;
    /**
     * Set by showResult from the update response and read by downloadUpdate once storage
     * permission is granted.
     */
    public String downloadUrl = "";
    /**
     * Not read or written by any method shown here; the live tab list is privileges.
     */
    private List<PrivilegeInfo> navigationTabs = new ArrayList<>();

    @BindView(R.id.iv_title_scan)
    public ImageView ivScan;
    @BindView(R.id.iv_title_setting)
    public ImageView ivSetting;
    @BindView(R.id.civ_user)
    public ImageView ivUser;
    /**
     * Keeps downloadBinder in step with the DownloadService binding; downloadUpdate falls back to
     * a failure toast whenever it is null.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    //推送消息以及角标
    public ServiceConnection webSocketConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The listener is attached only once the binding is established, so WebSocket messages
            // reach webSocketListener only after this callback has run.
            WebSocketService.LocalBinder myBinder = (WebSocketService.LocalBinder) iBinder;
            webSocketService = myBinder.getService();
            webSocketService.setMessageListener(webSocketListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    /**
     * Non-null only while DownloadService is connected through connection.
     */
    public DownloadService.DownloadBinder downloadBinder;
    /**
     * Set only on the default-server path, when onCreate binds WebSocketService.
     */
    public WebSocketService webSocketService;
    private static final String CHANNEL_ID = "smartMaintenance";
    private static final String CHANNEL_NAME = "资产维修通知";
    /**
     * Recreated each time the "more" tab is selected; tabClickListener and morePopupListener act
     * on the most recent instance.
     */
    public NavigationPopup morePopup;
    public NavigationEditPopup privilegePopup;
    /**
     * Ordered tab list built by initData; index i maps to tab i, and entries from index count
     * onward are the ones offered in the "more" popup.
     */
    public List<PrivilegeInfo> privileges;
    /**
     * Created only when onCreate takes the cloud push branch.
     */
    public BadgeInitRequester cloudPushService;
    /**
     * Static so the merged badge state is kept for the whole process; each menu message overwrites
     * only the counts it carries, and the rest keep their earlier values.
     */
    public static WebSocketBadgeBean badgeBean;
    public static WebSocketBadgeBean.Menu badgeMenu;
    /**
     * The same TextHolder instance is refilled and posted on EventBus for every badge update, so
     * subscribers should read its text when the event arrives.
     */
    public static TextHolder badgeEvent;

    public String currentTabTitle;
    /**
     * Keys and values are both a notification's push time as a string; an entry is added per
     * notified message and removed on a notification tap, and an empty map stops the reminder
     * timer.
     */
    public static HashMap<String, String> noticeMap = new HashMap<>();
    public NoticeTimerTask noticeTimerTask;


    /**
     * The three static fields are filled in onCreate and read from the Timer thread in
     * NoticeTimerTask.run.
     */
    public static Uri ringtoneUri;// 通知声音
    public static Vibrator vibrator;// 震动
    public static Ringtone ringtone;
    /**
     * Non-null only while a reminder is scheduled; webSocketListener creates one only when this is
     * null, and stopNoticeTimer nulls it so the next message can start a new one.
     */
    public Timer noticeTimer;

    // 通知提醒：振动并播放提示音
    public class NoticeTimerTask extends TimerTask {

        public NoticeTimerTask() {
        }

        @Override
        public void run() {
            Log.d("TAG *************", "MainActivity run playSoundAndVibrator>>>>: ");
            // Runs on the Timer's background thread at each period; it does nothing until onCreate
            // has set all three statics.
            if (vibrator != null && ringtone != null && ringtoneUri != null) {
                vibrator.vibrate(500);
                ringtone.play();
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initPresenter() {
        // The presenter gets this activity as both context and view; CrashHandler then uploads any
        // stored error reports.
        new UpdatePresenter(this, this, new UpdateRequesterImpl());
        CrashHandler.getInstance().uploadErrors();
    }

    @Override
    public void initData() {
        // Rebuilt from scratch on each call; order here becomes tab order in the bar.
        privileges = new ArrayList<>();
        // Despite the variable name, the stored value is the whole login response as JSON and is
        // parsed into LoginBean below.
        String userId = (String) SpHelper.getPreference(this, "PREF_LOGIN_INFO", "");
        // Per-user visible tab limit; the key carries the company and user suffix set in onCreate,
        // and the value defaults to 5.
        count = (int) SpHelper.getPreference(this, SpHelper.navigationCountKey, 5);
        LoginBean loginBean = null;

        // With no stored login, both arrays are empty, so only the home tab is built and every QR
        // scan fails the wbType check.
        if (!TextUtils.isEmpty(userId)) {
            loginBean = JSON.parseObject(userId, LoginBean.class);
            Keys.wbTypes = loginBean.getWbTypeInfo();
            Keys.privileges = loginBean.getPrivilegeInfo();
        } else {
            Keys.wbTypes = new WbTypeInfo[]{};
            Keys.privileges = new PrivilegeInfo[]{};
        }


        // Only these seven paths become tabs, in the order the login response lists them; any
        // other privilege path is ignored.
        List<PrivilegeInfo> pInfo = new ArrayList<>();
        //添加所有tab页，按添加顺序显示
        for (PrivilegeInfo privilegeInfo : Keys.privileges) {
            if ("accessManage".equals(privilegeInfo.getPrivilegePath()) ||
                    "repair".equals(privilegeInfo.getPrivilegePath()) ||
                    "maintenance".equals(privilegeInfo.getPrivilegePath()) ||
                    "partsManage".equals(privilegeInfo.getPrivilegePath()) ||
                    "todoThing".equals(privilegeInfo.getPrivilegePath()) ||
                    "approveHistory".equals(privilegeInfo.getPrivilegePath()) ||
                    "inspectManage".equals(privilegeInfo.getPrivilegePath())) {
                pInfo.add(privilegeInfo);
            }
        }

        //添加首页
        PrivilegeInfo info = new PrivilegeInfo();
        // The home tab is synthesized here, never taken from the login privileges, and is always
        // index 0.
        info.setPrivilegeName("工作台");
        info.setPrivilegePath("home");
        privileges.add(info);


        String recordStr = (String) SpHelper.getPreference(this, SpHelper.navigationPrivilegeKey, "");
        if (!TextUtils.isEmpty(recordStr)) {
            List<PrivilegeInfo> list = JSON.parseArray(recordStr, PrivilegeInfo.class);
            for (PrivilegeInfo item : list) {
                // Saved "home" and "more" entries never match pInfo, so they are dropped here;
                // home is already at index 0 and more is re-inserted below.
                for (PrivilegeInfo pi : pInfo)
                    if (item.getPrivilegePath().equals(pi.getPrivilegePath())) {
                        // The saved object is kept rather than the fresh one, so a saved
                        // privilegeName wins over the login's name; icons are reassigned below
                        // anyway.
                        privileges.add(item);
                        break;
                    }
            }

            for (PrivilegeInfo pi2 : pInfo) {
                boolean isSame = false;
                // Compares against everything already in privileges, including home, so a path is
                // appended only once.
                for (PrivilegeInfo pi : privileges) {
                    if (pi.getPrivilegePath().equals(pi2.getPrivilegePath()))
                        isSame = true;
                }
                if (!isSame)
                    privileges.add(pi2);
            }
        } else {
            privileges.addAll(pInfo);
        }

        // Example with count 5 and 7 tabs [home,a,b,c,d,e,f]: "more" goes in at index 4, giving
        // [home,a,b,c,more,d,e,f]; indexes 0 to 4 are enabled in the bar and d,e,f go to the
        // popup.
        if (privileges.size() > count) {
            PrivilegeInfo more = new PrivilegeInfo();
            more.setPrivilegePath("more");
            more.setPrivilegeName("更多");
            privileges.add(count - 1, more);
        }

        //设置图标
        for (PrivilegeInfo info1 : privileges) {
            // These checks only set the icon resource on each entry; the tab bar icons themselves
            // come from addNavigationTabs.
            if ("home".equals(info1.getPrivilegePath())) {
                info1.setImgId(R.drawable.ic_navigation_home);
            }
            if ("accessManage".equals(info1.getPrivilegePath())) {
                info1.setImgId(R.drawable.ic_navigation_access);
            }
            if ("repair".equals(info1.getPrivilegePath())) {
                info1.setImgId(R.drawable.ic_navigation_repair);
            }
            if ("maintenance".equals(info1.getPrivilegePath())) {
                info1.setImgId(R.drawable.ic_navigation_maintenance);
            }
            if ("approveHistory".equals(info1.getPrivilegePath())) {
                info1.setImgId(R.drawable.ic_navigation_approve_history);
            }
            if ("partsManage".equals(info1.getPrivilegePath())) {
                info1.setImgId(R.drawable.ic_navigation_spare_parts);
            }
            if ("todoThing".equals(info1.getPrivilegePath())) {
                info1.setImgId(R.drawable.ic_navigation_todo);
            }
            if ("inspectManage".equals(info1.getPrivilegePath())) {
                info1.setImgId(R.drawable.ic_navigation_inspect);
            }
            if ("more".equals(info1.getPrivilegePath())) {
                info1.setImgId(R.drawable.ic_tab_more);
            }
        }

        // The resulting order, including any "more" entry, is saved under this user's key and
        // becomes the saved record on the next launch.
        addNavigationTabs(privileges);
        SpHelper.putPreference(this, SpHelper.navigationPrivilegeKey, JSON.toJSONString(privileges));
        SpHelper.putPreference(this, SpHelper.navigationCountKey, count);
    }

    public void addNavigationTabs(List<PrivilegeInfo> privileges) {
        // Tabs at index count or later are still added to the bar but disabled, so bar indexes
        // stay equal to privileges indexes and tabClickListener can select count + position.
        for (int i = 0; i < privileges.size(); i++) {
            boolean enable;
            if (i < count)
                enable = true;
            else
                enable = false;

            PrivilegeInfo privilegeInfo = privileges.get(i);
            // A path that matches none of these checks adds no tab, which would shift every later
            // bar index against the privileges list.
            if ("home".equals(privilegeInfo.getPrivilegePath())) {
                mNavigateTabBar.addTab(HomeFragment.class,
                        new MainNavigateTabBar.TabInfo(R.drawable.ic_tab_home, R.drawable.ic_tab_home_selected, privilegeInfo.getPrivilegeName()), enable);
            }

            if ("accessManage".equals(privilegeInfo.getPrivilegePath())) {
                mNavigateTabBar.addTab(AccessManageFragment.class,
                        new MainNavigateTabBar.TabInfo(R.drawable.ic_tab_access_manage, R.drawable.ic_tab_access_manage_selected, privilegeInfo.getPrivilegeName()), enable);
            }

            if ("repair".equals(privilegeInfo.getPrivilegePath())) {
                mNavigateTabBar.addTab(RepairFragment.class,
                        new MainNavigateTabBar.TabInfo(R.drawable.ic_tab_repair, R.drawable.ic_tab_repair_selected, privilegeInfo.getPrivilegeName()), enable);
            }

            if ("maintenance".equals(privilegeInfo.getPrivilegePath())) {
                mNavigateTabBar.addTab(MaintenanceFragment.class,
                        new MainNavigateTabBar.TabInfo(R.drawable.ic_tab_maintenance, R.drawable.ic_tab_maintenance_selected, privilegeInfo.getPrivilegeName()), enable);
            }

            if ("approveHistory".equals(privilegeInfo.getPrivilegePath())) {
                mNavigateTabBar.addTab(ApproveHistoryFragment.class,
                        new MainNavigateTabBar.TabInfo(R.drawable.ic_tab_approve_history, R.drawable.ic_tab_approve_history_selected, privilegeInfo.getPrivilegeName()), enable);
            }

            if ("partsManage".equals(privilegeInfo.getPrivilegePath())) {
                mNavigateTabBar.addTab(SparePartsManageFragment.class,
                        new MainNavigateTabBar.TabInfo(R.drawable.ic_tab_spare_parts, R.drawable.ic_tab_spare_parts_selected, privilegeInfo.getPrivilegeName()), enable);
            }

            if ("todoThing".equals(privilegeInfo.getPrivilegePath())) {
                mNavigateTabBar.addTab(TodoManageFragment.class,
                        new MainNavigateTabBar.TabInfo(R.drawable.ic_tab_todo, R.drawable.ic_tab_todo_selected, privilegeInfo.getPrivilegeName()), enable);
            }

            if ("inspectManage".equals(privilegeInfo.getPrivilegePath())) {
                mNavigateTabBar.addTab(InspectManageFragment.class,
                        new MainNavigateTabBar.TabInfo(R.drawable.ic_tab_inspect, R.drawable.ic_tab_inspect_selected, privilegeInfo.getPrivilegeName()), enable);
            }
            // The "more" tab has no fragment class; initTabBar recognizes it by its title and
            // opens the popup instead.
            if ("more".equals(privilegeInfo.getPrivilegePath())) {
                mNavigateTabBar.addTab(null,
                        new MainNavigateTabBar.TabInfo(R.drawable.ic_tab_more, R.drawable.ic_tab_more, privilegeInfo.getPrivilegeName()), enable);
            }
        }
    }

    public void resetNavigationTabs(List<PrivilegeInfo> tabs) {
        // Both child views and the tab records are cleared before addNavigationTabs rebuilds them
        // from tabs.
        mNavigateTabBar.removeAllViews();
        if (mNavigateTabBar != null) {
            mNavigateTabBar.clearTabs();
        }
        addNavigationTabs(tabs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // requestCode 1 comes from startScanActivity; only a successful scan is handled.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The QR text must be DeviceDetailBean JSON whose wbType matches one of the login's
            // wbTypes; a parse error or any exception while matching lands in the catch and shows
            // the invalid-code toast.
            if (data.getExtras().getString("ResultQRCode") != null) {
                String String = data.getExtras().getString("ResultQRCode");
                try {
                    DeviceDetailBean deviceDetailBean = JSON.parseObject(String, DeviceDetailBean.class);
                    String deviceId = deviceDetailBean.getDeviceId();
                    String wbType = deviceDetailBean.getWbType();
                    boolean checkSuccess = false;
                    for (WbTypeInfo wbTypeInfo : Keys.wbTypes) {
                        if (wbTypeInfo.getWbType().equals(wbType)) {
                            checkSuccess = true;
                            break;
                        }
                    }
                    if (checkSuccess) {
                        openDeviceDetail(deviceId, wbType);
                    } else
                        ToastHelper.showTextToast(this, "无查看此设备的权限");
                } catch (Exception e) {
                    ToastHelper.showTextToast(this, "二维码无效");
                }

            } else ToastHelper.showTextToast(this, "二维码无效");
        }
    }

    /**
     * Opens DeviceDetailActivity with the device id and maintenance type passed as intent extras.
     */
    public final void openDeviceDetail(String deviceId, String wbType) {
        Intent deviceDetailIntent = new Intent(this, DeviceDetailActivity.class);
        deviceDetailIntent.putExtra("INTENT_KEY_DEVICE_ID", deviceId);
        deviceDetailIntent.putExtra("INTENT_KEY_MAINTENANCE_TYPE", wbType);
        startActivity(deviceDetailIntent);
    }

    @Override
    public void onBackPressed() {
        // 2s内再按一次退出
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            // Example: a press at 10.0s shows the toast and records the time; a press at 11.5s is
            // within 2000ms and ends the process, while one at 12.5s shows the toast again.
            ToastHelper.showTextToast(getApplicationContext(), R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            System.exit(0);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The company id and user id form a suffix, so each user on a device keeps a separate tab
        // order, tab count, recent lists and message cache.
        String id = (String) SpHelper.getPreference(this, "PREF_USER_ID", "");
        String compId = (String) SpHelper.getPreference(this, "PREF_COMP_ID", "");
        SpHelper.keySuffix = compId + id;

        // initData reads navigationCountKey and navigationPrivilegeKey, so these suffixed keys
        // must exist before that runs.
        SpHelper.navigationCountKey = "PREF_NAVIGATION_COUNT" + SpHelper.keySuffix;
        SpHelper.navigationPrivilegeKey = "PREF_NAVIGATION_PRIVILEGE_INFO" + SpHelper.keySuffix;
        SpHelper.recentUseKey = "PREF_RECENT_USE" + SpHelper.keySuffix;
        SpHelper.usualUseKey = "PREF_USUAL_USE" + SpHelper.keySuffix;

        SpHelper.messageKey = "PREF_MESSAGE" + SpHelper.keySuffix;

        super.onCreate(savedInstanceState);
        // The tab listener is installed before the saved tab state is restored.
        changeToDark(this);
        initTabBar();
        mNavigateTabBar.restoreState(savedInstanceState);
        // The static badge holders are reset on each creation, so counts from an earlier instance
        // are not carried over.
        badgeEvent = new TextHolder();
        badgeBean = new WebSocketBadgeBean();
        badgeMenu = new WebSocketBadgeBean.Menu();

        // 这些服务器使用阿里云推送，其余使用默认服务器的WebSocket推送
        if (ServerConfig.iottpmUrl.contains("tpm") || ServerConfig.iottpmUrl.contains("cube") || ServerConfig.iottpmUrl.contains("192.168.111.111:1027")) {
            // useDefaultServer records which branch ran; onDestroy unbinds the WebSocket service
            // only when it is true.
            ServerConfig.useDefaultServer = false;
            //        ***************bind阿里云角标推送服务 start******************************
            try {
                LocalApplication.initCloudPush(LocalApplication.getInstance().getApplicationContext());
                cloudPushService = new BadgeInitRequester();
                // A failure while starting cloud push is caught and only logged, leaving the
                // screen without badge pushes.
                cloudPushService.request(this);
            } catch (Exception e) {
                Log.d("initCloudPushChannel", " aliyun push bindCloudPushAccount fail");
            }
        } else {
            ServerConfig.useDefaultServer = true;
            //        ***************bind默认服务器角标推送服务 start******************************
            Intent intent = new Intent(MainActivity.this, WebSocketService.class);
            // BIND_AUTO_CREATE starts WebSocketService if it is not running; webSocketConnection
            // then attaches webSocketListener.
            bindService(intent, webSocketConnection, Context.BIND_AUTO_CREATE);
            //        ***************bind默认服务器角标推送服务 end******************************
        }

        // 通知提醒用的振动和提示音
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The device's default notification sound is loaded once here and replayed by every
        // NoticeTimerTask run.
        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);

        /* 点击通知 */
        new PopupNotifyClick(new PopupNotifyClickListener() {
            @Override
            public void onSysNoticeOpened(String title, String content, Map<String, String> extraMap) {
                Log.d("initCloudPushChannel", "Receive notification, title: " + title + ", content: " + content + ", extraMap: " + JSON.toJSONString(extraMap));
            }
        }).onCreate(this, getIntent());
    }

    @Override
    public void onDestroy() {
        // Reminders are stopped even when the activity is only being recreated.
        super.onDestroy();
        stopNoticeTimer();
        Log.d("TAG *************", "onDestroy stopNoticeTimer");
        if (ServerConfig.useDefaultServer && webSocketConnection != null)
            unbindService(webSocketConnection);

    }

    /**
     * Cancels any vibration and sound that is playing, then the timer and its task, and nulls both
     * so a later work-order message can schedule a fresh reminder.
     */
    public final void stopNoticeTimer() {
        Log.d("TAG *************", "stopNoticeTimer");
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (ringtone != null) {
            ringtone.stop();
        }
        if (noticeTimer != null) {
            noticeTimer.cancel();
            noticeTimer = null;
        }
        if (noticeTimerTask != null) {
            noticeTimerTask.cancel();
            noticeTimerTask = null;
        }
    }

    /*
         点击通知时从列表中移出一条记录，
         列表为空时停止提醒
        */
    @Override
    public void onNewIntent(Intent intent) {
        // Notification taps and swipes both reach this method because both PendingIntents target
        // MainActivity with a NOTICE_CLICK extra.
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent() != null) {
            // One entry is removed per tap, taken as the first in HashMap iteration order and not
            // looked up by the extra's id. Example: two pending notices, the first tap leaves one
            // entry and reminders continue, and the second tap empties the map and stops them.
            if (getIntent().getStringExtra("NOTICE_CLICK") != null) {//点击了通知
                if (noticeMap.size() > 0) {
                    Iterator<Map.Entry<String, String>> iterator = noticeMap.entrySet().iterator();//获取迭代器
                    if (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                    Log.d("TAG *************", "del noticeMap.size(): " + noticeMap.size());
                } else {
                    Log.d("TAG *************", "NOTICE_CLICK stopNoticeTimer");
                    stopNoticeTimer();
                    return;
                }
            }
            // Also stops reminders for an intent without NOTICE_CLICK when nothing is pending.
            if (noticeMap.size() <= 0) {
                stopNoticeTimer();
                Log.d("TAG *************", "noticeMap.size() <= 0 stopNoticeTimer");
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate so the selected tab survives recreation.
        mNavigateTabBar.saveState(outState);
    }

    @OnClick({R.id.iv_title_scan, R.id.iv_title_setting, R.id.civ_user})
    public void onViewClicked(View view) {
        // Quick repeated taps are ignored so a screen is not opened twice.
        if (ClickFilter.isFastClick())
            return;
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_title_scan:
                checkCameraPermission();
                break;
            case R.id.iv_title_setting:
                intent = new Intent(this, NewMessageRemindActivity.class);
                startActivity(intent);
                break;
            case R.id.civ_user:
                intent = new Intent(this, PersonalCenterActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * On grant the scanner opens for result code 1; on denial only a toast is shown.
     */
    public final void checkCameraPermission() {
        //请求权限
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onShowRationale(String... permissions) {
            }

            @Override
            public void onGranted() {
                startScanActivity();
            }

            @Override
            public void onDenied(String... permissions) {

                ToastHelper.showTextToast(MainActivity.this, getString(R.string.permisson_camera));
            }

            @Override
            public void onNeverAsk(String... permissions) {
            }
        });
    }

    /**
     * Grant leads straight into downloadUpdate; on denial the user gets a toast and the update is
     * not downloaded.
     */
    public final void checkStoragePermission() {
        //请求权限
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onShowRationale(String... permissions) {

            }

            @Override
            public void onGranted() {
                downloadUpdate();
            }

            @Override
            public void onDenied(String... permissions) {
                ToastHelper.showTextToast(MainActivity.this, getString(R.string.permisson_sd));
            }

            @Override
            public void onNeverAsk(String... permissions) {
                Log.d("TAG", "onPermissionGranted: " + permissions.length);

                // Only one permission is requested here, so this toast appears only if the
                // callback reports a different count.
                if (permissions.length != 1) {
                    ToastHelper.showTextToast(MainActivity.this, "已拒绝权限设置，请重新操作");
                }
            }
        });
    }

    /**
     * Uses the URL stored by showResult; without a connected DownloadService only a failure toast
     * is shown.
     */
    public final void downloadUpdate() {
        if (downloadBinder != null)
            downloadBinder.downloadApk(downloadUrl);
        else
            ToastHelper.showTextToast(MainActivity.this, "下载失败");
    }

    public TextHolder getBadgeEvent() {
        return badgeEvent;
    }


    /**
     * 角标实时更新
     */
    public WebSocketService.MessageListener webSocketListener = new WebSocketService.MessageListener() {

        // Messages are told apart by substring checks on the raw text before any parsing.
        @Override
        public void onMessage2(String message) {
            AppLogger.log("webSocket message : " + message);
            if (message.contains("heartbeat_ack")) {
                return;
            }
            // Only the first matching key is applied, checked in this order; for example a message
            // with "receive" updates confirm, dispatch, receive and temporary together, while
            // other counts keep their previous values.
            if (message.contains("menu")) {
                WebSocketBadgeBean webSocketBadgeBean = JSON.parseObject(message, WebSocketBadgeBean.class);
                if (message.contains("inspect_admit")) {
                    badgeMenu.setInspect_admit(webSocketBadgeBean.getData().getInspect_admit());
                } else if (message.contains("receive")) {
                    badgeMenu.setConfirm(webSocketBadgeBean.getData().getConfirm());
                    badgeMenu.setDispatch(webSocketBadgeBean.getData().getDispatch());
                    badgeMenu.setReceive(webSocketBadgeBean.getData().getReceive());
                    badgeMenu.setTemporary(webSocketBadgeBean.getData().getTemporary());
                } else if (message.contains("maintenance_approve")) {
                    badgeMenu.setMaintenance_approve(webSocketBadgeBean.getData().getMaintenance_approve());
                } else if (message.contains("repair_approve")) {
                    badgeMenu.setRepair_approve(webSocketBadgeBean.getData().getRepair_approve());
                }
                // The merged menu, with this message's type, is serialized into the shared
                // badgeEvent text and posted to EventBus subscribers.
                badgeBean.setData(badgeMenu);
                badgeBean.setType(webSocketBadgeBean.getType());
                badgeEvent.setText(JSON.toJSONString(badgeBean));
                EventBus.getDefault().post(badgeEvent);
            } else if (message.contains("work_order_status")) {
                // The outer message supplies the notification title and the body supplies the text
                // and push time; a message without a body is dropped before any broadcast, caching
                // or notification.
                PushMessageBean reciMsg = JSON.parseObject(message, PushMessageBean.class);
                PushMessageBean getpushMessageBody = reciMsg.getBody();
                if (getpushMessageBody == null) {
                    return;
                }
                //1.通知首页刷新
                Intent intent = new Intent();
                // The home screen is told to refresh through a broadcast that carries the message
                // body.
                intent.setAction("UPDATE_HOME_MESSAGE_UI");
                intent.putExtra("MESSAGE", getpushMessageBody);
                sendBroadcast(intent);

                //2.缓存更新
                String getMessage = (String) SpHelper.getPreference(MainActivity.this, SpHelper.messageKey, "");
                // The cache is capped at 50 newest first. Example: with 50 cached, index 49, the
                // oldest, is removed and the new message goes in at index 0, leaving 50.
                List<PushMessageBean> list;
                if (!TextUtils.isEmpty(getMessage)) {
                    list = JSON.parseArray(getMessage, PushMessageBean.class);
                    if (list.size() == 50) {
                        list.remove(49);
                    }
                } else {
                    list = new ArrayList<>();
                }
                //将最新的通知放在最上面，通知数过多时，删除最老的通知
                list.add(0, getpushMessageBody);
                // An AppConstants event on EventBus follows the cache write, so subscribers can
                // read the updated list.
                SpHelper.putPreference(MainActivity.this, SpHelper.messageKey, JSON.toJSON(list));

                EventBus.getDefault().post(new AppConstants());

                //3.发布通知，同一推送时间只通知一次
                if (noticeMap.containsKey(getpushMessageBody.getPush_time() + "")) {
                    // A repeated push time is cached and broadcast but gets no second notification
                    // or reminder.
                    Log.d("TAG *************", "noticeMap.containsKey: " + JSON.toJSONString(noticeMap));
                    return;
                }
                noticeMap.put(getpushMessageBody.getPush_time() + "", getpushMessageBody.getPush_time() + "");
                Log.d("TAG *************", "add noticeMap.size(): " + noticeMap.size());
                Log.d("TAG *************", "add noticeMap: " + JSON.toJSONString(noticeMap));
                notifyFromActivity(MainActivity.this, reciMsg.getTitle(), getpushMessageBody.getData(), getpushMessageBody.getPush_time() + "");

                //4.提醒：按设置的提醒间隔振动并播放提示音（提醒时长为0时不提醒），点开通知时停止（onNewIntent）
                long duration = (Long) SpHelper.getPreference(MainActivity.this, SpHelper.notificationDurationKey, 10000L);
                // A reminder already running is left as is, so a burst of messages never stacks
                // timers.
                if (noticeTimer == null && duration > 0) {
                    noticeTimer = new Timer();
                    noticeTimerTask = new NoticeTimerTask();
                    noticeTimer.schedule(noticeTimerTask, 0, (Long) SpHelper.getPreference(MainActivity.this, SpHelper.notificationIntervalKey, 10000L));
                }
            }
        }
    };

    /**
     * Request code 1 is what onActivityResult checks for.
     */
    public final void startScanActivity() {
        Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
        startActivityForResult(intent, 1);
    }

    public final void notifyFromActivity(Context pContext, String pTitle, String pSummary, String pNoticeId) {
        // The id is the current time in milliseconds cast to int, so each call posts a separate
        // notification rather than replacing the last one.
        Log.d("TAG *************", "MainActivity sendNotification summary: " + pSummary);

        //1.创建通道:System.currentTimeMillis
        int NOTIFICATION_ID = (int) System.currentTimeMillis();

        // On versions before Android O nothing is posted here, although the caller has already
        // recorded the push time in noticeMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("资产报修进度通知、资产维修进度通知");
            NotificationManager notificationManager = (NotificationManager) pContext.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            //2.点击
            Intent intent = new Intent(pContext, MainActivity.class);
            // The push time travels as NOTICE_CLICK so onNewIntent can tell a notification tap
            // from other intents.
            intent.putExtra("NOTICE_CLICK", pNoticeId);
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(pContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            //3.消除通知
            Intent deleteIntent = new Intent(pContext, MainActivity.class);
            // Swiping the notification away sends the same extra, so it counts toward emptying
            // noticeMap just like a tap.
            deleteIntent.putExtra("NOTICE_CLICK", pNoticeId);
            PendingIntent deletePendingIntent =
                    PendingIntent.getActivity(pContext, 0, deleteIntent, 0);

            //4.发布通知，绑定点击和删除事件
            Notification notification = new NotificationCompat.Builder(pContext, CHANNEL_ID)
                    .setContentIntent(pendingIntent)
                    .setDeleteIntent(deletePendingIntent)
                    .setAutoCancel(true)
                    .setContentTitle(pTitle)
                    .setContentText(pSummary)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher_app)
                    .setLargeIcon(BitmapFactory.decodeResource(pContext.getResources(), R.mipmap.ic_launcher_app))
                    .build();
            // Auto-cancel is also set on the built notification, so a tap removes it from the
            // shade.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Runs on every tab selection, including the "more" tab, whose fragment class is null.
     */
    public final void initTabBar() {
        mNavigateTabBar.setTabSelectListener(new MainNavigateTabBar.TabSelectListener() {
            @Override
            public void onTabSelected(MainNavigateTabBar.TabItem item) {
                // The scan button is shown only while the access management tab is selected.
                currentTabTitle = item.title;
                Class cls = item.fragmentClass;
                if (cls != null && cls.equals(AccessManageFragment.class)) {
                    ivScan.setVisibility(View.VISIBLE);
                } else
                    ivScan.setVisibility(View.GONE);
                if (TextUtils.equals(item.title, "更多")) {

                    // A new popup is built on each selection and offered only the entries from
                    // index count onward, which are the disabled tabs. The window is dimmed to 0.9
                    // alpha while it shows, and the dismiss listener restores it.
                    morePopup = new NavigationPopup(MainActivity.this);
                    morePopup.setOnItemClickListener(tabClickListener);
                    morePopup.setOnEditClickListener(morePopupListener);
                    morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            //界面透明度恢复原来
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 1.0f;
                            getWindow().setAttributes(params);
                        }
                    });
                    morePopup.setPrivileges(privileges.subList(count, privileges.size()));
                    morePopup.show(mNavigateTabBar);
                    WindowManager.LayoutParams setWindowAlpha = getWindow().getAttributes();
                    setWindowAlpha.alpha = 0.9f;
                    getWindow().setAttributes(setWindowAlpha);
                }
            }
        });
    }

    public OnItemClickListener tabClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // The popup lists the tabs from index count onward, so its position is offset by count.
            mNavigateTabBar.selectTab(count + position);
            // The popup is closed and its items cleared once the chosen tab is selected.
            morePopup.dismiss();
            morePopup.clearItems();
        }
    };
    public NavigationPopup.OnEditClickListener morePopupListener = new NavigationPopup.OnEditClickListener() {
        @Override
        public void onEditClick() {
            // The more popup closes first, then the edit popup opens with the full list, including
            // home and the "more" entry, again with the window dimmed until dismissal.
            morePopup.dismiss();

            privilegePopup = new NavigationEditPopup(MainActivity.this);
            privilegePopup.setSaveListener(privilegePopupListener);
            privilegePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //界面透明度恢复原来
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                }
            });
            privilegePopup.addPrivileges(privileges);
            privilegePopup.show(mNavigateTabBar);
            WindowManager.LayoutParams setWindowAlpha = getWindow().getAttributes();
            setWindowAlpha.alpha = 0.9f;
            getWindow().setAttributes(setWindowAlpha);
        }
    };
    public NavigationEditPopup.OnSaveListener privilegePopupListener = new NavigationEditPopup.OnSaveListener() {
        @Override
        public void onSave(List<PrivilegeInfo> privilegeInfos) {
            // Selects the first tab and refills privileges in place from the edited list, so the
            // same list object stays in use and the next "more" popup reads its entries from it.
            ToastHelper.showSuccessToast(MainActivity.this, R.string.save_success);
            privilegePopup.dismiss();
            mNavigateTabBar.setCurrentSelectedTab(0);
            privileges.clear();
            privileges.addAll(privilegeInfos);
        }
    };

    @Override
    public <T> void showResult(T data) {
        // Any difference in version name, after trimming the server value, counts as an update,
        // whether the server version is newer or older. Example: local "1.2.0" and server "1.2.1 "
        // differ, so with a non-empty URL the dialog appears.
        UpdateApkBean u = (UpdateApkBean) data;
        if (u != null && u.getInfo() != null) {
            String versionname = u.getInfo();
            AppLogger.log("download: versionname Local=" + AppUtil.getVersionName(this));
            AppLogger.log("download: versionname Bean=" + u.getInfo());
            if (!versionname.trim().equals(AppUtil.getVersionName(this))) {
                downloadUrl = u.getUrl();
                AppLogger.log("url", downloadUrl);
                if (downloadUrl != null && downloadUrl.length() > 0) {
                    // 弹出升级更新对话框
                    showUpdateDialog();
                }
            }
        }
    }

    @Override
    public void onFail(Object data) {
        // A non-null payload is cast to BaseBean and its message is shown as a toast after the
        // loading dialog closes.
        LoadingDialog.dismissLoading();
        if (data != null) {
            BaseBean baseBean = (BaseBean) (data);
            ToastHelper.showTextToast(context, baseBean.message);
        }
    }


    /**
     * 弹出升级更新对话框
     */
    public final void showUpdateDialog() {
        // The dialog cannot be cancelled; both listeners set updateDialogShown, and only the
        // second one goes on to the storage permission request that leads to downloadUpdate.
        DialogUtils.showConfirmDialog(context,
                getResources().getString(R.string.tips),
                getResources().getString(R.string.updateapk_content),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.updateapk_btn),
                false, //setCancelable
                (dialog, which) -> {
                    dialog.dismiss();
                    LocalApplication.updateDialogShown = true;
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    checkStoragePermission();
                    LocalApplication.updateDialogShown = true;
                });

    }
}
