/*
 * Shows a bottom panel that lists the spare parts from its arguments above a list of pause
 * reasons. The user can pick at most one reason, and that reason goes to a listener on confirm.
 * onCreate reads both lists from the fragment arguments. onCreateView then builds two
 * RecyclerViews over them and handles taps from the reason adapter. The selection is kept both in
 * each bean's select flag and in selectedReason. onStart pins the window to the bottom at full
 * width. Cancel only dismisses the dialog. Confirm completes only when both a reason and a
 * listener are set.
 */
package com.garrivel.smartmaintenance.view.errorlist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.ErrorListAdapter;
import com.garrivel.smartmaintenance.adapter.MaintenancePauseReasonAdapter;
import com.garrivel.smartmaintenance.bean.MaintenanceHandleStatusBean;
import com.garrivel.smartmaintenance.bean.MaintenanceSparePartListResponse;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;

import app.util2.ToastHelper;

import java.util.List;
import java.util.Objects;

public class MaintenancePauseReasonDialog extends AppCompatDialogFragment {

    public List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo> errorList;
    public List<MaintenanceHandleStatusBean> pauseReasonList;
    /**
     * Holds the one bean whose select flag is true, or null when none is picked; confirm reads
     * only this field.
     */
    public MaintenanceHandleStatusBean selectedReason;


    /**
     * Set through setListener before the dialog is shown. If it is null, confirm never reports and
     * shows the reminder toast instead.
     */
    public PauseReasonSelectListener listener;

    public void setListener(PauseReasonSelectListener listener) {
        this.listener = listener;
    }

    public MaintenancePauseReasonDialog(){
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.dialog_unline);
        // The lists are read as Serializable values under the keys "ErrorList" and
        // "PauseReasonList", so the caller must store lists of these bean types there. Arguments
        // survive fragment recreation, so the lists come back from them. Without arguments both
        // lists stay null and the adapters receive null.
        Bundle args = getArguments();
        if (args != null){
            errorList = (List<MaintenanceSparePartListResponse.MaintenanceSparePartInfo>) args.getSerializable("ErrorList");
            pauseReasonList = (List<MaintenanceHandleStatusBean>) args.getSerializable("PauseReasonList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_maintenance_pause_reason, container, false);
        RecyclerView partRecyclerView = root.findViewById(R.id.recyclerView_part);
        RecyclerView pauseReasonRecyclerView = root.findViewById(R.id.recyclerView_pause);
        TextView tvCancel = root.findViewById(R.id.tv_cancel);
        Button btnConfirm = root.findViewById(R.id.btn_confim);

        partRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        partRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 30));
        ErrorListAdapter adapter = new ErrorListAdapter(getActivity() , errorList);
        partRecyclerView.setAdapter(adapter);
        ((DefaultItemAnimator) Objects.requireNonNull(partRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        pauseReasonRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MaintenancePauseReasonAdapter pauseReasonAdapter = new MaintenancePauseReasonAdapter(getActivity() , pauseReasonList);
        pauseReasonRecyclerView.setAdapter(pauseReasonAdapter);
        ((DefaultItemAnimator) Objects.requireNonNull(partRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        pauseReasonAdapter.setListener(new MaintenancePauseReasonAdapter.OnReasonSelectListener() {
            @Override
            public void onReasonSelected(MaintenanceHandleStatusBean info, int position) {

                // 单选逻辑：清空其他选中状态，只保留当前选中项
                for (int i = 0; i < pauseReasonList.size(); i++) {
                    MaintenanceHandleStatusBean item = pauseReasonList.get(i);
                    // Example: with reasons A, B, C and B selected, tapping C selects C and clears
                    // B. Tapping C again deselects it and sets selectedReason to null. The loop
                    // therefore leaves at most one bean selected, and notifyDataSetChanged redraws
                    // every row because up to two rows changed.
                    if (i == position) {
                        // 处理当前点击项
                        if (item.isSelect()) {
                            // 再次点击已选中项，则取消选中
                            pauseReasonList.get(i).setSelect(false);
                            selectedReason = null;
                        } else {
                            // 选中当前项
                            pauseReasonList.get(i).setSelect(true);
                            selectedReason = pauseReasonList.get(i);
                        }
                    } else {
                        // 清空其他项的选中状态
                        item.setSelect(false);
                    }
                }
                // 刷新界面
                pauseReasonAdapter.notifyDataSetChanged();
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // If either the listener or the picked reason is null, the dialog stays open and shows the
        // toast. Otherwise it dismisses only after the callback has returned.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && selectedReason != null) {
                    listener.onReasonSelected(selectedReason);
                    dismiss();
                }else {
                    ToastHelper.showTextToast(getActivity(), "请选择暂停原因");
                }
            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is set up here, once the dialog exists. Bottom gravity with MATCH_PARENT
        // width and WRAP_CONTENT height gives a full-width panel sized to its content, and the
        // transparent background lets the layout's own drawing show.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // 设置背景透明
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // 点击外部区域dismiss
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    /**
     * 暂停原因选择回调接口
     * 当用户选择暂停原因并确认时触发
     */
    public interface PauseReasonSelectListener {
        /**
         * 暂停原因选择回调
         * @param selectedReason 选中的暂停原因选项（MaintenanceHandleStatusBean类型）
         */
        void onReasonSelected(MaintenanceHandleStatusBean selectedReason);
    }
}
