/*
 * Sends form posts, multipart uploads and file downloads through one OkHttpClient held by a lazily
 * created singleton, and returns results through ResponseListener. The public static entry points
 * fetch the singleton, turn a Map of parameters into a NameValuePair array, build a Request and
 * enqueue it with a callback object. Those callbacks report back through postSuccess, postParsed
 * or postFailure, which wrap the outcome in a Runnable and post it to a Handler on the main
 * looper. Listeners therefore run on the UI thread.
 */
package com.prirelio.njy.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * HTTP辅助工具
 * 
 */
public class HttpHelper {
	private static HttpHelper instance = null;
	private OkHttpClient client = new OkHttpClient();
	/**
	 * Bound to the main looper, so every posted Runnable runs on the UI thread, whatever thread
	 * the network callback used.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private HttpHelper() {
	}

	/**
	 * Double-checked locking: the first null test skips the lock once the helper exists, and the
	 * second test inside the lock stops two threads that both saw null from each building a
	 * helper.
	 */
	private static HttpHelper getInstance() {
		if (instance == null) {
			synchronized (HttpHelper.class) {
				if (instance == null) {
					instance = new HttpHelper();
				}
			}
		}
		return instance;
	}

	String fileNameOf(String url) {
		String result = url;
		int index = result.lastIndexOf("/");
		if (index >= 0) {
			result = result.substring(index + 1, result.length());
		}
		return result;
	}

	/**
	 * The system property njy.server, when set, takes the place of the server's address.
	 */
	static String withServer(String url) {
		// If the property is unset, the url passes through unchanged; otherwise each occurrence of
		// the fixed server prefix is replaced, and urls without that prefix come back as they
		// were.
		String server = System.getProperty("njy.server");
		return server == null ? url : url.replace("http://203.0.113.10:7000", server);
	}

	/**
	 * A null params array yields an empty form body, so the request is still sent as a POST.
	 */
	private Request buildFormRequest(String url, NameValuePair[] params) {
		if (params == null) {
			params = new NameValuePair[0];
		}
		FormBody.Builder formBodyBuilder = new FormBody.Builder();
		for (NameValuePair pair : params) {
			formBodyBuilder.add(pair.name, pair.value);
		}
		RequestBody formBody = formBodyBuilder.build();
		return new Request.Builder().url(withServer(url)).post(formBody).build();
	}

