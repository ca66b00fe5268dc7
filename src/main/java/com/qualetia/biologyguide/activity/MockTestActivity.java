/*
 * Runs a timed multiple-choice test over one chapter, showing each question and its solution as
 * images read from the app's assets. onCreate loads the chapter's questions from DatabaseHelper,
 * shuffles them, may cut them to a chosen count, and copies each answer into correctAnswer at the
 * same index. Next and Prev move queCount and qCountForHeader together, reload the images and the
 * bookmark icon, and either clear the options or redraw a stored answer. The first check on a
 * question grades it in onCheckedChanged, which fills the answer maps and the counters and then
 * locks the options. showResult hands all of this to ResultActivity, while a self-reposting
 * Runnable on a Handler keeps timerText current until onStop removes it.
 */
package com.qualetia.biologyguide.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.qualetia.biologyguide.Class.AdsUtils;
import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.application.Variable;
import com.qualetia.biologyguide.database.DatabaseHelper;
import com.qualetia.biologyguide.model.BookmarkMst;
import com.qualetia.biologyguide.model.QuestionsMst;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The activity listens for taps on Next, Prev, Submit, the bookmark icon and the radio group
 * itself, and grades answers through the radio group's checked-change callback.
 */
public class MockTestActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    Toolbar toolbar;
    private RadioGroup radioAnsGroup;
    DatabaseHelper db;
    ImageView queImage, solImage, imgBookMark;
    public List<QuestionsMst> queList;
    public List<BookmarkMst> bookmarkMstList;
    Button nextBtn, prevBtn, subBtn;
    MockTestActivity context = this;
    LinearLayout llads;
    Serializable selectedCard;
    TextView queText, solText;
    /**
     * queCount is the 0-based index into queList and correctAnswer, and qCountForHeader is the
     * 1-based number shown in the header. Every Next or Prev changes both by one, so
     * qCountForHeader stays equal to queCount + 1. isBooked is 1 while the icon shows the current
     * question as bookmarked and 0 otherwise.
     */
    int queCount = 0, correctAnsCount = 0, wrongAnsCount = 0, qCountForHeader = 1, isBooked = 0,
            selectedChpNo, seconds, queForDialog, minutes, hour;
    private String selectedChapterName;
    /**
     * Holds the answer string of each question at the same index as queList; onCreate fills it
     * once, after shuffling and trimming.
     */
    String[] correctAnswer;
    public String selectedQueRange;
    /**
     * startTime is the uptimeMillis reading taken when the test starts; the runnable derives
     * millisecondTime and updateTime from it on each pass.
     */
    long startTime, millisecondTime, timeBuff, updateTime = 0L;
    Handler handler;
    TextView timerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_toolbar);
        setContentView(R.layout.activity_mocktest);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        queImage = findViewById(R.id.question);
        solImage = findViewById(R.id.solution);
        queText = findViewById(R.id.queText);
        solText = findViewById(R.id.solText);
        llads = findViewById(R.id.llads);
        radioAnsGroup = findViewById(R.id.radioGroup);
        imgBookMark = findViewById(R.id.addbook);
        radioAnsGroup.setOnClickListener(this);
        radioAnsGroup.setOnCheckedChangeListener(this);

        nextBtn = findViewById(R.id.next);
        nextBtn.setOnClickListener(this);

        prevBtn = findViewById(R.id.prev);
        prevBtn.setOnClickListener(this);

        subBtn = findViewById(R.id.submit);
        subBtn.setOnClickListener(this);
        prevBtn.setVisibility(View.GONE);


        imgBookMark.setOnClickListener(this);

        // A missing int extra falls back to 0; cardId and queForDialog are only carried through to
        // ResultActivity.
        selectedChapterName = getIntent().getStringExtra("selectedChapterName");
        selectedChpNo = getIntent().getIntExtra("selectedChapterNo", 0);
        selectedCard = getIntent().getSerializableExtra("cardId");
        selectedQueRange = getIntent().getStringExtra("selectedQueRange");
        queForDialog = getIntent().getIntExtra("queForDialog", 0);
        // The first question counts as visited from the start. The set comes from its field
        // initializer, which runs before onCreate.
        qCountForAttendQ.add(1);

        TextView tv = findViewById(R.id.chapterName);
        tv.setText(selectedChapterName + "");

        // Questions are shuffled before any trimming, so a shortened test takes a random sample of
        // the chapter.
        queList = getQuestionsByChapter(selectedChpNo);
        timerText = findViewById(R.id.timertext);

        Collections.shuffle(queList);

        // Any range other than "All Questions" must be a decimal count no larger than the
        // chapter's total, or parseInt or subList throws. With 40 questions and "10", the first
        // ten of the shuffled list are copied into a new list, which becomes the test.
        if (selectedQueRange != null && !selectedQueRange.equals("All Questions")) {
            ArrayList<QuestionsMst> arrayList = new ArrayList<>(queList.subList(0, Integer.parseInt(selectedQueRange)));
            correctAnswer = new String[arrayList.size()];
            for (int i = 0; i < arrayList.size(); i++) {
                correctAnswer[i] = arrayList.get(i).getAns();
            }
            queList = arrayList;
        } else {
            correctAnswer = new String[queList.size()];
            for (int i = 0; i < queList.size(); i++) {
                correctAnswer[i] = queList.get(i).getAns();
            }
        }

        //Set no. of que on actionbar
        Variable.selectedQueToPass = queList.size();
        TextView tv2 = findViewById(R.id.questionnumber);
        tv2.setText(qCountForHeader + "/" + queList.size());
        // A test of one question has no next one either.
        if (queList.size() == 1) nextBtn.setVisibility(View.GONE);

        //Add and remove background of the bookmark
        bookmarkMstList = getBookmark(selectedChpNo,0);
        // The first question's own bookmark decides the icon, as on Next and Prev.
        List<BookmarkMst> bookmark = getBookmark(selectedChpNo, queList.get(0).getQue_no());
        // queList must hold at least one question here, since get(0) is read before any check. The
        // icon shows as filled only when the first returned row's question number matches the
        // first question.
        if (bookmark != null && !bookmark.isEmpty()) {
            if (bookmark.get(0).getQueNo() == queList.get(0).getQue_no()) {
                isBooked = 1;
                imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark));
            } else {
                isBooked = 0;
                imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border));
            }
        } else {
            isBooked = 0;
            imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border));
        }
        loadDataFromAsset(queList.get(0).getQue_no());
        // The Handler runs on the main thread's looper, and posting the runnable with no delay
        // starts the loop that updates timerText.
        handler = new Handler();
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(runnable, 0);
        AdsUtils.showGoogleBannerAd(this,llads,getWindowManager());
    }

    /**
     * Each database method stores a new DatabaseHelper in the shared db field and runs
     * createDataBase and openDataBase, logging any exception. It calls close in finally and then
     * returns the query result from that same helper. Here the result is whatever db.getBookmark
     * gives for chNo and queNo.
     */
    public List<BookmarkMst> getBookmark(int chNo,int queNo) {
        db = new DatabaseHelper(context);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return db.getBookmark(this,chNo,queNo);
    }

    /**
     * Same setup as getBookmark; it returns db.getQuestionsByChapter for chNo, which onCreate then
     * shuffles.
     */
    public List<QuestionsMst> getQuestionsByChapter(int chNo) {
        db = new DatabaseHelper(this);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return db.getQuestionsByChapter(this, chNo);
    }

    /**
     * Removes the bookmark of the current question.
     */
    public void removeBookmark() {
        db = new DatabaseHelper(this);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        // Uses queCount, so it must run before Next or Prev moves it, as it does on a bookmark
        // tap.
        db.removeBookmark(this, selectedChpNo, queList.get(queCount).getQue_no());
    }

    /**
     * Same setup as getBookmark; it saves bookmarkMst through db.addToBookmarkQue and returns that
     * call's list, which the bookmark tap in onClick does not use.
     */
    public List<BookmarkMst> addToBookmarkQue(BookmarkMst bookmarkMst) {
        db = new DatabaseHelper(this);
        try {
            db.createDataBase();
            db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (db != null) {
                db.close();
            }
        }
        return db.addToBookmarkQue(this, bookmarkMst);
    }

    /**
     * Grades a choice as soon as a button is checked. The button's text is compared, ignoring
     * case, with correctAnswer[queCount], so labels must read like the stored answers, for example
     * "B". Results go into three maps under different keys: submitedAns by 1-based position,
     * submitedAnsWithQuNo by question number and submitedQue by 0-based index.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton selectedRdbGroup = group.findViewById(checkedId);
        String selectedResult = selectedRdbGroup.getText().toString();
        boolean isCorrectAnswers = selectedResult.equalsIgnoreCase(correctAnswer[queCount]);
        solImage.setVisibility(View.VISIBLE);
        solText.setVisibility(View.VISIBLE);
        // A right choice turns green and adds one to correctAnsCount; qCountForHeader - 1 equals
        // queCount, so both maps refer to the current question.
        if (isCorrectAnswers) {
            RadioButton radioButton = findViewById(checkedId);
            radioButton.setTextColor(Color.GREEN);
            correctAnsCount++;
            submitedAns.put(qCountForHeader, true);
            submitedAnsWithQuNo.put(queList.get(qCountForHeader - 1).getQue_no(), true);
        } else {
            submitedAns.put(qCountForHeader, false);
            submitedAnsWithQuNo.put(queList.get(qCountForHeader - 1).getQue_no(), false);
            RadioButton radioButton = findViewById(checkedId);
            radioButton.setTextColor(Color.RED);
            //show correct ans
            if (correctAnswer[queCount].equalsIgnoreCase("A")) {
                RadioButton radioBtn = findViewById(R.id.rdbA);
                radioBtn.setTextColor(Color.GREEN);
            } else if (correctAnswer[queCount].equalsIgnoreCase("B")) {
                RadioButton radioBtn = findViewById(R.id.rdbB);
                radioBtn.setTextColor(Color.GREEN);
            } else if (correctAnswer[queCount].equalsIgnoreCase("C")) {
                RadioButton radioBtn = findViewById(R.id.rdbC);
                radioBtn.setTextColor(Color.GREEN);
            } else if (correctAnswer[queCount].equalsIgnoreCase("D")) {
                RadioButton radioBtn = findViewById(R.id.rdbD);
                radioBtn.setTextColor(Color.GREEN);
            }
            wrongAnsCount++;
        }
        // submitedQue keeps the chosen text, which onClick uses to redraw the choice when the
        // question is shown again.
        submitedQue.put(queCount, selectedResult);

        // Disabling every option blocks a second choice, so each question adds to correctAnsCount
        // or wrongAnsCount only once.
        for (int i = 0; i < radioAnsGroup.getChildCount(); i++) {
            radioAnsGroup.getChildAt(i).setEnabled(false);
        }
        subBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Submit asks for confirmation and the bookmark icon toggles the bookmark of the current
     * question. Any other view moves one question, forward for Next and back otherwise.
     */
    @Override
    public void onClick(View view) {
        int pos;

        // Checked before queCount changes. From the second-to-last question a Next press lands on
        // the last one with Next hidden; other taps leave Next as it is.
        if (queCount == (queList.size() - 2) && view.getId() == R.id.next) {
            nextBtn.setVisibility(View.GONE);
        }

        if (view.getId() == R.id.submit) {
            // The dialog can't be dismissed by tapping outside it; only Yes leads to showResult,
            // and No just closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Display Result");
            builder.setMessage("Do you want to submit test?");
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", (dialog, which) -> {
                showResult();
            });

            builder.setNeutralButton("No", (dialog, which) -> {
                dialog.cancel();
            });
            builder.show();

        } else if (view.getId() == R.id.addbook) {
            // isBooked sets the direction of the toggle. Adding stores the chapter name and
            // number, the current question number and its correct letter.
            if (isBooked == 0) {
                imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark));
                isBooked = 1;
                BookmarkMst bookmarkMst = new BookmarkMst();
                bookmarkMst.setChName(selectedChapterName);
                bookmarkMst.setChNo(selectedChpNo);
                bookmarkMst.setQueNo(queList.get(queCount).getQue_no());
                bookmarkMst.setCorrectAns(correctAnswer[queCount]);
                addToBookmarkQue(bookmarkMst);
            } else {
                // Removing a bookmark also reloads bookmarkMstList for the chapter.
                removeBookmark();
                bookmarkMstList = getBookmark(selectedChpNo,0);
                isBooked = 0;
                imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border));
            }
        } else {
            // pos is the index about to be shown. Prev is hidden at index 0 and Next at the last
            // index, so taps on those buttons give a pos inside the list.
            if (view.getId() == R.id.next) {
                pos = queCount + 1;
            } else {
                pos = queCount - 1;
            }

            //Add and remove background of the bookmark
            List<BookmarkMst> bookmark = getBookmark(selectedChpNo,queList.get(pos).getQue_no());
            bookmarkMstList = getBookmark(selectedChpNo,0);

            if (bookmark != null && !bookmark.isEmpty()) {
                if (bookmark.get(0).getQueNo() == queList.get(pos).getQue_no()) {
                    isBooked = 1;
                    imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark));
                } else {
                    isBooked = 0;
                    imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border));
                }
            } else {
                isBooked = 0;
                imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_bookmark_border));
            }

            // submitedQue is keyed by 0-based index, the same scale as pos.
            if (!submitedQue.containsKey(pos)) {
                // An unanswered question gets hidden solutions, enabled black options and no
                // check.
                solImage.setVisibility(View.GONE);
                solText.setVisibility(View.GONE);
                for (int i = 0; i < radioAnsGroup.getChildCount(); i++) {
                    radioAnsGroup.getChildAt(i).setEnabled(true);
                    RadioButton radioButton = (RadioButton) radioAnsGroup.getChildAt(i);
                    radioButton.setTextColor(Color.BLACK);
                }
                // clearCheck notifies the listener with an id of -1; detaching the listener first
                // keeps onCheckedChanged from grading a non-choice.
                radioAnsGroup.setOnCheckedChangeListener(null);
                radioAnsGroup.clearCheck();
                radioAnsGroup.setOnCheckedChangeListener(this);
            } else {
                // An answered question shows its solution and is redrawn as it was graded.
                solImage.setVisibility(View.VISIBLE);
                solText.setVisibility(View.VISIBLE);

                for (int i = 0; i < radioAnsGroup.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) radioAnsGroup.getChildAt(i);
                    radioButton.setTextColor(Color.BLACK);
                }

                // Restore the earlier answer without counting it again
                radioAnsGroup.setOnCheckedChangeListener(null);

                // The stored letter is checked again and turns red when it differs from the
                // correct one, then the correct letter's button turns green. A stored "B" against
                // a correct "D" leaves B red and D green, while a stored "D" leaves only D green.
                if (submitedQue.get(pos).equalsIgnoreCase("A")) {
                    radioAnsGroup.check(R.id.rdbA);
                    if (!correctAnswer[pos].equalsIgnoreCase(submitedQue.get(pos))) {
                        RadioButton radioButton = findViewById(R.id.rdbA);
                        radioButton.setTextColor(Color.RED);
                    }
                } else if (submitedQue.get(pos).equalsIgnoreCase("B")) {
                    radioAnsGroup.check(R.id.rdbB);
                    if (!correctAnswer[pos].equalsIgnoreCase(submitedQue.get(pos))) {
                        RadioButton radioButton = findViewById(R.id.rdbB);
                        radioButton.setTextColor(Color.RED);
                    }
                } else if (submitedQue.get(pos).equalsIgnoreCase("C")) {
                    radioAnsGroup.check(R.id.rdbC);
                    if (!correctAnswer[pos].equalsIgnoreCase(submitedQue.get(pos))) {
                        RadioButton radioButton = findViewById(R.id.rdbC);
                        radioButton.setTextColor(Color.RED);
                    }
                } else if (submitedQue.get(pos).equalsIgnoreCase("D")) {
                    radioAnsGroup.check(R.id.rdbD);
                    if (!correctAnswer[pos].equalsIgnoreCase(submitedQue.get(pos))) {
                        RadioButton radioButton = findViewById(R.id.rdbD);
                        radioButton.setTextColor(Color.RED);
                    }
                }


                if (correctAnswer[pos].equalsIgnoreCase("A")) {
                    RadioButton radioBtn = findViewById(R.id.rdbA);
                    radioBtn.setTextColor(Color.GREEN);
                } else if (correctAnswer[pos].equalsIgnoreCase("B")) {
                    RadioButton radioBtn = findViewById(R.id.rdbB);
                    radioBtn.setTextColor(Color.GREEN);
                } else if (correctAnswer[pos].equalsIgnoreCase("C")) {
                    RadioButton radioBtn = findViewById(R.id.rdbC);
                    radioBtn.setTextColor(Color.GREEN);
                } else if (correctAnswer[pos].equalsIgnoreCase("D")) {
                    RadioButton radioBtn = findViewById(R.id.rdbD);
                    radioBtn.setTextColor(Color.GREEN);
                }

                // The options stay disabled, so a question shown again can't be answered a second
                // time.
                for (int i = 0; i < radioAnsGroup.getChildCount(); i++) {
                    radioAnsGroup.getChildAt(i).setEnabled(false);
                }

                // The listener comes back only after check has run, so the redrawn choice adds
                // nothing to the counters or the maps.
                radioAnsGroup.setOnCheckedChangeListener(this);
            }

            // Next moves both counters forward and loads the new question's images. Prev below
            // undoes the same steps and shows Next again.
            if (view.getId() == R.id.next) {
                queCount++;
                qCountForHeader++;
                TextView tv = findViewById(R.id.questionnumber);
                tv.setText(qCountForHeader + "/" + queList.size());
                loadDataFromAsset(queList.get(queCount).getQue_no());
                if (queCount > 0) {
                    prevBtn.setVisibility(View.VISIBLE);
                }
            } else if (view.getId() == R.id.prev) {
                nextBtn.setVisibility(View.VISIBLE);
                qCountForHeader--;
                TextView qNo = findViewById(R.id.questionnumber);
                qNo.setText(qCountForHeader + "/" + queList.size());
                queCount--;
                loadDataFromAsset(queList.get(queCount).getQue_no());
                // Prev is hidden again once the test is back at index 0.
                if (queCount == 0) {
                    prevBtn.setVisibility(View.GONE);
                }
            }
            // Records the 1-based position now shown; the largest value in the set is sent as the
            // furthest question reached.
            qCountForAttendQ.add(qCountForHeader);
        }
    }

    /**
     * Holds 1-based positions, as in the header, and starts with 1 from onCreate.
     */
    HashSet<Integer> qCountForAttendQ = new HashSet<>();

    /**
     * Maps each 0-based index to the chosen answer text. Its size is the attempted count, and
     * queList.size() minus that size is the skipped count.
     */
    Map<Integer, String> submitedQue = new HashMap<>();
    // In answer order, so its last entry is the question answered last.
    HashMap<Integer, Boolean> submitedAns = new LinkedHashMap<>();
    /**
     * Holds the same results as submitedAns, keyed by question number instead of position.
     */
    HashMap<Integer, Boolean> submitedAnsWithQuNo = new HashMap<>();

    /**
     * Function to show result of the que.
     */
    public void showResult() {
        //to collect last attempted question number
        List list = new ArrayList(submitedAns.entrySet());
        // Needs at least one answer, since an empty map makes list.get(-1) throw. The key is the
        // 1-based position of the question answered last: each question is answered only once, and
        // the LinkedHashMap keeps answer order.
        Map.Entry mentry = (Map.Entry) list.get(list.size() - 1);

        // Even chapter numbers open ResultActivity from the interstitial ad's callback, odd ones
        // open it at once; both paths send the same extras.
        if (selectedChpNo % 2 == 0) {
            //Code to show interstitial ad
            AdsUtils.getInstance(context).loadAdmobInterstitial(context, () -> {
                Intent intent = new Intent(context, ResultActivity.class);
                intent.putExtra("correctAns", correctAnsCount);
                intent.putExtra("attemptedQue", submitedQue.size());
                intent.putExtra("wrongAns", wrongAnsCount);
                intent.putExtra("submitedQueWithAns", (Serializable) submitedQue);
                intent.putExtra("qCountForAttendQ", (Serializable) Collections.max(qCountForAttendQ));
                // skippedQue is the total minus the attempted count, so 20 questions with 15
                // answered gives 5.
                intent.putExtra("skippedQue", queList.size() - submitedQue.size());
                intent.putExtra("queList", (Serializable) queList);
                intent.putExtra("submitedAns", submitedAns);
                intent.putExtra("submitedAnsWithQuNo", submitedAnsWithQuNo);
                intent.putExtra("lastAttemptQue", (Serializable) mentry.getKey());
                intent.putExtra("chNo", selectedChpNo);
                intent.putExtra("selectedChapterName", selectedChapterName);
                intent.putExtra("cardId", selectedCard);
                // timeTaken is the timer text as last drawn, such as "0:02:05".
                intent.putExtra("timeTaken", timerText.getText());
                intent.putExtra("totalQue", queList.size());
                intent.putExtra("queForDialog", queForDialog);
                startActivity(intent);
            });
        } else {
            Intent intent = new Intent(context, ResultActivity.class);
            intent.putExtra("correctAns", correctAnsCount);
            intent.putExtra("attemptedQue", submitedQue.size());
            intent.putExtra("wrongAns", wrongAnsCount);
            intent.putExtra("submitedQueWithAns", (Serializable) submitedQue);
            intent.putExtra("qCountForAttendQ", (Serializable) Collections.max(qCountForAttendQ));
            intent.putExtra("skippedQue", queList.size() - submitedQue.size());
            intent.putExtra("queList", (Serializable) queList);
            intent.putExtra("submitedAns", submitedAns);
            intent.putExtra("submitedAnsWithQuNo", submitedAnsWithQuNo);
            intent.putExtra("lastAttemptQue", (Serializable) mentry.getKey());
            intent.putExtra("chNo", selectedChpNo);
            intent.putExtra("selectedChapterName", selectedChapterName);
            intent.putExtra("cardId", selectedCard);
            intent.putExtra("timeTaken", timerText.getText());
            intent.putExtra("totalQue", queList.size());
            intent.putExtra("queForDialog", queForDialog);
            startActivity(intent);
        }
    }

    /**
     * To load images according que no.
     */
    public void loadDataFromAsset(int queNo) {

        Drawable queImageFromAsset, solImageFromAsset;
        // The views change only after both files are opened and closed. On any IOException the
        // exception is dropped and both images keep their previous drawables.
        try {
            // The question image comes from "<chapter>/<queNo>.PNG" and the solution from
            // "<chapter>/<chapter>/<queNo>.PNG". For chapter 3, question 12, that gives "3/12.PNG"
            // and "3/3/12.PNG".
            InputStream inputStream = getAssets().open(selectedChpNo + "/" + queNo + ".PNG");
            InputStream inputStreamSol = getAssets().open(selectedChpNo + "/" + selectedChpNo + "/" + queNo + ".PNG");
            queImageFromAsset = Drawable.createFromStream(inputStream, null);
            solImageFromAsset = Drawable.createFromStream(inputStreamSol, null);
            inputStream.close();
            inputStreamSol.close();
            queImage.setImageDrawable(queImageFromAsset);
            solImage.setImageDrawable(solImageFromAsset);
        } catch (IOException ignored) {
        }
    }

    /**
     * Asks before leaving the test. Exit calls parentActivity and Cancel closes the dialog, which
     * can't be dismissed any other way.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Do you want to exit test?");
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", (dialog, which) -> {
            parentActivity();
        });

        builder.setNeutralButton("Cancel", (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }


    public Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Elapsed time is measured with uptimeMillis from startTime, plus timeBuff. For
            // 125,000 ms, seconds becomes 125, giving 2 minutes and 5 seconds shown as "0:02:05".
            millisecondTime = SystemClock.uptimeMillis() - startTime;

            updateTime = timeBuff + millisecondTime;

            seconds = (int) (updateTime / 1000);

            hour = seconds / 3600;
            // hour does not wrap, so a 90-minute run reads "1:30:00"; "%01d" only sets a minimum
            // width of one digit.
            minutes = seconds / 60 % 60;

            seconds = seconds % 60;

            TextView textView = findViewById(R.id.timertext);
            textView.setText(String.format("%01d", hour
            ) + ":" + String.format("%02d", minutes)
                    + ":" + String.format("%02d", seconds));

            // Reposting with no delay runs the update again on each pass of the main looper, until
            // onStop removes it.
            handler.postDelayed(this, 0);

        }

    };

    /** The timer stops while the test is out of sight and goes on, from startTime, on return. */
    @Override
    protected void onStop() {
        super.onStop();
        // removeCallbacks drops the pending repost, which ends the loop.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(runnable, 0);
    }

    public void parentActivity() {
        // NavUtils.navigateUpFromSameTask opens the parent activity declared for this one, without
        // opening ResultActivity.
        NavUtils.navigateUpFromSameTask(this);
    }
}
