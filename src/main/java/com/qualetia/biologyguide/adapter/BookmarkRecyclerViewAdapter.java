/*
 * Lists saved bookmarks, one row per BookmarkMst. Each row shows the chapter name, the question
 * and solution images loaded from app assets by chapter and question number, the correct answer in
 * upper case, and a remove button. onBindViewHolder reads the bookmark at the row's position and
 * calls loadDataFromAsset for the images. Removal is handed to BookmarkRemoveListener with the
 * bookmark's id and the hosting activity. The adapter reads the list it was given directly, so the
 * row count follows that list's current size.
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
import com.qualetia.biologyguide.listener.BookmarkRemoveListener;
import com.qualetia.biologyguide.model.BookmarkMst;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BookmarkRecyclerViewAdapter extends RecyclerView.Adapter<BookmarkRecyclerViewAdapter.MyViewHolder> {


    Activity activity;
    private Context mContext;
    private List<BookmarkMst> mData;

    /**
     * mContext inflates rows and opens assets; activity is only forwarded to each remove listener.
     */
    public BookmarkRecyclerViewAdapter(Context mContext, List<BookmarkMst> mData, Activity activity) {
        this.mContext = mContext;
        this.mData = mData;
        this.activity=activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.item_bookmarkquestion, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        BookmarkMst cldata=mData.get(position);

        holder.chepterno.setText(cldata.getChName());
        loadDataFromAsset(holder,cldata.getChNo(),cldata.getQueNo());
        // A stored answer of "c" is shown as "Correct Answer: [C]".
        holder.correctAnser.setText("Correct Answer: ["+cldata.getCorrectAns().toUpperCase()+"]");
        // A new listener is attached on every bind, so a recycled row always removes the bookmark
        // it currently shows, not one it showed earlier.
        holder.removeBr.setOnClickListener(new BookmarkRemoveListener(mContext, activity, mData.get(position).getId()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView correctAnser;
        public ImageView removeBr;
        public TextView chepterno;
        public ImageView imgQue,imgSol;

        /**
         * Finds each child view once per holder, so a bind only sets their contents.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            correctAnser = itemView.findViewById(R.id.correctAnser);
            removeBr = itemView.findViewById(R.id.removeBr);
            chepterno = itemView.findViewById(R.id.chapterno);
            imgQue = itemView.findViewById(R.id.imgBr);
            imgSol = itemView.findViewById(R.id.imgSol);
        }

    }

    // Question image is "<chapter>/<que>.PNG", solution image "<chapter>/<chapter>/<que>.PNG"
    public void loadDataFromAsset(MyViewHolder holder, int chNo, int queNo) {
        // Chapter 3, question 12 opens "3/12.PNG" and then "3/3/12.PNG". The question image is set
        // before the solution file is opened, so a missing solution file still leaves the question
        // shown. A missing image leaves its view empty, not showing the holder's previous row.
        holder.imgQue.setImageDrawable(null);
        holder.imgSol.setImageDrawable(null);
        // Any IOException from opening or closing either file is swallowed. If the question file
        // fails, the solution file is never opened, so both views stay cleared. Each stream is
        // closed right after decoding, before its drawable is set on the view.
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
