/*
 * Stand-in for the Parse SDK's push service: it only remembers which screen a push would open. No pushes arrive.
 */
package com.parse;

import android.app.Activity;
import android.content.Context;

public class PushService {
	static Class<? extends Activity> defaultPushCallback;

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
		defaultPushCallback = cls;
	}
}
