package com00002.codex.rossid.spinandwin;

import static org.junit.Assert.assertEquals;

import com00002.codex.rossid.spinandwin.LocalData.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DescriptionActivityTest extends AppTestBase {

    /** Keeps a start time the given number of seconds back, as Start would have then. */
    static void startedSecondsAgo(DescriptionActivity screen, long seconds) {
        new SharedPreferences(screen.getApplicationContext())
                .setTime(new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000)));
    }

    /** Leaves the screen and comes back to it, as after doing the task elsewhere. */
    static void comeBack(ActivityController<DescriptionActivity> screen) {
        screen.pause().stop().restart().start().resume();
    }

    @Test
    public void tryNewAppsCreditsOnce() throws Exception {
        ActivityController<DescriptionActivity> screen = openTask(task("Try new Apps", "60", "com.example.notinstalled", ""));
        screen.get().findViewById(R.id.btn_start).performClick();
        startedSecondsAgo(screen.get(), 65);
        comeBack(screen);
        await(() -> "Points added to wallet".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(300); // a second credit would have been sent beside the first
        assertEquals(1, server.posted("updateuserwalletforwheel.php").size());
        assertEquals("60", server.posted("updateuserwalletforwheel.php").get(0).getString("balance"));
    }
}
