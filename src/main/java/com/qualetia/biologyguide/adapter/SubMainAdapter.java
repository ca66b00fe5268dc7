/*
 * Shows the home screen's subject cards. Each row binds a title, description and image from a
 * SubMain and colours an accent view from a repeating list of four colours. Tapping a card opens
 * ChapterList_Activity with the row's position as the "cardMainId" extra. Only the first three
 * positions open anything.
 */
package com.qualetia.biologyguide.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.activity.ChapterList_Activity;
import com.qualetia.biologyguide.model.SubMain;

import java.util.ArrayList;

public class SubMainAdapter extends RecyclerView.Adapter<SubMainAdapter.MyviewHolder> {

    Context context;
    ArrayList<SubMain> mainArrayList;
    /**
     * Filled during binding with the four colours repeated in order, and indexed by row position.
     * Positions 0 to 3 get the four colours in turn, and position 4 starts over with the first.
     */
    public ArrayList<String> arrayColorlist = new ArrayList<>();

    public interface onClickListener {
        void onClickLis(String positions, String names);
    }

    public SubMainAdapter(Context context, ArrayList<SubMain> mainArrayList) {
        this.context = context;
        this.mainArrayList = mainArrayList;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyviewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tvSub.setText(mainArrayList.get(position).getSubName());
        holder.tvDes.setText(mainArrayList.get(position).getDes());
        // Glide treats an Integer model as a drawable resource id and centre-crops the result into
        // the image view. Both listener callbacks return false, so Glide still updates the view
        // itself on success and on failure.
        Glide.with(context).load(Integer.valueOf(mainArrayList.get(position).getImg()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).apply(RequestOptions.centerCropTransform())
                .into(holder.ivImg);
        // The lambda captures the position at bind time, and that is the value openChapterList
        // receives.
        holder.cvClick.setOnClickListener(v -> {
            openChapterList(position);
        });

        // The loop runs size + 1 times and appends four colours each pass, so the list holds more
        // than position entries before the lookup below. The colours repeat every four indices.
        for(int i=0; i<=mainArrayList.size(); i++){
            arrayColorlist.add("#A69DED");
            arrayColorlist.add("#40AF20");
            arrayColorlist.add("#3762CC");
            arrayColorlist.add("#FFE164");
        }
        holder.view.setBackgroundColor(Color.parseColor(arrayColorlist.get(position)));
    }

    /**
     * Positions 0, 1 and 2 each start ChapterList_Activity with that position as "cardMainId"; any
     * other position does nothing.
     */
    public void openChapterList(int position) {
        if (position == 0) {
            Intent intent = new Intent(context, ChapterList_Activity.class);
            intent.putExtra("cardMainId", position);
            context.startActivity(intent);
        } else if (position == 1) {
            Intent intent = new Intent(context, ChapterList_Activity.class);
            intent.putExtra("cardMainId", position);
            context.startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent(context, ChapterList_Activity.class);
            intent.putExtra("cardMainId", position);
            context.startActivity(intent);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if (mainArrayList != null) return mainArrayList.size();
        else return 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView tvSub, tvDes;
        CardView cvClick;
        View view;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            ivImg = itemView.findViewById(R.id.ivImg);
            tvSub = itemView.findViewById(R.id.tvSub);
            tvDes = itemView.findViewById(R.id.tvDes);
            cvClick = itemView.findViewById(R.id.cvClick);
            view = itemView.findViewById(R.id.view);
        }
    }
}
