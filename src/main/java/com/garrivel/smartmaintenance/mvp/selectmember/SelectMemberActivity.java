/*
 * Lets the user pick members and returns them. onCreate wires the search box and starts one member
 * load; when it succeeds, the list is stored and SelectMemberFragment is put into the container.
 * The fragment can read members through createDataProvider and report ticks through
 * bindDataProvider. A submitted search ticks a member both in the fragment and in selectedMembers.
 * selectedMembers is the shared selection: the action text shows its size and the confirm tap
 * returns it.
 */
package com.garrivel.smartmaintenance.mvp.selectmember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.MemberBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.network.client.ResultCallback;
import app.shared.core.mvp.members.data.MemberDataProvider;
import app.shared.core.mvp.selectmember.MemberListModel;
import app.shared.core.request.RequestParamsManager;
import app.util2.ClickFilter;
import app.util2.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择人员：按组展开的人员列表（SelectMemberFragment）可多选，搜索框按姓名勾选。
 * 确定后以 BUNDLE_ACTIVITY_RESULT_SELECT_MEMBERS 返回选中的人员。
 */
public class SelectMemberActivity extends BaseActivity {

    public SearchView mSvMember;
    public RecyclerView rvSearchResult;
    public ProgressBar edit_progress_bar;
    public TextView mTvTitle;
    public ImageButton mIbBack;
    public TextView mTvAction;
    public RelativeLayout mRlGroupContainer;
    public FrameLayout mFmMemberContainer;

    /**
     * Empty until the load succeeds with a List; any other result leaves it empty.
     */
    public List<MemberBean> members = new ArrayList<>();
    /**
     * Declared as ArrayList so it can go into the result intent as a Serializable extra.
     */
    public ArrayList<MemberBean> selectedMembers = new ArrayList<>();
    /**
     * Null until the load succeeds, and selectByName does nothing while it is null.
     */
    public SelectMemberFragment memberFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_member;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.select_member);
        mIbBack.setVisibility(View.VISIBLE);
        mTvAction.setVisibility(View.VISIBLE);
        updateActionText();
        rvSearchResult.setVisibility(View.GONE);
        // Only a submitted query acts; returning false on text change leaves typing to the
        // SearchView's own handling.
        mSvMember.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                selectByName(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        loadMembers();
    }

    /** The member list is loaded once; the fragment is added when it arrives. */
    public final void loadMembers() {
        edit_progress_bar.setVisibility(View.VISIBLE);
        new MemberListModel().load(this, RequestParamsManager.getInstance().getCommonParams(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                edit_progress_bar.setVisibility(View.GONE);
                // The fragment is added even when the result is not a List, and then works from an
                // empty list.
                if (result instanceof List) {
                    members = (List<MemberBean>) result;
                }
                memberFragment = new SelectMemberFragment();
                // commitAllowingStateLoss lets the commit go through even if the response arrives
                // after the activity's state was saved.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_member_container, memberFragment)
                        .commitAllowingStateLoss();
            }

            @Override
            public void onError(Object error) {
                // On error no fragment is added and no retry happens; a toast appears only for a
                // BaseBean error.
                edit_progress_bar.setVisibility(View.GONE);
                if (error instanceof BaseBean) {
                    ToastHelper.showTextToast(SelectMemberActivity.this, ((BaseBean) error).message);
                }
            }
        });
    }

    /** 供人员列表使用的数据 */
    public MemberDataProvider createDataProvider() {
        // Wraps whatever members holds at call time, so a provider made before the load succeeds
        // is empty.
        return new MemberDataProvider(members);
    }

    /** 人员列表中勾选或取消勾选一人 */
    public void bindDataProvider(MemberDataProvider provider, String memberID, boolean isSelected) {
        // Matches by user ID among the provider's members. Ticking adds a member only once, and
        // unticking removes it. A null ID matches nothing, though the action text is still
        // refreshed.
        for (MemberBean member : provider.getMembers()) {
            if (memberID != null && memberID.equals(member.getUserID())) {
                if (isSelected && !selectedMembers.contains(member)) {
                    selectedMembers.add(member);
                } else if (!isSelected) {
                    selectedMembers.remove(member);
                }
            }
        }
        updateActionText();
    }

    /** Ticks the first member whose name contains the query, as if picked in the list. */
    public final void selectByName(String query) {
        // Takes the first member in load order whose name contains the trimmed query, matching
        // case-sensitively; for example the query " an " matches a name containing "an". It ticks
        // that member in the fragment and adds it to selectedMembers if it is not already there.
        if (TextUtils.isEmpty(query) || memberFragment == null) return;
        for (MemberBean member : members) {
            if (member.getUserName() != null && member.getUserName().contains(query.trim())) {
                memberFragment.setMemberSelected(member.getUserID(), true);
                if (!selectedMembers.contains(member)) selectedMembers.add(member);
                updateActionText();
                return;
            }
        }
        ToastHelper.showTextToast(this, "未找到该人员");
    }

    public final void updateActionText() {
        // Shows the confirm text alone when nothing is picked, and otherwise adds the count in
        // brackets, for example "(3)" after three picks.
        mTvAction.setText(getString(R.string.confirm) + (selectedMembers.isEmpty() ? "" : "(" + selectedMembers.size() + ")"));
    }

    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        // Back closes without setting a result, so the caller sees a canceled result.
        if (view.getId() == R.id.ib_title_left) {
            finish();
        } else if (view.getId() == R.id.tv_action) {
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_ACTIVITY_RESULT_SELECT_MEMBERS", selectedMembers);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
