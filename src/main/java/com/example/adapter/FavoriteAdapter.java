package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.application.nailart.R;
import com.example.database.Pojo;

import java.util.List;

/**
 * Rows of the favourites list: each favourite's name and category, in the video list's row layout.
 */
public class FavoriteAdapter extends ArrayAdapter<Pojo> {

	public FavoriteAdapter(List<Pojo> items, Context context) {
		// Favourites always use the video list's row layout, so both lists look alike.
		super(context, R.layout.catitemlist_row, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Pojo item = getItem(position);
		return bindRow(getContext(), R.layout.catitemlist_row, convertView, parent, item.getVideoName(), item.getCategoryName());
	}

	/** Fills a row layout holding txt_name and txt_category, inflating it when there is none to reuse. */
	static View bindRow(Context context, int resource, View convertView, ViewGroup parent, String name, String category) {
		// A reused row is filled as it is, so it must come from the same layout. attachToRoot is
		// false because the ListView adds the row itself.
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(resource, parent, false);
		((TextView) row.findViewById(R.id.txt_name)).setText(name);
		((TextView) row.findViewById(R.id.txt_category)).setText(category);
		return row;
	}
}
