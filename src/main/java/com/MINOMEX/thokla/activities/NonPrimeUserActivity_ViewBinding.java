/*
 * Connects the four annotated view fields of NonPrimeUserActivity to their views by id, and clears
 * them again on unbind.
 */
package com.MINOMEX.thokla.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.MINOMEX.thokla.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class NonPrimeUserActivity_ViewBinding implements Unbinder {
  private NonPrimeUserActivity target;

  @UiThread
  public NonPrimeUserActivity_ViewBinding(NonPrimeUserActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NonPrimeUserActivity_ViewBinding(NonPrimeUserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type, naming the field in the message.
    target.tvPremiumUserDescription = Utils.findRequiredViewAsType(source, R.id.tvPremiumUserDescription, "field 'tvPremiumUserDescription'", TextView.class);
    target.btStartPayment = Utils.findRequiredViewAsType(source, R.id.btStartPayment, "field 'btStartPayment'", Button.class);
    target.btRefreshPrimeUser = Utils.findRequiredViewAsType(source, R.id.btRefreshPrimeUser, "field 'btRefreshPrimeUser'", Button.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonPrimeUserActivity target = this.target;
    // A second unbind fails because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPremiumUserDescription = null;
    target.btStartPayment = null;
    target.btRefreshPrimeUser = null;
    target.progress_bar = null;
  }
}
