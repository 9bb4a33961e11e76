/*
 * Runs a two-step form on one layout by switching which of two panels is visible: products first,
 * then card and address. The next button checks the visible step and either moves on or builds an
 * ordered map for BillingService.pay. That map holds the product, currency, expiry and every text
 * field. The back button undoes the step or closes the screen. ButterKnife binds the views in
 * onCreate, and the click handlers depend on that.
 */
package com.talnolio.playcitybox;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import billing.BillingService;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alihafizji.library.CreditCardEditText;
import com.github.mmin18.widget.FlexLayout;
import com.talnolio.playcitybox.widget.RenewGridView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Renews the subscription in two steps: a product and currency, then the card and billing address,
 * which go to the billing service as one order.
 */
public class RenewProductActivity extends BaseActivity {
    /**
     * Each field must match a view id in activity_renew_product, because ButterKnife.bind throws
     * when a required bound view is missing.
     */
    @BindView(R.id.renew_layout)
    RenewGridView renewGridView;
    @BindView(R.id.currency_spin)
    AppCompatSpinner spinner;
    @BindView(R.id.expiry_month)
    AppCompatSpinner spinnerMonth;
    @BindView(R.id.expiry_year)
    AppCompatSpinner spinnerYear;
    @BindView(R.id.product_layout)
    LinearLayout productLayout;
    @BindView(R.id.credit_info_new)
    FlexLayout creditLayout;
    @BindView(R.id.credit_num)
    CreditCardEditText creditCardEditText;
    @BindView(R.id.csv_eidt)
    EditText csvEdit;
    @BindView(R.id.email_add)
    EditText emailAddress;
    @BindView(R.id.first_name_edit)
    EditText firstName;
    @BindView(R.id.next_ok)
    Button confimButton;
    @BindView(R.id.fullname_add)
    EditText fullname_add;
    @BindView(R.id.lastname_add)
    EditText lastname_add;
    @BindView(R.id.address_add)
    EditText address_add;
    @BindView(R.id.city_ed)
    EditText city_ed;
    @BindView(R.id.state_add)
    EditText state_add;
    @BindView(R.id.coutry_add)
    EditText coutry_add;
    @BindView(R.id.phone_add)
    EditText phone_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_product);
        // Binds the view fields and the @OnClick handlers; before this call every view field is
        // null.
        ButterKnife.bind(this);
    }

    /**
     * On the product step it needs a chosen product and shows the card step. On the card step it
     * names the first empty field, or sends the order and says what the billing service answered.
     */
    @OnClick(R.id.next_ok)
    public void onNextOkClick() {
        // Read on both steps. On the card step the product chosen earlier is still checked,
        // because the grid is only hidden.
        int product = renewGridView.getCheckedItemPosition();
        // The visible panel is the only record of which step the form is on.
        if (productLayout.getVisibility() == View.VISIBLE) {
            if (product == AdapterView.INVALID_POSITION) {
                Toast.makeText(this, R.string.renew_choose_product, Toast.LENGTH_SHORT).show();
                return;
            }
            productLayout.setVisibility(View.GONE);
            creditLayout.setVisibility(View.VISIBLE);
            return;
        }
        // LinkedHashMap keeps the entries in the order they are put, so the billing service gets
        // them in that order.
        Map<String, String> order = new LinkedHashMap<>();
        // String.valueOf stores the grid item's toString text, not its position.
        order.put("product", String.valueOf(renewGridView.getItemAtPosition(product)));
        order.put("currency", String.valueOf(spinner.getSelectedItem()));
        // Joins the selected month item and year item with a slash.
        order.put("expiry", spinnerMonth.getSelectedItem() + "/" + spinnerYear.getSelectedItem());
        // The fields are checked in this array order, so the message names the first empty field
        // of this list, which may differ from the screen order.
        for (EditText field : new EditText[]{creditCardEditText, csvEdit, emailAddress, firstName, fullname_add,
                lastname_add, address_add, city_ed, state_add, coutry_add, phone_add}) {
            if (TextUtils.isEmpty(field.getText())) {
                // The field's hint names it in the message, and below it also serves as the key of
                // its value.
                Toast.makeText(this, getString(R.string.field_empty, field.getHint()), Toast.LENGTH_SHORT).show();
                return;
            }
            // Two fields with the same hint would share one key, with the later value replacing
            // the earlier.
            order.put(field.getHint().toString(), field.getText().toString());
        }
        // The call is made on the main thread, and its boolean only picks the message; the form
        // stays on the card step either way.
        boolean paid = BillingService.pay(order);
        Toast.makeText(this, paid ? R.string.renew_paid : R.string.renew_not_accepted, Toast.LENGTH_LONG).show();
    }

    /**
     * Goes from the card step back to the products, and from the products closes the screen.
     */
    @OnClick(R.id.previos_st)
    public void onPreviosClick() {
        // A visible card panel means the second step; from the first step the activity closes.
        if (creditLayout.getVisibility() == View.VISIBLE) {
            creditLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }
}
