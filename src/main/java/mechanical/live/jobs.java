/*
 * Shows job listings as two swipeable pages, Government and Private, in a ViewPager fed by a
 * tabswipe adapter, with ActionBar tabs kept in step with the pager. The overridden setContentView
 * wraps any page layout in a drawer shell, installs a custom action bar with notification,
 * discussion, drawer, home and profile buttons, and fills the drawer list from nadapter. The
 * profile picture comes from the image name that mainpg saves in the imageshare preferences.
 * Swiping a page selects the matching tab through onPageSelected, and tapping a tab moves the
 * pager through onTabSelected.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.ActionBar.TabListener;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.androidquery.AQuery;

public class jobs extends FragmentActivity implements TabListener {
	ActionBar bar;
	ViewPager viewpager;
	tabswipe swipe;
	/**
	 * Tab positions follow this array order and are passed straight to the pager as page indexes,
	 * so the adapter's pages must be in the same order.
	 */
	String tabTitles[] = { "Government", "Private" };
	CircularImageView profileImage;
	ImageView homeButton;
	private ImageView drawerButton;
	DrawerLayout dlayout;
	FrameLayout frame;
	nadapter navigationAdapter;
	ListView dList;
	String imagename;
	AQuery aquery;
	SharedPreferences preferences, spref;
	Editor editer;
	ImageView noti,discussButton;
	ActionBarDrawerToggle drawerToggle;
	String email;
	private SharedPreferences imageshare;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This goes through the override below, so the pager exists inside the drawer's content
		// frame only after this call; the findViewById that follows depends on that order.
		setContentView(R.layout.jobpg);
		viewpager = (ViewPager) findViewById(R.id.pager);
		swipe = new tabswipe(getSupportFragmentManager());
		bar = getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#f15c51")));
		bar.setTitle(Html.fromHtml("<font color='#ffffff'><b>Jobs</b></font>"));
		viewpager.setAdapter(swipe);
		viewpager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				Log.e("selected", "selected");
				// Keeps the tab strip in step after a swipe; selecting the tab that is already
				// selected goes to onTabReselected, so this does not bounce back into
				// onTabSelected.
				bar.setSelectedNavigationItem(arg0);
			}
		});
		bar.setHomeButtonEnabled(false);
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// In tab mode, adding the first tab selects it and calls onTabSelected, which uses
		// viewpager, so the pager and its adapter are set up before this loop.
		for (String tabsnames : tabTitles) {
			bar.addTab(bar.newTab().setText(tabsnames)
					.setTabListener(this));
		}
	}

	@Override
	public void onTabReselected(Tab arg0, FragmentTransaction fragmentTransaction) {

	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction arg1) {
		// A tab tap moves the pager to the same index; the resulting onPageSelected reselects the
		// current tab, which does nothing further.
		viewpager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(Tab arg0, FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Inflates the drawer shell, places the requested layout inside its content_frame and makes
	 * the shell the real content view, so later lookups by id search the whole shell.
	 */
	@Override
	public void setContentView(int layoutResID) {
		dlayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.barxmml,
				null);
		frame = (FrameLayout) dlayout.findViewById(R.id.content_frame);
		getLayoutInflater().inflate(layoutResID, frame, true);
		super.setContentView(dlayout);
		bar = getActionBar();
		bar.setDisplayShowCustomEnabled(true);
		bar.setHomeButtonEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);
		bar.setIcon(null);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.actionbar, null);
		drawerButton = (ImageView) v.findViewById(R.id.acdr);
		profileImage = (CircularImageView) v.findViewById(R.id.acdb);
		homeButton = (ImageView) v.findViewById(R.id.hme);
		bar.setCustomView(v);
		noti = (ImageView) v.findViewById(R.id.Notify);
		spref = getSharedPreferences("abc", Context.MODE_PRIVATE);
		email = spref.getString("em", null);

		imageshare = getSharedPreferences("imageshare", Context.MODE_PRIVATE);
		String imagename = imageshare.getString("imagename", "");
		String imgurl = "http://www.appserver.example/mechanicalinsider/userimage/";

		aquery = new AQuery(getApplicationContext());

		// An empty default means no saved name, so nothing is downloaded; with a name, AQuery
		// loads it with memory and file caching, a 300 pixel target width and no fallback image.
		if (imagename.length() > 0) {
			aquery.id(profileImage).image(
					imgurl + imagename, true,
					true, 300, 0);
		} else {
			Log.e("size 0", "sizebjhbj");
		}
	
		
		noti.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent notify = new Intent(getApplicationContext(),notification.class);
				startActivity(notify);
				
			}
		});
		discussButton = (ImageView) v.findViewById(R.id.discuss);
		discussButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent discus = new Intent(getApplicationContext(),discuss.class);
				startActivity(discus);
			}
		});
		drawerButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The drawer sits on the right edge, so the button checks and toggles that edge.
				if (dlayout.isDrawerOpen(Gravity.RIGHT)) {
					dlayout.closeDrawer(Gravity.RIGHT);
				} else {
					dlayout.openDrawer(Gravity.RIGHT);
				}
			}
		});
		homeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent home = new Intent(getApplicationContext(), mainpg.class);
				startActivity(home);
			}
		});
		profileImage.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				Intent pro = new Intent(getApplicationContext(), profile.class);
				startActivity(pro);
			}
		});
		navigationAdapter = new nadapter();
		dList = (ListView) findViewById(R.id.left_drawer);
		dList.setAdapter(navigationAdapter);
		dList.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dlayout.closeDrawers();
				// Positions match nadapter's item order: 0 About us, 1 Contact us, 2 Other Useful
				// Stuff, 3 Logout.
				switch (position) {
				case 0:
					// for about us
					Intent intent = new Intent(getApplicationContext(),
							aboutus.class);
					startActivity(intent);
					break;
				case 1:
					// for contact us
					Intent con = new Intent(getApplicationContext(),
							contact.class);
					startActivity(con);
					break;
				case 2:
					Intent usef = new Intent(getApplicationContext(),
							usefull.class);
					Log.e("xbjbx", "sxjsbjx");
					startActivity(usef);
					break;
				case 3:
					// for log out
					Intent lgn = new Intent(getApplicationContext(),
							First.class);
					// Logout clears every value in the accc preferences, then starts First in a
					// fresh task; CLEAR_TASK removes the activities beneath so back cannot return
					// to them, and finish ends this one.
					preferences = getSharedPreferences("accc",
							Context.MODE_PRIVATE);
					editer = preferences.edit().clear();
					editer.commit();
					lgn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(lgn);
					finish();
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// mainpg finishes itself when it opens this screen, so it is started again here before
		// super.onBackPressed finishes this activity.
		Intent in = new Intent(getApplicationContext(), mainpg.class);
		startActivity(in);
		super.onBackPressed();

	}
}
