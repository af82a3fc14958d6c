package com.garrivel.smartmaintenance.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivel.smartmaintenance.R;

/**
 * Quantity picker of a spare part row: a label, a minus button, the count and a plus button. The
 * count never goes below 0. When colour marking is allowed, a count above the known stock is shown
 * in red. Every change of the count is reported to the OnAmountChangeListener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public int amount;
    public int stockCount;
    public boolean allowChangeColor;
    public boolean editable = true;
    public OnAmountChangeListener listener;

    public TextView tvInoutStockCount;
    public EditText etAmount;
    public TextView btnDecrease;
    public TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_amount_view, this);
        tvInoutStockCount = findViewById(R.id.tv_inout_stock_count);
        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /** Label in front of the count (in-stock or out-stock quantity). */
    public void setInoutStockCountTxt(String text) {
        tvInoutStockCount.setText(text);
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
        updateColor();
    }

    public void setAllowChangeColor(boolean allowChangeColor) {
        this.allowChangeColor = allowChangeColor;
        updateColor();
    }

    /** A view that is not editable keeps its count: buttons and text field are disabled. */
    public void setEditable(boolean editable) {
        this.editable = editable;
        etAmount.setEnabled(editable);
        btnDecrease.setEnabled(editable);
        btnIncrease.setEnabled(editable);
    }

    /** Sets the count without reporting it. */
    public void setCount(int count) {
        amount = Math.max(0, count);
        updateColor();
    }

    public int getCount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        if (!editable) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btnDecrease) {
            if (amount > 0) {
                amount--;
                etAmount.setText(String.valueOf(amount));
            }
        } else if (id == R.id.btnIncrease) {
            amount++;
            etAmount.setText(String.valueOf(amount));
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        int value;
        try {
            value = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            value = amount;
        }
        if (value < 0) {
            value = 0;
        }
        amount = value;
        updateColor();
        if (listener != null) {
            listener.onAmountChanged(this, amount);
        }
    }

    private void updateColor() {
        if (etAmount == null) {
            return;
        }
        etAmount.setTextColor(allowChangeColor && amount > stockCount ? Color.RED : Color.BLACK);
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }
}
