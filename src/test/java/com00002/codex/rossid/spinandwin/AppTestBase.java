package com00002.codex.rossid.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the tests' backend and does the host's part (Picasso's provider); helpers that reach a screen the way the app does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    RecordingServer server;

    @Before
    public void startBackend() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        server = new RecordingServer();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    static JSONObject task(String name, String reward, String url, String message) throws Exception {
        return new JSONObject().put("id", "7").put("name", name).put("images", "icon.png").put("description", name + " and earn")
                .put("reward", reward).put("url", url).put("message", message);
    }

    /** The app's start, with the backend answering these tasks; returns once the list shows them. */
    ActivityController<MainActivity> startApp(JSONObject... tasks) throws Exception {
        server.answers.put("undonetask.php", new JSONObject().put("status", "success").put("data", new JSONArray(List.of(tasks))).toString());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = main.get().findViewById(R.id.rv_tasks);
        await(() -> list.getChildCount() == tasks.length);
        return main;
    }

    /** Taps the task's row in the app's list and returns the intent that the tap starts. */
    static Intent tapTask(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.rv_tasks);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the view that shows the text and returns the intent that the tap starts, if any. */
    static Intent tap(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Scratch and Win, which the list doesn't handle, opens from the app's own button. */
    ActivityController<DescriptionActivity> openScratchAndWin() throws Exception {
        Intent opened = tap(startApp().get(), "Scratch and Win");
        return Robolectric.buildActivity(DescriptionActivity.class, opened).setup();
    }

    /** Opens the task as a user does: the app's start, then a tap on the task in its list. */
    ActivityController<DescriptionActivity> openTask(JSONObject task) throws Exception {
        MainActivity main = startApp(task).get();
        Intent opened = tapTask(main, task.getString("name"));
        assertEquals(DescriptionActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(DescriptionActivity.class, opened).setup();
    }

    /** The texts of the TextViews under a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
