/*
 * Shows one inspection standard item handed over in the launching intent. It displays the item's
 * name, its standard text, yes/no values for the must and inspect flags, and a four-column grid of
 * its pictures. Tapping a picture opens the picture viewer with every picture's URL and the tapped
 * index.
 */
package com.garrivel.smartmaintenance.mvp.inspectPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectStandardPicAdapter;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.garrivel.smartmaintenance.bean.PictureBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.picture.ShowPictureDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.config.ServerConfig;
import app.util2.ClickFilter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class InspectPlanStandardDetailActivity extends BaseActivity {
    @BindView(R.id.ib_title_left)
    public ImageButton mIbBack;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_inspect_standard_name)
    public TextView tvStandardName;
    @BindView(R.id.tv_standard_detail)
    public TextView tvStandardDetail;
    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;
    @BindView(R.id.tv_is_must)
    public TextView tvIsMust;
    @BindView(R.id.tv_is_inspect)
    public TextView tvIsInspect;
    /**
     * Filled from the STANDARD_DETAIL extra; stays null when the extra is absent.
     */
    public InspectStandardItemBean standardItem;

    public InspectPlanStandardDetailActivity() {
        new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspect_plan_standard_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without the extra, bindData is skipped and the views keep whatever the layout gives
        // them.
        if (intent.getSerializableExtra("STANDARD_DETAIL") != null) {
            standardItem = (InspectStandardItemBean) intent.getSerializableExtra("STANDARD_DETAIL");
        }
        if (standardItem != null) bindData();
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
    }

    @Override
    public void initTitle() {
        // The back button is made visible here; its click finishes the screen.
        mIbBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.standard_detail_info);
    }


    @OnClick(R.id.ib_title_left)
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            // 防止快速点击屏蔽
            return;
        }
        if (view.getId() == R.id.ib_title_left) {
            finish();
        }
    }

    public final void bindData() {
        tvStandardName.setText(standardItem.getInspect_item_name());
        tvStandardDetail.setText(standardItem.getInspect_standard());
        // Both boolean flags are shown as the Chinese words for yes and no.
        if (standardItem.isIs_must()) {
            tvIsMust.setText("是");
        } else {
            tvIsMust.setText("否");
        }
        if (standardItem.isIs_inspect()) {
            tvIsInspect.setText("是");
        } else {
            tvIsInspect.setText("否");
        }
        // A null or empty picture list hides the grid and sets no adapter.
        if (standardItem.getImg_list() != null && standardItem.getImg_list().size() > 0) {
            rvPic.setVisibility(View.VISIBLE);
            rvPic.setLayoutManager(new GridLayoutManager(this, 4));
            BaseQuickAdapter<PictureBean, BaseViewHolder> adapter;
            adapter =
                    new InspectStandardPicAdapter(this, standardItem.getImg_list());
            rvPic.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter,
                              @NonNull View view, int position) {
                    // The array has one slot per picture in list order, so the tapped position
                    // points at the same picture in the viewer.
                    String[] str = new String[standardItem.getImg_list().size()];
                    for (int i = 0; i < standardItem.getImg_list().size(); i++) {
                        // Paths containing storage/ are passed on unchanged; any other path is
                        // prefixed with ServerConfig.iottpmUrl, so img/a.jpg becomes that base
                        // followed by img/a.jpg.
                        if (standardItem.getImg_list().get(i).getImgUrl().contains("storage/")) {
                            str[i] = standardItem.getImg_list().get(i).getImgUrl();
                        } else {
                            str[i] = ServerConfig.iottpmUrl + standardItem.getImg_list().get(i).getImgUrl();
                        }
                    }
                    Intent intent = new Intent(InspectPlanStandardDetailActivity.this,
                            ShowPictureDetailActivity.class);
                    // The viewer receives the start index and the full URL array under these two
                    // keys.
                    intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", str);
                    startActivity(intent);
                }
            });
        } else {
            rvPic.setVisibility(View.GONE);
        }
    }

}
