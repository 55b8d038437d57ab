/*
 * An ArrayAdapter over MobileQuotes that inflates a row layout chosen by the caller, which must
 * contain views with the ids code and name. getNumber reads a row's code by position.
 */
package com.fendarex.allsimussd.Subfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendarex.allsimussd.R;

import java.util.ArrayList;

/**
 * Rows of an operator's codes, each showing the code and its name.
 */
public class DetailAdapter extends ArrayAdapter<MobileQuotes> {
    /**
     * Kept here because the layout id passed to the ArrayAdapter constructor is not exposed to
     * subclasses.
     */
    private final int resource;

    public DetailAdapter(Context context, int resource, ArrayList<MobileQuotes> quotes) {
        super(context, resource, quotes);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        MobileQuotes quote = getItem(position);
        ((TextView) row.findViewById(R.id.code)).setText(quote.code);
        ((TextView) row.findViewById(R.id.name)).setText(quote.name);
        return row;
    }

    /** The code of the row at position. */
    public String getNumber(int position) {
        return getItem(position).code;
    }
}
