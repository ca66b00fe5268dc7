/*
 * Fills a RecyclerView with cards, one per entry of a list of subTop items. Each card shows the
 * item's getSubName text and an image that Glide loads from getImg, center-cropped. Tapping a card
 * starts an activity chosen only by the card's position: 0 opens ChapterList_Activity, 1 opens
 * BookmarkQuestionActivity and 2 opens ResultRecordActivity, each with a "cardTopId" extra of 10,
 * 11 or 12. Cards at any other position do nothing when tapped. The row count comes straight from
 * the list.
 */
package com.qualetia.biologyguide.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.qualetia.biologyguide.activity.BookmarkQuestionActivity;
import com.qualetia.biologyguide.activity.ChapterList_Activity;
import com.qualetia.biologyguide.activity.ResultRecordActivity;
import com.qualetia.biologyguide.model.subTop;

import java.util.ArrayList;

public class SubTopAdapter extends RecyclerView.Adapter<SubTopAdapter.MyviewHolder> {
    /**
     * Used both to inflate rows and to start the activities on tap, so it must be able to start
     * activities.
     */
    Context context;
    ArrayList<subTop> mainArrayList;

    public SubTopAdapter(Context context, ArrayList<subTop> mainArrayList) {
        this.context = context;
        this.mainArrayList = mainArrayList;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // card's layout params are resolved against it.
        return new MyviewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        holder.tvSub.setText(mainArrayList.get(position).getSubName());

        // Both callbacks return false, which lets Glide go on to set the drawable, or apply its
        // own failure handling, on ivImg as if no listener were attached.
        Glide.with(context).load(mainArrayList.get(position).getImg()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).apply(RequestOptions.centerCropTransform()).into(holder.ivImg);
        // The branch depends on where the item sits in the list, not on its data. The first three
        // entries must therefore be chapters, bookmarks and results in that order.
        holder.cvClick.setOnClickListener(v -> {
            if (position == 0) {
                Intent intent = new Intent(context, ChapterList_Activity.class);
                intent.putExtra("cardTopId", 10);
                context.startActivity(intent);
            } else if (position == 1) {
                Intent intent = new Intent(context, BookmarkQuestionActivity.class);
                intent.putExtra("cardTopId", 11);
                context.startActivity(intent);
            } else if (position == 2) {
                Intent intent = new Intent(context, ResultRecordActivity.class);
                intent.putExtra("cardTopId", 12);
                context.startActivity(intent);
            }

        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mainArrayList != null ? mainArrayList.size() : 0;
    }

    /**
     * Looks up the image, title and clickable card once per inflated row, so binding only sets
     * values.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        TextView tvSub;
        CardView cvClick;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvSub = itemView.findViewById(R.id.tvSub);
            cvClick = itemView.findViewById(R.id.cvClick);
        }
    }
}
