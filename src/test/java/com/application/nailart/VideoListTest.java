/*
 * Robolectric tests of the video list that MainActivity opens on, plus a direct test of
 * Video_XMLHandler. The list tests cover the bundled asset's five videos, the case-insensitive
 * prefix search, and the Intent a tap sends. They also cover every fourth tap going through the
 * interstitial and its loading dialog.
 */
package com.application.nailart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import com.example.item.Item_VideoList;
import com.example.xmlhandler.Video_XMLHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
	/**
	 * JUnit creates a new instance for each test method, so every test gets its own activity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private ListView list() {
		return (ListView) activity.findViewById(R.id.lsv_catitem);
	}

	private String name(int row) {
		return ((Item_VideoList) list().getAdapter().getItem(row)).getVideoName();
	}

	private void search(String query) {
		((SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
	}

	private Intent tap(int row) {
		list().performItemClick(null, row, row);
		// The next started Intent is returned, or null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensOnEveryVideoOfTheAssetAndSwitchesToFavourites() {
		// The asset yields five videos, with French Tips first.
		assertEquals(5, list().getAdapter().getCount());
		assertEquals("French Tips", name(0));
		activity.findViewById(R.id.btn_favourites).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After idling, the container holds the favourites fragment.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavoritetFragment);
	}

	@Test
	public void searchKeepsNamesStartingWithTheQueryInAnyCase() {
		// Mixed case still matches the two names starting with French. A query longer than every
		// name matches none, and an empty query restores all five.
		search("fReNcH");
		assertEquals(2, list().getAdapter().getCount());
		assertEquals("French Ombre", name(1));
		search("French Tips and more");
		assertEquals(0, list().getAdapter().getCount());
		search("");
		assertEquals(5, list().getAdapter().getCount());
	}

	@Test
	public void tapOpensThePlayerOnTheVideoIdAndEveryFourthTapGoesThroughTheAd() {
		search("polka");
		Intent intent = tap(0);
		assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
		// The polka filter leaves one row, whose video id is 3, and POSITION carries that id.
		assertEquals(3, intent.getIntExtra("POSITION", -1));
		// The arrays are sent unfiltered and in asset order, so slot 3 belongs to the video with
		// id 4.
		assertArrayEquals(new String[] {"1", "2", "3", "4", "5"}, intent.getStringArrayExtra("VID"));
		assertEquals("Water marble in three colours.", intent.getStringArrayExtra("VDESC")[3]);
		// The second and third taps start the player directly.
		tap(0);
		tap(0);

		// The fourth tap starts nothing at once and shows a loading dialog instead.
		assertNull(tap(0));
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading...", shadowOf(dialog).getMessage());
		// Idling runs the ad callbacks queued on the main looper. Once the ad closes, the dialog
		// is dismissed and the player starts with the same id.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("POSITION", -1));
	}

	@Test
	public void handlerFillsEveryFieldOfEachVideo() throws Exception {
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		Video_XMLHandler handler = new Video_XMLHandler();
		reader.setContentHandler(handler);
		// The second video has only an id, to check that a partial video is still appended.
		reader.parse(new InputSource(new StringReader("<videos><video><id>7</id><category>C</category><name>N</name>"
				+ "<type>T</type><url>U</url><image>I</image><description>D</description></video><video><id>8</id></video></videos>")));
		assertEquals(2, handler.getItemsList().size());
		Item_VideoList item = handler.getItemsList().get(0);
		assertArrayEquals(new String[] {"7", "C", "N", "T", "U", "I", "D"}, new String[] {item.getVideoId(), item.getVideoCatName(),
				item.getVideoName(), item.getVideoType(), item.getVideoUrl(), item.getVideoImage(), item.getVideoDesc()});
		assertEquals("8", handler.getItemsList().get(1).getVideoId());
	}
}
