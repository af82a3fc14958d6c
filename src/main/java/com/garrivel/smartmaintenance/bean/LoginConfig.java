/*
 * Holds the config block returned after login; no field carries a name annotation, so each JSON
 * key binds to the field with exactly the same name. Every field is public and also has a plain
 * getter and setter, so callers can read it either way with the same result. server_config nests a
 * ServerConfig object. String flags stay null when their key is missing, while the two int fields
 * fall back to 0.
 */
package com.garrivel.smartmaintenance.bean;

/**
 * 用于登录后返回config数据的解析类
 */
public class LoginConfig  {
    public String comp_id;   //公司ID
    public String maintenance_check_stcok; //备件领用是否校验库存
    public String maintenance_shared;  //检修房是否共享
    /**
     * Nested object bound from its own JSON object; null when the key is absent, so check it
     * before reading its fields.
     */
    public ServerConfig server_config;
    public String spare_parts_inout_show;//换货是否显示
    public String spare_parts_take_show; //备件领用/借用是否显示
    public String websocket_white_start;
    /**
     * Kept as one plain string; nothing here splits or checks it.
     */
    public String websocket_white_ip;
    /**
     * Primitive int, so a missing or null value reads as 0 and callers cannot tell absent from
     * zero; the same holds for repair_again_time.
     */
    public int long_instock;
    public int repair_again_time;

    public String getComp_id() {
        return comp_id;
    }

    public int getLong_instock() {
        return long_instock;
    }

    public String getMaintenance_check_stcok() {
        return maintenance_check_stcok;
    }

    public String getMaintenance_shared() {
        return maintenance_shared;
    }

    public int getRepair_again_time() {
        return repair_again_time;
    }

    public ServerConfig getServer_config() {
        return server_config;
    }

    public String getSpare_parts_inout_show() {
        return spare_parts_inout_show;
    }

    public String getSpare_parts_take_show() {
        return spare_parts_take_show;
    }

    public String getWebsocket_white_ip() {
        return websocket_white_ip;
    }

    public String getWebsocket_white_start() {
        return websocket_white_start;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }

    public void setLong_instock(int long_instock) {
        this.long_instock = long_instock;
    }

    public void setMaintenance_check_stcok(String maintenance_check_stcok) {
        this.maintenance_check_stcok = maintenance_check_stcok;
    }

    public void setMaintenance_shared(String maintenance_shared) {
        this.maintenance_shared = maintenance_shared;
    }

    public void setRepair_again_time(int repair_again_time) {
        this.repair_again_time = repair_again_time;
    }

    public void setServer_config(ServerConfig server_config) {
        this.server_config = server_config;
    }

    public void setSpare_parts_inout_show(String spare_parts_inout_show) {
        this.spare_parts_inout_show = spare_parts_inout_show;
    }

    public void setSpare_parts_take_show(String spare_parts_take_show) {
        this.spare_parts_take_show = spare_parts_take_show;
    }

    public void setWebsocket_white_ip(String websocket_white_ip) {
        this.websocket_white_ip = websocket_white_ip;
    }

    public void setWebsocket_white_start(String websocket_white_start) {
        this.websocket_white_start = websocket_white_start;
    }
}
