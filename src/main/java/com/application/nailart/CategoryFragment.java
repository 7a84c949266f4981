/*
 * Shows the video list read from the bundled videolist.xml asset in a ListView, with a toolbar
 * search that filters it by name prefix and a click handler that opens PlayVideoActivity.
 * onCreateView creates empty lists and zero-length arrays, then parseXML fills itemsListvideolist
 * and copies every field into seven index-aligned String arrays. The arrays act as the unfiltered
 * source: search rebuilds itemsListvideolist from them, and every launch passes all seven as
 * extras. A click counter kept across clicks decides when an interstitial ad is loaded before the
 * launch.
 */
package com.application.nailart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.adapter.CatList_Adapter;
import com.example.item.Item_VideoList;
import com.example.xmlhandler.Video_XMLHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CategoryFragment extends Fragment {
	String catnamee,id;
	/**
	 * textlength holds the last search query length; addcount counts item clicks since the last
	 * ad, and addclick is the count at which an ad is loaded, so with 4 the 4th, 8th and 12th
	 * clicks show one.
	 */
	int textlength = 0,addcount=0,addclick=4;
	ListView lsv;
	ProgressDialog pDialog;
	private Item_VideoList objLatestBean;
	InterstitialAd mInterstitial;
	ArrayList<Item_VideoList> itemsListvideolist;
	CatList_Adapter adaptervideolist;
	/**
	 * Seven parallel lists and arrays in which index i of each one describes the same video,
	 * because parseXML appends all seven fields of an item in one pass.
	 */
	ArrayList<String> allListVId,allListVCatName,allListVName,allListVType,allListVUrl,allListVImage,allListVDesc;
	String allArrayVId[],allArrayVCatName[],allArrayVName[],allArrayVType[],allArrayVUrl[],allArrayVImage[],allArrayVDesc[];
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) { 
        View view = inflater.inflate(R.layout.activity_categoryitem, container, false);
        setHasOptionsMenu(true);
        lsv=view.findViewById(R.id.lsv_catitem);
       
        allListVId = new ArrayList<String>(); 
		allListVCatName = new ArrayList<String>();
		allListVName = new ArrayList<String>();
		allListVType= new ArrayList<String>();
		allListVUrl= new ArrayList<String>();
		allListVImage= new ArrayList<String>();
		allListVDesc= new ArrayList<String>();
		
		// Zero-length arrays are the toArray seeds; once a list outgrows its array, toArray
		// returns a new array of exactly the list's size.
		allArrayVId = new String[allListVId.size()];
		allArrayVCatName = new String[allListVCatName.size()];
		allArrayVName = new String[allListVName.size()];
		allArrayVType = new String[allListVType.size()];
		allArrayVUrl = new String[allListVUrl.size()];
		allArrayVImage = new String[allListVImage.size()];
		allArrayVDesc = new String[allListVDesc.size()];
				
		// Must run after the lists are created, since it appends to them, and after lsv is found,
		// since it attaches the adapter.
		parseXML();
	
		lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,View itemView, int position, long rowId) 
							{
								// The row position indexes itemsListvideolist, which after a
								// search holds only the filtered items, so it picks the row the
								// user sees.
								objLatestBean = itemsListvideolist.get(position);
								// The extra named POSITION carries the clicked item's video id
								// converted to an int; a non-numeric id throws
								// NumberFormatException here.
								final int pos = Integer.parseInt(objLatestBean.getVideoId());
								
									// every addclick-th click shows an interstitial before the video
									addcount++;
									if(addcount==addclick){
										addcount=0;
										 // A non-cancelable progress dialog covers the wait for
										 // the ad; the load and fail callbacks each dismiss it.
										 Loaddialog();
							        	mInterstitial = new InterstitialAd(getActivity());
					       				mInterstitial.setAdUnitId(getResources().getString(R.string.admob_intertestial_id));
					       				  AdRequest adRequest = new AdRequest.Builder().build();
					       				mInterstitial.loadAd(adRequest);
					       				// The launch moves into the ad callbacks: after a shown ad
					       				// it happens when the ad is closed, and if loading fails
					       				// it happens at once, so the video opens either way.
					       				mInterstitial.setAdListener(new AdListener() {
					       													public void onAdLoaded() {
					       														super.onAdLoaded();
					       														pDialog.dismiss();
					                                                        	if (mInterstitial.isLoaded()) {
					       														mInterstitial.show();
					       														}
					       														
					       													}
					       													public void onAdClosed()
					       													{
					       														Intent i =new Intent(getActivity(),PlayVideoActivity.class);
											        							i.putExtra("POSITION", pos);
											        							// The full unfiltered arrays are passed, so
											        							// PlayVideoActivity receives every video whatever
											        							// the current search shows.
											        							i.putExtra("VID", allArrayVId);
						    							                        i.putExtra("VCNAME", allArrayVCatName);
											        							i.putExtra("VNAME", allArrayVName);
											        							i.putExtra("VTYPE", allArrayVType);
											        							i.putExtra("VURL", allArrayVUrl);
											        							i.putExtra("VIMG", allArrayVImage);
											        							i.putExtra("VDESC", allArrayVDesc);
								        							
												        						startActivity(i);
					        							                        
				        							                         };
					       													public void onAdFailedToLoad(int errorCode) {
					       														pDialog.dismiss();
											        							Intent i =new Intent(getActivity(),PlayVideoActivity.class);
											        							i.putExtra("POSITION", pos);
											        							i.putExtra("VID", allArrayVId);
						    							                        i.putExtra("VCNAME", allArrayVCatName);
											        							i.putExtra("VNAME", allArrayVName);
											        							i.putExtra("VTYPE", allArrayVType);
											        							i.putExtra("VURL", allArrayVUrl);
											        							i.putExtra("VIMG", allArrayVImage);
											        							i.putExtra("VDESC", allArrayVDesc);
								        							
												        						startActivity(i);
					       														};
					       													
					       													});
										
									}else{
										
										// Clicks that do not reach the counter launch the player
										// directly with the same extras as the ad callbacks.
										Intent i =new Intent(getActivity(),PlayVideoActivity.class);
			        							i.putExtra("POSITION", pos);
			        							i.putExtra("VID", allArrayVId);
			                                    i.putExtra("VCNAME", allArrayVCatName);
			        							i.putExtra("VNAME", allArrayVName);
			        							i.putExtra("VTYPE", allArrayVType);
			        							i.putExtra("VURL", allArrayVUrl);
			        							i.putExtra("VIMG", allArrayVImage);
			        							i.putExtra("VDESC", allArrayVDesc);
				        							
				        						startActivity(i);
									}
                        	
					
							}
						});
        return view;
    }
	/**
	 * Builds a new dialog on every call and stores it in pDialog, where the ad callbacks find it
	 * to dismiss.
	 */
	public void Loaddialog() {	
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.show();

	}
	
	/**
	 * Parses the asset with SAX, letting Video_XMLHandler build the item list, then copies each
	 * item's fields into the parallel lists and arrays and attaches the list adapter. Exceptions
	 * from opening or parsing are logged under the AndroidParseXMLActivity tag and not rethrown.
	 */
	private void parseXML() {
        try {
            Log.w("AndroidParseXMLActivity", "Start");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            Video_XMLHandler handler = new Video_XMLHandler();
            xr.setContentHandler(handler);
            InputSource is = new InputSource(getActivity().getAssets().open("videolist.xml"));
            xr.parse(is);
            itemsListvideolist=handler.getItemsList();
        } catch (Exception e) {
            Log.w("AndroidParseXMLActivity", e);
        }
        for (int i = 0; i < itemsListvideolist.size(); i++)
		{
			objLatestBean = itemsListvideolist.get(i);
			allListVId.add(objLatestBean.getVideoId());
			// Reassigning each array on every pass keeps it the same length as its list; for three
			// items the id array grows to 1, 2 and then 3 entries.
			allArrayVId = allListVId.toArray(allArrayVId);

			allListVCatName.add(objLatestBean.getVideoCatName());
			allArrayVCatName = allListVCatName.toArray(allArrayVCatName);
			
			allListVName.add(objLatestBean.getVideoName());
			allArrayVName = allListVName.toArray(allArrayVName);
			
			allListVType.add(objLatestBean.getVideoType());
			allArrayVType= allListVType.toArray(allArrayVType);
			
			allListVUrl.add(objLatestBean.getVideoUrl());
			allArrayVUrl = allListVUrl.toArray(allArrayVUrl);
			
			allListVImage.add(objLatestBean.getVideoImage());
			allArrayVImage = allListVImage.toArray(allArrayVImage);
			
			allListVDesc.add(objLatestBean.getVideoDesc());
			allArrayVDesc = allListVDesc.toArray(allArrayVDesc);
        
		}   
        // The adapter wraps itemsListvideolist itself, the same list that the search clears and
        // refills.
        adaptervideolist = new CatList_Adapter(getActivity(), R.layout.catitemlist_row, itemsListvideolist);
        lsv.setAdapter(adaptervideolist);
      
    }
	/**
	 * Called only because onCreateView set setHasOptionsMenu(true); inflates the home menu and
	 * wires focus and text listeners onto its search item's SearchView.
	 */
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		    inflater.inflate(R.menu.home, menu);
		 
		    final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		    final MenuItem searchMenuItem = menu.findItem(R.id.search);
		    
		    searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Losing focus collapses the search action view and empties its query without
					// submitting it.
					if(!hasFocus)
					{
						searchMenuItem.collapseActionView();
						searchView.setQuery("", false);
					}
				}
			});		 
		    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
		         
		        @Override
		        public boolean onQueryTextChange(String newText) {	
		        	 
		        // Rebuilds the visible list on each keystroke from the unfiltered arrays with a
		        // case-insensitive prefix match. For the query "ro", the name "Rose Nails" gives
		        // subSequence(0, 2) "Ro", which matches; names shorter than the query fail the
		        // length check, which also keeps subSequence in range. An empty query has length
		        // 0, so every name matches and the full list comes back.
		        textlength = newText.length(); 
		        itemsListvideolist.clear();
		        for (int i = 0; i < allArrayVName.length; i++)
				 {
					if(textlength<=allArrayVName[i].length())
					 {
				            if(newText.equalsIgnoreCase((String) allArrayVName[i].subSequence(0, textlength)))
				            {
				            	Item_VideoList item = new Item_VideoList();
				            	item.setVideoId(allArrayVId[i]);
				            	item.setVideoCatName(allArrayVCatName[i]);
				        		item.setVideoName(allArrayVName[i]);
				        		item.setVideoType(allArrayVType[i]);
				        		item.setVideoUrl(allArrayVUrl[i]);
				        		item.setVideoDesc(allArrayVDesc[i]);
				        		item.setVideoImage(allArrayVImage[i]);
				                itemsListvideolist.add(item);
				                }
				        }
					}
				 // A new adapter is attached on every change so the ListView binds to the refilled
				 // list.
				 adaptervideolist = new CatList_Adapter(getActivity(), R.layout.catitemlist_row, itemsListvideolist);
			     lsv.setAdapter(adaptervideolist);
		        
		         
		            // Returning false leaves the SearchView's default handling in place; submit
		            // adds nothing.
		            return false;
		        }
		        @Override
		        public boolean onQueryTextSubmit(String query) {
		            return false;
		        }
		    };    
		    searchView.setOnQueryTextListener(queryTextListener);
		}
}
