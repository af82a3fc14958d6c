/*
 * Mediates a login between a view and a requester: it shows progress, runs the request with itself
 * as the callback, and hides progress again before reporting either outcome to the view.
 */
package app.login;

import android.content.Context;

import java.util.HashMap;

public class LoginPresenter implements LoginStarter, LoginRequester.LoginCallback {

    public Context context;

    public LoginView view;

    public LoginRequester requester;

    public LoginPresenter(Context context, LoginView view, LoginRequester requester) {
        this.context = context;
        this.view = view;
        this.requester = requester;
    }

    @Override
    public void start(HashMap<String, String> params) {
        // Shown before the request starts; both onSuccess and onError hide it again.
        view.showLoading();
        requester.login(context, params, this);
    }

    @Override
    public <T> void onSuccess(T data) {
        view.hideLoading();
        view.onLoginSuccess();
    }

    @Override
    public <T> void onError(T data) {
        view.hideLoading();
        view.onFail(data);
    }
}
