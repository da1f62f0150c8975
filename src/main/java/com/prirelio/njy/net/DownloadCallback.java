/*
 * Saves an OkHttp download to disk and reports the outcome through HttpHelper, which posts it to
 * the main thread. onFailure covers transport errors. onResponse treats a non-success status, or
 * an I/O error while writing, as a failure too. On success the listener receives the saved file's
 * absolute path.
 */
package com.prirelio.njy.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {
	final HttpHelper owner;
	private final ResponseListener listener;
	private final String saveDir;
	private final String url;

	DownloadCallback(HttpHelper owner, final ResponseListener listener, String saveDir, String url) {
		this.owner = owner;
		this.listener = listener;
		this.saveDir = saveDir;
		this.url = url;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		owner.postFailure(call.request(), e, listener);
	}

	@Override
	public void onResponse(Call call, Response response) {
		InputStream is = null;
		byte[] buf = new byte[2048];
		FileOutputStream fos = null;
		try {
			is = response.body().byteStream();
			// An error status (404, 500, ...) is a failure, and its page is not written to the file.
			if (!response.isSuccessful()) {
				throw new IOException("HTTP " + response.code());
			}
			// The file takes the url's last path segment as its name inside saveDir, and
			// FileOutputStream replaces any file already there.
			File file = new File(saveDir, owner.fileNameOf(url));
			fos = new FileOutputStream(file);
			// Copies in 2048-byte chunks until read returns -1; only the len bytes actually read
			// are written from buf.
			while (true) {
				int len = is.read(buf);
				if (len == -1) {
					break;
				}
				fos.write(buf, 0, len);
			}
			fos.flush();
			// 如果下载文件成功，第一个参数为文件的绝对路径
			owner.postSuccess(file.getAbsolutePath(), listener);
		} catch (IOException e) {
			owner.postFailure(response.request(), e, listener);
		} finally {
			// Each stream is closed in its own try, so a failed close on one still lets the other
			// close; close errors are dropped because the outcome has already been posted.
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
			}
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
		}
	}

}
