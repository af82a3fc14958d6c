/*
 * Mediates between RepairRecordView and RepairRecordService. loadRecords sends the map with the
 * stored context and this presenter as callback, and results go to showRecords while errors go to
 * onFail.
 */
package repairrecord;

import android.content.Context;

import java.util.HashMap;

public class RepairRecordPresenter implements RepairRecordListener, RepairRecordService.RepairRecordCallback {
    public RepairRecordView view;
    public Context context;
    public RepairRecordService service;

    public RepairRecordPresenter(Context ctx, RepairRecordView v, RepairRecordService s) {
        context = ctx;
        view = v;
        service = s;
    }

    @Override
    public <T> void onSuccess(T t) {
        view.showRecords(t);
    }

    @Override
    public void loadRecords(HashMap<String, String> jMap) {
        service.fetchRepairRecords(context, jMap, this);
    }

    @Override
    public <T> void onFail(T t) {
        view.onFail(t);
    }

}
