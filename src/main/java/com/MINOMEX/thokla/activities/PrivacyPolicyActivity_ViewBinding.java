/*
 * Connects PrivacyPolicyActivity's toolbar field and the agree button's click handler to the
 * layout, and undoes both on unbind.
 */
package com.MINOMEX.thokla.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.MINOMEX.thokla.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View btIAgreeView;

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    btIAgreeView = Utils.findRequiredView(source, R.id.bt_i_agree, "method 'onAgreePolicy'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not run the agree action twice.
    btIAgreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreePolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // Removing the listener releases its reference to the activity.
    btIAgreeView.setOnClickListener(null);
    btIAgreeView = null;
  }
}
