/*
 * Lets the user pick one or more users from a list loaded with role "2" and returns their ids and
 * names to the caller. onCreate sets up the search box and the adapter, then starts the load.
 * onOperatorSuccess puts a blank row at index 0 that works as select-all, and re-marks users whose
 * ids came in the "SELECTED_INSPECT_PLAN_USER" extra. Row taps, the search screen's result and
 * preselection all set isSelected on the shared OperatorBean rows and add those same objects to
 * selectedList, whose size the submit button shows. Typing filters the full list by name; submit,
 * reset and back all close the screen.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectPlanUserAdapter;
import com.garrivel.smartmaintenance.bean.OperatorBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.chooseUser.ChooseMoreSearchActivity;
import com.garrivel.smartmaintenance.view.recyclerview.DividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.presenter.OperatorLoader;
import app.util2.LoadingDialog;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as both the SearchView query listener and the OperatorLoader callback; each registration
 * passes this.
 */
public class ChooseInspectPlanUserActivity extends BaseActivity implements SearchView.OnQueryTextListener, OperatorLoader.OperatorCallback {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_action)
    public TextView mTvAction;
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.sv_maintenance_person)
    public SearchView mSearchView;
    @BindView(R.id.rv_inspect_plan_user)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.ib_title_right)
    public ImageButton mIibTitleRight;

    /**
     * The SearchView's inner text field, looked up in initSearchView; onPause uses it, so it must
     * be set before the first pause.
     */
    public EditText searchEditText;
    public OperatorLoader presenter;
    /**
     * The full loaded list with the placeholder row first. The load result replaces it rather than
     * being appended, and every filter starts from it, so a shorter query widens the results
     * again.
     */
    public List<OperatorBean> operatorList = new ArrayList<>();
    public InspectPlanUserAdapter adapter;
    /**
     * Holds the same bean objects as the rows, so each selection path keeps a row's isSelected
     * flag and its place in this list in step.
     */
    public List<OperatorBean> selectedList = new ArrayList<>();
    /**
     * Ids passed in by the caller, used after loading to pre-mark rows; submit overwrites them
     * with the chosen ids.
     */
    public String[] selectedUserIds;
    public String[] selectedUserNames;

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onOperatorSuccess(T data) {
        // The loading dialog is dismissed before any branch, so null data also ends it.
        LoadingDialog.dismissLoading();
        // Null data clears the rows and shows the empty layout; selectedList is left as it is.
        if (data == null) {
            adapter.setList((Collection) null);
            adapter.setEmptyView(R.layout.layout_empty_view);
            return;
        }
        // The result must be an ArrayList of OperatorBean, or this cast throws.
        operatorList = (ArrayList<OperatorBean>) data;
        // A blank OperatorBean goes in front only when users exist, so an empty result gets no
        // select-all row. For example, 3 users become 4 rows, with the users at positions 1 to 3.
        if (operatorList != null && operatorList.size() > 0) {
            operatorList.add(0, new OperatorBean());
        }
        adapter.setList(operatorList);
        // Each preselected id is compared with every row's user_id; a match sets the flag and adds
        // that bean, then the count on the button is refreshed.
        if (selectedUserIds != null && selectedUserIds.length > 0) {
            for (String selectedUserId : selectedUserIds) {
                for (OperatorBean operatorBean : operatorList) {
                    if (selectedUserId.equals(operatorBean.getUser_id())) {
                        operatorBean.setSelected(true);
                        selectedList.add(operatorBean);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            updateSubmitText();
        }
    }

    @Override
    public <T> void onOperatorFailure(T data) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_inspect_plan_user;
    }

    @Override
    public void initData() {
        // If the extra is missing, selectedUserIds stays null and no row is pre-marked; the button
        // shows a count of 0 at this point.
        Intent intent = getIntent();
        if (intent.getSerializableExtra("SELECTED_INSPECT_PLAN_USER") != null) {
            selectedUserIds = (String[]) intent.getSerializableExtra("SELECTED_INSPECT_PLAN_USER");
        }
        updateSubmitText();
    }

    @Override
    public void initPresenter() {
        presenter = new OperatorLoader();
    }

    public void initSearchView() {
        // These ids reach into the SearchView's own layout; the text field gets the hint colour,
        // 16sp text and a 50-character input cap.
        searchEditText = mSearchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(context, R.color.hint_search));
        searchEditText.setTextSize(16f);
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        // Clearing the plate and submit-area backgrounds removes the SearchView's default
        // backgrounds behind the query text.
        mSearchView.findViewById(R.id.search_plate).setBackground(null);
        mSearchView.findViewById(R.id.submit_area).setBackground(null);
        mSearchView.setQueryHint(context.getString(R.string.search_hint));
        mSearchView.setOnQueryTextListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the search screen started with request code 1001; a cancelled search
        // changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            OperatorBean operatorBean = (OperatorBean) data.getSerializableExtra("BUNDLE_ACTIVITY_RESULT_CHOSE_USER");
            if (operatorBean != null) {
                // The search screen returns a single user. It is matched by user_id against the
                // rows shown now (adapter.getData()), which may be a filtered subset, and is added only
                // if not yet selected, so selectedList gets no duplicate.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (operatorBean.getUser_id().equals(adapter.getData().get(i).getUser_id())) {
                        if (!adapter.getData().get(i).isSelected()) {
                            adapter.getData().get(i).setSelected(true);
                            selectedList.add(adapter.getData().get(i));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                updateSubmitText();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupRecyclerView must run before loadUsers, because onOperatorSuccess writes into
        // adapter.
        setupActivity((Activity) this);
        initSearchView();
        setupRecyclerView();
        loadUsers();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Whenever the screen pauses, the search field loses focus and the soft keyboard is
        // hidden.
        searchEditText.clearFocus();
        hideKeyboard(searchEditText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering always starts from the full operatorList, so deleting characters brings rows
        // back. An empty query keeps every row, because every name contains "".
        List<OperatorBean> users = filterUsers(operatorList, newText);
        adapter.setList(users);
        adapter.notifyDataSetChanged();
        return true;
    }

    @OnClick({R.id.ib_title_left, R.id.btn_submit, R.id.ib_title_right, R.id.btn_reset})
    public void onViewClicked(View view) {
        // Taps that ClickFilter.isFastClick() reports are dropped before any branch runs.
        if (ClickFilter.isFastClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.ib_title_left:
                // Finishing without setResult gives the caller RESULT_CANCELED, Android's default
                // result.
                finish();
                break;
            case R.id.ib_title_right:
                Intent searchIntent = new Intent(this, ChooseMoreSearchActivity.class);
                searchIntent.putExtra("DATAFROM", "InspectPlan");
                // Sends the whole loaded list, placeholder row included, not the filtered rows now
                // on screen.
                searchIntent.putExtra("DATA", (Serializable) operatorList);
                startActivityForResult(searchIntent, 1001);
                break;
            case R.id.btn_submit:
                // Ids and names go into two parallel arrays in selection order, so index i of both
                // describes the same user. With nothing selected, a toast is shown and the screen
                // stays open.
                if (selectedList != null && selectedList.size() > 0) {
                    intent = new Intent();
                    selectedUserIds = new String[selectedList.size()];
                    selectedUserNames = new String[selectedList.size()];
                    for (int i = 0; i < selectedList.size(); i++) {
                        selectedUserIds[i] = selectedList.get(i).getUser_id();
                        selectedUserNames[i] = selectedList.get(i).getUser_name();
                    }
                    intent.putExtra("SELECTED_INSPECT_PLAN_USER_ID", selectedUserIds);
                    intent.putExtra("SELECTED_INSPECT_PLAN_USER_NAME", selectedUserNames);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastHelper.showTextToast(context, getString(R.string.choose_plan_user));
                }
                break;
            case R.id.btn_reset:
                // Reset reports RESULT_OK with no extras, so the caller gets success without an id
                // or name array, unlike back, which gives cancel.
                intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initTitleBar() {
        mTvTitle.setText(getString(R.string.plan_user));
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.GONE);
        // The right title button shows the search icon; its click opens the search screen.
        mIibTitleRight.setBackgroundResource(R.drawable.icon_search);
        mIibTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps users whose user_name contains the query as a case-insensitive substring, lowercasing
     * both in the default locale and keeping list order. For example, "an" keeps "Dan" and "ANNA"
     * but drops "Bob".
     */
    public static List<OperatorBean> filterUsers(List<OperatorBean> originalList, String condition) {
        condition = condition.toLowerCase();
        List<OperatorBean> filterUserList = new ArrayList<>();
        for (OperatorBean operator : originalList) {
            if (operator.getUser_name().toLowerCase().contains(condition)) {
                filterUserList.add(operator);
            }
        }
        return filterUserList;
    }

    public final void setupRecyclerView() {
        // The adapter starts on the current operatorList, usually still empty; rows arrive later
        // through setList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new InspectPlanUserAdapter(this, operatorList);
        mRecyclerView.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1);
        //设置分隔线美化
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.recyclerview_divider));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The loop walks operatorList and acts only at the index equal to the tapped
                // position, so the tapped row is looked up in the full list by that position.
                for (int i = 0; i < ChooseInspectPlanUserActivity.this.operatorList.size(); i++) {
                    if (i == position) {
                        // Unselecting any row also clears the flag of adapter row 0, the
                        // select-all row, because not every user is selected any more.
                        if (ChooseInspectPlanUserActivity.this.operatorList.get(i).isSelected()) {
                            ChooseInspectPlanUserActivity.this.operatorList.get(i).setSelected(false);
                            ChooseInspectPlanUserActivity.this.adapter.getData().get(0).setSelected(false);
                            // When row 0 is unselected, only the placeholder itself is removed, if
                            // present, so the other chosen users stay selected.
                            if (selectedList.contains(ChooseInspectPlanUserActivity.this.operatorList.get(position))) {
                                selectedList.remove(ChooseInspectPlanUserActivity.this.operatorList.get(position));
                            }
                        } else {
                            ChooseInspectPlanUserActivity.this.operatorList.get(i).setSelected(true);
                            // Selecting row 0 replaces selectedList with what
                            // adapter.selectAllButFirst() returns, so earlier picks are not
                            // counted twice; any other row adds the adapter's row at that
                            // position.
                            if (i == 0) {
                                selectedList.clear();
                                selectedList.addAll(ChooseInspectPlanUserActivity.this.adapter.selectAllButFirst());
                            } else {
                                selectedList.add(ChooseInspectPlanUserActivity.this.adapter.getData().get(position));
                            }
                        }
                    }
                }
                // All rows are redrawn, because row 0's flag may change along with the tapped row.
                ChooseInspectPlanUserActivity.this.adapter.notifyDataSetChanged();
                updateSubmitText();
            }
        });
    }

    public final void updateSubmitText() {
        // Fills the placeholder in confirm_choose_item with the count as text; for example, 3
        // selected users give the argument "3".
        btnSubmit.setText(String.format(getString(R.string.confirm_choose_item),
                selectedList.size() + ""));
    }

    public final void loadUsers() {
        // Shows the loading dialog that onOperatorSuccess dismisses, then requests users with role
        // "2", passing this as both context and callback.
        LoadingDialog.showLoading(this);
        HashMap<String, String> p = new HashMap<>();
        p.put("role", "2");
        presenter.load(this, p, this);
    }
}
