/*
 * Binds RenewProductActivity's spinners, product and credit layouts, card, name, email and address
 * fields, and two buttons to views found under a source view, and releases them in unbind. Every
 * lookup is required and checked against the field's type, so the layout must contain each id. The
 * next_ok button is stored in confimButton and calls onNextOkClick; previos_st is not stored in
 * the activity and only calls onPreviosClick. Both clickable views are also kept here so unbind
 * can detach their listeners.
 */
package com.talnolio.playcitybox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alihafizji.library.CreditCardEditText;
import com.github.mmin18.widget.FlexLayout;
import com.talnolio.playcitybox.widget.RenewGridView;

public class RenewProductActivity_ViewBinding implements Unbinder {
  private RenewProductActivity target;

  /**
   * Holds the next_ok view until unbind detaches its listener.
   */
  private View view2131362280;

  /**
   * Holds the previos_st view until unbind detaches its listener.
   */
  private View view2131362324;

  @UiThread
  public RenewProductActivity_ViewBinding(RenewProductActivity target) {
    // Defaults the source to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewProductActivity_ViewBinding(final RenewProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.renewGridView = Utils.findRequiredViewAsType(source, R.id.renew_layout, "field 'renewGridView'", RenewGridView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.currency_spin, "field 'spinner'", AppCompatSpinner.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.expiry_month, "field 'spinnerMonth'", AppCompatSpinner.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.expiry_year, "field 'spinnerYear'", AppCompatSpinner.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", LinearLayout.class);
    target.creditLayout = Utils.findRequiredViewAsType(source, R.id.credit_info_new, "field 'creditLayout'", FlexLayout.class);
    target.creditCardEditText = Utils.findRequiredViewAsType(source, R.id.credit_num, "field 'creditCardEditText'", CreditCardEditText.class);
    target.csvEdit = Utils.findRequiredViewAsType(source, R.id.csv_eidt, "field 'csvEdit'", EditText.class);
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email_add, "field 'emailAddress'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name_edit, "field 'firstName'", EditText.class);
    // One lookup serves both the field and the click method, so the description names both.
    view = Utils.findRequiredView(source, R.id.next_ok, "field 'confimButton' and method 'onNextOkClick'");
    target.confimButton = Utils.castView(view, R.id.next_ok, "field 'confimButton'", Button.class);
    view2131362280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextOkClick();
      }
    });
    target.fullname_add = Utils.findRequiredViewAsType(source, R.id.fullname_add, "field 'fullname_add'", EditText.class);
    target.lastname_add = Utils.findRequiredViewAsType(source, R.id.lastname_add, "field 'lastname_add'", EditText.class);
    target.address_add = Utils.findRequiredViewAsType(source, R.id.address_add, "field 'address_add'", EditText.class);
    target.city_ed = Utils.findRequiredViewAsType(source, R.id.city_ed, "field 'city_ed'", EditText.class);
    target.state_add = Utils.findRequiredViewAsType(source, R.id.state_add, "field 'state_add'", EditText.class);
    target.coutry_add = Utils.findRequiredViewAsType(source, R.id.coutry_add, "field 'coutry_add'", EditText.class);
    target.phone_add = Utils.findRequiredViewAsType(source, R.id.phone_add, "field 'phone_add'", EditText.class);
    // This view is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.previos_st, "method 'onPreviosClick'");
    view2131362324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviosClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewProductActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a newly bound field needs a matching
    // line.
    target.renewGridView = null;
    target.spinner = null;
    target.spinnerMonth = null;
    target.spinnerYear = null;
    target.productLayout = null;
    target.creditLayout = null;
    target.creditCardEditText = null;
    target.csvEdit = null;
    target.emailAddress = null;
    target.firstName = null;
    target.confimButton = null;
    target.fullname_add = null;
    target.lastname_add = null;
    target.address_add = null;
    target.city_ed = null;
    target.state_add = null;
    target.coutry_add = null;
    target.phone_add = null;

    // Listeners are removed before the stored views are dropped, as these fields are the only
    // handle left to them here.
    view2131362280.setOnClickListener(null);
    view2131362280 = null;
    view2131362324.setOnClickListener(null);
    view2131362324 = null;
  }
}
