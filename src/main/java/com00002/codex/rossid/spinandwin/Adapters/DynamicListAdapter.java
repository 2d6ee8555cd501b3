/*
 * Shows a list of offer tasks in a RecyclerView. Each row shows the item's name and an icon that
 * Picasso loads from ServerUrl.imageurl joined with the item's image path. The owner creates the
 * adapter with a Context and then hands rows to setData, which replaces the list and redraws it.
 * Tapping a row compares its name with a fixed set of task names. On a match it opens
 * DescriptionActivity with that task's fields as Intent extras, and names outside the set do
 * nothing. The extra keys are string literals, so any screen that reads them has to use the same
 * spellings.
 */
package com00002.codex.rossid.spinandwin.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com00002.codex.rossid.spinandwin.Data.Data;
import com00002.codex.rossid.spinandwin.DescriptionActivity;
import com00002.codex.rossid.spinandwin.Getter_setter.Offerwall_getter_setter;
import com00002.codex.rossid.spinandwin.R;
import com00002.codex.rossid.spinandwin.URL.ServerUrl;

import java.util.ArrayList;

public class DynamicListAdapter extends RecyclerView.Adapter<DynamicListAdapter.myViewHolder>{
    /**
     * Used both as the Intent's context and to start DescriptionActivity. It need not be an
     * Activity, which is why every launch below adds FLAG_ACTIVITY_NEW_TASK.
     */
    Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 and nothing is shown until setData supplies rows.
     * setData replaces this reference and does not copy the items, so later edits to the caller's
     * list appear once the adapter is notified again.
     */
    ArrayList<Offerwall_getter_setter> dynamicLists = new ArrayList<>();
    Data data;

