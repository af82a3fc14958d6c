/*
 * Shows a temporarily saved repair record as tabbed pages and hands its submit and save actions to
 * the repair-info page. initData reads the record, a form-data map and a tab mode from the intent,
 * creates the three page fragments and asks a CustomizePresenter for the customization config. The
 * pages and tab strip are built only when that answer arrives through showCustomize, so the pager
 * has no adapter until then. initViewPager needs fragmentManager from initView and the response
 * from showCustomize. fragments and tabTitleList are filled together and read by both the pager
 * adapter and the tab navigator.
 */
package com.garrivel.smartmaintenance.mvp.addrepair2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.RepairDetailPagerAdapter;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.RepairDetailBean;
import com.garrivel.smartmaintenance.mvp.addrepair.TempSaveRefuseReasonFragment;
import com.garrivel.smartmaintenance.mvp.addrepair2.fragment.TempSaveToRepairFragment2;
import com.garrivel.smartmaintenance.mvp.approve.CustomizeInfoFragment;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.config.RequestParamFactory;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.dialog.ColorNavigatorAdapter;
import app.util2.ClickFilter;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 处理新增和退回临时保存两种情况
 */
public class TempSaveToRepairActivity2 extends BaseActivity implements CustomizeView {

  @BindView(R.id.tv_title)
  public TextView mTvTitle;
  @BindView(R.id.ib_title_left)
  public ImageButton mIbBack;
  @BindView(R.id.tv_action)
  public TextView mTvAction;

  @BindView(R.id.view_pager)
  public ViewPager mViewPager;
  @BindView(R.id.magic_indicator)
  public MagicIndicator magicIndicator;

  public String[] tabTitles;
  /**
   * Parallel to tabTitleList: page i shows fragments.get(i) under tabTitleList.get(i), so both
   * lists must grow and shrink together.
   */
  public ArrayList<Fragment> fragments = new ArrayList<>();
  /**
   * Also read live by the navigator's getCount and getTitleView, so it must hold the titles before
   * initMagicIndicator runs.
   */
  public List<String> tabTitleList = new ArrayList<>();

  /** intent bundle RepairDetailBean 报修详情 */
  public RepairDetailBean repairDetailBean;
  /** TempSaveToRepairFragment2 */
  public TempSaveToRepairFragment2 repairInfoFragment;
  /** TempSaveRefuseReasonFragment 页 */
  public TempSaveRefuseReasonFragment refuseReasonFragment;
  /** CustomizeInfoFragment 页 */
  public CustomizeInfoFragment customizeInfoFragment;

  public RepairDetailPagerAdapter pagerAdapter;
  /**
   * Set in initView and used by initViewPager to build the pager adapter.
   */
  public FragmentManager fragmentManager;

  /** Intent 获取值 临时保存详情 编辑来源 */
  public String tempSaveFrom;
  /** Intent 获取值 INSPECT_ID */
  public String inspectId;

  /** 定制化 */
  public CustomizeResponseBean customizeResponseBean;
  /** 定制化 controller */
  public CustomizeTrigger presenter;
  /**定制化保存表单数据载体*/
  public HashMap<String, Object> repairDetailMap = new HashMap<>();
  /** 为 2 时只显示报修信息页 */
  public int tabType = 0;

  @Override
  public int getLayoutId() {
    return R.layout.activity_temp_save_to_repair;
  }

  @Override
  public void initData() {
    // The source and inspect id are read only when the detail extra is present; otherwise
    // repairDetailBean, tempSaveFrom and inspectId stay null and are passed as null to the
    // fragments' newInstance.
    if (getIntent().getSerializableExtra("INTENT_KEY_TEMP_SAVE_DETAIL") != null) {
      repairDetailBean =
              (RepairDetailBean) getIntent().getSerializableExtra("INTENT_KEY_TEMP_SAVE_DETAIL");
      tempSaveFrom = getIntent().getStringExtra("INTENT_FROM");
      inspectId = getIntent().getStringExtra("INSPECT_ID");
    }
    if (getIntent().getSerializableExtra("REPAIR_DETAIL_MAP") != null) {
      repairDetailMap =
              (HashMap<String, Object>) getIntent().getSerializableExtra("REPAIR_DETAIL_MAP");
    }
    // The extra must be stored as an Integer, or the cast fails. For example, TAB_TYPE 2 later
    // gives a single repair-info tab, and any other value gives refuse reason plus repair info.
    if (getIntent().getSerializableExtra("TAB_TYPE") != null) {
      tabType =
              (Integer) getIntent().getSerializableExtra("TAB_TYPE");
    }
    // Pages are created here but added to the pager only in initViewPager, after the config
    // response.
    refuseReasonFragment = (TempSaveRefuseReasonFragment) TempSaveRefuseReasonFragment.newInstance(repairDetailBean);
    repairInfoFragment =
        (TempSaveToRepairFragment2)
            TempSaveToRepairFragment2.newInstance(repairDetailBean, repairDetailMap, tempSaveFrom, inspectId);
    customizeInfoFragment = new CustomizeInfoFragment();
    loadCustomizeConfig();
  }

