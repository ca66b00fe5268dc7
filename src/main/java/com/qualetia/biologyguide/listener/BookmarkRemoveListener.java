package com.qualetia.biologyguide.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qualetia.biologyguide.database.DatabaseHelper;

/**
 * Remove button of a bookmarked question: deletes that bookmark row and refreshes the list.
 */
public class BookmarkRemoveListener implements View.OnClickListener {
    Context context;
    Activity activity;
    int id;

    public BookmarkRemoveListener(Context context, Activity activity, int id) {
        this.context = context;
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        new DatabaseHelper(context).removeBookmarkForActivity(activity, id);
    }
}
