package com.qualetia.biologyguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.Class.AdsUtils;
import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.adapter.QueAnalysisRecyclerViewAdapter;
import com.qualetia.biologyguide.database.DatabaseHelper;
import com.qualetia.biologyguide.model.ResultHistoryMst;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Result of a mock test, from MockTestActivity's extras: the counts, the time, the score and a
 * grid of the question numbers. The result is stored once; the button opens the solutions.
 */
public class ResultActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout llads;
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_toolbar);
        setContentView(R.layout.activity_result);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        llads = findViewById(R.id.llads);

        Intent intent = getIntent();
        String chapterName = intent.getStringExtra("selectedChapterName");
        int correct = intent.getIntExtra("correctAns", 0);
        int wrong = intent.getIntExtra("wrongAns", 0);
        int attempted = intent.getIntExtra("attemptedQue", 0);
        int skipped = intent.getIntExtra("skippedQue", 0);
        String timeTaken = String.valueOf(intent.getCharSequenceExtra("timeTaken"));
        getSupportActionBar().setTitle(chapterName);

        ((TextView) findViewById(R.id.correctAns)).setText("Correct: " + correct);
        ((TextView) findViewById(R.id.incorrectAns)).setText("Wrong: " + wrong);
        ((TextView) findViewById(R.id.attemptedQue)).setText("Attempted: " + attempted);
        ((TextView) findViewById(R.id.skippedQue)).setText("Skipped: " + skipped);
        ((TextView) findViewById(R.id.timeTaken)).setText("Time: " + timeTaken);
        // +4 per correct answer, -1 per incorrect one, out of 4 per answered question, as the
        // result history shows it.
        ((TextView) findViewById(R.id.scoreId)).setText("Score: " + (correct * 4 - wrong) + ".0 / " + (correct + wrong) * 4 + ".0");

        // One cell per question number; submitedAns is keyed by those 1-based numbers.
        List<String> queNumbers = new ArrayList<>();
        for (int i = 1; i <= intent.getIntExtra("totalQue", 0); i++) {
            queNumbers.add(String.valueOf(i));
        }
        recyclerView = findViewById(R.id.queRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new QueAnalysisRecyclerViewAdapter(this, queNumbers, (Map<Integer, Boolean>) intent.getSerializableExtra("submitedAns")));

        // Stored on the first creation only, not again when the screen is recreated.
        if (savedInstanceState == null) {
            db = new DatabaseHelper(this);
            db.saveResult(this, new ResultHistoryMst(0, chapterName, null, attempted, timeTaken, correct, wrong, skipped, intent.getIntExtra("chNo", 0), 1));
        }

        // SolutionActivity reads the same extras.
        findViewById(R.id.btnSolution).setOnClickListener(v -> startActivity(new Intent(this, SolutionActivity.class).putExtras(intent)));

        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
