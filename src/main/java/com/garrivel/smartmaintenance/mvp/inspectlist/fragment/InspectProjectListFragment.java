/*
 * Lists the inspect projects of one inspection order, lets the user narrow them by name or by
 * result filters, and opens an editor for a tapped project. The InspectDetailBean comes from the
 * fragment arguments or from onSuccess20. bindInspectDetail copies its projects into allProjects,
 * the unfiltered source, and into displayProjects, the list the adapter was built on, and installs
 * filter bars whose choices depend on the order status. Each filter rebuilds from allProjects and
 * hands its result to the adapter. The editor is started with request code 1, and its result is
 * written back into displayProjects at selectedPosition.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.LocalApplication;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectProjectCardListAdapter;
import com.garrivel.smartmaintenance.bean.BaseBean;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.InspectDetailBean;
import com.garrivel.smartmaintenance.bean.InspectProjectBean;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.inspectlist.InspectStandardEditableActivity;
import com.garrivel.smartmaintenance.view.SearchFilterView;
import com.garrivel.smartmaintenance.view.SpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.constant.Keys;
import app.presenter.InspectDetailRequester;
import app.util2.ClickFilter;
import app.util2.CodeMasterUtil;
import app.util2.LoadingDialog;
import app.util2.ToastHelper;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  点检项列表
 */
