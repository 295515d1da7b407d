/*
 * Stand-in for the Parse SDK's installation record: one per app, and saving it sends nothing anywhere.
 */
package com.parse;

public class ParseInstallation {
	private static final ParseInstallation current = new ParseInstallation();

	public static ParseInstallation getCurrentInstallation() {
		return current;
	}

	public void saveInBackground() {
	}
}
