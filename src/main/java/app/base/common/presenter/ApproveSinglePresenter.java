/*
 * Gives the single-order approval a name the screen calls, and passes everything unchanged to
 * JsonActionRequester.request.
 */
package app.base.common.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import app.presenter.JsonActionRequester;

/**
 * Approves one repair order: the same request as JsonActionRequester.
 */
public class ApproveSinglePresenter extends JsonActionRequester {

    public void requestApprove(Context context, JSONObject params, final ApproveSingleView view) {
        request(context, params, view);
    }

    /**
     * Adds nothing; the view itself serves as the request's callback.
     */
    public interface ApproveSingleView extends JsonActionRequester.ApproveCallback {
    }
}
