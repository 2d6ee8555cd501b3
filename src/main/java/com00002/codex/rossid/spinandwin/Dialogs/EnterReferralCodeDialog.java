/*
 * Shows a dialog that asks for a referral code, posts it with the stored user id to the referral
 * endpoint, and opens MainActivity when the server reports success. onCreateView builds an
 * untitled dialog that cannot be dismissed, and onViewCreated wires the two buttons. Only
 * enterreffralcode talks to the server. While the request runs, the loader and the form swap
 * visibility. They swap back on failure so the user can retry.
 */
package com00002.codex.rossid.spinandwin.Dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com00002.codex.rossid.spinandwin.LocalData.SharedPreferences;
import com00002.codex.rossid.spinandwin.MainActivity;
import com00002.codex.rossid.spinandwin.R;
import com00002.codex.rossid.spinandwin.URL.ServerUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class EnterReferralCodeDialog extends DialogFragment {
    Button notintereded, proceed;
    EditText referalcodetext;
    GifImageView EDloader;
    LinearLayout layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the content view is inflated, which is why
        // it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Blocking back presses and outside taps leaves the two buttons as the only ways out of
        // the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.enterrefferaalcode, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EDloader = view.findViewById(R.id.EDloader);
        layout = view.findViewById(R.id.layout);
        referalcodetext = view.findViewById(R.id.referalcodetext);
        notintereded = view.findViewById(R.id.notintereded);
        proceed = view.findViewById(R.id.proceed);

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a completely empty field is rejected, so input made only of spaces still
                // goes to the server.
                if (referalcodetext.getText().toString().equals(""))
                    Toast.makeText(getActivity(), "Please enter Referral code", Toast.LENGTH_SHORT).show();
                else
                    enterreffralcode();
            }
        });

        notintereded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping goes straight to MainActivity without contacting the server.
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        });
    }

    public void enterreffralcode() {
        // Hiding the form while the loader shows stops a second submit while the request is in
        // flight.
        EDloader.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
        final String URL = ServerUrl.enterrefferal;

        Map<String, String> params = new HashMap<>();
        // If no id was ever stored, getUserid returns an empty string, and that empty string is
        // what gets posted.
        params.put("user_id", new SharedPreferences(getActivity()).getUserid());
        params.put("refer_earn_code", referalcodetext.getText().toString());

        // A fresh queue is created for each submit and stopped once a response or error arrives.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.getCache().clear();
        queue.add(new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(params), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.v("referresponse", response.toString());
                // Stopping the queue shuts down the worker threads that were created just for this
                // request.
                queue.stop();
                // The response can arrive after the dialog has been detached, when getActivity
                // returns null and a toast or intent would fail.
                if (getActivity() == null) return;
                // optString returns an empty string for a missing key, so a reply without status
                // is treated as a failure.
                if (response.optString("status").equals("success")) {
                    Toast.makeText(getActivity(), "Referral code applied", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else {
                    // The server's msg text is shown as it is, and it is empty when the reply has
                    // no msg field.
                    Toast.makeText(getActivity(), response.optString("msg"), Toast.LENGTH_SHORT).show();
                    EDloader.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                // restore the form so the user can retry
                EDloader.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                // This is the platform's default HTTP agent string, sent in place of Volley's own.
                headers.put("User-agent", System.getProperty("http.agent"));
                return headers;
            }
        });


    }
}
