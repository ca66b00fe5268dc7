/*
 * Drives BookmarkQuestionActivity and DatabaseHelper's bookmark calls under Robolectric. Rows are
 * inserted through the activity's own db field, getBookmark re-reads them, and the main looper is
 * idled so the list lays out its rows. The first assertion needs no bookmarks stored when the
 * screen opens.
 */
package com.qualetia.biologyguide.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.database.DatabaseHelper;
import com.qualetia.biologyguide.model.BookmarkMst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bookmarked questions, and DatabaseHelper's bookmark queries they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkQuestionTest {
    /**
     * Sets only chapter, question, name and answer; id and status stay 0 in the model.
     */
    static void bookmark(BookmarkQuestionActivity activity, int chapter, int question, String answer) {
        BookmarkMst mst = new BookmarkMst();
        mst.setChNo(chapter);
        mst.setQueNo(question);
        mst.setChName("Chapter " + chapter);
        mst.setCorrectAns(answer);
        activity.db.addToBookmarkQue(activity, mst);
    }

    @Test
    public void listsBookmarksAndRemovesThem() {
        BookmarkQuestionActivity activity = Robolectric.setupActivity(BookmarkQuestionActivity.class);
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        bookmark(activity, 1, 3, "b");
        bookmark(activity, 2, 5, "D");
        // Rows added after onCreate appear only once getBookmark re-reads them; idling then lets
        // the list lay out its children.
        activity.getBookmark();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.emptyText.getVisibility());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        View first = activity.recyclerView.getChildAt(0);
        assertEquals("Chapter 1", ((TextView) first.findViewById(R.id.chapterno)).getText().toString());
        // The answer stored as "b" is expected as "[B]", upper-cased and bracketed.
        assertEquals("Correct Answer: [B]", ((TextView) first.findViewById(R.id.correctAnser)).getText().toString());

        // Removing the first row and idling leaves one row in the refreshed adapter.
        first.findViewById(R.id.removeBr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        activity.recyclerView.getChildAt(0).findViewById(R.id.removeBr).performClick();
        // No idle here: emptying the list switches the empty text at once.
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
    }

    @Test
    public void bookmarkQueryTakesZeroAsNotGiven() {
        // Worked through three rows. (0,0) matches all 3, and (1,0) matches chapter 1's two. (2,3)
        // gives the single row with answer C. (0,3) matches none, so a question filter without a
        // chapter finds nothing. (2,4) names no stored row.
        BookmarkQuestionActivity activity = Robolectric.setupActivity(BookmarkQuestionActivity.class);
        bookmark(activity, 1, 3, "A");
        bookmark(activity, 1, 4, "B");
        bookmark(activity, 2, 3, "C");
        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals(3, db.getBookmark(activity, 0, 0).size());
        assertEquals(2, db.getBookmark(activity, 1, 0).size());
        assertEquals("C", db.getBookmark(activity, 2, 3).get(0).getCorrectAns());
        assertEquals(0, db.getBookmark(activity, 0, 3).size());
        assertEquals(0, db.getBookmark(activity, 2, 4).size());
        // Removing by chapter and question deletes only (1,3), which leaves question 4 as the
        // first of chapter 1.
        db.removeBookmark(activity, 1, 3);
        assertEquals(4, db.getBookmark(activity, 1, 0).get(0).getQueNo());
    }
}
