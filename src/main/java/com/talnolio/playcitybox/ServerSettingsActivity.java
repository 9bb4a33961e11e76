/*
 * Login screen with five server buttons and a form that shows the fields the checked type needs.
 * It stores the login for AccountUtil to read back. onCreate binds the views and installs the
 * checked-change listener before restoring the saved choice, so checking a button also sets which
 * fields are visible. It then prefills the form from the saved entry. confirm checks the fields
 * the checked type requires and writes the entry through SP.
 */
package com.talnolio.playcitybox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talnolio.playcitybox.DB.LXtreamLoginEntry;
import com.talnolio.playcitybox.Utils.AccountUtil;
import com.talnolio.playcitybox.Utils.SP;

/**
 * Chooses the login type and logs in. Each server button's tag is the login type it stands for;
 * login_content holds the form for the checked type: a code, for "xtream" the server URL, user
 * name and password, and for "002" all four. Confirming saves the entry as JSON under
 * "login server type select".
 */
public class ServerSettingsActivity extends BaseActivity {
    @BindView(R.id.login_content)
    FrameLayout contentLogin;
    @BindView(R.id.selection_group)
    RadioGroup selectGroup;
    @BindView(R.id.server_1)
    RadioButton server1;
    @BindView(R.id.server_2)
    RadioButton server2;
    @BindView(R.id.server_3)
    RadioButton server3;
    @BindView(R.id.server_4)
    RadioButton server4;
    @BindView(R.id.server_5)
    RadioButton server5;

    /**
     * All four fields are saved whatever the type, so a hidden field still carries its text into
     * the stored entry.
     */
    private EditText code;
    private EditText url;
    private EditText userName;
    private EditText userPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_settings);
        ButterKnife.bind(this);
        code = findViewById(R.id.login_code);
        url = findViewById(R.id.login_url);
        userName = findViewById(R.id.login_user);
        userPwd = findViewById(R.id.login_pwd);
        // Set before any button is checked, so the setChecked call below fires it and the form
        // starts with the right fields. For "xtream" the code is hidden and the server block
        // shown, for "002" both are shown, and any other tag shows only the code.
        selectGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String type = checkedType();
                code.setVisibility("xtream".equals(type) ? View.GONE : View.VISIBLE);
                boolean server = "xtream".equals(type) || "002".equals(type);
                findViewById(R.id.login_xtream).setVisibility(server ? View.VISIBLE : View.GONE);
            }
        });
        // Null when no login is saved; server1 then stays checked and the fields stay empty. A
        // saved type that matches no button's tag also leaves server1 checked and the fields
        // empty.
        LXtreamLoginEntry saved = AccountUtil.getLXtreamEntry();
        RadioButton checked = server1;
        // Tags are compared with equals against the saved type, so a matching tag must be a
        // String; if two buttons shared a tag, the last one in this array would win.
        for (RadioButton server : new RadioButton[]{server1, server2, server3, server4, server5}) {
            if (saved != null && server.getTag().equals(saved.getType())) {
                checked = server;
                code.setText(saved.getCode());
                url.setText(saved.getUrl());
                userName.setText(saved.getUserName());
                userPwd.setText(saved.getUserPwd());
            }
        }
        checked.setChecked(true);
        findViewById(R.id.login_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * Relies on a button being checked; onCreate checks one before the user can change the
     * selection or confirm.
     */
    private String checkedType() {
        return (String) findViewById(selectGroup.getCheckedRadioButtonId()).getTag();
    }

    /**
     * Names the first empty field of the form and saves nothing, or saves the login and closes.
     */
    private void confirm() {
        String type = checkedType();
        // Example: with type "xtream" the code is not in the required list, so an empty code
        // passes and is saved as an empty string.
        EditText[] required = "xtream".equals(type) ? new EditText[]{url, userName, userPwd}
                : "002".equals(type) ? new EditText[]{code, url, userName, userPwd} : new EditText[]{code};
        for (EditText field : required) {
            if (TextUtils.isEmpty(field.getText())) {
                // Only the first empty field is named, by its hint, and the method returns before
                // anything is saved.
                Toast.makeText(this, getString(R.string.field_empty, field.getHint()), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        LXtreamLoginEntry entry = new LXtreamLoginEntry(type, code.getText().toString(), url.getText().toString(),
                userName.getText().toString(), userPwd.getText().toString());
        // Overwrites any earlier login, and AccountUtil.getLXtreamEntry reads this key back on the
        // next visit.
        SP.put("login server type select", new Gson().toJson(entry));
        Toast.makeText(this, R.string.login_saved, Toast.LENGTH_SHORT).show();
        finish();
    }
}
