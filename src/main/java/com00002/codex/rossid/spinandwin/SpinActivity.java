/*
 * Runs the spin game. A tap picks a prize from 400 to 2000, turns the wheel image for three
 * seconds and then offers that prize in a dialog. Choosing Add to Wallet posts the user id and the
 * prize to the wheel wallet endpoint. On a success reply the screen shows a toast and finishes; on
 * a network error it says nothing was added and stays open. The prize reaches the dialog through
 * the value field, which is read only when the animation ends.
 */
package com00002.codex.rossid.spinandwin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com00002.codex.rossid.spinandwin.LocalData.SharedPreferences;
import com00002.codex.rossid.spinandwin.URL.ServerUrl;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class SpinActivity extends AppCompatActivity {

    ImageView wheel;
    String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        // The home arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        wheel = findViewById(R.id.wheel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After finishing, the event still goes on to the superclass, and its result is returned
        // either way.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call draws a fresh prize and adds another turn on top of the wheel's current angle,
     * because rotationBy is relative.
     */
    public void spin(View view) {
        Random r = new Random();
        int Low = 400;
        int High = 2000;
        // inclusive range Low..High
        int Result = r.nextInt(High-Low+1) + Low;
        // With Low 400 and High 2000, nextInt(1601) yields 0 to 1600, so Result lies between 400
        // and 2000. Its decimal text becomes the prize shown and sent.
        value = Integer.toString(Result);
        // The extra angle is five full turns plus the prize modulo 360; for 1234 that is 1800 +
        // 154 = 1954 degrees. The dialog is built in withEndAction, so it opens only after the
        // three-second animation completes.
        wheel.animate().rotationBy(5 * 360 + Result % 360).setDuration(3000).withEndAction(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(SpinActivity.this)
                        .setTitle("Congratulation!!!!")
                        .setMessage("Congrats!! You won "+value)
                        .setPositiveButton("Add to Wallet", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Posts whatever value holds when the button is pressed; the
                                // negative button has no listener and only closes the dialog.
                                addbalancetouserwallet(value);
                            }})
                        .setNegativeButton(android.R.string.no, null).setIcon(R.drawable.money).show();
            }
        });
    }

    public void addbalancetouserwallet(final String pbalance) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", new SharedPreferences(getApplicationContext()).getUserid());
        // The prize goes into the JSON body as text, not as a number.
        params.put("balance", pbalance);
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.getCache().clear();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, ServerUrl.updateuserwalletforwheel, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("addbalance", response.toString());
                        // Only status success shows the toast and finishes the screen. Any other
                        // reply shows nothing and leaves the user on the wheel.
                        if (response.optString("status").equals("success")) {
                            Toast.makeText(getApplicationContext(), "Points added to wallet", Toast.LENGTH_LONG).show();
                            finish();
                        }
                        // Each call builds its own queue, and it is stopped here and in the error
                        // listener once the single request is answered.
                        queue.stop();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is reported, and the screen stays open so the user is not sent
                // away without the points.
                Toast.makeText(getApplicationContext(), "Points not added to wallet", Toast.LENGTH_LONG).show();
                queue.stop();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("User-agent", System.getProperty("http.agent"));
                return headers;
            }
        };
        queue.add(req);
    }
}
