/*
 * Holds one form field; HttpHelper's request builders read name and value directly from the
 * package-private fields.
 */
package com.prirelio.njy.net;

public class NameValuePair {
	String name;
	String value;

	public NameValuePair() {

	}

	public NameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
