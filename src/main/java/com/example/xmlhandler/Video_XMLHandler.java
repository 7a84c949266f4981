/*
 * A SAX handler that turns video elements into Item_VideoList entries. startElement clears the
 * text buffer and opens a new item at each video tag, and characters accumulates text. endElement
 * stores the trimmed text in the field named by the closing tag, and appends the item when video
 * closes. Items are listed in document order.
 */
package com.example.xmlhandler;

import com.example.item.Item_VideoList;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads videolist.xml: one video element per video, with one child element per field.
 */
public class Video_XMLHandler extends DefaultHandler {
	/**
	 * getItemsList returns this live list rather than a copy, so it should be read after parsing
	 * ends.
	 */
	private final ArrayList<Item_VideoList> itemsList = new ArrayList<Item_VideoList>();
	/**
	 * A buffer is used because SAX may deliver one element's text in several characters calls.
	 */
	private final StringBuilder text = new StringBuilder();
	private Item_VideoList item;

	public ArrayList<Item_VideoList> getItemsList() {
		return itemsList;
	}

	// A parser that is namespace-aware sets localName, one that is not sets qName.
	private static String tag(String localName, String qName) {
		return qName == null || qName.isEmpty() ? localName : qName;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Clearing at each start keeps one element's text from leaking into the next field.
		text.setLength(0);
		if (tag(localName, qName).equals("video")) {
			item = new Item_VideoList();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Elements outside an open video, such as the root, are ignored.
		if (item == null) {
			return;
		}
		// trim removes the whitespace and line breaks that surround values in indented XML.
		String value = text.toString().trim();
		switch (tag(localName, qName)) {
			case "id": item.setVideoId(value); break;
			case "category": item.setVideoCatName(value); break;
			case "name": item.setVideoName(value); break;
			case "type": item.setVideoType(value); break;
			case "url": item.setVideoUrl(value); break;
			case "image": item.setVideoImage(value); break;
			case "description": item.setVideoDesc(value); break;
			// Resetting item drops any fields after a closed video until the next video opens.
			// Unknown tags match no case and are skipped.
			case "video": itemsList.add(item); item = null; break;
		}
	}
}
