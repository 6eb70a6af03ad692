/*
 * Stores and reads app settings as key-value pairs in one private SharedPreferences file named by
 * GlobalValue.TEMPLATE_NEWS_PREFERENCES. The typed setters and getters (first-install flag, rows
 * per page, language, font size, token, password) delegate to generic put/get helpers, and those
 * helpers reopen that file on every call. Each put writes through an editor and commits
 * synchronously, so a later get sees the value. Getters return a fixed default when the key is
 * missing.
 */
package com.velvitra.newsrss.config;

import android.content.Context;
import android.content.SharedPreferences;

/* put and get all configuration data from shared preference */
public class FSSharedPref {
	
	/* config parameter */
	public static final String USER = "USER";
	public static final String PASS = "PASS";
	public static final String PREF_NUMBER_ROW_PER_PAGE = "PREF_NUMBER_ROW_PER_PAGE";
	public static final String PREF_SETTING_USER_ID = "PREF_SETTING_USER_ID";
	public static final String PREF_SETTING_USER_PASSWORD = "PREF_SETTING_USER_PASSWORD";
	public static final String PREF_SETTING_USER_ACCESS_TOKEN = "PREF_SETTING_USER_ACCESS_TOKEN";
	public static final String PREF_SETTING_USER_NAME = "PREF_SETTING_USER_NAME";
	public static final String PREF_LAST_LOCATION_LAT = "PREF_LAST_LOCATION_LAT";
	public static final String PREF_LAST_LOCATION_LONG = "PREF_LAST_LOCATION_LONG";
	public static final String APPLICATION_INSTALL_FIRST_TIME = "APPLICATION_INSTALL_FIRST_TIME";
	public static final String PREF_DEFAULT_LANGUAGE = "PREF_DEFAULT_LANGUAGE";
	
	public static final String USER_ID = "USER_ID";
	public static final String USE_ACTIVE_MAP = "USE_ACTIVE_MAP";
	public static final String LANGUAGE = "LANGUAGE";
	public static final String FONT_SIZE = "FONT_SIZE";
	
	/**
	 * Used only to open the preferences file; it must be non-null before any get or put, or those
	 * calls throw NullPointerException.
	 */
	private Context context;

	/*set context for fssharepref */
	public FSSharedPref(Context context) {
		this.context = context;
	}
	
	public void setFirstIntall() {
		putBooleanValue(APPLICATION_INSTALL_FIRST_TIME, true);
	}
	/**
	 * Stays false until setFirstIntall has run once, since setFirstIntall only ever writes true.
	 */
	public boolean getFirstIntall() {
		return getBooleanValue(APPLICATION_INSTALL_FIRST_TIME);
	} 
	public int getNumberRowPerPage(){
		// Falls back to 10 only when the key has never been written; a stored 0 is returned as 0.
		return getIntValue(PREF_NUMBER_ROW_PER_PAGE, 10);
	}
	
	public void setNumberRowPerPage(int numberRowPerPage){
		putIntValue(PREF_NUMBER_ROW_PER_PAGE, numberRowPerPage);
	}
	
	public String getLanguage() {
		// A missing key yields the string "0", not an empty string.
		return getStringValue(LANGUAGE, "0");
	} 
	public void setLanguage(String language) {
		putStringValue(LANGUAGE, language);
	}
	
	public int getFontSize() {
		// Reads the key twice, and any value not above zero becomes 15: the unset default 0 or a
		// stored -3 gives 15, while a stored 18 is returned as 18.
		return getIntValue(FONT_SIZE) > 0 ? getIntValue(FONT_SIZE) : 15;  
	} 
	public void setFontSize(int size) {
		putIntValue(FONT_SIZE, size);
	}

	public void putUserToken(String strUser){
		putStringValue(USER, strUser);
	}
	
	public String getUserToken(){
		return getStringValue(USER);
	}
	
	public void putPass(String strPass){
		putStringValue(PASS, strPass);
	}
	
	public String getPass(){
		return getStringValue(PASS);
	}

	public void putLongValue(String pref_name, long value){
		// Every helper opens the same file by name in private mode. A key written with one type
		// and read with another getter, such as putStringValue then getIntValue, makes
		// SharedPreferences throw ClassCastException.
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = setting.edit();
		
		editor.putLong(pref_name, value);
		// commit writes to storage synchronously before returning, so the value is persisted by
		// the time this method ends.
		editor.commit();
		
	}
	public long getLongValue(String pref_name){
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		return setting.getLong(pref_name, 0);

	}
	
	/*put int value for key-key_value type */
	public void putIntValue(String pref_name, int value){
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = setting.edit();
		
		editor.putInt(pref_name, value);
		editor.commit();
		
	}
	
	/*get int value from key type. '0' is the defaut value */
	public int getIntValue(String pref_name){
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		// With this overload a stored 0 looks the same as a missing key; getFontSize relies on
		// that by treating 0 as unset.
		return setting.getInt(pref_name, 0);
	}
	
	/*get int value from key type, 'result' is the default value */
	public int getIntValue(String pref_name, int result){
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		return setting.getInt(pref_name, result);
	}
	
	/*put string value to key-key_value type */
	public void putStringValue(String pref_name, String value){
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = setting.edit();
		
		editor.putString(pref_name, value);
		editor.commit();
		
	}
	
	/*get string value from key_value type */
	public String getStringValue(String pref_name){
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		// A missing key yields an empty string, so getUserToken and getPass return empty rather
		// than null before anything is stored.
		return setting.getString(pref_name, "");
	}
	
	/*get string value from key_value type */
	public String getStringValue(String pref_name, String result){
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		return setting.getString(pref_name, result);
	}
	
	/*put boolean value to key-key_value type */
	public void putBooleanValue(String pref_name, Boolean value){
		// The value is a boxed Boolean, so passing null fails with NullPointerException when it is
		// unboxed for putBoolean.
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = setting.edit();
		
		editor.putBoolean(pref_name, value);
		editor.commit();
		
	}
	
	/*get boolean value from key_value type */
	public boolean getBooleanValue(String pref_name){
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		return setting.getBoolean(pref_name, false);
	}
	
	public void putFloatValue(String pref_name, float value){
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = setting.edit();
		
		editor.putFloat(pref_name, value);
		editor.commit();
		
	}
	
	/*get float value from key type */
	public float getFloatValue(String pref_name){
		SharedPreferences setting = context.getSharedPreferences(GlobalValue.TEMPLATE_NEWS_PREFERENCES, Context.MODE_PRIVATE);
		return setting.getFloat(pref_name, 0);
	}

}
