/*
 * Shows the time periods of one inspection workload. Each period's start and end are picked as a
 * date and then a time, and the row shows the resulting duration. Start and end are stored as the
 * strings DateUtils.parseMinutesToMillis returns and are displayed through formatMillisAsMinute. A
 * picked value is kept only if validateStartTime or validateEndTime accepts it against the other
 * end, minTime, maxTime and the current time. Whenever both ends are set, updateTime stores the
 * duration and notifies the hosting Context, which must implement TimePeriodListener.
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

import app.util2.DateUtils;

import java.util.Calendar;
import java.util.List;

/**
 * This uses the raw base type, so convert receives Object and casts it; every list element must be
 * a TimeInfoBean.
 */
public class AddInspectTimePeriodAdapter extends BaseQuickAdapter {
    private Context context;
    private TimePeriodListener listener;
    private List<TimeInfoBean> list;
    private boolean editable = false;
    /**
     * When false, the start time of the row at position 0 can't be tapped.
     */
    boolean firstEditable = true;
    private String minTime;
    private String maxTime;

    public AddInspectTimePeriodAdapter(Context context, List<TimeInfoBean> list) {
        super(R.layout.item_inspect_time_period, list);
        this.context = context;
        this.list = list;
        // The host Context is cast here, so one that doesn't implement TimePeriodListener throws
        // ClassCastException.
        listener = (TimePeriodListener) context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Object item) {
        bindTimePeriod(helper, (TimeInfoBean) item);
    }

