/*
 * Shows one spare part's base information read-only: fixed rows filled from a detail map, up to
 * five thumbnails, and extra custom fields whose layout comes from server settings. onCreateView
 * binds the views, then applyFieldVisibility hides fixed rows by stored preferences and builds the
 * thumbnail array. A caller passes the detail map to showDetail, which fills the fixed rows, keeps
 * the map and asks the presenter for field settings. The reply reaches showCustomize, which
 * appends one read-only widget per matching field and reads each value from the kept map. Tapping
 * a thumbnail opens a picture viewer with every image URL.
 */
package com.garrivel.smartmaintenance.mvp.sparepartsledger.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.bean.SparePartsDetail;
import com.garrivel.smartmaintenance.mvp.base.BaseFragment;
import com.garrivel.smartmaintenance.mvp.picture.ShowPictureDetailActivity;
import com.garrivel.smartmaintenance.view.customize.CustomizeTxt;
import com.garrivel.smartmaintenance.view.customize.checkbox.CustomizeDialogChoose;
import com.garrivel.smartmaintenance.view.customize.input.CustomizeInput;
import com.garrivel.smartmaintenance.view.customize.inputnumber.CustomizeInputNumber;
import com.garrivel.smartmaintenance.view.customize.swtich.CustomizeSwitch;
import com.garrivel.smartmaintenance.view.customize.textarea.CustomizeTextArea;

import app.core.device.CustomizePresenter;
import app.core.device.CustomizeRequest;
import app.core.device.CustomizeTrigger;
import app.core.device.CustomizeView;
import app.config.RequestParamFactory;
import app.config.ServerConfig;
import app.util2.ClickFilter;
import app.util2.ImageLoader;
import app.util2.SpHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//备件台账接口设备详情——基础信息Fragment
public class SparePartBaseInfoFragment extends BaseFragment implements CustomizeView {
    /**
     * Container that showCustomize appends custom widgets to, after the fixed rows from the
     * layout.
     */
    @BindView(R.id.ll_spare_part_base_info_fragment)
    public LinearLayout llBaseInfoFragment;
    /**
     * This row and the next four are shown or hidden by applyFieldVisibility; showDetail fills
     * their text views either way.
     */
    @BindView(R.id.rl_part_spec)
    public RelativeLayout rlPartSpec;
    @BindView(R.id.rl_part_type)
    public RelativeLayout rlPartType;
    @BindView(R.id.rl_manage_type)
    public RelativeLayout rlManageType;
    @BindView(R.id.rl_manufacturer)
    public RelativeLayout rlManufacturer;
    @BindView(R.id.rl_supplier)
    public RelativeLayout rlSupplier;
    @BindView(R.id.tv_spare_parts_code_value)
    public TextView tvCode;
    @BindView(R.id.tv_name_value)
    public TextView tvName;
    @BindView(R.id.tv_spec_value)
    public TextView tvSpec;
    @BindView(R.id.tv_spare_part_type_value)
    public TextView tvSparePartType;
    @BindView(R.id.tv_manage_type_value)
    public TextView tvManageType;
    @BindView(R.id.tv_manufacturer_value)
    public TextView tvManufacturer;
    @BindView(R.id.tv_supplier_value)
    public TextView tvSupplier;
    @BindView(R.id.tv_association_assets_value)
    public TextView tvAssociationAssets;
    /**
     * Holds the image count as text, for example "3", or is cleared when there are no images.
     */
    @BindView(R.id.tv_img_value)
    public TextView tvImg;
    /**
     * Made visible by showPictures, so it appears only when showDetail received at least one
     * image.
     */
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    /**
     * The five thumbnail slots in order; slot k is entry k-1 of picViews and the index sent to the
     * viewer.
     */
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

    public View rootView;
    public Unbinder unbinder;

    /**
     * Images from the last showDetail call that had a non-empty list; it starts empty and is not
     * replaced when a later detail has no images.
     */
    public List<SparePartsDetail.SparePartImgInfo> imgList = new ArrayList<>();

    /**
     * Built in applyFieldVisibility, so it is null until onCreateView has run; entry i shows image
     * i.
     */
    public ImageView[] picViews;
    /**
     * Must be set before showCustomize runs; with the default "" a field is shown only if its
     * module list contains an empty string.
     */
    public String moduleCode = "";
    /**
     * The raw detail map from the last showDetail call; custom widgets look up their values in it
     * by field name, so it must be set before showCustomize runs.
     */
    public HashMap<String,Object> paramMap;
    /**
     * Created in initPresenter; loadSettings calls it, so it must exist before showDetail is
     * called.
     */
    public CustomizeTrigger presenter;

