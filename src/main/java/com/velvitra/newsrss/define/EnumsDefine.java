package com.velvitra.newsrss.define;

/**
 * This class save all global static enum, value constant, etc
 */
public abstract class EnumsDefine {

	/* news type */
    public static class NEWS_TYPE{
		/**
		 * These are plain string tags matched against stored text, not Java enums.
		 */
		public static String VIDEO = "video";
		public static String IMAGE = "image";
		public static String NORMAL = "normal";
    }
    
    /* category type */
    public static class CATEGORY_TYPE{
		public static String EVENT = "event";
		public static String CATEGORY = "category";
    }
}
