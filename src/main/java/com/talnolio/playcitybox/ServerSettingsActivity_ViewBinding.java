/*
 * Binds ServerSettingsActivity's login container, its server radio group and five server buttons
 * to their layout ids, and nulls the same seven fields on unbind. The one-argument constructor
 * searches the window's decor view, so it should run after the content view is set.
 */
package com.talnolio.playcitybox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServerSettingsActivity_ViewBinding implements Unbinder {
  private ServerSettingsActivity target;

  @UiThread
  public ServerSettingsActivity_ViewBinding(ServerSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerSettingsActivity_ViewBinding(ServerSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so the
    // layout must contain all seven ids.
    target.contentLogin = Utils.findRequiredViewAsType(source, R.id.login_content, "field 'contentLogin'", FrameLayout.class);
    target.selectGroup = Utils.findRequiredViewAsType(source, R.id.selection_group, "field 'selectGroup'", RadioGroup.class);
    target.server1 = Utils.findRequiredViewAsType(source, R.id.server_1, "field 'server1'", RadioButton.class);
    target.server2 = Utils.findRequiredViewAsType(source, R.id.server_2, "field 'server2'", RadioButton.class);
    target.server3 = Utils.findRequiredViewAsType(source, R.id.server_3, "field 'server3'", RadioButton.class);
    target.server4 = Utils.findRequiredViewAsType(source, R.id.server_4, "field 'server4'", RadioButton.class);
    target.server5 = Utils.findRequiredViewAsType(source, R.id.server_5, "field 'server5'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above instead of
    // running twice.
    this.target = null;

    // Nulling the fields drops the activity's references to the views once bindings are released.
    target.contentLogin = null;
    target.selectGroup = null;
    target.server1 = null;
    target.server2 = null;
    target.server3 = null;
    target.server4 = null;
    target.server5 = null;
  }
}
