/*
 * Lists push messages in a swipeable RecyclerView and keeps the unread count in the title bar.
 * onCreate builds the list, adapter and swipe menus, then registers with EventBus. onMessageEvent
 * re-reads storage on the main thread whenever an AppConstants event is posted. The messages list
 * is shared state: the adapter receives the same reference, and the swipe actions, the read-all
 * dialog and updateTitle all read or change it before saveMessages persists it.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.NewMessageRemindAdapter;
import com.garrivel.smartmaintenance.bean.PushMessageBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.garrivel.smartmaintenance.view.swipe.SwipeMenuRecyclerView;

import e.b.a.misc.AppConstants;
import app.util2.AppLogger;
import app.util2.ClickFilter;
import app.util2.SpHelper;
import app.dialog.DialogUtils;
import app.dialog.swipe.SwipeMenu;
import app.dialog.swipe.SwipeMenuBridge;
import app.dialog.swipe.SwipeMenuCreator;
import app.dialog.swipe.SwipeMenuItem;
import app.dialog.swipe.SwipeMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows push messages stored as a JSON array under SpHelper.messageKey. initData loads the list
 * and each mark or deletion (and onDestroy) writes it back through saveMessages, so a message
 * arriving meanwhile reloads them with it.
 */
public class NewMessageRemindActivity extends BaseActivity {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbTitleLeft;

    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.ib_title_right)
    public ImageButton mIbTitleRight;

    @BindView(R.id.rv_message)
    public SwipeMenuRecyclerView rvMessage;
    /**
     * Created once in initRecyclerView; the swipe listener reads rows through adapter.getData()
     * and removes deleted beans from it alongside messages.
     */
    public NewMessageRemindAdapter adapter;
    /**
     * This is the same list object passed to the adapter, and initData refills it in place rather
     * than replacing it, so that reference keeps pointing at current data.
     */
    public List<PushMessageBean> messages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_message_remind;
    }

    @Override
    public void initData() {
        // With the empty-string default, nothing stored means the block is skipped: the list keeps
        // what it held and the title is not recalculated.
        String str = (String) SpHelper.getPreference(this, SpHelper.messageKey, "");
        if (!TextUtils.isEmpty(str)) {
            messages.clear();
            // Clearing first makes a reload replace rather than append, e.g. three stored messages
            // reloaded after an event give three rows, not six.
            messages.addAll(JSON.parseArray(str, PushMessageBean.class));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Null entries from the parsed array are dropped only on API 24 and above, where
                // removeIf exists; below that they stay and updateTitle skips them when counting.
                messages.removeIf(bean -> bean == null);
            }
            updateTitle();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void requestFocus() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        initRecyclerView();
        // Registration comes after initRecyclerView, so any event delivered to onMessageEvent
        // finds the adapter already created.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveMessages();
        EventBus.getDefault().unregister(this);
    }

    /*
        接收到新消息事件后重新加载并刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppConstants event) {
        // The event object is not read; the list is reloaded from the stored JSON instead.
        initData();
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ib_title_left, R.id.ib_title_right})
    public void onViewClicked(View view) {
        // A click is dropped when ClickFilter.isFastClick reports true, in addition to the
        // binding's own debouncing listener.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_title_left: 
                finish();
                break;
            case R.id.ib_title_right:
                // The right title button, given the ic_clean background in initView, asks for
                // confirmation instead of acting at once.
                showReadAllDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        mIbTitleLeft.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.message_remind);
        mIbTitleRight.setVisibility(View.VISIBLE);
        mIbTitleRight.setBackgroundResource(R.drawable.ic_clean);
    }

    // 初始化recyclerview
    public final void initRecyclerView() {
        LinearLayoutManager messageLayoutManager = new LinearLayoutManager(this);
        rvMessage.setLayoutManager(messageLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, 30);
        rvMessage.addItemDecoration(spaceItemDecoration);

        adapter = new NewMessageRemindAdapter(this, messages);

        // Every row gets the same two right-side items regardless of viewType, and their order
        // fixes the menu positions tested in the click listener: 0 marks read, 1 deletes.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem readMenu = new SwipeMenuItem(NewMessageRemindActivity.this);
                readMenu.setBackground(R.drawable.bg_swipe_item_grey);//设置表面背景
                readMenu.setTextColor(Color.WHITE);//设置标题色
                readMenu.setText(R.string.mark_read);//标题
                readMenu.setWidth(200);//设置宽度
                readMenu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高度
                swipeRightMenu.addMenuItem(readMenu);//添加到菜单

                SwipeMenuItem deleteMenu = new SwipeMenuItem(NewMessageRemindActivity.this);
                deleteMenu.setBackground(R.drawable.bg_swipe_item_red);
                deleteMenu.setTextColor(Color.WHITE);
                deleteMenu.setText(R.string.delete);
                deleteMenu.setWidth(150);
                deleteMenu.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteMenu);
            }
        };
        rvMessage.setSwipeMenuCreator(swipeMenuCreator);//使菜单创建器生效

        SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();//关闭被点击的菜单
                // The adapter position is used as an index into both the adapter data and
                // messages, e.g. swiping row 2 and tapping mark read sets messages.get(2) read.
                int position = menuBridge.getAdapterPosition(); //点击的位置
                //获取点击item的数据
                PushMessageBean pushMessageBean = adapter.getData().get(position);

                if (menuBridge.getMenuPosition() == 0) { //第一个菜单 点击已读
                    //标记为已读
                    messages.get(position).setRead(true);
                } else if (menuBridge.getMenuPosition() == 1){ //第二个菜单 点击删除
                    //同时改变list中的数据 和 界面list中的数据 移除一条信息
                    messages.remove(pushMessageBean);
                    adapter.remove(pushMessageBean);
                } else {
                    // Any other menu position returns here, so nothing is refreshed, recounted or
                    // saved.
                    return;
                }
                //刷新界面list
                adapter.notifyDataSetChanged();

                //更新标题
                updateTitle();
                saveMessages();
            }
        };
        rvMessage.setSwipeMenuItemClickListener(menuItemClickListener);//注册菜单点击监听

        rvMessage.setAdapter(adapter);
    }

    /**
     * 标记全部为已读
     */
    public final void markAllRead() {
        // An empty list triggers no refresh, but the dialog's confirm handler still updates the
        // title and saves afterwards.
        if (messages != null && messages.size() > 0) {
            for (PushMessageBean bean : messages) {
                bean.setRead(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存本地信息
     */
    public final void saveMessages() {
        // Serialises the whole list under messageKey, replacing what was stored; initData parses
        // it back with JSON.parseArray.
        SpHelper.putPreference(this, SpHelper.messageKey, JSON.toJSON(messages));
    }

    /**
     * 更新标题
     */
    public final void updateTitle() {
        AppLogger.log("str^%%%%%%%%%%%%%%%%%%");
        // The full list is logged as JSON each time the title is recalculated.
        AppLogger.log(JSON.toJSONString(messages));

        int unreadCount = 0;
        // Counts non-null unread messages, e.g. four entries with one read and one null give 2.
        for (PushMessageBean bean : messages) {
            if (bean == null) {
                continue;
            }
            if (!bean.isRead()) {
                unreadCount++;
            }
        }
        // Zero unread shows the plain label; otherwise the count is appended in parentheses, e.g.
        // the label followed by (2).
        if (unreadCount == 0) {
            mTvTitle.setText(getResources().getString(R.string.message_remind));
        } else {
            mTvTitle.setText(getResources().getString(R.string.message_remind) + "(" + unreadCount + ")");
        }
    }

    //全部标记已读确认框
    public final void showReadAllDialog(){
        // The first listener, for cancel, only dismisses; the confirm listener marks all read,
        // recounts the title and then saves, so the stored list matches what the title shows.
        DialogUtils.showDialog(mContext, getResources().getString(R.string.tips)
                , getResources().getString(R.string.sure_read_all_message)
                , getResources().getString(R.string.cancel)
                , getResources().getString(R.string.confirm)
                , false, (dialog, which) -> dialog.dismiss() //dialog消失
                , (dialog, which) -> {
                    dialog.dismiss();
                    markAllRead();
                    updateTitle();
                    saveMessages();
                });
    }
}
