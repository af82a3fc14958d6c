/*
 * Connects an ApprovalView to an ApprovalService. Each load method starts a request with the
 * stored context and passes the presenter itself as the callback, and the callback methods forward
 * the result or error to the view.
 */
package app.zenmelix;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.RepairRecordRequestBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;

public class ApprovalPresenter implements ApprovalService.ApprovalCallback {
    public ApprovalView view;
    public Context context;
    public ApprovalService service;

    public ApprovalPresenter(Context ctx, ApprovalView v, ApprovalService s) {
        context = ctx;
        view = v;
        service = s;
    }

    public void loadRepairRecords(RepairRecordRequestBean bean) {
        service.fetchRepairRecords(context, bean, this);
    }

    public void loadApproveList(ApproveListRequestBean bean) {
        service.fetchApproveList(context, bean, this);
    }

    /**
     * Both loadRepairRecords and loadApproveList end here, so the view gets either result through
     * showApproveList and must tell them apart itself.
     */
    @Override
    public <T> void onSuccess(T t) {
        view.showApproveList(t);
    }

    @Override
    public <T> void onFail(T t) {
        view.onFail(t);
    }
}
