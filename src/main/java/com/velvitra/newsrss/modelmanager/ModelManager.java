package com.velvitra.newsrss.modelmanager;

import android.app.Activity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.XmlDom;
import com.velvitra.newsrss.utility.DebugLog;
import com.velvitra.newsrss.utility.ParseXmlUtil;

/**
 * Fetches data for the screens and hands it back through a ModelManagerListener on the UI thread.
 */
public class ModelManager {

	private static final String	TAG	= "ModelManager";
	/**
	 * Bound to the activity; callbacks come back on the UI thread.
	 */
	private AQuery				aq;

	public ModelManager(Activity activity) {
		aq = new AQuery(activity);
	}

	/**
	 * Fetches an RSS feed; onSuccess gets the parsed items (an empty list when it has none), onError
	 * runs when nothing readable as XML came back.
	 */
	public void getListRssNews(final ModelManagerListener listener, String url) {
		aq.ajax(url, XmlDom.class, new AjaxCallback<XmlDom>() {
			@Override
			public void callback(String url, XmlDom xml, AjaxStatus status) {
				// Null covers a failed request, an error status and a body that is not well-formed
				// XML. A valid feed with no items still goes to onSuccess, with an empty list.
				if (xml == null) {
					// Logged only in debug mode.
					DebugLog.e(TAG, "No feed at " + url + " : " + status.getCode() + " " + status.getMessage());
					listener.onError();
				} else {
					listener.onSuccess(new ParseXmlUtil().getListNews(xml));
				}
			}
		});
	}
}
