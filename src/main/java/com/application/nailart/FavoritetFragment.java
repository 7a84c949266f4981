/*
 * Lists the favourite videos stored through DatabaseHandler, shows a text view when there are
 * none, and offers the same name-prefix search and ad-gated launch of PlayVideoActivity as the
 * category list. onCreateView loads the favourites and sets up the click handler, while onResume
 * reloads them and rebuilds seven index-aligned String arrays that the search and the launch
 * extras read. Clicks therefore rely on onResume, which the fragment lifecycle runs after
 * onCreateView, having filled the arrays. allData is shared: the adapter shows it, clicks index
 * into it, and search clears and refills it.
 */
package com.application.nailart;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.adapter.CatList_Adapter;
import com.example.adapter.FavoriteAdapter;
import com.example.database.DatabaseHandler;
import com.example.database.Pojo;
import com.example.item.Item_VideoList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class FavoritetFragment extends Fragment {
	/**
	 * addcount counts item clicks since the last ad; when it reaches addclick, 4, that click loads
	 * an interstitial, so clicks 4, 8 and 12 show one.
	 */
	int textlength = 0,addcount=0,addclick=4;
	DatabaseHandler db;
	Pojo pojo;
	FavoriteAdapter adapter;
	ListView lsv;
	TextView txt_no;
	/**
	 * Favourites currently shown; after a search it holds only the matches, rebuilt from the
	 * arrays rather than read from the database.
	 */
	List<Pojo> allData;
	ProgressDialog pDialog;
	InterstitialAd mInterstitial;
	ArrayList<Item_VideoList> itemsListvideolist;
	CatList_Adapter adaptervideolist;
	ArrayList<String> allListVId,allListVCatName,allListVName,allListVType,allListVUrl,allListVImage,allListVDesc;
	/**
	 * Parallel lists and arrays where index i of each describes the same favourite; they are
	 * filled only in onResume.
	 */
	String allArrayVId[],allArrayVCatName[],allArrayVName[],allArrayVType[],allArrayVUrl[],allArrayVImage[],allArrayVDesc[];
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        setHasOptionsMenu(true);
        lsv = view.findViewById(R.id.lsv_favorite);
        txt_no = view.findViewById(R.id.textView1);
        db=new DatabaseHandler(getActivity());
        
        // This first load is replaced in onResume, which also fills the arrays that clicks and
        // search read.
        allData=db.getAllData();
	    adapter =new FavoriteAdapter(allData,getActivity());
	     
	    lsv.setAdapter(adapter);
	    
	    // The "none" text shows only when there are no favourites.
	    if (allData.size()==0)
		{
		txt_no.setVisibility(View.VISIBLE);
		}
		else
		{
		txt_no.setVisibility(View.INVISIBLE);
		}
		
		lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,View itemView, int position, long rowId) 
							{
								// position indexes allData, so after a search it picks from the
								// filtered matches the user sees.
								pojo=allData.get(position);
								// POSITION carries the favourite's stored video id converted to an
								// int; a non-numeric id throws NumberFormatException here.
								final  int pos = Integer.parseInt(pojo.getVId());
														
								// every addclick-th click shows an interstitial before the video
								addcount++;
								if(addcount==addclick){
									// A non-cancelable progress dialog covers the ad load; the
									// callbacks dismiss it.
									Loaddialog();
									addcount=0;
					        	mInterstitial = new InterstitialAd(getActivity());
			       				mInterstitial.setAdUnitId(getResources().getString(R.string.admob_intertestial_id));
			       				  AdRequest adRequest = new AdRequest.Builder().build();
			       				mInterstitial.loadAd(adRequest);
			       				// The player opens from onAdClosed after a shown ad, or from
			       				// onAdFailedToLoad when no ad arrives, so a failed ad still leads
			       				// to playback.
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
			       														pDialog.dismiss();
			       														Intent i =new Intent(getActivity(),PlayVideoActivity.class);
							        							i.putExtra("POSITION", pos);
							        							// The extras carry every favourite in the arrays,
							        							// whatever search filter is active.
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
									
									 // Clicks that do not reach the counter launch directly with
									 // the same extras.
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
	
	@Override
	public void onResume() {
		super.onResume();
		
			// Reloading on every resume makes the list match the database's current contents and
			// drops any search filter, because allData is replaced.
			allData=db.getAllData();
		    adapter =new FavoriteAdapter(allData,getActivity());
		    lsv.setAdapter(adapter);
		    
		    if (allData.size()==0)
			{
			  txt_no.setVisibility(View.VISIBLE);
			}
			else
			   {
			      txt_no.setVisibility(View.INVISIBLE);
			   }
		    
		    // Fresh lists and zero-length arrays discard the previous pass, so the arrays hold
		    // exactly the favourites just loaded.
		    allListVId = new ArrayList<String>(); 
			allListVCatName = new ArrayList<String>(); 
			allListVName = new ArrayList<String>(); 
			allListVType= new ArrayList<String>();
			allListVUrl = new ArrayList<String>();
			allListVImage= new ArrayList<String>();
			allListVDesc= new ArrayList<String>();
			
			allArrayVId = new String[allListVId.size()];
			allArrayVCatName = new String[allListVCatName.size()];
			allArrayVName = new String[allListVName.size()];
			allArrayVType = new String[allListVType.size()];
			allArrayVUrl = new String[allListVUrl.size()];
			allArrayVImage = new String[allListVImage.size()];
			allArrayVDesc = new String[allListVDesc.size()];
			
			for (int i = 0; i < allData.size(); i++)
			{
				Pojo pojo = allData.get(i);
				
				allListVId.add(pojo.getVId());
				// toArray returns a new array once the list outgrows the given one, so each array
				// keeps its list's length; with two favourites each grows from 0 to 1 to 2.
				allArrayVId = allListVId.toArray(allArrayVId);

				allListVCatName.add(pojo.getCategoryName());
				allArrayVCatName = allListVCatName.toArray(allArrayVCatName);
				
				allListVName.add(pojo.getVideoName());
				allArrayVName = allListVName.toArray(allArrayVName);
				
				allListVType.add(pojo.getVideoType());
				allArrayVType= allListVType.toArray(allArrayVType);
				
				allListVUrl.add(pojo.getVideoUrl());
				allArrayVUrl = allListVUrl.toArray(allArrayVUrl);
				
				allListVImage.add(pojo.getImageUrl());
				allArrayVImage = allListVImage.toArray(allArrayVImage);
				
				allListVDesc.add(pojo.getDescription());
				allArrayVDesc =  allListVDesc.toArray(allArrayVDesc);
		        
			}
	}
	  
	/**
	 * Called only because onCreateView set setHasOptionsMenu(true); inflates the home menu and
	 * wires the search view's focus and text listeners.
	 */
	@Override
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
		        	 
		        // Clears allData and refills it with new Pojo objects for every favourite whose
		        // name starts with the query, ignoring case. For "gl" and the name "Glitter Tips",
		        // subSequence(0, 2) is "Gl", a match; a name shorter than the query fails the
		        // length check and is skipped. An empty query matches every name, restoring the
		        // whole list.
		        textlength = newText.length(); 
		        allData.clear();
		        for (int i = 0; i < allArrayVName.length; i++)
				 {
					if(textlength<=allArrayVName[i].length())
					 {
				            if(newText.equalsIgnoreCase((String) allArrayVName[i].subSequence(0, textlength)))
				            {
				            	Pojo favorite = new Pojo();
				            	favorite.setVId(allArrayVId[i]);
				            	favorite.setCategoryName(allArrayVCatName[i]);
				        		favorite.setVideoName(allArrayVName[i]);
				        		favorite.setVideoType(allArrayVType[i]);
				        		favorite.setVideoUrl(allArrayVUrl[i]);
				        		favorite.setDescription(allArrayVDesc[i]);
				        		favorite.setImageUrl(allArrayVImage[i]);
				                allData.add(favorite);
				                }
				        }
					}
				 // A fresh adapter is attached on every change so the ListView shows the refilled
				 // list.
				 adapter =new FavoriteAdapter(allData,getActivity());
				 lsv.setAdapter(adapter);
		        
		         
		            return false;
		        }
		        @Override
		        public boolean onQueryTextSubmit(String query) {
		            return false;
		        }
		    };    
		    searchView.setOnQueryTextListener(queryTextListener);
		}
	
	/**
	 * Creates and shows a new non-cancelable dialog and keeps it in pDialog for the ad callbacks
	 * to dismiss.
	 */
	public void Loaddialog() {	
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.show();
	
	}
}
