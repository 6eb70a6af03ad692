package com.velvitra.newsrss.modelmanager;

/**
 * Model manager listener
 * set this listener for all call interface from  model manager to app
 * 
 */
public interface ModelManagerListener {
	/**
	 * when call to model mamager success, this method will run
	 * with the data returned by the model manager
	 * 
	 */
	void onSuccess(Object object);

	/**
	 * when call to model mamager occur error, this method will run
	 * 
	 */
	void onError();
}
