/*
 * Instructions screen shown before a test. It puts the test, exam name and time extras into the
 * "testexam" preferences editor and loads the user image. When next is tapped it records the
 * current time, commits everything and opens Play.
 */
package mechanical.live;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.androidquery.AQuery;

public class Generalinst extends bar
{
	SharedPreferences spref1;
	SharedPreferences.Editor edit1; 
	TextView next;
	
	private SharedPreferences imageshare;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generalinst);
		spref1 = getSharedPreferences("testexam", Context.MODE_PRIVATE);
		edit1 = spref1.edit();
		next=(TextView) findViewById(R.id.nexttextid);
		
		Intent intent=getIntent();
		String test=intent.getStringExtra("test");
		String examName=intent.getStringExtra("examname");
		// A missing time extra is stored as 0.
		int time=intent.getIntExtra("time",0);
		edit1.putString("test",test);
		edit1.putString("examname",examName);
		edit1.putInt("time", time);
		
		imageshare=getSharedPreferences("imageshare", Context.MODE_PRIVATE);
		String imagename=imageshare.getString("imagename","");
		
		
		String imgurl="http://www.appserver.example/mechanicalinsider/userimage/";
		aquery=new AQuery(getApplicationContext());
		if(imagename.length()>0){
			aquery.id(ap).image(imgurl+imagename, true, true,300,  R.drawable.ic_launcher);
		}else{
			Log.e("size 0", "sizebjhbj");
		}
		
		next.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) 
			{
				long ct=System.currentTimeMillis();
				
				// The three extras are only written by this commit, so nothing is saved unless
				// next is tapped. Markdetail later subtracts "timetake" from its own clock to show
				// the time taken.
				edit1.putLong("timetake", ct);
				edit1.commit();
				Intent in=new Intent(getApplicationContext(),Play.class);
				startActivity(in);
				
				
			}
		});
	
	}

}
