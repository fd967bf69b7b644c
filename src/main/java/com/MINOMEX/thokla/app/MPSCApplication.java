/*
 * Sets up the process-wide application object. It keeps itself for static access, starts OneSignal
 * push notifications, and logs one fixed Firebase Analytics select-content event each time the
 * process starts.
 */
package com.MINOMEX.thokla.app;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

public class MPSCApplication extends Application {

	public static final String TAG = MPSCApplication.class.getSimpleName();
	
	private static MPSCApplication mInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		
		// getInstance returns null until this assignment has run.
		mInstance=this;

		// Notifications that arrive while the app is in front are shown as notifications, and the
		// device is unsubscribed when the user turns notifications off.
		OneSignal.startInit(this)
				.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
				.unsubscribeWhenNotificationsAreDisabled(true)
				.init();

		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "ApplicationId");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ApplicationName");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
	}

	public static synchronized MPSCApplication getInstance() {
		return mInstance;
	}
	
}
