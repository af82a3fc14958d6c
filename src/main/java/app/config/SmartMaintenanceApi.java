/*
 * Declares the Retrofit service for the backend; Retrofit turns each abstract method into an HTTP
 * call whose relative path is resolved against the base URL the Retrofit instance was built with.
 * Two request styles coexist. Form posts take a Map<String, String> as @FieldMap and return the
 * body as Call<String>. JSON posts or puts take a JSONObject or a request bean as @Body and return
 * Call<JSONObject>. Converters registered on the Retrofit builder decide how bodies are written
 * and responses read. Each returned Call runs once via execute or enqueue; clone it to retry.
 */
package app.config;

import com.alibaba.fastjson.JSONObject;
import com.garrivel.smartmaintenance.bean.DeviceListRequestBean;
import com.garrivel.smartmaintenance.bean.MaintenanceRecordRequestBean;
import com.garrivel.smartmaintenance.bean.RepairRecordRequestBean;
import com.garrivel.smartmaintenance.bean.UpdateNoticeRequestBean;
import com.garrivel.smartmaintenance.bean.request.ApproveAllRequestBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;
import com.garrivel.smartmaintenance.bean.request.CancelInspectRequest;
import com.garrivel.smartmaintenance.bean.request.CheckDndTimesRequest;
import com.garrivel.smartmaintenance.bean.request.ConfirmRequestBean;
import com.garrivel.smartmaintenance.bean.request.DeviceInoutResumeRequest;
import com.garrivel.smartmaintenance.bean.request.DeviceMaintenanceResumeRequest;
import com.garrivel.smartmaintenance.bean.request.DispatchAllRequestBean;
import com.garrivel.smartmaintenance.bean.request.ErrorListRequest;
import com.garrivel.smartmaintenance.bean.request.ExperienceRequestBean;
import com.garrivel.smartmaintenance.bean.request.BraleVelRequestBean;
import com.garrivel.smartmaintenance.bean.request.GetMaintenanceInoutListRequest;
import com.garrivel.smartmaintenance.bean.request.GetMaintenancePersonRequestBean;
import com.garrivel.smartmaintenance.bean.request.GetReferenceNumberRequest;
import com.garrivel.smartmaintenance.bean.request.GetRepairMaintenanceCustomizeRequestBean;
import com.garrivel.smartmaintenance.bean.request.InspectGetBadDeviceRequest;
import com.garrivel.smartmaintenance.bean.request.InspectGetDeviceCardListRequest;
import com.garrivel.smartmaintenance.bean.request.InspectGetDeviceCardListRequest2;
import com.garrivel.smartmaintenance.bean.request.InspectListRequest;
import com.garrivel.smartmaintenance.bean.request.InspectListSwitchRequest;
import com.garrivel.smartmaintenance.bean.request.InspectSaveBadDeviceRequest;
import com.garrivel.smartmaintenance.bean.request.InspectSaveDeviceCardRequest;
import com.garrivel.smartmaintenance.bean.request.InspectSaveNextRequest;
import com.garrivel.smartmaintenance.bean.request.InspectSaveRequest;
import com.garrivel.smartmaintenance.bean.request.InspectionProjectListRequest;
import com.garrivel.smartmaintenance.bean.request.IsInspectRequestBean;
import com.garrivel.smartmaintenance.bean.request.MaintenanceSparePartListRequest;
import com.garrivel.smartmaintenance.bean.request.QuickSearchRequestBean;
import com.garrivel.smartmaintenance.bean.request.SaveDndModeRequest;
import com.garrivel.smartmaintenance.bean.request.SparePartDetailInoutRequest;
import com.garrivel.smartmaintenance.bean.request.SparePartInoutManageRequest;
import com.garrivel.smartmaintenance.bean.request.SparePartLedgerListRequest;
import com.garrivel.smartmaintenance.bean.request.SparePartWarningListRequest;
import com.garrivel.smartmaintenance.bean.request.StartInspectRequestBean;
import com.garrivel.smartmaintenance.bean.request.StockInOutHistoryRequest;
import com.garrivel.smartmaintenance.bean.request.UnorderedRequestBean;
import com.garrivel.smartmaintenance.bean.request.UpdateInspectPlanRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path; Retrofit rejects a
 * base URL that does not end in '/'.
 */
public interface SmartMaintenanceApi {

    @FormUrlEncoded
    @POST("login")
    Call<String> login(@FieldMap Map<String, String> params);

