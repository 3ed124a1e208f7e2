/*
 * Holds a single public url string with no behavior of its own.
 */
package com.beans.base.x5.bean;

public class UrlBean {
	public String url;
}
