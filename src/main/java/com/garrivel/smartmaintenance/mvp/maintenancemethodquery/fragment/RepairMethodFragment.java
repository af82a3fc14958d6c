/*
 * Displays one repair-method record handed in through the fragment arguments: its repair-method
 * text and up to five thumbnails. Tapping a thumbnail opens ShowPictureDetailActivity on the
 * tapped picture. newInstance stores the record under "METHOD_DETAIL". onCreateView inflates the
 * layout, binds the views and fills pictureViews, then passes the record through loadArguments to
 * bindDetail and loadPictures. The pictures field keeps the record's repair images for
 * onViewClicked, which builds the path array handed to the viewer.
 */
package com.garrivel.smartmaintenance.mvp.maintenancemethodquery.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.PictureBean;
import com.garrivel.smartmaintenance.bean.request.BraleVelResponseBean;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.picture.ShowPictureDetailActivity;

import app.config.ServerConfig;
import app.util2.ClickFilter;
import app.util2.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the fault repair method text and up to five pictures for one BraleVelResponseBean
 * passed in the arguments.
 */
public class RepairMethodFragment extends BaseFragment {

    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    @BindView(R.id.iv_pic_1)
    public ImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    public ImageView ivPic2;
    @BindView(R.id.iv_pic_3)
    public ImageView ivPic3;
    @BindView(R.id.iv_pic_4)
    public ImageView ivPic4;
    @BindView(R.id.iv_pic_5)
    public ImageView ivPic5;
    @BindView(R.id.tv_fault_repair_method_value)
    public TextView tvFaultRepairMethodValue;

    public Unbinder unbinder;
    public View rootView;
    /**
     * Thumbnails in display order; image i of the record goes into pictureViews[i]. initViews sets
     * this array once the fields are bound.
     */
    public ImageView[] pictureViews;
    /**
     * Repair images of the shown record. It remains an empty list when the record has none, which
     * makes the click handler send an empty path array.
     */
    public List<PictureBean> pictures = new ArrayList<>();

    /**
     * Stores the record under "METHOD_DETAIL", the key loadArguments reads back. The bean must be
     * Serializable, and Android restores arguments when it recreates the fragment.
     */
    public static Fragment newInstance(BraleVelResponseBean item) {
        Fragment fragment = new RepairMethodFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("METHOD_DETAIL", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_repair_method, container, false);
        // Order matters: initViews reads the ImageView fields that binding fills, and loadPictures
        // indexes the array that initViews creates.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        loadArguments();
        return rootView;
    }

    public final void initViews() {
        pictureViews = new ImageView[]{ivPic1, ivPic2, ivPic3, ivPic4, ivPic5};
    }

    public final void loadArguments() {
        Bundle bundle = getArguments();
        // A missing bundle or record leaves every view as the layout defines it.
        if (bundle != null && bundle.getSerializable("METHOD_DETAIL") != null) {
            BraleVelResponseBean methodDetail = (BraleVelResponseBean) bundle.getSerializable("METHOD_DETAIL");
            bindDetail(methodDetail);
        }
    }

    /**
     * Left empty; the views receive their data from onCreateView through loadArguments.
     */
    @Override
    public void initData() {

    }

    public final void bindDetail(BraleVelResponseBean methodDetail) {
        // A null or blank repair method keeps the layout's default text.
        if (!TextUtils.isEmpty(methodDetail.getFault_repair_method())) {
            tvFaultRepairMethodValue.setText(methodDetail.getFault_repair_method());
        }
        // With no images, llPic keeps its layout visibility and pictures keeps its empty list.
        if (methodDetail.getFault_repair_img() != null && methodDetail.getFault_repair_img().size() > 0) {
            loadPictures(methodDetail.getFault_repair_img());
            pictures = methodDetail.getFault_repair_img();
        }
    }

    public final void loadPictures(List<PictureBean> picPathList) {
        llPic.setVisibility(View.VISIBLE);
        // Example: two images make ivPic1 and ivPic2 visible and load iottpmUrl + getImgUrl() of
        // items 0 and 1. ivPic3 to ivPic5 keep the visibility the layout gives them.
        for (int i = 0; i < picPathList.size(); i++) {
            pictureViews[i].setVisibility(View.VISIBLE);
            String url = ServerConfig.iottpmUrl + picPathList.get(i).getImgUrl();
            // Glide.with(this) binds the load to this fragment's lifecycle, so pending requests
            // follow the fragment.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(url);
            requestBuilder.apply(ImageLoader.loadFailOptions()).into(pictureViews[i]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields and detaches the thumbnail click listeners. A second
        // unbind call throws.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4, R.id.iv_pic_5})
    public void onViewClicked(View view) {
        // Returns without opening the viewer when ClickFilter.isFastClick() reports true.
        if (ClickFilter.isFastClick()) {
            return;
        }

        // Local storage paths are used as they are, other paths are relative to the server
        String[] pathList = new String[pictures.size()];
        // Example: "rep/1.jpg" becomes iottpmUrl + "rep/1.jpg", while "/storage/emulated/0/2.jpg"
        // is passed unchanged. The array keeps the thumbnails' order.
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getImgUrl().contains("storage/")) {
                pathList[i] = pictures.get(i).getImgUrl();
            } else {
                pathList[i] = ServerConfig.iottpmUrl + pictures.get(i).getImgUrl();
            }
        }

        Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
        // The tapped view's id selects the start index, so tapping ivPic1 puts 0 under
        // "BUNDLE_DISPLAY_PICTURE_INDEX".
        switch (view.getId()) {
            case R.id.iv_pic_1:
                pictures.get(0).getImgUrl();
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", 0);
                break;
            case R.id.iv_pic_2:
                pictures.get(1).getImgUrl();
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", 1);
                break;
            case R.id.iv_pic_3:
                pictures.get(2).getImgUrl();
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", 2);
                break;
            case R.id.iv_pic_4:
                pictures.get(3).getImgUrl();
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", 3);
                break;
            case R.id.iv_pic_5:
                pictures.get(4).getImgUrl();
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", 4);
                break;
            default:
                break;
        }
        // The full path array goes with the index, so the index is a position within this array.
        intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", pathList);
        startActivity(intent);
    }
}
