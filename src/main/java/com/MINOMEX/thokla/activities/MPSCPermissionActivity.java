/*
 * Runs at start-up to make the question database usable before any other screen. Once permissions
 * pass, at once or through onRequestPermissionsResult, prepareQuestions takes one of three paths.
 * Development mode fills a bundled database from JSON assets. A stored loaded flag skips straight
 * ahead. Otherwise the database file is downloaded, written on a worker thread and installed
 * through AssetDatabaseOpenHelper, after which the flag is set. Each successful path ends in
 * openNextScreen; a failure leaves the activity open with a status message.
 */
package com.MINOMEX.thokla.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.db.AssetDatabaseOpenHelper;
import com.MINOMEX.thokla.db.AssetDatabaseOpenHelperDevelopment;
import com.MINOMEX.thokla.db.DatabaseOperations;
import com.MINOMEX.thokla.model.MPSCCategories;
import com.MINOMEX.thokla.model.MPSCQuestion;
import com.MINOMEX.thokla.model.MPSCQuestionairs;
import com.MINOMEX.thokla.retrofitRestApi.RetrofitRestApiProvider;
import com.MINOMEX.thokla.utils.Constants;
import com.MINOMEX.thokla.utils.MPSCSharedPreferance;
import com.MINOMEX.thokla.utils.PermissionHandler;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the storage permissions, makes the question database ready, then opens the sign-in
 * screen, or the dashboard when an email is already stored.
 */
public class MPSCPermissionActivity extends AppCompatActivity {

    private MPSCSharedPreferance mSharedPreferance;
    private TextView mTvStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        mTvStatus = (TextView) findViewById(R.id.tvStatus);
        mSharedPreferance = new MPSCSharedPreferance(this);

        // If the check fails nothing more happens here, and the flow can continue only from
        // onRequestPermissionsResult.
        if (new PermissionHandler().checkPermissions(this)) {
            prepareQuestions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PermissionHandler.MULTIPLE_PERMISSIONS) {
            return;
        }
        // Any single denial stops the flow and shows the status text; nothing repeats the request
        // from here.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mTvStatus.setText("The questions are kept in the storage: please allow the storage permissions.");
                return;
            }
        }
        // An empty grantResults array passes the loop untouched, so this check keeps a cancelled
        // request from counting as granted.
        if (grantResults.length > 0) {
            prepareQuestions();
        }
    }

    private void prepareQuestions() {
        // Development mode always uses the assets and never downloads; the loaded flag is checked
        // only inside loadDevelopmentData.
        if (Constants.IS_DEVELOPMENT_MODE == 1) {
            loadDevelopmentData();
            openNextScreen();
        } else if (mSharedPreferance.getInt(Constants.SHARED_PRED_IS_DATA_LOADEDE) == 1) {
            openNextScreen();
        } else {
            new RetrofitRestApiProvider(this, Constants.RAW_DB_HOST)
                    .downloadDatabase(mDownloadCallback, Constants.RAW_DB_HOST + Constants.RAW_DB_PATH);
        }
    }

    /**
     * copies the bundled empty database and, once, fills it from the json assets
     */
    void loadDevelopmentData() {
        // initialise runs on every start, before the loaded check, so the database file is in
        // place even when the JSON import is skipped.
        new AssetDatabaseOpenHelperDevelopment(getApplicationContext(), null, Constants.DB_VERSION).initialise();
        if (mSharedPreferance.getInt(Constants.SHARED_PRED_IS_DATA_LOADEDE) == 1) {
            return;
        }
        try {
            Gson gson = new Gson();
            DatabaseOperations databaseOperations = new DatabaseOperations(this);
            databaseOperations.open();
            // Categories, sets and questions are inserted in that order. The loaded flag is
            // written only after all three, so an IOException leaves it unset and the next start
            // imports again.
            databaseOperations.insertCategrories(gson.fromJson(openAsset(Constants.ASSERT_FILE_CATEGORIES), MPSCCategories.class));
            databaseOperations.insertQuestionairs(gson.fromJson(openAsset(Constants.ASSERT_FILE_QUESTIONAIRS), MPSCQuestionairs.class));
            databaseOperations.insertQuestions(gson.fromJson(openAsset(Constants.ASSERT_FILE_QUESTIONS_LIST), MPSCQuestion.class));
            databaseOperations.close();
            mSharedPreferance.addInt(Constants.SHARED_PRED_IS_DATA_LOADEDE, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Reader openAsset(String fileName) throws IOException {
        return new InputStreamReader(getAssets().open(fileName), "UTF-8");
    }

    private Callback mDownloadCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
            // An error status or an empty body fails at once, before any file is written.
            if (!response.isSuccessful() || response.body() == null) {
                onDownloadFailed();
                return;
            }
            // the body is streamed from the network, so it is written off the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // response is final so the worker thread can read its body. The result goes
                    // back through runOnUiThread because the follow-up sets text and starts
                    // activities.
                    final boolean saved = saveDatabase(response.body());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (saved) {
                                onDatabaseDownloaded();
                            } else {
                                onDownloadFailed();
                            }
                        }
                    });
                }
            }).start();
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            onDownloadFailed();
        }
    };

    /**
     * writes the downloaded database where AssetDatabaseOpenHelper copies it from
     */
    private boolean saveDatabase(ResponseBody body) {
        File file = AssetDatabaseOpenHelper.getDownloadedDatabaseFile(this);
        // Creates the directory if absent; a file already at this path is overwritten, not
        // appended to.
        file.getParentFile().mkdirs();
        // try-with-resources closes the sink, flushing its buffer, whether writeAll succeeds or
        // throws.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(body.source());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void onDatabaseDownloaded() {
        // The flag is set only after initialise reports success, so a failed install leads to a
        // fresh download on the next start.
        if (!new AssetDatabaseOpenHelper(getApplicationContext(), null, Constants.DB_VERSION).initialise()) {
            onDownloadFailed();
            return;
        }
        mSharedPreferance.addInt(Constants.SHARED_PRED_IS_DATA_LOADEDE, 1);
        openNextScreen();
    }

    private void onDownloadFailed() {
        mTvStatus.setText("The questions could not be downloaded. Please try again later.");
    }

    private void openNextScreen() {
        // A null stored email, as before the first sign-in, opens LoginActivity instead of the
        // dashboard.
        if (mSharedPreferance.getString(Constants.SHARED_PRED_USER_EMAIL) == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, DashboardActivity.class));
        }
        finish();
    }
}
