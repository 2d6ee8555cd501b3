/*
 * Builds every server endpoint by appending a script name to one base address. The base is read
 * from the system property "server.url", with a fixed address as the fallback.
 */
package com00002.codex.rossid.spinandwin.URL;

public class ServerUrl {
    /**
     * All the other fields are concatenated when the class is initialised, so reassigning mainurl
     * later does not change them. The base must end in a slash because the names are appended
     * directly.
     */
    public static String mainurl = System.getProperty("server.url", "http://203.0.113.10/~appuser/rewardappdata/");
    public static String imageurl = mainurl + "images/";
    public static String loginusernamepassword = mainurl + "login.php";
    public static String createAccount = mainurl + "register.php";
    public static String getwallet = mainurl + "getwallet.php";
    public static String updatewalletaddress = mainurl + "updatewalletaddress.php";
    public static String setlastclaimtime = mainurl + "setlastclaimtime.php";
    public static String getlastclaimtime = mainurl + "getlastclaimtime.php";
    /**
     * The field name differs from the script it points to, undonetask.php.
     */
    public static String gettasklist = mainurl + "undonetask.php";
    public static String update_user_wallet = mainurl + "update_user_wallet.php";
    public static String updateuserwalletforwheel = mainurl + "updateuserwalletforwheel.php";
    public static String taskdone = mainurl + "taskdone.php";
    public static String mytransaction = mainurl + "mytransaction.php";
    public static String getreferralcode = mainurl + "getreferralcode.php";
    public static String enterrefferal = mainurl + "enterrefferal.php";
    public static String redemmrequest = mainurl + "redemmrequest.php";
}
