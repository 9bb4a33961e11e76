/*
 * Inflates the password prompt into itself and wires its OK button to compare the typed text with
 * the stored password. setAction must be called before the user can press OK, because a match
 * calls the action straight away.
 */
package com.talnolio.playcitybox.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnolio.playcitybox.R;
import com.talnolio.playcitybox.Utils.SP;

/**
 * Asks for the lock password, the setting "lock password" ("0000" unless set). The right one calls
 * onEnter; a wrong one is cleared and refused.
 */
public class LockPasswordView extends LinearLayout {
    public interface Action {
        void onEnter();
    }

    private Action action;

    public LockPasswordView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_lock_password, this);
        final EditText input = findViewById(R.id.lock_input);
        findViewById(R.id.lock_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is read on every press, so a password changed through SP
                // applies without rebuilding the view. The comparison is exact and case-sensitive.
                if (input.getText().toString().equals(SP.get("lock password", "0000"))) {
                    action.onEnter();
                } else {
                    // A wrong entry empties the field so the next try starts blank, and the error
                    // message is shown on the field.
                    input.setText("");
                    input.setError(getContext().getString(R.string.lock_wrong));
                }
            }
        });
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
