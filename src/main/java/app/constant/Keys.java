/*
 * Holds app-wide string keys and option values as public static fields, plus two arrays of
 * WbTypeInfo and PrivilegeInfo entries that any class can read or replace. None of the fields is
 * final, so a reassignment anywhere changes the value every caller sees. Several names share one
 * value, so a comparison by either name matches the same string.
 */
package app.constant;

import com.garrivel.smartmaintenance.bean.PrivilegeInfo;
import com.garrivel.smartmaintenance.bean.WbTypeInfo;

public class Keys {

	/**
	 * Null until some code assigns an array, so readers must check for null before indexing.
	 */
	public static WbTypeInfo[] wbTypes;
	public static PrivilegeInfo[] privileges;
	public static String userIdKey = "userID";
    public static String pwdKey = "pwd";
	public static String compIdKey = "compID";
	public static String deviceIdKey = "device_id";
	public static String wbTypeKey = "wb_type";
	public static String tableNameKey = "table_name";
	public static String updateTimeKey = "update_time";
	public static String sysUpdateTimeKey = "sys_update_time";
	public static String repairIdKey = "repair_id";
	public static String oldPwdKey = "oldPwd";
	public static String newPwdKey = "newPwd";
	public static String maintenanceIdKey = "maintenance_id";
	public static String ascKey = "asc";
	public static String descKey = "desc";
	public static String onceKey = "once";
	public static String loopKey = "loop";
	public static String repairPriorKey = "repair_prior";
	public static String manageTypeKey = "manage_type";
	public static String replaceUnitKey = "replace_unit";
	public static String inoutTypeKey = "inout_type";
	public static String faultTypeKey = "fault_type";
	public static String sparePartsTypeKey = "spare_parts_type";
	static {
		new String("MM月dd日 HH:mm");
	}
	public static String countKey = "count";
	public static String timeKey = "time";
	public static String cycleKey = "cycle";
	public static String tempAll1Key = "tempAll1";
	public static String tempAll2Key = "tempAll2";
	public static String tempAll3Key = "tempAll3";
	public static String tempAll4Key = "tempAll4";
	public static String inspectStatusKey = "inspect_status";
	public static String deviceTypeKey = "device_type";
	public static String deviceStatusKey = "device_status";
	public static String repairTypeKey = "repair_type";
	/**
	 * Same value as updateTimeKey, so both names address the same entry.
	 */
	public static String updateTime = "update_time";
	public static String accessTypeKey = "access_type";
	/**
	 * 排序选项：OrderSortKeys 由远到近(asc)，OrderSortKeys2 由近到远(desc)；
	 * OrderSortKeys3 至 OrderSortKeys6 是 CodeMasterUtil 添加的各级“全部”项的取值，
	 * resetKey 是顶层“全部”下的“全部”项，选中即清除筛选。
	 */
	public static String OrderSortKeys = "asc";
	public static String OrderSortKeys2 = "desc";
	/**
	 * OrderSortKeys3 to OrderSortKeys6 carry the same strings as tempAll1Key to tempAll4Key, so
	 * either name can test a selected value.
	 */
	public static String OrderSortKeys3 = "tempAll1";
	public static String OrderSortKeys4 = "tempAll2";
	public static String OrderSortKeys5 = "tempAll3";
	public static String OrderSortKeys6 = "tempAll4";
	/**
	 * Equal to OrderSortKeys6 and tempAll4Key, so a value of tempAll4 cannot tell reset apart from
	 * that option.
	 */
	public static String resetKey = "tempAll4";
	
	

}
