/*
 * Presenter between a department view and its query. trigger starts the request, results go to
 * showDept and errors go to onFail.
 */
package app.core.device;

import android.content.Context;

import java.util.HashMap;

public class DeptPresenter implements DeptTrigger, DeptQuery.DeptCallback
{
    public DeptQuery query; //请求类
    public DeptView view;
    public Context context;

    public DeptPresenter(Context mCtx, DeptView deptView, DeptQuery q)
    {
        context = mCtx;
        view = deptView;
        query = q;
    }

    @Override
    public <T> void onDeptResult(T result)
    {
        view.showDept(result);
    }

    @Override
    public void trigger(HashMap<String, String> params)
    {
        // This object is passed as the callback, so the reply returns to onDeptResult or
        // onDeptError.
        query.query(context,params,this);
    }

    @Override
    public <T> void onDeptError(T error)
    {
        view.onFail(error);
    }
}
