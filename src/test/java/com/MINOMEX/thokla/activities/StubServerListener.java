package com.MINOMEX.thokla.activities;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubserver.QuizServiceStub;

/**
 * Starts the stand-in server before any test and points the app's host settings at it, before
 * the app's Constants are read.
 */
public class StubServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        String url = "http://127.0.0.1:" + QuizServiceStub.start(0).getAddress().getPort();
        System.setProperty("thokla.raw_db_host", url);
        System.setProperty("thokla.host_name", url);
    }
}
