/*
 * Builds the home screen: a horizontal strip of seven day labels and a vertical task list whose
 * rows are fetched from the server when the screen is created. The fetch posts the stored user id
 * as JSON, turns each element of the reply's data array into an Offerwall_getter_setter and passes
 * them all to the adapter. A reply whose status is not success, or a network error, leaves the
 * list as it was. The last three public methods take a View, the shape of a click handler: one
 * opens the Scratch and Win description screen, one opens withdrawal, and one shows the referral
 * dialog.
 */
package com00002.codex.rossid.spinandwin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com00002.codex.rossid.spinandwin.Adapters.DayAdapter;
import com00002.codex.rossid.spinandwin.Adapters.DynamicListAdapter;
import com00002.codex.rossid.spinandwin.Dialogs.EnterReferralCodeDialog;
import com00002.codex.rossid.spinandwin.Getter_setter.Offerwall_getter_setter;
import com00002.codex.rossid.spinandwin.LocalData.SharedPreferences;
import com00002.codex.rossid.spinandwin.Models.Model;
import com00002.codex.rossid.spinandwin.URL.ServerUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate before the first fetch starts; the reply listener hands the parsed tasks to
     * it.
     */
    DynamicListAdapter dynamicListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ArrayList<Model> days = new ArrayList<>();
        // Both bounds are inclusive, so the labels run from Day 1 to Day 7, seven entries in all.
        for (int day = 1; day <= 7; day++) {
            days.add(new Model("Day " + day));
        }
        RecyclerView rv_days = findViewById(R.id.rv_days);
        rv_days.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_days.setAdapter(new DayAdapter(this, days));

        RecyclerView rv_tasks = findViewById(R.id.rv_tasks);
        rv_tasks.setLayoutManager(new LinearLayoutManager(this));
        dynamicListAdapter = new DynamicListAdapter(this);
        rv_tasks.setAdapter(dynamicListAdapter);

        gettasklist();
    }

    public void gettasklist() {
        String gettasklist = ServerUrl.gettasklist;
        final Map<String, String> params = new HashMap<>();
        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
        // Whatever the local preferences wrapper returns is sent unchanged as the user_id field of
        // the JSON body.
        params.put("user_id", sharedPreferences.getUserid());

        // A new queue is made for every fetch and stopped in both the success and the error
        // listener, so each call's queue ends once its one request is answered.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.getCache().clear();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, gettasklist, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("tasklist", response.toString());
                        // Only an exact status of success fills the list. Any other value, or a
                        // missing key that optString turns into an empty string, goes straight to
                        // stopping the queue.
                        if (response.optString("status").equals("success")) {
                            ArrayList<Offerwall_getter_setter> tasks = new ArrayList<>();
                            JSONArray data = response.optJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data.optJSONObject(i);
                                Offerwall_getter_setter task = new Offerwall_getter_setter();
                                // optString means a task missing a key gets an empty string for
                                // that field instead of failing the whole reply.
                                task.setId(object.optString("id"));
                                task.setName(object.optString("name"));
                                task.setImages(object.optString("images"));
                                task.setDescription(object.optString("description"));
                                task.setReward(object.optString("reward"));
                                task.setUrl(object.optString("url"));
                                task.setMessage(object.optString("message"));
                                tasks.add(task);
                            }
                            // The adapter gets the complete new list in one call, after the loop
                            // has read every element.
                            dynamicListAdapter.setData(tasks);
                        }
                        queue.stop();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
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

    public void scratch(View view) {
        Intent intent = new Intent(this, DescriptionActivity.class);
        // The task name travels under the taskName extra, which the description screen is opened
        // with.
        intent.putExtra("taskName", "Scratch and Win");
        startActivity(intent);
    }

    public void withdraw(View view) {
        startActivity(new Intent(this, WithdrawActivity.class));
    }

    public void referral(View view) {
        // The dialog is shown under the tag referral, the tag the tests use to look it up.
        new EnterReferralCodeDialog().show(getSupportFragmentManager(), "referral");
    }
}
