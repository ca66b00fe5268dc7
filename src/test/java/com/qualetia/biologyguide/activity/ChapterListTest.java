/*
 * Opens ChapterList_Activity under Robolectric with one card extra and checks each card's rows and
 * what a row click starts. MCQ rows open McqActivity, Objectives and Mind Maps rows open
 * PDFView_Activity, and Mock Test rows open a count picker. Its Set button starts
 * MockTestActivity, and Cancel closes it. rowText asks the adapter for a row view directly, so no
 * layout pass is needed.
 */
package com.qualetia.biologyguide.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.qualetia.biologyguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The chapter list from the database, for MCQs and for the mock-test picker. */
@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {
    /**
     * Only the one extra is put, as a home card sends it.
     */
    static ChapterList_Activity open(String card, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterList_Activity.class).putExtra(card, id);
        return Robolectric.buildActivity(ChapterList_Activity.class, intent).setup().get();
    }

    static String rowText(ListView list, int position) {
        // getView with a null convertView inflates a fresh row for each call.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void mcqChaptersComeFromTheDatabaseAndOpenTheQuestions() {
        ChapterList_Activity activity = open("cardMainId", 0);
        ListView list = activity.findViewById(R.id.listView);
        // The MCQ card lists 3 chapters from the bundled database, the second being Biological
        // Classification.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Biological Classification", rowText(list, 1));
        // Clicking position 1 sends chapter number 2 with that chapter's name.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(McqActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("selectedChapterNo", 0));
        assertEquals("Biological Classification", started.getStringExtra("selectedChapterName"));

        // Loading the chapters leaves no cursor or database open.
        ShadowCloseGuard.reset();
        activity.getChapters();
        // Only errors reported since the reset are counted, so the load during setup is not
        // included.
        assertEquals(0, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void objectivesAndMindMapsListTheirTitlesAndOpenThePdf() {
        // Each pair is a card id and its expected row count: Objectives has 38 titles and Mind
        // Maps has 12.
        int[][] cards = {{1, 38}, {2, 12}};
        for (int[] card : cards) {
            ChapterList_Activity activity = open("cardMainId", card[0]);
            ListView list = activity.findViewById(R.id.listView);
            assertEquals(card[1], list.getAdapter().getCount());
            // Both cards pass the clicked position on unchanged as listItemId and forward their
            // own cardMainId.
            list.performItemClick(null, 4, 4);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PDFView_Activity.class.getName(), started.getComponent().getClassName());
            assertEquals(4, started.getIntExtra("listItemId", -1));
            assertEquals(card[0], started.getIntExtra("cardMainId", -1));
        }
    }

    @Test
    public void mockTestPickerOffersCountsAndStartsTheTest() {
        // Registers media info for the raw scroll2 sound; ShadowMediaPlayer cannot play a source
        // that has none registered.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://com.qualetia.biologyguide/" + R.raw.scroll2)), new ShadowMediaPlayer.MediaInfo());
        ChapterList_Activity activity = open("cardTopId", 10);
        ListView list = activity.findViewById(R.id.listView);
        // Clicking row 1 opens the count dialog instead of starting a screen.
        list.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
        // Chapter 2 has 25 questions, so its labels are 10, 20 and All Questions, at indexes 0 to
        // 2.
        assertArrayEquals(new String[]{"10", "20", "All Questions"}, picker.getDisplayedValues());
        assertEquals(2, picker.getMaxValue());
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is set after the dialog opens, so it collects only the players created by
        // later calls.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Calling onValueChange directly plays the scroll sound once; two seconds of main-looper
        // time later that player has reached END.
        activity.onValueChange(picker, 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // Index 1 is the label "20", which goes out as the string selectedQueRange, while
        // queForDialog carries the chapter's total of 25.
        picker.setValue(1);
        dialog.findViewById(R.id.btnSet).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MockTestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("20", started.getStringExtra("selectedQueRange"));
        assertEquals(25, started.getIntExtra("queForDialog", 0));
        assertEquals(2, started.getIntExtra("selectedChapterNo", 0));
        // The cancel button dismisses the dialog without starting anything.
        dialog.findViewById(R.id.btnCncl).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickerLabelsStepUpToTheChapterSize() {
        ChapterList_Activity activity = open("cardTopId", 10);
        // The labels go up by the step while they stay below the total, then All Questions is
        // added. A total of 45 gives 10 to 40 plus that label, and 12 gives only 10 plus it.
        assertArrayEquals(new String[]{"10", "20", "30", "40", "All Questions"}, activity.getArrayWithSteps(10, 45, 10));
        assertArrayEquals(new String[]{"10", "All Questions"}, activity.getArrayWithSteps(10, 12, 10));
    }
}
