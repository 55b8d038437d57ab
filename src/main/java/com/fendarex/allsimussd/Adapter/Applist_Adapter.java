/*
 * Backs one row of promoted apps. The names list fixes the count, icons feed Picasso, and urls are
 * what getItem hands back for a position.
 */
package com.fendarex.allsimussd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendarex.allsimussd.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Items of one promoted-app row: each shows the app's name and its icon, loaded from its URL.
 * The lists are index-aligned.
 */
public class Applist_Adapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> urls;
    private final ArrayList<String> icons;
    private final ArrayList<String> names;

    public Applist_Adapter(Context context, ArrayList<String> urls, ArrayList<String> icons, ArrayList<String> names) {
        this.context = context;
        this.urls = urls;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The count comes from names alone, so urls and icons must hold at least as many entries,
        // or getView and getItem throw IndexOutOfBoundsException.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, which an AdapterView passes on to its click listener.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. When convertView is null, a new app_item row is inflated
        // without being attached to the parent.
        View item = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
        ((TextView) item.findViewById(R.id.app_name)).setText(names.get(position));
        Picasso.with(context).load(icons.get(position)).into((ImageView) item.findViewById(R.id.app_icon));
        return item;
    }
}
