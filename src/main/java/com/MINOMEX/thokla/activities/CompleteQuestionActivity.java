/*
 * Screen shown after a question set ends: on creation it updates the stored status of the set
 * named by the "extra_questionair_id" extra through DatabaseOperations, and shows a label built
 * from the "extra_questionair_name" extra. Three bound buttons then finish the screen, open a
 * share chooser with plain text from string resources, or open the app's store page. Back is
 * ignored, so the buttons are the only way out.
 */
package com.MINOMEX.thokla.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.db.DatabaseOperations;
import com.MINOMEX.thokla.utils.Constants;

/**
 * shown when a questionair has been completed
 */
public class CompleteQuestionActivity extends AppCompatActivity{

    @BindView(R.id.tvQuestionairLabel)
    TextView mTvQuestionairName;

    private DatabaseOperations mDatabaseOperations;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_question_activity);
        initResources();
    }

    private void initResources(){
        ButterKnife.bind(this);

        // The database is opened, updated and closed in one step, so no connection stays open for
        // the life of the screen.
        mDatabaseOperations = new DatabaseOperations(this);
        mDatabaseOperations.open();
        mDatabaseOperations.updateQuestionairStatus(getIntent().getStringExtra(Constants.EXTRA_QUESTIONAIR_ID));
        mDatabaseOperations.close();
        String questionairName = getIntent().getStringExtra(Constants.EXTRA_QUESTIONAIR_NAME);
        // The lbl_complete string is used as a format pattern with the set name as its argument.
        mTvQuestionairName.setText(String.format(getString(R.string.lbl_complete),questionairName));
    }

    @OnClick(R.id.btExit)
    void onExitApp(){
        finish();
    }

    @OnClick(R.id.btShareApp)
    void onShareApp(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Lets the chosen share target be dropped from this task when the task is reset from the
        // launcher.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
                .getString(R.string.share_head));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_body));
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));
    }

    @OnClick(R.id.btRateApp)
    void onRateUs(){
        String app_package_name = getResources().getString(R.string.app_package_name);

        // The market: scheme is tried first; if no installed app handles it,
        // ActivityNotFoundException switches to the web URL of the same store page.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + app_package_name)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + app_package_name)));
        }
    }

    /**
     * Left empty so Back neither finishes nor leaves this screen; only btExit calls finish.
     */
    @Override
    public void onBackPressed() {
    }
}
