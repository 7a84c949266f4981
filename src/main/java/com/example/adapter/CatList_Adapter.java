/*
 * Adapts the parsed Item_VideoList entries to list rows. It passes each video's name and category
 * to FavoriteAdapter.bindRow, which inflates or reuses the row and fills it.
 */
package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.example.item.Item_VideoList;

import java.util.ArrayList;

/**
 * Rows of the video list: each video's name and category.
 */
public class CatList_Adapter extends ArrayAdapter<Item_VideoList> {
	/**
	 * The layout id is kept because bindRow needs it to inflate a row when none can be reused.
	 */
	private final int resource;

	public CatList_Adapter(Context context, int resource, ArrayList<Item_VideoList> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_VideoList item = getItem(position);
		// The layout passed in must contain txt_name and txt_category, since bindRow looks up
		// both.
		return FavoriteAdapter.bindRow(getContext(), resource, convertView, parent, item.getVideoName(), item.getVideoCatName());
	}
}
