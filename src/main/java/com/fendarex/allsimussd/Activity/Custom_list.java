/*
 * Shows a fixed list of operator names and, on a tap, opens DetailActivity for the chosen one and
 * closes itself. The name array and the id array are index-aligned, so the tapped position picks
 * both the label and the id. Back leaves for the home screen rather than returning to whatever lay
 * beneath.
 */
package com.fendarex.allsimussd.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fendarex.allsimussd.R;

/**
 * Lists the operators in the order of DetailActivity.imgr; a tap opens that operator's codes.
 */
public class Custom_list extends AppCompatActivity {
    /**
     * Display order of the list. Entry i must describe the same operator as ids[i], so the two
     * arrays change together.
     */
    String[] names = {"Airtel", "Idea", "Docomo", "Vodafone", "Aircel", "Reliance", "BSNL", "Telenor", "Videocon", "MTNL", "Loop", "Virgin"};
    /** The asset names, "<id>.json", of the operators above. */
    String[] ids = {"airtel", "idea", "docomo", "vodafone", "aircel", "reliance", "bsnl", "telenor", "videocon", "mtnl", "loop", "virgin"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_list);
        ListView list = findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(Custom_list.this, DetailActivity.class);
                intent.putExtra("id", ids[position]);
                // The position travels as well, e.g. a tap on the fourth row sends ids[3] and
                // position 3.
                intent.putExtra("position", position);
                startActivity(intent);
                // Finishing takes the list off the back stack once the details open.
                finish();
            }
        });
    }

    /**
     * Back reopens the home screen, which finished itself when it opened this list.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Custom_list.this, Start_Activity.class));
        finish();
    }
}
