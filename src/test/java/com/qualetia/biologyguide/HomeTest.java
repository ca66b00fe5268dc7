/*
 * Launches the home screen under Robolectric and walks the six cards in order. For each it checks
 * the label, clicks its cvClick view and reads the next started intent. Top cards open their own
 * screens with cardTopId 10 to 12. Main cards all open ChapterList_Activity, so only cardMainId 0
 * to 2 tells them apart there.
 */
package com.qualetia.biologyguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.activity.BookmarkQuestionActivity;
import com.qualetia.biologyguide.activity.ChapterList_Activity;
import com.qualetia.biologyguide.activity.MainActivity;
import com.qualetia.biologyguide.activity.ResultRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's six cards, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void eachCardOpensItsScreen() {
        // setupActivity runs create, start and resume, so both RecyclerViews have laid out their
        // children before getChildAt is called.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        RecyclerView top = home.findViewById(R.id.topRecycler);
        RecyclerView main = home.findViewById(R.id.mainRecycler);
        Class<?>[] topScreens = {ChapterList_Activity.class, BookmarkQuestionActivity.class, ResultRecordActivity.class};
        String[] topNames = {"Mock Test", "Bookmarks", "Result History"};
        for (int i = 0; i < 3; i++) {
            assertEquals(topNames[i], ((TextView) top.getChildAt(i).findViewById(R.id.tvSub)).getText().toString());
            top.getChildAt(i).findViewById(R.id.cvClick).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(topScreens[i].getName(), started.getComponent().getClassName());
            // A default of -1 makes a missing extra fail instead of passing as 0.
            assertEquals(10 + i, started.getIntExtra("cardTopId", -1));
        }
        String[] mainNames = {"MCQs With Solution", "Objectives", "Mind Maps And Notes"};
        for (int i = 0; i < 3; i++) {
            assertEquals(mainNames[i], ((TextView) main.getChildAt(i).findViewById(R.id.tvSub)).getText().toString());
            main.getChildAt(i).findViewById(R.id.cvClick).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(ChapterList_Activity.class.getName(), started.getComponent().getClassName());
            assertEquals(i, started.getIntExtra("cardMainId", -1));
        }
    }
}
