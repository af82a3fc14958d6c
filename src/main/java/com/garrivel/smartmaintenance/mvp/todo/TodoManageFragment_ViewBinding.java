package com.garrivel.smartmaintenance.mvp.todo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrivel.smartmaintenance.R;

public class TodoManageFragment_ViewBinding implements Unbinder {
    public TodoManageFragment target;

    @UiThread
    public TodoManageFragment_ViewBinding(TodoManageFragment target, View source) {
        this.target = target;

        target.rvTodoMenu = Utils.findRequiredViewAsType(source, R.id.rv_todo, "field 'rvTodoMenu'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodoManageFragment target = this.target;
        // A second unbind throws instead of passing silently, because the first one cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTodoMenu = null;
    }
}
