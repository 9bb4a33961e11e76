/*
 * Binds RegularActivity's view fields and click methods to views found under a source view, and
 * releases them in unbind. The title view is both stored in titleLayout and wired to onTitleClick,
 * while the back icon only gets a listener calling onBackClick. Both views are kept in fields here
 * so unbind can clear their listeners.
 */
package com.talnolio.playcitybox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolio.playcitybox.widget.PackageCacheUpView;

public class RegularActivity_ViewBinding implements Unbinder {
  private RegularActivity target;

  private View view2131362470;

  private View view2131361852;

  @UiThread
  public RegularActivity_ViewBinding(RegularActivity target) {
    // Without an explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegularActivity_ViewBinding(final RegularActivity target, View source) {
    this.target = target;

    View view;
    target.regularView = Utils.findRequiredViewAsType(source, R.id.regular_view, "field 'regularView'", PackageCacheUpView.class);
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onTitleClick'");
    target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", TextView.class);
    view2131362470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onBackClick'");
    view2131361852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegularActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regularView = null;
    target.titleLayout = null;

    view2131362470.setOnClickListener(null);
    view2131362470 = null;
    view2131361852.setOnClickListener(null);
    view2131361852 = null;
  }
}
