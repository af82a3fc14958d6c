/*
 * Lists time periods, each with an HH:mm start and end that the user edits through a 24-hour
 * TimePickerDialog. The adapter shares its list with the caller. A picked time is written straight
 * into the TimeInfoBean and into the row text, while deletion is passed to the OnDeleteListener.
 * That listener must be set before any delete tap. Row labels are numbered from each item's index
 * in the shared list.
 */
package com.garrivel.smartmaintenance.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.TimeInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;


import java.util.Calendar;
import java.util.List;

public class AddDndPeriodAdapter extends BaseQuickAdapter<TimeInfoBean, BaseViewHolder> {
    private Context context;
    /**
     * This is the same list given to the base adapter; it is kept here to number rows and to
     * decide whether delete is offered.
     */
    private List<TimeInfoBean> timeList;
    private OnDeleteListener deleteListener;

    public AddDndPeriodAdapter(Context context, List<TimeInfoBean> timeList) {
        super(R.layout.item_dndmode_time_period, timeList);
        this.context = context;
        this.timeList = timeList;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final TimeInfoBean item) {
        helper.setText(R.id.tv_start_time_value, item.getStart_time());
        helper.setText(R.id.tv_stop_time_value, item.getEnd_time());
        // The label is 1-based from the list index, so the third bean shows 时段3.
        helper.setText(R.id.tv_time_period_num, "时段" + (timeList.indexOf(item) + 1));
        TextView startTime = helper.getView(R.id.tv_start_time_value);
        TextView stopTime = helper.getView(R.id.tv_stop_time_value);
        TextView delete = helper.getView(R.id.tv_time_period_title_delete);
        // Delete is hidden when only one period remains, so this row can never offer to empty the
        // list.
        delete.setVisibility(timeList.size() > 1 ? View.VISIBLE : View.GONE);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not remove anything itself; the listener owns changing the list
                // and refreshing.
                deleteListener.onDelete(item);
            }
        });

        startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker("start", helper, item);
            }
        });

        stopTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker("end", helper, item);
            }
        });
    }

    /**
     * 获取时间
     */
    private void showTimePicker(final String type, final BaseViewHolder helper, final TimeInfoBean item) {
        int hour;
        int minute;
        Calendar c = Calendar.getInstance();
        // The dialog opens on the stored value for the chosen field, or on the current clock time
        // when that field is empty.
        String times = "start".equals(type) ? item.getStart_time() : item.getEnd_time();

        if (!TextUtils.isEmpty(times)) {
            // The stored value must be in H:mm form, e.g. "08:30" gives hour 8 and minute 30; a
            // value without a colon throws here.
            String[] split = times.split(":");
            hour = Integer.parseInt(split[0]);
            minute = Integer.parseInt(split[1]);
        } else {
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);
        }

        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                String hour = String.valueOf(hourOfDay);
                String minute = String.valueOf(minuteOfHour);
                // Zero-padding keeps the HH:mm form, e.g. 7 and 5 become "07:05", which the
                // parsing above can read back.
                if (hour.length() == 1)
                    hour = "0" + hour;
                if (minute.length() == 1)
                    minute = "0" + minute;
                // Only the bean and this row's text are updated; the row is not rebound.
                if ("start".equals(type)) {
                    item.setStart_time(hour + ":" + minute);
                    helper.setText(R.id.tv_start_time_value, hour + ":" + minute);
                } else if ("end".equals(type)) {
                    item.setEnd_time(hour + ":" + minute);
                    helper.setText(R.id.tv_stop_time_value, hour + ":" + minute);
                }
            }
        }, hour, minute, true).show();
    }

    public interface OnDeleteListener {
        void onDelete(TimeInfoBean bean);
    }
}
