/*
 * Shows one inspection item of a standard at a time and lets the user enter its value and remark.
 * It steps back and forward through InspectStandardEditableActivity.standardItems by index.
 * initData reads the start index, item count and edit flag from the Intent, and bindStandardItem
 * then fills the views from currentItem. Touching the value field opens a chooser for radio or
 * checkbox items, and the choice comes back through onActivityResult. The previous and next
 * buttons validate numeric text, write value and remark into currentItem, set its result with
 * judgeInspectionResult and rebind. currentIndex, currentItem and inputMode are the state these
 * steps share.
 */
package com.garrivel.smartmaintenance.mvp.inspectlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.adapter.InspectStandardPicAdapter;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.InspectItemEnum;
import com.garrivel.smartmaintenance.bean.InspectStandardItemBean;
import com.garrivel.smartmaintenance.bean.PictureBean;
import com.garrivel.smartmaintenance.mvp.base.BaseActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;
import com.garrivel.smartmaintenance.mvp.picture.ShowPictureDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.config.ServerConfig;
import app.util2.ClickFilter;
import app.util2.ToastHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类作用描述 标准内容-点检项-可编辑
 */
public class StandardDetailEditableActivity extends BaseActivity implements View.OnTouchListener {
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
    @BindView(R.id.tv_expand)
    public TextView tvExpand;
    @BindView(R.id.ll_pic)
    public LinearLayout llPic;
    @BindView(R.id.ll_detail)
    public LinearLayout llDetail;
    @BindView(R.id.tv_star)
    public TextView tvStar;
    @BindView(R.id.tv_range)
    public TextView tvRange;
    @BindView(R.id.et_standard_value)
    public EditText etStandardValue;
    @BindView(R.id.et_standard_remark)
    public EditText etStandardRemark;
    @BindView(R.id.ll_bottom_button)
    public LinearLayout llBottomButton;
    @BindView(R.id.btn_white)
    public Button btnLastItem;
    @BindView(R.id.btn_color)
    public Button btnNextItem;
    public int currentIndex;//当前项索引
    public int totalCount;//当前标准总项数
    public InspectStandardItemBean currentItem;//当前项
    /**
     * Input mode of currentItem, copied in bindStandardItem; the code acts on "txt", "number",
     * "radio" and "checkbox", and for any other value the field is made non-focusable and no
     * chooser opens.
     */
    public String inputMode;


    /**
     * Backs the picture grid adapter; bindStandardItem refills it in place, and the picture click
     * listener reads it to build the path array.
     */
    public List<PictureBean> pictureList = new ArrayList();//需要查看的图片

    /**
     * Overwritten in initData from the CAN_MODIFY extra, which defaults to false there, so this
     * initializer only holds until then.
     */
    public boolean canModify = true;//是否可修改

    @Override
    public void initTitleBar() {
        mIbBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.standard_detail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_standard_detail_editable;
    }

    /**
     * Reads CURRENT_INDEX and COUNT (both default 0) and takes the item at that index from the
     * static standardItems list with no bounds check here, so the caller must pass an index inside
     * that list.
     */
    @Override
    public void initData() {
        Intent i = getIntent();
        i.getSerializableExtra("STANDARD_LIST");
        currentIndex = i.getIntExtra("CURRENT_INDEX", 0);
        totalCount = i.getIntExtra("COUNT", 0);
        canModify = i.getBooleanExtra("CAN_MODIFY", false);
        currentItem = InspectStandardEditableActivity.standardItems.get(currentIndex);

        if (currentItem != null) {
            bindStandardItem();
        }
        updateNavigationButtons();
    }

    @Override
    public void initOptional() {


    }

    /**
     * Set once; the listener reads inputMode at touch time, so it follows whichever item is
     * currently bound.
     */
    @Override
    public void initListeners() {
        etStandardValue.setOnTouchListener(this);
    }

