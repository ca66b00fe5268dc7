/*
 * Lists bookmarked questions from DatabaseHelper in a single-column grid, or shows an empty-state
 * text when there are none. onCreate builds the list through getBookmark, then loads a banner ad
 * into llads. getBookmark is public and builds a new adapter each time, so calling it again
 * refreshes the screen.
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
import com.qualetia.biologyguide.adapter.BookmarkRecyclerViewAdapter;
import com.qualetia.biologyguide.database.DatabaseHelper;
import com.qualetia.biologyguide.model.BookmarkMst;

import java.util.ArrayList;
import java.util.List;

public class BookmarkQuestionActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView emptyText;
    List<BookmarkMst> bookmarkMstList;
    DatabaseHelper db;
    LinearLayout llads;
    private Toolbar toolbar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_toolbar);
        setContentView(R.layout.activity_bookmark_question);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        llads = findViewById(R.id.llads);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.bqrecycler);
        emptyText = findViewById(R.id.bqempty);
        bookmarkMstList = new ArrayList<>();
        getBookmark();
        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());
    }

    /**
     * Errors while creating or opening the database are printed and ignored, and the helper is
     * closed in finally before the bookmark query runs on it.
     */
    public void getBookmark() {
        bookmarkMstList.clear();
        db = new DatabaseHelper(this);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        bookmarkMstList = db.getBookmark(this, 0, 0);
        // Only an empty list shows the empty text; a null result skips this branch and goes on to
        // build the adapter with null.
        if (bookmarkMstList != null && bookmarkMstList.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        BookmarkRecyclerViewAdapter adapter1 = new BookmarkRecyclerViewAdapter(this, bookmarkMstList, this);
        // A one-column grid lays the bookmarks out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter1);
    }

    /**
     * Any menu item goes back, not only the Up arrow.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
