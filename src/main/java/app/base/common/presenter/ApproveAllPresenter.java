package app.base.common.presenter;

import android.content.Context;

import com.garrivel.smartmaintenance.bean.request.ApproveAllRequestBean;

import app.presenter.ApproveAllRequester;

/**
 * Approves the selected repair orders in one batch: the same request as ApproveAllRequester.
 */
public class ApproveAllPresenter extends ApproveAllRequester {

    public void requestApproveAll(Context context, ApproveAllRequestBean requestBean, final ApproveAllView view) {
        request(context, requestBean, view);
    }

    public interface ApproveAllView extends ApproveAllRequester.Callback {
    }
}
