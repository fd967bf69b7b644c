/*
 * Binds the required toolbar view into QuestioanirListActivity's mToolbar field and clears it on
 * unbind.
 */
package com.MINOMEX.thokla.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.MINOMEX.thokla.R;

public class QuestioanirListActivity_ViewBinding implements Unbinder {
  private QuestioanirListActivity target;

  @UiThread
  public QuestioanirListActivity_ViewBinding(QuestioanirListActivity target) {
    // Searches the activity's decor view, so setContentView must have run before this binding is
    // created; a missing toolbar id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestioanirListActivity_ViewBinding(QuestioanirListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestioanirListActivity target = this.target;
    // Nulling target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
