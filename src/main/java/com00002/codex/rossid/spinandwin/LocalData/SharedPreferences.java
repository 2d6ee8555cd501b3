/*
 * Wraps the platform preferences file "myPref" in private mode, storing user id, name, password,
 * wheel flag, balance and time, all as strings. Each setter writes one key and commits at once.
 * Each getter returns a fixed default when the key is absent.
 */
package com00002.codex.rossid.spinandwin.LocalData;

import android.content.Context;

public class SharedPreferences {
    public Context context;
    android.content.SharedPreferences pref;
    android.content.SharedPreferences.Editor editor;

    public SharedPreferences(Context context) {
        this.context = context;
        pref = context.getSharedPreferences("myPref", Context.MODE_PRIVATE);
        // One editor is shared by all setters. Each commit flushes only the key that setter just
        // put.
        editor = pref.edit();
    }

    public void setUserid(String userid) {
        editor.putString("user_id", userid);
        // commit writes to disk synchronously before returning, and its boolean result is ignored.
        editor.commit();
    }

    public String getUserid() {
        return pref.getString("user_id", "");
    }

    public void setUsername(String username) {
        editor.putString("username", username);
        editor.commit();
    }

    public String getUsername() {
        return pref.getString("username", "");
    }

    public void setUserpassword(String userpassword) {
        editor.putString("password", userpassword);
        editor.commit();
    }

    public String getUsepassword() {
        return pref.getString("password", "");
    }

    public void setwheel(String wheelNot) {
        editor.putString("wheel", wheelNot);
        editor.commit();
    }

    public String getwheel() {
        // The default is the text "false", not a boolean, so callers must compare strings.
        return pref.getString("wheel", "false");
    }

    public void setbalance(String balance) {
        editor.putString("balance", balance);
        editor.commit();
    }

    public String getbalance() {
        // Balance is kept as text, and the default "0" must be parsed by the caller.
        return pref.getString("balance", "0");
    }
    
     public void setTime(String time) {
        editor.putString("time", time);
        editor.commit();
    }
    public String getTime() {
        return pref.getString("time", "0");
    }
}
