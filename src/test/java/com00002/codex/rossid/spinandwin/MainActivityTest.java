package com00002.codex.rossid.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com00002.codex.rossid.spinandwin.Getter_setter.Offerwall_getter_setter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void listsTheUsersTasksAndOpensATappedOne() throws Exception {
        MainActivity main = startApp(task("Youtube", "50", "http://videos.example/watch", ""),
                task("Share", "40", "http://app.example/get", "Join me: ")).get();

        assertEquals("", server.posted("undonetask.php").get(0).getString("user_id"));
        List<String> shown = texts(main.findViewById(R.id.rv_tasks));
        assertTrue(shown.toString(), shown.containsAll(List.of("Youtube", "Share")));

        Intent opened = tapTask(main, "Share");
        assertEquals(DescriptionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Share", opened.getStringExtra("taskName"));
        assertEquals("40", opened.getStringExtra("DailyRewardPoints"));
        assertEquals("Share and earn", opened.getStringExtra("DailyRewardDescription"));
        assertEquals("icon.png", opened.getStringExtra("DailyRewardIcon"));
        assertEquals("http://app.example/get", opened.getStringExtra("urlKey"));
        assertEquals("Join me: ", opened.getStringExtra("Message"));
        assertEquals("7", opened.getStringExtra("id"));
    }

    @Test
    public void aNewTaskListReplacesTheShownRows() throws Exception {
        MainActivity main = startApp(task("Youtube", "50", "http://videos.example/watch", ""),
                task("Share", "40", "http://app.example/get", "Join me: ")).get();
        Offerwall_getter_setter left = new Offerwall_getter_setter();
        left.setName("Instagram");
        main.dynamicListAdapter.setData(new ArrayList<>(List.of(left)));
        RecyclerView list = main.findViewById(R.id.rv_tasks);
        await(() -> !list.isLayoutRequested());
        assertEquals(List.of("Instagram"), texts(list));
    }

    @Test
    public void showsTheDayStrip() throws Exception {
        MainActivity main = startApp().get();
        RecyclerView days = main.findViewById(R.id.rv_days);
        RecyclerView.Adapter adapter = days.getAdapter();
        assertEquals(7, adapter.getItemCount());
        for (int day = 0; day < 7; day++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(days, 0);
            adapter.bindViewHolder(row, day);
            assertEquals(List.of("Day " + (day + 1)), texts(row.itemView));
        }
    }
}
