/*
 * Stand-in for the card-number field of an outside library that no registry here serves: a text
 * field that takes digits only. The renew form's CreditCardEditText is this class.
 */
package com.alihafizji.library;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class CreditCardEditText extends EditText {
    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
