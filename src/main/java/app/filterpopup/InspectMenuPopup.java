/*
 * Shows a dropdown list of CodeMasterDetailBean items under a view and reports the item the user
 * taps. InspectMenuBuilder collects the activity, items, callback and outside-touch flag, and
 * build() creates the popup from them at once, so setter calls made after build() do not reach it.
 * A tap with a callback set dismisses the popup, whose dismiss listener resets the window alpha to
 * 1, and then hands the item to the callback.
 */
package app.filterpopup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectMenuAdapter;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class InspectMenuPopup {
    public RecyclerView recyclerView;
    public InspectMenuAdapter adapter;
    public PopupWindow popupWindow;

    /**
     * Holds the last tapped item and stays null until a tap.
     */
    public CodeMasterDetailBean selected;
    public InspectMenuBuilder builder;
    public InspectMenuCallback callback;

    public InspectMenuPopup(InspectMenuBuilder builder) {
        this.builder = builder;

        View view = View.inflate(this.builder.activity, R.layout.pop_choose_inspect_menu, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so this measures the content at its natural
        // size.
        view.measure(0, 0);

        // initRecyclerView runs before initListeners fills callback. The click listener reads that
        // field only when a tap arrives after construction, so it is set by then.
        initRecyclerView(popupWindow.getContentView());
        initListeners();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
    /**
     * Changes the whole activity window's alpha. Any exception is printed and the call carries on.
     */
    public void setWindowAlpha(float alphaValue) {
        try {
            WindowManager.LayoutParams lp = builder.activity.getWindow().getAttributes();
            lp.alpha = alphaValue;
            builder.activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(builder.activity.getApplication()));
        adapter = new InspectMenuAdapter(builder.activity.getApplication(), builder.items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The item comes from the adapter's data at the clicked index. With no callback
                // set, the tap is only stored and the popup stays open.
                selected = (CodeMasterDetailBean) baseQuickAdapter.getData().get(i);
                if (builder.callback != null) {
                    dismiss();
                    callback.onSelected(selected);

                }
            }
        });
    }

    public final void initListeners() {
        callback = builder.callback;
        // Every dismissal, however it happens, puts the window back to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public void showBelow(View parent) {
        if (popupWindow != null) {
            int parentWidth = parent.getMeasuredWidth();
            int parentHeight = parent.getMeasuredHeight();
            // Opens below parent, aligned with its left edge, with no extra offset.
            popupWindow.showAsDropDown(parent, 0, 0);
        }
    }

    public interface InspectMenuCallback {
        public void onSelected(CodeMasterDetailBean data);
    }

    /**
     * Each setter returns the builder for chaining. items defaults to an empty list and
     * outsideTouchable to false.
     */
    public static class InspectMenuBuilder {
        public Activity activity;
        public boolean outsideTouchable;
        public List<CodeMasterDetailBean> items = new ArrayList<CodeMasterDetailBean>();
        public InspectMenuCallback callback;

        public InspectMenuBuilder(Activity activity) {
            this.activity = activity;
        }

        public InspectMenuBuilder setCallback(InspectMenuCallback callback) {
            this.callback = callback;
            return this;
        }



        public InspectMenuBuilder setItems(List<CodeMasterDetailBean> items) {
            this.items = items;
            return this;
        }

        public InspectMenuBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public InspectMenuPopup build() {
            return new InspectMenuPopup(this);
        }
    }
}
