/*
 * Ends a login session by resetting the stored login preferences and sending the user to a fresh
 * login screen.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.mvp.login.LoginActivity;

public class SessionHelper {
    public static void logout() {
        Context context = LocalApplication.getInstance();
        clearLoginState(context);
        LocalApplication.clearSession();
        openLoginScreen(context);
    }

    public static void clearLoginState(Context context) {
        SpHelper.putPreference(context, "PREF_IS_LOGIN", false);
        SpHelper.putPreference(context, SpHelper.authorizationKey, "");
    }

    public static void clearSavedPassword(boolean isLoginFailed) {
        // isLoginFailed is not read, so the saved password is blanked in every case.
        SpHelper.putPreference(LocalApplication.getInstance(), "PREF_PASSWORD", "");
    }

    public static void openLoginScreen(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The intent is started from the application instance, which requires
        // FLAG_ACTIVITY_NEW_TASK. FLAG_ACTIVITY_CLEAR_TASK removes the existing task's activities,
        // so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LocalApplication.getInstance().startActivity(intent);
    }
}
