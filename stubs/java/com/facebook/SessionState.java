/*
 * Stand-in for the Facebook SDK 3 session states that the app names.
 */
package com.facebook;

public enum SessionState {
	CREATED, CREATED_TOKEN_LOADED
}
