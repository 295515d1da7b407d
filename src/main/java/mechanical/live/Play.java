/*
 * Runs a timed four-option test inside one activity. A fresh start (intent extra "psize" of 0)
 * fetches the questions with Volley and starts the countdown at the test's full length. A return
 * from the palette screen (psize above 0) reloads the questions, per-question statuses, answers
 * and remaining time from the "share" preferences and resumes at the chosen question. The next and
 * review taps record each answer into two parallel lists indexed by question. The finish tap, or
 * OK on the completion or time-up dialog, scores those lists, saves the results and opens
 * Markdetail; the palette tap saves progress and opens Pallet.
 */
package mechanical.live;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Play extends bar implements View.OnClickListener {
	TextView testname, timetext, qnotext, questionbox, markstext,
			totalquestion, optionATitle, optionBTitle, optionCTitle, optionDTitle,markst;
	TextView opa, opb, opc, opd, nextb, finishtest, pallettext, makereview;
	RadioGroup rg;
	SharedPreferences spref, spref1, imageshare;
	RadioButton radioOptionA, radioOptionB, radioOptionC, radioOptionD;
	ImageButton backwardbut, forwardbut;
	ProgressDialog dialog;
	AlertDialog alert;
	/**
	 * Index of the question on screen. It is static, so it outlives this activity instance and has
	 * to be reset to 0 whenever the test is left (finish, dialog OK, back).
	 */
	static int count = 0;
	SharedPreferences.Editor seditor;
	/**
	 * Parallel lists from the server or from preferences: entry i of each list belongs to question
	 * i. ans_list holds the expected option letter that answers are compared with.
	 */
	ArrayList<String> q_list, a_list, b_list, c_list, d_list,solution_list;
	ArrayList<String> image_list;
	CountDownTimer timer;
	ImageView queimage;
	TimeUnit secondUnit;
	TimeUnit minuteUnit;
	ArrayList<Integer> mark;
	ArrayList<String> ans_list, ans_check;
	/**
	 * Per-question status, aligned with useranslist: "green" answered, "red" skipped, "pink"
	 * marked for review with no answer, "blue" answered and marked for review. The markstext
	 * labels and the count of attempted answers (green or blue) both read these values.
	 */
	ArrayList<String> palletans;
	ArrayList<Integer> notanswer_red, makeforreview_pink,
			makeforreviewans_blue, yettovisit_gray,
			answerdlist_green;
	/**
	 * marks counts correct answers. plen is how many restored entries are still ahead of the
	 * current question, from count onward. While it is positive, taps overwrite entries in place
	 * instead of appending.
	 */
	static int marks,plen;
	Integer testMinutes;long timerMillis;Long minutesLeft,secondsLeft;
	String testName, examName;
	int questionListSize = 0,uanssize;long startTime = System.currentTimeMillis();
	String timet;LinearLayout lay;int psize;
	ActionBar bar;
	/**
	 * useranslist holds one entry per visited question, either the chosen letter "a" to "d" or
	 * "unattempte". It is static, but onCreate replaces it with a new list every time.
	 */
	static ArrayList<String> useranslist;AQuery aquery;String noImageMarker,imgurl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);
		bar=getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f15c51")));
		bar.setTitle(Html.fromHtml("<font color='#ffffff'><b>"+"Mechanical Live"+"</b></font>"));
		// Image names equal to this value mean the question has no picture, so the image view is
		// collapsed instead of loaded.
		noImageMarker="nl";
		imgurl="http://www.apphost.example/mechanicalinsider/questionimages/";
		aquery=new AQuery(getApplicationContext());
		marks = 0;
		lay = (LinearLayout) findViewById(R.id.oplayoutid);
		palletans = new ArrayList<String>();notanswer_red = new ArrayList<Integer>();
		makeforreview_pink = new ArrayList<Integer>();makeforreviewans_blue = new ArrayList<Integer>();
		yettovisit_gray = new ArrayList<Integer>();answerdlist_green = new ArrayList<Integer>(); solution_list = new ArrayList<String>();
		testname = (TextView) findViewById(R.id.testnameid);
		timetext = (TextView) findViewById(R.id.timetextid);
		qnotext = (TextView) findViewById(R.id.questionnoid);
		markstext = (TextView) findViewById(R.id.markid);
		markst = (TextView) findViewById(R.id.textView8);
		totalquestion = (TextView) findViewById(R.id.totalqueid);
		questionbox = (TextView) findViewById(R.id.questionid);
		rg = (RadioGroup) findViewById(R.id.radioGroup1);
		radioOptionA = (RadioButton) findViewById(R.id.radioa);
		radioOptionB = (RadioButton) findViewById(R.id.radiob);
		radioOptionC = (RadioButton) findViewById(R.id.radioc);
		radioOptionD = (RadioButton) findViewById(R.id.radiod);
		opa = (TextView) findViewById(R.id.optiona);
		opb = (TextView) findViewById(R.id.optionb);
		opc = (TextView) findViewById(R.id.optionc);
		opd = (TextView) findViewById(R.id.optiond);
		optionATitle = (TextView) findViewById(R.id.optexta);
		optionBTitle = (TextView) findViewById(R.id.optextb);
		optionCTitle = (TextView) findViewById(R.id.optextc);
		optionDTitle = (TextView) findViewById(R.id.optextd);
		queimage=(ImageView)findViewById(R.id.questionimageid);
		nextb = (TextView) findViewById(R.id.nextid);
		finishtest = (TextView) findViewById(R.id.finishid);
		pallettext = (TextView) findViewById(R.id.palletid);
		makereview = (TextView) findViewById(R.id.makeforreviewid);
		q_list = new ArrayList<String>();
		a_list = new ArrayList<String>();
		b_list = new ArrayList<String>();
		c_list = new ArrayList<String>();
		d_list = new ArrayList<String>();
		image_list=new ArrayList<String>();
		nextb.setOnClickListener(this);
		finishtest.setOnClickListener(this);
		pallettext.setOnClickListener(this);
		makereview.setOnClickListener(this);
		ans_list = new ArrayList<String>();
		mark=new ArrayList<>();
		useranslist=new ArrayList<>();
		ans_check=new ArrayList<>();
		markstext.setVisibility(View.GONE);
		markst.setVisibility(View.GONE);
		optionATitle.setVisibility(View.GONE);
		optionBTitle.setVisibility(View.GONE);
		optionCTitle.setVisibility(View.GONE);
		optionDTitle.setVisibility(View.GONE);
		Intent in = getIntent();
		// Question index picked on the palette screen. It defaults to 0 on a fresh start.
		count = in.getIntExtra("pallet_qn", 0);
		psize = in.getIntExtra("psize", 0);
		uanssize=in.getIntExtra("uansize", 0);
		marks=in.getIntExtra("mark", 0);
		// The saved time must be "MM:SS" with two-digit minutes. For example, "05:30" gives 5
		// minutes and 30 seconds, so 5*60000 + 30*1000 = 330000 ms, which seeds the resumed
		// countdown in svolley.
		if (psize > 0) {
			timet = in.getStringExtra("time");
			String mi = timet.substring(0, 2);
			String se = timet.substring(3);
			minutesLeft = Long.valueOf(mi);
			secondsLeft = Long.valueOf(se);
			timerMillis =(minutesLeft * 60 * 1000) + (secondsLeft * 1000);
		}
		spref = getSharedPreferences("share", Context.MODE_PRIVATE);
		Log.e("pal_size=", uanssize+"");
		// Restores the statuses and the question data that the palette tap and the network
		// response stored under indexed keys.
		if (psize > 0) {
			for (int i = 0; i < psize; i++) {
				palletans.add(spref.getString("palletans" + i, ""));
				Log.e("ppalans=" + i, palletans.get(i));
				markstext.setVisibility(View.VISIBLE);
				markst.setVisibility(View.VISIBLE);
			}
			int qsize = spref.getInt("qlistsize", 0);
			Log.e("qsize=", qsize+"");
			for (int i = 0; i < qsize; i++) {
				q_list.add(spref.getString("squestion" + i, ""));
				a_list.add(spref.getString("soptiona" + i, ""));
				b_list.add(spref.getString("soptionb" + i, ""));
				c_list.add(spref.getString("soptionc" + i, ""));
				d_list.add(spref.getString("soptiond" + i, ""));
				ans_list.add(spref.getString("sanswer" + i, ""));
				image_list.add(spref.getString("simage"+i,""));
			}
		}
		// Saved answers are read separately, because the palette tap may have stored a different
		// number of answers than statuses.
		if (uanssize>0) {
			for (int i = 0; i < uanssize; i++) {
				useranslist.add(spref.getString("useranswer" + i, ""));
				Log.e("uans=" + i, useranslist.get(i));
			}
		}
		if (psize > 0) {
			// When the jump target lies beyond the saved entries, the gap is padded with skipped
			// entries so that index count exists in both lists. For example, psize 3 and count 5
			// give plen -2. The loop runs for i = -2 and -1 and adds two "red"/"unattempte" pairs,
			// raising psize to 5. plen stays negative, so later taps append.
			plen = psize - count;
			Log.e("plen=", plen+"");
			if (plen < 0) {
				for (int i = plen; i < 0; i++) {
					palletans.add("red");
					useranslist.add("unattempte");
					psize++;
				}
			}
			for (int i = 0; i < useranslist.size(); i++) {
				Log.e("uans"+i, useranslist.get(i));
			}
		}
	    spref1 = getSharedPreferences("testexam", Context.MODE_PRIVATE);
		testName = spref1.getString("test", " ");
		examName = spref1.getString("examname", " ");
		testMinutes=spref1.getInt("time", 0);
		testname.setText(testName);
		imageshare = getSharedPreferences("imageshare", Context.MODE_PRIVATE);
		String imagename = imageshare.getString("imagename", "");
		String imgur = "http://www.apphost.example/mechanicalinsider/userimage/";
		aquery = new AQuery(getApplicationContext());
		// An empty stored image name means there is no profile picture to load.
		if(imagename.length()>0){
			aquery.id(ap).image(imgur + imagename, true, true, 300, 0);
		}else{
			Log.e("size 0","sizebjhbj");
		}
		seditor = spref.edit();
		// Restored sessions reuse the saved questions and skip the network request.
		if(psize>0){
			svolley();
		}else{
			volley();
		}
	}
	/**
	 * Shows the restored question at count and resumes the countdown from the saved remaining
	 * time. marks is set to 0 here, but finishing recomputes the score from the answer lists
	 * anyway.
	 */
	public void svolley(){
		optionATitle.setVisibility(View.VISIBLE);
		optionBTitle.setVisibility(View.VISIBLE);
		optionCTitle.setVisibility(View.VISIBLE);
		optionDTitle.setVisibility(View.VISIBLE);
		marks = 0;
		questionListSize = q_list.size();
		Log.e("qlistsie= ", questionListSize + "");
		questionbox.setText(q_list.get(count));String oa,ob;
		oa=a_list.get(count);ob=b_list.get(count);
		// When both option A and option B text equal "aaaa", ignoring case, the whole option
		// layout is hidden for this question.
		if (oa.equalsIgnoreCase("aaaa") & ob.equalsIgnoreCase("aaaa")) {
			lay.setVisibility(View.GONE);
		}
		opa.setText(a_list.get(count));
		opb.setText(b_list.get(count));
		opc.setText(c_list.get(count));
		// The picture is loaded from imgurl plus the stored name, with caching enabled and a
		// target width of 500. The marker value instead collapses the view to zero height.
		opd.setText(d_list.get(count));if(image_list.size()>0){
			Log.e("imggg",image_list.get(count));
			if(!image_list.get(count).equals(noImageMarker)){
				aquery.id(queimage).image(imgurl+image_list.get(count), true, true, 500, 0);
			}else{queimage.setMaxHeight(0);queimage.setMinimumHeight(0);Log.e("height","set");}	
		}else{Log.e("size 0","sizebjhbj");}
		// Only while restored entries lie ahead does the saved answer get re-checked on its radio
		// button and its status shown as a label.
		if(psize>0 & plen>0){
			String ua,up;ua=useranslist.get(count);up=palletans.get(count);
			if (ua.equalsIgnoreCase("a")) {
				markst.setText("A");
				radioOptionA.setChecked(true);
			} else if (ua.equalsIgnoreCase("b")) {
				markst.setText("B");
				radioOptionB.setChecked(true);
			} else if (ua.equalsIgnoreCase("c")) {
				markst.setText("C");
				radioOptionC.setChecked(true);
			} else if (ua.equalsIgnoreCase("d")) {
				markst.setText("D");
				radioOptionD.setChecked(true);
			}
			if (up.equalsIgnoreCase("red")) {
				markstext.setText("unattempted");
			} else if (up.equalsIgnoreCase("green")) {
				markstext.setText("attempted");
			} else if (up.equalsIgnoreCase("pink")) {
				markstext.setText("make for review");
			} else if (up.equalsIgnoreCase("blue")) {
				markstext.setText("ans but make for review");
			}
		}
		qnotext.setText(String.valueOf(count + 1));
		totalquestion.setText("/" + String.valueOf(q_list.size()));
		// Each tick shows the whole minutes and the leftover seconds without padding. For example,
		// 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2:5". The palette tap
		// parses this exact format back.
		timer=new CountDownTimer(timerMillis, 1000) {
			    @SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.GINGERBREAD)
				public void onTick(long millisUntilFinished) {
					timetext.setText(""
							+ String.format(
									"%d:%d",
									TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
									TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
											- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
													.toMinutes(millisUntilFinished))));
				minuteUnit = TimeUnit.MINUTES;
				secondUnit = TimeUnit.SECONDS;
			}
			// When time runs out, the same dialog as test completion is shown, and its OK button
			// scores and submits.
			public void onFinish() {
				timetext.setText("Done!");alert("Time Up");
			}
			}.start();
		Log.e("qlistsie= ", questionListSize + "");
	}
	/**
	 * Fetches the test's questions by exam name and test number, shows them from index count, and
	 * starts the full-length countdown. A progress dialog blocks the screen until the response or
	 * the error arrives.
	 */
	public void volley() {
		RequestQueue queue = ParseApplication.queue;
		String url = "http://www.apphost.example/mechanicalinsider/question_table.php?examname="
				+ Uri.encode(examName) + "&testno=" + Uri.encode(testName);
		dialog = new ProgressDialog(this, R.style.MyTheme);
		dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setGravity(Gravity.CENTER);
	    dialog.show();
		JsonObjectRequest jr = new JsonObjectRequest(Method.POST, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject res) {
						try {
							Log.e("Question Test res= ", res.toString());
							dialog.dismiss();
							// The response must carry a "Name" array whose objects have question,
							// optiona to optiond, answer, image and solution fields. A missing
							// field throws JSONException, which is only logged, so the screen
							// stays without a question.
							JSONArray array = res.getJSONArray("Name");
							optionATitle.setVisibility(View.VISIBLE);
							optionBTitle.setVisibility(View.VISIBLE);
							optionCTitle.setVisibility(View.VISIBLE);
							optionDTitle.setVisibility(View.VISIBLE);
							// These writes stay pending in the shared editor until a later commit
							// on finish, dialog OK or palette. The palette screen and the restored
							// session depend on that commit for the
							// squestion/soption/sanswer/simage keys and qlistsize.
							seditor.putString("examname", examName);
							seditor.putString("test", testName);
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.getJSONObject(i);
								q_list.add(obj.getString("question"));
								a_list.add(obj.getString("optiona"));
								b_list.add(obj.getString("optionb"));
								c_list.add(obj.getString("optionc"));
								d_list.add(obj.getString("optiond"));
								ans_list.add(obj.getString("answer"));
								image_list.add(obj.getString("image"));
								seditor.putString("squestion" + i,
										obj.getString("question"));
								seditor.putString("soptiona" + i,
										obj.getString("optiona"));
								seditor.putString("soptionb" + i,
										obj.getString("optionb"));
								seditor.putString("soptionc" + i,
										obj.getString("optionc"));
								seditor.putString("soptiond" + i,
										obj.getString("optiond"));
								seditor.putString("sanswer" + i,
										obj.getString("answer"));
								seditor.putString("simage"+i, obj.getString("image"));
								seditor.putString("ssolution"+i,obj.getString("solution"));
							}
							Log.e("image size=", image_list.size() + "");
							marks = 0;
							questionListSize = q_list.size();
							Log.e("qlistsie= ", questionListSize + "");
							seditor.putInt("qlistsize", questionListSize);
							// A test without questions has none to show and no timer to start.
							if (q_list.isEmpty()) {
								return;
							}
							questionbox.setText(q_list.get(count));String oa,ob;
							oa=a_list.get(count);ob=b_list.get(count);
							if (oa.equalsIgnoreCase("aaaa") & ob.equalsIgnoreCase("aaaa")) {
								lay.setVisibility(View.GONE);
							}
							opa.setText(a_list.get(count));
							opb.setText(b_list.get(count));
							opc.setText(c_list.get(count));
							opd.setText(d_list.get(count));
							if(image_list.size()>0){
								Log.e("imggg",image_list.get(count));
								if(!image_list.get(count).equals(noImageMarker)){
									aquery.id(queimage).image(imgurl+image_list.get(count), true, true, 500, 0);
								}else{queimage.setMaxHeight(0);queimage.setMinimumHeight(0);Log.e("height","set");}	
							}else{Log.e("size 0","sizebjhbj");}
							qnotext.setText(String.valueOf(count + 1));
							totalquestion.setText("/"
									+ String.valueOf(q_list.size()));
							// The full length comes from the "time" minutes in the "testexam"
							// preferences. For example, 30 gives 1800000 ms.
							timer=new CountDownTimer(testMinutes*60*1000, 1000) {
								    @SuppressLint("NewApi")
									@TargetApi(Build.VERSION_CODES.GINGERBREAD)
									public void onTick(long millisUntilFinished) {
										timetext.setText(""
												+ String.format(
														"%d:%d",
														TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
														TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
																- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
																		.toMinutes(millisUntilFinished))));
										minuteUnit = TimeUnit.MINUTES;
										secondUnit = TimeUnit.SECONDS;
									}
									public void onFinish() {
										timetext.setText("Done!");
										alert("Time Up");
									}
								}.start();
							Log.e("qlistsie= ", questionListSize + "");
						} catch (JSONException e) {
							Log.e("question excp res=", e.toString());
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Log.e("question error res=", arg0.toString());
						dialog.dismiss();
						Toast.makeText(getApplicationContext(), "Network Problem", Toast.LENGTH_SHORT).show();
					}
				});
		// Each attempt waits up to 50 seconds, with Volley's default retry count and backoff
		// multiplier.
		int socketTimeout = 50000;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jr.setRetryPolicy(policy);
		queue.add(jr);
	}
	@Override
	public void onClick(View v) {
		// Marks the current question for review and moves to the next one. A checked option is
		// stored as "blue" with its letter; no selection is stored as "pink" with "unattempte".
		// The score is not changed here.
		if (v.getId() == R.id.makeforreviewid & count < q_list.size() - 1) {
			// In restore mode the existing entry at count is removed, and the add(count, ...)
			// below puts the new value back at the same index. Each such replacement lowers plen.
			// For example, psize 5 and count 2 give plen 3, so questions 2, 3 and 4 are replaced
			// in place, and question 5 appends at the end, which is index 5 by then.
			if (psize > 0 & plen > 0) {
				palletans.remove(count);
				useranslist.remove(count);
			}
			/** making for review questioon */
			if (radioOptionA.isChecked()) {
				if (psize > 0 & plen > 0) {
					palletans.add(count, "blue");
					useranslist.add(count, "a");
					plen--;
				} else {
					palletans.add("blue");
					useranslist.add("a");
				}
			} else if (radioOptionB.isChecked()) {
				if (psize > 0 & plen > 0) {
					palletans.add(count, "blue");useranslist.add(count, "b");plen--;
				} else {
					useranslist.add("b");
					palletans.add("blue");
				}
			} else if (radioOptionC.isChecked()) {
				if (psize > 0 & plen > 0) {
					palletans.add(count, "blue");useranslist.add(count, "c");
					plen--;
				} else {
					palletans.add("blue");useranslist.add("c");
				}
			} else if (radioOptionD.isChecked()) {
				if (psize > 0 & plen > 0) {
					palletans.add(count, "blue");useranslist.add(count, "d");plen--;
				} else {
					useranslist.add("d");
					palletans.add("blue");
				}
			}else {
				if(psize>0 & plen>0){
				palletans.add(count, "pink");useranslist.add(count,"unattempte");plen--;
				}else{
				palletans.add("pink");useranslist.add("unattempte");
				}
			}
			lay.setVisibility(View.VISIBLE);
			count++;
			// Selections are cleared before moving on, so the previous question's choice does not
			// carry over. In restore mode the saved choice for the new question is then
			// re-checked.
			rg.clearCheck();
			radioOptionA.setChecked(false);
			radioOptionB.setChecked(false);
			radioOptionC.setChecked(false);
			radioOptionD.setChecked(false);
			// Once plen reaches 0 there are no restored entries ahead, so the restored answer and
			// status labels are hidden.
			if(psize>0 & plen>0){
				String ua,up;ua=useranslist.get(count);up=palletans.get(count);
				if (ua.equalsIgnoreCase("a")) {
					markst.setText("A");
					radioOptionA.setChecked(true);
				} else if (ua.equalsIgnoreCase("b")) {
					markst.setText("B");
					radioOptionB.setChecked(true);
				} else if (ua.equalsIgnoreCase("c")) {
					markst.setText("C");
					radioOptionC.setChecked(true);
				} else if (ua.equalsIgnoreCase("d")) {
					markst.setText("D");
					radioOptionD.setChecked(true);
				}else{markst.setText(" ");}
				if (up.equalsIgnoreCase("red")) {
					markstext.setText("unattempted");
				} else if (up.equalsIgnoreCase("green")) {
					markstext.setText("attempted");
				} else if (up.equalsIgnoreCase("pink")) {
					markstext.setText("make for review");
				} else if (up.equalsIgnoreCase("blue")) {
					markstext.setText("ans but make for review");
				}
			}else{
				markst.setVisibility(View.GONE);
				markstext.setVisibility(View.GONE);
			}
			qnotext.setText(String.valueOf(count + 1));
			questionbox.setText(q_list.get(count));String oa,ob;
			oa=a_list.get(count);ob=b_list.get(count);
			if (oa.equalsIgnoreCase("aaaa") & ob.equalsIgnoreCase("aaaa")) {
				lay.setVisibility(View.GONE);
			}
			opa.setText(a_list.get(count));
			opb.setText(b_list.get(count));
			opc.setText(c_list.get(count));
			opd.setText(d_list.get(count));if(!image_list.get(count).equals(noImageMarker)){
				// The height limit is lifted first, because an earlier question without a picture
				// may have collapsed the view to zero.
				queimage.setMaxHeight(Integer.MAX_VALUE);
				aquery.id(queimage).image(imgurl+image_list.get(count), true, true, 500, 0);
			}else{queimage.setMaxHeight(0);queimage.setMinimumHeight(0);Log.e("height","set");}	
		} else if (v.getId() == R.id.makeforreviewid & count < q_list.size()) {
			if (psize > 0 & plen > 0) {
				palletans.remove(count);
				useranslist.remove(count);
			}
			/** making for review questioon */
			if (radioOptionA.isChecked()) {
				if (psize > 0 & plen > 0) {
					palletans.add(count, "blue");
					useranslist.add(count, "a");
					plen--;
				} else {
					palletans.add("blue");
					useranslist.add("a");
				}
			} else if (radioOptionB.isChecked()) {
				if (psize > 0 & plen > 0) {
					palletans.add(count, "blue");useranslist.add(count, "b");plen--;
				} else {
					palletans.add("blue");useranslist.add("b");
				}
			} else if (radioOptionC.isChecked()) {
				if (psize > 0 & plen > 0) {
					palletans.add(count, "blue");useranslist.add(count, "c");
					plen--;
				} else {
					palletans.add("blue");useranslist.add("c");
					
				}
			} else if (radioOptionD.isChecked()) {
				if (psize > 0 & plen > 0) {
					palletans.add(count, "blue");useranslist.add(count, "d");plen--;
				} else {
					palletans.add("blue");useranslist.add("d");
				}
			}else {
				if(psize>0 & plen>0){
				palletans.add(count, "pink");useranslist.add(count,"unattempte");plen--;
				}else{
				palletans.add("pink");useranslist.add("unattempte");	
				}
			}
			alert("Test Complete");
			radioOptionA.setChecked(false);
			radioOptionB.setChecked(false);
			radioOptionC.setChecked(false);
			radioOptionD.setChecked(false);
			for(int i=0;i<useranslist.size();i++){
				Log.e("uans= ",useranslist.get(i).toString());
			}
			count++;
		}else if (v.getId() == R.id.nextid & count < q_list.size() - 1) {
			if (psize > 0 & plen > 0) {
				palletans.remove(count);
				useranslist.remove(count);
			}
			if (radioOptionA.isChecked()) {
				String s = ans_list.get(count);
				if (s.equalsIgnoreCase("a")) {
					marks++;
				}
				if (psize > 0 & plen > 0) {
					palletans.add(count, "green");
					useranslist.add(count, "a");
					plen--;
				} else {
					palletans.add("green");useranslist.add("a");
				}
			} else if (radioOptionB.isChecked()) {
				String s = ans_list.get(count);
				if (s.equalsIgnoreCase("b")) {
					marks++;
				}
				if (psize > 0 & plen > 0) {plen--;
					palletans.add(count, "green");useranslist.add(count,"b");
				} else {
					palletans.add("green");useranslist.add("b");
				}
			} else if (radioOptionC.isChecked()) {
				String s = ans_list.get(count);
				if (s.equalsIgnoreCase("c")) {
					marks++;
				}
				if (psize > 0 & plen > 0) {
					palletans.add(count, "green");
					useranslist.add(count, "c");
					plen--;
				} else {
					palletans.add("green");useranslist.add("c");
				}
			} else if (radioOptionD.isChecked()) {
				String s = ans_list.get(count);
				if (s.equalsIgnoreCase("d")) {
					marks++;
				}
				if (psize > 0 & plen > 0) {
					palletans.add(count, "green");useranslist.add(count, "d");
					plen--;
				} else {
					palletans.add("green");
					useranslist.add("d");
				}
			}else {
				if(psize>0 & plen>0){
				palletans.add(count, "red");useranslist.add(count,"unattempte");plen--;
				}else{
				palletans.add("red");
				useranslist.add("unattempte");
			}}
			lay.setVisibility(View.VISIBLE);
			count++;
			rg.clearCheck();
			if(psize>0 & plen>0){
				String ua,up;ua=useranslist.get(count);up=palletans.get(count);
				if (ua.equalsIgnoreCase("a")) {
					markst.setText("A");
					radioOptionA.setChecked(true);
				} else if (ua.equalsIgnoreCase("b")) {
					markst.setText("B");
					radioOptionB.setChecked(true);
				} else if (ua.equalsIgnoreCase("c")) {
					markst.setText("C");
					radioOptionC.setChecked(true);
				} else if (ua.equalsIgnoreCase("d")) {
					markst.setText("D");
					radioOptionD.setChecked(true);
				}else{markst.setText(" ");}
				if (up.equalsIgnoreCase("red")) {
					markstext.setText("unattempted");
				} else if (up.equalsIgnoreCase("green")) {
					markstext.setText("attempted");
				} else if (up.equalsIgnoreCase("pink")) {
					markstext.setText("make for review");
				} else if (up.equalsIgnoreCase("blue")) {
					markstext.setText("ans but make for review");
				}
			}else{
				markst.setVisibility(View.GONE);
				markstext.setVisibility(View.GONE);
			}
			qnotext.setText(String.valueOf(count + 1));
			questionbox.setText(q_list.get(count));String oa,ob;
			oa=a_list.get(count);ob=b_list.get(count);
			if (oa.equalsIgnoreCase("aaaa") & ob.equalsIgnoreCase("aaaa")) {
				lay.setVisibility(View.GONE);
			}
			opa.setText(a_list.get(count));
			opb.setText(b_list.get(count));
			opc.setText(c_list.get(count));
			opd.setText(d_list.get(count));if(!image_list.get(count).equals(noImageMarker)){
				queimage.setMaxHeight(Integer.MAX_VALUE);
				aquery.id(queimage).image(imgurl+image_list.get(count), true, true, 500, 0);
			}else{queimage.setMaxHeight(0);queimage.setMinimumHeight(0);Log.e("height","set");}	
		}else if (v.getId() == R.id.nextid & count <q_list.size()) {
			if (psize > 0 & plen > 0) {
				palletans.remove(count);
				useranslist.remove(count);
			}
			if (radioOptionA.isChecked()) {
				String s = ans_list.get(count);
				if (s.equalsIgnoreCase("a")) {
					marks++;
				}
				if (psize > 0 & plen > 0) {
					palletans.add(count, "green");
					useranslist.add(count, "a");
					plen--;
				} else {
					palletans.add("green");useranslist.add("a");
				}
			} else if (radioOptionB.isChecked()) {
				String s = ans_list.get(count);
				if (s.equalsIgnoreCase("b")) {
					marks++;
				}
				if (psize > 0 & plen > 0) {
					palletans.add(count, "green");useranslist.add(count,"b");plen--;
				} else {
					palletans.add("green");useranslist.add("b");
				}
			} else if (radioOptionC.isChecked()) {
				String s = ans_list.get(count);
				if (s.equalsIgnoreCase("c")) {
					marks++;
				}
				if (psize > 0 & plen > 0) {
					palletans.add(count, "green");useranslist.add(count, "c");plen--;
				} else {
					palletans.add("green");useranslist.add("c");
				}
			} else if (radioOptionD.isChecked()) {
				String s = ans_list.get(count);
				if (s.equalsIgnoreCase("d")) {
					marks++;
				}
				if (psize > 0 & plen > 0) {
					palletans.add(count, "green");useranslist.add(count, "d");plen--;
				} else {
					palletans.add("green");useranslist.add("d");
				}
			}
			else {
				if(psize>0 & plen>0){
				palletans.add(count, "red");useranslist.add(count,"unattempte");plen--;
				}else{
				palletans.add("red");
				useranslist.add("unattempte");}
			}
			alert("Test Complete");
			radioOptionA.setChecked(false);
			radioOptionB.setChecked(false);
			radioOptionC.setChecked(false);
			radioOptionD.setChecked(false);
			count++;
		}  else if (v.getId() == R.id.finishid) {
			marks=0;
			for(int i=0; i< useranslist.size();i++){
				if(useranslist.get(i).equalsIgnoreCase(ans_list.get(i))){
					marks++;
				}
			}
			int at=0;boolean b;
			for(int i=0;i< palletans.size(); i++){
				b=palletans.get(i).equalsIgnoreCase("green");
				if(palletans.get(i).equalsIgnoreCase("blue")|b){
					at++;
				}
			}
			int q,c,u;
			float w,m,p;
			q=q_list.size();u=q-at;c=marks;
			// Each wrong answer takes away a third of a mark. For example, q = 10, at = 6 and
			// marks = 4 give w = 2, m = 4 - 2/3 ≈ 3.33 and p ≈ 33.3 percent.
			w=(float)at-marks;m=w/3;m= c-m;p=(m *100)/q;
			Intent intent1 = getIntent();
			String ss = intent1.getStringExtra("test");
			String s = intent1.getStringExtra("examname");
			seditor.putInt("question", q);
			seditor.putInt("unateempt", u);
			seditor.putInt("correct", c);
			seditor.putFloat("wrong", w);
			seditor.putInt("count", count);
			seditor.putString("test", ss);
			seditor.putString("examname", s);
			seditor.putLong("time", startTime);
			seditor.putFloat("mark", m);
			seditor.putFloat("percent", p);
			int sizered = notanswer_red.size();
			int sizepink = makeforreview_pink.size();
			int sizeblue = makeforreviewans_blue.size();
			int sizegreen = answerdlist_green.size();
			seditor.putInt("sizered", sizered);
			seditor.putInt("sizepink", sizepink);
			seditor.putInt("sizeblue", sizeblue);
			seditor.putInt("sizegreen", sizegreen);
			seditor.putInt("useranswersize", useranslist.size());
			seditor.putInt("question", q);
			// These four lists are written under indexed keys, with their sizes stored just above,
			// for the result screen.
			if (sizered > 0) {
				for (int i = 0; i < sizered; i++) {
					seditor.putInt("notanswer" + i, notanswer_red.get(i));
				}
			}
			if (sizepink > 0) {
				for (int i = 0; i < sizepink; i++) {
					seditor.putInt("makeforreview" + i,makeforreview_pink.get(i));
				}
			}
			if (sizeblue > 0) {
				for (int i = 0; i < sizeblue; i++) {
					seditor.putInt("makeforreviewans" + i,makeforreviewans_blue.get(i));
				}
			}
			if ( sizegreen > 0) {
				for (int i = 0; i < sizegreen; i++) {
					seditor.putInt("answer" + i, answerdlist_green.get(i));
				}
			}
			if (useranslist.size() > 0) {
				for (int i = 0; i < useranslist.size(); i++) {
					seditor.putString("useranswerlist" + i, useranslist.get(i));
				}
			}
			// This commit also writes the question data that was put during the network response.
			seditor.commit();
			if(timer!=null){timer.cancel();}
			// The static index is reset so that the next test starts at the first question.
			count = 0;
			Intent intent = new Intent(getApplicationContext(), Markdetail.class);
			intent.putExtra("test", ss);
			intent.putExtra("examname", s);
			startActivity(intent);
		}else if (v.getId() == R.id.palletid & q_list.size() > 0) {
			int q;
			q=q_list.size();
			String s=timetext.getText().toString();
			// the timer shows minutes without leading zero, so split at the colon
			int colon = s.indexOf(':');
			if (colon < 0) {
				colon = 2;
			}
			String mi = s.substring(0, colon);
			String se = s.substring(colon + 1);
			Long tm = Long.valueOf(mi);
			Long ts = Long.valueOf(se);
			Log.e("time=",timetext.getText().toString()+" "+mi+" "+tm+" "+se );
			// The two sizes are stored separately because the lists can differ in length. On
			// return, onCreate reads each back with its own count.
			int palletsize=palletans.size();
			int uanssize=useranslist.size();
			seditor.putInt("question", q);
			seditor.putInt("psize", palletsize);
			seditor.putInt("useranssize",uanssize);
			seditor.putInt("pmark", marks);
			if(palletsize>0){
				for(int i=0;i<palletsize;i++){
					seditor.putString("palletans"+i, palletans.get(i));
					Log.e("palletans="+i, palletans.get(i));
				}
			}
			if(uanssize>0){
				for(int i=0;i<uanssize;i++){
					seditor.putString("useranswer"+i, useranslist.get(i));
				}
			}
			seditor.commit();
			// The countdown is stopped; the remaining time travels as the minute and second extras
			// and is resumed from the "time" extra on return.
			timer.cancel();
			Intent intent = new Intent(getApplicationContext(), Pallet.class);
			intent.putExtra("minute", tm);intent.putExtra("second", ts);startActivity(intent);
		}
	}public void onBackPressed(){
		super.onBackPressed();if(timer!=null){timer.cancel();}count = 0;marks=0;Intent in=new Intent(getApplicationContext(), Test.class);startActivity(in);
	}

	/**
	 * Shows message s in a dialog that cannot be dismissed by back or an outside tap. OK is the
	 * only way out, and it runs the same scoring, saving and Markdetail launch as the finish tap.
	 */
	public void alert(String s) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(s);
		alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0,int arg1) {
						// The score is recomputed from the answer lists, not from the running
						// marks, because the lists also contain answers changed on the palette
						// screen.
						marks=0;
						for(int i=0; i< useranslist.size();i++){
							if(useranslist.get(i).equalsIgnoreCase(ans_list.get(i))){
								marks++;
							}
						}
						int at=0;boolean b;
						for(int i=0;i< palletans.size(); i++){
							b=palletans.get(i).equalsIgnoreCase("green");
							if(palletans.get(i).equalsIgnoreCase("blue")|b){
								at++;
							}
						}
						int q,c,u;
						float w,m,p;
						q=q_list.size();u=q-at;c=marks;
						// The same penalty of one third of a mark per wrong answer as the finish
						// tap: m = correct - (attempted - correct) / 3, and p = m * 100 / question
						// count.
						w=(float)at-marks;m=w/3;m= c-m;p=(m *100)/q;
						Intent intent1 = getIntent();
						String ss = intent1.getStringExtra("test");
						String s = intent1.getStringExtra("examname");
						seditor.putInt("question", q);
						seditor.putInt("unateempt", u);
						seditor.putInt("correct", c);
						seditor.putFloat("wrong", w);
						seditor.putInt("count", count);
						seditor.putString("test", ss);
						seditor.putString("examname", s);
						seditor.putLong("time", startTime);
						seditor.putFloat("mark", m);
						seditor.putFloat("percent", p);
						int sizered = notanswer_red.size();
						int sizepink = makeforreview_pink.size();
						int sizeblue = makeforreviewans_blue.size();
						int sizegreen = answerdlist_green.size();
						seditor.putInt("sizered", sizered);
						seditor.putInt("sizepink", sizepink);
						seditor.putInt("sizeblue", sizeblue);
						seditor.putInt("sizegreen", sizegreen);
						seditor.putInt("useranswersize", useranslist.size());
						seditor.putInt("question", q);
						if (sizered > 0) {
							for (int i = 0; i < sizered; i++) {
								seditor.putInt("notanswer" + i, notanswer_red.get(i));
							}
						}
						if (sizepink > 0) {
							for (int i = 0; i < sizepink; i++) {
								seditor.putInt("makeforreview" + i,makeforreview_pink.get(i));
							}
						}
						if (sizeblue > 0) {
							for (int i = 0; i < sizeblue; i++) {
								seditor.putInt("makeforreviewans" + i,makeforreviewans_blue.get(i));
							}
						}
						if ( sizegreen > 0) {
							for (int i = 0; i < sizegreen; i++) {
								seditor.putInt("answer" + i, answerdlist_green.get(i));
							}
						}
						if (useranslist.size() > 0) {
							for (int i = 0; i < useranslist.size(); i++) {
								seditor.putString("useranswerlist" + i, useranslist.get(i));
							}
						}
						// This commit also writes the question keys left pending in the editor by
						// the network response.
						seditor.commit();
						timer.cancel();
						count = 0;
						Intent intent = new Intent(getApplicationContext(), Markdetail.class);
						intent.putExtra("test", ss);
						intent.putExtra("examname", s);
						startActivity(intent);
					}});
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.show();
	}
}
