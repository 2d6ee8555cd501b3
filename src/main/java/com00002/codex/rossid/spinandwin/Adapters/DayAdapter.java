/*
 * Shows one row per Model in a RecyclerView. Each row is inflated from the day layout and shows
 * that item's title in its text view. The list is held by reference, so the row count and text
 * follow whatever the caller puts in it, but only after the caller notifies the adapter, because
 * this class sends no change notification itself.
 */
package com00002.codex.rossid.spinandwin.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com00002.codex.rossid.spinandwin.Models.Model;
import com00002.codex.rossid.spinandwin.R;

import java.util.ArrayList;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.myViewHolder> {

    Context mContext;
    ArrayList<Model> list;

    public DayAdapter(Context mContext, ArrayList<Model> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout parameters from the day XML take effect.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.day,parent,false);
        return new myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        // Rows are recycled, so the text is set again on every bind. position indexes the same
        // list whose size getItemCount reports.
        holder.dayCount.setText(list.get(position).getTitle());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
         TextView dayCount;
        LinearLayout linearl;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);


            dayCount = itemView.findViewById(R.id.tv_dayCount);
            linearl = itemView.findViewById(R.id.linearl);
        }
    }
}
