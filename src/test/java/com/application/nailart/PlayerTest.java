/*
 * Robolectric tests of PlayVideoActivity. One drives the whole loop from a list row through the
 * favourite button and back to the favourites list. The other feeds a hand-built Intent to check
 * how POSITION selects the array slot.
 */
package com.application.nailart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private static PlayVideoActivity play(Intent intent) {
		// setup takes the activity through create, start and resume, so onCreate has run before it
		// is returned.
		return Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
	}

	/** Opens the player from the given list's row, presses its favourite button and returns to the main screen. */
	private static String toggleFavourite(ActivityController<MainActivity> main, int listId, int row) {
		((ListView) main.get().findViewById(listId)).performItemClick(null, row, row);
		// Pausing before the player starts and resuming after it finishes lets the main screen go
		// through the lifecycle it would see on a real switch.
		main.pause();
		// The Intent the list sent is given unchanged to the player.
		PlayVideoActivity player = play(shadowOf(main.get()).getNextStartedActivity());
		Button button = (Button) player.findViewById(R.id.btn_favourite);
		button.performClick();
		player.finish();
		main.resume();
		// The label is read after the click, so it names the next action: remove after an add, add
		// after a removal.
		return button.getText().toString();
	}

	@Test
	public void favouriteButtonAddsAndRemovesWhatTheFavouritesListShows() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Row 3 of the unfiltered video list becomes the only favourite.
		assertEquals("Remove from favourites", toggleFavourite(main, R.id.lsv_catitem, 3));

		// A fresh favourites fragment reads the row the player just stored.
		main.get().findViewById(R.id.btn_favourites).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView favourites = (ListView) main.get().findViewById(R.id.lsv_favorite);
		assertEquals(1, favourites.getAdapter().getCount());
		assertEquals("Marble Swirl", ((TextView) favourites.getAdapter().getView(0, null, favourites).findViewById(R.id.txt_name)).getText());

		// The same video, opened from favourites row 0, is removed with one press.
		assertEquals("Add to favourites", toggleFavourite(main, R.id.lsv_favorite, 0));
		// After resume, the favourites list is expected to be empty again.
		assertEquals(0, ((ListView) main.get().findViewById(R.id.lsv_favorite)).getAdapter().getCount());
	}

	@Test
	public void showsTheVideoWhoseIdIsPosition() {
		// POSITION 3 matches slot 1 of VID, so the expected values end in 1, showing the id is
		// matched rather than used as an index.
		Intent intent = new Intent().putExtra("POSITION", 3);
		intent.putExtra("VID", new String[] {"7", "3", "9"});
		for (String extra : new String[] {"VCNAME", "VNAME", "VTYPE", "VURL", "VIMG", "VDESC"}) {
			// Each value names its key and slot, so an assertion shows which slot was read.
			intent.putExtra(extra, new String[] {extra + "0", extra + "1", extra + "2"});
		}
		PlayVideoActivity player = play(intent);
		assertEquals("VNAME1", ((TextView) player.findViewById(R.id.txt_name)).getText().toString());
		assertEquals("VDESC1", ((TextView) player.findViewById(R.id.txt_desc)).getText().toString());
		assertEquals("VURL1", shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
	}
}
