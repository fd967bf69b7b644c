/*
 * Binds the dashboard's required tvPrimeMenu TextView into DashboardActivity's field and clears
 * that reference again on unbind.
 */
package com.MINOMEX.thokla.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.MINOMEX.thokla.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this binding is built, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.tvPrimeMenu = Utils.findRequiredViewAsType(source, R.id.tvPrimeMenu, "field 'tvPrimeMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    // Reading target and nulling it first means a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrimeMenu = null;
  }
}
