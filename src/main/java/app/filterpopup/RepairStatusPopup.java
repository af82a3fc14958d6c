/*
 * Shows a two-column grid of CodeMasterDetailBean options beside a view, dims the activity window
 * while it is open, and reports one chosen option. RepairStatusBuilder gathers the activity,
 * items, keyword, callback and outside-touch flag, and build() creates the popup from them
 * straight away. A selection clears every other flag and records the bean when its flag is set. It
 * then notifies the callback and always dismisses, and the dismiss listener brings the window
 * alpha back to 1.
 */
package app.filterpopup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.view.popsearchmore.SearchMoreCodeMasterAdapter_s;

import java.util.ArrayList;

public class RepairStatusPopup {
    public RecyclerView recyclerView;
    public SearchMoreCodeMasterAdapter_s adapter;
    public PopupWindow popupWindow;

    public CodeMasterDetailBean selected;
    public RepairStatusBuilder builder;
    public RepairStatusCallback callback;

    public RepairStatusPopup(RepairStatusBuilder builder) {
        this.builder = builder;

        View view = View.inflate(this.builder.activity, R.layout.pop_choose_repair_status, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so this measures the content at its natural
        // size.
        view.measure(0, 0);

        // initListeners fills callback after the grid is wired, and taps only arrive once
        // construction is done.
        initRecyclerView(popupWindow.getContentView());
        initListeners();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
    /**
     * Dims or restores the activity window. Any exception is printed and the call carries on.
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
        recyclerView.setLayoutManager(new GridLayoutManager(builder.activity.getApplication(), 2));
        // keyword is handed to the adapter as given and is null if setKeyword was never called.
        adapter = new SearchMoreCodeMasterAdapter_s(builder.items, builder.keyword);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SearchMoreCodeMasterAdapter_s.SimpleCodeMasterSelectListener() {
            @Override
            public void onItemSelected(Boolean[] selected_arr, int position, CodeMasterDetailBean bean) {

                // Keeps a single choice by clearing every flag but the tapped one. Example: [true,
                // false, true] with position 2 becomes [false, false, true], and selected becomes
                // bean. If the tapped flag is false, all flags end up false and selected keeps its
                // earlier value, null before any choice, which is what the callback then receives.
                for (int i=0;i<selected_arr.length;i++){
                    if (i!=position){
                        selected_arr[i]=false;
                    }
                }
                if (selected_arr[position]){
                    selected=bean;
                }
                adapter.setSelected(selected_arr);
                adapter.notifyDataSetChanged();
                if (builder.callback != null) {
                    callback.onSelected(selected);
                }
                // The popup closes after every selection, with or without a callback.
                RepairStatusPopup.this.dismiss();
            }

        });
    }

    public final void initListeners() {
        callback = builder.callback;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    public void showBeside(View parent) {
        if (popupWindow != null) {
            // The window is dimmed to 0.8 before the popup opens, with its top aligned to the
            // parent's top on screen. The dismiss listener restores 1.
            setWindowAlpha(0.8f);
            int parentWidth = parent.getMeasuredWidth();
            int parentHeight = parent.getMeasuredHeight();
            int [] location = new int[2];
            parent.getLocationOnScreen(location);
            popupWindow.showAtLocation(parent,Gravity.NO_GRAVITY,location[0] - popupWindow.getWidth(), location[1]);
        }
    }

    public interface RepairStatusCallback {
        public void onSelected(CodeMasterDetailBean data);
    }

    /**
     * Each setter returns the builder for chaining. items defaults to an empty ArrayList and
     * outsideTouchable to false, and the popup's constructor reads all values once.
     */
    public static class RepairStatusBuilder {
        public Activity activity;
        public String keyword;
        public boolean outsideTouchable;
        public ArrayList<CodeMasterDetailBean> items = new ArrayList<CodeMasterDetailBean>();
        public RepairStatusCallback callback;

        public RepairStatusBuilder(Activity activity) {
            this.activity = activity;
        }

        public RepairStatusBuilder setCallback(RepairStatusCallback callback) {
            this.callback = callback;
            return this;
        }

        public RepairStatusBuilder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public RepairStatusBuilder setItems(ArrayList<CodeMasterDetailBean> items) {
            this.items = items;
            return this;
        }

        public RepairStatusBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public RepairStatusPopup build() {
            return new RepairStatusPopup(this);
        }
    }
}
