/*
 * Home screen that fills itself from three independent POST requests on the shared Volley queue:
 * slider images for a ViewFlipper, a news list, and the profile image name for the email stored
 * under em. The news reply builds a list of get_setter items plus two parallel lists of like
 * status and comment count, all indexed alike, and hands them to newsadap; a tapped row passes the
 * fields at its index to ndetail. The profile image name is saved in the imageshare preferences,
 * which jobs reads for its own header. Four tiles open other sections and finish this screen, and
 * back asks before moving the app to the background.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;

import getset.get_setter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mainpg extends bar {
	ImageView jobs, workshop;
	ListView nlist;
	private ProgressDialog dialog;
	ViewFlipper view;
	SharedPreferences img;
	protected ImageView sliderImageView;
	ArrayList<String> likest,imagearray;
	ArrayList<String> comarray;
	ArrayList<get_setter> news;
	newsadap newsAdapter;
	AQuery aquery;
	CircularImageView profileImage;
	private DrawerLayout mDrawerLayout;
	private RelativeLayout mDrawerRelativeLayout;
	ActionBarDrawerToggle toggle;
	ListView dList;
	nadapter navigationAdapter;
	ImageView homeButt, drawerButton, discussButton, noti;
	ImageView image1, image2, image3, image4;
	SharedPreferences pref , imageshare;
	ViewGroup parent; 
	DrawerLayout dlayout;
	ActionBar bar;
	AlertDialog alert;
	ImageView notes, exam;
	SharedPreferences.Editor imgeditor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		notes = (ImageView) findViewById(R.id.imnotes);
		exam = (ImageView) findViewById(R.id.imexam);
		jobs = (ImageView) findViewById(R.id.imjob);
		workshop = (ImageView) findViewById(R.id.imshop);
		view = (ViewFlipper) findViewById(R.id.viewFlipper2);
		profileImage = (CircularImageView) findViewById(R.id.acdb);
		imageshare = getSharedPreferences("imageshare", Context.MODE_PRIVATE);
		imgeditor = imageshare.edit();
		nlist = (ListView) findViewById(R.id.news);
		dlayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		img = getSharedPreferences("img", Context.MODE_PRIVATE);
		navigationAdapter = new nadapter();
		pref=getSharedPreferences("abc", Context.MODE_PRIVATE);
		// email must be read before volleyimg runs, because that request puts it in its URL.
		email = pref.getString("em", null);
		
		
		
		
		// These are three independent requests on the app's one RequestQueue, so their responses
		// can arrive in any order.
		Request();
		volley();
		volleyimg();
		// Each tile starts its screen and then finishes this one, so those screens come back here
		// only by starting mainpg again, as jobs does on back.
		notes.setOnClickListener(new OnClickListener() {
			// for going to notes page
			public void onClick(View v) {
				Intent inje = new Intent(getApplicationContext(), subject.class);
				startActivity(inje);
				finish();
			}
		});
		exam.setOnClickListener(new OnClickListener() {
			// for going to exam page
			public void onClick(View v) {
				Intent inje = new Intent(getApplicationContext(),
						Onlinexam.class);
				startActivity(inje);
				finish();
			}
		});
		jobs.setOnClickListener(new OnClickListener() {
			// for going to jobs page
			public void onClick(View v) {
				Intent inje = new Intent(getApplicationContext(), jobs.class);
				startActivity(inje);
				finish();
			}
		});
		workshop.setOnClickListener(new OnClickListener() {
			// for going to workshop page
			public void onClick(View v) {
				Intent inje = new Intent(getApplicationContext(),
						workshoplistview.class);
				startActivity(inje);
				finish();
			}
		});
		 
		// news is filled and the adapter set in the same news reply, so a row can be tapped only
		// once news exists; positions index news directly because newsadap is built from it in
		// order.
		nlist.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent ne = new Intent(getApplicationContext(), ndetail.class);
				ne.putExtra("hd", news.get(position).getHeadtext());
				ne.putExtra("des", news.get(position).getDes());
				ne.putExtra("pic", news.get(position).getPic());
				ne.putExtra("id", news.get(position).getId());
				ne.putExtra("likes",news.get(position).getLike());
				ne.putExtra("likestatus",news.get(position).getStatus());
				
				ne.putExtra("position", position);
				
				startActivity(ne);
			}
		});
	}
/*	--------------------------------------------------
											for images working 
									------------------------------------------*/
	
	private void Request() {
		RequestQueue queue = ParseApplication.queue;
		JSONObject obj = new JSONObject();
		String url = "http://www.appserver.example/mechanicalinsider/flipperimage.php";
		// Sent with no body; the reply is read as an object whose Image array holds objects with
		// an image file name.
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject res) {
						try {
							JSONArray arr = res.getJSONArray("Image");
							imagearray = new ArrayList<>();
							for (int i = 0; i < arr.length(); i++) {
								String img=arr.getJSONObject(i).getString("image");
								imagearray.add(img);
							}
							

							String imgurl = "http://www.appserver.example/mechanicalinsider/sliderimages/";
							// Each name becomes a new ImageView that AQuery fills with caching, a
							// 300 pixel width and ic_launcher as fallback, stretched with FIT_XY
							// and appended to the flipper in reply order.
							for (int j = 0; j < imagearray.size(); j++) {
								sliderImageView = new ImageView(
										getApplicationContext());
								Log.e("img", imagearray.get(j) + "");
								
									aquery = new AQuery(
											getApplicationContext());
									if (imagearray.size() > 0) {
										aquery.id(sliderImageView).image(
												imgurl + imagearray.get(j), true,
												true, 300, R.drawable.ic_launcher);
										sliderImageView
										.setScaleType(ScaleType.FIT_XY);
								view.addView(sliderImageView);
									} else {
										Log.e("size 0", "sizebjhbj");
									}
								
							}
							// Each child is shown for 2000 ms; flipping is started even when no
							// image was added.
							view.setFlipInterval(2000);
							view.startFlipping();
						} catch (JSONException e) {
							// A missing Image array or image field lands here before any view is
							// added, since the views are built only after the whole array is read.
							Log.e("error", "e", e);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError r) {
						Log.e("error", r.toString());
					}
				});
		queue.add(json);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		toggle.onConfigurationChanged(newConfig);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
