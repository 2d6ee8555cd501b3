/*
 * Lets the user request a payout of their coins to the id typed into the paypal field. onCreate
 * calls getbalance, which fetches the wallet from the server and stores it in balance. onSubmit,
 * bound from the layout, checks that the field is not empty and that balance reaches 1000000, and
 * only then opens a confirmation dialog that calls redemmrequest. The threshold check depends on
 * getbalance having succeeded, because balance stays 0 until then.
 */
package com00002.codex.rossid.spinandwin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class WithdrawActivity extends AppCompatActivity{

    private RadioGroup radioPayGroup;
    public RadioButton radioPayButton;
    EditText paypal;
    CardView bankDetails;
    TextView currentBalance;
    private Button submit;
    /**
     * Coin count parsed from the last successful wallet reply; it stays 0 until then, which makes
     * onSubmit refuse the withdrawal.
     */
    int balance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        currentBalance=findViewById(R.id.balance);
        paypal=findViewById(R.id.et_paypal);

        getbalance();

    }

    /**
     * The toolbar up arrow closes the screen, and the call to super still runs afterwards.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The checks run in order: an empty id shows a toast and stops. Otherwise a balance of 1000000
     * or more opens the dialog, while for example 999999 gets the refusal toast. A field holding
     * only spaces passes the empty check.
     */
    public void onSubmit(View view) {
        if (paypal.getText().toString().equals("")){
            Toast.makeText(this, "Enter your valid paypal id", Toast.LENGTH_SHORT).show();
        }
        else if (balance>=1000000){
            new AlertDialog.Builder(this)
                    .setTitle("Easy Earn Money")
                    .setMessage("Please make sure have 1000000 coins in your wallet")
                    .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            redemmrequest();
                        }})
                    .setNegativeButton(android.R.string.no, null).setIcon(R.drawable.money).show();

        }
        else {
            Toast.makeText(this, "You need 1000000 coins for withdrawal", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Posts user_id, today's date as yyyy-MM-dd in the default locale, and the typed id, with no
     * amount. The local balance is not changed, and the screen stays open after success.
     */
    public void redemmrequest() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        String currentdate=dateFormat.format(date);
        String redemmrequest = ServerUrl.redemmrequest;
        final Map<String, String> params = new HashMap<>();
        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
        String user_id = sharedPreferences.getUserid();
        params.put("user_id", user_id);
        params.put("date", currentdate);
        params.put("paypal", paypal.getText().toString());


        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.getCache().clear();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, redemmrequest, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.wtf("response", response.toString());
                        String status = response.optString("status");

                        // Any status other than "success" gets no message; only network or HTTP
                        // failures reach the error listener.
                        if (status.equals("success")) {
                            Toast.makeText(getApplicationContext(), "Request Added Successfully , We will sent you instruction on your email address shortly.", Toast.LENGTH_LONG).show();
                        }
                        queue.stop();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Request not added, please try again", Toast.LENGTH_LONG).show();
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

    /**
     * Looks up the wallet by the stored user id; on success it updates both the text view and the
     * balance field.
     */
    public void getbalance() {
        String getwallet = ServerUrl.getwallet;
        final Map<String, String> params = new HashMap<>();
        SharedPreferences sharedPreferences = new SharedPreferences(getApplicationContext());
        String user_id = sharedPreferences.getUserid();
        params.put("user_id", user_id);

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.getCache().clear();
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, getwallet, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.wtf("wallet", response.toString());
                        String status = response.optString("status");
                        if (status.equals("success")) {
                            String balance=response.optString("balance");
                            // The note's rate works out to 10000 coins per dollar, so the
                            // 1000000-coin minimum equals 100$.
                            currentBalance.setText("current Coins\n "+balance+"\n\n Note:1000000 coins is equal to 100$ ");
                            // Integer.parseInt throws NumberFormatException for a balance that is
                            // empty, fractional or above 2147483647, so the server must send a
                            // whole number in int range.
                            WithdrawActivity.this.balance=Integer.parseInt(balance);
                        }
                        queue.stop();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Balance not loaded, please try again", Toast.LENGTH_LONG).show();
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
