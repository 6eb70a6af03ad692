/*
 * Holds process-wide settings as static fields: base URLs, debug flags, the preferences file name,
 * a shared FSSharedPref reference, a paging size, ad-network keys and the XML element names used
 * to pick fields out of RSS items. Fields not marked final can be reassigned at runtime by any
 * code, and every reader then sees the new value.
 */
package com.velvitra.newsrss.config;

public final class GlobalValue {
	
	/**
	 * URL, URL_IMAGE and URL_VIDEO start as null and hold a value only once some code assigns one.
	 */
	public static String URL;
	public static String URL_IMAGE;
	public static String URL_VIDEO;
	public static boolean DEBUG_MODE = true;
	public static boolean DEBUG_DB = true;
	
	/**
	 * FSSharedPref opens this file name for every read and write, so renaming it leaves previously
	 * saved settings unreachable.
	 */
	public static final String TEMPLATE_NEWS_PREFERENCES = "TEMPLATE_NEWS_PREFERENCES";
	/**
	 * Not initialized here; it stays null until some code assigns an instance.
	 */
	public static FSSharedPref prefs;
	public static String IMAGE_PATH = "images/";

	/**
	 * This value is separate from the row count that FSSharedPref stores, whose getter defaults to
	 * 10.
	 */
	public static int NUMBER_ROW_PER_PAGE = 30;
	
    public static String ADMOB_KEY = "YOUR_ADMOB_AD_UNIT_ID";
    public static String MOBILE_CORE_KEY = "YOUR_MOBILE_CORE_KEY";

	/* config tags */
	public static String TAG_HOT_NEWS_ITEM = "item";
	public static String TAG_HOT_NEWS_TITLE = "title";
	public static String TAG_HOT_NEWS_LINK = "link";
	public static String TAG_HOT_NEWS_DESCRIPTION = "description";
	public static String TAG_HOT_NEWS_PUBDATE = "pubDate";
	public static String TAG_HOT_NEWS_ENCLOSURE = "enclosure";
	public static String TAG_HOT_NEWS_URL = "url";
	
	public static String TAG_CATEGORY_ITEM = "item";
	public static String TAG_CATEGORY_ID = "id";
	public static String TAG_CATEGORY_TITLE = "title";
	public static String TAG_CATEGORY_LINK = "link";

	public static final String KEY_ITEM = "item";
	public static final String KEY_TITLE = "title";
	public static final String KEY_LINK = "link";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_PUB_DATE = "pubDate";
	/**
	 * Namespaced elements are written with their prefix, as they appear in feed markup.
	 */
	public static final String KEY_ATOM_UPDATED = "atom:updated";
	public static final String KEY_GUID = "guid";
	public static final String KEY_AUTHOR = "author";
	public static final String KEY_COMMENTS = "comments";
	public static final String KEY_HOME = "home";
	public static final String KEY_CATEGORY = "category";
	public static final String KEY_DC_CREATOR = "dc:creator";
	public static final String KEY_WFW_COMMENTRSS = "wfw:commentRss";
	public static final String KEY_SLASH_COMMENTS = "slash:comments";
	public static final String KEY_ENCLOSURE = "enclosure";
	public static final String KEY_CONTENT_ENCODED = "content:encoded";
	public static final String KEY_IMAGE = "image";
	/**
	 * Same string as KEY_TITLE, so both constants name one element.
	 */
	public static final String KEY_IMAGE_TITLE = "title";
	public static final String KEY_IMAGE_CONTEN = "content";
	public static final String KEY_IMAGE_DATE = "date";
	public static final String KEY_IMAGE_ID = "id";
	public static final String KEY_IMAGE_URL = "url";
	public static final String KEY_VIDEO = "video";
	public static final String KEY_IMAGE_ITEM = "itemImage";

}
