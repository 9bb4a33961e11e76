/*
 * Stand-in for the container of an outside library that no registry here serves: it lays its
 * children out as a LinearLayout does. The renew form's card step is this class.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FlexLayout extends LinearLayout {
    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
