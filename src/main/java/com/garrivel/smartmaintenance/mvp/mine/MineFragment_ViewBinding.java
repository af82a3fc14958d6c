/*
 * Connects MineFragment to its layout. The constructor resolves each required view by id into the
 * fragment's fields and gives six rows a debouncing click listener that forwards to onViewClicked.
 * unbind is reached through the Unbinder that ButterKnife.bind returns in onCreateView and the
 * fragment releases in onDestroy. It clears those fields, detaches every listener, and throws if
 * called a second time.
 */
package com.garrivel.smartmaintenance.mvp.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so null means unbinding has already happened.
     */
    public MineFragment target;

    /**
     * Six click targets are kept so unbind can remove their listeners. Four of them (members,
     * modify password, settings, about) have no field on the fragment, so only this class holds
     * them.
     */
    public View viewLogout;
    public View viewAbout;
    public View viewContact;
    public View viewMembers;
    public View viewModifyPwd;
    public View viewSettings;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        // The logout and contact rows are each found once as a View, cast for the fragment's
        // field, and reused as click targets.
        view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
        target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onViewClicked'");
        target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", RelativeLayout.class);
        viewContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The members row forwards to onViewClicked like the rest; what happens next depends only
        // on that method's switch.
        view = Utils.findRequiredView(source, R.id.rl_members, "method 'onViewClicked'");
        viewMembers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'onViewClicked'");
        viewModifyPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_settings, "method 'onViewClicked'");
        viewSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Guards against unbinding twice by throwing once target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvCompany = null;
        target.rlLogout = null;
        target.rlContact = null;

        // Detaching the listeners stops these views from calling into the fragment after it is
        // destroyed.
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewContact.setOnClickListener(null);
        viewContact = null;
        viewMembers.setOnClickListener(null);
        viewMembers = null;
        viewModifyPwd.setOnClickListener(null);
        viewModifyPwd = null;
        viewSettings.setOnClickListener(null);
        viewSettings = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
    }
}
