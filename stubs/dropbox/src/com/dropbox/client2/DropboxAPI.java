// Stand-in for the Dropbox client that VideoActivity uses, which no registry serves: a local
// folder stands for the Dropbox account. The system property "dropbox.account" names that folder;
// its default is stubs/dropbox/account.
package com.dropbox.client2;

import com.dropbox.client2.exception.DropboxException;
import com.dropbox.client2.session.Session;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class DropboxAPI<SESS_T extends Session> {

	private final SESS_T session;

	public DropboxAPI(SESS_T session) {
		this.session = session;
	}

	public SESS_T getSession() {
		return session;
	}

	/**
	 * Copies the account's file at path into out; the revision and the listener are not used.
	 */
	public void getFile(String path, String rev, OutputStream out, Object listener)
			throws DropboxException {
		// Gives back no file info, unlike the Dropbox client's getFile.
		File file = new File(System.getProperty("dropbox.account", "stubs/dropbox/account"), path);
		if (!file.isFile()) {
			throw new DropboxException("No file at " + path);
		}
		try {
			Files.copy(file.toPath(), out);
		} catch (IOException e) {
			throw new DropboxException(e.toString());
		}
	}
}