    /**
     * Request 1 is the single-choice list and request 2 the multi-choice list, both started from
     * onTouch; any other code or a non-OK result leaves the item untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            //单选的值
            CodeMasterDetailBean codeMasterPerson = (CodeMasterDetailBean) data.getSerializableExtra("CodeMaster");
            if (codeMasterPerson != null) {
                etStandardValue.setText(codeMasterPerson.getLabel());
                //修改点检结果
                for (InspectItemEnum inspectItemEnum : currentItem.getEnum_list()) {
                    if (codeMasterPerson.getValue().equals(inspectItemEnum.getEnum_value())) {
                        currentItem.setInspection_result(inspectItemEnum.getCheck_result());
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            //多选的值
            List<CodeMasterDetailBean> list = (List<CodeMasterDetailBean>) data.getSerializableExtra("INSPECT_CHECKBOX");
            String val = "";
            // Labels are joined with ';': labels A and B build "A;B;", and the substring drops the
            // trailing separator to give "A;B". The result starts as OK and becomes NG if any
            // chosen value, which holds that option's check_result, is "NG".
            if (list != null && list.size() > 0) {
                currentItem.setInspection_result("OK");//默认点检结果为OK
                for (CodeMasterDetailBean bean : list) {
                    val += bean.getLabel() + ";";
                    //如果有一项点检不合格，该项结果为不合格
                    if ("NG".equals(bean.getValue())) {
                        currentItem.setInspection_result("NG");
                    }
                }
                val = val.substring(0, val.length() - 1);
                etStandardValue.setText(val);
            } else {
                // An empty or missing selection clears both the result and the shown value.
                currentItem.setInspection_result("");
                etStandardValue.setText(val);
            }

        }
    }

    /**
     * Returns RESULT_OK with an empty Intent; unlike the navigation buttons, it does not copy the
     * value and remark fields into currentItem first.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initActivity(this);
    }

    //根据点检项输入类型处理点检值输入框的点击
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int id = view.getId();
        if (id == R.id.et_standard_value) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if ("txt".equals(inputMode)) {
                    //输入类型为字符
                    etStandardValue.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if ("number".equals(inputMode)) {
                    //输入类型为数字
                    etStandardValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Restricts typed characters to digits, the minus sign and the decimal point;
                    // where the minus signs sit is checked only when leaving the item.
                    etStandardValue.setKeyListener(DigitsKeyListener.getInstance("-0123456789."));
                } else if ("radio".equals(inputMode)) {
                    //输入类型为单选
                    etStandardValue.setInputType(InputType.TYPE_NULL);
                    //不会弹出虚拟键盘
                    etStandardValue.setFocusable(false);
                    etStandardValue.setFocusableInTouchMode(false);
                    etStandardValue.setShowSoftInputOnFocus(false);
                    imm.hideSoftInputFromWindow(etStandardValue.getWindowToken(), 0);
                    // Value and label are both the enum_value, which onActivityResult relies on
                    // when matching the choice back.
                    List<CodeMasterDetailBean> codeMasterRadio = new ArrayList<>();
                    for (int i = 0; i < currentItem.getEnum_list().size(); i++) {
                        CodeMasterDetailBean bean = new CodeMasterDetailBean();
                        bean.setValue(currentItem.getEnum_list().get(i).getEnum_value());
                        bean.setLabel(currentItem.getEnum_list().get(i).getEnum_value());
                        codeMasterRadio.add(bean);
                    }
                    Intent intent = new Intent(StandardDetailEditableActivity.this, MaintenancePersonListActivity.class);
                    intent.putExtra("CodeMaster", (Serializable) codeMasterRadio);
                    intent.putExtra("SELECT", etStandardValue.getText().toString());
                    intent.putExtra("TITLE", "请选择");
                    startActivityForResult(intent, 1);
                    return false;
                } else if ("checkbox".equals(inputMode)) {
                    //输入类型为多选
                    etStandardValue.setInputType(InputType.TYPE_NULL);
                    //不会弹出虚拟键盘
                    etStandardValue.setFocusable(false);
                    etStandardValue.setFocusableInTouchMode(false);
                    etStandardValue.setShowSoftInputOnFocus(false);
                    imm.hideSoftInputFromWindow(etStandardValue.getWindowToken(), 0);
                    List<CodeMasterDetailBean> codeMasterCheckbox = new ArrayList<>();
                    for (InspectItemEnum item : currentItem.getEnum_list()) {
                        CodeMasterDetailBean bean = new CodeMasterDetailBean();
                        // Here the value is the option's check_result and the label its
                        // enum_value, so the returned values are results such as "NG" while the
                        // labels are what the field displays.
                        bean.setValue(item.getCheck_result());
                        bean.setLabel(item.getEnum_value());
                        codeMasterCheckbox.add(bean);
                    }
                    Intent intent = new Intent(StandardDetailEditableActivity.this, ChooseStandDetailCheckboxActivity.class);
                    intent.putExtra("CodeMaster", (Serializable) codeMasterCheckbox);
                    intent.putExtra("SELECT", etStandardValue.getText().toString());
                    startActivityForResult(intent, 2);
                    return false;
                } else {
                    return false;
                }
                // Reached only for txt and number, after the input type has been set above.
                etStandardValue.setFocusable(true);
                etStandardValue.setFocusableInTouchMode(true);
                etStandardValue.setShowSoftInputOnFocus(true);
                imm.showSoftInput(etStandardValue, 0);
            }
        }
        return false;
    }

    @OnClick({R.id.ib_title_left, R.id.tv_expand, R.id.et_standard_value, R.id.btn_white, R.id.btn_color})
    public void onViewClicked(View view) {
        // Clicks that ClickFilter.isFastClick() reports are dropped. et_standard_value is bound to
        // this method too, but it has no case in the switch.
        if (ClickFilter.isFastClick()) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case R.id.ib_title_left:
                onBackPressed();
                break;
            case R.id.tv_expand:
                // The tag holds the action the next click performs, as set by setDetailExpanded:
                // "EXPAND" while folded, "FOLD" while expanded.
                if ("EXPAND".equals(tvExpand.getTag().toString())) {
                    setDetailExpanded(true);
                } else if ("FOLD".equals(tvExpand.getTag().toString())) {
                    setDetailExpanded(false);
                }
                break;
            case R.id.btn_white:
                // Rejects a misplaced or repeated minus sign. "-3.5" (one minus, at index 0)
                // passes. "3-5" (one minus, at index 2) and "--3" (two) show a toast and leave the
                // item unsaved and unmoved.
                if ("number".equals(inputMode) && etStandardValue.getText().toString().trim().contains("-")) {
                    int count = 0;
                    for (char m : etStandardValue.getText().toString().trim().toCharArray()) {
                        if (m == '-') {
                            count++;
                        }
                    }
                    if (count == 1 && etStandardValue.getText().toString().trim().indexOf("-") != 0) {
                        ToastHelper.showTextToast(mContext, "请输入合法内容");
                        return;
                    } else if (count > 1) {
                        ToastHelper.showTextToast(mContext, "请输入合法内容");
                        return;
                    }
                }
                // The text is stored even when empty; judgeInspectionResult then keeps the earlier
                // result for empty text.
                currentItem.setInspection_value(etStandardValue.getText().toString());//点检值
                currentItem.setRemark(etStandardRemark.getText().toString());//点检备注
                judgeInspectionResult();//判断点检结果
                // On the first item the edits above are already saved, but the index does not move
                // and the buttons are not refreshed.
                if (currentIndex == 0) {
                    ToastHelper.showTextToast(mContext, "目前为第一项");
                    return;
                } else {
                    currentIndex--;
                    currentItem = InspectStandardEditableActivity.standardItems.get(currentIndex);
                    bindStandardItem();
                }
                updateNavigationButtons();
                break;
            case R.id.btn_color:
                // Same minus-sign check as for the previous button.
                if ("number".equals(inputMode) && etStandardValue.getText().toString().trim().contains("-")) {
                    int count = 0;
                    for (char m : etStandardValue.getText().toString().trim().toCharArray()) {
                        if (m == '-') {
                            count++;
                        }
                    }
                    if (count == 1 && etStandardValue.getText().toString().trim().indexOf("-") != 0) {
                        //-不在第一位则错误
                        ToastHelper.showTextToast(mContext, "请输入合法内容");
                        return;
                    } else if (count > 1) {
                        ToastHelper.showTextToast(mContext, "请输入合法内容");
                        return;
                    }
                }
                currentItem.setInspection_value(etStandardValue.getText().toString());//点检值
                currentItem.setRemark(etStandardRemark.getText().toString());//点检备注
                judgeInspectionResult();//判断点检结果
                // On the last item, where index + 1 equals COUNT, the activity closes with
                // RESULT_OK; the saved edits live on the item objects taken from standardItems,
                // since the result Intent carries no data.
                if (currentIndex + 1 == totalCount) {
                    //当前为最后一项，点击返回
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    currentIndex++;
                    currentItem = InspectStandardEditableActivity.standardItems.get(currentIndex);
                    bindStandardItem();
                }
                updateNavigationButtons();
                break;
        }
    }

    /**
     * 判断点检结果
     */
    public final void judgeInspectionResult() {
        if (TextUtils.isEmpty(etStandardValue.getText().toString())) {
            return;
        }
        String value = etStandardValue.getText().toString();
        if ("txt".equals(inputMode)) {
            currentItem.setInspection_result("OK");
        } else if ("number".equals(inputMode)) {
            Float num = Float.valueOf(value);
            //没有上下限值或不在上下限范围内，都认为不合格
            if (!TextUtils.isEmpty(currentItem.getLower_value()) && !TextUtils.isEmpty(currentItem.getUpper_value())) {
                if (num >= Float.valueOf(currentItem.getLower_value()) && num <= Float.valueOf(currentItem.getUpper_value())) {
                    currentItem.setInspection_result("OK");
                } else {
                    currentItem.setInspection_result("NG");
                }
            } else {
                currentItem.setInspection_result("NG");
            }
        }
    }

