/*
 * Robolectric tests for the category dashboard and the set list of one category, run against the
 * rows that installDatabase puts in place before every test. The static helpers read the shared
 * RecyclerView with id rvCategoryList, which both screens use, to get a row's TextView and its
 * background colour. Each test launches a screen, checks row counts, texts and colours, then
 * clicks a row and reads the extras on the intent returned by started. The last test first inserts
 * 30 sets through DatabaseOperations and marks one solved, so it can check where the list scrolls.
 */
package com.MINOMEX.thokla.activities;

import static com.MINOMEX.thokla.activities.TestSupport.app;
import static com.MINOMEX.thokla.activities.TestSupport.idle;
import static com.MINOMEX.thokla.activities.TestSupport.launch;
import static com.MINOMEX.thokla.activities.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.db.DatabaseOperations;
import com.MINOMEX.thokla.model.MPSCQuestionairs;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardAndSetsTest {

    /**
     * Runs before each test, so every screen below reads the rows that installDatabase provides.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.installDatabase();
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvCategoryList);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so this only
     * works for rows on screen. The cast assumes each item view is itself a TextView.
     */
    static TextView row(Activity activity, int position) {
        return (TextView) list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast throws ClassCastException unless the row background is a plain ColorDrawable.
     */
    static int colour(Activity activity, int position) {
        return ((ColorDrawable) row(activity, position).getBackground()).getColor();
    }

    /**
     * Passes the category id and name under the same two extra keys that the dashboard test reads
     * from the dashboard's intent.
     */
    static QuestioanirListActivity openSets(String categoryId, String categoryName) {
        return launch(QuestioanirListActivity.class, new Intent(app(), QuestioanirListActivity.class)
                .putExtra("extra_category_id", categoryId).putExtra("extra_category_name", categoryName)).get();
    }

    @Test
    public void dashboardListsCategoriesAndOpensTheirSets() {
        DashboardActivity dashboard = launch(DashboardActivity.class, null).get();
        // The installed data has two categories. Position 1 is the second one.
        assertEquals(2, list(dashboard).getAdapter().getItemCount());
        assertEquals("Geography of India", row(dashboard, 1).getText().toString());

        // Clicking the second row must pass its id "2" and its name on to the set list.
        row(dashboard, 1).performClick();
        Intent sets = started(dashboard, QuestioanirListActivity.class);
        assertEquals("2", sets.getStringExtra("extra_category_id"));
        assertEquals("Geography of India", sets.getStringExtra("extra_category_name"));
    }

    @Test
    public void primeLabelOpensTheScreenForTheUsersStatus() {
        DashboardActivity dashboard = launch(DashboardActivity.class, null).get();
        // With nothing stored about PRIME, the label leads to NonPrimeUserActivity.
        dashboard.findViewById(R.id.tvPrimeMenu).performClick();
        started(dashboard, NonPrimeUserActivity.class);

        // The same dashboard instance is clicked again after setPrime, so the label reads the
        // PRIME state at click time, not at launch.
        TestSupport.setPrime("2999-12-31");
        dashboard.findViewById(R.id.tvPrimeMenu).performClick();
        started(dashboard, SubcribtionActivity.class);
    }

    @Test
    public void setsOfACategoryWithTheNextOneHighlighted() {
        QuestioanirListActivity sets = openSets("1", "History of Maharashtra");
        assertEquals("History of Maharashtra", sets.getSupportActionBar().getTitle());
        assertEquals(2, list(sets).getAdapter().getItemCount());
        // In category 1, row 0 carries the last-solved colour and row 1 the primary colour.
        assertEquals(ContextCompat.getColor(app(), R.color.last_solved_questionair_bg), colour(sets, 0));
        assertEquals(ContextCompat.getColor(app(), R.color.colorPrimary), colour(sets, 1));

        row(sets, 1).performClick();
        Intent quiz = started(sets, DisplayQuestionsActivity.class);
        assertEquals("2", quiz.getStringExtra("extra_questionair_id"));
        assertEquals("Set 2", quiz.getStringExtra("extra_questionair_name"));

        TestSupport.tapClose(sets);
        assertTrue(sets.isFinishing());
    }

    @Test
    public void setsScrollToTheLastSolvedOne() {
        // Builds JSON for 30 unsolved sets, ids 101 to 130, all in category 9. The ternary puts a
        // comma before every entry except the first.
        StringBuilder json = new StringBuilder("{\"result\":[");
        for (int id = 101; id <= 130; id++) {
            json.append(id > 101 ? "," : "").append("{\"id\":\"").append(id)
                    .append("\",\"name\":\"Set ").append(id).append("\",\"category_id\":\"9\",\"issolved\":\"0\"}");
        }
        DatabaseOperations database = new DatabaseOperations(app());
        database.open();
        database.insertQuestionairs(new Gson().fromJson(json.append("]}").toString(), MPSCQuestionairs.class));
        // Set 125 is position 24 when the list is in id order, since 125 - 101 = 24.
        database.updateQuestionairStatus("125");
        database.close();

        QuestioanirListActivity sets = openSets("9", "Many sets");
        // Lets the pending scroll run before the visible positions are read.
        idle();
        LinearLayoutManager layout = (LinearLayoutManager) list(sets).getLayoutManager();
        // Both ends of the visible range are inclusive, so position 24 must lie within it.
        assertTrue(layout.findFirstVisibleItemPosition() <= 24 && layout.findLastVisibleItemPosition() >= 24);
        // The solved set 125 at position 24 shows the solved colour, and the row after it, set 126
        // at position 25, shows the last-solved colour.
        assertEquals(ContextCompat.getColor(app(), R.color.solved_questionair_bg), colour(sets, 24));
        assertEquals(ContextCompat.getColor(app(), R.color.last_solved_questionair_bg), colour(sets, 25));
    }
}