  @Override
  public void initEvent() {}

  @Override
  public void initView() {
    fragmentManager = getSupportFragmentManager();
  }

  /**
   * super is not called, so whether the screen closes on back is left to the fragment's check.
   */
  @Override
  public void onBackPressed() {
    repairInfoFragment.onBackPressedCheck();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initActivity(this);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @OnClick({R.id.ib_title_left, R.id.btn_submit, R.id.btn_temp_save})
  public void onViewClicked(View view) {
    // A tap that ClickFilter reports as fast is ignored before any branch runs.
    if (ClickFilter.isFastClick()) return;
    switch (view.getId()) {
      case R.id.ib_title_left:
        finish();
        break;
      case R.id.btn_submit:
        // Both form actions are handed to the repair-info page, which holds the form.
        repairInfoFragment.onSubmitClicked();
        break;
      case R.id.btn_temp_save:
        repairInfoFragment.onSaveClicked();
        break;
      default:
        break;
    }
  }

  @Override
  public void initTitleBar() {
    mTvTitle.setText(R.string.add_repair);
    mIbBack.setVisibility(View.VISIBLE);
    mTvAction.setVisibility(View.INVISIBLE);
  }

  /** 初始化presenter */
  public final void loadCustomizeConfig() {
    // The activity is passed in both leading positions and implements CustomizeView, so results
    // come back through showCustomize or onFail below.
    presenter = new CustomizePresenter(this, this, new CustomizeRequest());
    HashMap<String, String> tableParams = RequestParamFactory.getInstance().repairTableParams();
    presenter.requestCustomize(tableParams);
  }

  @Override
  public <T> void showCustomize(T response) {
    // The response is cast to CustomizeResponseBean; a payload of another type fails here with
    // ClassCastException.
    customizeResponseBean = (CustomizeResponseBean) response;
    // view pager
    initViewPager();
    // Runs after the pager is set and hands the custom page the form map read from the intent, or
    // the empty default.
    customizeInfoFragment.setRepairData(repairDetailMap);
  }

  @Override
  public <T> void onFail(T errorInfo) {

  }

  /** 加载 MagicIndicator */
  public final void initMagicIndicator() {
    magicIndicator.setBackgroundColor(ContextCompat.getColor(mContext,
            R.color.white));
    CommonNavigator commonNavigator = new CommonNavigator(TempSaveToRepairActivity2.this);
    // Adjust mode spreads the titles across the full width instead of letting them scroll.
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // Reads the shared list live, so the count follows whatever initViewPager last put in it.
        return tabTitleList.size();
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
        indicator.setMode(2);
        indicator.setLineWidth(100);
        indicator.setRoundRadius(5);
        indicator.setColors(ContextCompat.getColor(mContext, R.color.color_F6770D),
                ContextCompat.getColor(mContext, R.color.color_F6770D));
        return indicator;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setTextSize(14);
        titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_666666));
        titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_333333));
        titleView.setText(tabTitleList.get(index));
        titleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // index is captured per title, so tapping title i moves the pager to page i.
            mViewPager.setCurrentItem(index);
          }
        });
        return titleView;
      }
    });
    magicIndicator.setNavigator(commonNavigator);
    // Forwards pager scroll and selection events to the indicator; taps on titles go the other way
    // through the listener above.
    ViewPagerHelper.bind(magicIndicator, mViewPager);
  }

  /** 加载 tab */
  public final void initViewPager() {
    // Clearing first keeps a repeated showCustomize from adding duplicate pages.
    fragments.clear();
    tabTitleList.clear();
    // tabType 2 gives one page, repair info; any other value gives refuse reason, then repair
    // info.
    if (tabType == 2) {
      fragments.add(repairInfoFragment);
      tabTitles = new String[] {getString(R.string.repair_info)};
      tabTitleList.addAll(Arrays.asList(tabTitles));
    } else {
      fragments.add(refuseReasonFragment);
      fragments.add(repairInfoFragment);
      tabTitles = new String[] {getString(R.string.refuse_reason), getString(R.string.repair_info)};
      tabTitleList.addAll(Arrays.asList(tabTitles));
    }
    // A custom page is appended only when the config has at least one tab, and a null or empty tab
    // array leaves it out. For example, tabType 0 with tabs gives three pages: refuse reason,
    // repair info and custom.
    if (customizeResponseBean.getTabs() != null && customizeResponseBean.getTabs().length > 0) {
      tabTitleList.add(getString(R.string.custom_tab));
      fragments.add(customizeInfoFragment);
    }
    pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
    pagerAdapter.setPages(fragments, tabTitleList);
    // The limit equals the page count, so every page stays alive beside the current one and none
    // is destroyed while switching tabs; with three pages the limit is 3.
    mViewPager.setOffscreenPageLimit(tabTitleList.size());
    mViewPager.setAdapter(pagerAdapter);
    // Built last because the navigator reads tabTitleList and binds to the pager, which now has
    // its adapter.
    initMagicIndicator();
  }

}