    /**
     * Takes no list, so rows appear only after setData is called.
     */
    public DynamicListAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setData(ArrayList<Offerwall_getter_setter> dynamicLists){
     this.dynamicLists = dynamicLists;
     // Signals that the whole list changed, so rows are added or removed to match its length. A
     // null argument is kept and throws on the next count.
     notifyDataSetChanged();
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout parameters of dynamic_list apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_list,parent,false);
        return new myViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, final int position) {

        // Bind runs again for every recycled row. The title, the image request and the click
        // listener are therefore all reset here and not in the holder.
        holder.title.setText(dynamicLists.get(position).getName());

        // The item's images field is treated as a path and appended to the base URL by string
        // concatenation to form one full address. Picasso loads it asynchronously into the icon
        // and, when a recycled ImageView is reused, drops the earlier request for that view.
        Picasso.get().load(ServerUrl.imageurl+dynamicLists.get(position).getImages()).into(holder.icon);
        // The listener captures the position from bind time. A fresh listener replaces it on each
        // rebind, including the full rebind that setData triggers through notifyDataSetChanged.
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Dispatch is by exact, case-sensitive name match, tested in this order. A row
                    // named "youtube" or "Daily Check-in" matches no branch, and the tap does
                    // nothing. Every branch reads the item's fields again by position and launches
                    // DescriptionActivity. The branches differ only in which extras they add.
                    if (dynamicLists.get(position).getName().equals("Daily check-in")) {

                        // Daily check-in sends only the icon path, id, description, reward points
                        // and name. It puts no urlKey, so a reader asking getStringExtra for
                        // urlKey gets null.
                        String id = dynamicLists.get(position).getId();
                        String DailyRewardIcon = dynamicLists.get(position).getImages();
                        String taskName = dynamicLists.get(position).getName();
                        String DailyRewardDescription = dynamicLists.get(position).getDescription();
                        String DailyRewardPoints = dynamicLists.get(position).getReward();


                        // An explicit Intent naming DescriptionActivity. The same target is used
                        // by every branch, so the receiving screen must tell tasks apart by the
                        // taskName extra.
                        Intent i = new Intent(mContext, DescriptionActivity.class);
                        i.putExtra("DailyRewardIcon", DailyRewardIcon);
                        i.putExtra("id", id);
                        i.putExtra("DailyRewardDescription", DailyRewardDescription);
                        i.putExtra("DailyRewardPoints", DailyRewardPoints);
                        i.putExtra("taskName", taskName);
                        // mContext may be an application or other non-Activity context. On
                        // Android, starting an activity from such a context without this flag
                        // throws, so the flag is set before startActivity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);

                    } else if (dynamicLists.get(position).getName().equals("Spin and Win")) {


                        // Spin and Win sends the same five extras as Daily check-in and also
                        // leaves out urlKey.
                        String DailyRewardIcon = dynamicLists.get(position).getImages();
                        String taskName = dynamicLists.get(position).getName();
                        String id = dynamicLists.get(position).getId();
                        String DailyRewardDescription = dynamicLists.get(position).getDescription();
                        String DailyRewardPoints = dynamicLists.get(position).getReward();

                        Intent i = new Intent(mContext, DescriptionActivity.class);
                        i.putExtra("DailyRewardIcon", DailyRewardIcon);
                        i.putExtra("DailyRewardDescription", DailyRewardDescription);
                        i.putExtra("DailyRewardPoints", DailyRewardPoints);
                        i.putExtra("id", id);
                        i.putExtra("taskName", taskName);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);


                    } else if (dynamicLists.get(position).getName().equals("Youtube")) {


                        // Youtube and every later branch also read getUrl and send it as urlKey on
                        // top of the five common extras.
                        String id = dynamicLists.get(position).getId();
                        String DailyRewardIcon = dynamicLists.get(position).getImages();
                        String url = dynamicLists.get(position).getUrl();
                        String taskName = dynamicLists.get(position).getName();
                        String DailyRewardDescription = dynamicLists.get(position).getDescription();
                        String DailyRewardPoints = dynamicLists.get(position).getReward();


                        Intent i = new Intent(mContext, DescriptionActivity.class);
                        i.putExtra("DailyRewardIcon", DailyRewardIcon);
                        i.putExtra("DailyRewardDescription", DailyRewardDescription);
                        i.putExtra("DailyRewardPoints", DailyRewardPoints);
                        // The item's url is passed as is. A null url is stored as a null extra,
                        // not skipped.
                        i.putExtra("urlKey", url);
                        i.putExtra("id", id);
                        i.putExtra("taskName", taskName);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);


                    } else if (dynamicLists.get(position).getName().equals("Instagram")) {


                        // Instagram sends exactly the same six extras as Youtube.
                        String id = dynamicLists.get(position).getId();
                        String DailyRewardIcon = dynamicLists.get(position).getImages();
                        String url = dynamicLists.get(position).getUrl();
                        String taskName = dynamicLists.get(position).getName();
                        String DailyRewardDescription = dynamicLists.get(position).getDescription();
                        String DailyRewardPoints = dynamicLists.get(position).getReward();

                        Intent i = new Intent(mContext, DescriptionActivity.class);
                        i.putExtra("DailyRewardIcon", DailyRewardIcon);
                        i.putExtra("DailyRewardDescription", DailyRewardDescription);
                        i.putExtra("DailyRewardPoints", DailyRewardPoints);
                        i.putExtra("urlKey", url);
                        i.putExtra("id", id);
                        i.putExtra("taskName", taskName);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);


                    } else if (dynamicLists.get(position).getName().equals("Best Wishes")) {



                        // Best Wishes sends the same six extras as Youtube, url included.
                        String id = dynamicLists.get(position).getId();
                        String DailyRewardIcon = dynamicLists.get(position).getImages();
                        String url = dynamicLists.get(position).getUrl();
                        String taskName = dynamicLists.get(position).getName();
                        String DailyRewardDescription = dynamicLists.get(position).getDescription();
                        String DailyRewardPoints = dynamicLists.get(position).getReward();

                        Intent i = new Intent(mContext, DescriptionActivity.class);
                        i.putExtra("DailyRewardIcon", DailyRewardIcon);
                        i.putExtra("DailyRewardDescription", DailyRewardDescription);
                        i.putExtra("DailyRewardPoints", DailyRewardPoints);
                        i.putExtra("urlKey", url);
                        i.putExtra("id", id);
                        i.putExtra("taskName", taskName);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);


                    } else if (dynamicLists.get(position).getName().equals("Share")) {



                        // Share is the only branch that reads getMessage. For a row named "Share",
                        // the Intent carries icon, description, points, urlKey, id, taskName and
                        // Message, which is seven extras where the other url branches send six.
                        String message = dynamicLists.get(position).getMessage();
                        String id = dynamicLists.get(position).getId();
                        String DailyRewardIcon = dynamicLists.get(position).getImages();
                        String url = dynamicLists.get(position).getUrl();
                        String taskName = dynamicLists.get(position).getName();
                        String DailyRewardDescription = dynamicLists.get(position).getDescription();
                        String DailyRewardPoints = dynamicLists.get(position).getReward();

                        Intent i = new Intent(mContext, DescriptionActivity.class);
                        i.putExtra("DailyRewardIcon", DailyRewardIcon);
                        i.putExtra("DailyRewardDescription", DailyRewardDescription);
                        i.putExtra("DailyRewardPoints", DailyRewardPoints);
                        i.putExtra("urlKey", url);
                        i.putExtra("id", id);
                        i.putExtra("taskName", taskName);
                        // The key is "Message" with a capital M, unlike the lower-camel keys used
                        // for the other extras.
                        i.putExtra("Message", message);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);


                    } else if (dynamicLists.get(position).getName().equals("Try new Apps")) {



                        // Try new Apps sends the same six extras as Youtube. Only the order of the
                        // putExtra calls differs, which has no effect because extras are looked up
                        // by key.
                        String id = dynamicLists.get(position).getId();
                        String DailyRewardIcon = dynamicLists.get(position).getImages();
                        String url = dynamicLists.get(position).getUrl();
                        String taskName = dynamicLists.get(position).getName();
                        String DailyRewardDescription = dynamicLists.get(position).getDescription();
                        String DailyRewardPoints = dynamicLists.get(position).getReward();

                        Intent i = new Intent(mContext, DescriptionActivity.class);
                        i.putExtra("DailyRewardIcon", DailyRewardIcon);
                        i.putExtra("DailyRewardDescription", DailyRewardDescription);
                        i.putExtra("DailyRewardPoints", DailyRewardPoints);
                        i.putExtra("taskName", taskName);
                        i.putExtra("id", id);
                        i.putExtra("urlKey", url);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);


                    } else if (dynamicLists.get(position).getName().equals("Try new Website")) {


                        // Try new Website sends the same six extras. Its putExtra order differs
                        // again, with the same result.
                        String id = dynamicLists.get(position).getId();
                        String DailyRewardIcon = dynamicLists.get(position).getImages();
                        String url = dynamicLists.get(position).getUrl();
                        String taskName = dynamicLists.get(position).getName();
                        String DailyRewardDescription = dynamicLists.get(position).getDescription();
                        String DailyRewardPoints = dynamicLists.get(position).getReward();

                        Intent i = new Intent(mContext, DescriptionActivity.class);
                        i.putExtra("DailyRewardIcon", DailyRewardIcon);
                        i.putExtra("urlKey", url);
                        i.putExtra("id", id);
                        i.putExtra("DailyRewardDescription", DailyRewardDescription);
                        i.putExtra("DailyRewardPoints", DailyRewardPoints);
                        i.putExtra("taskName", taskName);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);


                    } else if (dynamicLists.get(position).getName().equals("Facebook")) {


                        // Facebook reads url before the icon. Order has no effect here either,
                        // since each getter only reads the same item.
                        String id = dynamicLists.get(position).getId();
                        String url = dynamicLists.get(position).getUrl();
                        String DailyRewardIcon = dynamicLists.get(position).getImages();
                        String taskName = dynamicLists.get(position).getName();
                        String DailyRewardDescription = dynamicLists.get(position).getDescription();
                        String DailyRewardPoints = dynamicLists.get(position).getReward();

                        Intent i = new Intent(mContext, DescriptionActivity.class);
                        i.putExtra("DailyRewardIcon", DailyRewardIcon);
                        i.putExtra("urlKey", url);

                        i.putExtra("DailyRewardDescription", DailyRewardDescription);
                        i.putExtra("DailyRewardPoints", DailyRewardPoints);
                        i.putExtra("taskName", taskName);
                        i.putExtra("id", id);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);


                    }else if (dynamicLists.get(position).getName().equals("Complete Survey")) {


                        // Complete Survey is the last name tested. Any other name falls through
                        // every branch, and the click does nothing.
                        String id = dynamicLists.get(position).getId();
                        String url = dynamicLists.get(position).getUrl();
                        String DailyRewardIcon = dynamicLists.get(position).getImages();
                        String taskName = dynamicLists.get(position).getName();
                        String DailyRewardDescription = dynamicLists.get(position).getDescription();
                        String DailyRewardPoints = dynamicLists.get(position).getReward();

                        Intent i = new Intent(mContext, DescriptionActivity.class);
                        i.putExtra("DailyRewardIcon", DailyRewardIcon);
                        i.putExtra("DailyRewardDescription", DailyRewardDescription);
                        i.putExtra("DailyRewardPoints", DailyRewardPoints);
                        i.putExtra("urlKey", url);
                        i.putExtra("id", id);
                        i.putExtra("taskName", taskName);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);


                    }

            }
        });

    }

    /**
     * Returns the size of the list last set by setData, or 0 for the initial empty list.
     */
    @Override
    public int getItemCount() {
        return dynamicLists.size();
    }

    /**
     * Holds the three views looked up once per inflated row, so bind does not search the hierarchy
     * each time.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView icon;
            LinearLayout linearlayout;
        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_dynamicList);
            icon = itemView.findViewById(R.id.iv_dynamicList);
            // Clicks are attached to this view and not to itemView, so only taps that land inside
            // it open a task.
            linearlayout = itemView.findViewById(R.id.linearlayout);

        }
    }
}
