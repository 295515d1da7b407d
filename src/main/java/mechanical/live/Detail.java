/*
 * Activity that shows one entry passed in through Intent extras. It reads seven string extras and
 * saves the entry's image name in the "image" preferences. Through AQuery it loads both the
 * signed-in user's image, named in the "imageshare" preferences, and the entry's image from the
 * server. It then fills six text views.
 */
package mechanical.live;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

public class Detail extends bar 
{
	AQuery aquery;
	
	TextView  ttitle,tvacancy,tdate,formfees,website,pname;
	Intent intent;
	ActionBar bar;
	TextView tdesc, tdetail;
	ImageView img;

	private SharedPreferences imageshare;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		ttitle=(TextView) findViewById(R.id.headlineid);
		tvacancy=(TextView) findViewById(R.id.vacancyid);
		tdate=(TextView) findViewById(R.id.lastdateid);
		formfees=(TextView) findViewById(R.id.formfeesid);
		website=(TextView) findViewById(R.id.websiteid);
		pname=(TextView) findViewById(R.id.nameofpostid);
		img = (ImageView) findViewById(R.id.imvheadline);

		intent = getIntent();
		String date = intent.getStringExtra("date");
		String postname = intent.getStringExtra("postname");
		// The form-fee view shows the "description" extra and the website view shows the "detail"
		// extra.
		String fees = intent.getStringExtra("description");
		
		String web = intent.getStringExtra("detail");
		String image = intent.getStringExtra("image");
		
		String title = intent.getStringExtra("title");
		String vacancy = intent.getStringExtra("vacancy");
		Log.e("postname", postname);

		
		imageshare=getSharedPreferences("imageshare", Context.MODE_PRIVATE);
		String imagename=imageshare.getString("imagename","");
		String imgurl="http://www.appserver.example/mechanicalinsider/userimage/";
		aquery=new AQuery(getApplicationContext());
		// An empty stored name skips the user-image load and only logs it.
		if(imagename.length()>0){
			aquery.id(ap).image(imgurl+imagename, true, true,300,  R.drawable.ic_launcher);
		}else{
			Log.e("size 0", "sizebjhbj");
		}  
		SharedPreferences sp=getSharedPreferences("image", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit=sp.edit();
		edit.putString("image",image);
		// commit writes synchronously, so the value is on disk before the image load starts.
		edit.commit();
		
		String url="http://www.appserver.example/mechanicalinsider/jobsimage/";
		aquery=new AQuery(img);
		// In AQuery's image call the two booleans turn on memory and file caching, 200 is the
		// target width in pixels, and the launcher icon is the fallback.
		aquery.id(img).image(url+image, true, true,200,  R.drawable.ic_launcher);

		ttitle.setText(title);
		formfees.setText(fees);
		website.setText(web);
		tvacancy.setText(vacancy);
		tdate.setText(date);
		pname.setText(postname);

	}
}