    /**
     * Chooses which custom fields appear; isInModule compares it to each field's module entries by
     * exact string equality.
     */
    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    /**
     * Binding must come before applyFieldVisibility, which reads the bound rows and thumbnail
     * views; the layout is inflated without attaching because the fragment's container attaches
     * the returned view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_spare_part_base_info, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        applyFieldVisibility();
        return rootView;
    }

    @Override
    public void initPresenter() {
        // The fragment is passed as the CustomizeView, so settings results come back through
        // showCustomize or onFail.
        presenter = new CustomizePresenter(getActivity(), this, new CustomizeRequest());
    }

    /**
     * Unbinding nulls every bound view, so showDetail or showCustomize arriving after this point
     * would touch null views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Fills the fixed rows, then triggers loading of the custom field settings; every text row
     * except associated assets shows the placeholder string when its value is null or empty.
     */
    public void showDetail(HashMap<String,Object> paramMap) {
        this.paramMap = paramMap;
        // Writes the map to JSON text and parses it back into a typed bean, so the map keys must
        // match SparePartsDetail's property names for the values to arrive.
        SparePartsDetail sparePartsDetail = JSON.parseObject(JSON.toJSONString(paramMap), SparePartsDetail.class);
        if(TextUtils.isEmpty(sparePartsDetail.getSpare_parts_id())) {
            tvCode.setText(R.string.empty_placeholder);//备件编号
        } else {
            tvCode.setText(sparePartsDetail.getSpare_parts_id());
        }
        if(TextUtils.isEmpty(sparePartsDetail.getSpare_parts_name())) {
            tvName.setText(R.string.empty_placeholder);//备件注释
        } else {
            tvName.setText(sparePartsDetail.getSpare_parts_name());
        }
        if(TextUtils.isEmpty(sparePartsDetail.getSpare_parts_spec())){ //备件规格
            tvSpec.setText(R.string.empty_placeholder);
        } else {
            tvSpec.setText(sparePartsDetail.getSpare_parts_spec());
        }
        if(TextUtils.isEmpty(sparePartsDetail.getSpare_parts_type_name())){ //备件分类
            tvSparePartType.setText(R.string.empty_placeholder);
        } else {
            tvSparePartType.setText(sparePartsDetail.getSpare_parts_type_name());
        }
        if(TextUtils.isEmpty(sparePartsDetail.getManage_type_name())){//管理分类描述
            tvManageType.setText(R.string.empty_placeholder);
        } else {
            tvManageType.setText(sparePartsDetail.getManage_type_name());
        }
        if(TextUtils.isEmpty(sparePartsDetail.getManufacturer())){ //制造商
            tvManufacturer.setText(R.string.empty_placeholder);
        } else {
            tvManufacturer.setText(sparePartsDetail.getManufacturer());
        }
        if(TextUtils.isEmpty(sparePartsDetail.getSupplier())){ //供应商
            tvSupplier.setText(R.string.empty_placeholder);
        } else {
            tvSupplier.setText(sparePartsDetail.getSupplier());
        }
        // Unlike the rows above, an empty asset name writes no placeholder and leaves the view's
        // current text.
        if(!TextUtils.isEmpty(sparePartsDetail.getDevice_type_name())) //关联资产
            tvAssociationAssets.setText(sparePartsDetail.getDevice_type_name());
        // With two images, for example, the count shows "2", slots 1 and 2 become visible and
        // imgList keeps both for taps.
        if(sparePartsDetail.getImg_list()!=null && sparePartsDetail.getImg_list().size() > 0){ //图片
            String picStr = sparePartsDetail.getImg_list().size() + "";
            tvImg.setText(picStr);
            showPictures(sparePartsDetail.getImg_list());
            imgList = sparePartsDetail.getImg_list();
        } else {
            // With no images only the count is cleared; the picture row keeps its current
            // visibility and imgList keeps its previous value.
            tvImg.setText("");
        }

        // Runs last so paramMap already holds this detail when showCustomize reads widget values
        // from it.
        loadSettings();

    }
    /**
     * Makes the picture row visible, then for each image shows slot i and loads the image there as
     * a bitmap through Glide, using ImageLoader's load-failure options; picViews has five slots,
     * so urlList is expected to hold at most five entries.
     */
    public final void showPictures(List<SparePartsDetail.SparePartImgInfo> urlList) {
        llPic.setVisibility(View.VISIBLE);
        for (int i = 0; i < urlList.size(); i++) {
            picViews[i].setVisibility(View.VISIBLE);
            // Each stored path is always prefixed with the server base URL here, while
            // onViewClicked passes paths containing "storage/" unchanged.
            String url = ServerConfig.iottpmUrl + urlList.get(i).getImg_url();
            RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
            request.load(url);
            request.apply(ImageLoader.loadFailOptions()).into(picViews[i]);
        }
    }

