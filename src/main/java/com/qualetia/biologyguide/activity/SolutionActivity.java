/*
 * Shows a read-only review of a finished question set. onCreate reads the question list, the
 * answer maps and the last attempted index from the launching Intent, then setSolutionAdapter
 * passes all of them to SolutionRecyclerViewAdapter in a one-column grid. The extras must be read
 * before setSolutionAdapter runs, because the adapter keeps the references it gets at
 * construction. A banner ad is placed in llads last, and the toolbar's up arrow closes the screen.
 */
package com.qualetia.biologyguide.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.Class.AdsUtils;
import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.adapter.SolutionRecyclerViewAdapter;
import com.qualetia.biologyguide.model.QuestionsMst;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SolutionActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<QuestionsMst> queList;
    Toolbar toolbar;
    String chapterName;
    LinearLayout llads;
    /**
     * Starts as an empty map, but onCreate replaces it with the map passed in the Intent under
     * "submitedQueWithAns".
     */
    Map<Integer, String> submitedQueWithAns = new HashMap<Integer, String>();//Submited Question with Value
    HashMap<Integer, Boolean> submitedAns;//Submited Question with correctQue
    HashMap<Integer, Boolean> submitedAnsWithQuNo;//Submited Question Number
    int lastAttemptQue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_toolbar);
        setContentView(R.layout.activity_solution);

        chapterName = getIntent().getStringExtra("selectedChapterName");

        toolbar = findViewById(R.id.toolbar);
        // The chapter name passed by the caller becomes the toolbar title.
        toolbar.setTitle(chapterName);
        setSupportActionBar(toolbar);
        llads = findViewById(R.id.llads);

        ActionBar actionBar = getSupportActionBar();
        // Turns on the up arrow, whose click reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The casts rely on the caller having put these extras with exactly these types;
        // lastAttemptQue falls back to 0 when that extra is absent.
        queList = (List<QuestionsMst>) getIntent().getSerializableExtra("queList");
        submitedQueWithAns = (Map<Integer, String>) getIntent().getSerializableExtra("submitedQueWithAns");
        submitedAns = (HashMap<Integer, Boolean>) getIntent().getExtras().get("submitedAns");
        submitedAnsWithQuNo = (HashMap<Integer, Boolean>) getIntent().getExtras().get("submitedAnsWithQuNo");
        lastAttemptQue = getIntent().getIntExtra("lastAttemptQue", 0);

        recyclerView = findViewById(R.id.solrecycler);
        // Runs only after recyclerView and every extra are set, because the adapter takes them as
        // constructor arguments.
        setSolutionAdapter();

        AdsUtils.showGoogleBannerAd(this, llads, this.getWindowManager());
    }

    public void setSolutionAdapter() {
        recyclerView.setVisibility(View.VISIBLE);
        SolutionRecyclerViewAdapter solutionRecyclerViewAdapter = new SolutionRecyclerViewAdapter(SolutionActivity.this, queList, submitedAns, submitedAnsWithQuNo, submitedQueWithAns, lastAttemptQue, this);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        recyclerView.setLayoutManager(new GridLayoutManager(SolutionActivity.this, 1));
        // Tells RecyclerView that adapter changes do not resize the list view itself, so it can
        // skip re-measuring.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(solutionRecyclerViewAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this activity and returns to whatever launched it; the item is
            // still handed to the superclass afterward.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