/*	-----------------------------------------------------
									for news
							------------------------------------------*/
	public void volley() {
		// The progress dialog sits at the bottom and ignores outside touches; either the success
		// or the error listener closes it.
		dialog = new ProgressDialog(this, R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		RequestQueue queue = ParseApplication.queue;
		JSONObject obj = new JSONObject();
		String url = "http://www.appserver.example/mechanicalinsider/news.php";
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,
				url, obj, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject res) {
						// Fresh lists are made on every reply, so a repeated reply replaces the
						// data rather than appending to it.
						news = new ArrayList<get_setter>();
						 likest=new ArrayList<>();
						 comarray=new ArrayList<>();
						try {
							dialog.dismiss();
							// Dismissed before parsing so a JSONException does not leave the
							// dialog showing.
							JSONArray jr = res.getJSONArray("news");
							JSONObject jsonobj;
							// Each news object must hold Title, Description, Date, Pic, id, like,
							// likestatus and count; a missing key throws and skips the adapter
							// update, leaving the list as it was.
							for (int i = 0; i < jr.length(); i++) {
								jsonobj = jr.getJSONObject(i);
								news.add(new get_setter(
										jsonobj.getString("Title"),
										jsonobj.getString("Description"),
										jsonobj.getString("Date"), jsonobj
												.getString("Pic"),
												jsonobj.getString("id"),
												jsonobj.getString("like"),
												jsonobj.getString("likestatus")));
								comarray.add(jsonobj.getString("count"));
							}
							
							// likest copies each item's status so its index i matches news index
							// i.
							for(int i=0;i<jr.length();i++){
								likest.add(news.get(i).getStatus());
							}
							newsAdapter = new newsadap(mainpg.this,news,likest,comarray);
							newsAdapter.notifyDataSetChanged();
							nlist.setAdapter(newsAdapter);
							updateListViewHeight(nlist);
							
						} catch (JSONException e) {
							e.printStackTrace();
							Log.e("no", e.getMessage());
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError e) {
						Log.e("error", "e", e);
						dialog.dismiss();
					}
				});

		// The first socket timeout is 50000 ms; retry count and backoff multiplier are Volley's
		// defaults, and each retry raises the timeout by the current timeout times that
		// multiplier.
		int socketTimeout = 50000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		json.setRetryPolicy(policy);
		queue.add(json);
	}

	public void volleyimg() {
		RequestQueue queue = ParseApplication.queue;
		JSONObject obj = new JSONObject();
		// The email is URL-encoded into the query string, and the body is an empty JSON object.
		String url = "http://www.appserver.example/mechanicalinsider/getuserimage.php?email="+Uri.encode(email);
		JsonObjectRequest json = new JsonObjectRequest(Request.Method.POST,
				url, obj, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject res) {
						
						try {
						
								 JSONArray jr=res.getJSONArray("Image");
								 Log.e("actionres",res+"");
								 // When several entries come back the last userimage wins; with
								 // none, imagename keeps its previous value.
								 for(int i=0;i<jr.length();i++){
									JSONObject jsonobj=jr.getJSONObject(i);
									imagename=(jsonobj.getString("userimage"));
									
									}
							
								
								
							
							
							String imgurl = "http://www.appserver.example/mechanicalinsider/userimage/";
							
									aquery = new AQuery(
											getApplicationContext());
									Log.e("imagename", imagename);
									// Shown with caching, a 300 pixel width and congr as fallback;
									// the name is then committed to imageshare so jobs can show
									// the same picture without this request.
									aquery.id(profileImage).image(
											imgurl + imagename, true, true,
											300, R.drawable.congr);
									imgeditor.putString("imagename", imagename);
									   imgeditor.commit();
									Log.e("size 0", "sizebjhbj");
									
								
								
							
						
						} catch (JSONException e) {
							e.printStackTrace();
							Log.e("action catch",e.getMessage());
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError e) {
						Log.e("action err res","e", e);
					}
				});
		queue.add(json);
	}
	
	
	/**
	 * Sums the heights of every row so the list can be sized to show all of them without scrolling
	 * inside itself.
	 */
	public static void updateListViewHeight(ListView myListView) {
		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int adapterCount = myListAdapter.getCount();
		for (int size = 0; size < adapterCount; size++) {
			// Each row is built through the adapter and measured with 0 specs, which mean
			// unspecified, so rows report their natural height.
			View listItem = myListAdapter.getView(size, null, myListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		// Dividers are counted as adapterCount + 1 and 300 pixels are added; for 3 rows of 100
		// pixels with a 2 pixel divider the height is 300 + 8 + 300 = 608.
		params.height = totalHeight
				+ (myListView.getDividerHeight() * (adapterCount + 1));
		
		params.height += 300;

		
		myListView.setLayoutParams(params);
		
	}
	/*	-------------------------------alert-------------------------------------------------*/
	public void alert() {
		// The dialog ignores back and outside touches, so only Yes or Cancel closes it; Yes moves
		// the whole task to the background without finishing this activity.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("You want to close app");
			alertDialogBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							moveTaskToBack(true);
						}
					});
			alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	                dialog.cancel();
	            }
	        });
			
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.show();
		
		}
	@Override
	public void onBackPressed() {
		// Back never leaves this screen directly; it only shows the close dialog.
		alert();
	}
}
