/*
 * Shows one reward task's details taken from the launching intent, and when the start button is
 * pressed either opens a game screen, credits the daily check-in at once, or stores the current
 * clock time in shared preferences and launches an outside app, address or share sheet. When the
 * user comes back, onResume gets the seconds since that stored time from getAppusageTime and, by
 * task name, shows a rewarded Unity ad, a wait message, or credits the wallet through
 * addbalancetouserwallet. The stored start time links the button press to the later resume;
 * onCreate, onBackPressed and each crediting branch in onResume clear it.
 */
package com00002.codex.rossid.spinandwin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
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

import org.json.JSONObject;

/**
 * Acts as its own listener for Unity services errors, placement readiness and ad show events,
 * which is why this instance is passed both to initialize and to show.
 */
public class DescriptionActivity extends AppCompatActivity implements IUnityServicesListener, IShowAdListener, IUnityMonetizationListener {


    /**
     * Task data copied from the launching intent in onCreate; any field whose extra is absent
     * stays null.
     */
    String description;
    /**
     * Sent unchanged as the wallet balance value and shown in the reward text, with no parsing
     * into a number.
     */
    String points;
    String icon;
    String videoString;
    String id;
    /**
     * Selects every branch in onCreate, btn_start and onResume by exact, case-sensitive equals, so
     * a null value makes those methods throw NullPointerException.
     */
    String taskname;
    /**
     * Static, so the count is shared by every instance of this activity in the process and
     * survives recreation; onResume only raises it from 0 to 1, and shows an ad at its top only
     * when it is 2 or more.
     */
    static int first;
    /**
     * Holds a package name for the app-install task and a full address for the link tasks; the
     * share task appends it to message.
     */
    String url;
    String message;


    /**
     * Game identifier handed to UnityMonetization.initialize in onCreate and onResume.
     */
    private String unityGameID = "YOUR_UNITY_GAME_ID";

    /**
     * Placement that every ad display in onResume asks for.
     */
    private String rewardedPlacementId = "rewardedVideo";
    private String videoplacementcontent = "video";


    /**
     * Bound in onCreate with findViewById, so they are null until setContentView has run.
     */
    TextView tv_full_description,tv_task_name,tv_reward;
    ImageView iv_icon;
    Button btn_start;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Initializes monetization only when the ads SDK reports it is not yet initialized, so
        // reopening this screen doesn't start it again.
        if (!UnityAds.isInitialized()) {
            UnityMonetization.initialize(this,unityGameID, this);
        }


