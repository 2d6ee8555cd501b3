/*
 * Checks the task description screen as a user reaches it. Each test starts MainActivity against
 * the recording backend, taps a task row and builds DescriptionActivity from the intent that tap
 * produced. The tests cover the texts shown, where Start leads for each task name, which tasks
 * credit points and how often, the waits before a reward, and the fixed shop links. Elapsed time
 * is faked by writing a start time into the app's preferences and then cycling the screen through
 * pause and resume, as a user returning from the task would.
 */
package com00002.codex.rossid.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com00002.codex.rossid.spinandwin.LocalData.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DescriptionActivityTest extends AppTestBase {

    /** Keeps a start time the given number of seconds back, as Start would have then. */
    static void startedSecondsAgo(DescriptionActivity screen, long seconds) {
        // The time is kept as a wall-clock HH:mm:ss string, so 65 seconds back from 12:00:30 is
        // written as 11:59:25.
        new SharedPreferences(screen.getApplicationContext())
                .setTime(new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000)));
    }

    /** Leaves the screen and comes back to it, as after doing the task elsewhere. */
    static void comeBack(ActivityController<DescriptionActivity> screen) {
        // Runs the whole path from paused back to resumed, so code in onRestart, onStart or
        // onResume sees the time that startedSecondsAgo wrote.
        screen.pause().stop().restart().start().resume();
    }

    static String text(DescriptionActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTaskOpenedFromTheList() throws Exception {
        DescriptionActivity screen = openTask(task("Youtube", "50", "http://videos.example/watch", "")).get();
        assertEquals("Youtube", text(screen, R.id.tv_task_name));
        assertEquals("Youtube and earn", text(screen, R.id.tv_full_description));
        // A reward of 50 is expected to read as a full sentence. Spin and Win, whose reward is 0,
        // instead expects Try your luck.
        assertEquals("You will get 50 coins", text(screen, R.id.tv_reward));

        DescriptionActivity spin = openTask(task("Spin and Win", "0", "", "")).get();
        assertEquals("Try your luck", text(spin, R.id.tv_reward));
    }

    @Test
    public void startOpensEachLinkTasksUrl() throws Exception {
        for (String name : List.of("Try new Website", "Youtube", "Instagram", "Facebook", "Complete Survey", "Best Wishes")) {
            // Each url is built from the task name with spaces turned into hyphens, so Try new
            // Website gives a path ending in Try-new-Website and the six urls stay distinct.
            DescriptionActivity screen = openTask(task(name, "30", "http://tasks.example/" + name.replace(' ', '-'), "")).get();
            screen.findViewById(R.id.btn_start).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            // The task name is the assertion message, so a failure shows which of the six tasks
            // broke.
            assertEquals(name, Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse("http://tasks.example/" + name.replace(' ', '-')), opened.getData());
        }
    }

    @Test
    public void startOpensTheStorePageShareChooserAndGames() throws Exception {
        // For Try new Apps the url field holds a package name, and Start is expected to open the
        // store details page for that id.
        DescriptionActivity apps = openTask(task("Try new Apps", "60", "com.example.game", "")).get();
        apps.findViewById(R.id.btn_start).performClick();
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"), store.getData());

        DescriptionActivity share = openTask(task("Share", "40", "http://app.example/get", "Join me: ")).get();
        share.findViewById(R.id.btn_start).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The message is placed directly before the url, so Join me: and the url join into one
        // shared text with no separator added.
        assertEquals("Join me: http://app.example/get", sent.getStringExtra(Intent.EXTRA_TEXT));

        DescriptionActivity spin = openTask(task("Spin and Win", "0", "", "")).get();
        // These two open game screens rather than an outside page. Scratch and Win is reached
        // through MainActivity's own button, not through a list row.
        assertEquals(SpinActivity.class.getName(), tap(spin, "Start").getComponent().getClassName());
        DescriptionActivity scratch = openScratchAndWin().get();
        assertEquals(ScratchActivity.class.getName(), tap(scratch, "Start").getComponent().getClassName());
    }

    @Test
    public void dailyCheckInCreditsItsPointsOnStartOnly() throws Exception {
        ActivityController<DescriptionActivity> screen = openTask(task("Daily check-in", "30", "", ""));
        screen.get().findViewById(R.id.btn_start).performClick();
        // The credit is sent over the network off the main thread, so the test waits until the
        // recording server holds one request.
        await(() -> server.posted("updateuserwalletforwheel.php").size() == 1);
        JSONObject credit = server.posted("updateuserwalletforwheel.php").get(0);
        assertEquals("", credit.getString("user_id"));
        // The balance sent is the task's reward text, 30.
        assertEquals("30", credit.getString("balance"));

        // 65 seconds back is past the 60-second waits that other tasks use, yet Daily check-in
        // must still not post again when the user returns.
        startedSecondsAgo(screen.get(), 65);
        comeBack(screen);
        Thread.sleep(300); // neither opening nor coming back credits again
        // Idling the main looper delivers any answer that arrived during the sleep before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.posted("updateuserwalletforwheel.php").size());
    }

    @Test
    public void tryNewAppsCreditsOnce() throws Exception {
        // The url is a package name not installed on the test device, so Start records a store
        // intent instead of opening an app.
        ActivityController<DescriptionActivity> screen = openTask(task("Try new Apps", "60", "com.example.notinstalled", ""));
        screen.get().findViewById(R.id.btn_start).performClick();
        // 65 seconds is past the 60-second wait that the table below gives Try new Apps, so the
        // first return should credit.
        startedSecondsAgo(screen.get(), 65);
        comeBack(screen);
        // Waiting for the success toast makes sure the first credit has completed before the
        // second return.
        await(() -> "Points added to wallet".equals(ShadowToast.getTextOfLatestToast()));
        comeBack(screen);
        Thread.sleep(300); // a second credit would have been sent beside the first, or on coming back again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.posted("updateuserwalletforwheel.php").size());
        // The single post must carry the task's reward, 60.
        assertEquals("60", server.posted("updateuserwalletforwheel.php").get(0).getString("balance"));
    }

    @Test
    public void returningTooSoonToastsTheWaitAndCreditsNothing() throws Exception {
        // Each entry holds the wait in seconds and the toast expected on an early return. The
        // wording differs from task to task, so the texts are matched exactly.
        Map<String, Object[]> waits = Map.of("Try new Apps", new Object[] {60, "Wait for 5 minutes for reward!!"},
                "Try new Website", new Object[] {1200, "Wait for 20 minutes for reward!!"},
                "Youtube", new Object[] {300, "Wait for 5 minutes for reward!!"},
                "Instagram", new Object[] {60, "Wait for 1 minutes for reward!!"},
                "Facebook", new Object[] {120, "Wait for 2 min for reward!!"},
                "Complete Survey", new Object[] {60, "Wait for 1 min for reward!!"},
                "Best Wishes", new Object[] {300, "Wait for 5 min for reward!!"},
                "Share", new Object[] {40, "Wait for 40 seconds for reward!!"});
        for (Map.Entry<String, Object[]> wait : waits.entrySet()) {
            ActivityController<DescriptionActivity> screen = openTask(task(wait.getKey(), "30", "com.example.notinstalled", ""));
            screen.get().findViewById(R.id.btn_start).performClick();
            // Each return comes ten seconds short of the wait. For Facebook's 120 that is 110
            // seconds back, so every return is early.
            startedSecondsAgo(screen.get(), (Integer) wait.getValue()[0] - 10);
            comeBack(screen);
            assertEquals(wait.getKey(), wait.getValue()[1], ShadowToast.getTextOfLatestToast());
        }
        // A credit would arrive over the network off the main thread, so the sleep and the idle
        // give any stray post time to reach the server before the test asserts that none came.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.posted("updateuserwalletforwheel.php").isEmpty());
    }

    @Test
    public void shopLinksOpenTheirPages() throws Exception {
        DescriptionActivity screen = openTask(task("Youtube", "50", "http://videos.example/watch", "")).get();
        // Each shop label is tapped by its exact text, and the started intent's data must be the
        // fixed short link that belongs to that label.
        assertEquals(Uri.parse("https://amzn.to/2l6ZowX"), tap(screen, "Watch").getData());
        assertEquals(Uri.parse("https://amzn.to/2jJcQH2"), tap(screen, "DSLR (high end)").getData());
        assertEquals(Uri.parse("https://amzn.to/2jGxBDb"), tap(screen, "DSLR (low price)").getData());
    }
}
