/*
 * Lists past test results, one row per ResultHistoryMst. onBindViewHolder fills in the counts, a
 * computed score and a reformatted test date. It also attaches a ResultRemoveListener carrying the
 * record's id, the context and the activity. The total question count and the score are derived
 * from the stored correct, incorrect and skipped counts rather than read as stored values.
 */
package com.qualetia.biologyguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.listener.ResultRemoveListener;
import com.qualetia.biologyguide.model.ResultHistoryMst;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ResultHistoryRecyclerViewAdapter extends RecyclerView.Adapter<ResultHistoryRecyclerViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<ResultHistoryMst> mData;
    SimpleDateFormat mdyFormat = new SimpleDateFormat("MM-dd-yyyy");
    Activity activity;

    public ResultHistoryRecyclerViewAdapter(Context mContext, List<ResultHistoryMst> mData, Activity activity) {
        this.mContext = mContext;
        this.mData = mData;
        this.activity=activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.item_testrecord, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        ResultHistoryMst cldata = mData.get(position);


        // The test number is the row position plus one, so it follows the list order, not a stored
        // id.
        holder.testSrno.setText("TEST#" + (position + 1)+ " | "+cldata.getChapter_name());
        holder.timeTaken.setText(cldata.getTime_taken());
        // Total questions is correct + incorrect + skipped; the attempted count is shown
        // separately from its own stored field.
        holder.totalquestions.setText((cldata.getCorrect() + cldata.getIncorrect() + cldata.getSkipped()) + "");
        holder.attemptedQue.setText(cldata.getAttempted_question() + "");
        holder.skippedQue.setText(cldata.getSkipped() + "");
        holder.correctAns.setText(cldata.getCorrect() + "");
        holder.incorrectAns.setText(cldata.getIncorrect() + "");
        // +4 per correct answer, -1 per incorrect answer
        int score = (cldata.getCorrect() * 4) - cldata.getIncorrect();
        // Maximum marks count only answered questions. For example, 10 correct and 3 incorrect
        // give 10*4 - 3 = 37 out of (10 + 3) * 4 = 52, shown as "37.0 / 52.0". Skipped questions
        // add to neither side, and the score goes negative when incorrect is more than four times
        // correct.
        int totalMarks = (cldata.getCorrect() + cldata.getIncorrect()) * 4;
        holder.score.setText(score + ".0" + " / " + totalMarks + ".0");

        // A new day-month-year formatter is built on each bind.
        DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
        String outputDateString = null;
        try {
            // Dashes in the stored date are turned into slashes for the legacy Date(String)
            // parser. If parsing or formatting throws, the stack trace is printed and the date
            // text is not set during this bind.
            Date date = new Date(cldata.getTest_date().replace("-", "/"));
            outputDateString = outputFormat.format(date);
            holder.dateOfTest.setText(outputDateString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is replaced on each bind, so it always targets the record this row
        // currently shows.
        holder.removeTR.setOnClickListener(new ResultRemoveListener(mData.get(position).getId(), mContext, activity));

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView testSrno;
        public TextView timeTaken;
        public TextView totalquestions;
        public TextView attemptedQue;
        public TextView skippedQue;
        public TextView correctAns;
        public TextView incorrectAns;
        public TextView score;
        public ImageView removeTR;
        public TextView dateOfTest;
        CoordinatorLayout coordinatorLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            testSrno = itemView.findViewById(R.id.testSrno);
            timeTaken = itemView.findViewById(R.id.timeTaken);
            dateOfTest = itemView.findViewById(R.id.dateOfTest);
            totalquestions = itemView.findViewById(R.id.totalquestions);
            attemptedQue = itemView.findViewById(R.id.attemptedQue);
            correctAns = itemView.findViewById(R.id.correctAns);
            incorrectAns = itemView.findViewById(R.id.incorrectAns);
            skippedQue = itemView.findViewById(R.id.skippedQue);
            removeTR = itemView.findViewById(R.id.removeTR);
            score = itemView.findViewById(R.id.scoreId);
            coordinatorLayout = itemView.findViewById(R.id.questionback);
        }

    }

}
