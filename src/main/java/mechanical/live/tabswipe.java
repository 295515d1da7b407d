package mechanical.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The two pages of jobs, in the order of its tabs: Government, then Private.
 */
public class tabswipe extends FragmentPagerAdapter {

	public tabswipe(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return new jfrag_1();
		}
		return new jfrag_2();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
