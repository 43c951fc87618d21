// Stand-in for the Dropbox client's app key pair (see DropboxAPI); it is not checked.
package com.dropbox.client2.session;

public class AppKeyPair {

	/**
	 * Keeps neither key nor secret.
	 */
	public AppKeyPair(String key, String secret) {
	}
}
