/*
 * Compound view that inflates layout_customize_txt into itself and binds its label TextView, so
 * callers change the shown text only through setText.
 */
package com.garrivel.smartmaintenance.view.customize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrivel.smartmaintenance.R;

public class CustomizeTxt extends RelativeLayout {
    @BindView(R.id.tv_label)
    public TextView tvLabel;

    public CustomizeTxt(Context context) {
        super(context);
        // Inflating with this as root attaches the layout; binding must come after it, because
        // tvLabel stays null until ButterKnife assigns it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_customize_txt, this);
        ButterKnife.bind(this, view);

    }

    public void setText(String valueText) {
        tvLabel.setText(valueText);
    }
}
