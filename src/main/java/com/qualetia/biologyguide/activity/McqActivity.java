/*
 * Shows the questions of one chapter one at a time, each as a question image and a solution image
 * read from assets, with Next and Prev buttons and a bookmark toggle. The chapter comes from the
 * launching intent, and onCreate loads its questions and answers through DatabaseHelper before
 * showing the first question. onClick moves the zero-based queCount and the one-based
 * qCountForHeader together, hides or shows the buttons at the ends of the list, and reloads the
 * bookmark state of the question it moves to. isBooked and the bookmark icon are kept in step so
 * the toggle knows whether to add or remove.
 */
package com.qualetia.biologyguide.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qualetia.biologyguide.Class.AdsUtils;
import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.database.DatabaseHelper;
import com.qualetia.biologyguide.model.BookmarkMst;
import com.qualetia.biologyguide.model.QuestionsMst;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class McqActivity extends AppCompatActivity implements View.OnClickListener {
    //View Elements
    Button nextBtn, prevBtn;
    Toolbar toolbar;
    //Set Question number on start
    int queCount = 0, qCountForHeader = 1;
    /**
     * Reassigned by getBookmark(selectedChpNo, 0) in onCreate, after a removal and on every Next
     * or Prev click.
     */
    public List<BookmarkMst> bookmarkMstList;
    //Database copy, create, run query model, Instance
    DatabaseHelper db;
    /**
     * Questions of the chapter in display order; queCount indexes it, and correctAnswer holds each
     * answer at the same index.
     */
    public List<QuestionsMst> queList;
    private String selectedChapterName;
    int selectedChpNo;
    Serializable selectedMainCard;

    ImageView queImage, solImage;
    ImageView imgBookMark;
    /**
     * 1 when the shown question is bookmarked and the filled icon is set, 0 otherwise; the
     * bookmark click reads it to choose between adding and removing.
     */
    int isBooked = 0;
    /**
     * One-based numbers of the questions shown so far; it starts with 1 for the first question,
     * and being a set it holds each number once however often the user returns.
     */
    HashSet<Integer> qCountForAttendQ = new HashSet<>();
    String[] correctAnswer;
    LinearLayout llads;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.grident);
        setContentView(R.layout.activity_mcq);

        // this is the code block to setup the toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // ads container
        llads = findViewById(R.id.llads);
        ActionBar ab = getSupportActionBar();
        // requireNonNull throws at once if setting the toolbar gave no action bar, rather than
        // failing later.
        Objects.requireNonNull(ab).setDisplayShowTitleEnabled(false);

        /// build in views and assigning
        queImage = findViewById(R.id.question);
        solImage = findViewById(R.id.solution);
        /// image butons
        imgBookMark = findViewById(R.id.addbook);

        // buttons
        nextBtn = findViewById(R.id.next);
        nextBtn.setOnClickListener(this);
        prevBtn = findViewById(R.id.prev);
        prevBtn.setOnClickListener(this);
        prevBtn.setVisibility(View.GONE);
        imgBookMark.setOnClickListener(this);

        ///.. get the chap name
        selectedChapterName = getIntent().getStringExtra("selectedChapterName");
        // Defaults to 0 when the intent has no chapter number; the same number picks both the
        // database rows and the asset folder.
        selectedChpNo = getIntent().getIntExtra("selectedChapterNo", 0);
        selectedMainCard = getIntent().getSerializableExtra("cardMainId");
        qCountForAttendQ.add(1);
        TextView tv = findViewById(R.id.chapterName);
        tv.setText(selectedChapterName + "");

        ///.. get the quiz que and ansers
        queList = getQuestionsByChapter(selectedChpNo);

        // The header starts at 1/N, e.g. 1/12 for a twelve-question chapter.
        TextView queNumberText = findViewById(R.id.questionnumber);
        queNumberText.setText(qCountForHeader + "/" + queList.size());
        // A chapter of one question has no next one either.
        if (queList.size() == 1) nextBtn.setVisibility(View.GONE);

        ///.. get the correct ans for all que.
        correctAnswer = new String[queList.size()];
        for (int i = 0; i < queList.size(); i++) {
            correctAnswer[i] = queList.get(i).getAns();
        }

        // here we have to check the bookmarks chapters
        bookmarkMstList = getBookmark(selectedChpNo, 0);
        // The first question's own bookmark decides the icon, as on Next and Prev.
        List<BookmarkMst> bookList = getBookmark(selectedChpNo, queList.get(0).getQue_no());
        if (bookList != null && !bookList.isEmpty()) {
            isBooked = 1;
            imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark));
        } else {
            isBooked = 0;
            imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border));
        }

        // The first question's que_no, not its list index, names its asset files.
        loadDataFromAsset(queList.get(0).getQue_no());
        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());

    }

    /**
     * Each database method builds a fresh DatabaseHelper, calls createDataBase and openDataBase,
     * closes it in finally, and then issues its query on that same helper; an exception from the
     * setup is only printed, so the query still runs.
     */
    public List<BookmarkMst> getBookmark(int chpNo, int queNo) {
        db = new DatabaseHelper(this);

        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return db.getBookmark(this, chpNo, queNo);
    }

    /**
     * Removes the bookmark of the question at queCount, so it must run before queCount changes.
     */
    public void removeBookmark() {
        db = new DatabaseHelper(this);

        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        db.removeBookmark(this, selectedChpNo, queList.get(queCount).getQue_no());
    }

    /**
     * Adds the given bookmark through the helper and returns the helper's list; onClick ignores
     * that return value.
     */
    public List<BookmarkMst> addToBookmarkQue(BookmarkMst bookmarkMst) {

        db = new DatabaseHelper(this);

        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return db.addToBookmarkQue(this, bookmarkMst);
    }

    public List<QuestionsMst> getQuestionsByChapter(int selectedChapterNo) {
        db = new DatabaseHelper(this);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return db.getQuestionsByChapter(this, selectedChapterNo);
    }

    public void loadDataFromAsset(int queNo) {
        // Load the question and solution images from assets by chapter no and que no
        try {
            // The question image is "<chapter>/<que>.PNG" and the solution sits one folder deeper
            // as "<chapter>/<chapter>/<que>.PNG"; for chapter 3, question 7 these are 3/7.PNG and
            // 3/3/7.PNG.
            InputStream inputStream = getAssets().open(selectedChpNo + "/" + queNo + ".PNG");
            Drawable queSetDrawable = Drawable.createFromStream(inputStream, null);
            InputStream inputStreamSol = getAssets().open(selectedChpNo + "/" + selectedChpNo + "/" + queNo + ".PNG");
            Drawable solSetDrawable = Drawable.createFromStream(inputStreamSol, null);
            inputStream.close();
            inputStreamSol.close();
            // Both views are set only after both files opened and decoded; the IOException below
            // is swallowed, so a missing file leaves the previous images on screen.
            queImage.setImageDrawable(queSetDrawable);
            solImage.setImageDrawable(solSetDrawable);
        } catch (IOException ex) {

        }
    }

    @Override
    public void onClick(View v) {
        // Hides Next when moving onto the last question: with five questions, a Next click at
        // index 3 goes to index 4, the last one. This runs before the switch, while queCount still
        // holds the old index.
        if (queCount == queList.size() - 2 && v.getId() == R.id.next) {
            nextBtn.setVisibility(View.GONE);
        }
        switch (v.getId()) {
            // Only the bookmark button acts here; a submit click falls into the same case and does
            // nothing.
            case R.id.submit:
            case R.id.addbook:
                if (v.getId() == R.id.addbook) {
                    // Adding stores chapter name and number, que_no and correct answer of the
                    // current question; the icon is set filled before the insert call.
                    if (isBooked == 0) {
                        imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark));
                        BookmarkMst bookmarkMst = new BookmarkMst();
                        bookmarkMst.setChName(selectedChapterName);
                        bookmarkMst.setChNo(selectedChpNo);
                        bookmarkMst.setQueNo(queList.get(queCount).getQue_no());
                        bookmarkMst.setCorrectAns(correctAnswer[queCount]);
                        addToBookmarkQue(bookmarkMst);
                        isBooked = 1;
                    } else {
                        // Removal targets the question at queCount, then the chapter's bookmark
                        // list is reloaded.
                        removeBookmark();
                        bookmarkMstList = getBookmark(selectedChpNo, 0);
                        imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border));
                        isBooked = 0;
                    }
                }
                break;
            default:
                /// Here we have check the bookmark que options
                List<BookmarkMst> bookList;
                // The lookup uses queCount plus or minus one because the index changes only in the
                // switch below, so the target question's bookmark decides the icon before it is
                // shown.
                if (v.getId() == R.id.next) {
                    bookList = getBookmark(selectedChpNo, queList.get(queCount + 1).getQue_no());
                    bookmarkMstList = getBookmark(selectedChpNo, 0);
                    // The first row must also carry the target's que_no, not just exist, for the
                    // question to count as bookmarked.
                    if (bookList != null && !bookList.isEmpty() && bookList.get(0).getQueNo() == queList.get(queCount + 1).getQue_no()) {
                        isBooked = 1;
                        imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark));
                    } else {
                        isBooked = 0;
                        imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border));
                    }
                } else {
                    // Any view other than Next reaches this branch; Prev is hidden at index 0,
                    // which keeps queCount - 1 from going below 0.
                    bookList = getBookmark(selectedChpNo, queList.get(queCount - 1).getQue_no());
                    bookmarkMstList = getBookmark(selectedChpNo, 0);
                    if (bookList != null && !bookList.isEmpty() && bookList.get(0).getQueNo() == queList.get(queCount - 1).getQue_no()) {
                        isBooked = 1;
                        imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark));
                    } else {
                        isBooked = 0;
                        imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border));
                    }
                }

                switch (v.getId()) {
                    case R.id.next:
                        queCount++;
                        qCountForHeader++;

                        TextView queCountText = findViewById(R.id.questionnumber);
                        queCountText.setText(qCountForHeader + "/" + queList.size());
                        loadDataFromAsset(queList.get(queCount).getQue_no());
                        // queCount is at least 1 after any Next, so Prev always becomes visible
                        // here.
                        if (queCount > 0)
                            prevBtn.setVisibility(View.VISIBLE);
                        break;
                    case R.id.prev:
                        // Going back always leaves a later question behind, so Next is shown
                        // again.
                        nextBtn.setVisibility(View.VISIBLE);
                        // The header is decremented and shown before queCount drops; both end one
                        // step back, e.g. header 3 with index 2 become 2 and 1.
                        qCountForHeader--;

                        TextView queCountTextp = findViewById(R.id.questionnumber);
                        queCountTextp.setText(qCountForHeader + "/" + queList.size());
                        queCount--;
                        loadDataFromAsset(queList.get(queCount).getQue_no());
                        // Back at the first question there is nothing before it, so Prev is
                        // hidden.
                        if (queCount == 0)
                            prevBtn.setVisibility(View.GONE);
                        break;
                }
                // Records the one-based number now shown; the set ignores repeats.
                qCountForAttendQ.add(qCountForHeader);
                break;


        }

    }

    @Override
    public void onBackPressed() {
        // A back press asks for confirmation instead of leaving at once; the dialog can't be
        // dismissed by tapping outside, so only Exit, which finishes the activity, or Cancel
        // closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit?");
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", (dialog, x) -> finish());
        builder.setNeutralButton("Cancel", (dialog, x) -> dialog.cancel());

        builder.show();
    }
}
