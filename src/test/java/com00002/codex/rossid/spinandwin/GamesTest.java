/*
 * Plays both games as a user reaches them. The test opens the task screen, taps Start, builds the
 * game activity from the resulting intent, then checks the prize and its wallet credit on the
 * recording backend. Swipes are faked with raw touch events, and the prize dialog is driven
 * through ShadowDialog, which holds the most recent dialog shown.
 */
package com00002.codex.rossid.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.cooltechworks.views.ScratchTextView;

import com00002.codex.rossid.spinandwin.LocalData.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Spin and Win and Scratch and Win, each started from its task screen. */
public class GamesTest extends AppTestBase {

    /**
     * One swipe is a press at the left edge, a single move to the right edge and a release, all at
     * the same height and time, so one call scratches one horizontal line of the card.
     */
    static void swipe(View view, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    }

    /** Taps Add to Wallet in the prize dialog and returns the prize that was credited. */
    int addToWallet(Activity game) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A success reply is expected to finish the game, so waiting for finishing waits for the
        // credit to complete.
        await(game::isFinishing);
        assertEquals("Points added to wallet", ShadowToast.getTextOfLatestToast());
        JSONObject credit = server.posted("updateuserwalletforwheel.php").get(0);
        assertEquals("", credit.getString("user_id"));
        // The balance, posted as text, is read back as an int.
        return credit.getInt("balance");
    }

    @Test
    public void spinningTheWheelCreditsItsPrize() throws Exception {
        DescriptionActivity task = openTask(task("Spin and Win", "0", "", "")).get();
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class, tap(task, "Start")).setup().get();
        tap(spin, "SPIN AND WIN");
        await(() -> ShadowDialog.getLatestDialog() != null);
        // A spin turns the wheel by at least 1800 degrees, so any rotation over 360 shows that it
        // moved.
        assertTrue(spin.findViewById(R.id.wheel).getRotation() > 360);
        int prize = addToWallet(spin);
        // SpinActivity draws its prize from 400 to 2000, both ends included.
        assertTrue(String.valueOf(prize), prize >= 400 && prize <= 2000);
    }

    /** Opens Scratch and Win's card from its task screen and wipes the cover away; returns the card. */
    ScratchTextView scratchACard() throws Exception {
        DescriptionActivity task = openScratchAndWin().get();
        ScratchActivity scratch = Robolectric.buildActivity(ScratchActivity.class, tap(task, "Start")).setup().get();
        ScratchTextView card = scratch.findViewById(R.id.scratchText);
        // The card has no height until layout runs, and the strokes need that height to cover it.
        await(() -> card.getHeight() > 0);
        swipe(card, card.getHeight() / 2f);
        // A dialog after a single middle stroke would mean the prize appeared too early.
        assertNull("one stroke leaves most of the cover", ShadowDialog.getLatestDialog());
        // Strokes are 10 pixels apart from top to bottom, so a 200-pixel card gets 20 of them.
        for (float y = 0; y < card.getHeight(); y += 10) {
            swipe(card, y);
        }
        return card;
    }

    @Test
    public void scratchingTheCardRevealsThePrizeThatIsCredited() throws Exception {
        ScratchTextView card = scratchACard();
        // Every non-digit is stripped, so a text such as Won 1234! parses to 1234.
        int prize = Integer.parseInt(card.getText().toString().replaceAll("\\D", ""));
        assertTrue(String.valueOf(prize), prize >= 400 && prize <= 2000);
        // The credited balance must equal the number revealed on the card.
        assertEquals(prize, addToWallet((Activity) card.getContext()));
    }

    @Test
    public void aCreditThatFailsIsToldAndKeepsTheCard() throws Exception {
        ScratchTextView card = scratchACard();
        // Stopping the server after scratching makes the credit fail while the prize dialog is
        // still open.
        server.stop();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Points not added to wallet".equals(ShadowToast.getTextOfLatestToast()));
        // A failed credit must leave the game open.
        assertFalse(((Activity) card.getContext()).isFinishing());
    }

    @Test
    public void aSecondCardTheSameDayIsRefused() throws Exception {
        DescriptionActivity task = openScratchAndWin().get();
        // A start time ten seconds ago stands for a card already played today, so opening the game
        // must be refused with a toast.
        new SharedPreferences(task).setTime(new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() - 10_000)));
        Robolectric.buildActivity(ScratchActivity.class, tap(task, "Start")).setup();
        assertEquals("You can scratch only one card in a day!!", ShadowToast.getTextOfLatestToast());
    }
}
