/*
 * Shows the dial codes for one operator picked on the previous screen: the intent's "id" names
 * both a bundled JSON asset and the array key inside it, and its "position" picks the header
 * image. bindview reads those extras, loadJSONFromAsset returns the asset text, getList turns it
 * into MobileQuotes entries, and a DetailAdapter feeds them to the list. Tapping a row opens the
 * phone dialer through an app chooser, and first offers a picker when the code holds several
 * alternatives. Both the back arrow and the system back relaunch Custom_list and close this
 * screen.
 */
package com.fendarex.allsimussd.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fendarex.allsimussd.AdClass.CommonBanner;
import com.fendarex.allsimussd.AdClass.SmallNativeCommon;
import com.fendarex.allsimussd.ConnectionDetector;
import com.fendarex.allsimussd.R;
import com.fendarex.allsimussd.Subfile.DetailAdapter;
import com.fendarex.allsimussd.Subfile.MobileQuotes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity implements View.OnClickListener {

    ListView list;
    ImageView img1;
    ImageView back, info_button;
    String id;
    ConnectionDetector cd;
    /**
     * Header images indexed directly by the intent's "position" extra, so with twelve entries that
     * position must lie in 0..11.
     */
    int imgr[] = {R.drawable.airtelr, R.drawable.idear, R.drawable.docomor, R.drawable.vodafoner, R.drawable.aircelr, R.drawable.reliancer,
            R.drawable.bsnlr, R.drawable.telenorr, R.drawable.videoconr, R.drawable.mtnlr, R.drawable.loopr, R.drawable.virginr};
    FrameLayout MainContainer;


    /**
     * bindview runs right after setContentView because every view it looks up lives in
     * activity_detail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        bindview();

        FrameLayout NativeContainar = findViewById(R.id.MainContainer);
        new SmallNativeCommon(DetailActivity.this, NativeContainar);

        LinearLayout banner = findViewById(R.id.banner);
        new CommonBanner(DetailActivity.this, banner);

    }


    private void bindview() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        info_button = findViewById(R.id.info_button);
        info_button.setOnClickListener(this);

        img1 = findViewById(R.id.img1);
        list = findViewById(R.id.list);

        // The same id serves as the asset file name (id + ".json") and as the key of the JSON
        // array inside that file.
        id = getIntent().getStringExtra("id");

        // A missing extra falls back to 0, which shows the first image.
        int position = getIntent().getIntExtra("position", 0);
        img1.setImageResource(imgr[position]);

        final DetailAdapter adapter = new DetailAdapter(getApplicationContext(), R.layout.single_list, getList(id));

        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String s = adapter.getNumber(i);

                // A code may list alternatives joined by "OR"; let the user pick one to dial
                String[] separated = null;
                // Uppercase "OR" is checked first, so "*121# OR *141#" splits into "*121# " and "
                // *141#" with the spaces kept; a mixed-case joiner such as "Or" is not split and
                // the whole string is dialled.
                if (s.contains("OR")) {
                    separated = s.split("OR");
                } else if (s.contains("or")) {
                    separated = s.split("or");
                }

                if (separated != null) {
                    ArrayAdapter<String> ad = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, separated);
                    final Dialog d = new Dialog(DetailActivity.this);
                    d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    d.setContentView(R.layout.dialog_list);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ListView Dlist = d.findViewById(R.id.Dlist);
                    Dlist.setAdapter(ad);
                    // Copied into a final local so the inner click listener can capture it.
                    final String[] finalSeparated = separated;
                    Dlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            d.dismiss();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // Uri.encode escapes '#' as %23, so a USSD code reaches the dialer
                            // whole instead of its '#' starting a URI fragment.
                            intent.setData(Uri.parse(String.format("tel:%s", Uri.encode(finalSeparated[position]))));
                            startActivity(Intent.createChooser(intent, "Select an app"));
                        }
                    });
                    d.show();
                } else {

                    // Single code: dial it directly, again through a chooser so the user picks the
                    // dialer app.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(String.format("tel:%s", Uri.encode(adapter.getNumber(i)))));
                    startActivity(Intent.createChooser(intent, "Select an app"));

                }
            }
        });
    }

    /**
     * Returns an empty list when the asset is missing or unreadable, and null on malformed JSON or
     * when the array key is missing. Entries without "code" or "name" get an empty string from
     * optString.
     */
    public ArrayList<MobileQuotes> getList(String id) {
        ArrayList<MobileQuotes> list = new ArrayList<>();
        String json = loadJSONFromAsset(id);
        if (json == null) {
            return list;
        }
        try {
            JSONObject jObject = new JSONObject(json);

            // getJSONArray throws JSONException when the key is absent or not an array, which
            // lands in the catch below.
            JSONArray jarray = jObject.getJSONArray(id);
            for (int i = 0; i < jarray.length(); i++) {
                list.add(new MobileQuotes(jarray.getJSONObject(i).optString("code"), jarray.getJSONObject(i).optString("name")));
            }


        } catch (JSONException e) {
            e.printStackTrace();
            return null;

        }
        return list;
    }

    /**
     * Reads assets/<id>.json in one pass into a buffer sized by available() and decodes it as
     * UTF-8; an IOException, such as a missing file, yields null, which getList turns into an
     * empty list.
     */
    public String loadJSONFromAsset(String id) {
        String json = null;
        try {
            InputStream is = getAssets().open(id + ".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Handles only the two header buttons registered in bindview; any other id falls through
     * untouched.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.info_button:
                openinfidialog();
                break;

        }
    }

    private void openinfidialog() {


        final Dialog dialog = new Dialog(DetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.info_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps are ignored and only the Done button
        // closes it.
        dialog.setCancelable(false);
        Button done = dialog.findViewById(R.id.info_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * Starts Custom_list as a new screen and finishes this one instead of returning to whatever
     * lies below on the back stack; the back arrow routes here too.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(DetailActivity.this, Custom_list.class);
        startActivity(intent);
        finish();
    }
}
