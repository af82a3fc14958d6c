/*
 * Handles messages and notifications from the Alibaba push SDK. Menu messages update badge counts
 * kept in MainActivity's static badgeMenu and badgeBean, then post badgeEvent. Work-order messages
 * and all notifications are put at the head of a JSON list stored in preferences under messageKey,
 * and an AppConstants event is posted. When isNotifyTime allows it and the push_time key is not
 * yet in MainActivity.noticeMap, showNotification posts a system notification. All of this state
 * is shared with MainActivity through static fields.
 */
package com.garrivel.smartmaintenance.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.PushMessageBean;
import com.garrivel.smartmaintenance.bean.WebSocketBadgeBean;
import com.garrivel.smartmaintenance.mvp.main.MainActivity;

import app.util2.DateUtils;
import app.util2.SpHelper;
import e.b.a.misc.AppConstants;
import lib.events.dispatch.EventDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推送接收器    广播接收器
 */
public class PushReceiver extends MessageReceiver {

    public PushReceiver() {
        new MainActivity();
    }

    /**
     * 判断当前时间是否在设置的通知时间内
     */
    public final boolean isNotifyTime(Context context) {
        // The period and the duration come from preferences. The defaults are 08:30 to 17:30 and
        // 10000.
        String startTimeStr = (String) SpHelper.getPreference(context, SpHelper.notificationPeriodStartKey, "08:30");
        String endTimeStr = (String) SpHelper.getPreference(context, SpHelper.notificationPeriodEndKey, "17:30");
        String nowTime = DateUtils.formatMillisAsDay(String.valueOf(System.currentTimeMillis()));
        String currTime = DateUtils.formatMillisAsMinute(String.valueOf(System.currentTimeMillis()));
        // Today's date is prefixed to the stored times so they compare with the current minute.
        // For example, at 12:00 with the defaults, the current time falls between the day's 08:30
        // and 17:30.
        String startStr = nowTime + " " + startTimeStr;
        String endTimeStr2 = nowTime + " " + endTimeStr;
        long dura = (Long) SpHelper.getPreference(context, SpHelper.notificationDurationKey, 10000L);
        if (DateUtils.isWithinRange(startStr, endTimeStr2, currTime)) {
            // A stored duration of 0 disables notifications even inside the period. With the
            // default 10000, the 12:00 example returns true.
            if (dura != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 消息接收
     *
     * @param cPushMessage
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i("REC_TAG", "收到一条推送消息 onMessage：" + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        // This is a substring test on the raw content, so any content containing "menu" anywhere
        // takes the badge path, not the work-order path.
        if (cPushMessage.getContent().contains("menu")) {
            WebSocketBadgeBean webSocketBadgeBean = JSON.parseObject(cPushMessage.getContent(), WebSocketBadgeBean.class);
            // The branches are tested in order. Content that contains both "inspect_admit" and
            // "receive" updates only inspect_admit.
            if (cPushMessage.getContent().contains("inspect_admit")) {// 需要看入场线索
                MainActivity.badgeMenu.setInspect_admit(webSocketBadgeBean.getData().getInspect_admit());
            } else if (cPushMessage.getContent().contains("receive")) {// 需要上报和维修接单

                MainActivity.badgeMenu.setConfirm(webSocketBadgeBean.getData().getConfirm());
                MainActivity.badgeMenu.setDispatch(webSocketBadgeBean.getData().getDispatch());
                MainActivity.badgeMenu.setReceive(webSocketBadgeBean.getData().getReceive());
                MainActivity.badgeMenu.setTemporary(webSocketBadgeBean.getData().getTemporary());
            } else if (cPushMessage.getContent().contains("maintenance_approve")) {// 需要看保养审批
                MainActivity.badgeMenu.setMaintenance_approve(webSocketBadgeBean.getData().getMaintenance_approve());
            } else if (cPushMessage.getContent().contains("repair_approve")) {// 需要报修审批
                MainActivity.badgeMenu.setRepair_approve(webSocketBadgeBean.getData().getRepair_approve());
            }
            // badgeBean is rebuilt from the accumulated badgeMenu, so counts set by earlier
            // messages are kept alongside the new one.
            MainActivity.badgeBean.setData(MainActivity.badgeMenu);
            MainActivity.badgeBean.setType(webSocketBadgeBean.getType());
            MainActivity.badgeEvent.setText(JSON.toJSONString(MainActivity.badgeBean));
            // 菜单消息
            EventDispatcher.getDefault().post(MainActivity.badgeEvent);
        } else {// 工单消息
            if (cPushMessage.getContent().contains("work_order_status")) {
                PushMessageBean pushMessageBean = JSON.parseObject(cPushMessage.getContent(), PushMessageBean.class);
                PushMessageBean bodyBean = pushMessageBean.getBody();
                // A work_order_status message without a body is dropped entirely: nothing is
                // stored and no event is posted.
                if (bodyBean == null) return;
                List<PushMessageBean> lists = new ArrayList<>();
                String mesList = (String) SpHelper.getPreference(context, SpHelper.messageKey, "");
                if (!TextUtils.isEmpty(mesList)) {
                    lists = JSON.parseArray(mesList, PushMessageBean.class);
                    // Example: with 50 stored entries, index 49 is removed and the new one goes
                    // first, leaving 50. With 30 stored entries, nothing is removed, leaving 31.
                    if (lists.size() == 50) {
                        lists.remove(49);
                    }
                }
                // Inserting at index 0 keeps the stored list newest-first.
                lists.add(0, bodyBean);
                SpHelper.putPreference(context, SpHelper.messageKey, JSON.toJSON(lists));
                // The event is posted after the list is saved, so a subscriber that reads
                // messageKey sees the new entry.
                EventDispatcher.getDefault().post(new AppConstants());
                // The message is stored even outside the notification period. Only the system
                // notification is skipped.
                if (isNotifyTime(context)) {
                    // noticeMap is keyed by push_time as a string, so each push_time is notified
                    // once.
                    if (MainActivity.noticeMap.containsKey(bodyBean.getPush_time() + "")) {
                        Log.d("TAG *************", "noticeMap.containsKey: " + JSON.toJSONString(MainActivity.noticeMap));
                        return;
                    }
                    // The key is recorded before showing, so a later push with the same push_time
                    // returns early above.
                    MainActivity.noticeMap.put(bodyBean.getPush_time() + "", bodyBean.getPush_time() + "");
                    Log.d("TAG *************", "add noticeList.size(): " + MainActivity.noticeMap.size());
                    showNotification(context, pushMessageBean.getTitle(), bodyBean.getData(), bodyBean.getPush_time() + "");
                }
            }

        }
    }

    /**
     * 消息到达的回调接口，接收消息具体的扩展参数
     *
     * @param context   上下文
     * @param titile    标题
     * @param summary   消息内容
     * @param extraMap  扩展参数
     */
    @Override
    public void onNotification(Context context, String titile, String summary,
                               Map<String, String> extraMap) {

        // The extra parameters are only logged. No other code here reads them.
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i("REC_TAG", "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i("REC_TAG", "@收到通知" + " && 自定义消息为空");
        }
        Log.i("REC_TAG", "收到一条推送通知 onNotification： " + titile + ", summary:" + summary);
        // Work-order notifications follow the same store, post and dedupe steps as onMessage. The
        // difference is that the body check comes after the empty list is created.
        if (summary.contains("work_order_status")) {
            PushMessageBean pushMessageBean = JSON.parseObject(summary, PushMessageBean.class);
            PushMessageBean bodyBean = pushMessageBean.getBody();
            List<PushMessageBean> lists = new ArrayList<>();
            if (bodyBean == null) return;
            String mesList = (String) SpHelper.getPreference(context, SpHelper.messageKey, "");
            if (!TextUtils.isEmpty(mesList)) {
                lists = JSON.parseArray(mesList, PushMessageBean.class);
                if (lists.size() == 50) {
                    lists.remove(49);
                }
            }
            lists.add(0, bodyBean);
            SpHelper.putPreference(context, SpHelper.messageKey, JSON.toJSON(lists));
            EventDispatcher.getDefault().post(new AppConstants());
            // As in onMessage, the entry is already saved and the event already posted when the
            // period check stops the notification.
            if (!isNotifyTime(context)) {
                return;
            }
            // A work-order summary is notified once per push_time.
            if (!MainActivity.noticeMap.containsKey(bodyBean.getPush_time() + "")) {
                MainActivity.noticeMap.put(bodyBean.getPush_time() + "", bodyBean.getPush_time() + "");
                Log.d("TAG *************", "add noticeList.size(): " + MainActivity.noticeMap.size());
                showNotification(context, pushMessageBean.getTitle(), bodyBean.getData(), bodyBean.getPush_time() + "");
            } else {
                Log.d("TAG *************", "noticeMap.containsKey: " + JSON.toJSONString(MainActivity.noticeMap));
            }
        } else {
            // Any other notification is wrapped in a new PushMessageBean with an empty type, so it
            // is stored in the same list format.
            PushMessageBean pushMessageBean = new PushMessageBean();
            pushMessageBean.setData(summary);
            pushMessageBean.setType("");
            // push_time comes from the clock. Two such notifications in the same millisecond share
            // a noticeMap key, and only the first is shown.
            pushMessageBean.setPush_time(System.currentTimeMillis());
            // An empty title is replaced by the summary, so both the stored entry and the
            // notification get a visible title.
            if (titile.length() <= 0) {
                titile = summary;
            }
            pushMessageBean.setTitle(titile);
            List<PushMessageBean> lists = new ArrayList<>();
            String mesList = (String) SpHelper.getPreference(context, SpHelper.messageKey, "");
            if (!TextUtils.isEmpty(mesList)) {
                lists = JSON.parseArray(mesList, PushMessageBean.class);
                if (lists.size() == 50) {
                    lists.remove(49);
                }
            }
            lists.add(0, pushMessageBean);
            SpHelper.putPreference(context, SpHelper.messageKey, JSON.toJSON(lists));
            EventDispatcher.getDefault().post(new AppConstants());
            if (!isNotifyTime(context)) {
                return;
            }
            if (!MainActivity.noticeMap.containsKey(pushMessageBean.getPush_time() + "")) {
                MainActivity.noticeMap.put(pushMessageBean.getPush_time() + "", pushMessageBean.getPush_time() + "");
                Log.d("TAG *************", "add noticeList.size(): " + MainActivity.noticeMap.size());
                showNotification(context, titile, summary, pushMessageBean.getPush_time() + "");
            } else {
                Log.d("TAG *************", "noticeMap.containsKey: " + JSON.toJSONString(MainActivity.noticeMap));
            }
        }
    }

    /**
     * 通知展示
     *
     * @param context   应用上下文
     * @param titile    推送消息的标题
     * @param summary   推送消息的摘要
     * @param push_time 推送时间，点击或删除通知时传给MainActivity
     */
    public final void showNotification(Context context, String titile, String summary, String push_time) {
        // 通知渠道的id
        String id = "smartMaintenance";
        // 用户可以看到的通知渠道的名字.
        CharSequence name = "资产维修通知";
        // 用户可以看到的通知渠道的描述
        String description = "资产报修进度通知、资产维修进度通知";
        // IMPORTANCE_HIGH on the channel lets these notifications appear as heads-up alerts.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // The notification id is the clock truncated to an int. Each call therefore gets a new id,
        // and earlier notifications stay instead of being replaced.
        int id2 = (int) System.currentTimeMillis();
        // Below Android O this method builds nothing, so no notification is shown there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            //最后在notificationmanager中创建该通知渠道，
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            Intent intent = new Intent(context,MainActivity.class);
            // 跳转到指定activity
            intent.putExtra("NOTICE_CLICK",push_time);
            // Both intents differ only in extras, which PendingIntent matching ignores. With
            // request code 0 they resolve to one PendingIntent, and FLAG_UPDATE_CURRENT replaces
            // its NOTICE_CLICK extra with this push_time.
            PendingIntent pendingIntentClik = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent intentDel = new Intent(context, MainActivity.class);
            intentDel.putExtra("NOTICE_CLICK", push_time);
            PendingIntent pendingIntentDel = PendingIntent.getActivity(context, 0, intentDel,0);

            Notification notification = new NotificationCompat.Builder(context, id)
                    .setContentIntent(pendingIntentClik)
                    .setDeleteIntent(pendingIntentDel)
                    .setAutoCancel(true)
                    .setContentTitle(titile)
                    .setContentText(summary)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher_app)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_app))
                    .build();
            // Assigning flags sets them to FLAG_AUTO_CANCEL alone, replacing whatever flags the
            // builder produced.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(id2, notification);
        }
    }

    /**
     * This callback and the ones below are empty. Opening, clicking or removing a notification, or
     * receiving one while the app is in front, runs no code in this class.
     */
    @Override
    public void onNotificationOpened(Context context, String titile, String summary, String s2) {
    }


    /**
     * 无动作通知点击回调
     *
     * @param context 应用上下文
     * @param s       标题
     * @param s2      通知内容
     * @param s3      扩展信息
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context, String s, String s2, String s3) {
    }

    /**
     * 通知删除回调
     *
     * @param context 应用上下文
     * @param messageId
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
    }

    /**
     * 应用处于前台时通知到达回调
     * @param context 应用上下文
     * @param title 标题
     * @param summary    消息内容
     * @param extraMap   扩展参数
     * @param openType   通知打开类型
     * @param openActivity   通知点击打开的Activity
     * @param openUrl    通知点击打开的url
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, final String openActivity, final String openUrl) {
    }

}
