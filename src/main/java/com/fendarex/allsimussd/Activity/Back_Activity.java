/*
 * Shows five horizontal rows of promoted apps taken from a JSON list that is fetched from a remote
 * endpoint and cached in preferences along with the time of the fetch. setAppInList checks how old
 * the cache is and either renders it through showMoreApps or starts a background fetch. A
 * successful fetch stores the reply and the time, then calls setAppInList again, which now finds a
 * fresh cache. The static url, icon and name lists are shared state: showMoreApps refills them and
 * the row listeners read them by tapped position. The more buttons all open one fixed link, and
 * back asks for confirmation before ending the process.
 */
package com.fendarex.allsimussd.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendarex.allsimussd.Adapter.Applist_Adapter;
import com.fendarex.allsimussd.R;
import com.fendarex.allsimussd.Subfile.Glob;
import com.fendarex.allsimussd.Subfile.HorizontalListView;
import com.fendarex.allsimussd.TokanData.CallAPI;
import com.fendarex.allsimussd.TokanData.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Back_Activity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Row 1 data. The three lists of each row stay index-aligned, so position i in the url, icon
     * and name lists describes the same app. Being static, their contents outlive this activity
     * instance.
     */
    public static ArrayList<String> listUrl1 = new ArrayList<String>();   // Array List for apps url
    public static ArrayList<String> listIcon1 = new ArrayList<String>(); // Array List for icon
    public static ArrayList<String> listName1 = new ArrayList<String>(); // Array List for icon name

    /**
     * Row 2 data, filled from entries 4 to 7 and then 20 to 23 of the cached list.
     */
    public static ArrayList<String> listUrl2 = new ArrayList<String>();    // Array List for apps url
    public static ArrayList<String> listIcon2 = new ArrayList<String>(); // Array List for icon
    public static ArrayList<String> listName2 = new ArrayList<String>(); // Array List for icon name

    /**
     * Row 3 data, filled from entries 8 to 11 and then 24 to 27.
     */
    public static ArrayList<String> listUrl3 = new ArrayList<String>();   // Array List for apps url
    public static ArrayList<String> listIcon3 = new ArrayList<String>(); // Array List for icon
    public static ArrayList<String> listName3 = new ArrayList<String>(); // Array List for icon name

    /**
     * Row 4 data, filled from entries 12 to 15 and then 28 to 31.
     */
    public static ArrayList<String> listUrl4 = new ArrayList<String>();    // Array List for apps url
    public static ArrayList<String> listIcon4 = new ArrayList<String>(); // Array List for icon
    public static ArrayList<String> listName4 = new ArrayList<String>(); // Array List for icon name

    /**
     * Row 5 data, filled from entry 32 to the end of the list, so its length follows the size of
     * the reply.
     */
    public static ArrayList<String> listUrl5 = new ArrayList<String>();   // Array List for apps url
    public static ArrayList<String> listIcon5 = new ArrayList<String>(); // Array List for icon
    public static ArrayList<String> listName5 = new ArrayList<String>(); // Array List for icon name

    private LinearLayout adViewLayout;
    /**
     * Row n is rendered from listUrln, listIconn and listNamen, and its click listener reads
     * listUrln.
     */
    HorizontalListView app_list1,app_list2, app_list3, app_list4,app_list5;
    /**
     * All five buttons lead to the same link through moreapp.
     */
    TextView more_1,more_2,more_3,more_4,more_5;
    private PreferencesUtils pref;
    /**
     * Whole hours since the last successful fetch, set by setAppInList. It is 0 when no valid time
     * is stored.
     */
    private int totalHours;
    /**
     * Set only by a successful fetch. Afterwards showMoreApps no longer starts fetches for an
     * empty or entry-less reply, which would otherwise loop through fetch, store, render and fetch
     * again.
     */
    private boolean isAlreadyCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // pref must exist before setAppInList runs, because the age check and showMoreApps both
        // read from it.
        pref = PreferencesUtils.getInstance(this);
        app_list1 = findViewById(R.id.app_list1);
        app_list2 = findViewById(R.id.app_list2);
        app_list3 = findViewById(R.id.app_list3);
        app_list4 = findViewById(R.id.app_list4);
        app_list5 = findViewById(R.id.app_list5);

        more_1 = findViewById(R.id.more_1);
        more_1.setOnClickListener(this);

        more_2 = findViewById(R.id.more_2);
        more_2.setOnClickListener(this);

        more_3 = findViewById(R.id.more_3);
        more_3.setOnClickListener(this);

        more_4 = findViewById(R.id.more_4);
        more_4.setOnClickListener(this);

        more_5 = findViewById(R.id.more_5);
        more_5.setOnClickListener(this);


        // Runs last, after every row is bound, because showMoreApps attaches adapters and
        // listeners to the rows.
        setAppInList();
    }

        /**
         * Returns true when the active network is connected or connecting. getActiveNetworkInfo
         * returns null when there is no active network, and that counts as offline.
         */
        public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;

    }


    /**
     * The request runs on a new thread so the network call stays off the UI thread. Its result
     * comes back through ApiResultCallback.
     */
    private void callApiForApplist() {
        new Thread(new AppListRunnable()).start();
    }

    // Uses the cached app list if it is younger than 6 hours, otherwise refreshes it when online
    private void setAppInList() {
        Calendar calander = Calendar.getInstance();
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String strCurrDate = simpledateformat.format(calander.getTime());
        String strLastDate = pref.getPrefString("time_of_get_app_EXIT");
        try {
            // Both times pass through the same pattern, so the current time is cut to whole
            // seconds like the stored one. Example: stored 10:00:00 and now 15:30:00 give 19800000
            // ms, which integer division turns into 5 hours.
            Date d1 = simpledateformat.parse(strCurrDate);
            Date d2 = simpledateformat.parse(strLastDate);
            long difference = d1.getTime() - d2.getTime();
            totalHours = (int) (difference / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unparsable stored time, as on first run, lands here. An age of 0 treats
            // the cache as fresh, and showMoreApps then fetches if the cached reply is empty.
            totalHours = 0;
        }

        // An age of 0 to 5 whole hours uses the cache. An age of 6 or more, or a negative age
        // after the clock moved back, refreshes when online and otherwise still shows what is
        // cached.
        if (totalHours >= 0 && totalHours < 6) {
            showMoreApps();
        } else {
            if(isOnline())
                callApiForApplist();
            else
                showMoreApps();
        }
    }

    private void showMoreApps() {
        String strResponse = pref.getPrefString("exit_json");
        // With no cached response a fetch starts regardless of age, unless one has already
        // succeeded in this instance, so an empty reply is not fetched again and again.
        if (TextUtils.isEmpty(strResponse)) {
            if(!isAlreadyCall){
                callApiForApplist();
            }
        } else {
            JSONObject json = null;
            try {
                // A reply that is not a JSON object ends in the outer catch, and one lacking a
                // data array ends in the inner catch. Both only attach listeners and leave the
                // lists as they were.
                json = new JSONObject(strResponse);
                try {

                    final JSONArray jArray = json.getJSONArray("data");

                    // An empty data array is handled like having no cached reply at all.
                    if(jArray.length()>0){
                        // All fifteen lists are cleared before refilling, so a repeated call does
                        // not append duplicates to the shared static lists.
                        listName1.clear();
                        listUrl1.clear();
                        listIcon1.clear();
                        listIcon2.clear();
                        listName2.clear();
                        listUrl2.clear();
                        listIcon3.clear();
                        listName3.clear();
                        listUrl3.clear();
                        listIcon4.clear();
                        listName4.clear();
                        listUrl4.clear();
                        listIcon5.clear();
                        listName5.clear();
                        listUrl5.clear();

                        final Applist_Adapter adapterApp1,adapterApp2, adapterApp3, adapterApp4,adapterApp5;

                        // Rows take fixed slices: row 1 gets entries 0 to 3 and 16 to 19, row 2
                        // gets 4 to 7 and 20 to 23, row 3 gets 8 to 11 and 24 to 27, row 4 gets 12
                        // to 15 and 28 to 31, and row 5 gets 32 onward. With 40 entries, each of
                        // the first four rows holds 8 apps and row 5 holds the last 8.
                        for (int i = 0; i < 4; i++){
                            JSONObject objJson = jArray.getJSONObject(i);
                            String app_name = objJson.getString("application_name");
                            String app_link = objJson.getString("application_link");
                            // The icon field holds a file name, which becomes a full image address
                            // by prefixing the fixed image base path.
                            listIcon1.add("http://appcatalog.example/images/"+ objJson.getString("icon"));
                            listName1.add(app_name);
                            listUrl1.add(app_link);

                        }
                        // Second half of row 1, so row 1 shows entries 0 to 3 followed by 16 to
                        // 19.
                        for (int i = 16; i < 20; i++){
                            JSONObject objJson = jArray.getJSONObject(i);
                            String app_name = objJson.getString("application_name");
                            String app_link = objJson.getString("application_link");
                            listIcon1.add("http://appcatalog.example/images/"+ objJson.getString("icon"));
                            listName1.add(app_name);
                            listUrl1.add(app_link);
                        }


                        for (int i = 4; i < 8; i++){
                            JSONObject objJson = jArray.getJSONObject(i);
                            String app_name = objJson.getString("application_name");
                            String app_link = objJson.getString("application_link");
                            listIcon2.add("http://appcatalog.example/images/"+ objJson.getString("icon"));
                            listName2.add(app_name);
                            listUrl2.add(app_link);
                        }

                        for (int i = 20; i < 24; i++){
                            JSONObject objJson = jArray.getJSONObject(i);
                            String app_name = objJson.getString("application_name");
                            String app_link = objJson.getString("application_link");
                            listIcon2.add("http://appcatalog.example/images/"+ objJson.getString("icon"));
                            listName2.add(app_name);
                            listUrl2.add(app_link);
                        }

                        for (int i = 8; i < 12; i++){
                            JSONObject objJson = jArray.getJSONObject(i);
                            String app_name = objJson.getString("application_name");
                            String app_link = objJson.getString("application_link");
                            listIcon3.add("http://appcatalog.example/images/"+ objJson.getString("icon"));
                            listName3.add(app_name);
                            listUrl3.add(app_link);
                        }

                        for (int i = 24; i < 28; i++){
                            JSONObject objJson = jArray.getJSONObject(i);
                            String app_name = objJson.getString("application_name");
                            String app_link = objJson.getString("application_link");
                            listIcon3.add("http://appcatalog.example/images/"+ objJson.getString("icon"));
                            listName3.add(app_name);
                            listUrl3.add(app_link);
                        }

                        for (int i = 12; i < 16; i++){
                            JSONObject objJson = jArray.getJSONObject(i);
                            String app_name = objJson.getString("application_name");
                            String app_link = objJson.getString("application_link");
                            listIcon4.add("http://appcatalog.example/images/"+ objJson.getString("icon"));
                            listName4.add(app_name);
                            listUrl4.add(app_link);
                        }

                        for (int i = 28; i < 32; i++){
                            JSONObject objJson = jArray.getJSONObject(i);
                            String app_name = objJson.getString("application_name");
                            String app_link = objJson.getString("application_link");
                            listIcon4.add("http://appcatalog.example/images/"+ objJson.getString("icon"));
                            listName4.add(app_name);
                            listUrl4.add(app_link);
                        }

                        // Only this loop depends on the array length; the loops above read fixed
                        // indexes. With fewer than 32 entries, getJSONObject throws, the inner
                        // catch takes over after some lists were already cleared and partly
                        // filled, and no adapter is set in that call.
                        for (int i = 32; i < jArray.length(); i++){
                            JSONObject objJson = jArray.getJSONObject(i);
                            String app_name = objJson.getString("application_name");
                            String app_link = objJson.getString("application_link");
                            listIcon5.add("http://appcatalog.example/images/"+ objJson.getString("icon"));
                            listName5.add(app_name);
                            listUrl5.add(app_link);
                        }
                        // Each adapter is built from the same list objects its row's listener
                        // reads, so a tapped position maps to the url at that index. setAdapter is
                        // posted through runOnUiThread because this method also runs from the
                        // fetch callback, which may be off the UI thread.
                        adapterApp1 = new Applist_Adapter(this,listUrl1,listIcon1, listName1);
                        runOnUiThread(new Runnable() {
                            public void run(){
                                app_list1.setAdapter(adapterApp1);
                            }
                        });

                        adapterApp2 = new Applist_Adapter(this,listUrl2,listIcon2, listName2);
                        runOnUiThread(new Runnable() {
                            public void run(){
                                app_list2.setAdapter(adapterApp2);
                            }
                        });

                        adapterApp3 = new Applist_Adapter(this,listUrl3,listIcon3, listName3);
                        runOnUiThread(new Runnable() {
                            public void run(){
                                app_list3.setAdapter(adapterApp3);
                            }
                        });

                        adapterApp4 = new Applist_Adapter(this,listUrl4,listIcon4, listName4);
                        runOnUiThread(new Runnable() {
                            public void run(){
                                app_list4.setAdapter(adapterApp4);
                                              }
                        });

                        adapterApp5 = new Applist_Adapter(this,listUrl5,listIcon5, listName5);
                        runOnUiThread(new Runnable() {
                            public void run(){
                                app_list5.setAdapter(adapterApp5);
                            }
                        });
                    }else{
                        // Before any successful fetch, a reply with no entries starts one. After a
                        // success, nothing more is fetched from here.
                        if(!isAlreadyCall){
                            callApiForApplist();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    app_list1.setOnItemClickListener(new Listener1());
                    app_list2.setOnItemClickListener(new Listener2());
                    app_list3.setOnItemClickListener(new Listener3());
                }
            } catch (JSONException e) {
                e.printStackTrace();

                app_list1.setOnItemClickListener(new Listener1());
                app_list2.setOnItemClickListener(new Listener2());
                app_list3.setOnItemClickListener(new Listener3());
            }


        }
        // Every row gets its listener on every path, including when a fetch was just started.
        app_list1.setOnItemClickListener(new Listener1());
        app_list2.setOnItemClickListener(new Listener2());
        app_list3.setOnItemClickListener(new Listener3());

        // Rows 4 and 5 use inline listeners that behave like Listener1 to Listener3, reading
        // listUrl4 and listUrl5.
        app_list4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // If no app handles the view intent, the failure is reported with a toast instead
                // of crashing the screen.
                try {
                    startActivity(new Intent(
                            android.content.Intent.ACTION_VIEW,
                            Uri.parse(listUrl4.get(position))));
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(Back_Activity.this,
                            "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();

                }
            }
        });

        app_list5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                try {
                    startActivity(new Intent(
                            android.content.Intent.ACTION_VIEW,
                            Uri.parse(listUrl5.get(position))));
                } catch (android.content.ActivityNotFoundException anfe) {
                    Toast.makeText(Back_Activity.this,
                            "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Stores the current time in the same pattern setAppInList parses, so the next age check
     * counts from this fetch. It is called only after a successful reply has been saved.
     */
    void setTimeForApp() {
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = Calendar.getInstance().getTime();
        String strCurrDate = simpledateformat.format(date);
        pref.setPrefString("time_of_get_app_EXIT", strCurrDate);
    }

    /**
     * Back does not close the screen directly; it shows a confirmation dialog built from
     * custom_dialog.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // Not cancelable, so back presses and outside taps are ignored and only the two buttons
        // close the dialog.
        dialog.setCancelable(false);
        // A transparent window background lets only the custom layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set the custom dialog buttons
        Button btn_no = dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        // if button is clicked, exit the app
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                System.exit(0);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the url at the tapped position of row 1. The position indexes listUrl1, the list that
     * row's adapter was built from.
     */
    class Listener1 implements AdapterView.OnItemClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(AdapterView<?> parent, final View view,
                                int position, long id) {
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(listUrl1.get(position))));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(Back_Activity.this,
                        "You don't have Google Play installed",
                        Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Same as Listener1, but reads listUrl2 for row 2.
     */
    class Listener2 implements AdapterView.OnItemClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(AdapterView<?> parent, final View view,
                                int position, long id) {
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(listUrl2.get(position))));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(Back_Activity.this,
                        "You don't have Google Play installed",
                        Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Same as Listener1, but reads listUrl3 for row 3.
     */
    class Listener3 implements AdapterView.OnItemClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(AdapterView<?> parent, final View view,
                                int position, long id) {
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(listUrl3.get(position))));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(Back_Activity.this,
                        "You don't have Google Play installed",
                        Toast.LENGTH_LONG).show();

            }
        }
    }


    /**
     * Opens Glob.acc_link, which all five more buttons share. If no handler for the view intent
     * exists, a toast is shown instead.
     */
    @SuppressLint("WrongConstant")
    private void moreapp() {
        try {
            startActivity(new Intent(
                    android.content.Intent.ACTION_VIEW, Uri
                    .parse(Glob.acc_link)));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(Back_Activity.this,
                    "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();

        }
    }

    @Override
    public void onClick(View v) {
        // Every more button leads to the same link. Ids that are not listed fall through and do
        // nothing.
        switch (v.getId()){
            case R.id.more_1:
                moreapp();
                break;

            case R.id.more_2:
                moreapp();
                break;

            case R.id.more_3:
                moreapp();
                break;

            case R.id.more_4:
                moreapp();
                break;

            case R.id.more_5:
                moreapp();
                break;
        }
    }

    class AppListRunnable implements Runnable {
        @Override
        public void run() {
            // Requests the list for Glob.appID. The reply arrives in ApiResultCallback.
            CallAPI.callGet("", "exit_15/" + Glob.appID, false, new ApiResultCallback());
        }

        class ApiResultCallback implements CallAPI.ResultCallBack {
            @Override
            public void onSuccess(int responseCode, String strResponse) {
                // Set before anything is stored, so the re-entry below cannot start a second fetch
                // when the reply is empty.
                isAlreadyCall = true;
                System.out.println("Response-" + strResponse);
                System.out.println("Code-" + responseCode);
                // Stores the reply, then the time, then re-runs setAppInList. The fresh time gives
                // an age of 0 hours, so it goes straight to showMoreApps with this reply.
                pref.setPrefString("exit_json", strResponse);
                setTimeForApp();
               setAppInList();
            }

            /**
             * Failure and cancel leave the cached reply and timestamp untouched. The next time
             * this screen is created, it sees the old age again and may fetch when online.
             */
            @Override
            public void onFailure(int responseCode, String strResponse) {

            }

            @Override
            public void onCancelled() {

            }
        }
    }


}
