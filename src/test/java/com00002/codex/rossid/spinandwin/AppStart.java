package com00002.codex.rossid.spinandwin;

import android.support.v7.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's start under Robolectric, the host here, against the backend that server.url names (see README);
 * the test command doesn't run it. Does the host's part, starts MainActivity and prints the texts on its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tasks = main.findViewById(R.id.rv_tasks);
        AppTestBase.await(() -> tasks.getChildCount() > 0 && tasks.getChildCount() == tasks.getAdapter().getItemCount());
        for (String text : AppTestBase.texts(main.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
