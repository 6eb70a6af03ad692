package com.velvitra.newsrss.config;

/**
 * Web service configuration: protocols, time out, feed and thumbnail URLs and result constants
 */
public final class WebServiceConfig {
	
	//protocol
	public static String PROTOCOL_HTTP = "http://";
	/**
	 * Unlike PROTOCOL_HTTP, this value has no trailing "//".
	 */
	public static String PROTOCOL_HTTPS = "https:";
	
	//time out
	public static int NETWORK_TIME_OUT = 60 * 1000;
	
	public static String URL_HOT_NEWS = PROTOCOL_HTTP + "www.astrology.com/horoscopes/daily-horoscope.rss";
	
	/**
	 * Thumbnail URL = prefix + video id + suffix, for example URL_THUMB_YOUTUBE_1 + id +
	 * URL_THUMB_YOUTUBE_2.
	 */
	public static String URL_THUMB_YOUTUBE_1 = "http://img.youtube.com/vi/";
	public static String URL_THUMB_YOUTUBE_1_OTHER = "http://i1.ytimg.com/vi/";
	public static String URL_THUMB_YOUTUBE_2 = "/default.jpg";
	public static String URL_THUMB_YOUTUBE_2_MQ = "/mqdefault.jpg";
	
	/* result state */
	public static int RESULT_OK = 1;
	public static String STRING_INVALID_TOKEN = "AccessToken invalid";
	public static String STRING_EXPIRE_TOKEN = "AccessToken expired";
	
	
}
