// Stand-in for the Dropbox client's error (see DropboxAPI): thrown when the account has no file
// at the path asked for.
package com.dropbox.client2.exception;

public class DropboxException extends Exception {

	public DropboxException(String message) {
		super(message);
	}
}
