/*
 * Login screen hooks for progress and success; failures arrive through the inherited onFail.
 */
package app.login;

import app.callback.Callback2;

public interface LoginView extends Callback2 {

    void showLoading();

    void onLoginSuccess();

    void hideLoading();

}
