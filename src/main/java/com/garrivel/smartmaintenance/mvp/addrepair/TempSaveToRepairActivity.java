/*
 * Shows a temporarily saved repair as a tabbed pager. It reads the saved record and options from
 * the launching intent, builds the refuse-reason, repair-info and customize fragments, then asks a
 * presenter for customize data. The reply arrives through showCustomize, which stores it and only
 * then builds the pager and its title indicator. The page set therefore depends on both the
 * intent's tab type and the reply. The back arrow, temporary-save and submit buttons sit in this
 * screen, but save, submit and the system back key are handed to the repair-info fragment.
 */
package com.garrivel.smartmaintenance.mvp.addrepair;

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
import com.garrivel.smartmaintenance.mvp.addrepair.fragment.TempSaveToRepairFragment;
import com.garrivel.smartmaintenance.mvp.approve.CustomizeInfoFragment;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;

import app.config.RequestParamFactory;
import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeView;
import app.core.device.ICustomizePresenter;
import app.dialog.ColorNavigatorAdapter;
import app.util2.ClickFilter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TempSaveToRepairActivity extends BaseActivity implements CustomizeView {

    /**
     * Pages and their titles are filled by setupViewPager and kept index-aligned: the title at
     * position i labels fragments.get(i).
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Both stay null unless the launching intent carries the saved detail extra.
     */
    public String from,inspectId;
    public TempSaveToRepairFragment repairFragment;
    public TempSaveRefuseReasonFragment refuseReasonFragment;
    public RepairDetailBean repairDetail;
    public String[] tabTitleArray;
    public FragmentManager fragmentManager;
    public RepairDetailPagerAdapter pagerAdapter;
    /**
     * Empty unless the intent supplies a map; the same instance is given to the repair fragment
     * and later to the customize fragment.
     */
    public HashMap<String, Object> repairDetailMap = new HashMap<>();
    /**
     * Stays 0 unless the intent supplies TAB_TYPE; only the value 2 changes which pages are shown.
     */
    public int tabType = 0;
    public ICustomizePresenter presenter;
    /**
     * Null until showCustomize stores the reply; setupViewPager dereferences it, so it must not
     * run earlier.
     */
    public CustomizeResponseBean response;
    public CustomizeInfoFragment customizeInfoFragment;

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

    @Override
    public int getLayoutId() {
        return R.layout.activity_temp_save_to_repair;
    }

    @Override
    public void readIntentExtras() {
        // Detail, origin and inspect id are read only when the detail extra is present; otherwise
        // all three stay null and the fragments below are still created with those nulls.
        if (getIntent().getSerializableExtra("INTENT_KEY_TEMP_SAVE_DETAIL") != null) {
            repairDetail = (RepairDetailBean) getIntent().getSerializableExtra("INTENT_KEY_TEMP_SAVE_DETAIL");
            from = getIntent().getStringExtra("INTENT_FROM");
            inspectId = getIntent().getStringExtra("INSPECT_ID");
        }
        if (getIntent().getSerializableExtra("REPAIR_DETAIL_MAP") != null) {
            repairDetailMap = (HashMap<String, Object>) getIntent().getSerializableExtra("REPAIR_DETAIL_MAP");
        }
        if (getIntent().getSerializableExtra("TAB_TYPE") != null) {
            // The extra is read as a Serializable and unboxed, so an Integer 2 in the intent
            // becomes tabType 2.
            tabType = (int) getIntent().getSerializableExtra("TAB_TYPE");
        }

        // The fragments must exist before initPresenter runs (BaseActivity runs it after this
        // hook), because the customize reply leads to setupViewPager, which adds these instances
        // to the pager.
        refuseReasonFragment = (TempSaveRefuseReasonFragment) TempSaveRefuseReasonFragment.newInstance(repairDetail);
        repairFragment = (TempSaveToRepairFragment) TempSaveToRepairFragment.newInstance(repairDetail, repairDetailMap, from,inspectId);
        customizeInfoFragment = new CustomizeInfoFragment();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public <T> void onFail(T t) {
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this method never finishes the activity itself;
        // the outcome of the system back key is left to the fragment's handleBack.
        repairFragment.handleBack();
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

    @OnClick({R.id.ib_title_left, R.id.btn_temp_save, R.id.btn_submit})
    public void onViewClicked(View view) {
        // A click the filter reports as too fast is dropped, so a quick second tap on save or
        // submit is ignored.
        if (ClickFilter.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ib_title_left:
                // The title-bar arrow finishes directly and does not go through the fragment's
                // handleBack, unlike the system back key.
                finish();
                break;
            case R.id.btn_temp_save:
                // The save and submit buttons live in this layout, but the repair fragment does
                // their work.
                repairFragment.onTemporarySaveClicked();
                break;
            case R.id.btn_submit:
                repairFragment.onSubmitClicked();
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
    public final void initPresenter() {
        // The activity serves as both context and CustomizeView, so the reply returns to
        // showCustomize. If onFail, which is empty, is called instead, setupViewPager never runs
        // and the pager gets no adapter.
        presenter = new CustomizePresenter(this, this, new CustomizeRequest());
        HashMap<String, String> map = RequestParamFactory.getInstance().repairTableParams();
        presenter.requestCustomize(map);
    }

    public final void setupViewPager() {

        // Clearing first keeps a repeated reply from adding the same pages twice.
        fragments.clear();
        tabTitles.clear();
        // tab type 2 shows only the repair info page, without the refuse reason
        if (tabType == 2) {
            fragments.add(repairFragment);
            tabTitleArray = new String[]{
                    getString(R.string.repair_info)
            };
            tabTitles.addAll(Arrays.asList(tabTitleArray));
        } else {
            fragments.add(refuseReasonFragment);
            fragments.add(repairFragment);
            tabTitleArray = new String[]{
                    getString(R.string.refuse_reason),
                    getString(R.string.repair_info)
            };
            tabTitles.addAll(Arrays.asList(tabTitleArray));
        }

        // The custom tab is appended last, and only when the reply has at least one tab. For
        // example, tabType 0 with tabs gives three pages (refuse reason, repair info, custom);
        // tabType 2 without tabs gives one page.
        if (response.getTabs() != null && response.getTabs().length > 0) {
            tabTitles.add(getString(R.string.custom_tab));
            fragments.add(customizeInfoFragment);
        }




        pagerAdapter = new RepairDetailPagerAdapter(fragmentManager);
        pagerAdapter.setPages(fragments, tabTitles);
        // The offscreen limit equals the page count, so no page is torn down while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mViewPager.setAdapter(pagerAdapter);

        // The indicator reads tabTitles, so it has to be built after the lists are filled.
        setupMagicIndicator();


    }
    public final void setupMagicIndicator() {
        magicIndicator.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from tabTitles, so the count matches the pages given to the adapter.
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ColorNavigatorAdapter indicator = new ColorNavigatorAdapter(context);
                indicator.setMode(2);
                indicator.setLineWidth(100);
                indicator.setRoundRadius(5);
                // Start and end colour are the same, so the line keeps one colour while moving
                // between tabs.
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
                titleView.setText(tabTitles.get(index));
                final int position = index;
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; the other direction, swipe to
                        // indicator, comes from ViewPagerHelper.bind below.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public <T> void showCustomize(T t) {
        // The cast assumes the presenter delivers a CustomizeResponseBean.
        response = (CustomizeResponseBean) t;
        setupViewPager();

        // The map goes to the customize fragment after the pager is built, whether or not the
        // custom tab was added.
        customizeInfoFragment.setRepairData(repairDetailMap);
    }
}
