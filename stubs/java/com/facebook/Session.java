/*
 * Stand-in for the Facebook SDK 3 Session (served only as an AAR). Facebook sign-in is not rebuilt: a session is built
 * and handed on, but never opens.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class Session {
	private static Session activeSession;

	public interface StatusCallback {
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public SessionState getState() {
		return SessionState.CREATED;
	}

	public void openForRead(OpenRequest openRequest) {
	}

	public static class OpenRequest {
		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			return this;
		}
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public Session build() {
			return new Session();
		}
	}
}
