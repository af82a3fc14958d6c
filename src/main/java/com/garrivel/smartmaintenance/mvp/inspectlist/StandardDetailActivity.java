/*
 * Shows one inspection standard item passed under "STANDARD_DETAIL": its name, its standard text
 * and, when it has images, a four-column picture grid. Tapping a picture builds an array of full
 * image URLs and opens the picture viewer at the tapped position. The back button closes the
 * screen.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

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

import app.config.ServerConfig;
import app.util2.ClickFilter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class StandardDetailActivity extends BaseActivity {
    @BindView(R.id.ib_title_left)
    ImageButton mIbBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_inspect_standard_name)
    TextView tvStandardName;
    @BindView(R.id.tv_standard_detail)
    TextView tvStandardDetail;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;

    /**
     * Starts empty and nothing in this class fills or reads it; the grid uses the item's own image
     * list.
     */
    private List<PictureBean> pictureList = new ArrayList<>();
    private InspectStandardItemBean standardItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_standard_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindActivity(this);
    }

    @Override
    public void initData() {
        Intent mIntent = getIntent();
        if (mIntent.getSerializableExtra("STANDARD_DETAIL") != null){
            standardItem = (InspectStandardItemBean) mIntent.getSerializableExtra("STANDARD_DETAIL");
        }
        // With no extra, the views keep their layout defaults.
        if (standardItem != null){
            showStandardDetail();
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ib_title_left})
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ib_title_left:
                this.finish();
                break;
        }
    }

    @Override
    public void initTitleBar() {
        // Shows the back button and sets the fixed title.
        mIbBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.standard_detail_info);
    }

    /**
     * function 显示标准详情
     */
    private void showStandardDetail(){
        tvStandardName.setText(standardItem.getInspect_item_name());
        tvStandardDetail.setText(standardItem.getInspect_standard());
        // A null or empty image list hides the grid.
        if (standardItem.getImage_list() != null && standardItem.getImage_list().size() > 0){
            rvPic.setVisibility(View.VISIBLE);

            rvPic.setLayoutManager(new GridLayoutManager(this,4));
            InspectStandardPicAdapter standardPicAdapter = new InspectStandardPicAdapter(this,standardItem.getImage_list());
            rvPic.setAdapter(standardPicAdapter);

            standardPicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // URLs are built at tap time for every image, not just the tapped one, so the
                    // viewer can page through all of them. A URL containing "storage/" is used as
                    // is; any other gets ServerConfig.iottpmUrl in front, so "img/a.png" becomes
                    // iottpmUrl + "img/a.png".
                    String[] images = new String[standardItem.getImage_list().size()];
                    for (int i = 0; i < standardItem.getImage_list().size(); i++) {
                        if (standardItem.getImage_list().get(i).getImgUrl().contains("storage/")) {
                            images[i] = standardItem.getImage_list().get(i).getImgUrl();
                        } else {
                            images[i] = ServerConfig.iottpmUrl + standardItem.getImage_list().get(i).getImgUrl();
                        }
                    }
                    Intent intent = new Intent(StandardDetailActivity.this, ShowPictureDetailActivity.class);
                    // The viewer gets the tapped index plus the whole array, so the index matches
                    // the adapter position.
                    intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", images);
                    startActivity(intent);
                }
            });
        }else rvPic.setVisibility(View.GONE);
    }
}