    /**
     * Appends a CustomizeTxt built from the activity alone; showCustomize calls it once, before
     * the first custom widget.
     */
    public final void addSpacer() {
        CustomizeTxt customizeTxt = new CustomizeTxt(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfoFragment.addView(customizeTxt,params);
    }

    /**
     * Every add method follows one pattern: skip a hidden field, build the widget, append it to
     * llBaseInfoFragment, turn off clicking so it only displays, then set the value stored in
     * paramMap under the field's name.
     */
    public final void addRadio(CustomizeResponseBean.Customize customize) {
        if(customize.isHidden()) return;
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "radio");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfoFragment.addView(customizeDialogChoose,params);
        customizeDialogChoose.setClickable(false);
        // A key missing from paramMap passes null to setValue.
        customizeDialogChoose.setValue(paramMap.get(customize.getName()));
    }

    /**
     * Same pattern, using CustomizeDialogChoose in its "datePicker" mode.
     */
    public final void addDatePicker(CustomizeResponseBean.Customize customize) {
        if(customize.isHidden()) return;
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "datePicker");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfoFragment.addView(customizeDialogChoose,params);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(paramMap.get(customize.getName()));
    }

    /**
     * Used both for checkbox fields and for select fields whose option allows multiple values.
     */
    public final void addCheckbox(CustomizeResponseBean.Customize customize) {
        if(customize.isHidden()) return;
        CustomizeDialogChoose customizeDialogChoose = new CustomizeDialogChoose(getActivity(), customize, "checkbox");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfoFragment.addView(customizeDialogChoose,params);
        customizeDialogChoose.setClickable(false);
        customizeDialogChoose.setValue(paramMap.get(customize.getName()));
    }
    /**
     * Same pattern with the numeric input widget.
     */
    public final void addInputNumber(CustomizeResponseBean.Customize customize) {
        if(customize.isHidden()) return;
        CustomizeInputNumber customizeInputNumber = new CustomizeInputNumber(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfoFragment.addView(customizeInputNumber,params);
        customizeInputNumber.setClickable(false);
        customizeInputNumber.setValue(paramMap.get(customize.getName()));
    }

    /**
     * Same pattern with the single-line input widget.
     */
    public final void addInput(CustomizeResponseBean.Customize customize) {
        if(customize.isHidden()) return;
        CustomizeInput customizeInput = new CustomizeInput(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfoFragment.addView(customizeInput,params);
        customizeInput.setClickable(false);
        customizeInput.setValue(paramMap.get(customize.getName()));
    }

    /**
     * Same pattern with the multi-line text widget.
     */
    public final void addTextArea(CustomizeResponseBean.Customize customize) {
        if(customize.isHidden()) return;
        CustomizeTextArea customizeTextArea = new CustomizeTextArea(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfoFragment.addView(customizeTextArea,params);
        customizeTextArea.setClickable(false);
        customizeTextArea.setValue(paramMap.get(customize.getName()));
    }

    /**
     * Same pattern with the switch widget.
     */
    public final void addSwitch(CustomizeResponseBean.Customize customize) {
        if(customize.isHidden()) return;
        CustomizeSwitch customizeSwitch = new CustomizeSwitch(getActivity(), customize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llBaseInfoFragment.addView(customizeSwitch,params);
        customizeSwitch.setClickable(false);
        customizeSwitch.setValue(paramMap.get(customize.getName()));
    }

    /**
     * The request parameters come from RequestParamFactory's spare-parts table set; the result
     * returns through showCustomize or onFail.
     */
    public final void loadSettings() {
        HashMap<String,String> params = RequestParamFactory.getInstance().sparePartsTableParams();
        presenter.loadCustomizes(params);
    }

    @Override
    public <T> void showCustomize(T t) {
        CustomizeResponseBean customizeResponseBean = (CustomizeResponseBean) t;
        if(customizeResponseBean.getCustomize() != null && customizeResponseBean.getCustomize().length > 0) {
            // Ensures the spacer is added exactly once, and only when at least one field passes
            // both filters.
            boolean firstItem = true;
            for (CustomizeResponseBean.Customize customize : customizeResponseBean.getCustomize()) {
                //是否有这个模块
                if(!isInModule(customize)){
                    continue;
                }
                //是否是隐藏的字段
                if(customize.isHidden()){
                    continue;
                }
                if (firstItem) {
                    addSpacer();
                    firstItem = false;
                }
                // Widget names are matched exactly and case-sensitively; the checks are separate
                // ifs, but each name matches at most one of them, and an unknown name adds no
                // widget.
                if("checkbox".equals(customize.getWidget())){
                    addCheckbox(customize);
                }
                // Select fields read getOption(), so their option must be non-null; isMultiple
                // true gives the checkbox widget, false gives the radio widget.
                if("select".equals(customize.getWidget()) && customize.getOption().isMultiple()) { //select Multiple 用checkbox模式
                    addCheckbox(customize);
                }
                if("select".equals(customize.getWidget())&& customize.getOption().isMultiple() == false) {
                    addRadio(customize);
                }
                if("textarea".equals(customize.getWidget())){
                    addTextArea(customize);
                }
                if("inputNumber".equals(customize.getWidget())){
                    addInputNumber(customize);
                }
                if("input".equals(customize.getWidget())){
                    addInput(customize);
                }
                if("radio".equals(customize.getWidget())){
                    addRadio(customize);
                }
                if("datePicker".equals(customize.getWidget())){
                    addDatePicker(customize);
                }
                if("switch".equals(customize.getWidget())){
                    addSwitch(customize);
                }

            }

        }
    }
    /**
     * Returns true when any entry of the field's module list equals moduleCode; for example
     * ["A","B"] with moduleCode "B" gives true, and a null list gives false.
     */
    public boolean isInModule(CustomizeResponseBean.Customize customize) {
        if (customize.getModule() != null) {
            for (String type : customize.getModule()) {
                if (moduleCode.equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public <T> void onFail(T t) {

    }

    @OnClick({R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3, R.id.iv_pic_4, R.id.iv_pic_5})
    public void onViewClicked(View view) {
        // ClickFilter drops taps that come too soon after the previous one.
        if (ClickFilter.isFastClick()) {
            return;//这里防止快速点击
        }
        // Same length and order as imgList, so viewer index k refers to imgList entry k.
        String[] urls = new String[imgList.size()];
        int index = 0;


        for (int i = 0; i < imgList.size(); i++) {
            // A path containing "storage/" is passed unchanged; any other path gets the server
            // base URL in front.
            if (imgList.get(i).getImg_url().contains("storage/")) {
                urls[i] = imgList.get(i).getImg_url();
            } else {
                urls[i] = ServerConfig.iottpmUrl + imgList.get(i).getImg_url();
            }
        }

        Intent intent = new Intent(getContext(), ShowPictureDetailActivity.class);
        // Each slot maps to a fixed index, iv_pic_1 to 0 through iv_pic_5 to 4; with three images,
        // tapping iv_pic_3 opens the viewer at index 2 of a three-entry array.
        switch (view.getId()) {
            case R.id.iv_pic_1:
                imgList.get(index).getUrl();
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", index);
                break;
            case R.id.iv_pic_2:
                imgList.get(1).getUrl();
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", 1);
                break;
            case R.id.iv_pic_3:
                imgList.get(2).getUrl();
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", 2);
                break;
            case R.id.iv_pic_4:
                imgList.get(3).getUrl();
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", 3);
                break;
            case R.id.iv_pic_5:
                imgList.get(4).getUrl();
                intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", 4);
                break;
            default:
        }
        // The viewer gets the full array, not only the tapped image, so it can move between
        // images.
        intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", urls);
        startActivity(intent);
    }

    /**
     * A stored true hides a row and the default false shows it; for example PREF_SYSTEM_SUPPLIER
     * set to true makes rlSupplier GONE. Each stored value must be a Boolean for the cast to
     * succeed.
     */
    public final void applyFieldVisibility() {
        // Built here, after binding, so it holds the bound views that showPictures uses.
        picViews = new ImageView[]{
                ivPic1, ivPic2, ivPic3, ivPic4, ivPic5
        };
        boolean spec = (boolean) SpHelper.getPreference(getActivity(), "PREF_SYSTEM_SPARE_PART_SPEC", false);
        boolean partType = (boolean) SpHelper.getPreference(getActivity(), "PREF_SYSTEM_SPARE_PART_TYPE", false);
        boolean manageType = (boolean) SpHelper.getPreference(getActivity(), "PREF_SYSTEM_MANAGE_TYPE", false);
        boolean manufacturer = (boolean) SpHelper.getPreference(getActivity(), "PREF_SYSTEM_MANUFACTURER", false);
        boolean supplier = (boolean) SpHelper.getPreference(getActivity(), "PREF_SYSTEM_SUPPLIER", false);
        if (spec) {
            rlPartSpec.setVisibility(View.GONE);
        } else {
            rlPartSpec.setVisibility(View.VISIBLE);
        }
        if (partType) {
            rlPartType.setVisibility(View.GONE);
        } else {
            rlPartType.setVisibility(View.VISIBLE);
        }
        if (manageType) {
            rlManageType.setVisibility(View.GONE);
        } else {
            rlManageType.setVisibility(View.VISIBLE);
        }
        if (manufacturer) {
            rlManufacturer.setVisibility(View.GONE);
        } else {
            rlManufacturer.setVisibility(View.VISIBLE);
        }
        if (supplier) {
            rlSupplier.setVisibility(View.GONE);
        } else {
            rlSupplier.setVisibility(View.VISIBLE);
        }
    }
}
