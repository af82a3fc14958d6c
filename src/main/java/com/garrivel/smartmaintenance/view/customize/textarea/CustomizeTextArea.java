/*
 * Builds one form field from a CustomizeResponseBean.Customize entry: a label, a required-field
 * star and a multi-line EditText that scrolls. The constructor inflates the layout into this
 * RelativeLayout, binds the three views, fills them from the entry, and installs a touch listener
 * and an internal text watcher. Callers can then replace the text through setValue, turn off input
 * with setClickable, and get edits by registering a TextWatcher that the internal watcher forwards
 * to.
 */
package com.garrivel.smartmaintenance.view.customize.textarea;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrivel.smartmaintenance.R;
import com.garrivel.smartmaintenance.bean.CustomizeResponseBean;

/**
 * <p>
 * <b>功能描述</b><br/>
 * 自定义输入框组件
 * </p>
 */

public class CustomizeTextArea extends RelativeLayout {

    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_star)
    public TextView tvStar;
    @BindView(R.id.tv_key)
    public TextView tvKey;

    /**
     * Only afterTextChanged is forwarded to this watcher. It stays null until
     * setTextChangedListener is called, so edits made before then are not reported.
     */
    public TextWatcher userTextWatcher;

    public CustomizeTextArea(Context context,CustomizeResponseBean.Customize info){
        super(context);

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_customize_text_area, this);
        ButterKnife.bind(this,inflate);
        tvKey.setText(info.getLabel().getZh());
        // The cast expects the default value to be a String or null; any other type throws
        // ClassCastException here. Null and "" both give an empty field.
        String defaultValue = (String) info.getDefaultValue();
        //设置edittext输入文本的默认值
        if(!TextUtils.isEmpty(defaultValue)){
            etInput.setText(defaultValue);
        }else{
            etInput.setText("");
        }

        // The entry's row count caps the visible lines. With ScrollingMovementMethod below, longer
        // text scrolls inside the field instead of making it taller.
        etInput.setMaxLines(info.getOption().getRows());

        if(info.isRequired()){
            tvStar.setVisibility(VISIBLE);
        }else{
            tvStar.setVisibility(INVISIBLE);
        }

        etInput.setMovementMethod(ScrollingMovementMethod.getInstance());
        // While a finger is down or moving, the parent is asked not to intercept touches, so an
        // enclosing view does not take the drag meant for scrolling the text; ACTION_UP gives
        // control back. Returning false still lets the EditText handle the event for cursor and
        // focus.
        etInput.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if ((event.getAction() == MotionEvent.ACTION_DOWN))
                {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if ((event.getAction() == MotionEvent.ACTION_MOVE))
                {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if ((event.getAction() == MotionEvent.ACTION_UP))
                {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        etInput.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {}

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {}

            @Override
            public void afterTextChanged(Editable s)
            {
                if (userTextWatcher !=null){
                    userTextWatcher.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * This controls whether the text field can take focus, so false makes it read-only to touch.
     * False also hides the required star, and true does not show it again. The layout's own
     * clickable state is left unchanged.
     */
    @Override
    public void setClickable(boolean clickable){
        etInput.setFocusableInTouchMode(clickable);
        etInput.setFocusable(clickable);
        if(!clickable){
            tvStar.setVisibility(INVISIBLE);
        }

    }

    public void setTextChangedListener(TextWatcher listener){
        userTextWatcher = listener;
    }

    /**
     * Null, empty and non-empty strings are accepted; any non-String object throws
     * ClassCastException. setText fires the internal watcher, so a registered listener also sees
     * text set this way.
     */
    public void setValue(Object value){
        if(value == null){
            etInput.setText("");
        }else{
            String defaultValue = (String) value;
            if(!TextUtils.isEmpty(defaultValue)){
                etInput.setText(defaultValue);
            }else{
                etInput.setText("");
            }
        }

    }



}
