/*
 * A base activity that nests each subclass layout inside a drawer layout and puts a custom
 * action-bar view on top. Subclasses call setContentView in onCreate. The override inflates the
 * shared drawer frame, places their layout in its content frame, then wires the action-bar buttons
 * and the drawer list to open other screens. The avatar view ap is shared with subclasses, which
 * fill it themselves, and onResume reloads it from the name kept in the imageshare preferences.
 */
package mechanical.live;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.androidquery.AQuery;

public class bar extends Activity {
	SharedPreferences preferences;
	SharedPreferences.Editor editer;
	private ImageView drawerToggleButton;
	CircularImageView ap;
	ImageView homeButton;
	ImageView discussButton;
	FrameLayout frame;
	DrawerLayout dlayout;
	ListView dList;
	ActionBarDrawerToggle drawerToggle;
	nadapter navAdapter;
	ImageView noti;
	SharedPreferences spref;
	String email;
	private ActionBar bar;
	AQuery aquery;
	String imagename;
	private SharedPreferences imageshare;

	@Override
	public void setContentView(int layoutResID) {
		// The drawer layout is built first so the subclass layout can be attached inside it. The
		// final true argument adds the inflated layout to frame at once.
		dlayout = (DrawerLayout) getLayoutInflater()
				.inflate(R.layout.barxmml, null);

		frame = (FrameLayout) dlayout.findViewById(R.id.content_frame);
		getLayoutInflater().inflate(layoutResID, frame, true);
		// The activity's findViewById sees the drawer views only after this call, and the
		// left_drawer lookup below depends on that.
		super.setContentView(dlayout);

		bar = getActionBar();
		// Custom view display is turned on and the home icon and title are turned off, so only the
		// inflated actionbar layout shows in the bar.
		bar.setDisplayShowCustomEnabled(true);
		bar.setHomeButtonEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);
		bar.setIcon(null);

		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflator.inflate(R.layout.actionbar, null);
		drawerToggleButton = (ImageView) v.findViewById(R.id.acdr);
		ap = (CircularImageView) v
				.findViewById(R.id.acdb);
		homeButton = (ImageView) v.findViewById(R.id.hme);
		bar.setCustomView(v);

		noti = (ImageView) v.findViewById(R.id.Notify);
		spref = getSharedPreferences("abc", Context.MODE_PRIVATE);
		email = spref.getString("em", null);
		noti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent notify = new Intent(getApplicationContext(),
						notification.class);
				startActivity(notify);
			}
		});

		discussButton = (ImageView) v.findViewById(R.id.discuss);
		discussButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent discus = new Intent(getApplicationContext(),
						discuss.class);
				startActivity(discus);
			}
		});

		drawerToggleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The button toggles the drawer anchored on the right edge: if it is open it
				// closes, and if it is closed it opens.
				if ((dlayout.isDrawerOpen(Gravity.RIGHT))) {
					dlayout.closeDrawer(Gravity.RIGHT);
				} else {
					dlayout.openDrawer(Gravity.RIGHT);
				}
			}

		});

		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent home = new Intent(bar.this.getApplicationContext(),
						mainpg.class);
				startActivity(home);
			}
		});

		ap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent pro = new Intent(bar.this.getApplicationContext(),
						profile.class);
				startActivity(pro);
			}
		});

		navAdapter = new nadapter();
		dList = (ListView) findViewById(R.id.left_drawer);
		dList.setAdapter(navAdapter);
		dList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				dlayout.closeDrawers();
				// arg2 is the tapped row's position. Rows 0 to 2 open the aboutus, contact and
				// usefull screens and row 3 logs out; any other position only closes the drawers.
				switch (arg2) {
				case 0:
					Intent intent = new Intent(getApplicationContext(),
							aboutus.class);
					startActivity(intent);
					break;

				case 1:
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
					Intent lgn = new Intent(getApplicationContext(),
							First.class);
					// Logout wipes every key in the accc preferences. It then starts First in a
					// new task with the old task cleared, so Back cannot return to earlier
					// screens, and finish ends this one too.
					preferences = getSharedPreferences("accc", MODE_PRIVATE);
					editer = preferences.edit().clear();
					editer.commit();
					lgn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(lgn);
					finish();
					break;
				}

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		imageshare = getSharedPreferences("imageshare",
				Context.MODE_PRIVATE);

		String imagename = imageshare.getString("imagename", "");
		String imgurl = "http://www.appserver.example/mechanicalinsider/userimage/";
		aquery = new AQuery(getApplicationContext());

		// The stored file name is appended to the user image folder URL. The two true flags turn
		// on memory and file caching, 300 is the target width, and congr is the fallback drawable
		// if the image cannot be loaded.
		aquery.id(ap)
				.image(imgurl + imagename, true, true, 300, R.drawable.congr);
		Log.e("size 0", "sizebjhbj");

	}
}
