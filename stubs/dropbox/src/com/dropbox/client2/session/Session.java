// Stand-in for the Dropbox client's session type (see DropboxAPI).
package com.dropbox.client2.session;

public abstract class Session {

	public enum AccessType {
		/**
		 * The Dropbox client also has APP_FOLDER.
		 */
		DROPBOX
	}
}
