package com.garrivel.smartmaintenance.view.customize.swtich;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;

/**
 * Yes/no field of a custom form: the label, a star when the field is required and a switch set
 * from the default value.
 */
public class CustomizeSwitch extends RelativeLayout {

    public Switch swValue;
    public TextView tvStar;
    public TextView tvKey;

    public CustomizeSwitch(Context context, CustomizeResponseBean.Customize info) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_customize_switch, this);
        swValue = findViewById(R.id.sw_value);
        tvStar = findViewById(R.id.tv_star);
        tvKey = findViewById(R.id.tv_key);

        tvKey.setText(info.getLabel().getZh());
        setValue(info.getDefaultValue());
        tvStar.setVisibility(info.isRequired() ? VISIBLE : INVISIBLE);
    }

    /** A read-only switch cannot be toggled and shows no star. */
    @Override
    public void setClickable(boolean clickable) {
        swValue.setClickable(clickable);
        swValue.setEnabled(clickable);
        if (!clickable) {
            tvStar.setVisibility(INVISIBLE);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        swValue.setOnCheckedChangeListener(listener);
    }

    /** true, "true" and "1" turn the switch on; anything else, null included, turns it off. */
    public void setValue(Object value) {
        boolean checked;
        if (value instanceof Boolean) {
            checked = (Boolean) value;
        } else if (value != null) {
            String text = String.valueOf(value).trim();
            checked = "true".equalsIgnoreCase(text) || "1".equals(text);
        } else {
            checked = false;
        }
        swValue.setChecked(checked);
    }
}
