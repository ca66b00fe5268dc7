/*
 * Renders the post-test solution list. For each row it loads the question and solution images from
 * assets by chapter and question number, then shows either the user's answer, coloured by whether
 * it was right, or a skipped notice. The row count comes from the static
 * Variable.selectedQueToPass at the moment the adapter is built, not from the size of mData, so
 * mData must hold at least that many questions. Correctness comes from submitedAnsWithQuNo, keyed
 * by question number, while the answer text comes from submitedQueWithAns, keyed by row position.
 */
package com.qualetia.biologyguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.application.Variable;
import com.qualetia.biologyguide.model.QuestionsMst;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SolutionRecyclerViewAdapter extends RecyclerView.Adapter<SolutionRecyclerViewAdapter.MyViewHolder> {

    Activity activity;
    private Context mContext;
    private List<QuestionsMst> mData;
    private HashMap<Integer, Boolean> submitedAns;
    private HashMap<Integer, Boolean> submitedAnsWithQuNo;
    int lastAttemptQue;

    Map<Integer, String> submitedQueWithAns = new HashMap<Integer, String>();
    /**
     * Read once as the adapter is created; later changes to Variable.selectedQueToPass do not
     * change the row count.
     */
    int displaySelectedQue = Variable.selectedQueToPass;

    public SolutionRecyclerViewAdapter(Context mContext, List<QuestionsMst> mData, HashMap<Integer, Boolean> submitedAns, HashMap<Integer, Boolean> submitedAnsWithQuNo,
                                       Map<Integer, String> submitedQueWithAns, int lastAttemptQue, Activity activity) {
        this.mContext = mContext;
        this.mData = mData;
        this.activity = activity;
        this.submitedAns = submitedAns;
        this.submitedAnsWithQuNo = submitedAnsWithQuNo;
        // The maps are kept by reference, so changes made to them elsewhere show up on the next
        // bind.
        this.submitedQueWithAns = submitedQueWithAns;
        this.lastAttemptQue = lastAttemptQue;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.item_solquestion, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {


        QuestionsMst cldata = mData.get(position);

        // A question counts as answered when its question number is a key in submitedAnsWithQuNo.
        // A true value picks colors6 and false picks colors16, while a missing key shows the
        // skipped text in line_color. The images are loaded in every case.
        if (submitedAnsWithQuNo.containsKey(cldata.getQue_no())) {
            loadDataFromAsset(holder, cldata.getCh_no(), cldata.getQue_no());

            if (submitedAnsWithQuNo.get(cldata.getQue_no())) {
                holder.correctAnser.setTextColor(mContext.getResources().getColor(R.color.colors6));
                // The answer text is looked up by row position. For example, the row at position 2
                // showing question 15 reads submitedQueWithAns.get(2), while its colour came from
                // key 15.
                holder.correctAnser.setText("Your Answer: ["+submitedQueWithAns.get(position)+"]");
            } else {
                holder.correctAnser.setTextColor(mContext.getResources().getColor(R.color.colors16));
                holder.correctAnser.setText("Your Answer: ["+submitedQueWithAns.get(position)+"]");
            }

        } else {
            loadDataFromAsset(holder, cldata.getCh_no(), cldata.getQue_no());
            holder.correctAnser.setTextColor(mContext.getResources().getColor(R.color.line_color));
            holder.correctAnser.setText("You skipped this question.");
        }

        // Rows are labelled by position, so the first row reads "Question#1" whatever its stored
        // question number is.
        holder.chepterno.setText("Question#" + (position + 1));

    }

    @Override
    public int getItemCount() {
        // Returns the snapshot taken at construction; binding asks mData for every position below
        // this count.
        return displaySelectedQue;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView correctAnser;
        public TextView chepterno;
        public ImageView imgQue, imgSol;

        public MyViewHolder(View itemView) {
            super(itemView);

            correctAnser = itemView.findViewById(R.id.correctAnser);
            chepterno = itemView.findViewById(R.id.chapterno);
            imgQue = itemView.findViewById(R.id.imgBr);
            imgSol = itemView.findViewById(R.id.imgSol);
        }

    }

    // Question image is "<chapter>/<que>.PNG", solution image "<chapter>/<chapter>/<que>.PNG"
    public void loadDataFromAsset(MyViewHolder holder, int chNo, int queNo) {
        // Chapter 2, question 7 opens "2/7.PNG" and then "2/2/7.PNG". A missing solution file
        // still leaves the question image set. A missing image leaves its view empty, not showing
        // the holder's previous row.
        holder.imgQue.setImageDrawable(null);
        holder.imgSol.setImageDrawable(null);
        // An IOException on either file is swallowed. If the question file fails, the solution
        // file is never opened and both views stay cleared. Each stream is closed right after
        // decoding.
        try {
            InputStream queStream = mContext.getAssets().open(chNo + "/" + queNo + ".PNG");
            Drawable drawable1 = Drawable.createFromStream(queStream, null);
            queStream.close();
            holder.imgQue.setImageDrawable(drawable1);

            InputStream solStream = mContext.getAssets().open(chNo + "/" + chNo + "/" + queNo + ".PNG");
            Drawable drawable2 = Drawable.createFromStream(solStream, null);
            solStream.close();
            holder.imgSol.setImageDrawable(drawable2);

        } catch (IOException e) {

        }
    }
}
