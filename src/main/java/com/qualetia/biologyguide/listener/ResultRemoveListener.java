package com.qualetia.biologyguide.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qualetia.biologyguide.database.DatabaseHelper;

/**
 * Remove button of a stored test result: deletes that row and refreshes the history.
 */
public class ResultRemoveListener implements View.OnClickListener {
    int id;
    Context context;
    Activity activity;

    public ResultRemoveListener(int id, Context context, Activity activity) {
        this.id = id;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DatabaseHelper(context).removeResultHistory(activity, id);
    }
}
