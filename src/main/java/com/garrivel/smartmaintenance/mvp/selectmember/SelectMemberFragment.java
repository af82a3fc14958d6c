/*
 * Shows members from a data provider, taken from the hosting SelectMemberActivity, in an
 * expandable multi-select list. Selection is kept in three places that must stay in step: the
 * selected flag on each MemberBean, the mSelectedMembers list, and the provider. A tap passes
 * through selectMember or deselectMember, then refreshSelection to repaint, then updateSelection
 * to tell the activity; setMemberSelected lets the activity drive the same path without being told
 * back. Pull-to-refresh asks the presenter for members, and both outcomes only stop the spinner.
 * The expandable manager and wrapped adapter live from onViewCreated to onDestroyView, and the
 * saved-state bundle carries expansion state across recreation.
 */
package com.garrivel.smartmaintenance.mvp.selectmember;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.MembersExpandableAdapter;
import com.garrivel.smartmaintenance.bean.MemberBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;

import app.shared.core.mvp.selectmember.MemberListPresenter;
import app.shared.core.mvp.selectmember.MemberListView;
import app.shared.core.mvp.selectmember.MemberListModel;
import app.shared.core.mvp.selectmember.MemberListPresenterImpl;
import app.shared.core.mvp.members.data.MemberDataProvider;
import app.shared.core.request.RequestParamsManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SelectMemberFragment extends BaseFragment
    implements RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener, MemberListView {

  public MemberListPresenter mPresenter;
  /**
   * Filled from the provider's getMembers() in onViewCreated; selectMember and deselectMember scan
   * it by user ID.
   */
  public List<MemberBean> mMembers;
  public MemberDataProvider mMemberDataManager;
  /**
   * Members picked so far; refreshSelection marks every entry here as selected in the provider
   * after each change.
   */
  public List<MemberBean> mSelectedMembers = new ArrayList<>();
  public RecyclerViewExpandableItemManager mExpandableItemManager;

  /**
   * The manager's wrapper around mMembersAdapter; this wrapper, not mMembersAdapter, is the
   * adapter set on the RecyclerView.
   */
  public RecyclerView.Adapter mWrappedAdapter;
  public RecyclerView.LayoutManager mLayoutManager;

  public MembersExpandableAdapter mMembersAdapter;
  public View rootView;
  @BindView(R.id.recycler_view)
  public RecyclerView mRecyclerView;
  @BindView(R.id.swipeLayout)
  public SwipeRefreshLayout mSwipeRefreshLayout;
  public Unbinder unbinder;

  @Override
  public void initPresenter() {
    // The presenter gets this fragment as its view, so request results come back through
    // onLoadSuccess and onLoadError.
    mPresenter = new MemberListPresenterImpl(activity, this, new MemberListModel());
  }

  /**
   * Uses the list item height as the child height, and a 16dp margin above and below converted to
   * pixels; for example, at density 3.0 each margin is 48 px.
   */
  private void scrollToGroup(int groupPosition) {
    int childItemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.list_item_height);
    int topMargin = (int) (getActivity().getResources().getDisplayMetrics().density * 16);
    int bottomMargin = topMargin;

    mExpandableItemManager.scrollToGroup(groupPosition, childItemHeight, topMargin, bottomMargin);
  }

  @Override
  public void onGroupExpand(int groupPosition, boolean expand, Object obj) {
    // Only an event whose expand flag is true scrolls; the event still reaches this method when
    // the flag is false, and nothing happens.
    if (expand)
      scrollToGroup(groupPosition);
  }

  @Override
  public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {

  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    rootView = inflater.inflate(R.layout.fragment_members_list, container, false);
    // The binder is kept so that onDestroy can clear the two bound views.
    unbinder = ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Runs after onDestroyView in the fragment lifecycle, so mRecyclerView has already been
    // detached and set to null by then.
    unbinder.unbind();
  }

  @Override
  public void onDestroyView() {
    // Tear-down goes manager, then RecyclerView, then the wrapper chain; each field is set to null
    // so that a later call skips it.
    if (mExpandableItemManager != null) {
      mExpandableItemManager.release();
      mExpandableItemManager = null;
    }

    if (mRecyclerView != null) {
      mRecyclerView.setItemAnimator(null);
      mRecyclerView.setAdapter(null);
      mRecyclerView = null;
    }

    if (mWrappedAdapter != null) {
      WrapperAdapterUtils.releaseAll(mWrappedAdapter);
      mWrappedAdapter = null;
    }
    mLayoutManager = null;

    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);

    // Stored under the key that onViewCreated reads back; skipped if the manager was never
    // created.
    if (mExpandableItemManager != null) {
      outState.putParcelable("RecyclerViewExpandableItemManager",
          mExpandableItemManager.getSavedState());
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mLayoutManager = new LinearLayoutManager(requireContext());

    // On first creation there is no bundle and the manager starts from null state; otherwise it
    // restores the state saved in onSaveInstanceState.
    Parcelable eimSavedState = (savedInstanceState != null)
        ? savedInstanceState.getParcelable("RecyclerViewExpandableItemManager")
        : null;
    mExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
    mExpandableItemManager.setOnGroupExpandListener((RecyclerViewExpandableItemManager.OnGroupExpandListener) this);
    mExpandableItemManager.setOnGroupCollapseListener((RecyclerViewExpandableItemManager.OnGroupCollapseListener) this);

    // Throws ClassCastException if the host activity is not a SelectMemberActivity.
    mMemberDataManager = getMemberManager();
    mMembers = mMemberDataManager.getMembers();

    mMembersAdapter = new MembersExpandableAdapter(mMemberDataManager);
    mMembersAdapter.setHasStableIds(true);
    mMembersAdapter.setSelectionMode(true);
    mMembersAdapter.setListener(
        new MembersExpandableAdapter.OnMemberActionListener() {

          // Plain clicks are ignored; only select and deselect change state.
          @Override
          public void onMemberClick(String memberID) {

          }

          @Override
          public void onMemberSelected(String memberID) {
            // Local records are updated first so that refreshSelection marks this member, then the
            // activity is told.
            selectMember(memberID);
            refreshSelection(memberID, true);
            updateSelection(memberID, true);
          }

          @Override
          public void onMemberDeselected(String memberID) {
            deselectMember(memberID);
            refreshSelection(memberID, false);
            updateSelection(memberID, false);
          }
        });

    // The wrapper is created before it is set on the RecyclerView, and attachRecyclerView follows
    // once the adapter and decorations are in place.
    mWrappedAdapter = mExpandableItemManager.createWrappedAdapter(mMembersAdapter);
    final SimpleItemAnimator animator = new RefactoredDefaultItemAnimator();
    // Turning change animations off means the repeated change notices in refreshSelection redraw
    // rows without a change animation.
    animator.setSupportsChangeAnimations(false);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setAdapter(mWrappedAdapter);
    mRecyclerView.setItemAnimator(animator);
    mRecyclerView.setHasFixedSize(false);

    // 5.0 以下系统没有 elevation，用阴影图代替
    if (!isLollipopOrLater()) {
      mRecyclerView.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable)
          ContextCompat.getDrawable(requireContext(), R.drawable.material_shadow_z1)));
    }
    mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(
        ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_h), true));

    mExpandableItemManager.attachRecyclerView(mRecyclerView);

    mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.dark_blue));
    // A pull gesture reloads the member list from the presenter.
    mSwipeRefreshLayout.setOnRefreshListener(() -> loadMembers());
  }

  /**
   * Every member whose user ID matches is flagged and added to mSelectedMembers; an unknown ID
   * changes nothing.
   */
  private void selectMember(String memberID) {
    for (int i = 0; i < mMembers.size(); i++) {
      if (mMembers.get(i).getUserID().equals(memberID)) {
        mMembers.get(i).setSelected(true);
        mSelectedMembers.add(mMembers.get(i));
      }
    }
  }

  /**
   * Clears the flag on each match and removes every entry with that ID from mSelectedMembers,
   * including repeats.
   */
  private void deselectMember(String memberID) {
    for (int i = 0; i < mMembers.size(); i++) {
      if (mMembers.get(i).getUserID().equals(memberID)) {
        mMembers.get(i).setSelected(false);
        Iterator<MemberBean> iter = mSelectedMembers.iterator();
        while (iter.hasNext()) {
          if (iter.next().getUserID().equals(memberID)) {
            iter.remove();
          }
        }
      }
    }
  }

  /**
   * Passes the provider to the activity along with the single change.
   */
  private void updateSelection(String memberID, boolean isSelected) {
    ((SelectMemberActivity) getActivity())
        .bindDataProvider(mMemberDataManager, memberID, isSelected);
  }

  public MemberDataProvider getMemberManager() {
    return ((SelectMemberActivity) getActivity()).createDataProvider();
  }

  /**
   * Used by the activity to push a change in; it skips updateSelection, so the change is not sent
   * back.
   */
  public void setMemberSelected(String memberID, boolean selected) {
    if (selected) {
      selectMember(memberID);
    } else {
      deselectMember(memberID);
    }
    refreshSelection(memberID, selected);
  }

  /**
   * Example: select A and B, then deselect A. The provider sets A false, then sets B true again
   * from mSelectedMembers. It is then handed back to the adapter, and every group and its children
   * are refreshed.
   */
  private void refreshSelection(String memberID, boolean selected) {
    mMemberDataManager.setSelected(memberID, selected);
    for (int i = 0; i < mSelectedMembers.size(); i++) {
      mMemberDataManager
          .setSelected(mSelectedMembers.get(i).getUserID(), true);
    }
    mMembersAdapter.setData(mMemberDataManager);
    mMembersAdapter.notifyDataSetChanged();

    int groupCount = mExpandableItemManager.getGroupCount();
    for (int groupPosition = 0; groupPosition < groupCount; groupPosition++) {
      mExpandableItemManager.notifyGroupAndChildrenItemsChanged(groupPosition);
    }
  }

  private void loadMembers() {
    // Common parameters come from the shared RequestParamsManager instance.
    HashMap<String, String> options = RequestParamsManager.getInstance().getCommonParams();
    mPresenter.requestMembers(options);
  }

  private void stopRefreshing() {
    mSwipeRefreshLayout.setRefreshing(false);
  }

  private boolean isLollipopOrLater() {
    // API level 21 is Android 5.0, the cut-off named in the shadow comment above.
    return Build.VERSION.SDK_INT >= 21;
  }

  @Override
  public <T> void onLoadSuccess(T bean) {
    stopRefreshing();
  }

  @Override
  public <T> void onLoadError(T bean) {
    stopRefreshing();
  }
}
