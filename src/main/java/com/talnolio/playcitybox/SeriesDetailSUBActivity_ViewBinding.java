/*
 * Binds seriesView of SeriesDetailSUBActivity to the sub_series_view element, searching the
 * window's decor view when built from the activity alone.
 */
package com.talnolio.playcitybox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnolio.playcitybox.widget.VodSeriesSUBView;

/**
 * ButterKnife binder that fills seriesView from the layout. unbind() clears it again.
 */
public class SeriesDetailSUBActivity_ViewBinding implements Unbinder {
  private SeriesDetailSUBActivity target;

  @UiThread
  public SeriesDetailSUBActivity_ViewBinding(SeriesDetailSUBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesDetailSUBActivity_ViewBinding(SeriesDetailSUBActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a VodSeriesSUBView.
    target.seriesView = Utils.findRequiredViewAsType(source, R.id.sub_series_view, "field 'seriesView'", VodSeriesSUBView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesDetailSUBActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seriesView = null;
  }
}
