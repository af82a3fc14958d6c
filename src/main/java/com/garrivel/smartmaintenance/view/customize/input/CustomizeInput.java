package com.garrivel.smartmaintenance.view.customize.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;

/**
 * One-line text field of a custom form: the label, a star when the field is required and the
 * input holding the default value. Text changes go to the listener set by setTextChangedListener.
 */
public class CustomizeInput extends RelativeLayout {

    public EditText etInput;
    public TextView tvStar;
    public TextView tvKey;

    public TextWatcher userTextWatcher;

    public CustomizeInput(Context context, CustomizeResponseBean.Customize info) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_customize_input, this);
        etInput = findViewById(R.id.et_input);
        tvStar = findViewById(R.id.tv_star);
        tvKey = findViewById(R.id.tv_key);

        tvKey.setText(info.getLabel().getZh());
        setValue(info.getDefaultValue());
        tvStar.setVisibility(info.isRequired() ? VISIBLE : INVISIBLE);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (userTextWatcher != null) {
                    userTextWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (userTextWatcher != null) {
                    userTextWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (userTextWatcher != null) {
                    userTextWatcher.afterTextChanged(s);
                }
            }
        });
    }

    /** A read-only field takes no input and shows no star. */
    @Override
    public void setClickable(boolean clickable) {
        etInput.setFocusableInTouchMode(clickable);
        etInput.setFocusable(clickable);
        if (!clickable) {
            tvStar.setVisibility(INVISIBLE);
        }
    }

    public void setTextChangedListener(TextWatcher listener) {
        userTextWatcher = listener;
    }

    /** Null clears the field; any other value is shown as text. */
    public void setValue(Object value) {
        String text = value == null ? "" : String.valueOf(value);
        etInput.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
