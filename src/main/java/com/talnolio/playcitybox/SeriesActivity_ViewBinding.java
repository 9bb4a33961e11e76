/*
 * Looks up the series_layout_vod view under the activity's decor view, or under a given root, and
 * stores it in the activity's titleBarView field; unbind later empties that field.
 */
package com.talnolio.playcitybox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolio.playcitybox.widget.TitleBarView;

/**
 * Binds titleBarView for SeriesActivity when ButterKnife.bind(this) runs in onCreate.
 */
public class SeriesActivity_ViewBinding implements Unbinder {
  private SeriesActivity target;

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target, View source) {
    this.target = target;

    // The description string names the field in ButterKnife's error when the view is absent or is
    // not a TitleBarView.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.series_layout_vod, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw rather than clear fields again.
    this.target = null;

    target.titleBarView = null;
  }
}
