/*
 * Shows one chapter's solutions. It reads the 0-based chapter index from the intent and titles the
 * screen with the 1-based number. It then loads only that page of the bundled solutions PDF into
 * the PDF view, with a scroll handle. The up arrow closes the screen.
 */
package com.qualetia.biologyguide.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.qualetia.biologyguide.Class.AdsUtils;
import com.qualetia.biologyguide.Class.SmartUtils;
import com.qualetia.biologyguide.R;

/**
 * Solutions of one Objectives chapter ("listItemId", 0-based): that chapter's page of the
 * solutions PDF asset, one page per chapter in chapter order.
 */
public class PDFView_Solution_Activity extends AppCompatActivity {
    PDFView book;
    Toolbar toolbar;
    LinearLayout llads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.grident);
        setContentView(R.layout.activity_pdfview_solution);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        llads = findViewById(R.id.llads);

        // A missing extra gives 0, the first chapter. For example, listItemId 4 gives the title
        // "Ch_5 Solutions" and page index 4.
        int chapter = getIntent().getIntExtra("listItemId", 0);
        setTitle("Ch_" + (chapter + 1) + " Solutions");
        book = findViewById(R.id.pdfBook);
        book.fromAsset("obiogsol.pdf")
                .pages(chapter)
                .password(SmartUtils.getKey())
                .fitEachPage(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();

        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above; finish returns to the previous screen,
        // and the super call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
