/*
 * Turns each name in the "allimage" extra into an ImageView loaded from the notes image folder and
 * stacks them in the flipper in list order. The flipper opens at the "position" extra, which is 0
 * when it is missing.
 */
package mechanical.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.androidquery.AQuery;

/**
 * Shows a note's image; Next moves on through the subject's other note images.
 */
public class Notesimage extends bar {
	ViewFlipper flipper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notesimage);
		Intent in = getIntent();
		((TextView) findViewById(R.id.notesnameid)).setText(in.getStringExtra("subjectname"));
		flipper = (ViewFlipper) findViewById(R.id.notesflipperid);
		String imgurl = "http://www.app-server.example/mechanicalinsider/notesimage/";
		AQuery notesQuery = new AQuery(this);
		for (String image : in.getStringArrayListExtra("allimage")) {
			ImageView notesImage = new ImageView(this);
			// AQuery caches each picture in memory and on file, does not downscale it (target
			// width 0), and shows the notes drawable if loading fails.
			notesQuery.id(notesImage).image(imgurl + image, true, true, 0, R.drawable.notes);
			flipper.addView(notesImage);
		}
		flipper.setDisplayedChild(in.getIntExtra("position", 0));
		findViewById(R.id.notesnextid).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Past the last image, showNext wraps round to the first.
				flipper.showNext();
			}
		});
	}
}
