// Stand-in for the Dropbox client's Android session (see DropboxAPI): it signs nothing in, and
// keys and tokens are taken without being checked.
package com.dropbox.client2.android;

import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;

public class AndroidAuthSession extends Session {

	public AndroidAuthSession(AppKeyPair appKeyPair, Session.AccessType accessType) {
	}

	public void setAccessTokenPair(AccessTokenPair accessTokenPair) {
	}
}
