/*
 * Holds the websocket host, path, port and protocol from the login response, each bound by its
 * exact JSON key and exposed through public fields plus getters and setters.
 */
package com.garrivel.smartmaintenance.bean;

/**
 * 用于登录后返回websoket相关信息数据的解析类
 */
public class LoginWebSocketInfo {

    public String websocket_ip;
    public String websocket_path;
    /**
     * Int, so an absent port reads as 0 rather than null.
     */
    public int websocket_port;
    public String websocket_protocol;

    public String getWebsocket_ip() {
        return websocket_ip;
    }

    public String getWebsocket_path() {
        return websocket_path;
    }

    public int getWebsocket_port() {
        return websocket_port;
    }

    public String getWebsocket_protocol() {
        return websocket_protocol;
    }

    public void setWebsocket_ip(String websocket_ip) {
        this.websocket_ip = websocket_ip;
    }

    public void setWebsocket_path(String websocket_path) {
        this.websocket_path = websocket_path;
    }

    public void setWebsocket_port(int websocket_port) {
        this.websocket_port = websocket_port;
    }

    public void setWebsocket_protocol(String websocket_protocol) {
        this.websocket_protocol = websocket_protocol;
    }
}
