/*
 * Builds the home screen by filling two card lists and handing each to its adapter, which opens a
 * screen when a card is clicked. The three top cards go into a three-column grid and the three
 * main cards into a single-column grid. The banner call comes last, after the container it fills
 * has been found.
 */
package com.qualetia.biologyguide.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.Class.AdsUtils;
import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.adapter.SubMainAdapter;
import com.qualetia.biologyguide.adapter.SubTopAdapter;
import com.qualetia.biologyguide.model.SubMain;
import com.qualetia.biologyguide.model.subTop;

import java.util.ArrayList;

/**
 * Home screen: the top cards (mock test, bookmarks, result history) and the main cards (MCQs,
 * objectives, mind maps); each card opens its screen.
 */
public class MainActivity extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView topRecycler, mainRecycler;
    LinearLayout llads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_toolbar);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be the support action bar before anything uses getSupportActionBar
        // for this screen.
        setSupportActionBar(toolbar);
        llads = findViewById(R.id.llads);

        // The order of the cards is the order the adapters open their screens by.
        ArrayList<subTop> topList = new ArrayList<>();
        // Positions matter here: HomeTest expects Mock Test, Bookmarks and Result History at 0, 1
        // and 2, opening with cardTopId 10, 11 and 12.
        topList.add(new subTop("Mock Test", R.drawable.ic_mocktest));
        topList.add(new subTop("Bookmarks", R.drawable.ic_bookmarks));
        topList.add(new subTop("Result History", R.drawable.ic_history));
        topRecycler = findViewById(R.id.topRecycler);
        // Three columns put the three top cards side by side in one row.
        topRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        topRecycler.setAdapter(new SubTopAdapter(this, topList));

        ArrayList<SubMain> mainList = new ArrayList<>();
        // Main card i opens ChapterList_Activity with cardMainId i, so MCQs is 0, Objectives 1 and
        // Mind Maps 2.
        mainList.add(new SubMain("MCQs With Solution", "Chapter-wise questions with solutions", R.drawable.ic_mcq));
        mainList.add(new SubMain("Objectives", "Chapter-wise objective questions", R.drawable.ic_objectives));
        mainList.add(new SubMain("Mind Maps And Notes", "Mind maps and notes for revision", R.drawable.ic_mindmaps));
        mainRecycler = findViewById(R.id.mainRecycler);
        // A one-column grid lays the main cards out as a vertical list, one card per row.
        mainRecycler.setLayoutManager(new GridLayoutManager(this, 1));
        mainRecycler.setAdapter(new SubMainAdapter(this, mainList));

        // Called after llads is found, since the banner call receives that container.
        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());
    }
}
