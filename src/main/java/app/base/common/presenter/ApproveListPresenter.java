package app.base.common.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.ApproveListRequestBean;

import app.presenter.ApproveListLoader;

/**
 * Pending repair approvals, as the second repair approval screen names them: the same request as
 * ApproveListLoader.
 */
public class ApproveListPresenter extends ApproveListLoader {

    public void requestApproveList(Context context, ApproveListRequestBean request, final ApproveListView view) {
        load(context, request, view);
    }

    public interface ApproveListView extends ApproveListLoader.Callback {
    }
}
