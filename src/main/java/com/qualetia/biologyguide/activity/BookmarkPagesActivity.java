/*
 * Shows bookmarked pages in a four-column grid, starting from a list passed in the launching
 * intent under "all". The chapter and field extras choose which rows getdata later reloads from
 * the BookmarkPage store. deletePage removes a row from storage only, and getdata rebuilds the
 * list and adapter from the database. loadPage reports RESULT_OK and closes the screen, so the
 * launching screen can react to the result.
 */
package com.qualetia.biologyguide.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.adapter.BookpageAdapater;
import com.qualetia.biologyguide.database.BookmarkPage;
import com.qualetia.biologyguide.model.BookmarkPageModel;

import java.util.ArrayList;
import java.util.List;

public class BookmarkPagesActivity extends AppCompatActivity {
    BookpageAdapater adapter;
    BookmarkPage db;
    List<BookmarkPageModel> listbqPages;
    RecyclerView recyclerView;
    int chapter;
    int field;
    Toolbar toolbar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_toolbar);
        setContentView(R.layout.activity_bookmark_pages);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        db = new BookmarkPage(this);
        recyclerView = findViewById(R.id.bqrecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        Intent intent = getIntent();
        // The extra must hold a mutable list, because getdata clears and refills this same object;
        // it is null when the extra is missing.
        listbqPages = (ArrayList) intent.getSerializableExtra("all");
        // Both default to 0 when absent; getdata passes them to the query as field first, then
        // chapter.
        chapter = intent.getIntExtra("chapter", 0);
        field = intent.getIntExtra("field", 0);
        adapter = new BookpageAdapater(this, listbqPages);
        recyclerView.setAdapter(adapter);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    
    /**
     * Returns RESULT_OK to whichever activity started this one for a result, then closes.
     */
    public void loadPage() {
        setResult(RESULT_OK);
        finish();
    }

    
    /**
     * Deletes by row id in the database only; the list on screen keeps the item until getdata
     * reloads it.
     */
    public void deletePage(int id) {
        db.delete(id);
        Toast.makeText(this, "Bookmark Removed.", Toast.LENGTH_SHORT).show();
    }

    
    /**
     * Reads cursor columns by position: 0 id, 1 field, 2 chapter number, 3 page number. The column
     * order returned by db.getdata must match. A new adapter is attached instead of notifying the
     * old one.
     */
    public void getdata() {
        listbqPages.clear();
        Cursor c = db.getdata(field, chapter);
        while (c.moveToNext()) {
            BookmarkPageModel bq = new BookmarkPageModel();
            bq.setId(c.getInt(0));
            bq.setField(c.getInt(1));
            bq.setChapterno(c.getInt(2));
            bq.setPageno(c.getInt(3));
            listbqPages.add(bq);
        }
        c.close();
        adapter = new BookpageAdapater(this, listbqPages);
        recyclerView.setAdapter(adapter);
    }
}
