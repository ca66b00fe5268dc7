/*
 * Checks ResultActivity, SolutionActivity and ResultRecordActivity against a real test result.
 * takeTest plays a 10-question mock test of chapter 1 and returns the intent the submit dialog
 * starts, which is then used to build ResultActivity. text reads a TextView under a parent, row
 * binds a list position into a fresh view holder so rows off screen can be read, and background
 * reads the fill colour of a grid cell that is laid out. Building ResultActivity stores the result
 * in the database, which the history test lists and then deletes.
 */
package com.qualetia.biologyguide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The result of a mock test, its solutions and the result history. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /** A 10-question test of chapter 1 taking 65 s: the first right, the second wrong, the rest skipped. */
    static Intent takeTest() {
        MockTestActivity test = MockTestTest.open(1, "10");
        // 65 s of looper time and one manual timer run give 0:01:05; the callback is then removed
        // so idling after the dialog can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        test.runnable.run();
        test.handler.removeCallbacks(test.runnable);
        MockTestTest.answer(test, true);
        test.nextBtn.performClick();
        MockTestTest.answer(test, false);
        test.subBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(test).getNextStartedActivity();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row the list's adapter binds at this position, whether or not it is on screen. */
    static View row(RecyclerView list, int position) {
        // Creating a holder of view type 0 and binding it directly does not depend on which rows
        // the RecyclerView has laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static int background(RecyclerView grid, int position) {
        // Reads only children already laid out, and the cast throws if the cell's background is
        // not a plain colour.
        return ((ColorDrawable) grid.getChildAt(position).findViewById(R.id.questionback).getBackground()).getColor();
    }

    @Test
    public void resultShowsTheFiguresStoresThemOnceAndOpensTheSolutions() {
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, takeTest()).setup();
        // Recreating runs onCreate again, yet the history below holds one entry, so the result is
        // stored once.
        controller.recreate();
        ResultActivity result = controller.get();
        View screen = result.getWindow().getDecorView();
        assertEquals("Correct: 1", text(screen, R.id.correctAns));
        assertEquals("Wrong: 1", text(screen, R.id.incorrectAns));
        assertEquals("Attempted: 2", text(screen, R.id.attemptedQue));
        assertEquals("Skipped: 8", text(screen, R.id.skippedQue));
        assertEquals("Time: 0:01:05", text(screen, R.id.timeTaken));
        assertEquals("Score: 3.0 / 8.0", text(screen, R.id.scoreId));

        RecyclerView grid = result.findViewById(R.id.queRecycler);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Cells are coloured by outcome: green for the right answer, red for the wrong one and
        // grey for a skipped question.
        assertEquals(Color.parseColor("#8DE169"), background(grid, 0));
        assertEquals(Color.parseColor("#FE306F"), background(grid, 1));
        assertEquals(Color.parseColor("#C6C6C6"), background(grid, 2));
        assertEquals(1, new DatabaseHelper(result).getResultHistory(result).size());

        result.findViewById(R.id.btnSolution).performClick();
        Intent solutions = shadowOf(result).getNextStartedActivity();
        assertEquals(SolutionActivity.class.getName(), solutions.getComponent().getClassName());

        SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class, solutions).setup().get();
        RecyclerView list = solution.findViewById(R.id.solrecycler);
        assertEquals(10, list.getAdapter().getItemCount());
        TextView first = row(list, 0).findViewById(R.id.correctAnser);
        // A right answer shows its letter in colors6, a wrong one shows the chosen letter in
        // colors16, and a skipped question shows a sentence instead.
        assertEquals("Your Answer: [" + solution.queList.get(0).getAns() + "]", first.getText().toString());
        assertEquals(solution.getColor(R.color.colors6), first.getCurrentTextColor());
        TextView second = row(list, 1).findViewById(R.id.correctAnser);
        assertTrue(second.getText().toString().startsWith("Your Answer: ["));
        assertEquals(solution.getColor(R.color.colors16), second.getCurrentTextColor());
        assertEquals("You skipped this question.", text(row(list, 2), R.id.correctAnser));
    }

    @Test
    public void historyListsStoredTestsAndRemovesThem() {
        ResultRecordActivity empty = Robolectric.setupActivity(ResultRecordActivity.class);
        // Before any test is taken the history shows its empty text.
        assertEquals(View.VISIBLE, empty.emptyText.getVisibility());

        // Building ResultActivity is enough to store the result; the activity itself is not kept.
        Robolectric.buildActivity(ResultActivity.class, takeTest()).setup();
        ResultRecordActivity history = Robolectric.setupActivity(ResultRecordActivity.class);
        assertEquals(View.GONE, history.emptyText.getVisibility());
        View card = history.recyclerView.getChildAt(0);
        // Tests are numbered from 1 and named by chapter; the date is today's in dd-MM-yyyy, and
        // time and score match the result screen.
        assertEquals("TEST#1 | Biological Classification", text(card, R.id.testSrno));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), text(card, R.id.dateOfTest));
        assertEquals("0:01:05", text(card, R.id.timeTaken));
        assertEquals("10", text(card, R.id.totalquestions));
        assertEquals("3.0 / 8.0", text(card, R.id.scoreId));

        // Removing the only card deletes its stored result and shows the empty text again.
        card.findViewById(R.id.removeTR).performClick();
        assertEquals(View.VISIBLE, history.emptyText.getVisibility());
        assertEquals(0, new DatabaseHelper(history).getResultHistory(history).size());
    }
}
