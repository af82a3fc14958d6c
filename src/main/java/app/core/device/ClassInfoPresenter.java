/*
 * Presenter between a class-info view and its query. trigger passes the context, the parameters
 * and this object to the query. The query's callbacks then reach the view.
 */
package app.core.device;

import android.content.Context;

import java.util.HashMap;

public class ClassInfoPresenter implements ClassInfoTrigger, ClassInfoQuery.ClassInfoCallback
{
    public ClassInfoQuery query; //请求类
    public ClassInfoView view;
    public Context context;

    public ClassInfoPresenter(Context mCtx, ClassInfoView infoView, ClassInfoQuery q)
    {
        context = mCtx;
        view = infoView;
        query = q;
    }

    @Override
    public <T> void onClassInfoResult(T result)
    {
        view.showClassInfo(result);
    }

    @Override
    public void trigger(HashMap<String, String> params)
    {
        // This object is passed as the callback, so the reply arrives at onClassInfoResult or
        // onClassInfoError.
        query.query(context, params, this);
    }

    @Override
    public <T> void onClassInfoError(T error)
    {
        view.onFail(error);
    }
}
