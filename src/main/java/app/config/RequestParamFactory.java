/*
 * Builds fresh HashMap<String, String> parameter maps for form requests, with each public method
 * starting from basicParams and adding zero or more entries. String arguments pass a
 * null-and-empty guard, either inline or through putIfNotEmpty, so a missing value leaves its key
 * out of the map instead of storing null or "". Group methods put a fixed "group_id" taken from a
 * Keys constant, and table methods put a literal table name under Keys.tableNameKey. Many other
 * methods just forward to one of these builders. One shared factory is reached through
 * getInstance; it keeps no per-call state, so maps never leak between callers.
 */
package app.config;

import app.constant.Keys;

import java.util.HashMap;

public class RequestParamFactory {

    /**
     * Filled by getInstance on its first call and returned unchanged afterwards.
     */
    public static RequestParamFactory instance;

    /**
     * Synchronized on the class, so two threads arriving together cannot both see null and each
     * build an instance; every call pays for the lock, not only the first.
     */
    public static synchronized RequestParamFactory getInstance() {
        if (instance == null) {
            instance = new RequestParamFactory();
        }
        return instance;
    }

    /**
     * Gives the same result as basicParams: an empty map the caller may fill freely, since each
     * call builds a new one.
     */
    public HashMap<String, String> newParams() {
        return basicParams();
    }

    public HashMap<String, String> defaultParams() {
        return basicParams();
    }

    /**
     * Example: typeParams("D1") gives one entry, Keys.deviceIdKey to "D1"; typeParams(null) and
     * typeParams("") both give an empty map, so the request carries no device id field at all.
     */
    public HashMap<String, String> typeParams(String deviceId) {
        HashMap<String, String> map = basicParams();
        if (deviceId != null && !deviceId.isEmpty()) {
            map.put(Keys.deviceIdKey, deviceId);
        }
        return map;
    }

    /**
     * Each argument is guarded on its own, so deviceParams(null, "t") yields only the
     * Keys.sysUpdateTimeKey entry; keys and guards are the same as in primaryAndSecondaryParams.
     */
    public HashMap<String, String> deviceParams(String maintenanceId, String sysUpdateTime) {
        HashMap<String, String> map = basicParams();
        if (maintenanceId != null && !maintenanceId.isEmpty()) {
            map.put(Keys.maintenanceIdKey, maintenanceId);
        }
        if (sysUpdateTime != null && !sysUpdateTime.isEmpty()) {
            map.put(Keys.sysUpdateTimeKey, sysUpdateTime);
        }
        return map;
    }

    public HashMap<String, String> primaryAndSecondaryParams(String maintenanceId, String sysUpdateTime) {
        HashMap<String, String> param = basicParams();
        if (maintenanceId != null && !maintenanceId.isEmpty()) {
            param.put(Keys.maintenanceIdKey, maintenanceId);
        }
        if (sysUpdateTime != null && !sysUpdateTime.isEmpty()) {
            param.put(Keys.sysUpdateTimeKey, sysUpdateTime);
        }
        return param;
    }

    /**
     * Same guard on maintenanceId as deviceParams, without the update-time entry.
     */
    public HashMap<String, String> primaryParams(String maintenanceId) {
        HashMap<String, String> param = basicParams();
        if (maintenanceId != null && !maintenanceId.isEmpty()) {
            param.put(Keys.maintenanceIdKey, maintenanceId);
        }
        return param;
    }

    public HashMap<String, String> baseParams() {
        return basicParams();
    }

