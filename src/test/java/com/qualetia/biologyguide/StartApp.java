/*
 * Builds the home screen under Robolectric with native graphics and prints the label of each card
 * the two lists have laid out. It then draws the window's decor view into an ARGB bitmap and
 * writes it out as a PNG file.
 */
package com.qualetia.biologyguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): launches the app's home screen under
 * Robolectric, prints the cards it shows and writes its picture to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Only laid-out children are visited, so a card scrolled out of view would be missing from
        // the output.
        for (int id : new int[]{R.id.topRecycler, R.id.mainRecycler}) {
            RecyclerView cards = home.findViewById(id);
            for (int i = 0; i < cards.getChildCount(); i++) {
                System.out.println("card: " + ((TextView) cards.getChildAt(i).findViewById(R.id.tvSub)).getText());
            }
        }
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the NATIVE graphics mode is what makes
        // draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or FileOutputStream throws.
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen: " + file.getAbsolutePath());
    }
}
