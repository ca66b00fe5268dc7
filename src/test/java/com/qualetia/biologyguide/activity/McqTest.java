/*
 * Drives McqActivity under Robolectric to check question paging, the exit dialog and question
 * bookmarks stored in the app database. Each test builds the screen with open, which passes the
 * chapter number and name as intent extras and runs the whole lifecycle. icon reads which drawable
 * resource an ImageView was loaded from, so bookmark state is compared by resource id. Bookmarks
 * written by one activity are read by another built later in the same test, and the last test
 * edits the question table directly before opening the chapter.
 */
package com.qualetia.biologyguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Paging through a chapter's questions and bookmarking them. */
@RunWith(RobolectricTestRunner.class)
public class McqTest {
    /**
     * The activity reads the chapter from these two extras; setup runs create, start, postCreate,
     * resume and visible, so the views are laid out and respond to clicks.
     */
    static McqActivity open(int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), McqActivity.class)
                .putExtra("selectedChapterNo", chapter).putExtra("selectedChapterName", "The Living World");
        return Robolectric.buildActivity(McqActivity.class, intent).setup().get();
    }

    /**
     * Compares icons by the resource id the shadow recorded when the drawable was created, not by
     * the pixels drawn.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesThroughTheChapterAndAsksBeforeLeaving() {
        McqActivity activity = open(1);
        TextView header = activity.findViewById(R.id.questionnumber);
        // Chapter 1 holds 12 active questions, so the header starts at 1/12 and Previous is hidden
        // on the first question.
        assertEquals("1/12", header.getText().toString());
        assertEquals(View.GONE, activity.prevBtn.getVisibility());
        ImageView question = activity.findViewById(R.id.question);
        assertTrue(question.getDrawable() != null);
        // Eleven taps move from question 1 to question 12, the last one, where Next is hidden.
        for (int i = 0; i < 11; i++) activity.nextBtn.performClick();
        assertEquals("12/12", header.getText().toString());
        assertEquals(View.GONE, activity.nextBtn.getVisibility());
        activity.prevBtn.performClick();
        assertEquals("11/12", header.getText().toString());
        assertEquals(View.VISIBLE, activity.nextBtn.getVisibility());

        // Back does not leave at once but shows a confirmation dialog.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, after which the
        // activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bookmarkIconAddsRemovesAndFollowsEachQuestion() {
        McqActivity activity = open(1);
        ImageView bookmark = activity.findViewById(R.id.addbook);
        assertEquals(R.drawable.ic_baseline_bookmark_border, icon(bookmark));
        bookmark.performClick();
        assertEquals(R.drawable.ic_baseline_bookmark, icon(bookmark));
        // After the first click, getBookmark(1, 1) returns one stored row; after the second click,
        // getBookmark(1, 0) returns none.
        assertEquals(1, activity.getBookmark(1, 1).size());
        // The icon follows the shown question: question 2 has no bookmark, and going back shows
        // the filled icon of question 1 again.
        activity.nextBtn.performClick();
        assertEquals(R.drawable.ic_baseline_bookmark_border, icon(bookmark));
        activity.prevBtn.performClick();
        assertEquals(R.drawable.ic_baseline_bookmark, icon(bookmark));
        bookmark.performClick();
        assertEquals(R.drawable.ic_baseline_bookmark_border, icon(bookmark));
        assertEquals(0, activity.getBookmark(1, 0).size());
    }

    @Test
    public void firstQuestionShowsItsBookmarkWhenAnotherOfTheChapterCameFirst() {
        McqActivity activity = open(1);
        activity.nextBtn.performClick();
        // Question 2 is bookmarked before question 1, so question 1 is not the chapter's first
        // stored bookmark.
        activity.imgBookMark.performClick();
        activity.prevBtn.performClick();
        activity.imgBookMark.performClick();
        // A fresh activity must still find question 1's bookmark, showing the filled icon and
        // setting isBooked to 1.
        McqActivity reopened = open(1);
        assertEquals(R.drawable.ic_baseline_bookmark, icon(reopened.imgBookMark));
        assertEquals(1, reopened.isBooked);
    }

    @Test
    public void aChapterOfOneQuestionOffersNoNext() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The database is prepared before it is edited, so the activity opened afterwards reads
        // the edited table.
        helper.createDataBase();
        // Setting status to 0 for every chapter 1 question after the first leaves one active
        // question, so both this screen and the mock test with All Questions must hide Next.
        helper.getWritableDatabase().execSQL("UPDATE table_questions SET status = 0 WHERE ch_no = ? AND que_no > ?", new Object[]{1, 1});
        helper.close();
        McqActivity activity = open(1);
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.questionnumber)).getText().toString());
        assertEquals(View.GONE, activity.nextBtn.getVisibility());
        assertEquals(View.GONE, MockTestTest.open(1, "All Questions").nextBtn.getVisibility());
    }
}
