/*
 * Starts a version check with the given parameters, using itself as the requester's callback. It
 * then passes the result to view.showResult or the error to view.onFail; no loading indicator is
 * shown.
 */
package app.update;

import android.content.Context;

import java.util.HashMap;

public class UpdatePresenter implements UpdateStarter, UpdateRequester.UpdateCallback {

    public Context context;

    public UpdateView view;

    public UpdateRequester requester;

    public UpdatePresenter(Context context, UpdateView view, UpdateRequester requester) {
        this.context = context;
        this.view = view;
        this.requester = requester;
    }

    @Override
    public void start(HashMap<String, String> params) {
        requester.checkUpdate(context, params, this);
    }

    @Override
    public <T> void onSuccess(T data) {
        view.showResult(data);
    }

    @Override
    public <T> void onError(T data) {
        view.onFail(data);
    }
}
