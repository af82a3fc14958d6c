/*
 * Mediates between RepairUserView and RepairUserService. loadUser sends the map with the stored
 * context and this presenter as callback, and the result goes to showUser while the error goes to
 * onFail.
 */
package repairuser;

import android.content.Context;

import java.util.HashMap;

public class RepairUserPresenter implements RepairUserListener, RepairUserService.RepairUserCallback {
    public RepairUserView view;
    public Context context;
    public RepairUserService service;

    public RepairUserPresenter(Context ctx, RepairUserView v, RepairUserService s) {
        context = ctx;
        view = v;
        service = s;
    }

    @Override
    public void loadUser(HashMap<String, String> jMap) {
        service.fetchRepairUser(context, jMap, this);
    }

    @Override
    public <T> void onSuccess(T t) {
        view.showUser(t);
    }

    @Override
    public <T> void onFail(T t) {
        view.onFail(t);
    }
}
