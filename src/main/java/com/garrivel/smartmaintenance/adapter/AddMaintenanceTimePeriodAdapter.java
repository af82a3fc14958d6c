/*
 * Binds one maintenance time period per row, letting the user pick each end through a date dialog
 * followed by a time dialog, and asking the server through BaseMapLoaderTwo for the worked
 * duration once both ends are set. A picked value is checked by DateUtils against the other end,
 * the lower and upper limits and the current time before it is stored in the TimeInfoBean. Every
 * bind and every picker confirmation calls submitMaintenanceTime, whose result is written into the
 * bean before the Context is notified; the constructor casts that Context to
 * TimePeriodChangeListener, so it must implement it.
 */
package com.garrivel.smartmaintenance.adapter;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.presenter.BaseMapLoaderTwo;
import app.util2.DateUtils;
import app.util2.ToastHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class AddMaintenanceTimePeriodAdapter extends BaseQuickAdapter {

    public Context context;
    public List<TimeInfoBean> timeList;
    public String lowerLimit;
    public String upperLimit;
    public String maintenanceId;
    public TimePeriodChangeListener timePeriodListener;

    /**
     * Consulted only for the row at position 0; other rows keep a clickable start time unless the
     * whole adapter is read-only.
     */
    public boolean startTimeEditable = true;

    public boolean editable = false;

    /**
     * One loader per adapter, shared by the duration requests of all its rows.
     */
    public BaseMapLoaderTwo timeService;

    public AddMaintenanceTimePeriodAdapter(Context context, List<TimeInfoBean> timeList) {
        super(R.layout.item_time_period, timeList);
        this.context = context;
        this.timeList = timeList;
        this.timePeriodListener = (TimePeriodChangeListener) context;
        this.timeService = new BaseMapLoaderTwo();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setStartTimeEditable(boolean startTimeEditable) {
        this.startTimeEditable = startTimeEditable;
    }

    public void setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void setUpperLimit(String upperLimit) {
        this.upperLimit = upperLimit;
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // The base adapter is raw here, so the item arrives as Object and is cast; an element that
        // isn't a TimeInfoBean throws ClassCastException.
        bindTimeInfo(holder, (TimeInfoBean) o);
    }

    public void bindTimeInfo(BaseViewHolder holder, TimeInfoBean timeInfo) {
        TextView tv_start_time_value = holder.getView(R.id.tv_start_time_value);
        // Start and end hold the strings produced by DateUtils.parseToSeconds and are shown
        // through formatMinute.
        holder.setText(R.id.tv_start_time_value, DateUtils.formatMinute(timeInfo.getStart_time()));

        TextView tv_stop_time_value = holder.getView(R.id.tv_stop_time_value);
        holder.setText(R.id.tv_stop_time_value, DateUtils.formatMinute(timeInfo.getEnd_time()));

        TextView tv_time_value = holder.getView(R.id.tv_time_value);
        holder.setText(R.id.tv_time_value, DateUtils.minutesCeil(timeInfo.getMaintenance_time()));

        TextView tv_time_period_title_delete = holder.getView(R.id.tv_time_period_title_delete);
        TextView tv_start_time_star = holder.getView(R.id.tv_start_time_star);
        TextView tv_stop_time_star = holder.getView(R.id.tv_stop_time_star);
        // 注册删除点击事件
        tv_time_period_title_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time; the full refresh after the removal rebinds
                // every row, so the row-0 rules move to the new first period, and the Context is
                // told the list changed.
                timeList.remove(holder.getLayoutPosition());
                notifyItemRemoved(holder.getLayoutPosition());
                notifyDataSetChanged();
                timePeriodListener.onTimePeriodChanged();
            }
        });
        // 注册选择起始时间事件
        tv_start_time_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker("start", holder, timeInfo);
            }
        });
        // 注册选择结束时间事件
        tv_stop_time_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker("end", holder, timeInfo);
            }
        });
        RelativeLayout rl_time_period_title = holder.getView(R.id.rl_time_period_title);
        // Row 0 never shows the delete title; its start-time lock applies only when the owning
        // card asked for it.
        if (holder.getLayoutPosition() == 0) {
            // 首个条目不可删除
            rl_time_period_title.setVisibility(View.GONE);

            if (!startTimeEditable) {
                // 起始时间不可修改
                tv_start_time_value.setClickable(false);
                tv_start_time_value.setOnClickListener(null);
            }
        }

        if (!editable) {
            tv_time_period_title_delete.setClickable(false);
            tv_time_period_title_delete.setOnClickListener(null);

            tv_start_time_value.setClickable(false);
            tv_start_time_value.setOnClickListener(null);

            tv_stop_time_value.setClickable(false);
            tv_stop_time_value.setOnClickListener(null);

            tv_start_time_star.setVisibility(View.GONE);
            tv_stop_time_star.setVisibility(View.GONE);
        }

        // Runs on every bind, so each row with both times set sends a new duration request
        // whenever it is bound again, including after every notifyDataSetChanged.
        submitMaintenanceTime(holder, timeInfo);

    }

    // 日期选择器
    public final void showDatePicker(final String type, final BaseViewHolder holder, final TimeInfoBean timeInfo) {
        int year;
        int monthOfYear;
        int dayOfMonth;
        Calendar c = Calendar.getInstance();
        String initTime;

        // One helper serves both ends; type chooses which stored time seeds the dialog and, later,
        // which field the result goes into.
        if ("start".equals(type)) {
            initTime = timeInfo.getStart_time();
        } else {
            initTime = timeInfo.getEnd_time();
        }

        // Relies on formatMinute joining the parts with '-', ' ' and ':': times[0] is the year,
        // times[1] the month and times[2] the day followed by the clock. The month is lowered by
        // one because DatePicker months start at zero, so a stored month 5 opens at index 4.
        if (!TextUtils.isEmpty(initTime)) {
            String[] times = DateUtils.formatMinute(initTime).split("-");
            year = Integer.parseInt(times[0]);
            monthOfYear = Integer.parseInt(times[1]) - 1;
            dayOfMonth = Integer.parseInt(times[2].split(" ")[0]);
        } else {
            year = c.get(Calendar.YEAR);//获取当前年份
            monthOfYear = c.get(Calendar.MONTH);//获取当前月份
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        }

        // 创建一个日期对话框,此方法是android已封装
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(
                    DatePicker view, int year, int monthOfYear,
                    int dayOfMonth) {
                // Adds the one back to the month; the date part isn't zero-padded, so month index
                // 4 and day 7 give year-5-7, and parseToSeconds has to accept that form.
                showTimePicker(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, type, holder, timeInfo);
            }
        }, year, monthOfYear, dayOfMonth).show();
    }

    // 时间选择器
    public final void showTimePicker(final String date, final String type, final BaseViewHolder holder, final TimeInfoBean timeInfo) {
        int hour;
        int minute;
        Calendar c = Calendar.getInstance();
        String initTime;

        if ("start".equals(type)) {
            initTime = timeInfo.getStart_time();
        } else {
            initTime = timeInfo.getEnd_time();
        }

        if (!TextUtils.isEmpty(initTime)) {
            String[] times = DateUtils.formatMinute(initTime).split("-");
            // The clock is the part of times[2] after the space, split on ':' into hour and
            // minute.
            hour = Integer.parseInt(times[2].split(" ")[1].split(":")[0]);
            minute = Integer.parseInt(times[2].split(" ")[1].split(":")[1]);
        } else {
            hour = c.get(Calendar.HOUR_OF_DAY);//获取当前的小时数
            minute = c.get(Calendar.MINUTE);//获取当前的分钟数
        }

        // 创建一个时间对话框,此方法是android已封装
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hour = String.valueOf(hourOfDay);
                String min = String.valueOf(minute);
                // Only hour and minute are padded, so 9:5 becomes 09:05 in the string passed to
                // parseToSeconds.
                if (hour.length() == 1) hour = "0" + hour;
                if (min.length() == 1) min = "0" + min;

                // The start check gets the candidate start with the stored end, the end check the
                // stored start with the candidate end, both with the limits and the current time
                // in seconds; a value that fails is dropped and the row keeps its old time.
                if ("start".equals(type)) {
                    if (DateUtils.validateStartTime(DateUtils.parseToSeconds(date + " " + hour + ":" + min), timeInfo.getEnd_time(), lowerLimit, upperLimit, System.currentTimeMillis() / 1000)) {
                        timeInfo.setStart_time(DateUtils.parseToSeconds(date + " " + hour + ":" + min));
                        holder.setText(R.id.tv_start_time_value, DateUtils.formatMinute(timeInfo.getStart_time()));
                    }
                } else if ("end".equals(type) && DateUtils.validateEndTime(timeInfo.getStart_time(), DateUtils.parseToSeconds(date + " " + hour + ":" + min), lowerLimit, upperLimit, System.currentTimeMillis() / 1000)) {
                    timeInfo.setEnd_time(DateUtils.parseToSeconds(date + " " + hour + ":" + min));
                    holder.setText(R.id.tv_stop_time_value, DateUtils.formatMinute(timeInfo.getEnd_time()));
                }
                // Runs whether or not the new value was accepted, so the duration is requested
                // again for whatever times the bean now holds.
                submitMaintenanceTime(holder, timeInfo);
            }
        }, hour, minute, true).show();
    }

    // 提交维护人员时间段
    public final void submitMaintenanceTime(final BaseViewHolder holder, final TimeInfoBean timeInfo) {
        // A period with either end blank sends nothing, which covers the empty rows added by the
        // card's add button.
        if (TextUtils.isEmpty(timeInfo.getStart_time())) return;
        if (TextUtils.isEmpty(timeInfo.getEnd_time())) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("maintenance_id", maintenanceId);
        params.put("start_time", timeInfo.getStart_time());
        params.put("end_time", timeInfo.getEnd_time());
        // Success casts the result to String and stores it as the duration; failure shows a
        // network-error toast and clears the duration to an empty string; both paths update the
        // row and the bean before notifying the Context.
        timeService.load(context, params, new BaseMapLoaderTwo.BaseMapLoaderTwoCallback() {
            @Override
            public <T> void onBaseMapTwoSuccess(T result) {
                String time = (String) result;
                holder.setText(R.id.tv_time_value, DateUtils.minutesCeil(time));
                timeInfo.setMaintenance_time(time);
                timePeriodListener.onTimePeriodChanged();
            }

            @Override
            public <T> void onBaseMapTwoFailure(T e) {
                ToastHelper.showTextToast(context, "网络异常");
                holder.setText(R.id.tv_time_value, DateUtils.minutesCeil(""));
                timeInfo.setMaintenance_time("");
                timePeriodListener.onTimePeriodChanged();
            }
        });
    }

    public interface TimePeriodChangeListener {
        void onTimePeriodChanged();
    }
}
