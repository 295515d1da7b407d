/*
 * Result screen after a test. It reads the counts, mark and percent from the "share" preferences
 * and the start time from "testexam". It shows them with the elapsed time and today's date, and
 * loads the user image. Its three buttons lead to Test again, to Review, or home to Test. Review
 * opens only when stored user answers exist.
 */
package mechanical.live;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class Markdetail extends bar implements View.OnClickListener {

	
	TextView qtext, utext, ctext, wtext, mtext, ptext, hometext, timetext,
			datetext, repeat, review;
	int questionCount, unansweredCount, correctCount, wrongCount, count;

	/**
	 * Captured when the activity object is built, so the elapsed time ends when this screen opens,
	 * not when the test ended.
	 */
	long timec = System.currentTimeMillis();
	ArrayList<String> userans;
	ArrayList<Integer> red, pink, green, blue;
	float percent, mark;

	long starttime, timetaken;
	String testname;
	String examname;
	private SharedPreferences spref1;
	private SharedPreferences imageshare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.markdetails);

		userans = new ArrayList<String>();
		red = new ArrayList<Integer>();
		pink = new ArrayList<Integer>();
		green = new ArrayList<Integer>();
		blue = new ArrayList<Integer>();
		datetext = (TextView) findViewById(R.id.dateid);
		review = (TextView) findViewById(R.id.reviewid);
		repeat = (TextView) findViewById(R.id.repeatid);
		hometext = (TextView) findViewById(R.id.homeid);
		timetext = (TextView) findViewById(R.id.timeid);
		qtext = (TextView) findViewById(R.id.qid);
		utext = (TextView) findViewById(R.id.uid);
		wtext = (TextView) findViewById(R.id.wid);
		ctext = (TextView) findViewById(R.id.cid);
		mtext = (TextView) findViewById(R.id.mid);
		ptext = (TextView) findViewById(R.id.percentid);

		LinearLayout layout = (LinearLayout) findViewById(R.id.repeatlayoutid);

		SharedPreferences spref = getSharedPreferences("share",
				Context.MODE_PRIVATE);

		spref1 = getSharedPreferences("testexam", Context.MODE_PRIVATE);
		questionCount = spref.getInt("question", 0);
		unansweredCount = spref.getInt("unateempt", 0);
		correctCount = spref.getInt("correct", 0);
		// "wrong" is stored as a float, so it is read with getFloat and truncated to int. Calling
		// getInt on that key would throw ClassCastException.
		wrongCount = (int) spref.getFloat("wrong", 0);
		mark = spref.getFloat("mark", 0);
		percent = spref.getFloat("percent", 0);

		starttime = spref1.getLong("timetake", 0);
		// If "timetake" is missing, starttime is 0 and timetaken becomes the whole epoch time in
		// milliseconds.
		timetaken = timec - starttime;

		
		
		count = spref.getInt("count", 0);
		testname = spref.getString("test", "");
		examname = spref.getString("examname", "");

		// Answers are stored as useranswer0 up to useranswer(size − 1). A missing size leaves the
		// list empty.
		int useranssize = spref.getInt("useranswersize", 0);
		
		
		imageshare=getSharedPreferences("imageshare", Context.MODE_PRIVATE);
		String imagename=imageshare.getString("imagename","");
		
		
		String imgurl="http://www.appserver.example/mechanicalinsider/userimage/";
		aquery=new AQuery(getApplicationContext());
		if(imagename.length()>0){
			aquery.id(ap).image(imgurl+imagename, true, true,300,  R.drawable.ic_launcher);
		}else{
			Log.e("size 0", "sizebjhbj");
		}
		
		
		for (int i = 0; i < useranssize; i++) {
			userans.add(spref.getString("useranswer" + i, ""));
		}

		qtext.setText(String.valueOf(questionCount));
		utext.setText(String.valueOf(unansweredCount));
		ctext.setText(String.valueOf(correctCount));
		wtext.setText(String.valueOf(wrongCount));
		mtext.setText(String.valueOf(mark));
		ptext.setText(String.valueOf(percent));

		// Shows whole minutes and the leftover seconds without zero padding: 125 000 ms becomes
		// 125 s and displays as 2:5.
		timetext.setText(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(timetaken))+":"+String.valueOf(TimeUnit.MILLISECONDS.toSeconds(timetaken) % 60) );
		
		Calendar c = Calendar.getInstance();
		// Calendar.MONTH is zero-based
		datetext.setText(c.get(Calendar.DATE) + "/" + (c.get(Calendar.MONTH) + 1)
				+ "/" + c.get(Calendar.YEAR));
		review.setOnClickListener(this);
		repeat.setOnClickListener(this);
		hometext.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.repeatid) {
			// These resets change only this instance's fields. The "share" preferences keep their
			// values.
			unansweredCount = 0;
			wrongCount = 0;
			mark = 0;
			correctCount = 0;
			percent = 0;
			Intent intent = new Intent(getApplicationContext(), Test.class);
			startActivity(intent);
			
		} else if (v.getId() == R.id.reviewid) {
			
			Intent intent = new Intent(getApplicationContext(), Review.class);
			if(userans.size()>0)
			{
			// Review.count is static, so it is set back to 0 before each review is opened.
			Review.count=0;
			startActivity(intent);
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No Play Question", Toast.LENGTH_SHORT).show();
			}
		}
		else if(v.getId()==R.id.homeid)
		{
			Intent intent = new Intent(getApplicationContext(), Test.class);
			startActivity(intent);
			
		}
	}
	@Override
	public void onBackPressed()
	{
		// Back opens Test and then finishes this screen.
		Intent intent = new Intent(getApplicationContext(), Test.class);
		startActivity(intent);
		super.onBackPressed();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

}
