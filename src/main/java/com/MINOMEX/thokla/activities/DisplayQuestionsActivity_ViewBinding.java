/*
 * Connects the question screen's views to DisplayQuestionsActivity fields and routes taps to its
 * handlers through Butter Knife. The constructor looks up each required view under the given root
 * and stores it in the activity. For each clickable view it also keeps a private reference, so
 * that unbind can detach the listener later. unbind must run once; after it, the activity's view
 * fields are null and none of the seven clickable views calls back into it.
 */
package com.MINOMEX.thokla.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.MINOMEX.thokla.R;
import com.google.android.gms.ads.AdView;

public class DisplayQuestionsActivity_ViewBinding implements Unbinder {
  private DisplayQuestionsActivity target;

  /**
   * These views carry click listeners and are held here for unbind. The Next, Previous and Exit
   * buttons have no field in the activity, so this is the only reference to them.
   */
  private View opt1View;
  private View opt2View;
  private View opt3View;
  private View opt4View;
  private View btnNextView;
  private View btPreviousView;
  private View btExitView;

  @UiThread
  public DisplayQuestionsActivity_ViewBinding(DisplayQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayQuestionsActivity_ViewBinding(final DisplayQuestionsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView throws when the id is absent, and castView
    // then checks the type before the activity field is assigned.
    View view;
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestions, "field 'mTvQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvQuestionsOpt1, "field 'mTvOpt1' and method 'onOpt1Click'");
    target.mTvOpt1 = Utils.castView(view, R.id.tvQuestionsOpt1, "field 'mTvOpt1'", TextView.class);
    opt1View = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap on an option
    // reaches onOpt1Click once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpt1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuestionsOpt2, "field 'mTvOpt2' and method 'onOpt2Click'");
    target.mTvOpt2 = Utils.castView(view, R.id.tvQuestionsOpt2, "field 'mTvOpt2'", TextView.class);
    opt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpt2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuestionsOpt3, "field 'mTvOpt3' and method 'onOpt3Click'");
    target.mTvOpt3 = Utils.castView(view, R.id.tvQuestionsOpt3, "field 'mTvOpt3'", TextView.class);
    opt3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpt3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuestionsOpt4, "field 'mTvOpt4' and method 'onOpt4Click'");
    target.mTvOpt4 = Utils.castView(view, R.id.tvQuestionsOpt4, "field 'mTvOpt4'", TextView.class);
    opt4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpt4Click();
      }
    });
    // These views are bound without listeners. All of them are required, so a layout missing any
    // of these ids fails here with an exception.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    target.mTopAdView = Utils.findRequiredViewAsType(source, R.id.topAdView, "field 'mTopAdView'", AdView.class);
    target.mBottomAdView = Utils.findRequiredViewAsType(source, R.id.bottomAdView, "field 'mBottomAdView'", AdView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRlNoNetworkLayout = Utils.findRequiredViewAsType(source, R.id.rlNoNetwork, "field 'mRlNoNetworkLayout'", RelativeLayout.class);
    // The Next button has no activity field and only gets a listener. The tapped view is cast to
    // Button before onNext receives it.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext(Utils.castParam(p0, "doClick", 0, "onNext", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btPrevious, "method 'onPrevious'");
    btPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevious(Utils.castParam(p0, "doClick", 0, "onPrevious", 0, Button.class));
      }
    });
    // Tapping the view with id btExit calls onContinueNetwork.
    view = Utils.findRequiredView(source, R.id.btExit, "method 'onContinueNetwork'");
    btExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueNetwork();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisplayQuestionsActivity target = this.target;
    // target is read and nulled before anything is cleared, so a second unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuestion = null;
    target.mTvOpt1 = null;
    target.mTvOpt2 = null;
    target.mTvOpt3 = null;
    target.mTvOpt4 = null;
    target.mScrollview = null;
    target.mTopAdView = null;
    target.mBottomAdView = null;
    target.mToolbar = null;
    target.mRlNoNetworkLayout = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // activity cannot call back into it.
    opt1View.setOnClickListener(null);
    opt1View = null;
    opt2View.setOnClickListener(null);
    opt2View = null;
    opt3View.setOnClickListener(null);
    opt3View = null;
    opt4View.setOnClickListener(null);
    opt4View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btPreviousView.setOnClickListener(null);
    btPreviousView = null;
    btExitView.setOnClickListener(null);
    btExitView = null;
  }
}