    /**
     * The key is the literal "from" rather than a Keys constant; putIfNotEmpty leaves it out when
     * from is null or empty.
     */
    public HashMap<String, String> fromParams(String from) {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "from", from);
        return map;
    }

    /**
     * Same pattern as fromParams, with the literal key "time".
     */
    public HashMap<String, String> timeParams(String time) {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "time", time);
        return map;
    }

    /**
     * Uses literal snake_case keys instead of the Keys constants used by deviceParams, so these
     * field names are fixed here. The three values are dropped independently; for example ("7",
     * null, "") gives only maintenance_id to "7".
     */
    public HashMap<String, String> maintenanceStatusParams(String maintenanceId, String handleStatus, String sysUpdateTime) {
        HashMap<String, String> param = basicParams();
        if (maintenanceId != null && !maintenanceId.isEmpty()) {
            param.put("maintenance_id", maintenanceId);
        }
        if (handleStatus != null && !handleStatus.isEmpty()) {
            param.put("handle_status", handleStatus);
        }
        if (sysUpdateTime != null && !sysUpdateTime.isEmpty()) {
            param.put("sys_update_time", sysUpdateTime);
        }
        return param;
    }

    public HashMap<String, String> emptyParams() {
        return basicParams();
    }

    public HashMap<String, String> blankParams() {
        return basicParams();
    }

    /**
     * Adds the device id and Keys.wbTypeKey independently; a null deviceId with wbType "2" gives a
     * one-entry map.
     */
    public HashMap<String, String> codeAndNameParams(String deviceId, String wbType) {
        HashMap<String, String> map = basicParams();
        if (deviceId != null && !deviceId.isEmpty()) {
            map.put(Keys.deviceIdKey, deviceId);
        }
        if (wbType != null && !wbType.isEmpty()) {
            map.put(Keys.wbTypeKey, wbType);
        }
        return map;
    }

    /**
     * Each of the three values is guarded separately, so tripleKeyParams("u", "", "c") returns
     * entries for Keys.userIdKey and Keys.compIdKey but none for Keys.pwdKey.
     */
    public HashMap<String, String> tripleKeyParams(String userId, String pwd, String compId) {
        HashMap<String, String> map = basicParams();
        if (userId != null && !userId.isEmpty()) {
            map.put(Keys.userIdKey, userId);
        }
        if (pwd != null && !pwd.isEmpty()) {
            map.put(Keys.pwdKey, pwd);
        }
        if (compId != null && !compId.isEmpty()) {
            map.put(Keys.compIdKey, compId);
        }
        return map;
    }

    /**
     * Every builder here starts from this: a new, empty, mutable HashMap per call, so callers own
     * the result and may add or remove keys without touching any other map.
     */
    public HashMap<String, String> basicParams() {
        return new HashMap<>();
    }

    /**
     * Does nothing when params is null or value is null or empty; key is not checked, and HashMap
     * accepts one null key.
     */
    public void putIfNotEmpty(HashMap<String, String> params, String key, String value) {
        if (params != null && value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }

    /**
     * The value comes from Keys.repairPriorKey and still passes through putIfNotEmpty, so if that
     * constant were null or empty the map would come back without group_id.
     */
    public HashMap<String, String> repairPriorGroupParams() {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.repairPriorKey);
        return map;
    }

    /**
     * Same shape as repairPriorGroupParams, selecting the group with Keys.manageTypeKey.
     */
    public HashMap<String, String> manageTypeGroupParams() {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.manageTypeKey);
        return map;
    }

    public HashMap<String, String> replaceUnitGroupParams() {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.replaceUnitKey);
        return map;
    }

    public HashMap<String, String> inoutTypeGroupParams() {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.inoutTypeKey);
        return map;
    }

    public HashMap<String, String> faultTypeGroupParams() {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.faultTypeKey);
        return map;
    }

    public HashMap<String, String> sparePartsTypeGroupParams() {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.sparePartsTypeKey);
        return map;
    }

    public HashMap<String, String> inspectStatusGroupParams() {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.inspectStatusKey);
        return map;
    }

    public HashMap<String, String> deviceTypeGroupParams() {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.deviceTypeKey);
        return map;
    }

    public HashMap<String, String> deviceStatusGroupParams() {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.deviceStatusKey);
        return map;
    }

    /**
     * The ten ...GroupParams builders differ only in which Keys constant supplies the group_id
     * value; adding a group means one more Keys constant and a method of this shape.
     */
    public HashMap<String, String> repairTypeGroupParams() {
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.repairTypeKey);
        return map;
    }

    public HashMap<String, String> plainParams() {
        return basicParams();
    }

    /**
     * The table name is a literal put directly, with no emptiness check, so this entry is always
     * present.
     */
    public HashMap<String, String> maintenanceTableParams() {
        HashMap<String, String> map = basicParams();
        map.put(Keys.tableNameKey, "t_maintenance");
        return map;
    }

    public HashMap<String, String> repairTableParams() {
        HashMap<String, String> map = basicParams();
        map.put(Keys.tableNameKey, "t_repair");
        return map;
    }

    public HashMap<String, String> simpleParams() {
        return basicParams();
    }

    public HashMap<String, String> initialParams() {
        return basicParams();
    }

    /**
     * wbType is stored without the null-or-empty guard used elsewhere, so deviceTableParams(null)
     * yields a two-entry map with Keys.wbTypeKey mapped to null.
     */
    public HashMap<String, String> deviceTableParams(String wbType) {
        HashMap<String, String> map = basicParams();
        map.put(Keys.tableNameKey, "t_device");
        map.put(Keys.wbTypeKey, wbType);
        return map;
    }

    /**
     * Single entry: Keys.tableNameKey to "t_spare_parts".
     */
    public HashMap<String, String> sparePartsTableParams() {
        HashMap<String, String> map = basicParams();
        map.put(Keys.tableNameKey, "t_spare_parts");
        return map;
    }

    public HashMap<String, String> freshParams() {
        return basicParams();
    }

    public HashMap<String, String> createParams() {
        return basicParams();
    }

    /**
     * Pure delegation; like every wrapper below, it returns a fresh map because the target builder
     * makes one per call.
     */
    public HashMap<String, String> groupParamsA() {
        return repairPriorGroupParams();
    }

    public HashMap<String, String> groupParamsB() {
        return manageTypeGroupParams();
    }

    public HashMap<String, String> groupParamsC() {
        return replaceUnitGroupParams();
    }

    public HashMap<String, String> groupParamsD() {
        return inoutTypeGroupParams();
    }

    public HashMap<String, String> groupParamsE() {
        return faultTypeGroupParams();
    }

    public HashMap<String, String> groupParamsF() {
        return sparePartsTypeGroupParams();
    }

    public HashMap<String, String> groupParamsX() {
        return deviceTypeGroupParams();
    }

    public HashMap<String, String> groupParamsY() {
        return deviceStatusGroupParams();
    }

    public HashMap<String, String> groupParamsZ() {
        return repairTypeGroupParams();
    }

    /**
     * repairPriorParams, getRepairPriorParams and groupParamsA all end in repairPriorGroupParams
     * and give equal maps.
     */
    public HashMap<String, String> repairPriorParams() {
        return repairPriorGroupParams();
    }

    public HashMap<String, String> getRepairPriorParams() {
        return repairPriorGroupParams();
    }

    public HashMap<String, String> faultTypeParams() {
        return faultTypeGroupParams();
    }

    public HashMap<String, String> getFaultTypeParams() {
        return faultTypeGroupParams();
    }

    public HashMap<String, String> repairTypeParams() {
        return repairTypeGroupParams();
    }

    public HashMap<String, String> manageTypeParams() {
        return manageTypeGroupParams();
    }

    public HashMap<String, String> sparePartTypeParams() {
        return sparePartsTypeGroupParams();
    }

    /**
     * inspectStatusGroupParams is reached through this method and getInspectStatusParams, and
     * through no letter-named wrapper.
     */
    public HashMap<String, String> inspectStatusParams() {
        return inspectStatusGroupParams();
    }

    public HashMap<String, String> getInspectStatusParams() {
        return inspectStatusGroupParams();
    }

    public HashMap<String, String> getDeviceTypeParams() {
        return deviceTypeGroupParams();
    }

    public HashMap<String, String> getDeviceStatusParams() {
        return deviceStatusGroupParams();
    }

    /**
     * 通道类型（点检）
     */
    public HashMap<String, String> accessTypeParams() {
        // Same group_id pattern as the ...GroupParams builders, using Keys.accessTypeKey; a null
        // or empty constant drops the entry.
        HashMap<String, String> map = basicParams();
        putIfNotEmpty(map, "group_id", Keys.accessTypeKey);
        return map;
    }

    /**
     * Alias of accessTypeParams.
     */
    public HashMap<String, String> getAccessTypeParams() {
        return accessTypeParams();
    }

    /**
     * Form configuration of maintenance orders, like maintenanceTableParams.
     */
    public HashMap<String, String> getCustomizeParams() {
        return maintenanceTableParams();
    }

    /**
     * Empty map, identical to basicParams.
     */
    public HashMap<String, String> getDeptParams() {
        return basicParams();
    }

    public HashMap<String, String> detailParams() {
        return basicParams();
    }

    public HashMap<String, String> repairDetailParams() {
        return basicParams();
    }

    public HashMap<String, String> queryParams() {
        return basicParams();
    }

    /**
     * plainParamsV, plainParamsW and plainParamsX each return a new empty map from basicParams.
     */
    public HashMap<String, String> plainParamsV() {
        return basicParams();
    }

    public HashMap<String, String> plainParamsW() {
        return basicParams();
    }

    public HashMap<String, String> plainParamsX() {
        return basicParams();
    }
}
