/*
 * Shows the English word of each ListModel as a list row, using a view holder so recycled rows
 * skip inflation and view lookup. It keeps the list it is given by reference, so getCount and
 * getView read that list's current contents.
 */
package com.dalvolin.engmarhin;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {
    private LayoutInflater l_Inflater;
    private ArrayList<ListModel> english;
    private Context context;
    public MyListAdapter(Context context, ArrayList<ListModel> english)
    {
        this.english = english;
        l_Inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public int getCount() {
        return english.size();
    }

    public Object getItem(int position) {
        return english.get(position);
    }

    /**
     * Row ids are just positions, so they change when the list is refilled.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = l_Inflater.inflate(R.layout.custom_listview, null);
            holder = new ViewHolder();
            holder.englishtext = convertView.findViewById(R.id.englishtext);
            // The font is created only when a new row is inflated; recycled rows keep the typeface
            // they were given.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fontfile.ttf");
            holder.englishtext.setTypeface(typeface);
            convertView.setTag(holder);
        } else
            {
                holder = (ViewHolder) convertView.getTag();
            }
        holder.englishtext.setText(english.get(position).getEnglish());


        return convertView;
    }

    public static class ViewHolder
    {
        public TextView englishtext;
    }



}
