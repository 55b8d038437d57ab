/*
 * A RecyclerView adapter over a list of CommonAllApp. Each holder caches the icon and title views
 * of an app_item layout. Each bind fills them from the app at that position and sets a click
 * listener that sends an ACTION_VIEW intent for the app's store details page.
 */
package com.fendarex.allsimussd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid of promoted apps: each tile shows the app's drawable and title, and a tap opens its store
 * page.
 */
public class MoreAppBannerAdapter extends RecyclerView.Adapter<MoreAppBannerAdapter.ViewHolder> {
    private final ArrayList<CommonAllApp> apps;
    private final Activity activity;

    public MoreAppBannerAdapter(ArrayList<CommonAllApp> apps, Activity activity) {
        this.apps = apps;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CommonAllApp app = apps.get(position);
        holder.icon.setImageResource(app.drawable);
        holder.title.setText(app.title);
        // The listener is set on every bind, so a recycled holder opens the app now at its
        // position, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name goes in as the id query parameter, e.g. package a.b gives the
                // details page with id=a.b. startActivity throws ActivityNotFoundException if
                // nothing handles the link.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            title = itemView.findViewById(R.id.app_name);
        }
    }
}
