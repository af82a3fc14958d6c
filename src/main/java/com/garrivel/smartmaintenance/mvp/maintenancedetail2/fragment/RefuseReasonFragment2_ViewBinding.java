/*
 * Binds the tv_refuse_reason TextView into RefuseReasonFragment2 and clears it again. The
 * constructor throws if the id is missing or the view is not a TextView. unbind nulls the field
 * and throws if it is called twice.
 */
package com.garrivel.smartmaintenance.mvp.maintenancedetail2.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class RefuseReasonFragment2_ViewBinding implements Unbinder
{
    public RefuseReasonFragment2 target;

    @UiThread
    public RefuseReasonFragment2_ViewBinding(RefuseReasonFragment2 target, View source)
    {
        this.target = target;
        target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // target doubles as the bound flag: null means unbind has already run.
        RefuseReasonFragment2 target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the binding stops holding the fragment, and so any later call reaches
        // the exception above.
        this.target = null;

        target.tvRefuseReason = null;
    }
}
