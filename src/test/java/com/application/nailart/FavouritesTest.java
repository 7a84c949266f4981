/*
 * Robolectric tests of the favourites screen and of DatabaseHandler. Rows are written straight
 * into the application's database. MainActivity is then built and its favourites button pressed to
 * check the list, the empty-state text, search, and the Intent a tap sends.
 */
package com.application.nailart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import com.example.database.DatabaseHandler;
import com.example.database.Pojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
	/**
	 * The handler uses the application context, so rows written here are the ones the favourites
	 * screen reads.
	 */
	private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
	private MainActivity activity;

	private static Pojo favourite(String id, String name) {
		Pojo pojo = new Pojo();
		pojo.setVId(id);
		pojo.setVideoName(name);
		pojo.setCategoryName("Cat " + id);
		pojo.setVideoType("mp4");
		pojo.setVideoUrl("https://example.com/" + id + ".mp4");
		pojo.setImageUrl("https://example.com/" + id + ".jpg");
		pojo.setDescription("About " + name);
		return pojo;
	}

	private ListView openFavourites() {
		// A new activity is built on each call, so the list reflects rows stored since the last
		// one.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.btn_favourites).performClick();
		// Idling runs the fragment transaction that the click committed.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.lsv_favorite);
	}

	private void storeThree() {
		// Ids 2, 4 and 5 are stored in this order, so rows 0, 1 and 2 are French Ombre, Marble
		// Swirl and marbled Snow.
		db.addFavorite(favourite("2", "French Ombre"));
		db.addFavorite(favourite("4", "Marble Swirl"));
		db.addFavorite(favourite("5", "marbled Snow"));
	}

	@Test
	public void noFavouritesShowsTheTextAndStoredOnesHideIt() {
		ListView list = openFavourites();
		assertEquals(0, list.getAdapter().getCount());
		// The empty-state text shows only while no favourite is stored.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());

		storeThree();
		list = openFavourites();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Marble Swirl", ((Pojo) list.getAdapter().getItem(1)).getVideoName());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.textView1).getVisibility());
	}

	@Test
	public void searchKeepsFavouritesStartingWithTheQuery() {
		storeThree();
		ListView list = openFavourites();
		SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.search).getActionView();
		// An uppercase query keeps the two names starting with marble in any case and drops French
		// Ombre. The rows keep their stored order.
		search.setQuery("MARBLE", false);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("marbled Snow", ((Pojo) list.getAdapter().getItem(1)).getVideoName());
		search.setQuery("", false);
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void tapOpensThePlayerOnTheFavouriteId() {
		storeThree();
		// Row 1 holds id 4, so POSITION carries the id, not the row index 1.
		openFavourites().performItemClick(null, 1, 1);
		assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("POSITION", -1));
	}

	@Test
	public void handlerAddsLooksUpAndRemovesFavourites() {
		db.addFavorite(favourite("9", "Stripes"));
		// A second add of the same id must not create a second row.
		db.addFavorite(favourite("9", "Stripes"));
		assertTrue(db.isFavorite("9"));
		assertFalse(db.isFavorite("1"));
		assertEquals(1, db.getAllData().size());
		Pojo stored = db.getAllData().get(0);
		// All five non-key fields must come back unchanged through their columns.
		assertEquals("Cat 9|mp4|https://example.com/9.mp4|https://example.com/9.jpg|About Stripes",
				stored.getCategoryName() + "|" + stored.getVideoType() + "|" + stored.getVideoUrl() + "|"
						+ stored.getImageUrl() + "|" + stored.getDescription());
		db.removeFavorite("9");
		assertFalse(db.isFavorite("9"));
		assertEquals(0, db.getAllData().size());
	}
}
