/*
 * Wires a VodSeriesSUBView to its child views by looking each one up by id in a source view and
 * storing it in the target's fields, then routes clicks on the head layout to the target's
 * onHeadLayoutClick. The constructor fills every field; unbind clears them and the listener and
 * may run only once.
 */
package com.talnolio.playcitybox.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnolio.playcitybox.R;

public class VodSeriesSUBView_ViewBinding implements Unbinder {
  private VodSeriesSUBView target;

  /**
   * Held so unbind can detach the click listener from the same view.
   */
  private View headLayout;

  @UiThread
  public VodSeriesSUBView_ViewBinding(VodSeriesSUBView target) {
    // Uses the target itself as the root view for all id lookups.
    this(target, target);
  }

  @UiThread
  public VodSeriesSUBView_ViewBinding(final VodSeriesSUBView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tvDirector'", TextView.class);
    target.lead = Utils.findRequiredViewAsType(source, R.id.tv_lead, "field 'lead'", TextView.class);
    target.releaseDate = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'releaseDate'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvDesc'", TextView.class);
    target.infoScroll = Utils.findRequiredViewAsType(source, R.id.info_scroll, "field 'infoScroll'", ScrollView.class);
    target.backDrop = Utils.findRequiredViewAsType(source, R.id.film_bg_im, "field 'backDrop'", ImageView.class);
    target.seriesLogo = Utils.findRequiredViewAsType(source, R.id.series_logo, "field 'seriesLogo'", ImageView.class);
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.favorite_button, "field 'favoriteButton'", ImageView.class);
    target.lockButton = Utils.findRequiredViewAsType(source, R.id.lock_button, "field 'lockButton'", ImageView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", GridView.class);
    target.gvItem = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'gvItem'", GridView.class);
    headLayout = Utils.findRequiredView(source, R.id.head_layout, "method 'onHeadLayoutClick'");
    // The debouncing listener ignores a click that follows another too closely.
    headLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHeadLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodSeriesSUBView target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDirector = null;
    target.lead = null;
    target.releaseDate = null;
    target.tvDesc = null;
    target.infoScroll = null;
    target.backDrop = null;
    target.seriesLogo = null;
    target.favoriteButton = null;
    target.lockButton = null;
    target.rvMenu = null;
    target.gvItem = null;

    // Removing the listener lets the anonymous listener, which holds the target, stop keeping it
    // reachable from the view.
    headLayout.setOnClickListener(null);
    headLayout = null;
  }
}