    /**
     * No parameters: Retrofit sends a plain GET, and the body comes back as a String through the
     * registered converter.
     */
    @GET("login/serverCheck")
    Call<String> checkServer();

    /**
     * Form posts like this one hand the map over as it is; the client does not check for extra or
     * missing keys.
     */
    @FormUrlEncoded
    @POST("codeMaster")
    Call<String> getCodeMaster(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/selectList")
    Call<String> selectUserList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("version/getVersion")
    Call<String> getVersion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("warehouse/getAllWarehouse")
    Call<String> getAllWarehouses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dept/byUser")
    Call<String> getDeptByUser(@FieldMap Map<String, String> params);

    /**
     * A separate endpoint from class/getClassByTime; both accept the same map type, so the
     * compiler cannot catch a call to the wrong one.
     */
    @FormUrlEncoded
    @POST("class/getClassByTimeNew")
    Call<String> getClassByTimeNew(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dept/getAllDept")
    Call<String> getAllDepartments(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("class/getClassByTime")
    Call<String> getClassByTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("codeMaster/getAllWbStatus")
    Call<String> getAllWbStatus(@FieldMap Map<String, String> params);

    // Dispatch
    @FormUrlEncoded
    @POST("dispatch/revoke")
    Call<String> revokeDispatch(@FieldMap Map<String, String> params);

    /**
     * Form-based counterpart of batchDispatchAction, which posts a DispatchAllRequestBean to
     * dispatch/batchAction instead.
     */
    @FormUrlEncoded
    @POST("dispatch/action")
    Call<String> performDispatchAction(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dispatch/detail")
    Call<String> getDispatchDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dispatch/handover/user")
    Call<String> setDispatchHandoverUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dispatch/handover")
    Call<String> setDispatchHandover(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dispatch/user/maintenance/list")
    Call<String> getDispatchUserMaintenanceList(@FieldMap Map<String, String> params);

    /**
     * The maintenance/ form endpoints here return raw Strings, while saveMaintenance and
     * fastCreateMaintenance under the same prefix take JSON and return JSONObject.
     */
    @FormUrlEncoded
    @POST("maintenance/getMaintenanceTime")
    Call<String> getMaintenanceTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("maintenance/handle")
    Call<String> handleMaintenance(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("maintenance/continueMaintenance")
    Call<String> continueMaintenance(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("maintenance/startMaintenance")
    Call<String> startMaintenance(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/getUserByRole")
    Call<String> getUserByRole(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("maintenance/getMaintenanceInfo")
    Call<String> getMaintenanceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/getDeviceFault")
    Call<String> getDeviceFault(@FieldMap Map<String, String> params);

    /**
     * Posts to device/repair/scan, a different path from deviceScan, which uses device/detail.
     */
    @FormUrlEncoded
    @POST("device/repair/scan")
    Call<String> deviceRepairScan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("repair/detail")
    Call<String> getRepairDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("repair/revoke")
    Call<String> repairRevoke(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("maintenance/deleteMaintenance")
    Call<String> deleteMaintenance(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("repair/delete")
    Call<String> deleteRepairApply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("customConfig/getConfig")
    Call<String> getCustomConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sparePartAccount/detail")
    Call<String> getSparePartAccountDetail(@FieldMap Map<String, String> params);

    /**
     * Approval revokes use form maps, while approveRepair and refuseApprove under the same
     * repairApprove prefix post JSONObject bodies, so one workflow spans both converters and
     * return types.
     */
    @FormUrlEncoded
    @POST("repairApprove/revoke")
    Call<String> revokeApprove(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("confirm/approve")
    Call<String> approveConfirm(@FieldMap Map<String, String> params);

    /**
     * Fields travel URL-encoded in the request body, not in the query string.
     */
    @FormUrlEncoded
    @POST("general/updatePass")
    Call<String> updatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("receive/receive")
    Call<String> receiveConfirm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("confirm/deny")
    Call<String> denyConfirm(@FieldMap Map<String, String> params);

    /**
     * Form counterpart to approveMaintenance and refuseMaintenance, which post JSONObject bodies.
     */
    @FormUrlEncoded
    @POST("maintenanceApprove/revoke")
    Call<String> maintenanceRevoke(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/getUserDeptList")
    Call<String> getUserDeptList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("inspect/getInspectPlan")
    Call<String> getInspect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("inspect/getDeviceCardInfo")
    Call<String> getDeviceCardInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("inspect/jumpover")
    Call<String> jumpOver(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("inspect/missReason")
    Call<String> inspectMissReason(@FieldMap Map<String, String> params);

    /**
     * Shares device/detail with deviceScan below; both methods send whatever map they receive to
     * the one endpoint.
     */
    @FormUrlEncoded
    @POST("device/detail")
    Call<String> getAllDeviceInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("scan/upload")
    Call<String> scanUpload(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/detail")
    Call<String> deviceScan(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("inspect/detail")
    Call<String> getProjectConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("inspectApprove/detail")
    Call<String> getInspectApproveDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/getShop")
    Call<String> getShop(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("inspectionPlan/detail")
    Call<String> getInspectionPlanDetail(@FieldMap Map<String, String> params);

    /**
     * inspectAcross and inspectRefuse form the approve and refuse pair under inspectApprove/, both
     * as form posts.
     */
    @FormUrlEncoded
    @POST("inspectApprove/approve")
    Call<String> inspectAcross(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("inspectApprove/refuse")
    Call<String> inspectRefuse(@FieldMap Map<String, String> params);

    /**
     * Posts to userSetting/detail; the JSON-style updateAndroidNotice and getAndroidNotice share
     * the userSetting/ prefix.
     */
    @FormUrlEncoded
    @POST("userSetting/detail")
    Call<String> childSchedulingSetting(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("receive/detail")
    Call<String> getReceiveDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("stockInOutHistory/detail")
    Call<String> getStockInOutHistoryDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/repairUserList")
    Call<String> getRepairUserList(@FieldMap Map<String, String> params);

    /**
     * Logout and removeUser are separate user/ paths, and each takes its own form map.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Call<String> userLogout(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/removeUser")
    Call<String> userRemove(@FieldMap Map<String, String> params);

    /**
     * Both GETs here take no arguments, so each request is defined only by its path and the
     * client's own setup.
     */
    @GET("mobilePushDataInit/badge")
    Call<String> getMobilePushDataInit();

    @GET("device/status")
    Call<String> getDeviceStatus();

    @POST("maintenance/fastCreateMaintenance")
    Call<JSONObject> fastCreateMaintenance(@Body JSONObject params);

    @POST("maintenanceApprove/approve")
    Call<JSONObject> approveMaintenance(@Body JSONObject params);

    @POST("repairApprove/approve")
    Call<JSONObject> approveRepair(@Body JSONObject params);

    /**
     * Takes a JSONObject body rather than multipart parts, so any file content has to be carried
     * inside that JSON object.
     */
    @POST("maintenance/uploadFile")
    Call<JSONObject> uploadFile(@Body JSONObject params);

    @POST("maintenanceApprove/refuse")
    Call<JSONObject> refuseMaintenance(@Body JSONObject params);

    @POST("repairApprove/refuse")
    Call<JSONObject> refuseApprove(@Body JSONObject params);

    /**
     * repairUpdate and saveRepair post to different repair/ paths with the same untyped JSONObject
     * body, so the compiler does not check field names.
     */
    @POST("repair/update")
    Call<JSONObject> repairUpdate(@Body JSONObject params);

    @POST("repair/save")
    Call<JSONObject> saveRepair(@Body JSONObject params);

    @POST("maintenance/saveMaintenanceInfo")
    Call<JSONObject> saveMaintenance(@Body JSONObject params);

    /**
     * Typed beans replace JSONObject from here; the converter turns their fields into the JSON
     * body.
     */
    @POST("device/list")
    Call<JSONObject> getDeviceList(@Body DeviceListRequestBean bean);

    @POST("maintenance/getMaintenanceList")
    Call<JSONObject> getMaintenanceListHttp(@Body MaintenanceRecordRequestBean bean);

    @POST("repair/list")
    Call<JSONObject> listRepair(@Body RepairRecordRequestBean bean);

    @PUT("userSetting/updateAndroidNotice")
    Call<JSONObject> updateAndroidNotice(@Body UpdateNoticeRequestBean bean);

    @POST("userSetting/getAndroidNotice")
    Call<JSONObject> getAndroidNotice(@Body UpdateNoticeRequestBean bean);

    /**
     * allApproveRepair and allApproveMaintenance take the same ApproveAllRequestBean and differ
     * only in the path prefix.
     */
    @POST("repairApprove/allApprove")
    Call<JSONObject> allApproveRepair(@Body ApproveAllRequestBean bean);

    @POST("maintenanceApprove/allApprove")
    Call<JSONObject> allApproveMaintenance(@Body ApproveAllRequestBean bean);

    /**
     * ApproveListRequestBean is shared by the pending and processed lists here and by
     * getParentApproveList and getParentChildApproveList, which use the maintenanceApprove/ paths.
     */
    @POST("repairApprove/pending/list")
    Call<JSONObject> listRepairApprovePending(@Body ApproveListRequestBean bean);

    @POST("repairApprove/processed/list")
    Call<JSONObject> listRepairApproveProcessed(@Body ApproveListRequestBean bean);

    @POST("inspect/cancel")
    Call<JSONObject> inspectCancel(@Body CancelInspectRequest bean);

    /**
     * PUT with a SaveDndModeRequest body; checkDndTimes posts a separate CheckDndTimesRequest.
     */
    @PUT("userSetting/updateUserForMobile")
    Call<JSONObject> updateUserForMobile(@Body SaveDndModeRequest bean);

    @POST("userSetting/check/notdisturbTimes")
    Call<JSONObject> checkDndTimes(@Body CheckDndTimesRequest bean);

    @POST("confirm/list")
    Call<JSONObject> listConfirmData(@Body ConfirmRequestBean bean);

    @POST("device/resume/inout")
    Call<JSONObject> deviceResumeInout(@Body DeviceInoutResumeRequest bean);

    @POST("device/resume/repair")
    Call<JSONObject> deviceResumeRepair(@Body DeviceMaintenanceResumeRequest bean);

    /**
     * Bean-based counterpart of performDispatchAction under dispatch/.
     */
    @POST("dispatch/batchAction")
    Call<JSONObject> batchDispatchAction(@Body DispatchAllRequestBean bean);

    /**
     * One InspectionProjectListRequest type serves both inspectionProject/list and
     * inspect/getDeviceList.
     */
    @POST("inspectionProject/list")
    Call<JSONObject> getInspectionProject(@Body InspectionProjectListRequest bean);

    @POST("inspect/getDeviceList")
    Call<JSONObject> getInspectDeviceList(@Body InspectionProjectListRequest bean);

    @POST("maintenanceApprove/pending/list")
    Call<JSONObject> getParentApproveList(@Body ApproveListRequestBean bean);

    @POST("maintenanceApprove/processed/list")
    Call<JSONObject> getParentChildApproveList(@Body ApproveListRequestBean bean);

    /**
     * InspectListRequest is reused by five endpoints: selectInspect, selectApproveInspect,
     * detailList, inspectTabCount and findInoutTypeCount, the last of them under stockInOutList/.
     */
    @POST("inspect/list")
    Call<JSONObject> selectInspect(@Body InspectListRequest bean);

    @POST("inspectApprove/list")
    Call<JSONObject> selectApproveInspect(@Body InspectListRequest bean);

    /**
     * SparePartInoutManageRequest posts to stockInOutManagement/ here and to stockInOutList/
     * through addStockData and deleteStockData, four endpoints in all.
     */
    @POST("stockInOutManagement/inOfStock")
    Call<JSONObject> inOfSparePartStock(@Body SparePartInoutManageRequest bean);

    @POST("stockInOutManagement/outOfStock")
    Call<JSONObject> outOfSparePartStock(@Body SparePartInoutManageRequest bean);

    @POST("inspect/startInspect")
    Call<JSONObject> startInspect(@Body StartInspectRequestBean bean);

    @POST("inspect/updateInspectPlan")
    Call<JSONObject> updateInspectPlan(@Body UpdateInspectPlanRequest bean);

    @POST("inspect/saveDeviceCard")
    Call<JSONObject> inspectSaveDeviceCard(@Body InspectSaveDeviceCardRequest bean);

    @POST("inspectionPlan/switch")
    Call<JSONObject> inspectSwitch(@Body InspectListSwitchRequest bean);

    /**
     * Same path as inspectGetDeviceCardListV2, which sends an InspectGetDeviceCardListRequest2
     * instead; the chosen method decides which bean shape reaches the server.
     */
    @POST("inspect/getDeviceCardList")
    Call<JSONObject> inspectGetDeviceCardList(@Body InspectGetDeviceCardListRequest bean);

    @POST("inspectionPlan/list")
    Call<JSONObject> detailList(@Body InspectListRequest bean);

    @POST("inspect/typeCount")
    Call<JSONObject> inspectTabCount(@Body InspectListRequest bean);

    @POST("stockInOutHistory/list")
    Call<JSONObject> queryHistoryData(@Body StockInOutHistoryRequest bean);

    @POST("stockInOutList/inOfStock")
    Call<JSONObject> addStockData(@Body SparePartInoutManageRequest bean);

    @POST("stockInOutList/outOfStock")
    Call<JSONObject> deleteStockData(@Body SparePartInoutManageRequest bean);

    @POST("stockInOutList/typeCount")
    Call<JSONObject> findInoutTypeCount(@Body InspectListRequest bean);

    @POST("inspect/save")
    Call<JSONObject> runProjectSubmit(@Body InspectSaveRequest bean);

    @POST("inspect/abnormal/list")
    Call<JSONObject> findInspectException(@Body InspectGetBadDeviceRequest bean);

    /**
     * Posts to repair/bulkDraft, not to an inspect/ path, with an InspectSaveBadDeviceRequest
     * body.
     */
    @POST("repair/bulkDraft")
    Call<JSONObject> saveInspectException(@Body InspectSaveBadDeviceRequest bean);

    @POST("inspect/saveNext")
    Call<JSONObject> saveInspectDeviceCard(@Body InspectSaveNextRequest bean);

    @POST("inspect/getDeviceCardList")
    Call<JSONObject> inspectGetDeviceCardListV2(@Body InspectGetDeviceCardListRequest2 bean);

    /**
     * braleVel and braleVelHistory post to maintenance/getBraleVel and maintenance/getHistory with
     * different bean types.
     */
    @POST("maintenance/getBraleVel")
    Call<JSONObject> braleVel(@Body BraleVelRequestBean bean);

    @POST("maintenance/getHistory")
    Call<JSONObject> braleVelHistory(@Body ExperienceRequestBean bean);

    @POST("sparePartWarning/list")
    Call<JSONObject> sparePartWarning(@Body SparePartWarningListRequest bean);

    @POST("sparePartAccount/list")
    Call<JSONObject> sparePartAccountList(@Body SparePartLedgerListRequest bean);

    @POST("sparePartAccount/inoutDetail")
    Call<JSONObject> sparePartAccountInoutDetail(@Body SparePartDetailInoutRequest bean);

    /**
     * A no-argument GET returning String, unlike sparePartWarning, which posts a bean to
     * sparePartWarning/list and returns JSONObject.
     */
    @GET("sparePartWarning/detail")
    Call<String> sparePartWarningDetail();

    /**
     * StockInOutHistoryRequest is shared with queryHistoryData, which posts to
     * stockInOutHistory/list.
     */
    @POST("maintenanceSparts/inoutlist")
    Call<JSONObject> maintenanceSparePartsInOutList(@Body StockInOutHistoryRequest bean);

    @POST("maintenanceSparts/list")
    Call<JSONObject> maintenanceSparePartsList(@Body GetMaintenanceInoutListRequest bean);

    @POST("stockInOutList/getReferenceNumber")
    Call<JSONObject> stockInOutListGetReferenceNumber(@Body GetReferenceNumberRequest bean);

    /**
     * Posts an ErrorListRequest to log/setErrLog; like any other, its Call is consumed by one
     * execute or enqueue.
     */
    @POST("log/setErrLog")
    Call<JSONObject> errorLog(@Body ErrorListRequest bean);

    @POST("dispatch/user/status")
    Call<JSONObject> getMaintenancePerson(@Body GetMaintenancePersonRequestBean bean);

    @POST("device/isInspect")
    Call<JSONObject> isInspect(@Body IsInspectRequestBean bean);

    /**
     * Typed-bean endpoint under customConfig/, next to the form-based getCustomConfig.
     */
    @POST("customConfig/getRepairMaintenanceConfig")
    Call<JSONObject> getRepairMaintenanceCustomize(@Body GetRepairMaintenanceCustomizeRequestBean bean);

    @POST("maintenance/getSparePartsList")
    Call<JSONObject> getMaintenanceSpareParts(@Body MaintenanceSparePartListRequest bean);

    @POST("device/quickSearch")
    Call<JSONObject> deviceQuickSearch(@Body QuickSearchRequestBean bean);

    /**
     * UnorderedRequestBean is shared by receive/list and dispatch/list; receiveDataMessage and
     * dispatchDataMessage differ only in path.
     */
    @POST("receive/list")
    Call<JSONObject> receiveDataMessage(@Body UnorderedRequestBean bean);

    @POST("dispatch/list")
    Call<JSONObject> dispatchDataMessage(@Body UnorderedRequestBean bean);
}
