/*
 * Shows a scratch card holding a random coin amount and, once the card is fully revealed, offers
 * to credit that amount to the user's wallet on the server. The reveal opens a dialog whose
 * positive button first tries to show a rewarded Unity video and then POSTs the amount with the
 * stored user id through Volley; a success reply closes the screen. The amount lives in value,
 * which scratchNumber sets before the reveal listener is attached and which the dialog and the
 * wallet request read. On resume, the seconds since a stored time of day decide whether a
 * once-a-day warning toast appears.
 */
package com00002.codex.rossid.spinandwin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cooltechworks.views.ScratchTextView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.IUnityServicesListener;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import com00002.codex.rossid.spinandwin.LocalData.SharedPreferences;
import com00002.codex.rossid.spinandwin.URL.ServerUrl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class ScratchActivity extends AppCompatActivity implements IUnityServicesListener, IShowAdListener, IUnityMonetizationListener {

    /**
     * The game id goes to UnityMonetization.initialize, and rewardedPlacementId is the placement
     * looked up both when the button is pressed and in onPlacementContentReady.
     */
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private String rewardedPlacementId = "rewardedVideo";
    private String videoplacementcontent = "video";
    ScratchTextView number;
    /**
     * Coin amount as decimal text, shared by the reveal dialog, the toast and
     * addbalancetouserwallet.
     */
    String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Initialization runs only while Unity Ads is not yet initialized, and this activity is
        // registered as the receiver of the monetization callbacks.
        if (!UnityAds.isInitialized()) {
            UnityMonetization.initialize(this, unityGameID, this);
        }
        number = findViewById(R.id.scratchText);
        // The amount is drawn before the reveal listener is set, so value is filled by the time
        // the dialog reads it.
        scratchNumber();
        number.setRevealListener(new ScratchTextView.IRevealListener() {
            @Override
            public void onRevealed(ScratchTextView tv) {
                new AlertDialog.Builder(ScratchActivity.this)
                        .setTitle("Congratulation!!!!")
                        .setMessage("Congrats!! You won "+value)
                        .setPositiveButton("Add to Wallet", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Toast.makeText(ScratchActivity.this, "Congrats!! You won "+value, Toast.LENGTH_SHORT).show();
                                // The ad is optional: if the placement is not ready only an error
                                // is logged, and the wallet credit below runs in both cases
                                // without waiting for the ad to finish.
                                if (UnityMonetization.isReady(rewardedPlacementId)) {
                                    PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                                        ((ShowAdPlacementContent) placementContent).show(ScratchActivity.this, ScratchActivity.this);
                                    }
                                } else {
                                    Log.e("Unity error", "This Placement is not ready!");
                                }
                                addbalancetouserwallet(value);
                            }})
                        .setNegativeButton(android.R.string.no, null).setIcon(R.drawable.money).show();
            }

            @Override
            public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {

            }
        });

    }

    public void scratchNumber(){
        Random r = new Random();
        // nextInt(2000 - 400 + 1) returns 0..1600, and adding 400 shifts that to 400..2000; for
        // example, a draw of 0 gives 400 coins and a draw of 1600 gives 2000.
        int Low = 400;
        int High = 2000;
        // inclusive range Low..High
        int Result = r.nextInt(High-Low+1) + Low;
        value = Integer.toString(Result);
        number.setText("You got "+value +" Coins");
    }
    /**
     * Sends user_id and the coin text as a JSON body to the wheel wallet endpoint. A new queue is
     * built for each call and stopped from whichever callback fires, so each queue carries exactly
     * one request.
     */
    public void addbalancetouserwallet(final String pbalance) {
        String updateuserwalletforwheel = ServerUrl.updateuserwalletforwheel;
        final Map<String, String> params = new HashMap<>();
        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
        String user_id = sharedPreferences.getUserid();
        params.put("user_id", user_id);
        params.put("balance", pbalance);
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.getCache().clear();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, updateuserwalletforwheel, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("addbalance", response.toString());
                        String status = response.optString("status");
                        // Only a status of "success" closes the activity; any other status leaves
                        // the screen open with no message. optString returns "" for a missing key,
                        // so equals never receives null.
                        if (status.equals("success")) {
                            Toast.makeText(getApplicationContext(), "Points added to wallet", Toast.LENGTH_LONG).show();
                            finish();
                        }
                        queue.stop();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Points not added to wallet", Toast.LENGTH_LONG).show();
                queue.stop();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Declares the JSON body type and forwards the platform's http.agent property as
                // the User-agent header.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("User-agent", System.getProperty("http.agent"));
                return headers;
            }
        };
        queue.add(req);

    }
    @Override
    protected void onResume() {
        super.onResume();
        long diff = getAppusageTime();
        // Zero is excluded, which also covers a parse failure, because getAppusageTime then
        // returns 0. Any other value below 86400 seconds (24 hours) shows the toast, and the toast
        // only warns without stopping the scratch.
        if (diff<86400 && diff !=0) {
            Toast.makeText(this, "You can scratch only one card in a day!!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Both times use only HH:mm:ss, so both parse onto the same epoch day. For example, a stored
     * 08:00:00 and a current 10:30:00 give 9000 seconds, while a stored 22:00:00 and a current
     * 01:00:00 give -75600. A ParseException leaves the result at 0.
     */
    public long getAppusageTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String endDate = sdf.format(new Date());
        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
        String startDate = sharedPreferences.getTime();
        long differenceInMinutes = 0,differenceInSeconds = 0;
        Date start = null;
        try {
            start = sdf.parse(startDate);
            Date end = sdf.parse(endDate);
            // Difference
            long diff = end.getTime() - start.getTime();
            differenceInSeconds = (diff / 1000 );
            differenceInMinutes = (diff / (60 * 1000) );
            System.out.println("The differenceinsecond is in seconds    :    " + differenceInSeconds);
            System.out.println("The difference is in minutes    :    " + differenceInMinutes);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return differenceInSeconds;
    }


    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String message) {
        Log.wtf("Unity", message);
    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState result) {
        // Only logs; no coins are granted here, because the credit is sent from the dialog button.
        Log.wtf("Unity", "rewarduserhere");
    }

    @Override
    public void onAdStarted(String placementId) {
        Log.wtf("onAdStarted", placementId);
    }

    @Override
    public void onPlacementContentReady(String placementId, PlacementContent placementContent) {

        // For the rewarded placement, rewarded show-ad content is shown as soon as it becomes
        // ready, so a video can start before the button is pressed; the "video" placement does
        // nothing.
        switch (placementId) {
            case "rewardedVideo":
                if (placementContent instanceof ShowAdPlacementContent) {
                    if (((ShowAdPlacementContent) placementContent).isRewarded()) {
                        PlacementContent placementContent1 = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent1.getType().equalsIgnoreCase("SHOW_AD")) {
                            ((ShowAdPlacementContent) placementContent1).show(this, this);
                        }
                    }
                }
                break;
            case "video":
                break;
        }
    }

    @Override
    public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {
        Log.wtf("onPlacementContentStateChange", placementId);
    }
}
