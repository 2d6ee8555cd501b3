package com00002.codex.rossid.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Spin and Win, started from its task screen. */
public class GamesTest extends AppTestBase {

    /** Taps Add to Wallet in the prize dialog and returns the prize that was credited. */
    int addToWallet(Activity game) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(game::isFinishing);
        assertEquals("Points added to wallet", ShadowToast.getTextOfLatestToast());
        JSONObject credit = server.posted("updateuserwalletforwheel.php").get(0);
        assertEquals("", credit.getString("user_id"));
        return credit.getInt("balance");
    }

    @Test
    public void spinningTheWheelCreditsItsPrize() throws Exception {
        DescriptionActivity task = openTask(task("Spin and Win", "0", "", "")).get();
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class, tap(task, "Start")).setup().get();
        tap(spin, "SPIN AND WIN");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(spin.findViewById(R.id.wheel).getRotation() > 360);
        int prize = addToWallet(spin);
        assertTrue(String.valueOf(prize), prize >= 400 && prize <= 2000);
    }
}