public class InspectProjectListFragment extends BaseFragment
    implements InspectDetailRequester.InspectDetailView, OnItemClickListener {

  @BindView(R.id.rv_device)         public RecyclerView rvDevice;
  @BindView(R.id.search_filterView) public SearchFilterView sfv;  // 筛选item部分

  public Unbinder unbinder;
  public View rootView;

  public InspectProjectCardListAdapter adapter;          // 点检项显示适配器

  public ArrayList<InspectProjectBean>  displayProjects = new ArrayList<>();    // 当前页面显示的点检项集合
  public ArrayList<InspectProjectBean>  allProjects     = new ArrayList<>();     // 点检项集合
  public ArrayList<CodeMasterDetailBean> standardResultOptions = new ArrayList<>();      // 标准结果可选类型
  public ArrayList<CodeMasterDetailBean> inspectResultOptions = new ArrayList<>();      // 点检结果可选类型
  public String inspectId;                               // 点检单 主键
  public String inspectStatus;                           // 点检单 状态
  /**
   * Index into displayProjects of the project last sent to the editor; onActivityResult writes the
   * returned data at this index.
   */
  public int  selectedPosition;
  public InspectDetailBean  inspectDetail;               // 此页面用到的点检详情 对象
  public boolean canModify=false;   // 判断是否可以编辑

  public String  searchKeyword;    // 点检项名称搜索关键字
  /**
   * An empty string means no filter in filterByItemStatus and filterByResult; otherwise it holds
   * the chosen option value.
   */
  public String statusFilter;     // 标准结果过滤条件
  public String resultFilter;     // 点检结果过滤条件
  /**
   * Must be set through setPresetFilter before onCreateView, because only updateFilterVisibility
   * reads it.
   */
  public String presetFilter;     // 不为空时隐藏筛选栏

  /**
   * Parallel lists handed to sfv: filterTitles at index i labels the option list filterOptions at
   * index i. Both are rebuilt on every bindInspectDetail.
   */
  public List<String> filterTitles = new ArrayList<>();
  public List<List<CodeMasterDetailBean>> filterOptions = new ArrayList<>();

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);   //调用父类

    // 找到rootView
    rootView = inflater.inflate(R.layout.fragment_inspect_project_list,container,false);
    // The @BindView fields stay null until this call, so every view access below must follow it.
    unbinder = ButterKnife.bind(this,rootView);
    // Order matters here. initRecyclerView must create the adapter before loadArgumentDetail,
    // whose bindInspectDetail calls notifyDataSetChanged. When the arguments carry a detail,
    // bindInspectDetail then runs a second time with the same bean from the if below.
    updateFilterVisibility();
    // 初始化视图
    initRecyclerView();
    // 加载数据
    loadArgumentDetail();

    // 设置数据
    if(inspectDetail != null)bindInspectDetail(inspectDetail);
    return rootView;
  }


  // 设置点检详情并初始化筛选条件
  public void bindInspectDetail(InspectDetailBean inspectDetail) {
    this.inspectDetail = inspectDetail;
    inspectId     = inspectDetail.getInspect_id();
    inspectStatus = inspectDetail.getInspect_status();

    // Cleared first so that re-binding, which happens twice from onCreateView, does not duplicate
    // the OK/NG and 未检/异常 entries.
    inspectResultOptions.clear();
    standardResultOptions .clear();

    // inspectResultOptions feeds the per-project OK/NG filter; standardResultOptions feeds
    // filterByItemStatus, whose only recognised values are 异常 and 未检.
    CodeMasterDetailBean result1 = new CodeMasterDetailBean();
    result1.setLabel("OK");
    result1.setValue("OK");
    inspectResultOptions.add(result1);
    CodeMasterDetailBean result2 = new CodeMasterDetailBean();
    result2.setLabel("NG");
    result2.setValue("NG");
    inspectResultOptions.add(result2);

    CodeMasterDetailBean result3 = new CodeMasterDetailBean();
    result3.setLabel("未检");
    result3.setValue("未检");
    standardResultOptions .add(result3);
    CodeMasterDetailBean result4 = new CodeMasterDetailBean();
    result4.setLabel("异常");
    result4.setValue("异常");
    standardResultOptions .add(result4);

    // Before onCreateView binds the views this is null, so only the fields above are updated; the
    // list and filter bar are filled when onCreateView calls this method again.
    if (rvDevice != null) {
      // 点检项列表
      displayProjects.clear();
      displayProjects.addAll(inspectDetail.getInspect_project());
      adapter.notifyDataSetChanged();

      // allProjects keeps the unfiltered copy that every filter starts from; displayProjects is
      // the adapter's initial backing list.
      allProjects.clear();
      allProjects.addAll(inspectDetail.getInspect_project());
      // Status "2" gets only an inspect-result bar. Any other status, including null, gets a
      // standard-result bar followed by an inspect-result bar.
      if("2".equals(inspectDetail.getInspect_status())){// 点检结果筛选
          filterOptions.clear();
          filterTitles.clear();
          CodeMasterUtil.addAllOption(inspectResultOptions);
          filterOptions.add(inspectResultOptions);
          filterTitles.add(getResources().getString(R.string.inspect_result));
          sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> filter0,
                                           List<CodeMasterDetailBean> filter1,
                                           List<CodeMasterDetailBean> filter2,
                                           List<CodeMasterDetailBean> filter3) {

              // No selection, an empty selection or the entry whose value is Keys.tempAll1Key all
              // map to the empty filter, which keeps every project; only the first selected entry
              // is used.
              if (filter0 == null || filter0.size() == 0 || Keys.tempAll1Key.equals(filter0.get(0).getValue())) {
                resultFilter = "";
              } else {
                resultFilter = filter0.get(0).getValue();
              }
              // Only the result filter applies here; searchKeyword is not combined with it.
              applyResultFilter();
            }
          });
      }else{ // 标准结果和点检结果筛选
          filterOptions.clear();
          filterTitles.clear();
          CodeMasterUtil.addAllOption(standardResultOptions);
          filterOptions.add(standardResultOptions);
          filterTitles.add(getResources().getString(R.string.standard_result));
          CodeMasterUtil.addAllOption(inspectResultOptions);
          filterOptions.add(inspectResultOptions);
          filterTitles.add(getResources().getString(R.string.inspect_result));
          sfv.setData(filterOptions, filterTitles, new SearchFilterView.OnFilterListener() {
            @Override
            public void onItemClicked() {
            }

            @Override
            public void onSelectionChanged(List<CodeMasterDetailBean> filter0,
                                           List<CodeMasterDetailBean> filter1,
                                           List<CodeMasterDetailBean> filter2,
                                           List<CodeMasterDetailBean> filter3) {

              // filter0 is the standard-result bar and filter1 the inspect-result bar, matching
              // the order they were added to filterOptions.
              if (filter0 == null || filter0.size() == 0 || Keys.tempAll1Key.equals(filter0.get(0).getValue())) {
                statusFilter = "";
              } else {
                statusFilter = filter0.get(0).getValue();
              }
              if (filter1 == null || filter1.size() == 0 || Keys.tempAll1Key.equals(filter1.get(0).getValue())) {
                resultFilter = "";
              } else {
                resultFilter = filter1.get(0).getValue();
              }
              // Applies both filters together: for example, status 异常 with result NG keeps only NG
              // projects that have at least one NG item with a value.
              applyStatusFilter();
            }
          });
      }
    }
  }

  public void setPresetFilter(String presetFilter) {
    this.presetFilter = presetFilter;
  }

  // 打开编辑页面
  public void openStandardEditor(InspectProjectBean project){
    // Scans all of displayProjects and keeps the last index whose id matches. If none matches,
    // selectedPosition keeps its previous value; each listed item needs a non-null id for equals.
    if(displayProjects!=null&&displayProjects.size()>0){
      for (int i = 0; i <displayProjects.size() ; i++) {
        if(displayProjects.get(i).getInspect_project_id().equals(project.getInspect_project_id())){
          selectedPosition = i;
        }
      }
    }
    Intent intent = new Intent(getActivity(),InspectStandardEditableActivity.class);
    // The project travels in the LocalApplication field, not in the intent extras.
    LocalApplication application = (LocalApplication)getActivity().getApplication();
    application.inspectProject = project;
    intent.putExtra("DEVICE_INFO",inspectDetail.getDevice());
    intent.putExtra("INSPECT_ID",inspectId);
    intent.putExtra("INSPECT_STATUS",inspectStatus);
    // DEVICE_LIST is added only when the list is non-empty, so the receiving activity may find no
    // such extra.
    if(inspectDetail.getDevice_list()!=null&&inspectDetail.getDevice_list().size()>0) {
      intent.putExtra("DEVICE_LIST", (Serializable) inspectDetail.getDevice_list()); // 设备信息
    }
    intent.putExtra("CAN_MODIFY",canModify);
    intent.putExtra("PAGE_FLAG","ByDeviceInspectProjectListActivity");
    // Request code 1 is the only one onActivityResult handles.
    startActivityForResult(intent,1);
  }

  // 获取当前页面的点检项
  public List<InspectProjectBean> getProjectList(){
    // This getter and getDisplayProjects return the same live list, not a copy, so callers both
    // see and cause later changes.
    return  displayProjects;
  }
  // 获取此页面正在显示的点检项集合
  public ArrayList<InspectProjectBean> getDisplayProjects(){
    return displayProjects;
  }
  // 批量编辑后重新赋值子项数据
  public void mergeInspectItems(ArrayList<InspectProjectBean> indectProjects){
    // Null or empty input returns without refreshing. Each displayed project whose id matches an
    // incoming one takes that one's inspect_item list; with duplicate incoming ids the last match
    // wins.
    if(indectProjects!=null&&indectProjects.size()>0){
      for (int i = 0; i <displayProjects.size() ; i++) {
        for (int j = 0; j <indectProjects.size() ; j++) {
          if(displayProjects.get(i).getInspect_project_id().equals(indectProjects.get(j).getInspect_project_id())){
            displayProjects.get(i).setInspect_item(indectProjects.get(j).getInspect_item());
          }
        }
      }
      adapter.notifyDataSetChanged();
    }
  }

  // 设置是否可以编辑
  public void setCanModify(boolean canModify) {
    this.canModify = canModify;
  }

  // 创建点检详情请求
  @Override
  public void initPresenter() {
    InspectDetailRequester inspectDetailRequester = new InspectDetailRequester();
  }

  // 点检项名称模糊查询
  public void setSearchKeyword(String searchKeyword) {
    // Filters immediately and needs the adapter, so call this only after onCreateView.
    this.searchKeyword = searchKeyword ;
    applySearchFilter();
  }
  // 初始化页面显示数据
  public final void loadArgumentDetail(){
    Bundle bundle = getArguments();
    // Without an INSPECT_DETAIL serializable argument nothing is bound, and the list stays empty
    // until onSuccess20.
    if(bundle != null && bundle.getSerializable("INSPECT_DETAIL") != null){
      bindInspectDetail((InspectDetailBean) bundle.getSerializable("INSPECT_DETAIL"));
    }
  }
  // 初始化点检项列表
  public final void initRecyclerView() {
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
    rvDevice.setLayoutManager(mLinearLayoutManager);
    rvDevice.addItemDecoration(new SpaceItemDecoration(0, 30));
    // The adapter starts on displayProjects, so in-place changes to that list followed by
    // notifyDataSetChanged show up; the filter methods instead pass new lists through setList.
    adapter = new InspectProjectCardListAdapter(getActivity(), displayProjects);
    adapter.setAnimationEnable(true);
    rvDevice.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
  }
  // 点击点检项触发事件
  @Override
  public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    // Rapid repeat taps are dropped so the editor is not opened twice.
    if (ClickFilter.isFastClick()) return;
    selectedPosition = position;

    // 进入标准编辑页面
    InspectProjectBean project = (InspectProjectBean)adapter.getItem(position);
    Intent intent = new Intent(getActivity(),InspectStandardEditableActivity.class);
    LocalApplication application = (LocalApplication)getActivity().getApplication();
    application.inspectProject = project;
    intent.putExtra("DEVICE_INFO",inspectDetail.getDevice());
    intent.putExtra("INSPECT_ID",inspectId);
    intent.putExtra("INSPECT_STATUS",inspectStatus);
    if(inspectDetail.getDevice_list()!=null&&inspectDetail.getDevice_list().size()>0) {
      intent.putExtra("DEVICE_LIST", (Serializable) inspectDetail.getDevice_list()); // 设备信息
    }
    intent.putExtra("CAN_MODIFY",canModify);
    intent.putExtra("PAGE_FLAG","ByDeviceInspectProjectListActivity");
    startActivityForResult(intent,1);
  }

  // 获取失败
  @Override
  public <T> void onFailure21(T data) {
    // Dismisses the loading dialog whether or not an error bean arrives. A non-null payload is
    // cast to BaseBean, and its message is shown as a toast.
    LoadingDialog.dismissLoading();
    if (data != null){
      BaseBean baseInfoBean = (BaseBean) data;
      ToastHelper.showTextToast(getActivity(),baseInfoBean.message);
    }
  }

  // 获取到数据
  @Override
  public <T> void onSuccess20(T data) {
    // Refreshes the bean, both lists, the id and the status from the fetched detail; the filter
    // bar is not rebuilt here.
    inspectDetail = (InspectDetailBean)data;
    allProjects.clear();
    allProjects.addAll(inspectDetail.getInspect_project());
    displayProjects.clear();
    displayProjects.addAll(inspectDetail.getInspect_project());
    inspectId = inspectDetail.getInspect_id();
    inspectStatus = inspectDetail.getInspect_status();
    String sysUpdateTime = inspectDetail.getSys_update_time();
    adapter.notifyDataSetChanged();
  }
  // 隐藏 过滤选项
  public final void updateFilterVisibility(){
    // Only hides sfv; an empty or null presetFilter leaves its visibility unchanged.
    if(!TextUtils.isEmpty(presetFilter))sfv.setVisibility(View.GONE);
  }
  // 点检结果过滤
  public final void applyResultFilter() {
    // Runs on allProjects with resultFilter alone, ignoring statusFilter and searchKeyword.
    List<InspectProjectBean> filteredResultItems = filterByResult(allProjects, resultFilter);
    adapter.setList(filteredResultItems);
    adapter.notifyDataSetChanged();
  }
  // 按异常、未检过滤点检项
  public static List<InspectProjectBean > filterByItemStatus(List<InspectProjectBean > items, String filter) {
    List<InspectProjectBean > filtered = new ArrayList<>();
    for (InspectProjectBean  item : items) {
      int ngCount = 0;
      int nullCount = 0;
      // An empty filter keeps every project without looking at its items.
      if (!TextUtils.isEmpty(filter)) {
        // 统计值为空和结果为NG的子项数
        List<InspectStandardItemBean> projects = item.getInspect_item();
        // Counts items that have a value and an NG result, and items with an empty value; an item
        // with an empty value is never counted as NG.
        for (InspectStandardItemBean project : projects) {
          // 取值
          String inspection_value = project.getInspection_value();
          if (!TextUtils.isEmpty(inspection_value)) {
            if("NG".equals(project.getInspection_result())){
              ngCount = ngCount +1;
            }
          }else{
            nullCount = nullCount +1;
          }

        }
        // 判断
        if(!("异常".equals(filter)&&ngCount>0)&&!("未检".equals(filter)&&nullCount>0)){
          continue;
        }
      }
      filtered.add(item);
    }
    return filtered;
  }

  public final void applyStatusFilter() {
    List<InspectProjectBean> filteredStatusItems;
    List<InspectProjectBean> filteredItems ;
    // 根据OK，NG过滤
    filteredItems = filterByResult(allProjects,resultFilter);
    // 过滤异常和未检
    filteredStatusItems = filterByItemStatus(filteredItems, statusFilter);
    // 根据条件，进行点检项过滤
    if (filteredItems == null || filteredItems.size() == 0) {
      adapter.setList(filteredItems);
    } else {
      adapter.setList(filteredStatusItems);
    }
    adapter.notifyDataSetChanged();
  }

  // 搜索过滤
  public final void applySearchFilter() {

    // Searches allProjects only, so the chosen result or status filter is not applied to the
    // search output.
    List<InspectProjectBean> filteredFbItems = filterByProjectName(allProjects, searchKeyword);
    adapter.setList(filteredFbItems); // 更新列表
    // 判断数据，进行视图设定
    if(filteredFbItems.size()==0){
      // The empty layout is set when no project name matches.
      adapter.setEmptyView(R.layout.layout_empty_view);
    }
    adapter.notifyDataSetChanged();
  }
  // 按点检结果筛选
  public static List<InspectProjectBean > filterByResult(List<InspectProjectBean > items, String filter) {
    List<InspectProjectBean > filtered = new ArrayList<>();
    for (InspectProjectBean  item : items) {
      // Exact, case-sensitive match on inspect_result: "NG" keeps only projects whose result is
      // exactly NG, and an empty filter keeps all.
      if (TextUtils.isEmpty(filter) || filter.equals(item.getInspect_result())) {
        filtered.add(item);
      }
    }
    return filtered;
  }
  // 用于搜索
  public static List<InspectProjectBean > filterByProjectName(List<InspectProjectBean > items, String searchKeyword) {
    List<InspectProjectBean > filtered = new ArrayList<>();
    for (InspectProjectBean  item : items) {
      // Case-sensitive substring match. An empty keyword keeps all projects, and each project
      // needs a non-null name.
      if (TextUtils.isEmpty(searchKeyword) || item.getInspect_project_name().contains(searchKeyword)) {
        filtered.add(item);
      }
    }
    return filtered;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK with request code 1 is handled; other results leave the list unchanged.
    switch (resultCode) {
      case Activity.RESULT_OK:
        if(requestCode==1){
          // 取回数据
          if(data.getSerializableExtra("INSPECT_PROJECT") == null)return;
          InspectProjectBean inspectProject = (InspectProjectBean) data.getSerializableExtra("INSPECT_PROJECT");
          displayProjects.get(selectedPosition).setInspect_item(inspectProject.getInspect_item());
          displayProjects.get(selectedPosition).setImage_list(inspectProject.getImage_list());
          // The project result starts as OK and becomes NG at the first item whose result is NG:
          // items [OK, NG, OK] give NG, and an empty item list gives OK.
          displayProjects.get(selectedPosition).setInspect_result("OK");
          // 判断点检结果
          List<InspectStandardItemBean> projects = inspectProject.getInspect_item();
          for (InspectStandardItemBean project : projects) {
            // 最后点检结果的判断
            if("NG".equals(project.getInspection_result())){
              displayProjects.get(selectedPosition).setInspect_result("NG");
              break;
            }
          }
          // 更新UI
          adapter.notifyDataSetChanged();
        }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the views bound in onCreateView.
    unbinder.unbind();
  }
}
