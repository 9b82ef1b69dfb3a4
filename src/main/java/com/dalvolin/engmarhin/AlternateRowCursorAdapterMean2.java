package com.dalvolin.engmarhin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows the Marathi field of each ListModel in custom_listview2 rows, as MyListMeanAdapter shows
 * the Hindi one.
 */
public class AlternateRowCursorAdapterMean2 extends MyListMeanAdapter
{
    private ArrayList<ListModel> marathi;

    public AlternateRowCursorAdapterMean2(Context context, ArrayList<ListModel> marathi) {
        super(context, marathi);
        this.marathi = marathi;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.meaningtext.setText(marathi.get(position).getMarathi());
        return convertView;
    }
}
