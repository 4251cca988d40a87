/*
 * Asset URLs and titles of the five guide articles, paired by index, plus the about-file URL and
 * contact and share values.
 */
package com.branevel.weracehotwheelsguide;

public class Constant {

	/**
	 * Articles strips this prefix to open the asset, so each name after it must match an asset
	 * file exactly, spaces included.
	 */
	public static final String[] ARTICLE_URLS = {"file:///android_asset/" + "Tips and Guide 1.html",
			"file:///android_asset/" + "Tips and Guide 2.html",
			"file:///android_asset/" + "Tips and Guide 3.html",
			"file:///android_asset/" + "Tips and Guide 4.html",
			"file:///android_asset/" + "Tips and Guide 5.html" };

	public static final String[] ARTICLE_TITLES = {"Tips and Guide 1", "Tips and Guide 2","Tips and Guide 3", "Tips and Guide 4", "Tips and Guide 5"};
	public static final String ABOUT = "file:///android_asset/" + "about.txt";
	public static final String EMAIL = "";
	public static final String IMG_SHARE = "";
	public static final String URL_SHARE = "";  
}
