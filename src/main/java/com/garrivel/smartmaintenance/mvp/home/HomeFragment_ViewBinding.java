/*
 * Wires eight views of the home screen into fields of a HomeFragment and later clears them. The
 * constructor looks up each view by id under the given root and casts it to the field's type.
 * unbind drops the target and nulls every field, and it can succeed only once per binding.
 */
package com.garrivel.smartmaintenance.mvp.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the id is absent
        // under source or the view has another type, so the layout must hold all eight ids.
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_quick_operation, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecentUse = Utils.findRequiredViewAsType(source, R.id.rv_recent_use, "field 'mRecentUse'", RecyclerView.class);
        target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message_1, "field 'tvMessage1'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tvMessage2 = Utils.findRequiredViewAsType(source, R.id.tv_message_2, "field 'tvMessage2'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerView = null;
        target.mRecyclerView = null;
        target.mRecentUse = null;
        target.tvMessage1 = null;
        target.tv1 = null;
        target.tvMessage2 = null;
        target.tv2 = null;
        target.ivNoMessage = null;
    }
}
