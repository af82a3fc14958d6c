/*
 * Declares the two approval requests and the generic callback whose onSuccess and onFail receive
 * their outcome.
 */
package app.zenmelix;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.RepairRecordRequestBean;
import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;

public interface ApprovalService {
    void fetchRepairRecords(Context context, RepairRecordRequestBean bean, ApprovalCallback cb);

    void fetchApproveList(Context context, ApproveListRequestBean bean, ApprovalCallback cb);

    /**
     * Both methods are generic, so any object can arrive as a result or an error.
     */
    interface ApprovalCallback {
        <T> void onSuccess(T t);

        <T> void onFail(T t);
    }
}