        tv_full_description = findViewById(R.id.tv_full_description);
        tv_task_name = findViewById(R.id.tv_task_name);
        btn_start = findViewById(R.id.btn_start);
        tv_reward = findViewById(R.id.tv_reward);
        iv_icon = findViewById(R.id.description_image);
        // These keys must match the ones the launching screen puts in the intent; a missing key
        // leaves its field null.
        description = getIntent().getStringExtra("DailyRewardDescription");
        icon = getIntent().getStringExtra("DailyRewardIcon");
        points = getIntent().getStringExtra("DailyRewardPoints");
        id = getIntent().getStringExtra("id");
        taskname = getIntent().getStringExtra("taskName");
        url = getIntent().getStringExtra("urlKey");
        message = getIntent().getStringExtra("Message");
        // A fresh wrapper is built on the application context each time it is needed, here and in
        // the other methods, rather than kept in a field.
        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
        // Clears any start time left by an earlier task, so the onResume that follows creation
        // doesn't measure against it.
        sharedPreferences.setTime("");
        // The two game tasks show a fixed prompt; every other task shows the points extra, e.g.
        // points "25" gives "You will get 25 coins".
        if (taskname.equals("Spin and Win")){
            tv_reward.setText("Try your luck");
        }
        else if (taskname.equals("Scratch and Win")){
            tv_reward.setText("Try your luck");
        }
        else
        {
            tv_reward.setText("You will get "+points+" coins");
        }
       // The image address is the server base joined directly to the icon extra with no separator,
       // so icon must be a path relative to that base; Picasso loads it off the main thread into
       // the image view.
       Picasso.get().load(ServerUrl.imageurl + icon).into(iv_icon);
       tv_full_description.setText(description);
       tv_task_name.setText(taskname);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the field of the same name, which holds the task id from the
        // intent.
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // Finishes on the toolbar up arrow; unlike onBackPressed, this path does not clear the
            // stored start time.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler for the start button; its public void (View) signature is what an XML onClick
     * attribute calls. Each link task saves the current HH:mm:ss as the start time before leaving
     * the app, because onResume measures the time away from that value.
     */
    public void btn_start(View view) {

        // This check stands apart from the if-else chain below, so after starting the spin screen
        // the chain still runs and matches none of its names.
        if (taskname.equals("Spin and Win")){
            Intent spin_wheel = new Intent(DescriptionActivity.this,SpinActivity.class);
            startActivity(spin_wheel);

        }
        // The daily check-in stores the time and credits the points right away; onResume later
        // uses the stored time only to show a message when the user comes back within a minute.
        if (taskname.equals("Daily check-in")){
           // Only hours, minutes and seconds are stored, so getAppusageTime can measure spans
           // within one day but not across several.
           String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
            sharedPreferences.setTime(currentTime);
            addbalancetouserwallet(points);
        }
        else if (taskname.equals("Scratch and Win")){
            Intent intent = new Intent(this,ScratchActivity.class);
            startActivity(intent);

        }



        else if (taskname.equals("Try new Apps")){

            String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
            sharedPreferences.setTime(currentTime);
            Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
            // Here url is a package name appended to the store details address, the same value
            // onResume passes to appInstalledOrNot.
            appStoreIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + url));
            startActivity(appStoreIntent);
        }
        else if (taskname.equals("Try new Website")) {
            String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
            sharedPreferences.setTime(currentTime);
            Intent website = new Intent(Intent.ACTION_VIEW);
            // Uri.parse does not validate the text, and startActivity throws
            // ActivityNotFoundException if no installed app can view the parsed address.
            website.setData(Uri.parse(url));
            startActivity(website);
        }

        else if (taskname.equals("Share")) {
            String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
            sharedPreferences.setTime(currentTime);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The message and url are joined with no separator, so message must end with any
            // spacing the shared text needs.
            String sharerefferal = message+url;
            share.putExtra(Intent.EXTRA_TEXT, sharerefferal);
            // createChooser makes the system show the app picker every time instead of using a
            // remembered default.
            startActivity(Intent.createChooser(share, "Share using"));
        }
        else if (taskname.equals("Best Wishes")) {
            // The remaining link tasks follow one pattern: store the start time, then open url in
            // whatever app handles it.
            String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
            sharedPreferences.setTime(currentTime);

            Intent wishes = new Intent(Intent.ACTION_VIEW);
            wishes.setData(Uri.parse(url));
            startActivity(wishes);
        }
        else if (taskname.equals("Youtube")) {
            String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
            sharedPreferences.setTime(currentTime);
            Intent youtubevideo = new Intent(Intent.ACTION_VIEW);
            youtubevideo.setData(Uri.parse(url));
            startActivity(youtubevideo);
        }

        else if (taskname.equals("Facebook")) {
            String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
            sharedPreferences.setTime(currentTime);
            Intent facebookpage = new Intent(Intent.ACTION_VIEW);
            facebookpage.setData(Uri.parse(url));
            startActivity(facebookpage);
        }
        else if (taskname.equals("Complete Survey")) {
            String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
            sharedPreferences.setTime(currentTime);
            Intent completesurvey = new Intent(Intent.ACTION_VIEW);
            completesurvey.setData(Uri.parse(url));
            startActivity(completesurvey);
        }
        else if (taskname.equals("Instagram")) {
            String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
            sharedPreferences.setTime(currentTime);
            Intent instagramid = new Intent(Intent.ACTION_VIEW);
            instagramid.setData(Uri.parse(url));
            startActivity(instagramid);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the screen starts finishing and clears the start time, so no pending task
        // timer is left behind when the user backs out.
        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
        sharedPreferences.setTime("");

    }

    /**
     * Posts the user id from shared preferences and the given points as a JSON body to the wallet
     * endpoint and shows a toast with the outcome. Each call builds its own RequestQueue and stops
     * it in both the success and error callbacks, so its worker threads end once the single
     * request is answered.
     */
    public void addbalancetouserwallet(final String Points)
    {
        String addbalance = ServerUrl.updateuserwalletforwheel;
        HashMap<String, String> hashMap = new HashMap<>();
        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
        String user_id = sharedPreferences.getUserid();
        // Body example: user_id "7" and Points "25" give {"user_id":"7","balance":"25"}, with both
        // values sent as strings.
        hashMap.put("user_id", user_id);
        hashMap.put("balance",Points);

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Clears the new queue's cache before any request is added to it.
        requestQueue.getCache().clear();

        // The anonymous subclass only overrides getHeaders; the body comes from the JSONObject
        // built from the map.
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, addbalance, new JSONObject(hashMap), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        Log.v("addbalance",response.toString());
                        // optString never returns null, so a reply without a status fails this
                        // check and shows no toast, though the queue is still stopped.
                        if (response.optString("status").equals("success")){
                            Toast.makeText(DescriptionActivity.this.getApplicationContext(),"Points added to wallet",Toast.LENGTH_LONG).show();
                        }
                        // Stopping here ends this queue's threads once its only request has an
                        // answer.
                        requestQueue.stop();

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network failure, timeout or error HTTP status lands here, with the
                        // same failure toast for each.
                        Toast.makeText(DescriptionActivity.this.getApplicationContext(),"Points not added to wallet",Toast.LENGTH_LONG).show();
                        requestQueue.stop();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("User-agent", System.getProperty("http.agent"));
                return headers;
            }

        };
        // Nothing goes out until the request is added; Volley delivers both callbacks later on the
        // main thread.
        requestQueue.add(jsonObjectRequest);
    }



    @Override
    protected void onPause() {
        super.onPause();



    }

    @Override
    protected void onResume() {
        // Runs on first display and each time the user returns from an outside app; the task
        // branches below compare the seconds since btn_start stored the clock with a per-task
        // threshold.
        super.onResume();
        // The first resume in the process only raises the shared counter; a value of 2 or more
        // reinitializes monetization and shows a rewarded ad if one is loaded.
        if (first == 0){
            first++;

        }
        else if (first>=2){


            UnityMonetization.initialize(this, unityGameID, this);

            // isReady must be true before getPlacementContent, so an ad still loading only logs an
            // error and the resume goes on.
            if (UnityMonetization.isReady(rewardedPlacementId)) {
                PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                // getType must read SHOW_AD before the cast to ShowAdPlacementContent, since other
                // content types would fail the cast; each branch below repeats this check.
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                    showAdPlacementContent.show(this, this);
                }
            } else {
                Log.e("Unity error", "This Placement is not ready!");
            }
        }



        // Each branch reads the elapsed seconds once; a result of 0 means no parsable start time
        // and matches no branch, so resuming without having pressed start does nothing.
        if (taskname.equals("Try new Apps")){

            long time = getAppusageTime();
            // url must be a package name here; installed means the app is found on the device at
            // resume time.
            boolean checkapp = appInstalledOrNot(url);
            if (checkapp){
                // An installed app with any nonzero elapsed time only gets the ad and an
                // already-done message, never points.
                if (time != 0){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);
                            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                            sharedPreferences.setTime("");
                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }
                    Toast.makeText(getApplicationContext(),"Task already done Successfully",Toast.LENGTH_LONG).show();
                }

            }
            else {

                // Not installed and over 60 seconds away: start 10:00:00 and resume 10:01:30 give
                // 90, so the ad is tried and the points credited.
                if (time >60){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);
                            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                            sharedPreferences.setTime("");
                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }
                  // This clear runs whether or not an ad was shown, so each credit is followed by
                  // a reset of the stored start time.
                  new SharedPreferences(getApplicationContext()).setTime("");
                  addbalancetouserwallet(points);
                    Toast.makeText(getApplicationContext(),"Task Done Successfully",Toast.LENGTH_LONG).show();
                }
                else if (time <60 && time !=0){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);
                            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                            sharedPreferences.setTime("");
                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }
                    Toast.makeText(this,"Wait for 5 minutes for reward!!",Toast.LENGTH_SHORT).show();
                }

            }

        }
        else if (taskname.equals("Try new Website")){
            long time = getAppusageTime();
            // The threshold here is 1200 seconds, twenty minutes: 600 seconds away shows the wait
            // message, 1300 credits the points, and exactly 1200 does neither.
            if (time < 1200 && time != 0) {

                if (UnityMonetization.isReady(rewardedPlacementId)) {
                    PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                        ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                        showAdPlacementContent.show(this, this);
                        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                        sharedPreferences.setTime("");
                    }
                } else {
                    Log.e("Unity error", "This Placement is not ready!");
                }
                Toast.makeText(this,"Wait for 20 minutes for reward!!",Toast.LENGTH_SHORT).show();
            }
           else if (time > 1200){
                if (UnityMonetization.isReady(rewardedPlacementId)) {
                    PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                        ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                        showAdPlacementContent.show(this, this);
                        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                        sharedPreferences.setTime("");
                    }
                } else {
                    Log.e("Unity error", "This Placement is not ready!");
                }
                // Cleared outside the ad block as well, so the reset before crediting does not
                // depend on an ad being ready.
                new SharedPreferences(getApplicationContext()).setTime("");
                addbalancetouserwallet(points);
            }

        }
        else if (taskname.equals("Youtube")){

            long time = getAppusageTime();
            // The threshold here is 300 seconds; e.g. 200 seconds away shows the wait message and
            // exactly 300 matches neither branch.
            if (time < 300 && time != 0) {
                if (UnityMonetization.isReady(rewardedPlacementId)) {
                    PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                        ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                        showAdPlacementContent.show(this, this);
                        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                        sharedPreferences.setTime("");
                    }
                } else {
                    Log.e("Unity error", "This Placement is not ready!");
                }
                Toast.makeText(this, "Wait for 5 minutes for reward!!", Toast.LENGTH_SHORT).show();
            }
            else if (time > 300){
                if (UnityMonetization.isReady(rewardedPlacementId)) {
                    PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                    if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                        ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                        showAdPlacementContent.show(this, this);
                        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                        sharedPreferences.setTime("");
                    }
                } else {
                    Log.e("Unity error", "This Placement is not ready!");
                }

                new SharedPreferences(getApplicationContext()).setTime("");
                addbalancetouserwallet(points);
            }

        }
        else if (taskname.equals("Instagram")){

                long timeinstagram = getAppusageTime();
                // The threshold here is 60 seconds, with the same under, over and exactly-equal
                // handling as the branches above.
                if (timeinstagram < 60 && timeinstagram != 0){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);
                            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                            sharedPreferences.setTime("");
                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }

                    Toast.makeText(this,"Wait for 1 minutes for reward!!",Toast.LENGTH_SHORT).show();
                }
                else if (timeinstagram > 60){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);
                            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                            sharedPreferences.setTime("");
                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }
                    new SharedPreferences(getApplicationContext()).setTime("");
                    addbalancetouserwallet(points);
                }

        }
        else if (taskname.equals("Facebook")){

               long facebook = getAppusageTime();
                // The threshold here is 120 seconds; e.g. 90 seconds away shows the two-minute
                // wait message, 150 credits the points.
                if (facebook < 120 && facebook != 0){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);
                            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                            sharedPreferences.setTime("");
                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }


                    Toast.makeText(this,"Wait for 2 min for reward!!",Toast.LENGTH_SHORT).show();
                }
                else if (facebook > 120){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);
                            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                            sharedPreferences.setTime("");
                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }

                    new SharedPreferences(getApplicationContext()).setTime("");
                    addbalancetouserwallet(points);
                }

        }
        else if (taskname.equals("Complete Survey")){

              long completesurvey = getAppusageTime();
                // Crediting is tested first in this branch, for more than 60 seconds away; the
                // shorter case follows below.
                if (completesurvey > 60){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);
                            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                            sharedPreferences.setTime("");
                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }

                    new SharedPreferences(getApplicationContext()).setTime("");
                    addbalancetouserwallet(points);
                }
                else if (completesurvey < 60 && completesurvey !=0){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);

                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }

                    Toast.makeText(this,"Wait for 1 min for reward!!",Toast.LENGTH_SHORT).show();
                }


        }
        else if (taskname.equals("Best Wishes")){

                long bestwishes = getAppusageTime();
                // The threshold here is 300 seconds, tested for crediting first.
                if (bestwishes > 300){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);
                            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                            sharedPreferences.setTime("");
                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }

                    new SharedPreferences(getApplicationContext()).setTime("");
                    addbalancetouserwallet(points);
                }
                else if (bestwishes < 300 && bestwishes != 0){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);

                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }

                    Toast.makeText(this,"Wait for 5 min for reward!!",Toast.LENGTH_SHORT).show();
                }



        }

        else if (taskname.equals("Share")){

            long share = getAppusageTime();
                // The threshold here is 40 seconds, the shortest of all the tasks.
                if (share > 40){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);
                            SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
                            sharedPreferences.setTime("");
                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }

                    new SharedPreferences(getApplicationContext()).setTime("");
                    addbalancetouserwallet(points);
                }
                else if (share < 40 && share != 0){
                    if (UnityMonetization.isReady(rewardedPlacementId)) {
                        PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                            showAdPlacementContent.show(this, this);

                        }
                    } else {
                        Log.e("Unity error", "This Placement is not ready!");
                    }

                    Toast.makeText(this,"Wait for 40 seconds for reward!!",Toast.LENGTH_SHORT).show();
                }



        }
        else if (taskname.equals("Daily check-in")){
            // Points were already credited in btn_start, so this branch only shows a message when
            // the user returns within a minute; the inner check narrows it to under 60, so exactly
            // 60 shows nothing.
            long dailycheckin = getAppusageTime();

            if (dailycheckin <= 60 && dailycheckin != 0){
                if (dailycheckin < 60 && dailycheckin != 0){
                    Toast.makeText(this,"Please come of next day",Toast.LENGTH_SHORT).show();
                }
            }
        }







    }

    /**
     * Reports whether a package with this name is installed by asking PackageManager for its info;
     * NameNotFoundException means it is not.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Returns whole seconds between the stored HH:mm:ss start time and now, or 0 when the stored
     * text can't be parsed. Both times parse onto the same day, so a negative gap means midnight
     * was crossed and one day is added: start 23:59:30, now 00:00:10 gives 10,000 - 86,370,000 +
     * 86,400,000 = 40,000 ms, so 40. Gaps of a day or more wrap, so 24 hours and 30 seconds reads
     * as 30.
     */
    public long getAppusageTime(){
        String endtime = new SimpleDateFormat("HH:mm:ss").format(new Date());
        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
        String starttime = sharedPreferences.getTime();
        // Start and end use the same pattern and default time zone, so their millisecond values
        // are directly comparable.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date date1 = null;
        Date date2;
        try {
            date1 = format.parse(starttime);
            date2 = format.parse(endtime);
            long difference = date2.getTime() - date1.getTime();
            if (difference < 0) difference += 24 * 60 * 60 * 1000; // started before midnight
            // Integer division drops leftover milliseconds; minutes is only printed to the
            // console.
            long seconds = difference / 1000;
            long minutes = seconds / 60;
            System.out.println("The differenceinsecond is in seconds    :    " + seconds);
            System.out.println("The difference is in minutes    :    " + minutes);
            return  seconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A true gap of 0 seconds also returns 0, which the callers cannot tell apart from a
        // missing start time.
        return 0;

    }







    @Override
    public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String message) {
        Log.wtf("Unity",message);
    }

    @Override
    public void onAdFinished(String placementId, UnityAds.FinishState finishState) {
        Log.wtf("Unity","rewarduserhere");
    }

    @Override
    public void onAdStarted(String placementId) {
        Log.wtf("onAdStarted",placementId);
    }

    @Override
    public void onPlacementContentReady(String placementId, PlacementContent placementContent) {
        switch (placementId) {
            case "rewardedVideo": {

                if (placementContent instanceof ShowAdPlacementContent) {
                    ShowAdPlacementContent showAdPlacementContent = (ShowAdPlacementContent) placementContent;
                    // Check to see if rewardedPlacementId has a reward on completion:
                    if (showAdPlacementContent.isRewarded()) {
                        PlacementContent placementContent1 = UnityMonetization.getPlacementContent(rewardedPlacementId);
                        if (placementContent1.getType().equalsIgnoreCase("SHOW_AD")) {
                            ShowAdPlacementContent showAdPlacementContent1 = (ShowAdPlacementContent) placementContent1;

                        }
                    }
                }
                break;
            }
            case "video": {
                break;
            }

        }

    }

    @Override
    public void onPlacementContentStateChange(String placementId, PlacementContent placementContent, UnityMonetization.PlacementContentState previousState, UnityMonetization.PlacementContentState newState) {

        Log.wtf("onPlacementContentStateChange",placementId);
    }

    /**
     * This and the next two click handlers each open a fixed address with ACTION_VIEW;
     * startActivity throws if no app can view it.
     */
    public void watch(View view) {
        Intent watch = new Intent(Intent.ACTION_VIEW);
        watch.setData(Uri.parse("https://amzn.to/2l6ZowX"));
        startActivity(watch);
    }

    public void dslr_high(View view) {
        Intent high = new Intent(Intent.ACTION_VIEW);
        high.setData(Uri.parse("https://amzn.to/2jJcQH2"));
        startActivity(high);
    }

    public void dslr_low(View view) {
        Intent low = new Intent(Intent.ACTION_VIEW);
        low.setData(Uri.parse("https://amzn.to/2jGxBDb"));
        startActivity(low);
    }
}
