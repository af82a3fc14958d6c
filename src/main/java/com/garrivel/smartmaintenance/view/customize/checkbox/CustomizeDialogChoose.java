/*
 * Form row for one customized field that shows a label, a required star and a value, and opens a
 * picker on tap depending on the field's widget kind. The constructor and setValue turn a default
 * or stored value into display text and seed selectedItems. onViewClicked dispatches to the
 * multi-choice activity, the single-choice list activity, or a date dialog that may chain into a
 * time dialog. Picks are reported through the three listener interfaces, which must be registered
 * before the matching picker is used, and the last picks are kept in selectedItems, valueText and
 * dateValue to preset the next opening.
 */
package com.garrivel.smartmaintenance.view.customize.checkbox;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CodeMasterDetailBean;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;
import com.garrivel.smartmaintenance.mvp.inspectlist.ChooseStandDetailCheckboxActivity;
import com.garrivel.smartmaintenance.mvp.maintenanceworkload.MaintenancePersonListActivity;

import app.util2.ClickFilter;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义表字段 checkbox复选框 单选框
 **/

public class CustomizeDialogChoose extends RelativeLayout {

    @BindView(R.id.tv_key)
    public TextView tvKey;
    @BindView(R.id.tv_star)
    public TextView tvStar;
    @BindView(R.id.iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.tv_value)
    public TextView tvValue;
    @BindView(R.id.rl_customize_checkbox)
    public LinearLayout rlCustomizeCheckbox;

    public Context context;
    /**
     * Field description whose label, required flag, widget, format and option data drive every
     * display and picker in this view.
     */
    public CustomizeResponseBean.Customize customize;
    public OnSelectCallBackListener selectCallBack;
    public OnDatePickListener datePickerCallBack;
    public OnRadioItemClickListener radioItemClickListener;

    /**
     * Widget kind given by the caller; the constructor and setValue choose display formatting from
     * it, while onViewClicked dispatches on customize.getWidget() instead.
     */
    public String widgetType;
    /**
     * Labels currently chosen for a checkbox field; passed as the preselection to the multi-choice
     * activity and replaced after each pick.
     */
    public ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * Text shown when the list picker opened, then the value of the bean picked there.
     */
    public String valueText;
    /**
     * Seconds value of the last picked date or date-time as a string; empty until a pick, and once
     * set it presets both dialogs.
     */
    public String dateValue;

