/*
 * Builds a numeric form field from a Customize description. The constructor fills the label, picks
 * the keyboard type from the option's precision, writes the default value and only then attaches a
 * relay watcher. The relay forwards each text event to whichever TextWatcher was last set. Because
 * the relay is added after setValue, the default value reaches no user watcher; a watcher sees
 * only later edits and later setValue calls.
 */
package com.garrivel.smartmaintenance.view.customize.inputnumber;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;

/**
 * Number field of a custom form: the label, a star when the field is required and a numeric
 * input (decimals allowed when the field's precision is above 0, negative numbers allowed).
 */
public class CustomizeInputNumber extends RelativeLayout {

    public EditText etInput;
    public TextView tvStar;
    public TextView tvKey;

    public TextWatcher userTextWatcher;

    public CustomizeInputNumber(Context context, CustomizeResponseBean.Customize info) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_customize_input_number, this);
        etInput = findViewById(R.id.et_input);
        tvStar = findViewById(R.id.tv_star);
        tvKey = findViewById(R.id.tv_key);

        tvKey.setText(info.getLabel().getZh());
        // Signed whole numbers are the base. The decimal flag is added only for a positive
        // precision: "2" gives decimals, while 0, null or an unparsable value gives whole numbers
        // only.
        int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
        if (info.getOption() != null && precisionOf(info.getOption().getPrecision()) > 0) {
            inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        etInput.setInputType(inputType);
        setValue(info.getDefaultValue());
        tvStar.setVisibility(info.isRequired() ? VISIBLE : INVISIBLE);

        // The relay reads userTextWatcher on each event, so the watcher can be set or replaced at
        // any time, and while it is null events are dropped.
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

    /**
     * Parses the precision from its string form, whatever its type. Null or a value that is not a
     * plain integer gives 0, so a Double 2.0 ("2.0") also counts as 0.
     */
    private static int precisionOf(Object precision) {
        try {
            return precision == null ? 0 : Integer.parseInt(String.valueOf(precision));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A read-only field takes no input and shows no star. */
    @Override
    public void setClickable(boolean clickable) {
        // Passing true makes the input focusable again but leaves the star as it is.
        etInput.setFocusableInTouchMode(clickable);
        etInput.setFocusable(clickable);
        if (!clickable) {
            tvStar.setVisibility(INVISIBLE);
        }
    }

    /**
     * Replaces any earlier watcher; only one receives events at a time.
     */
    public void setTextChangedListener(TextWatcher listener) {
        userTextWatcher = listener;
    }

    /** Null clears the field; a number or text is shown as it is. */
    public void setValue(Object value) {
        // A non-null value goes through String.valueOf, so a Double 5.0 shows as "5.0".
        String text = value == null ? "" : String.valueOf(value);
        etInput.setText(TextUtils.isEmpty(text) ? "" : text);
    }
}
