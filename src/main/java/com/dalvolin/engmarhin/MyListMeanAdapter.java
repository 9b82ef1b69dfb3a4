/*
 * Shows the Hindi field of each ListModel, one row per meaning, using the custom_listview2 layout
 * with a view holder for recycled rows. It keeps the given list by reference, and getItem gives no
 * model back.
 */
package com.dalvolin.engmarhin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyListMeanAdapter extends BaseAdapter
{
    private ArrayList<ListModel> meanings;
    private Context context;
    private LayoutInflater l_Inflater;

    public MyListMeanAdapter(Context context, ArrayList<ListModel> meanings) {
        this.meanings = meanings;
        l_Inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return meanings.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so getItemAtPosition on a list using this adapter
        // yields null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.custom_listview2, null);
            holder = new ViewHolder();
            // The row layout's text view has the id englishtext, even though it shows a Hindi
            // meaning.
            holder.meaningtext = convertView.findViewById(R.id.englishtext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.meaningtext.setText(meanings.get(position).getHindi());

        return convertView;
    }
    public static class ViewHolder
    {
        public TextView meaningtext;
    }
}
