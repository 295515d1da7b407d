/*
 * Stand-in for the Parse SDK, which no registry serves in the form the app calls (PushService.setDefaultPushCallback).
 * Push registration is not rebuilt: this keeps what the app hands it and talks to no server.
 */
package com.parse;

import android.content.Context;

public class Parse {
	static Context applicationContext;

	public static void initialize(Context context) {
		applicationContext = context.getApplicationContext();
	}
}
