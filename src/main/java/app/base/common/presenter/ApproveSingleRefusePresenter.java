/*
 * Gives the single-order refusal a name the screen calls, and passes everything unchanged to
 * JsonSubmitRequester.request.
 */
package app.base.common.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import app.presenter.JsonSubmitRequester;

/**
 * Refuses one repair order: the same request as JsonSubmitRequester.
 */
public class ApproveSingleRefusePresenter extends JsonSubmitRequester {

    public void requestRefuse(Context context, JSONObject params, final ApproveSingleRefuseView view) {
        request(context, params, view);
    }

    /**
     * Adds nothing to RefuseCallback; the view itself serves as the request's callback.
     */
    public interface ApproveSingleRefuseView extends JsonSubmitRequester.RefuseCallback {
    }
}
