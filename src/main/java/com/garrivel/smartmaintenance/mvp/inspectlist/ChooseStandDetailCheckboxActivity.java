/*
 * A multi-select list screen. The caller passes in candidate items and the labels already chosen
 * through start, which joins the labels into one semicolon-separated string. initData splits that
 * string back into selectedLabels and puts a blank item at index 0 that acts as "select all". Row
 * taps flip each item's select flag and keep selectedLabels in step; the adapter reads
 * selectedLabels and so does the confirm-button count. On submit, the labels are matched against
 * the items to build selectedItems, which goes to the static callback and into the activity
 * result. Reset returns an empty list instead.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectCheckBoxAdapter;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.view.recyclerview.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util2.ClickFilter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseStandDetailCheckboxActivity extends BaseActivity {
    public interface SelectCallback {
        void onSelected(List<CodeMasterDetailBean> selectedItems);
    }

    /**
     * Static so that start can hand the callback over without putting it in the Intent. It keeps
     * the last caller's callback until start is called again.
     */
    public static SelectCallback selectCallback;

    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.sv_maintenance_person)
    public SearchView mSearchView;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.srl_inspect_project)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_inspect_project)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_empty_view)
    public ConstraintLayout layoutEmptyView;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.ib_title_right)
    public ImageButton mIibTitleRight;
    @BindView(R.id.btn_reset)
    public Button btnReset;

    /**
     * Created in onCreate after initActivity, and given codeMasterList and selectedLabels, so the
     * rows reflect the same tick state this activity edits.
     */
    public InspectCheckBoxAdapter adapter;

    /**
     * Replaced in initData by the list from the Intent. Index 0 then holds a freshly constructed
     * placeholder, so real items start at index 1.
     */
    public List<CodeMasterDetailBean> codeMasterList = new ArrayList<>();

    /**
     * Cleared and rebuilt on every submit or reset. This list is what the callback and the result
     * Intent receive.
     */
    public List<CodeMasterDetailBean> selectedItems = new ArrayList<>();

    /**
     * Holds the labels currently ticked. Submit matching and the confirm-button count are both
     * derived from it.
     */
    public List<String> selectedLabels = new ArrayList<>();

    /**
     * 打开多选页面，已选项以分号拼接后传入
     */
    public static void start(Context context, ArrayList<CodeMasterDetailBean> items, ArrayList<String> selectItems, SelectCallback callback) {
        // Stored before the activity starts so the new instance can call it on submit.
        selectCallback = callback;
        Intent starter = new Intent(context, ChooseStandDetailCheckboxActivity.class);
        starter.putExtra("CodeMaster", items);
        // Joins the chosen labels, for example ["A","B","C"] becomes "A;B;C". A null or empty list
        // gives "", which initData treats as nothing preselected.
        String select = "";
        if (null != selectItems && selectItems.size() > 0) {
            for (int i = 0; i < selectItems.size(); i++) {
                if (i == selectItems.size() - 1) {
                    select = select + selectItems.get(i);
                } else {
                    select = select + selectItems.get(i) + ";";
                }
            }
        }
        starter.putExtra("SELECT", select);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_inspect_project;
    }

    @Override
    public void initData() {
        String select = getIntent().getStringExtra("SELECT");
        // "A;B" splits into ["A","B"]. A single label with no semicolon takes the else branch and
        // becomes a one-element list.
        if (!TextUtils.isEmpty(select)) {
            if (select.contains(";")) {
                selectedLabels.addAll(Arrays.asList(select.split(";")));
            } else {
                selectedLabels = new ArrayList<>();
                selectedLabels.add(select);
            }
        }
        codeMasterList = (List<CodeMasterDetailBean>) getIntent().getSerializableExtra("CodeMaster");
        // 首项作为“全选”项
        CodeMasterDetailBean item = new CodeMasterDetailBean();
        // Prepending the placeholder shifts every item by one, which is why onItemClick treats
        // position 0 as select-all.
        codeMasterList.add(0,item);
        // Shows the count of preselected labels before any tap.
        updateSubmitText();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        initAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.ib_title_left, R.id.btn_submit, R.id.ib_title_right, R.id.btn_reset})
    public void onViewClicked(View view) {
        // A tap that follows the previous one too closely is ignored entirely.
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_reset:
                // Reset returns an empty list as the result and finishes without calling
                // selectCallback.
                selectedItems.clear();
                Intent resetIntent = new Intent();
                resetIntent.putExtra("INSPECT_CHECKBOX", (Serializable) selectedItems);
                setResult(RESULT_OK, resetIntent);
                break;
            case R.id.btn_submit:
                selectedItems.clear();
                // For each label in turn, every item whose label is equal gets added. The result
                // follows the order of selectedLabels, and a label shared by two items adds both.
                if (null != selectedLabels && selectedLabels.size() > 0) {
                    for (int i = 0; i < selectedLabels.size(); i++) {
                        for (int j = 0; j < codeMasterList.size(); j++) {
                            if (selectedLabels.get(i).equals(codeMasterList.get(j).getLabel())) {
                                selectedItems.add(codeMasterList.get(j));
                            }
                        }
                    }
                }
                if (selectCallback != null) {
                    selectCallback.onSelected(selectedItems);
                }
                Intent intent = new Intent();
                intent.putExtra("INSPECT_CHECKBOX", (Serializable) selectedItems);
                setResult(RESULT_OK, intent);
                break;
            // Back finishes without setting a result. The right title button has no case here, so
            // it reaches default and returns without finishing.
            case R.id.ib_title_left:
                break;
            default:
                return;
        }
        finish();
    }

    @Override
    public void initTitle() {
        mTvTitle.setText("请选择");
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
    }

    public final void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new InspectCheckBoxAdapter(this, codeMasterList, selectedLabels);
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, 1);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the row at the tapped position is changed; the loop just locates it.
                for (int i = 0; i < ChooseStandDetailCheckboxActivity.this.adapter.getData().size(); i++) {
                    if (i == position) {
                        // Unticking a row also unticks the select-all row at 0. p ends at the last
                        // index in selectedLabels whose text equals the row's label, and that
                        // entry is removed.
                        if (ChooseStandDetailCheckboxActivity.this.adapter.getData().get(i).isSelect()) {
                            ChooseStandDetailCheckboxActivity.this.adapter.getData().get(i).setSelect(false);
                            ChooseStandDetailCheckboxActivity.this.adapter.getData().get(0).setSelect(false);
                            int p = 0;
                            for (int j = 0; j < selectedLabels.size(); j++) {
                                if (selectedLabels.get(j)
                                        .equals(ChooseStandDetailCheckboxActivity.this.adapter.getData().get(position).getLabel())) {
                                    p = j;
                                }
                            }
                            selectedLabels.remove(p);
                        } else {
                            // Ticking row 0 replaces selectedLabels with adapter.getAllLabels().
                            // Ticking any other row appends that row's label.
                            ChooseStandDetailCheckboxActivity.this.adapter.getData().get(i).setSelect(true);
                            // 第0项为全选
                            if (i == 0) {
                                selectedLabels.clear();
                                selectedLabels.addAll(ChooseStandDetailCheckboxActivity.this.adapter.getAllLabels());
                            } else {
                                selectedLabels.add(ChooseStandDetailCheckboxActivity.this.adapter.getData().get(position).getLabel());
                            }
                        }
                    }
                }
                // Redraws every row, since select-all can change row 0 as well as the tapped row,
                // then refreshes the count.
                ChooseStandDetailCheckboxActivity.this.adapter.notifyDataSetChanged();
                ChooseStandDetailCheckboxActivity.this.updateSubmitText();
            }
        });
    }

    /**
     * 更新确认按钮
     */
    public final void updateSubmitText() {
        // The label count is inserted as a string into confirm_choose_item; three ticked labels
        // put "3" into the button text.
        btnSubmit.setText(String.format(getString(R.string.confirm_choose_item), "" + selectedLabels.size()));
    }
}
