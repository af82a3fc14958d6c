// Stand-in for the Alibaba Cloud push SDK's com.alibaba.sdk.android.push.AndroidPopupActivity: the
// activity a vendor-channel notification opens. It reads the extras "title", "summary" and the
// others of the starting intent and hands them to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity implements PopupNotifyClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PopupNotifyClick(this).onCreate(this, getIntent());
    }

    @Override
    public abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
