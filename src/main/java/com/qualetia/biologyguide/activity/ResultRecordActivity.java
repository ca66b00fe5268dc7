/*
 * Shows the stored mock-test results. onCreate finds the list and the empty text, then
 * getResultHistory reads the rows through DatabaseHelper. It either shows the empty text or fills
 * a one-column list with ResultHistoryRecyclerViewAdapter. That method runs again after a result
 * is deleted, so it needs the views found first. The adapter is also given this activity, which
 * its remove path uses for that refresh.
 */
package com.qualetia.biologyguide.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.Class.AdsUtils;
import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.adapter.ResultHistoryRecyclerViewAdapter;
import com.qualetia.biologyguide.database.DatabaseHelper;
import com.qualetia.biologyguide.model.ResultHistoryMst;

import java.util.List;

/**
 * Lists the stored mock-test results, or shows the empty text when there are none.
 */
public class ResultRecordActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView emptyText;
    List<ResultHistoryMst> resultHistoryMstList;
    DatabaseHelper db;
    LinearLayout llads;
    private Toolbar toolbar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_toolbar);
        setContentView(R.layout.activity_result_record);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        llads = findViewById(R.id.llads);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.rhrecycler);
        emptyText = findViewById(R.id.rhempty);
        // This runs after recyclerView and emptyText are found, since getResultHistory sets their
        // visibility.
        getResultHistory();
        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());
    }

    /**
     * Rebuilds the list from the database on each call; DatabaseHelper.removeResultHistory calls
     * it to refresh the screen.
     */
    public void getResultHistory() {
        // Each call creates a fresh helper and prepares the database file. A failure there is only
        // printed, so the read below still runs.
        db = new DatabaseHelper(this);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The helper is closed whether or not preparing failed, before the rows are read
            // below.
            db.close();
        }
        resultHistoryMstList = db.getResultHistory(this);
        // Only an empty, non-null list shows the empty text; a null list falls through to the
        // adapter branch.
        if (resultHistoryMstList != null && resultHistoryMstList.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The layout manager and adapter are set again on every call, so a refresh after a removal
        // shows the current rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(new ResultHistoryRecyclerViewAdapter(this, resultHistoryMstList, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
