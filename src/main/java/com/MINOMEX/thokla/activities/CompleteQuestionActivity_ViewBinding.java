/*
 * Connects CompleteQuestionActivity's label field and its three click handlers to views, and
 * undoes that on unbind. The two-argument constructor looks up the label and three buttons in the
 * given root view, keeps each button in a field and attaches a debouncing listener that forwards
 * to the matching activity method. The one-argument constructor uses the window's decor view as
 * that root. unbind clears the label field and every listener it set.
 */
package com.MINOMEX.thokla.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.MINOMEX.thokla.R;

public class CompleteQuestionActivity_ViewBinding implements Unbinder {
    private CompleteQuestionActivity target;

    private View view2131165233;
    private View view2131165229;
    private View view2131165231;

    @UiThread
    public CompleteQuestionActivity_ViewBinding(CompleteQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteQuestionActivity_ViewBinding(final CompleteQuestionActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.mTvQuestionairName = Utils.findRequiredViewAsType(source, R.id.tvQuestionairLabel, "field 'mTvQuestionairName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btShareApp, "method 'onShareApp'");
        view2131165233 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // runs onShareApp once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.btExit, "method 'onExitApp'");
        view2131165229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.btRateApp, "method 'onRateUs'");
        view2131165231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateUs();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompleteQuestionActivity target = this.target;
        // A second unbind fails here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvQuestionairName = null;

        // Removing the listeners stops the views from holding references back to the activity
        // through the captured target.
        view2131165233.setOnClickListener(null);
        view2131165233 = null;
        view2131165229.setOnClickListener(null);
        view2131165229 = null;
        view2131165231.setOnClickListener(null);
        view2131165231 = null;
    }
}
