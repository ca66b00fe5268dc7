/*
 * Colours a grid of question-number labels by result. Each label in mData is parsed as an integer
 * and looked up in the submitted-result map to pick one of three background colours. The map
 * decides the colour, while mData decides which rows exist and in what order.
 */
package com.qualetia.biologyguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class QueAnalysisRecyclerViewAdapter extends RecyclerView.Adapter<QueAnalysisRecyclerViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mData;
    private Map<Integer, Boolean> submitedResult;

    private Set<Integer> keySet;

    /**
     * The map holds question number to correct/incorrect, and its keys must match the labels in
     * mData.
     */
    public QueAnalysisRecyclerViewAdapter(Context mContext, List<String> mData, Map<Integer, Boolean> submitedResult) {
        this.mContext = mContext;
        this.mData = mData;
        this.submitedResult = submitedResult;
        keySet = submitedResult.keySet();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.item_questionanalysis, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Each label must parse as an integer, or parseInt throws. With labels "1", "2" and "3"
        // and a map of {1: true, 2: false}, row 1 is green, row 2 is red, and row 3 is grey
        // because 3 is not a key.
        holder.queNumber.setText(mData.get(position));

        if (!submitedResult.containsKey(Integer.parseInt(mData.get(position)))) {
            holder.coordinatorLayout.setBackgroundColor(Color.parseColor("#C6C6C6"));//grey Skiped
        } else if (submitedResult.get(Integer.parseInt(mData.get(position)))) {
            holder.coordinatorLayout.setBackgroundColor(Color.parseColor("#8DE169"));//Green Correct
        } else if (!submitedResult.get(Integer.parseInt(mData.get(position)))) {
            holder.coordinatorLayout.setBackgroundColor(Color.parseColor("#FE306F"));//Red Incorrect
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView queNumber;
        CoordinatorLayout coordinatorLayout;

        /**
         * Finds the label and the coloured background view once per holder.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            queNumber = itemView.findViewById(R.id.questionnoresult);
            coordinatorLayout = itemView.findViewById(R.id.questionback);
        }
    }
}
