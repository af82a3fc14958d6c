/*
 * Keeps one OkHttp WebSocket open while a client is bound, building its address from stored
 * preferences and sending the stored token as a bearer header. All socket state changes on the
 * main-thread handler: OkHttp callbacks post their work there, so webSocket, the heartbeat and the
 * reconnect timer are only touched from one thread. The closed flag separates an intended close,
 * set by close on unbind or destroy, from a dropped connection, which schedules a reconnect.
 */
package com.garrivel.smartmaintenance.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import app.util2.AppLogger;
import app.util2.SpHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 默认服务器的角标及消息推送：连接登录时保存的WebSocket地址
 * (PREF_WEB_SOCKET_PROTOCOL://PREF_WEB_SOCKET_IP:PREF_WEB_SOCKET_PORT PREF_WEB_SOCKET_PATH)，
 * 把收到的每条消息交给绑定者（MainActivity）的监听器，在主线程回调。
 * 每30秒发送一次心跳，服务器以 heartbeat_ack 应答；连接断开后5秒重连，解绑时关闭。
 */
public class WebSocketService extends Service {

    public static final long HEARTBEAT_INTERVAL = 30 * 1000;
    public static final long RECONNECT_DELAY = 5 * 1000;

    public final LocalBinder binder = new LocalBinder();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OkHttpClient client;
    public WebSocket webSocket;
    public MessageListener messageListener;
    /**
     * True after close until the next bind; connect and onDisconnected check it so that no
     * reconnect follows an intended close.
     */
    public boolean closed = false;

    /**
     * Reschedules itself every interval until onDisconnected or close removes it; while the socket
     * is null it only reschedules.
     */
    public Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (webSocket != null) {
                webSocket.send("{\"type\":\"heartbeat\"}");
            }
            handler.postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    public Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    public class LocalBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    public interface MessageListener {
        void onMessage2(String message);
    }

    public void setMessageListener(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Cleared so that a bind after an earlier unbind can connect again.
        closed = false;
        connect();
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    /**
     * 拼接登录时保存的WebSocket地址，未保存地址时返回null。
     */
    public String getSocketUrl() {
        // An empty stored IP means there is no address, so connect logs and gives up.
        String ip = (String) SpHelper.getPreference(this, "PREF_WEB_SOCKET_IP", "");
        if (TextUtils.isEmpty(ip)) {
            return null;
        }
        String protocol = (String) SpHelper.getPreference(this, "PREF_WEB_SOCKET_PROTOCOL", "ws");
        int port = (int) SpHelper.getPreference(this, "PREF_WEB_SOCKET_PORT", 0);
        String path = (String) SpHelper.getPreference(this, "PREF_WEB_SOCKET_PATH", "");
        if (TextUtils.isEmpty(protocol)) {
            protocol = "ws";
        }
        if (!protocol.contains("://")) {
            protocol = protocol + "://";
        }
        if (path == null) {
            path = "";
        }
        if (path.length() > 0 && !path.startsWith("/")) {
            path = "/" + path;
        }
        return protocol + ip + (port > 0 ? ":" + port : "") + path;
    }

    public void connect() {
        // Keeps at most one socket: a call while connected, or after close, does nothing.
        if (closed || webSocket != null) {
            return;
        }
        String url = getSocketUrl();
        if (url == null) {
            AppLogger.log("webSocket: no address stored");
            return;
        }
        // The client is created once and reused by reconnects.
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
        String token = (String) SpHelper.getPreference(this, SpHelper.authorizationKey, "");
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + token)
                .build();
        AppLogger.log("webSocket connect: " + url);
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                // Removing first keeps a single heartbeat chain even if an earlier one is still
                // pending.
                handler.removeCallbacks(heartbeatRunnable);
                handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL);
            }

            @Override
            public void onMessage(WebSocket socket, final String text) {
                // OkHttp delivers messages on its own thread, and posting moves the listener call
                // to the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (messageListener != null) {
                            messageListener.onMessage2(text);
                        }
                    }
                });
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                onDisconnected(socket);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                AppLogger.log("webSocket failure: " + t);
                onDisconnected(socket);
            }
        });
    }

    public void onDisconnected(final WebSocket socket) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Ignores events for a socket that is no longer current. After close nulls
                // webSocket, the old socket's onClosed arrives here, fails this check and
                // schedules no reconnect.
                if (webSocket == socket) {
                    webSocket = null;
                    handler.removeCallbacks(heartbeatRunnable);
                    if (!closed) {
                        handler.postDelayed(reconnectRunnable, RECONNECT_DELAY);
                    }
                }
            }
        });
    }

    public void close() {
        // Set first so that a reconnect still running through connect returns at once.
        closed = true;
        handler.removeCallbacks(heartbeatRunnable);
        handler.removeCallbacks(reconnectRunnable);
        if (webSocket != null) {
            webSocket.close(1000, "unbind");
            webSocket = null;
        }
    }
}
