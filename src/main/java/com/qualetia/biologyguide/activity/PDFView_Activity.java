/*
 * Shows one chapter of a password-protected PDF asset. The asset and the page range come from two
 * Serializable intent extras: a main-card value of 1 or 2 and a zero-based chapter index. onCreate
 * turns the chapter into an array of absolute page indices and restores the last page read for it
 * from preferences; setPDF then builds the viewer from both, and onStop writes the current page
 * back under the same key. The options menu toggles night mode, hides the toolbar, jumps to a
 * typed page, and adds or lists bookmarks; the bookmark list returns here to move the viewer.
 */
package com.qualetia.biologyguide.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.qualetia.biologyguide.Class.AdsUtils;
import com.qualetia.biologyguide.Class.SmartUtils;
import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.database.BookmarkPage;
import com.qualetia.biologyguide.model.BookmarkPageModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements OnPageChangeListener so that setPDF can register the activity itself and receive
 * every page change.
 */
public class PDFView_Activity extends AppCompatActivity implements OnPageChangeListener {
    PDFView book;
    Toolbar toolbar;
    CardView btn_hint;
    LinearLayout llads;
    /**
     * Both hold the raw extras; equals against int literals autoboxes to Integer, so a branch
     * matches only when the extra was stored as an Integer.
     */
    Serializable selectedChapter,selectedMainCard;
    private int savedPage;
    /**
     * The page the viewer opens on; onPageChanged keeps it current, so any later setPDF call
     * reopens at the page being read.
     */
    private int pageNumber = 0;
    /**
     * Maps viewer positions to absolute PDF page indices; because the viewer shows only these
     * pages, the page numbers it reports are positions in this array.
     */
    int[] chapterPages;
    SharedPreferences sharedPreferences;
    /**
     * The "mysession" file is opened by name, unlike getPreferences, and holds the bookmarkid
     * counter and the prefpageno value read after the bookmark list returns.
     */
    SharedPreferences mySharedPreferences;
    SharedPreferences.Editor myEditor;
    boolean isFullscreen;
    final Context context = this;
    /**
     * Chapter index used as the suffix of the saved-page preference key.
     */
    Integer pageTrack = 0;
    /**
     * startPNo is inclusive and endPNo exclusive; both stay 0 when no chapter branch matches.
     */
    int startPNo = 0, endPNo = 0;
    int index = 0;
    BookmarkPage db;
    /**
     * Set to 1 by addBookmarkPage when the page is already stored, and reset to 0 once that is
     * reported.
     */
    int bookmarkFlag;
    ArrayList<BookmarkPageModel> bookmarkPageList;
    /**
     * Static, so the chosen mode outlives this instance and a newly opened chapter starts in it.
     */
    public static boolean is_night_mode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.drawable.grident);
        setContentView(R.layout.activity_pdfview);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        mySharedPreferences = getSharedPreferences("mysession", Context.MODE_PRIVATE);
        myEditor = mySharedPreferences.edit();

        selectedChapter = getIntent().getSerializableExtra("listItemId");
        selectedMainCard = getIntent().getSerializableExtra("cardMainId");

        pageTrack = (Integer) selectedChapter;

        // The key joins the card and the chapter, e.g. card 1 and chapter 3 give
        // "retrievedPage13"; a missing key yields 0, the first page of the chapter.
        if (selectedMainCard.equals(1)) {
            savedPage = sharedPreferences.getInt
                    ("retrievedPage1" + pageTrack, 0);
        } else if (selectedMainCard.equals(2)) {
            savedPage = sharedPreferences.getInt("retrievedPage2" + pageTrack, 0);
        }
        pageNumber = savedPage;

        llads =findViewById(R.id.llads);

        // Writes bookmarkid back with its own value, which stores 0 when the key is absent and
        // leaves an existing count unchanged.
        myEditor.putInt("bookmarkid", mySharedPreferences.getInt("bookmarkid", 0));
        myEditor.apply();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db = new BookmarkPage(this);
        bookmarkPageList = new ArrayList<>();

        // Page range of each chapter inside the PDF asset
        if (selectedMainCard.equals(1)) {
            // Card 1 chapters sit in ascending order with small gaps between them, e.g. chapter 0
            // covers pages 0 to 10 because endPNo is exclusive.
            if (selectedChapter.equals(0)) {
                startPNo = 0;
                endPNo = 11;

            } else if (selectedChapter.equals(1)) {

                startPNo = 14;
                endPNo = 37;

            } else if(selectedChapter.equals(2)){
                //3

                startPNo = 41;
                endPNo = 64;

            } else if (selectedChapter.equals(3)) {

                startPNo = 67;
                endPNo = 94;

            } else if (selectedChapter.equals(4)) {

                startPNo = 99;
                endPNo = 119;

            } else if (selectedChapter.equals(5)) {

                startPNo = 123;
                endPNo = 142;

            } else if (selectedChapter.equals(6)) {

                startPNo = 145;
                endPNo = 164;

            } else if (selectedChapter.equals(7)) {

                startPNo = 167;
                endPNo = 192;

            } else if (selectedChapter.equals(8)) {

                startPNo = 196;
                endPNo = 218;

            } else if (selectedChapter.equals(9)) {

                startPNo = 222;
                endPNo = 240;

            } else if (selectedChapter.equals(10)) {

                startPNo = 244;
                endPNo = 261;

            } else if (selectedChapter.equals(11)) {

                startPNo = 264;
                endPNo = 280;

            } else if (selectedChapter.equals(12)) {

                startPNo = 283;
                endPNo = 304;

            } else if (selectedChapter.equals(13)) {

                startPNo = 308;
                endPNo = 327;

            } else if (selectedChapter.equals(14)) {

                startPNo = 329;
                endPNo = 344;

            } else if (selectedChapter.equals(15)) {

                startPNo = 347;
                endPNo = 367;

            } else if (selectedChapter.equals(16)) {

                startPNo = 370;
                endPNo = 387;

            } else if (selectedChapter.equals(17)) {

                startPNo = 390;
                endPNo = 408;

            } else if(selectedChapter.equals(18)){
                //19

                startPNo = 413;
                endPNo = 426;

            } else if (selectedChapter.equals(19)) {

                startPNo = 429;
                endPNo = 445;

            } else if (selectedChapter.equals(20)) {

                startPNo = 448;
                endPNo = 469;

            } else if (selectedChapter.equals(21)) {

                startPNo = 472;
                endPNo = 490;

            } else if (selectedChapter.equals(22)) {

                startPNo = 496;
                endPNo = 507;

            } else if (selectedChapter.equals(23)) {

                startPNo = 510;
                endPNo = 526;

            } else if (selectedChapter.equals(24)) {
                //25

                startPNo = 531;
                endPNo = 549;

            } else if (selectedChapter.equals(25)) {

                startPNo = 555;
                endPNo = 566;

            } else if (selectedChapter.equals(26)) {
                //27

                startPNo = 570;
                endPNo = 591;

            } else if (selectedChapter.equals(27)) {

                startPNo = 600;
                endPNo = 625;

            } else if (selectedChapter.equals(28)) {

                startPNo = 633;
                endPNo = 650;

            } else if (selectedChapter.equals(29)) {

                startPNo = 655;
                endPNo = 674;

            } else if(selectedChapter.equals(30)) {
                //31

                startPNo = 679;
                endPNo = 692;

            } else if (selectedChapter.equals(31)) {

                startPNo = 696;
                endPNo = 706;

            } else if (selectedChapter.equals(32)) {

                startPNo = 709;
                endPNo = 726;

            } else if (selectedChapter.equals(33)) {

                startPNo = 730;
                endPNo = 741;

            } else if (selectedChapter.equals(34)) {

                startPNo = 744;
                endPNo = 762;

            } else if (selectedChapter.equals(35)) {
                //36

                startPNo = 766;
                endPNo = 786;

            } else if (selectedChapter.equals(36)) {

                startPNo = 791;
                endPNo = 805;

            } else if (selectedChapter.equals(37)) {

                startPNo = 809;
                endPNo = 827;

            }
        }else if (selectedMainCard.equals(2)) {
            // Card 2 ranges adjoin, each end equal to the next start, and chapters 0 and 1 lie at
            // the end of the file (187 to 224) while chapter 2 starts at page 0.
            if (selectedChapter.equals(0)) {
                startPNo = 187;
                endPNo = 209;

            } else if (selectedChapter.equals(1)) {
                startPNo = 209;
                endPNo = 225;

            } else if (selectedChapter.equals(2)) {
                startPNo = 0;
                endPNo = 25;

            } else if (selectedChapter.equals(3)) {
                startPNo = 25;
                endPNo = 35;

            } else if (selectedChapter.equals(4)) {
                startPNo = 35;
                endPNo = 46;

            } else if (selectedChapter.equals(5)) {
                startPNo = 46;
                endPNo = 65;

            } else if (selectedChapter.equals(6)) {
                startPNo = 65;
                endPNo = 89;

            } else if (selectedChapter.equals(7)) {
                startPNo = 89;
                endPNo = 112;

            } else if (selectedChapter.equals(8)) {
                startPNo = 112;
                endPNo = 135;

            } else if (selectedChapter.equals(9)) {
                startPNo = 135;
                endPNo = 155;

            } else if (selectedChapter.equals(10)) {
                startPNo = 155;
                endPNo = 164;

            } else if (selectedChapter.equals(11)) {
                startPNo = 164;
                endPNo = 187;

            }

        }

        // One slot per page in the half-open range, e.g. card 1 chapter 1 gives 37 - 14 = 23
        // entries, pages 14 to 36; with no matched chapter the array is empty.
        chapterPages = new int[endPNo - startPNo];

        for(int n = startPNo; n < endPNo; n++)
        {
            chapterPages[index] = n;
            index++;
        }

        // Must run after chapterPages and pageNumber are set, since setPDF reads both.
        setPDF(is_night_mode);

        // Card 2 has no hint button; for card 1 it opens the solution screen with the same chapter
        // extra.
        if(selectedMainCard.equals(2))
        {
            btn_hint = findViewById(R.id.hint);
            btn_hint.setVisibility(View.GONE);
        }
        else
        {
            btn_hint = findViewById(R.id.hint);
            btn_hint.setOnClickListener(v -> {
                Intent intent = new Intent(PDFView_Activity.this, PDFView_Solution_Activity.class);
                intent.putExtra("listItemId", selectedChapter);
                startActivity(intent);
            });
        }

        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());
    }

    /**
     * Rebuilds the viewer from scratch on each call, choosing the asset by card and opening at
     * pageNumber, a position within chapterPages rather than an absolute page.
     */
    private void setPDF(boolean isNight) {
        book = findViewById(R.id.pdfBook);

        String pdfname = null;
        if (selectedMainCard.equals(1)) {
            pdfname = "obiog.pdf";
        } else if (selectedMainCard.equals(2)) {
            pdfname = "bmmsn.pdf";
        }

        book.fromAsset(pdfname)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .password(SmartUtils.getKey())
                .pages(chapterPages)
                .fitEachPage(true)
                .nightMode(isNight)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // page is zero-based within the chapter and pageCount is the length of chapterPages; e.g.
        // chapter index 2 at its first of 23 pages gives the title "Ch_3, 1/23".
        pageNumber = page;

        String heading = "Ch_" + ((Integer) selectedChapter + 1);

        setTitle(String.format("%s, %s/%s", heading, page + 1, pageCount));
    }

    /**
     * Saves the current chapter position under the same key onCreate reads, in the same
     * activity-private preferences file, so reopening the chapter resumes there.
     */
    @Override
    protected void onStop() {
        super.onStop();

        final SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
        savedPage = book.getCurrentPage();

        if (selectedMainCard.equals(1)) {
            editor.putInt("retrievedPage1" + pageTrack, savedPage);
        } else if (selectedMainCard.equals(2)) {
            editor.putInt("retrievedPage2" + pageTrack, savedPage);
        }
        editor.apply();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdfview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing does not return early; the switch and the super call still run for this item.
        if (item.getItemId() == android.R.id.home) {
            PDFView_Activity.this.finish();
        }

        switch (item.getItemId()) {

            case R.id.reading_mode:
                // Flips the static flag and reloads through setPDF; the reload opens at
                // pageNumber, so the reader stays on the same page.
                if (is_night_mode) {
                    is_night_mode = false;
                    item.setTitle("Night Mode");
                    setPDF(false);
                } else {
                    is_night_mode = true;
                    item.setTitle("Day Mode");
                    setPDF(true);
                }
                return true;

            // The bar stays hidden until Back, which onBackPressed consumes first to show it
            // again.
            case R.id.fullscreen_mode:
                getSupportActionBar().hide();
                isFullscreen = true;
                break;


            case R.id.jump:
                LayoutInflater li = LayoutInflater.from(context);
                final View promptsView = li.inflate(R.layout.jumpto_input_dialog_box, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(promptsView);

                alertDialogBuilder.setCancelable(false)
                        .setPositiveButton("JUMP",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // get user input and jump to that page
                                        EditText eT = promptsView.findViewById(R.id.userInputDialog);

                                        String userInput = eT.getText().toString();

                                        if (!userInput.equals("")) {
                                            // The typed number is one-based and becomes a chapter
                                            // position, e.g. "5" moves to position 4 with
                                            // animation; empty input changes nothing.
                                            int jumpPageNumber = Integer.parseInt(userInput) - 1;
                                            book.jumpTo(jumpPageNumber, true);
                                        }
                                    }
                                })
                        .setNegativeButton("CANCEL",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
                break;

            case R.id.bookmark_add:
                // A position within chapterPages, so stored bookmarks use the same numbering that
                // jumpTo expects when the list returns.
                int currentPage = book.getCurrentPage();
                addBookmarkPage(currentPage);
                break;

            case R.id.bookmark_show:
                getdata();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first leaves fullscreen and only closes the activity when the toolbar is already
     * showing.
     */
    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            isFullscreen = false;
            getSupportActionBar().show();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reads every stored row for this card, chapter and page, taking column 3 as the page; any row
     * that matches marks the page as already bookmarked.
     */
    public void addBookmarkPage(int pageno) {

        Cursor res = db.view((Integer) (selectedMainCard), (Integer) (selectedChapter), pageno);

        while (res.moveToNext()) {
            int ch_pageno = res.getInt(3);

            if (ch_pageno == pageno) {
                bookmarkFlag = 1;
            }

        }
        res.close();
        if (bookmarkFlag == 0) {
            // The bookmarkid counter supplies the new row's id and is then raised by one, so each
            // new bookmark gets the next number.
            db.insert(mySharedPreferences.getInt("bookmarkid", 0), (Integer) (selectedMainCard), (Integer) (selectedChapter), pageno);

            myEditor.putInt("bookmarkid", mySharedPreferences.getInt("bookmarkid", 0) + 1);
            myEditor.apply();

            Toast.makeText(PDFView_Activity.this, "Page Bookmarked", Toast.LENGTH_SHORT).show();
        } else if (bookmarkFlag == 1) {
            Toast.makeText(PDFView_Activity.this, "Already Bookmarked.", Toast.LENGTH_SHORT).show();
            // Cleared so that the next add checks the database afresh.
            bookmarkFlag = 0;
        }

    }

    /**
     * Copies each row for this card and chapter into a model, reading columns 0 to 3 as id, field,
     * chapter and page, and opens the list only when at least one exists.
     */
    public void getdata() {
        bookmarkPageList.clear();
        Cursor res = db.getdata((Integer) (selectedMainCard), (Integer) (selectedChapter));


        while (res.moveToNext()) {

            BookmarkPageModel bookmarkPageModel = new BookmarkPageModel();

            int id = res.getInt(0);
            int field = res.getInt(1);
            int chno = res.getInt(2);
            int pno = res.getInt(3);

            bookmarkPageModel.setId(id);
            bookmarkPageModel.setField(field);
            bookmarkPageModel.setChapterno(chno);
            bookmarkPageModel.setPageno(pno);

            bookmarkPageList.add(bookmarkPageModel);
        }
        res.close();

        if (!bookmarkPageList.isEmpty()) {

            Intent intent = new Intent(PDFView_Activity.this, BookmarkPagesActivity.class);
            intent.putExtra("all", bookmarkPageList);
            intent.putExtra("chapter", selectedChapter);
            intent.putExtra("field", selectedMainCard);
            // Request code 99 is the value onActivityResult checks before jumping.
            startActivityForResult(intent, 99);

        } else {

            Toast.makeText(context, "No Bookmarked Pages Available", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 99 && resultCode == RESULT_OK) {
            // Jumps only when a bookmark was chosen, to the page index it stored under
            // "prefpageno" just before; Back leaves the page as it is.
            book.jumpTo(mySharedPreferences.getInt("prefpageno", 0));
        }
    }
}
