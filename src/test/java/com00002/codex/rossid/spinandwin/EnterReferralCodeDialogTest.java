/*
 * Tests the referral code dialog opened from MainActivity's Referral code button in four cases: an
 * empty code, a code the backend accepts, a refusal, and an unreachable backend. openDialog stores
 * the activity and the dialog's form layout in fields that started() and the visibility checks
 * read, so it has to run before either is used.
 */
package com00002.codex.rossid.spinandwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com00002.codex.rossid.spinandwin.Dialogs.EnterReferralCodeDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EnterReferralCodeDialogTest extends AppTestBase {
    MainActivity main;
    View form;

    /** The app's start, then its Referral code button. */
    View openDialog() throws Exception {
        main = startApp().get();
        tap(main, "Referral code");
        // The dialog appears through a fragment transaction, so the test waits for the fragment
        // tagged referral instead of reading it at once.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("referral") != null);
        View dialog = ((EnterReferralCodeDialog) main.getSupportFragmentManager().findFragmentByTag("referral")).getView();
        form = dialog.findViewById(R.id.layout);
        return dialog;
    }

    void send(View dialog, String code) {
        ((EditText) dialog.findViewById(R.id.referalcodetext)).setText(code);
        dialog.findViewById(R.id.proceed).performClick();
    }

    String started() {
        // Each call takes the next recorded start from the shadow, so it consumes one started
        // activity.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void anEmptyCodeIsNotSentAndNotInterestedOpensTheApp() throws Exception {
        View dialog = openDialog();
        send(dialog, "");
        assertEquals("Please enter Referral code", ShadowToast.getTextOfLatestToast());
        // An empty code must be stopped locally with a toast, so the backend records no post at
        // all.
        assertTrue(server.posted("enterrefferal.php").isEmpty());

        dialog.findViewById(R.id.notintereded).performClick();
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void anAppliedCodeOpensTheApp() throws Exception {
        View dialog = openDialog();
        send(dialog, "FRIEND1");
        // Right after the click, before any answer comes back, the form is hidden and the loader
        // shown.
        assertEquals(View.GONE, form.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.EDloader).getVisibility());
        await(() -> "Referral code applied".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), started());
        JSONObject sent = server.posted("enterrefferal.php").get(0);
        assertEquals("", sent.getString("user_id"));
        // The code is posted under the key refer_earn_code.
        assertEquals("FRIEND1", sent.getString("refer_earn_code"));
    }

    @Test
    public void aRefusalOrNoServerRestoresTheForm() throws Exception {
        View dialog = openDialog();
        // The msg of a failed status is expected word for word in the toast.
        server.answers.put("enterrefferal.php", "{\"status\":\"failed\",\"msg\":\"This code is not valid\"}");
        send(dialog, "NOSUCH");
        await(() -> "This code is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.EDloader).getVisibility());

        // With the server stopped the request fails. The form must hide while waiting, then return
        // with the loader hidden once the error arrives.
        server.stop();
        send(dialog, "FRIEND1");
        assertEquals(View.GONE, form.getVisibility());
        await(() -> form.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.EDloader).getVisibility());
    }
}
