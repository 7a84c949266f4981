/*
 * Builds a Pojo for the chosen video from seven parallel string arrays in the launching Intent. It
 * shows the video's name, category and description, starts playback, and toggles the video's
 * favourite row in DatabaseHandler. The button label is read from the database on start and again
 * after every toggle.
 */
package com.application.nailart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.database.DatabaseHandler;
import com.example.database.Pojo;

/**
 * Plays one video of the parallel arrays that the lists send, and adds it to or removes it from
 * the favourites.
 */
public class PlayVideoActivity extends AppCompatActivity {
	DatabaseHandler db;
	Pojo video;
	Button btnFavourite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_video);
		Intent intent = getIntent();
		// All seven arrays must have the same length and order, and VID holds each id as a decimal
		// string.
		String allArrayVId[] = intent.getStringArrayExtra("VID");
		// POSITION is the video's id, not its index in the arrays.
		int id = intent.getIntExtra("POSITION", 0);
		int index = 0;
		// This is a linear scan for the slot whose id equals POSITION. For example, VID
		// {"7","3","9"} with POSITION 3 stops at index 1, so every other array is read at index 1.
		// An id absent from VID ends the scan with ArrayIndexOutOfBoundsException.
		while (Integer.parseInt(allArrayVId[index]) != id) {
			index++;
		}
		// This record is what addFavorite stores, so all seven fields are copied, not just the
		// ones shown on screen.
		video = new Pojo();
		video.setVId(allArrayVId[index]);
		video.setCategoryName(intent.getStringArrayExtra("VCNAME")[index]);
		video.setVideoName(intent.getStringArrayExtra("VNAME")[index]);
		video.setVideoType(intent.getStringArrayExtra("VTYPE")[index]);
		video.setVideoUrl(intent.getStringArrayExtra("VURL")[index]);
		video.setImageUrl(intent.getStringArrayExtra("VIMG")[index]);
		video.setDescription(intent.getStringArrayExtra("VDESC")[index]);

		((TextView) findViewById(R.id.txt_name)).setText(video.getVideoName());
		((TextView) findViewById(R.id.txt_category)).setText(video.getCategoryName());
		((TextView) findViewById(R.id.txt_desc)).setText(video.getDescription());
		VideoView videoView = findViewById(R.id.videoView);
		videoView.setVideoURI(Uri.parse(video.getVideoUrl()));
		videoView.start();

		// The handler must exist before showFavouriteLabel, which queries it.
		db = new DatabaseHandler(this);
		btnFavourite = findViewById(R.id.btn_favourite);
		showFavouriteLabel();
		btnFavourite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current state is read from the table at click time, so a row added or
				// removed elsewhere is respected.
				if (db.isFavorite(video.getVId())) {
					db.removeFavorite(video.getVId());
				} else {
					db.addFavorite(video);
				}
				showFavouriteLabel();
			}
		});
	}

	private void showFavouriteLabel() {
		// The label names the action the next press will take: remove when a row exists, add
		// otherwise.
		btnFavourite.setText(db.isFavorite(video.getVId()) ? R.string.remove_favourite : R.string.add_favourite);
	}
}
