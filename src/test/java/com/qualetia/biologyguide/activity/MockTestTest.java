/*
 * Checks MockTestActivity, the timed test that marks each answer, locks it, keeps it while paging
 * and hands its counts to ResultActivity. intent builds the launch extras, open runs the lifecycle
 * step by step so the timer callback can be removed right after onCreate, and option,
 * correctButton and answer pick radio buttons by the letter stored in correctAnswer at the shown
 * index queCount. McqTest and ResultTest call open and answer to start and take a test. The timer
 * is advanced by idling the looper for a span of time and then running the runnable once by hand.
 */
package com.qualetia.biologyguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;

import com.qualetia.biologyguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The timed mock test. Its timer reposts itself with no delay, so the main looper would never
 * go idle while it runs: it is taken off the looper after onCreate and run by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class MockTestTest {
    static Intent intent(int chapter, String range) {
        return new Intent(RuntimeEnvironment.getApplication(), MockTestActivity.class)
                .putExtra("selectedChapterNo", chapter).putExtra("selectedChapterName", "Biological Classification")
                .putExtra("selectedQueRange", range).putExtra("queForDialog", 25);
    }

    static MockTestActivity open(int chapter, String range) {
        // Stopping after create lets the timer callback be removed before start, postCreate,
        // resume and visible run, the same steps setup would take.
        ActivityController<MockTestActivity> controller = Robolectric.buildActivity(MockTestActivity.class, intent(chapter, range)).create();
        MockTestActivity activity = controller.get();
        activity.handler.removeCallbacks(activity.runnable);
        controller.start().postCreate(null).resume().visible();
        return activity;
    }

    static RadioButton option(MockTestActivity activity, String letter) {
        // The letter's index in "ABCD" selects the button id, so "C" gives index 2 and rdbC; a
        // letter outside ABCD gives -1 and an ArrayIndexOutOfBoundsException.
        return activity.findViewById(new int[]{R.id.rdbA, R.id.rdbB, R.id.rdbC, R.id.rdbD}["ABCD".indexOf(letter)]);
    }

    static RadioButton correctButton(MockTestActivity activity) {
        return option(activity, activity.correctAnswer[activity.queCount]);
    }

    /** Answers the shown question with its correct option, or with another one. */
    static RadioButton answer(MockTestActivity activity, boolean right) {
        String correct = activity.correctAnswer[activity.queCount];
        // The wrong choice is A, or B when A is the correct letter.
        RadioButton button = option(activity, right ? correct : (correct.equals("A") ? "B" : "A"));
        button.performClick();
        return button;
    }

    @Test
    public void answersAreMarkedLockedAndRestoredThenSubmitted() {
        MockTestActivity activity = open(2, "10");
        // Range "10" limits the test to ten questions, and Submit stays hidden until a question is
        // answered.
        assertEquals(10, activity.queList.size());
        assertEquals("1/10", ((TextView) activity.findViewById(R.id.questionnumber)).getText().toString());
        assertEquals(View.GONE, activity.subBtn.getVisibility());

        // After 3725 s of looper time one manual run updates the timer text: 3725 s is 1 h 2 min 5
        // s, shown as 1:02:05. The runnable reposts itself, so it is removed again at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3725));
        activity.runnable.run();
        activity.handler.removeCallbacks(activity.runnable);
        assertEquals("1:02:05", activity.timerText.getText().toString());

        // A right answer turns green, shows the solution image, reveals Submit and disables the
        // chosen button so the answer cannot change.
        RadioButton right = answer(activity, true);
        assertEquals(Color.GREEN, right.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.solImage.getVisibility());
        assertEquals(View.VISIBLE, activity.subBtn.getVisibility());
        assertFalse(right.isEnabled());

        activity.nextBtn.performClick();
        // The next question starts unlocked with the solution hidden; a wrong answer turns red and
        // also marks the correct option green.
        assertTrue(correctButton(activity).isEnabled());
        assertEquals(View.GONE, activity.solImage.getVisibility());
        RadioButton wrong = answer(activity, false);
        assertEquals(Color.RED, wrong.getCurrentTextColor());
        assertEquals(Color.GREEN, correctButton(activity).getCurrentTextColor());

        // The same RadioButton views serve every question, so going back and forward must restore
        // each question's checked button, lock and colour.
        activity.prevBtn.performClick();
        assertTrue(right.isChecked());
        assertFalse(right.isEnabled());
        assertEquals(Color.GREEN, right.getCurrentTextColor());
        activity.nextBtn.performClick();
        assertTrue(wrong.isChecked());
        assertEquals(Color.RED, wrong.getCurrentTextColor());
        // Revisiting answered questions does not count them again: one right and one wrong.
        assertEquals(1, activity.correctAnsCount);
        assertEquals(1, activity.wrongAnsCount);

        activity.subBtn.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("correctAns", 0));
        assertEquals(1, result.getIntExtra("wrongAns", 0));
        assertEquals(2, result.getIntExtra("attemptedQue", 0));
        // Two of ten questions were attempted, leaving 8 skipped.
        assertEquals(8, result.getIntExtra("skippedQue", 0));
        assertEquals(10, result.getIntExtra("totalQue", 0));
    }

    @Test
    public void lastAttemptedIsTheQuestionAnsweredLast() {
        MockTestActivity activity = open(2, "10");
        // Question 2 is answered before question 1, and showResult is called without the dialog;
        // lastAttemptQue is 1, the question answered last.
        activity.nextBtn.performClick();
        answer(activity, true);
        activity.prevBtn.performClick();
        answer(activity, true);
        activity.showResult();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("lastAttemptQue", 0));
    }

    @Test
    public void timerStopsWhenTheTestIsLeftAndGoesOnOnReturn() {
        ActivityController<MockTestActivity> controller = Robolectric.buildActivity(MockTestActivity.class, intent(1, "10")).create().start().resume();
        MockTestActivity activity = controller.get();
        // Here the callback is left in place: it is posted while resumed, gone once stopped and
        // posted again after restart, then removed so later idling can end.
        assertTrue(activity.handler.hasCallbacks(activity.runnable));
        controller.pause().stop();
        assertFalse(activity.handler.hasCallbacks(activity.runnable));
        controller.restart();
        assertTrue(activity.handler.hasCallbacks(activity.runnable));
        activity.handler.removeCallbacks(activity.runnable);
    }

    @Test
    public void allQuestionsKeepsTheWholeChapterShuffled() {
        MockTestActivity activity = open(2, "All Questions");
        // Chapter 2 holds 25 questions; All Questions keeps them all, and correctAnswer is filled
        // in the same shuffled order, each entry matching its question's answer.
        assertEquals(25, activity.queList.size());
        assertEquals(25, activity.correctAnswer.length);
        for (int i = 0; i < 25; i++) {
            assertEquals(activity.queList.get(i).getAns(), activity.correctAnswer[i]);
        }
    }

    @Test
    public void exitLeavesForTheHomeScreen() {
        MockTestActivity activity = open(1, "10");
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // NavUtils throws here when the manifest names no parent; Robolectric's task stack then
        // leaves the up navigation itself to the system.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog has closed, and the activity's declared parent is MainActivity.
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
    }

    @Test
    public void nextStaysForTheLastQuestionAfterOtherTapsOnTheOneBefore() {
        MockTestActivity activity = open(1, "10");
        // Eight taps reach question 9, where a bookmark tap must leave Next visible so question 10
        // can still be reached.
        for (int i = 0; i < 8; i++) activity.nextBtn.performClick();
        activity.imgBookMark.performClick();
        assertEquals(View.VISIBLE, activity.nextBtn.getVisibility());
        activity.nextBtn.performClick();
        assertEquals("10/10", ((TextView) activity.findViewById(R.id.questionnumber)).getText().toString());
        assertEquals(View.GONE, activity.nextBtn.getVisibility());
    }

    @Test
    public void firstQuestionShowsItsBookmarkWhateverTheChaptersFirstBookmarkIs() {
        McqActivity mcq = McqTest.open(1);
        // Starting from question 12 and stepping back, all twelve questions of chapter 1 are
        // bookmarked, so question 12 is the chapter's first stored bookmark and whichever question
        // the mock test shows first is bookmarked.
        for (int i = 0; i < 11; i++) mcq.nextBtn.performClick();
        for (int i = 0; i < 12; i++) {
            mcq.imgBookMark.performClick();
            if (i < 11) mcq.prevBtn.performClick();
        }
        // The mock test reads the bookmarks written on the MCQ screen.
        MockTestActivity activity = open(1, "10");
        assertEquals(1, activity.isBooked);
        assertEquals(R.drawable.ic_baseline_bookmark, McqTest.icon(activity.imgBookMark));
    }
}
