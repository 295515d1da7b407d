/*
 * Adapter that turns each data entry into a job row showing its title, vacancy and last date, plus
 * an image that AQuery downloads from the server's jobs image folder.
 */
package mechanical.live;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.ArrayList;

class listview extends BaseAdapter {
	ArrayList<data> info;
	String title, Vacancy, image, lastdate;

	public listview(ArrayList<data> dataobj) {
		this.info = dataobj;
	}

	AQuery aquery;

	public int getCount() {
		return info.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflator.inflate(R.layout.listitem, parent, false);

		TextView detailView = (TextView) itemView
				.findViewById(R.id.detailid);
		ImageView headlineImage = (ImageView) itemView
				.findViewById(R.id.imvheadline);
		TextView tdate = (TextView) itemView
				.findViewById(R.id.lastdateid);
		tdate.setText(info.get(position).getDate());
		TextView tvacancy = (TextView) itemView
				.findViewById(R.id.vacancyid);
		tvacancy.setText(info.get(position).getVacancy());
		TextView theadline = (TextView) itemView
				.findViewById(R.id.headlineid);
		theadline.setText(info.get(position).getTitle());
		String url="http://www.appserver.example/mechanicalinsider/jobsimage/";
		// The parent's context is cast to Activity, so the list must sit in an Activity's own
		// context; the image uses memory and file caching, a 300 pixel target width and
		// ic_launcher as fallback.
		aquery = new AQuery((Activity) context, headlineImage);
		aquery.id(headlineImage).image(url+ info.get(position).getImage(),
				true, true, 300, R.drawable.ic_launcher);
		
		return itemView;
	}
}