    public void bindTimePeriod(final BaseViewHolder helper, final TimeInfoBean bean) {
        helper.setText(R.id.tv_start_time_value, DateUtils.formatMillisAsMinute(bean.getStart_time()));
        helper.setText(R.id.tv_stop_time_value, DateUtils.formatMillisAsMinute(bean.getEnd_time()));
        // The stored inspect time is shown until updateTime can recompute it from both ends.
        helper.setText(R.id.tv_time_value, DateUtils.minutesCeil(bean.getInspect_time()));
        final TextView startTime = helper.getView(R.id.tv_start_time_value);
        final TextView stopTime = helper.getView(R.id.tv_stop_time_value);
        final TextView delete = helper.getView(R.id.tv_time_period_title_delete);

        final TextView tvStartStar = helper.getView(R.id.tv_start_time_star);
        final TextView tvStopStar = helper.getView(R.id.tv_stop_time_star);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This removes from the shared list, which is the workload bean's own time list,
                // then rebinds all rows so the row now at position 0 hides its title.
                list.remove(helper.getLayoutPosition());
                notifyItemRemoved(helper.getLayoutPosition());
                notifyDataSetChanged();
                listener.onTimePeriodChanged();
            }
        });

        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker("start", helper, bean);
            }
        });

        stopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker("end", helper, bean);
            }
        });

        RelativeLayout rlTitle = helper.getView(R.id.rl_time_period_title);
        // The first period has no title bar, so it has no delete.
        if (helper.getLayoutPosition() == 0) {
            rlTitle.setVisibility(View.GONE);
            if (!firstEditable) {
                startTime.setClickable(false);
                startTime.setOnClickListener(null);
            }
        }

        // In read-only mode both pickers and delete are removed, and the star markers beside the
        // start and end are hidden.
        if (!editable) {
            delete.setTextColor(context.getResources().getColor(R.color.color_999999));
            delete.setClickable(false);
            delete.setOnClickListener(null);
            startTime.setClickable(false);
            startTime.setOnClickListener(null);
            stopTime.setClickable(false);
            stopTime.setOnClickListener(null);
            tvStartStar.setVisibility(View.GONE);
            tvStopStar.setVisibility(View.GONE);
        }
        // The duration is recomputed on every bind, which also notifies the listener whenever both
        // ends are set.
        updateTime(helper, bean);
    }

    /**
     * 选择date
     */
    private void showDatePicker(final String type, final BaseViewHolder helper, final TimeInfoBean bean) {
        int year, monthOfYear, dayOfMonth;
        Calendar c = Calendar.getInstance();
        String times = "start".equals(type) ? bean.getStart_time() : bean.getEnd_time();
        if (!TextUtils.isEmpty(times)) {
            // The formatted value is split on "-" into year, month and a "day time" part. The
            // month is shifted to the 0-based value DatePickerDialog expects, and the day is taken
            // from before the space.
            String time = DateUtils.formatMillisAsMinute(times);
            String[] split = time.split("-");
            year = Integer.parseInt(split[0]);
            monthOfYear = Integer.parseInt(split[1]) - 1;
            dayOfMonth = Integer.parseInt(split[2].split(" ")[0]);
        } else {
            year = c.get(Calendar.YEAR);
            monthOfYear = c.get(Calendar.MONTH);
            dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The date goes on as year-month-day with a 1-based month and no padding; the time
                // picker then appends hour and minute.
                showTimePicker(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth), type, helper, bean);
            }
        }, year, monthOfYear, dayOfMonth).show();
    }

    /**
     * 时间选择器
     */
    private void showTimePicker(final String date, final String type, final BaseViewHolder helper, final TimeInfoBean bean) {
        int hour;
        int minute;
        Calendar c = Calendar.getInstance();
        String times = "start".equals(type) ? bean.getStart_time() : bean.getEnd_time();
        if (!TextUtils.isEmpty(times)) {
            String time = DateUtils.formatMillisAsMinute(times);
            String[] split = time.split("-");
            // The hour and minute come from the part after the space in the third "-" segment,
            // split on ":".
            hour = Integer.parseInt(split[2].split(" ")[1].split(":")[0]);
            minute = Integer.parseInt(split[2].split(" ")[1].split(":")[1]);
        } else {
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        }

        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                String hour = String.valueOf(hourOfDay);
                String minute = String.valueOf(minuteOfHour);
                if (hour.length() == 1)
                    hour = "0" + hour;
                if (minute.length() == 1)
                    minute = "0" + minute;
                if ("start".equals(type)) {
                    // The new start is kept only if the validator accepts it; if it is rejected,
                    // the bean and the row stay unchanged.
                    if (DateUtils.validateStartTime(DateUtils.parseMinutesToMillis(date + " " + hour + ":" + minute), bean.getEnd_time(), minTime, maxTime, System.currentTimeMillis())) {
                        bean.setStart_time(DateUtils.parseMinutesToMillis(date + " " + hour + ":" + minute));
                        helper.setText(R.id.tv_start_time_value, DateUtils.formatMillisAsMinute(bean.getStart_time()));
                    }
                } else if ("end".equals(type)) {
                    if (DateUtils.validateEndTime(bean.getStart_time(), DateUtils.parseMinutesToMillis(date + " " + hour + ":" + minute), minTime, maxTime, System.currentTimeMillis())) {
                        bean.setEnd_time(DateUtils.parseMinutesToMillis(date + " " + hour + ":" + minute));
                        helper.setText(R.id.tv_stop_time_value, DateUtils.formatMillisAsMinute(bean.getEnd_time()));
                    }
                }
                // This runs after a rejected pick too, recomputing from the unchanged values.
                updateTime(helper, bean);
            }
        }, hour, minute, true).show();
    }

    /**
     * 选择时间段后自动计算工作量
     */
    private void updateTime(BaseViewHolder helper, TimeInfoBean bean) {
        // Nothing is computed until both ends are set, so an empty new period does not notify the
        // host.
        if (TextUtils.isEmpty(bean.getStart_time()))
            return;
        if (TextUtils.isEmpty(bean.getEnd_time()))
            return;
        // The same seconds value is stored as both maintenance and inspect time, and the row shows
        // it through minutesCeil.
        String seconds = DateUtils.secondsBetween(bean.getStart_time(), bean.getEnd_time());
        helper.setText(R.id.tv_time_value, DateUtils.minutesCeil(seconds));
        bean.setMaintenance_time(seconds);
        bean.setInspect_time(seconds);
        // The host is told after every complete recompute, including one that happens during
        // binding.
        listener.onTimePeriodChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setFirstEditable(boolean firstEditable) {
        this.firstEditable = firstEditable;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public interface TimePeriodListener {
        void onTimePeriodChanged();
    }
}
