/*
 * Exercises PDFView_Activity and the screens it starts: chapter PDFs chosen by card and list
 * position, the toolbar's night mode, fullscreen and jump tools, page bookmarks listed in
 * BookmarkPagesActivity, and the solutions PDF. open builds the viewer from the two extras and
 * then calls waitForPages, because the page count stays 0 until the loaded document reaches the
 * main looper. menu looks up toolbar items by id, and jump fills in the jump dialog and lets two
 * seconds of main-looper time pass before the current page is read. Night mode is a static flag,
 * so it is switched back off within the test that turns it on.
 */
package com.qualetia.biologyguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.qualetia.biologyguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The chapter PDFs, their reading tools, page bookmarks and solutions. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewTest {
    static ActivityController<PDFView_Activity> open(int card, int chapter) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFView_Activity.class)
                .putExtra("cardMainId", card).putExtra("listItemId", chapter);
        ActivityController<PDFView_Activity> controller = Robolectric.buildActivity(PDFView_Activity.class, intent).setup();
        waitForPages(controller.get().book);
        return controller;
    }

    /** The document is read on a background thread and handed to the main looper. */
    static void waitForPages(com.github.barteksc.pdfviewer.PDFView book) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, idling the looper each time; if the
        // count is still 0 it returns quietly and the caller's assertions fail instead.
        for (int i = 0; i < 500 && book.getPageCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MenuItem menu(PDFView_Activity activity, int id) {
        return activity.toolbar.getMenu().findItem(id);
    }

    static void jump(PDFView_Activity activity, String page) {
        // The typed page is 1-based while getCurrentPage is 0-based, so "3" lands on index 2 and
        // "5" on index 4.
        activity.onOptionsItemSelected(menu(activity, R.id.jump));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(page);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void objectivesChapterOpensItsPagesAndReopensAtTheSavedPage() throws Exception {
        ActivityController<PDFView_Activity> controller = open(1, 4);
        PDFView_Activity activity = controller.get();
        // Card 1 with list item 4 opens chapter 5's 20-page file; the title shows the chapter and
        // the 1-based current page.
        assertEquals(20, activity.book.getPageCount());
        assertEquals("Ch_5, 1/20", activity.getTitle().toString());
        jump(activity, "3");
        assertEquals("Ch_5, 3/20", activity.getTitle().toString());
        // The page reached is kept past destroy: reopening the same card and chapter starts on
        // index 2, while card 2 at the same list position starts at 0.
        controller.pause().stop().destroy();

        PDFView_Activity reopened = open(1, 4).get();
        assertEquals(2, reopened.book.getCurrentPage());
        assertEquals("Ch_5, 3/20", reopened.getTitle().toString());
        assertEquals(0, open(2, 4).get().book.getCurrentPage());
    }

    @Test
    public void mindMapsChapterOpensItsPagesWithoutHint() throws Exception {
        PDFView_Activity activity = open(2, 0).get();
        assertEquals(22, activity.book.getPageCount());
        assertEquals("Ch_1, 1/22", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.hint).getVisibility());
        assertEquals(187, activity.chapterPages[0]);
    }

    @Test
    public void readingToolsSwitchModeFullscreenAndJump() throws Exception {
        PDFView_Activity activity = open(1, 0).get();
        // Switching the mode reloads the document, so the page count is read only after waiting
        // again.
        activity.onOptionsItemSelected(menu(activity, R.id.reading_mode));
        assertTrue(PDFView_Activity.is_night_mode);
        assertEquals("Day Mode", menu(activity, R.id.reading_mode).getTitle().toString());
        waitForPages(activity.book);
        assertEquals(11, activity.book.getPageCount());
        activity.onOptionsItemSelected(menu(activity, R.id.reading_mode));
        assertFalse(PDFView_Activity.is_night_mode);

        activity.onOptionsItemSelected(menu(activity, R.id.fullscreen_mode));
        assertFalse(activity.getSupportActionBar().isShowing());
        // Back in fullscreen brings the action bar back and does not leave the screen.
        activity.onBackPressed();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertFalse(activity.isFinishing());

        waitForPages(activity.book);
        // An empty entry leaves the viewer on index 0.
        jump(activity, "");
        assertEquals(0, activity.book.getCurrentPage());
        jump(activity, "5");
        assertEquals(4, activity.book.getCurrentPage());
    }

    @Test
    public void pageBookmarksAreAddedOnceListedAndLeadBackToTheirPage() throws Exception {
        PDFView_Activity activity = open(1, 4).get();
        activity.onOptionsItemSelected(menu(activity, R.id.bookmark_show));
        // With no bookmarks yet, showing the list only gives a toast.
        assertEquals("No Bookmarked Pages Available", ShadowToast.getTextOfLatestToast());
        jump(activity, "3");
        activity.onOptionsItemSelected(menu(activity, R.id.bookmark_add));
        assertEquals("Page Bookmarked", ShadowToast.getTextOfLatestToast());
        // Adding the same page again is refused, so only pages 3 and 1 are stored.
        activity.onOptionsItemSelected(menu(activity, R.id.bookmark_add));
        assertEquals("Already Bookmarked.", ShadowToast.getTextOfLatestToast());
        jump(activity, "1");
        activity.onOptionsItemSelected(menu(activity, R.id.bookmark_add));

        activity.onOptionsItemSelected(menu(activity, R.id.bookmark_show));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        BookmarkPagesActivity pages = Robolectric.buildActivity(BookmarkPagesActivity.class, shown).setup().get();
        // Rows follow the order pages were added, page 3 first; deleting the second row, page 1,
        // leaves one.
        assertEquals(2, pages.recyclerView.getAdapter().getItemCount());
        View first = pages.recyclerView.getChildAt(0);
        assertEquals("3", ((TextView) first.findViewById(R.id.pageno)).getText().toString());
        pages.recyclerView.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals(1, pages.recyclerView.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the remaining row, page 3, finishes the list.
        pages.recyclerView.getChildAt(0).performClick();
        assertTrue(pages.isFinishing());

        // The two activities are built separately, so the list's result code is passed back by
        // hand with no data intent; the viewer then moves to index 2, page 3.
        shadowOf(activity).receiveResult(shown, shadowOf(pages).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, activity.book.getCurrentPage());

        // Leaving the list with Back keeps the page being read.
        jump(activity, "5");
        activity.onOptionsItemSelected(menu(activity, R.id.bookmark_show));
        shown = shadowOf(activity).getNextStartedActivity();
        pages = Robolectric.buildActivity(BookmarkPagesActivity.class, shown).setup().get();
        // Leaving with Back gives a result code that keeps the viewer on index 4.
        pages.onBackPressed();
        shadowOf(activity).receiveResult(shown, shadowOf(pages).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, activity.book.getCurrentPage());
    }

    @Test
    public void hintOpensTheChaptersSolutions() throws Exception {
        PDFView_Activity activity = open(1, 4).get();
        activity.findViewById(R.id.hint).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The hint starts the solutions viewer, whose one-page file is titled with the chapter and
        // Solutions.
        assertEquals(PDFView_Solution_Activity.class.getName(), started.getComponent().getClassName());
        PDFView_Solution_Activity solutions = Robolectric.buildActivity(PDFView_Solution_Activity.class, started).setup().get();
        waitForPages(solutions.book);
        assertEquals(1, solutions.book.getPageCount());
        assertEquals("Ch_5 Solutions", solutions.getTitle().toString());
    }
}
