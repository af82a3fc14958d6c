/*
 * Presenter between a code master view and its query. trigger starts the request, results go to
 * showCodeMasterDetail and errors go to onFail.
 */
package app.core.device;

import android.content.Context;

import java.util.HashMap;

//发起请求   MVP
public class CodeMasterPresenter implements CodeMasterTrigger,CodeMasterQuery.CodeMasterCallback
{
    public CodeMasterQuery query;
    public CodeMasterView view;
    public Context context;


    public CodeMasterPresenter(Context mCtx, CodeMasterView v, CodeMasterQuery q)
    {
        context = mCtx;
        view = v;
        query = q;
    }

    @Override
    public <T> void onCodeMasterResult(T result)
    {
        view.showCodeMasterDetail(result);
    }

    @Override
    public void trigger(HashMap<String, String> params)
    {
        // This object is passed as the callback, so the query's reply comes back to the two
        // methods of this class.
        query.query(context, params, this);
    }

    @Override
    public <T> void onCodeMasterError(T error)
    {
        view.onFail(error);
    }
}
