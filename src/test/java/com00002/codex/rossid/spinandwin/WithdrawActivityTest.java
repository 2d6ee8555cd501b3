package com00002.codex.rossid.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawActivityTest extends AppTestBase {

    /** The Withdraw screen, opened from the app's start, once it shows the balance that getwallet answers. */
    WithdrawActivity openWithdraw(String balance) throws Exception {
        server.answers.put("getwallet.php", new JSONObject().put("status", "success").put("balance", balance).toString());
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, tap(startApp().get(), "Withdraw")).setup().get();
        TextView shown = withdraw.findViewById(R.id.balance);
        await(() -> shown.getText().toString().contains(balance));
        return withdraw;
    }

    @Test
    public void refusesAnEmptyPaypalIdAndTooFewCoins() throws Exception {
        WithdrawActivity withdraw = openWithdraw("999999");
        tap(withdraw, "Submit");
        assertEquals("Enter your valid paypal id", ShadowToast.getTextOfLatestToast());

        ((EditText) withdraw.findViewById(R.id.et_paypal)).setText("me@example.com");
        tap(withdraw, "Submit");
        assertEquals("You need 1000000 coins for withdrawal", ShadowToast.getTextOfLatestToast());
        assertTrue(server.posted("redemmrequest.php").isEmpty());
    }

    @Test
    public void aMillionCoinsSendThePayoutRequest() throws Exception {
        WithdrawActivity withdraw = openWithdraw("1000000");
        ((EditText) withdraw.findViewById(R.id.et_paypal)).setText("me@example.com");
        tap(withdraw, "Submit");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.posted("redemmrequest.php").size() == 1);
        JSONObject request = server.posted("redemmrequest.php").get(0);
        assertEquals("", request.getString("user_id"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), request.getString("date"));
        assertEquals("me@example.com", request.getString("paypal"));
    }
}
