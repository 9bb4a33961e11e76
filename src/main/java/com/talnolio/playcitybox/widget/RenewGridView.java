/*
 * Configures itself in the constructor with single choice mode and an adapter over the
 * renew_products string array. It uses the platform's single-choice row, so a clicked item shows
 * as checked, and the checked position can be read through the GridView choice methods.
 */
package com.talnolio.playcitybox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.talnolio.playcitybox.R;

/**
 * The grid of the products to renew; a click checks one.
 */
public class RenewGridView extends GridView {
    public RenewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                context.getResources().getStringArray(R.array.renew_products)));
    }
}
