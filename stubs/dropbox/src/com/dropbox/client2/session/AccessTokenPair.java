// Stand-in for the Dropbox client's access token pair (see DropboxAPI); it is not checked.
package com.dropbox.client2.session;

public class AccessTokenPair {

	/**
	 * Keeps neither key nor secret.
	 */
	public AccessTokenPair(String key, String secret) {
	}
}
