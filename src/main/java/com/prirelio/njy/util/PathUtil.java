/*
 * Provides path string helpers; baseName returns the part of a path after its last slash.
 */
package com.prirelio.njy.util;

import android.text.TextUtils;

public final class PathUtil {
	private static String crashFolderName = "crashLog";
	private static String tmpFolderName = "tmp";

	private static String crashDir = "sdcard/recorder/Crash";
	private static String logDir = "sdcard/recorder/Log";

	/**
	 * 获取filePath的最后一个/后面的字串
	 * 
	 * @param filePath
	 */
	public static String baseName(String filePath) {
		String ret = "";
		// Null or empty input gives "". For example, "a/b/c.txt" gives "c.txt", "c.txt" stays
		// whole and "dir/" gives "".
		if (TextUtils.isEmpty(filePath)) {
			ret = "";
		}
		else {
			int index = filePath.lastIndexOf("/");
			ret = filePath;
			if (index >= 0) {
				ret = ret.substring(index + 1, ret.length());
			}
		}
		return ret;

	}
}
