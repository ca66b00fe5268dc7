/*
 * Lists bookmarked book pages for BookmarkPagesActivity, which must be the context passed in,
 * because both click handlers cast it to that class. Tapping a row saves its page in the
 * "mysession" preferences under "prefpageno" and asks the activity to load it. Tapping the delete
 * icon asks the activity to delete the bookmark by id and then fetch its data again.
 */
package com.qualetia.biologyguide.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.biologyguide.R;
import com.qualetia.biologyguide.activity.BookmarkPagesActivity;
import com.qualetia.biologyguide.model.BookmarkPageModel;

import java.util.List;

public class BookpageAdapater extends RecyclerView.Adapter<BookpageAdapater.MyViewHolder> {

    Context context;
    List<BookmarkPageModel> BqList;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public BookpageAdapater(Context context, List<BookmarkPageModel> BqList) {
        this.context = context;
        this.BqList = BqList;
        // One editor is created here and reused by every row click.
        preferences = context.getSharedPreferences("mysession", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bookpage_lay, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BookmarkPageModel model = BqList.get(position);
        // Pages are stored counting from 0 and shown counting from 1, so a stored 0 reads "1".
        holder.pageno.setText((model.getPageno() + 1) + "");
        // deletePage runs before getdata, so the list is fetched again only after the delete call
        // has returned.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BookmarkPagesActivity) context).deletePage(model.getId());
                ((BookmarkPagesActivity) context).getdata();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw 0-based page is saved. apply updates the in-memory preferences at once
                // and writes to disk in the background, so loadPage already sees the new value.
                editor.putInt("prefpageno", model.getPageno());
                editor.apply();
                ((BookmarkPagesActivity) context).loadPage();
            }
        });

    }

    @Override
    public int getItemCount() {
        return BqList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView pageno;
        ImageView delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            pageno = itemView.findViewById(R.id.pageno);
            delete = itemView.findViewById(R.id.delete);
        }
    }

}