	/**
	 * names[i] is the form field for files[i], so names must be at least as long as files. The
	 * file parts come first, then each pair as a plain text field, all in one multipart/form-data
	 * body.
	 */
	private Request buildMultipartRequest(String url, File[] files, String[] names, NameValuePair[] params) {
		params = nonNullPairs(params);
		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// Add files
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (file.exists() && file.isFile()) {
					Log.w("TestData", "file exist");
				}
				String fileName = file.getName();
				// The part's content type comes from the file name's extension through
				// guessMimeType.
				RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), file);
				multipartBuilder.addFormDataPart(names[i], fileName, fileBody); // name,filename,content
			}
		}
		// Add form parameters
		for (NameValuePair pair : params) {
			multipartBuilder.addFormDataPart(pair.name, pair.value);
		}
		MultipartBody multipart = multipartBuilder.build();
		return new Request.Builder().url(withServer(url)).post(multipart).build();
	}

	/**
	 * Static, so callbacks can report without holding a reference; it routes through the
	 * singleton's main-thread handler.
	 */
	static void postSuccess(String result, ResponseListener listener) {
		getInstance().postSuccessInternal(result, listener);
	}

	private void postSuccessInternal(String result, ResponseListener listener) {
		mainHandler.post(new SuccessRunnable(this, listener, result));
	}

	/**
	 * Posts an ErrorRunnable to the main thread; the request goes along so the listener can tell
	 * which call failed.
	 */
	void postFailure(Request request, IOException e, ResponseListener listener) {
		mainHandler.post(new ErrorRunnable(this, listener, request, e));
	}

	private void enqueueWithWriteTimeout(ResponseListener listener, Request request) {
		// newBuilder derives a client that shares the base client's connection pool and dispatcher
		// but has a 10-second write timeout; only uploads use it, and the shared client keeps its
		// defaults.
		OkHttpClient client = this.client.newBuilder().writeTimeout(10, TimeUnit.SECONDS).build(); // write timeout
		client.newCall(request).enqueue(new UploadCallback(this, listener));
	}

	/**
	 * Public upload entry point: params becomes pairs, then one file is sent under fieldName
	 * together with those pairs as text fields.
	 */
	public static void uploadFile(String url, ResponseListener listener, File file, String fieldName,
			Map<String, String> params) {
		HttpHelper helper = HttpHelper.getInstance();
		NameValuePair[] pairs = helper.toPairs(params);
		helper.uploadFileParts(url, listener, file, fieldName, pairs);
	}

	private void uploadFileParts(String url, ResponseListener listener, File file, String fieldName,
			NameValuePair... params) {
		Request request = buildMultipartRequest(url, new File[] { file }, new String[] { fieldName }, params);
		enqueueWithWriteTimeout(listener, request);
	}

	public static void postForm(String url, ResponseListener listener, Map<String, String> params) {
		HttpHelper helper = HttpHelper.getInstance();
		helper.sendForm(url, listener, params);
	}

	public static void downloadFile(String url, String baseFolderPath, ResponseListener listener) {
		HttpHelper helper = HttpHelper.getInstance();
		helper.downloadToFile(url, baseFolderPath, listener);
	}

	/**
	 * Each entry becomes a pair in the map's iteration order, which becomes the field order in the
	 * body; a null map gives an empty array.
	 */
	private NameValuePair[] toPairs(Map<String, String> params) {
		NameValuePair[] pairs;
		if (params != null) {
			pairs = new NameValuePair[params.size()];
			int index = 0;
			Set<Entry<String, String>> entries = params.entrySet();
			for (Entry<String, String> entry : entries) {
				pairs[index++] = new NameValuePair(entry.getKey(), entry.getValue());
			}
		} else {
			pairs = new NameValuePair[0];
		}
		return pairs;
	}

	private NameValuePair[] nonNullPairs(NameValuePair[] params) {
		if (params == null) {
			params = new NameValuePair[0];
		}
		return params;
	}

	/**
	 * Looks the name up in the platform's file-name map; when the map has no type for the name, it
	 * falls back to application/octet-stream.
	 */
	private String guessMimeType(String fileName) {
		FileNameMap fileNameMap = URLConnection.getFileNameMap();
		String mimeType = fileNameMap.getContentTypeFor(fileName);
		if (mimeType == null) {
			mimeType = "application/octet-stream";
		}
		return mimeType;
	}

	/**
	 * Like postSuccess, but posts a ParsedRunnable, which also logs the text and parses it after
	 * calling the listener.
	 */
	static void postParsed(String result, ResponseListener listener) {
		getInstance().postParsedInternal(result, listener);
	}

	private void postParsedInternal(String result, ResponseListener listener) {
		mainHandler.post(new ParsedRunnable(this, listener, result));
	}

	/**
	 * Uses the shared client with its default timeouts, and FormCallback handles the response.
	 */
	private void enqueueText(ResponseListener listener, Request request) {
		client.newCall(request).enqueue(new FormCallback(this, listener));
	}

	private void sendForm(String url, ResponseListener listener, Map<String, String> params) {
		NameValuePair[] pairs = toPairs(params);
		Request request = buildFormRequest(url, pairs);
		enqueueText(listener, request);
	}

	/**
	 * The url is requested with a plain GET exactly as given, without passing through withServer;
	 * DownloadCallback receives the url again to name the saved file.
	 */
	private void downloadToFile(String url, String baseFolderPath, ResponseListener listener) {
		// 1.创建请求
		Request request = new Request.Builder().url(url).build();
		// 2.创建call实例
		Call call = client.newCall(request);
		// 3.执行
		call.enqueue(new DownloadCallback(this, listener, baseFolderPath, url));
	}
}