    /**
     * 描述: 绑定点检项
     */
    public final void bindStandardItem() {
        // Must run after currentItem changes. It also sets inputMode, which onTouch,
        // judgeInspectionResult and the navigation checks read, and it resets the detail area to
        // folded for each item.
        inputMode = currentItem.getInput_mode();//点检项类型
        setDetailExpanded(false);//默认收起
        //标准内容
        tvStandardName.setText(currentItem.getInspect_item_name());
        tvStandardDetail.setText(currentItem.getInspect_standard());
        //标准图片
        if (currentItem.getImage_list() != null && currentItem.getImage_list().size() > 0) {
            pictureList.clear();
            pictureList.addAll(currentItem.getImage_list());
            rvPic.setVisibility(View.VISIBLE);
            rvPic.setLayoutManager(new GridLayoutManager(this, 4));
            InspectStandardPicAdapter picAdapter = new InspectStandardPicAdapter(this, pictureList);
            rvPic.setAdapter(picAdapter);
            // 设置item点击事件监听
            picAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    String[] paths = new String[pictureList.size()];
                    for (int i = 0; i < pictureList.size(); i++) {
                        // A URL containing "storage/" is used as it is; any other is prefixed with
                        // ServerConfig.iottpmUrl. The array follows pictureList order, so position
                        // points at the tapped picture.
                        if (pictureList.get(i).getImgUrl().contains("storage/")) {
                            paths[i] = pictureList.get(i).getImgUrl();
                        } else {
                            paths[i] = ServerConfig.iottpmUrl + pictureList.get(i).getImgUrl();
                        }
                    }
                    Intent intent = new Intent(StandardDetailEditableActivity.this, ShowPictureDetailActivity.class);
                    intent.putExtra("BUNDLE_DISPLAY_PICTURE_INDEX", position);
                    intent.putExtra("INTENT_TO_PICTURE_PARAM_KEY", paths);
                    startActivity(intent);
                }
            });
        } else {
            rvPic.setVisibility(View.GONE);
        }
        //获取焦点并弹出键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        etStandardValue.clearFocus();
        etStandardRemark.clearFocus();
        // The shown value prefers the saved inspection_value, then default_value. With neither,
        // the field is emptied and made non-focusable, though a modifiable txt or number item
        // becomes focusable again below.
        if (!TextUtils.isEmpty(currentItem.getInspection_value())) {
            etStandardValue.setText(currentItem.getInspection_value());
        } else if (!TextUtils.isEmpty(currentItem.getDefault_value())) {
            etStandardValue.setText(currentItem.getDefault_value());//默认值
        } else {
            etStandardValue.setText("");//默认值
            etStandardValue.setFocusable(false);
            etStandardValue.setFocusableInTouchMode(false);
        }
        if (!TextUtils.isEmpty(currentItem.getRemark())) {
            etStandardRemark.setText(currentItem.getRemark());
        } else {
            etStandardRemark.setText("");//默认值
        }
        // When editing is allowed, the star shows for must-check items and the bottom buttons
        // show. Otherwise both fields are disabled, hints are cleared and the buttons hidden.
        if (canModify) {
            if (currentItem.isIs_must()) {
                //必检项
                tvStar.setVisibility(View.VISIBLE);
            } else {
                tvStar.setVisibility(View.GONE);
            }
            etStandardValue.setEnabled(true);
            etStandardRemark.setEnabled(true);
            llBottomButton.setVisibility(View.VISIBLE);
            if ("txt".equals(inputMode) || "number".equals(inputMode)) {
                if ("txt".equals(inputMode)) {
                    //输入类型为字符
                    etStandardValue.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if ("number".equals(inputMode)) {
                    //输入类型为数字
                    etStandardValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etStandardValue.setKeyListener(DigitsKeyListener.getInstance("-0123456789."));
                }
                //授予焦点
                etStandardValue.setFocusable(true);
                etStandardValue.setFocusableInTouchMode(true);
                etStandardValue.setShowSoftInputOnFocus(true);
                etStandardValue.requestFocus();
                //显示软键盘
                etStandardValue.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inputMethodManager.showSoftInput(etStandardValue, 0);
                    }
                }, 300);
            } else {
                // Radio, checkbox and other modes stay non-focusable, so a touch opens the chooser
                // rather than the keyboard.
                etStandardValue.setFocusable(false);
            }
        } else {
            tvStar.setVisibility(View.GONE);
            etStandardValue.setEnabled(false);
            etStandardRemark.setEnabled(false);
            etStandardValue.setHint("");
            etStandardRemark.setHint("");
            llBottomButton.setVisibility(View.GONE);
        }


        // The range shows for number items whether or not editing is allowed, filling
        // R.string.rang with the stored lower and upper limits.
        if ("number".equals(inputMode)) {
            tvRange.setVisibility(View.VISIBLE);
            tvRange.setText(String.format(getString(R.string.rang), currentItem.getLower_value(), currentItem.getUpper_value()));
        } else {
            tvRange.setVisibility(View.GONE);
        }
    }


    /**
     * 设置详情展开/折叠状态
     */
    public final void setDetailExpanded(boolean expand) {
        if (expand) {
            llDetail.setVisibility(View.VISIBLE);
            llPic.setVisibility(View.VISIBLE);
            tvExpand.setText(R.string.fold_detail);
            tvExpand.setTag("FOLD");
        } else {
            llDetail.setVisibility(View.GONE);
            llPic.setVisibility(View.GONE);
            tvExpand.setText(R.string.expand_detail);
            tvExpand.setTag("EXPAND");
        }
    }

    /**
     * 描述: 更新标准列表底部导航按钮
     */
    public void updateNavigationButtons() {
        btnLastItem.setText(R.string.last_item);
        btnLastItem.setBackground(getDrawable(R.drawable.bg_btn_white_grey_line));
        btnNextItem.setBackground(getDrawable(R.drawable.bg_btn_yellow));
        if (currentIndex + 1 == totalCount) {
            btnLastItem.setVisibility(View.GONE);
            btnNextItem.setText(R.string.done);
        } else {
            btnNextItem.setText(String.format(getString(R.string.next_item_count), (currentIndex + 1) + "", totalCount + ""));
        }
    }

}
