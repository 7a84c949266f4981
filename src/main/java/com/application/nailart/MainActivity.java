/*
 * Hosts the list screens in one container. A fresh start shows CategoryFragment, and each press of
 * the two buttons swaps in a new CategoryFragment or FavoritetFragment.
 */
package com.application.nailart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: opens on the video list, with buttons that switch between the videos and the
 * favourites.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// On recreation the fragment manager restores the fragment that was showing. Only a fresh
		// start sets the first one, so a restored list is not replaced.
		if (savedInstanceState == null) {
			showFragment(new CategoryFragment());
		}
		findViewById(R.id.btn_videos).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press builds a new fragment, so switching back to a list rebuilds it from
				// scratch, which is how newly stored favourites appear.
				showFragment(new CategoryFragment());
			}
		});
		findViewById(R.id.btn_favourites).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showFragment(new FavoritetFragment());
			}
		});
	}

	private void showFragment(Fragment fragment) {
		// replace drops whatever fragment the container holds. commit only schedules the change,
		// which is why the tests idle the main looper after a click.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}
}