    public CustomizeDialogChoose(Context context, CustomizeResponseBean.Customize customize, String widgetType) {
        super(context);
        this.context = context;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) context;
        this.customize = customize;
        this.widgetType = widgetType;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_customize_checkbox, this);
        ButterKnife.bind(this, view);

        tvKey.setText(customize.getLabel().getZh());
        String showDafault = " ";
        if (customize.getDefaultValue() != null) {
            // The sentinel string usedate is checked before the widget kind and shows the current
            // time in the field's format; without a format the word itself is shown.
            if (customize.getDefaultValue() instanceof String && "usedate".equals((String) customize.getDefaultValue())) {
                showDafault = (String) customize.getDefaultValue();
                if ("usedate".equals(showDafault) && customize.getOption().getFormat() != null) {
                    showDafault = DateUtils.formatDate(System.currentTimeMillis(), customize.getOption().getFormat());

                }

            } else if ("datePicker".equals(widgetType)) {
                if (customize.getOption().getFormat() != null) {
                    // For date pickers the default must be a Long in milliseconds; dividing by
                    // 1000 gives seconds, e.g. 1234567890123 becomes 1234567890, which
                    // formatUnixTime receives as a string.
                    showDafault = DateUtils.formatUnixTime(((Long) customize.getDefaultValue() / 1000) + "", customize.getOption().getFormat());

                }


            } else if ("checkbox".equals(widgetType)) {
                if (customize.getDefaultValue() instanceof String) {
                    showDafault = (String) customize.getDefaultValue();
                } else {
                    List<?> checkboxDeaultList = ((List<?>) customize.getDefaultValue());
                    if (checkboxDeaultList.size() > 0) {
                        // Joins the items with 、 after the leading space, e.g. [A, B] gives "
                        // A、B、", and the substring drops the last separator to leave " A、B".
                        for (Object s : checkboxDeaultList) {
                            showDafault += (s + "、");
                        }
                        showDafault = showDafault.substring(0, showDafault.length() - 1);
                    }
                }

                if (customize.getDefaultValue() instanceof String) {
                    selectedItems.add((String) customize.getDefaultValue());

                } else {
                    // Unchecked cast: a non-String default must be a collection of Strings, all of
                    // which become the initial selection.
                    selectedItems.addAll((Collection<? extends String>) customize.getDefaultValue());
                }

            } else if ("radio".equals(widgetType)) {
                if (customize.getDefaultValue() instanceof String) {
                    showDafault = ((String) customize.getDefaultValue());

                }

            }
        }

        tvValue.setText(showDafault);

        // INVISIBLE keeps the star's space in the layout when the field is optional.
        if (customize.isRequired()) {
            tvStar.setVisibility(VISIBLE);
        } else {
            tvStar.setVisibility(INVISIBLE);
        }
    }

    /**
     * 访问自定义控件
     */
    @OnClick(R.id.rl_customize_checkbox)
    public void onViewClicked(View view) {
        if (ClickFilter.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_customize_checkbox:
                // The checks are separate ifs with mutually exclusive conditions, so a tap opens
                // at most one picker: checkbox or multiple select opens the multi-choice activity,
                // single select or radio opens the list picker, datePicker opens the date dialog.
                if ("checkbox".equals(customize.getWidget())) {
                    showCheckboxDialog();
                }
                if ("select".equals(customize.getWidget()) && customize.getOption().isMultiple()) {
                    showCheckboxDialog();
                }
                if ("select".equals(customize.getWidget()) && !customize.getOption().isMultiple()) {
                    showPersonPicker();
                }
                if ("radio".equals(customize.getWidget())) {
                    showPersonPicker();
                }
                if ("datePicker".equals(customize.getWidget())) {
                    showDatePicker();

                }
                break;
        }

    }


    /**
     * 设置可点
     *
     * @param enabled
     */
    @Override
    public void setClickable(boolean enabled) {
        // Only the row's clickability changes; disabling also hides the arrow and the star, and
        // enabling again does not restore them.
        rlCustomizeCheckbox.setClickable(enabled);
        if (!enabled) {
            ivArrow.setVisibility(GONE);
            tvStar.setVisibility(INVISIBLE);
        }
    }

    /**
     * 日期选择回调
     *
     * @param callBack
     */
    public void setOnDatePickerCallBackListener(OnDatePickListener callBack) {
        this.datePickerCallBack = callBack;
    }

    /**
     * 多选回调
     *
     * @param callBack
     */
    public void setSelectCallBackListener(OnSelectCallBackListener callBack) {
        this.selectCallBack = callBack;
    }

    /**
     * 单选回调
     *
     * @param listener
     */
    public void setRadioItemClickListener(OnRadioItemClickListener listener) {
        this.radioItemClickListener = listener;
    }

    /**
     * 展示checkbox
     */
    public final void showCheckboxDialog() {
        ArrayList<CodeMasterDetailBean> checkListBeans = new ArrayList<>();
        // Each option string becomes both value and label of a bean, so picks are matched by text.
        for (String value : customize.getOption().getData()) {

            CodeMasterDetailBean bean = new CodeMasterDetailBean();
            bean.setValue(value);
            bean.setLabel(value);
            checkListBeans.add(bean);
        }

        // selectedItems is passed as the preselection, so the activity opens with the previous
        // picks checked.
        ChooseStandDetailCheckboxActivity.start(context, checkListBeans, selectedItems, new ChooseStandDetailCheckboxActivity.SelectCallback() {
            @Override
            public void onSelected(List<CodeMasterDetailBean> selectedList) {
                ArrayList<Integer> defaultIdx = new ArrayList<>();
                ArrayList<String> selectNameList = new ArrayList<>();

                // Picks with empty labels are dropped; a null or empty result gives an empty name
                // list, which still reaches the listener and clears selectedItems.
                if (selectedList != null && selectedList.size() > 0) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (!TextUtils.isEmpty(selectedList.get(i).getLabel())) {
                            selectNameList.add(selectedList.get(i).getLabel());
                        }
                    }
                }
                // The listener is called before selectedItems is replaced and gets an index list
                // this method never fills; selectCallBack must be registered or this throws.
                selectCallBack.onSelect(defaultIdx, selectNameList);
                selectedItems.clear();
                selectedItems.addAll(selectNameList);

            }
        });


    }

    //        时间
    public final void showTimePicker(String chooseDate) {

        int hour;
        int minute;
        Calendar calendar = Calendar.getInstance();
        // With a previous pick, hour and minute come from the formatMinute string split on '-',
        // then its third part on a space, then the time on ':'; otherwise the dialog starts at the
        // current time.
        if (!TextUtils.isEmpty(dateValue)) {
            String time = DateUtils.formatMinute(dateValue);
            String[] times = time.split("-");
            String[] dayTime = times[2].split(" ");
            String[] HsMs = dayTime[1].split(":");
            hour = Integer.parseInt(HsMs[0]);
            minute = Integer.parseInt(HsMs[1]);
        } else {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }

        // The final true opens the dialog in 24-hour mode, matching the HH pattern used to parse
        // the result.
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int h, int m) {
                String hs = String.valueOf(h);
                String ms = String.valueOf(m);
                // Pads single digits so the string fits yyyy-MM-dd HH:mm, e.g. h=7, m=5 gives
                // 07:05.
                String ms2s = hs.length() == 1 ? "0" + hs : hs;
                String ms2s2 = ms.length() == 1 ? "0" + ms : ms;

                String date = chooseDate + " " + ms2s + ":" + ms2s2;
                // The chosen date and time are stored as seconds, then reformatted with the
                // field's format for datePickerCallBack.
                dateValue = DateUtils.parseToSecondsWithPattern(date, "yyyy-MM-dd HH:mm");
                datePickerCallBack.onDatePick(DateUtils.formatUnixTime(dateValue, customize.getOption().getFormat()));


            }
        }, hour, minute, true).show();
    }


    /**
     * 含时间日期
     */
    public final void showDatePicker() {
        int year;
        int month;
        int day;

        Calendar calendar = Calendar.getInstance();
        // A previous pick presets the dialog; the stored month is reduced by one because
        // DatePickerDialog counts months from zero, e.g. month 3 opens as 2.
        if (!TextUtils.isEmpty(dateValue)) {
            String time = DateUtils.formatMinute(dateValue);
            String[] times = time.split("-");
            year = Integer.parseInt(times[0]);
            month = Integer.parseInt(times[1]) - 1;
            String[] dayTime = times[2].split(" ");
            day = Integer.parseInt(dayTime[0]);
        } else {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DATE);

        }

        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int monthOfYear, int dayOfMonth) {
                // The callback month is zero-based, so one is added back before building the
                // unpadded y-m-d string.
                int m = monthOfYear + 1;
                String showDate = y + "-" + m + "-" + dayOfMonth;
                // A format containing mm chains into the time picker with this date, which then
                // stores and reports the result; otherwise only the date is parsed and reported.
                if (customize.getOption().getFormat().contains("mm")) {
                    showTimePicker(y + "-" + m + "-" + dayOfMonth);
                } else {
                    dateValue = DateUtils.parseToSecondsWithPattern(showDate, "yyyy-MM-dd");
                    datePickerCallBack.onDatePick(DateUtils.formatUnixTime(dateValue, customize.getOption().getFormat()));

                }

            }
        }, year, month, day).show();
    }


    /**
     * 展示 selectList
     */
    public final void showPersonPicker() {
        ArrayList<CodeMasterDetailBean> checkListBeans = new ArrayList<>();
        // Builds the same value-equals-label beans as the multi-choice path from the option data.
        for (int i = 0; i < customize.getOption().getData().length; i++) {
            CodeMasterDetailBean bean = new CodeMasterDetailBean();
            bean.setValue(customize.getOption().getData()[i]);
            bean.setLabel(customize.getOption().getData()[i]);
            checkListBeans.add(bean);
        }

        // The displayed text is passed as the preselected value and remembered in valueText.
        String select = tvValue.getText().toString();
        valueText = select;
        MaintenancePersonListActivity.start(context, checkListBeans, select, new MaintenancePersonListActivity.OnPersonSelectedListener() {
            @Override
            public void onPersonSelected(CodeMasterDetailBean bean) {
                // A null result leaves valueText and the listener untouched; otherwise
                // radioItemClickListener must be registered.
                if (bean != null) {
                    valueText = bean.getValue();
                    radioItemClickListener.onRadioItemClick(bean.getValue());
                }
            }
        });
    }


    /**
     * Only the display changes; dateValue is not updated, so the next dialog still presets from
     * the last pick.
     */
    public void setValueDate(String date) {
        tvValue.setText(date);
    }

    /**
     * 初始化赋值
     */
    public void setValue(Object value) {
        // Repeats the constructor's conversion for a stored value, except that datePicker also
        // accepts a numeric String and divides only 13-digit values, and selectedItems is cleared
        // before refilling.
        String showDafault = " ";
        if (value != null) {

            if (value instanceof String && "usedate".equals((String) value)) {
                showDafault = (String) value;

                if ("usedate".equals(showDafault) && customize.getOption().getFormat() != null) {
                    showDafault = DateUtils.formatDate(System.currentTimeMillis(), customize.getOption().getFormat());
                    tvValue.setText(showDafault);
                    return;
                }
            } else if ("datePicker".equals(widgetType)) {
                if (customize.getOption().getFormat() != null) {

                    Long time = 0L;
                    if (value instanceof Long) {
                        time = (Long) value;

                    } else {
                        // A non-Long value must be a String of digits; any other type throws
                        // ClassCastException and non-numeric text NumberFormatException.
                        time = Long.valueOf((String) value);

                    }

                    // Thirteen digits are taken as milliseconds, e.g. 1234567890123 becomes
                    // 1234567890; shorter values are used as seconds.
                    if (String.valueOf(time).length() == 13) {
                        time = time / 1000;
                    }


                    String date = String.valueOf(time);
                    showDafault = DateUtils.formatUnixTime(date, customize.getOption().getFormat());
                }


            } else if ("checkbox".equals(widgetType)) {
                if (value instanceof String) {
                    showDafault = (String) value;
                } else {
                    List<?> checkboxDeaultList = ((List<?>) value);
                    if (checkboxDeaultList.size() > 0) {
                        for (Object s : checkboxDeaultList) {
                            showDafault += (s + "、");
                        }
                        showDafault = showDafault.substring(0, showDafault.length() - 1);
                    }
                }
                // Clearing first makes the new value replace, not extend, the previous selection.
                selectedItems.clear();

                if (value instanceof String) {
                    selectedItems.add((String) value);

                } else {
                    selectedItems.addAll((Collection<? extends String>) value);
                }


            } else if ("radio".equals(widgetType)) {
                if (value instanceof String) {
                    showDafault = (String) value;

                }

            }

        }
        // Every path except usedate with a format ends here, including a null value, which shows a
        // single space.
        tvValue.setText(showDafault);
    }

    /**
     * 获取日期
     */
    public interface OnDatePickListener {
        void onDatePick(String date);
    }

    /**
     * 获取checkBox信息
     */
    public interface OnSelectCallBackListener {
        /**
         * selectList holds the chosen labels; showCheckboxDialog passes idxList empty.
         */
        void onSelect(ArrayList<Integer> idxList, ArrayList<String> selectList);


    }

    /**
     * 获取单选信息
     */
    public interface OnRadioItemClickListener {
        /**
         * Receives the value of the bean picked in the list picker.
         */
        void onRadioItemClick(String name);


    }

}
