/*
 * Connects a member list screen to MemberListModel. requestMembers passes the params, with the
 * activity as context, to the model, and its callback forwards success to onLoadSuccess and
 * failure to onLoadError. Nothing is cached, so each call starts a new load.
 */
package app.shared.core.mvp.selectmember;

import android.app.Activity;

import java.util.HashMap;

import app.network.client.ResultCallback;

public class MemberListPresenterImpl implements MemberListPresenter {

    public Activity activity;
    public MemberListView view;
    public MemberListModel model;

    public MemberListPresenterImpl(Activity activity, MemberListView view, MemberListModel model) {
        this.activity = activity;
        this.view = view;
        this.model = model;
    }

    @Override
    public void requestMembers(HashMap<String, String> params) {
        model.load(activity, params, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The result reaches the view as the plain Object the callback receives.
                view.onLoadSuccess(result);
            }

            @Override
            public void onError(Object error) {
                view.onLoadError(error);
            }
        });
    }
}
