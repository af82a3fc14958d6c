/*
 * Part of the stand-in maintenance backend (see MaintenanceServer): the paths of the spare-part jobs: stock in/out, in/out history, ledger, part detail, warnings, warehouses.
 *
 * State of this area: the stock of each spare part per warehouse (seed spareParts[].stock, changed by
 * every stock in/out) and the in/out records (seed spareInoutRecords, one more per warehouse of each
 * stock in/out).
 *   warehouse/getAllWarehouse (form)        -> [CodeMasterDetailBean]: the organisation's warehouses
 *   maintenance/getSparePartsList (JSON MaintenanceSparePartListRequest: page, size, warehouse_id,
 *       manage_type, spare_parts_name, spare_parts_type[], spare_parts_id) -> count, dataList: one row
 *       per part and warehouse it is kept in, with the stock held there
 *   stockInOutManagement/inOfStock, /outOfStock (JSON SparePartInoutManageRequest: parts[{spare_parts_id,
 *       warehouse_id, spare_parts_cnt}], inout_type, remark, source_id) -> InOrOutStockResponse:
 *       errorList names each line that cannot be moved (unknown part or warehouse, or for a stock out
 *       more than is held: now_stock_count, isExists); then nothing is moved
 *   stockInOutHistory/list, maintenanceSparts/inoutlist (JSON StockInOutHistoryRequest; the second one
 *       only the records of the order source_id) -> count, dataList [StockInoutResumeInfo]
 *   maintenanceSparts/list (JSON GetMaintenanceInoutListRequest: source_id) -> the order's in/out
 *       record counts and the part lines taken out for it, counted by review state (check_status)
 *   device/resume/inout (JSON DeviceInoutResumeRequest) -> count, dataList: the stock-outs for the
 *       device's maintenance orders
 *   stockInOutList/getReferenceNumber (JSON GetReferenceNumberRequest) -> count, dataList: the
 *       maintenance orders a maintenance stock in/out (in001/out001) may name, the inspection
 *       orders for the other types
 *   stockInOutList/typeCount (JSON InspectListRequest) -> day, week, month, year, other: the organisation's
 *       unfinished inspection orders of each inspect type, as the inspection-order picker lists them
 *   stockInOutHistory/detail (form: inout_id) -> StockInoutDetailResponse
 *   sparePartAccount/list (JSON SparePartLedgerListRequest) -> count, dataList [SparePartsDetail]
 *   sparePartAccount/detail (form: spare_parts_id) -> SparePartsDetail with its warehouses
 *   sparePartAccount/inoutDetail (JSON SparePartDetailInoutRequest) -> count, dataList [SparePartDetailInoutDetail]
 *   sparePartWarning/detail (GET) -> lessStock, manyStock, overStock: kind_count, count, diff_count
 *   sparePartWarning/list (JSON SparePartWarningListRequest: search_info.warning_type 1 less than the
 *       lower limit, 2 more than the upper limit, 3 stagnant: held but not taken out for the
 *       organisation's long_instock days) -> count, dataList [SparePartsDetail]
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.mockwebserver.MockResponse;

class SpareRoutes implements Routes {

    private final MaintenanceServer server;
    private final Store store;
    /** The spare parts with their stock per warehouse (stock: warehouseID -> count), changed by stock in/out. */
    final List<JSONObject> parts = new ArrayList<>();
    /** The in/out records, oldest first. */
    final List<JSONObject> records = new ArrayList<>();
    private int sequence;

    SpareRoutes(MaintenanceServer server) {
        this.server = server;
        this.store = server.store;
        for (JSONObject part : store.list("spareParts")) {
            JSONObject copy = JSON.parseObject(part.toJSONString());
            // the warehouses in the order of their ids (the seed's map keeps none)
            JSONObject stock = new JSONObject(true);
            for (String warehouseID : new TreeSet<>(copy.getJSONObject("stock").keySet())) {
                stock.put(warehouseID, copy.getJSONObject("stock").get(warehouseID));
            }
            copy.put("stock", stock);
            parts.add(copy);
        }
        for (JSONObject record : store.list("spareInoutRecords")) {
            records.add(JSON.parseObject(record.toJSONString()));
        }
    }

    @Override
    public MockResponse answer(String path, JSONObject user, String body) {
        switch (path) {
            case "warehouse/getAllWarehouse":
                return MaintenanceServer.answer(0, "查询成功", warehouses(user));
            case "maintenance/getSparePartsList":
                return MaintenanceServer.answer(0, "查询成功", stockRows(user, JSON.parseObject(body)));
            case "stockInOutManagement/inOfStock":
                return moveStock(user, JSON.parseObject(body), true);
            case "stockInOutManagement/outOfStock":
                return moveStock(user, JSON.parseObject(body), false);
            case "stockInOutHistory/list":
                return MaintenanceServer.answer(0, "查询成功", recordPage(user, JSON.parseObject(body), false));
            case "maintenanceSparts/inoutlist":
                return MaintenanceServer.answer(0, "查询成功", recordPage(user, JSON.parseObject(body), true));
            case "maintenanceSparts/list":
                return MaintenanceServer.answer(0, "查询成功", orderParts(user, JSON.parseObject(body)));
            case "stockInOutList/getReferenceNumber":
                return MaintenanceServer.answer(0, "查询成功", relatedOrders(user, JSON.parseObject(body)));
            case "stockInOutList/typeCount":
                return MaintenanceServer.answer(0, "查询成功", inspectTypeCount(user));
            case "device/resume/inout":
                return MaintenanceServer.answer(0, "查询成功", deviceRecordPage(user, JSON.parseObject(body)));
            case "stockInOutHistory/detail":
                return recordDetail(user, MaintenanceServer.form(body));
            case "sparePartAccount/list":
                return MaintenanceServer.answer(0, "查询成功", ledgerPage(user, JSON.parseObject(body)));
            case "sparePartAccount/detail": {
                JSONObject part = part(user, MaintenanceServer.form(body).get("spare_parts_id"));
                return part == null ? MaintenanceServer.answer(1, "备件不存在", null)
                        : MaintenanceServer.answer(0, "查询成功", ledgerView(user, part, null));
            }
            case "sparePartAccount/inoutDetail":
                return MaintenanceServer.answer(0, "查询成功", partRecordPage(user, JSON.parseObject(body)));
            case "sparePartWarning/detail":
                return MaintenanceServer.answer(0, "查询成功", warningSummary(user));
            case "sparePartWarning/list":
                return warningPage(user, JSON.parseObject(body));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- warehouses and stock

    private JSONArray warehouses(JSONObject user) {
        JSONArray result = new JSONArray();
        for (JSONObject warehouse : store.list("warehouses")) {
            if (user.getString("compID").equals(warehouse.getString("compID"))) {
                JSONObject bean = new JSONObject(true);
                bean.put("label", warehouse.getString("warehouseName"));
                bean.put("value", warehouse.getString("warehouseID"));
                result.add(bean);
            }
        }
        return result;
    }

    private String warehouseName(JSONObject user, String warehouseID) {
        JSONObject warehouse = store.find("warehouses", user.getString("compID"), "warehouseID", warehouseID);
        return warehouse == null ? null : warehouse.getString("warehouseName");
    }

    private JSONObject part(JSONObject user, String partsID) {
        for (JSONObject part : parts) {
            if (user.getString("compID").equals(part.getString("compID")) && part.getString("partsID").equals(partsID)) {
                return part;
            }
        }
        return null;
    }

    private static int totalStock(JSONObject part) {
        int total = 0;
        for (Object count : part.getJSONObject("stock").values()) {
            total += ((Number) count).intValue();
        }
        return total;
    }

    /** The fields every spare part row carries (names as the app's beans read them). */
    private JSONObject partFields(JSONObject part) {
        JSONObject row = new JSONObject(true);
        row.put("spare_parts_id", part.getString("partsID"));
        row.put("spare_parts_name", part.getString("partsName"));
        row.put("spare_parts_spec", part.getString("spec"));
        row.put("spare_parts_type", part.getString("sparePartsType"));
        row.put("spare_parts_type_name", store.codeLabel("spare_parts_type", part.getString("sparePartsType")));
        row.put("manage_type", part.getString("manageType"));
        row.put("manage_type_name", store.codeLabel("manage_type", part.getString("manageType")));
        return row;
    }

    /** maintenance/getSparePartsList: a row per part and warehouse holding it, filtered and paged. */
    private JSONObject stockRows(JSONObject user, JSONObject body) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject part : parts) {
            if (!user.getString("compID").equals(part.getString("compID"))
                    || !same(body.getString("manage_type"), part.getString("manageType"))
                    || !same(body.getString("spare_parts_id"), part.getString("partsID"))
                    || !anyOf(body.getJSONArray("spare_parts_type"), part.getString("sparePartsType"))
                    || !Store.empty(body.getString("spare_parts_name"))
                    && !part.getString("partsName").contains(body.getString("spare_parts_name"))
                    && !part.getString("partsID").contains(body.getString("spare_parts_name"))) {
                continue;
            }
            for (Map.Entry<String, Object> stock : part.getJSONObject("stock").entrySet()) {
                if (!same(body.getString("warehouse_id"), stock.getKey())) {
                    continue;
                }
                JSONObject row = partFields(part);
                row.put("warehouse_id", stock.getKey());
                row.put("warehouse_name", warehouseName(user, stock.getKey()));
                row.put("stock_count", stock.getValue());
                row.put("total_count", String.valueOf(totalStock(part)));
                row.put("link_status", false);
                rows.add(row);
            }
        }
        return Store.page(rows, body);
    }

    /**
     * A stock in or out: every line is checked first; when one cannot be moved nothing is, and the
     * answer lists the refused lines. Otherwise the stock changes and one record per warehouse is kept.
     */
    private MockResponse moveStock(JSONObject user, JSONObject body, boolean in) {
        JSONArray lines = body.getJSONArray("parts");
        if (lines == null || lines.isEmpty()) {
            return MaintenanceServer.answer(1, "请选择备件", null);
        }
        JSONArray errors = new JSONArray();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            int count = count(line);
            if (count <= 0) {
                return MaintenanceServer.answer(1, "备件数量必须大于0", null);
            }
            JSONObject part = part(user, line.getString("spare_parts_id"));
            String warehouseID = line.getString("warehouse_id");
            boolean exists = part != null && warehouseName(user, warehouseID) != null
                    && (in || part.getJSONObject("stock").containsKey(warehouseID));
            int held = exists && part.getJSONObject("stock").containsKey(warehouseID) ? part.getJSONObject("stock").getIntValue(warehouseID) : 0;
            if (!exists || !in && held < count) {
                JSONObject error = new JSONObject(true);
                error.put("spare_parts_id", line.getString("spare_parts_id"));
                error.put("warehouse_id", warehouseID);
                error.put("spare_parts_cnt", line.getString("spare_parts_cnt"));
                error.put("now_stock_count", held);
                error.put("isExists", exists);
                errors.add(error);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("errorList", errors);
        if (!errors.isEmpty()) {
            return MaintenanceServer.answer(0, in ? "入库失败" : "库存不足", data);
        }
        Map<String, JSONObject> byWarehouse = new LinkedHashMap<>();
        String time = Store.now();
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject part = part(user, line.getString("spare_parts_id"));
            String warehouseID = line.getString("warehouse_id");
            JSONObject stock = part.getJSONObject("stock");
            stock.put(warehouseID, stock.getIntValue(warehouseID) + (in ? count(line) : -count(line)));
            JSONObject record = byWarehouse.get(warehouseID);
            if (record == null) {
                record = new JSONObject(true);
                record.put("compID", user.getString("compID"));
                record.put("inout_id", newInoutId(in));
                record.put("inout_flag", in ? "in" : "out");
                record.put("inout_type", body.getString("inout_type"));
                record.put("warehouse_id", warehouseID);
                record.put("user_id", user.getString("userID"));
                record.put("inout_time", time);
                record.put("remark", body.getString("remark"));
                record.put("source_id", Store.empty(body.getString("source_id")) ? "" : body.getString("source_id").trim());
                record.put("parts", new JSONArray());
                byWarehouse.put(warehouseID, record);
            }
            JSONObject moved = new JSONObject(true);
            moved.put("spare_parts_id", part.getString("partsID"));
            moved.put("count", count(line));
            record.getJSONArray("parts").add(moved);
        }
        records.addAll(byWarehouse.values());
        return MaintenanceServer.answer(0, in ? "入库成功" : "出库成功", data);
    }

    private static int count(JSONObject line) {
        try {
            double count = Double.parseDouble(line.getString("spare_parts_cnt"));
            return count == Math.floor(count) ? (int) count : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private String newInoutId(boolean in) {
        String prefix = (in ? "RK" : "CK") + new SimpleDateFormat("yyyyMMdd").format(new Date());
        String id;
        do {
            id = prefix + String.format("%03d", ++sequence);
        } while (record(null, id) != null);
        return id;
    }

    // ---------------------------------------------------------------- in/out records

    private JSONObject record(JSONObject user, String inoutID) {
        for (JSONObject record : records) {
            if ((user == null || user.getString("compID").equals(record.getString("compID"))) && record.getString("inout_id").equals(inoutID)) {
                return record;
            }
        }
        return null;
    }

    private String userName(JSONObject user, String userID) {
        JSONObject found = store.user(user.getString("compID"), userID);
        return found == null ? "" : found.getString("userName");
    }

    private int recordCount(JSONObject record) {
        int total = 0;
        JSONArray moved = record.getJSONArray("parts");
        for (int i = 0; i < moved.size(); i++) {
            total += moved.getJSONObject(i).getIntValue("count");
        }
        return total;
    }

    /** stockInOutHistory/list and maintenanceSparts/inoutlist (only the records of order source_id). */
    private JSONObject recordPage(JSONObject user, JSONObject body, boolean ofOrder) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        String sourceID = body.getString("source_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : records) {
            if (!user.getString("compID").equals(record.getString("compID"))
                    || ofOrder && (Store.empty(sourceID) || !sourceID.equals(record.getString("source_id")))
                    || !same(search.getString("inout_flag"), record.getString("inout_flag"))
                    || !same(search.getString("warehouse_id"), record.getString("warehouse_id"))
                    || !same(search.getString("user_id"), record.getString("user_id"))
                    || !same(search.getString("inout_type"), record.getString("inout_type"))
                    || !Store.empty(search.getString("inout_id")) && !record.getString("inout_id").contains(search.getString("inout_id"))
                    || !inPeriod(record.getString("inout_time"), search.getString("start_time"), search.getString("end_time"))
                    || !anyOf(search.getJSONArray("check_status"), checkStatus(record))
                    || !movesPart(record, search)) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("inout_id", record.getString("inout_id"));
            row.put("check_status", checkStatus(record));
            row.put("check_status_name", CHECK_STATUS_NAMES.get(checkStatus(record)));
            row.put("inout_flag", record.getString("inout_flag"));
            row.put("inout_time", record.getString("inout_time"));
            // an order's records show it as their 申请时间: the record is applied for when it is made
            row.put("check_time", record.getString("inout_time"));
            row.put("inout_type_name", store.codeLabel("inout_type", record.getString("inout_type")));
            row.put("inout_count", recordCount(record));
            row.put("warehouse_name", warehouseName(user, record.getString("warehouse_id")));
            row.put("user_name", userName(user, record.getString("user_id")));
            row.put("remark", record.getString("remark"));
            rows.add(row);
        }
        Comparator<JSONObject> byTime = Comparator.comparing(row -> row.getString("inout_time"));
        rows.sort("asc".equals(body.getString("order")) ? byTime : byTime.reversed());
        return Store.page(rows, body);
    }

    /** The review states of an in/out record; a new record waits for review. */
    private static final Map<String, String> CHECK_STATUS_NAMES = new LinkedHashMap<>();

    static {
        CHECK_STATUS_NAMES.put("check", "待审核");
        CHECK_STATUS_NAMES.put("pass", "审核通过");
        CHECK_STATUS_NAMES.put("unpass", "审核不通过");
        CHECK_STATUS_NAMES.put("abort", "已作废");
    }

    private static String checkStatus(JSONObject record) {
        return Store.empty(record.getString("check_status")) ? "check" : record.getString("check_status");
    }

    /**
     * maintenanceSparts/list (JSON GetMaintenanceInoutListRequest: source_id): the order's in and out
     * records counted, and each part line taken out for it with its record's review state, counted
     * per state (kinds of part / pieces).
     */
    private JSONObject orderParts(JSONObject user, JSONObject body) {
        String sourceID = body.getString("source_id");
        int inCount = 0, outCount = 0;
        JSONArray lines = new JSONArray();
        Map<String, List<String>> kinds = new LinkedHashMap<>();
        Map<String, Integer> pieces = new LinkedHashMap<>();
        for (JSONObject record : records) {
            if (!user.getString("compID").equals(record.getString("compID")) || Store.empty(sourceID)
                    || !sourceID.equals(record.getString("source_id"))) {
                continue;
            }
            if ("in".equals(record.getString("inout_flag"))) {
                inCount++;
                continue;
            }
            outCount++;
            String status = "abort".equals(checkStatus(record)) ? "unpass" : checkStatus(record);
            JSONArray moved = record.getJSONArray("parts");
            for (int i = 0; i < moved.size(); i++) {
                JSONObject part = part(user, moved.getJSONObject(i).getString("spare_parts_id"));
                JSONObject line = partFields(part);
                line.put("warehouse_id", record.getString("warehouse_id"));
                line.put("warehouse_name", warehouseName(user, record.getString("warehouse_id")));
                line.put("spare_parts_cnt", moved.getJSONObject(i).getIntValue("count"));
                line.put("check_status", checkStatus(record));
                line.put("check_status_name", CHECK_STATUS_NAMES.get(checkStatus(record)));
                lines.add(line);
                kinds.computeIfAbsent(status, k -> new ArrayList<>());
                if (!kinds.get(status).contains(part.getString("partsID"))) {
                    kinds.get(status).add(part.getString("partsID"));
                }
                pieces.merge(status, moved.getJSONObject(i).getIntValue("count"), Integer::sum);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("count", String.valueOf(lines.size()));
        data.put("dataList", lines);
        data.put("inCount", inCount);
        data.put("outCount", outCount);
        for (String status : new String[]{"pass", "unpass", "check"}) {
            data.put(status + "Count", kinds.containsKey(status) ? kinds.get(status).size() : 0);
            data.put(status + "Total", pieces.getOrDefault(status, 0));
        }
        return data;
    }

    /**
     * device/resume/inout (JSON DeviceInoutResumeRequest: search_info{device_id, inout_id, user_id,
     * warehouse_id}): the stock-outs for the device's maintenance orders (the order a record names as
     * source_id: an order of the maintenance or the approval area), newest first unless asc.
     */
    private JSONObject deviceRecordPage(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        String deviceID = search.getString("device_id");
        if (Store.empty(deviceID)) {
            throw new IllegalArgumentException("device_id");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : records) {
            if (!user.getString("compID").equals(record.getString("compID"))
                    || !"out".equals(record.getString("inout_flag"))
                    || !deviceID.equals(orderDevice(record))
                    || !same(search.getString("warehouse_id"), record.getString("warehouse_id"))
                    || !same(search.getString("user_id"), record.getString("user_id"))
                    || !Store.empty(search.getString("inout_id")) && !record.getString("inout_id").contains(search.getString("inout_id"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("inout_id", record.getString("inout_id"));
            row.put("inout_time", record.getString("inout_time"));
            row.put("inout_type", store.codeLabel("inout_type", record.getString("inout_type")));
            row.put("warehouse_name", warehouseName(user, record.getString("warehouse_id")));
            row.put("user_name", userName(user, record.getString("user_id")));
            rows.add(row);
        }
        Comparator<JSONObject> byTime = Comparator.comparing(row -> row.getString("inout_time"));
        rows.sort("asc".equals(body.getString("order")) ? byTime : byTime.reversed());
        return Store.page(rows, body);
    }

    /**
     * stockInOutList/getReferenceNumber (JSON GetReferenceNumberRequest: search_info{flag, status[],
     * fault_type[]}, order by fault_time): the maintenance orders a maintenance stock in/out
     * (flag in001/out001) may name, from the maintenance area's orders; other flags: relatedInspections.
     */
    private JSONObject relatedOrders(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        String flag = search.getString("flag");
        if (!Store.empty(flag) && !"in001".equals(flag) && !"out001".equals(flag)) {
            return relatedInspections(user, body, search);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : "in001".equals(flag) || "out001".equals(flag) ? store.maintenanceOrders : new ArrayList<JSONObject>()) {
            String faultType = order.getString("fault_type");
            if (!user.getString("compID").equals(order.getString("compID"))
                    || !anyOf(search.getJSONArray("status"), order.getString("maintenance_status"))
                    || !anyOf(search.getJSONArray("fault_type"), faultType) && !anyOf(search.getJSONArray("fault_type"), store.parentCode("fault_type", faultType))) {
                continue;
            }
            JSONObject device = store.find("devices", order.getString("compID"), "deviceID", order.getString("device_id"));
            JSONObject status = store.find("maintenanceStatus", null, "value", order.getString("maintenance_status"));
            JSONObject row = new JSONObject(true);
            row.put("maintenance_id", order.getString("maintenance_id"));
            row.put("device_id", order.getString("device_id"));
            row.put("device_name", device == null ? "" : device.getString("deviceName"));
            row.put("fault_type", store.codeLabel("fault_type", faultType));
            row.put("fault_time", order.getString("fault_time"));
            row.put("repair_prior", store.codeLabel("repair_prior", order.getString("repair_prior")));
            row.put("maintenance_status_name", status == null ? "" : status.getString("label"));
            row.put("maintenance_user_name", userName(user, order.getString("maintenance_user_id")));
            rows.add(row);
        }
        Comparator<JSONObject> byTime = Comparator.comparing(row -> row.getString("fault_time"));
        rows.sort("asc".equals(body.getString("order")) ? byTime : byTime.reversed());
        return Store.page(rows, body);
    }

    /**
     * The inspection orders the other in/out types may name (search_info.inspect_status: the
     * statuses of the tab, unused places null; inspect_type when one is chosen), from the inspection area's orders, newest first
     * unless asc.
     */
    private JSONObject relatedInspections(JSONObject user, JSONObject body, JSONObject search) {
        List<String> statuses = new ArrayList<>();
        JSONArray wanted = search.getJSONArray("inspect_status");
        for (int i = 0; wanted != null && i < wanted.size(); i++) {
            if (wanted.get(i) != null) {
                statuses.add(wanted.getString(i));
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : server.area(InspectRoutes.class).orders) {
            if (!user.getString("compID").equals(order.getString("compID"))
                    || !statuses.isEmpty() && !statuses.contains(order.getString("inspect_status"))
                    || !Store.empty(search.getString("inspect_type")) && !search.getString("inspect_type").equals(order.getString("inspect_type"))) {
                continue;
            }
            JSONObject device = store.find("devices", order.getString("compID"), "deviceID", order.getString("device_id"));
            StringBuilder projects = new StringBuilder();
            for (Object project : order.getJSONArray("projects") == null ? new JSONArray() : order.getJSONArray("projects")) {
                projects.append(projects.length() > 0 ? "," : "").append(((JSONObject) project).getString("inspect_project_name"));
            }
            StringBuilder planUsers = new StringBuilder();
            for (Object userID : order.getJSONArray("plan_user_id") == null ? new JSONArray() : order.getJSONArray("plan_user_id")) {
                planUsers.append(planUsers.length() > 0 ? "," : "").append(userName(user, String.valueOf(userID)));
            }
            JSONObject row = new JSONObject(true);
            row.put("inspect_id", order.getString("inspect_id"));
            row.put("device_id", order.getString("device_id"));
            row.put("device_name", device == null ? "" : device.getString("deviceName"));
            row.put("inspect_project_name", projects.toString());
            row.put("inspect_plan_name", order.getString("inspect_plan_name"));
            row.put("plan_user_name", planUsers.toString());
            row.put("create_time", order.getString("create_time"));
            row.put("inspect_status_name", store.codeLabel("inspect_status", order.getString("inspect_status")));
            rows.add(row);
        }
        Comparator<JSONObject> byTime = Comparator.comparing(row -> String.valueOf(row.getString("create_time")));
        rows.sort("asc".equals(body.getString("order")) ? byTime : byTime.reversed());
        return Store.page(rows, body);
    }

    /** stockInOutList/typeCount: the organisation's inspection orders the picker lists (not yet finished), counted by inspect type. */
    private JSONObject inspectTypeCount(JSONObject user) {
        return server.area(InspectRoutes.class).typeCounts(order -> user.getString("compID").equals(order.getString("compID"))
                && !InspectRoutes.DONE.equals(order.getString("inspect_status")));
    }

    /** The device of the maintenance order a record was made for, or null. */
    private String orderDevice(JSONObject record) {
        String sourceID = record.getString("source_id");
        if (Store.empty(sourceID)) {
            return null;
        }
        for (JSONObject order : store.maintenanceOrders) {
            if (order.getString("compID").equals(record.getString("compID")) && sourceID.equals(order.getString("maintenance_id"))) {
                return order.getString("device_id");
            }
        }
        return null;
    }

    /** The search screen's part filters: a record matches when one of its parts does. */
    private boolean movesPart(JSONObject record, JSONObject search) {
        String name = search.getString("spare_parts_name");
        String spec = search.getString("spare_parts_spec");
        if (Store.empty(name) && Store.empty(spec) && Store.empty(search.getString("spare_parts_id"))
                && Store.empty(search.getString("spare_parts_type")) && Store.empty(search.getString("manage_type"))) {
            return true;
        }
        JSONArray moved = record.getJSONArray("parts");
        for (int i = 0; i < moved.size(); i++) {
            JSONObject part = null;
            for (JSONObject candidate : parts) {
                if (candidate.getString("compID").equals(record.getString("compID"))
                        && candidate.getString("partsID").equals(moved.getJSONObject(i).getString("spare_parts_id"))) {
                    part = candidate;
                }
            }
            if (part != null && (Store.empty(name) || part.getString("partsName").contains(name))
                    && (Store.empty(spec) || part.getString("spec").contains(spec))
                    && same(search.getString("spare_parts_id"), part.getString("partsID"))
                    && same(search.getString("spare_parts_type"), part.getString("sparePartsType"))
                    && same(search.getString("manage_type"), part.getString("manageType"))) {
                return true;
            }
        }
        return false;
    }

    private MockResponse recordDetail(JSONObject user, Map<String, String> params) {
        JSONObject record = record(user, params.get("inout_id"));
        if (record == null) {
            return MaintenanceServer.answer(1, "出入库单不存在", null);
        }
        JSONObject data = new JSONObject(true);
        data.put("inout_id", record.getString("inout_id"));
        data.put("inout_flag", record.getString("inout_flag"));
        data.put("inout_time", record.getString("inout_time"));
        data.put("inout_type", store.codeLabel("inout_type", record.getString("inout_type")));
        data.put("warehouse_name", warehouseName(user, record.getString("warehouse_id")));
        data.put("user_name", userName(user, record.getString("user_id")));
        data.put("remark", record.getString("remark"));
        JSONArray list = new JSONArray();
        JSONArray moved = record.getJSONArray("parts");
        for (int i = 0; i < moved.size(); i++) {
            JSONObject part = part(user, moved.getJSONObject(i).getString("spare_parts_id"));
            JSONObject row = partFields(part);
            row.put("spare_parts_type", row.getString("spare_parts_type_name"));
            row.put("manage_type", row.getString("manage_type_name"));
            row.put("inout_count", moved.getJSONObject(i).getIntValue("count"));
            list.add(row);
        }
        data.put("spare_parts_list", list);
        return MaintenanceServer.answer(0, "查询成功", data);
    }

    /** sparePartAccount/inoutDetail: the in or out lines of one part, newest first unless asc. */
    private JSONObject partRecordPage(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        JSONObject part = part(user, search.getString("spare_parts_id"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject record : part == null ? new ArrayList<JSONObject>() : records) {
            if (!user.getString("compID").equals(record.getString("compID"))
                    || !same(search.getString("inout_type"), record.getString("inout_flag"))
                    || !same(search.getString("warehouse_id"), record.getString("warehouse_id"))
                    || !same(search.getString("user_id"), record.getString("user_id"))) {
                continue;
            }
            JSONArray moved = record.getJSONArray("parts");
            for (int i = 0; i < moved.size(); i++) {
                if (!part.getString("partsID").equals(moved.getJSONObject(i).getString("spare_parts_id"))) {
                    continue;
                }
                boolean in = "in".equals(record.getString("inout_flag"));
                JSONObject row = partFields(part);
                row.put("inout_id", record.getString("inout_id"));
                row.put("inout_time", record.getString("inout_time"));
                row.put("inout_type_name", store.codeLabel("inout_type", record.getString("inout_type")));
                row.put("in_count", in ? moved.getJSONObject(i).getIntValue("count") : 0);
                row.put("out_count", in ? 0 : moved.getJSONObject(i).getIntValue("count"));
                row.put("warehouse_name", warehouseName(user, record.getString("warehouse_id")));
                row.put("user_name", userName(user, record.getString("user_id")));
                row.put("remark", record.getString("remark"));
                rows.add(row);
            }
        }
        Comparator<JSONObject> byTime = Comparator.comparing(row -> row.getString("inout_time"));
        rows.sort("asc".equals(body.getString("order")) ? byTime : byTime.reversed());
        return Store.page(rows, body);
    }

    // ---------------------------------------------------------------- ledger and warnings

    /** A part as the ledger shows it (SparePartsDetail); with warehouse filters, the stock held in those. */
    private JSONObject ledgerView(JSONObject user, JSONObject part, JSONArray warehouseFilter) {
        JSONObject view = partFields(part);
        view.put("spare_parts_lower", part.getString("safeStock"));
        view.put("spare_parts_upper", part.getString("upperStock"));
        view.put("manufacturer", part.getString("manufacturer"));
        view.put("supplier", part.getString("supplier"));
        view.put("reference_price", part.getString("price"));
        view.put("is_valid", "1");
        int shown = 0;
        JSONArray warehouses = new JSONArray();
        List<String> ids = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (Map.Entry<String, Object> stock : part.getJSONObject("stock").entrySet()) {
            JSONObject warehouse = new JSONObject(true);
            warehouse.put("comp_id", part.getString("compID"));
            warehouse.put("spare_parts_id", part.getString("partsID"));
            warehouse.put("warehouse_id", stock.getKey());
            warehouse.put("warehouse_name", warehouseName(user, stock.getKey()));
            warehouse.put("stock_count", String.valueOf(stock.getValue()));
            warehouses.add(warehouse);
            ids.add(stock.getKey());
            names.append(names.length() > 0 ? "," : "").append(warehouse.getString("warehouse_name"));
            if (anyOf(warehouseFilter, stock.getKey())) {
                shown += ((Number) stock.getValue()).intValue();
            }
        }
        view.put("warehouse", warehouses);
        view.put("warehouse_id", ids);
        view.put("warehouse_name", names.toString());
        view.put("stock_count", String.valueOf(shown));
        view.put("total_stock_count", String.valueOf(totalStock(part)));
        return view;
    }

    private JSONObject ledgerPage(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info") == null ? new JSONObject() : body.getJSONObject("search_info");
        String key = search.getString("search_key");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject part : parts) {
            if (!user.getString("compID").equals(part.getString("compID"))
                    || !same(search.getString("manage_type"), part.getString("manageType"))
                    || !anyOf(search.getJSONArray("spare_parts_type"), part.getString("sparePartsType"))
                    || !Store.empty(key) && !part.getString("partsName").contains(key) && !part.getString("partsID").contains(key)
                    && !part.getString("spec").contains(key)) {
                continue;
            }
            boolean held = false;
            for (String warehouseID : part.getJSONObject("stock").keySet()) {
                held |= anyOf(search.getJSONArray("warehouse_id"), warehouseID);
            }
            if (held) {
                rows.add(ledgerView(user, part, search.getJSONArray("warehouse_id")));
            }
        }
        return Store.page(rows, body);
    }

    /** The parts of one warning type: 1 below the lower limit, 2 above the upper limit, 3 stagnant. */
    private List<JSONObject> warned(JSONObject user, String type) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject part : parts) {
            if (!user.getString("compID").equals(part.getString("compID"))) {
                continue;
            }
            int total = totalStock(part);
            if ("1".equals(type) && total < part.getIntValue("safeStock")
                    || "2".equals(type) && part.containsKey("upperStock") && total > part.getIntValue("upperStock")
                    || "3".equals(type) && total > 0 && stagnant(user, part)) {
                result.add(part);
            }
        }
        return result;
    }

    /** Held but not taken out within the organisation's long_instock days. */
    private boolean stagnant(JSONObject user, JSONObject part) {
        int days = store.company(user.getString("compID")).getJSONObject("config").getIntValue("long_instock");
        long since = System.currentTimeMillis() - days * 24L * 3600 * 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (JSONObject record : records) {
            if (!"out".equals(record.getString("inout_flag")) || !record.getString("compID").equals(part.getString("compID"))) {
                continue;
            }
            for (Object moved : record.getJSONArray("parts")) {
                try {
                    if (((JSONObject) moved).getString("spare_parts_id").equals(part.getString("partsID"))
                            && format.parse(record.getString("inout_time")).getTime() >= since) {
                        return false;
                    }
                } catch (ParseException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return true;
    }

    private JSONObject warningSummary(JSONObject user) {
        JSONObject data = new JSONObject(true);
        String[][] types = {{"lessStock", "1"}, {"manyStock", "2"}, {"overStock", "3"}};
        for (String[] type : types) {
            int count = 0, diff = 0;
            List<JSONObject> warned = warned(user, type[1]);
            for (JSONObject part : warned) {
                int total = totalStock(part);
                count += total;
                diff += "1".equals(type[1]) ? part.getIntValue("safeStock") - total
                        : "2".equals(type[1]) ? total - part.getIntValue("upperStock") : total;
            }
            JSONObject info = new JSONObject(true);
            info.put("kind_count", String.valueOf(warned.size()));
            info.put("count", String.valueOf(count));
            info.put("diff_count", String.valueOf(diff));
            info.put("flag", warned.isEmpty() ? "0" : "1");
            info.put("warning_type", type[1]);
            data.put(type[0], info);
        }
        return data;
    }

    private MockResponse warningPage(JSONObject user, JSONObject body) {
        JSONObject search = body.getJSONObject("search_info");
        String type = search == null ? null : search.getString("warning_type");
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            return MaintenanceServer.answer(1, "预警类型错误", null);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject part : warned(user, type)) {
            rows.add(ledgerView(user, part, null));
        }
        return MaintenanceServer.answer(0, "查询成功", Store.page(rows, body));
    }

    // ---------------------------------------------------------------- helpers

    private static boolean same(String wanted, String actual) {
        return Store.empty(wanted) || wanted.startsWith("tempAll") || wanted.equals(actual);
    }

    /** An empty filter (or one holding the "all" entry tempAll*) lets everything through. */
    private static boolean anyOf(JSONArray wanted, String actual) {
        if (wanted == null || wanted.isEmpty()) {
            return true;
        }
        for (Object value : wanted) {
            if (value == null || String.valueOf(value).startsWith("tempAll") || String.valueOf(value).equals(actual)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The search screen sends its bounds as unix seconds (DateUtils.parseToSecondsWithPattern: the
     * start of the first day, 23:59:59 of the last); the record's time is local text.
     */
    private static boolean inPeriod(String time, String start, String end) {
        long seconds;
        try {
            seconds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        return (Store.empty(start) || seconds >= Long.parseLong(start.trim()))
                && (Store.empty(end) || seconds <= Long.parseLong(end.trim()));
    }
}
