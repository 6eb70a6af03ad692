/*
 * Turns XmlDom trees into the app's model lists. getHome and getlistCategory read two groups of
 * the category document through entries, and getListNews maps each RSS item to a NewsInfo. No
 * state is kept between calls, so one instance can serve any number of calls.
 */
package com.velvitra.newsrss.utility;

import com.androidquery.util.XmlDom;
import com.velvitra.newsrss.config.GlobalValue;
import com.velvitra.newsrss.define.EnumsDefine;
import com.velvitra.newsrss.object.CategoryInfo;
import com.velvitra.newsrss.object.NewsInfo;
import com.velvitra.newsrss.object.XmlInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the bundled CategoryNews.xml and RSS feeds.
 */
public class ParseXmlUtil {

	/**
	 * Entries of the home element of CategoryNews.xml.
	 */
	public List<XmlInfo> getHome(XmlDom xml) {
		List<XmlInfo> list = new ArrayList<XmlInfo>();
		for (XmlDom item : entries(xml, GlobalValue.KEY_HOME)) {
			list.add(new XmlInfo(item.text(GlobalValue.TAG_CATEGORY_TITLE), item.text(GlobalValue.TAG_CATEGORY_LINK)));
		}
		return list;
	}

	/**
	 * Entries of the category element of CategoryNews.xml, in their order.
	 */
	public List<CategoryInfo> getlistCategory(XmlDom xml) {
		List<CategoryInfo> list = new ArrayList<CategoryInfo>();
		for (XmlDom item : entries(xml, GlobalValue.KEY_CATEGORY)) {
			list.add(new CategoryInfo(item.text(GlobalValue.TAG_CATEGORY_TITLE), item.text(GlobalValue.TAG_CATEGORY_LINK),
					item.text(GlobalValue.KEY_IMAGE)));
		}
		return list;
	}

	/**
	 * Returns the item children of the named group. A missing group gives an empty list instead of
	 * null, so both callers then return an empty list.
	 */
	private List<XmlDom> entries(XmlDom xml, String group) {
		XmlDom dom = xml.tag(group);
		return dom == null ? new ArrayList<XmlDom>() : dom.tags(GlobalValue.TAG_CATEGORY_ITEM);
	}

	/**
	 * The item elements of an RSS feed; an enclosure gives the image, and a video enclosure makes
	 * the item a video.
	 */
	public ArrayList<NewsInfo> getListNews(XmlDom xml) {
		ArrayList<NewsInfo> list = new ArrayList<NewsInfo>();
		for (XmlDom item : xml.tags(GlobalValue.KEY_ITEM)) {
			NewsInfo info = new NewsInfo();
			info.setTitle(item.text(GlobalValue.KEY_TITLE));
			info.setHtmlContent(item.text(GlobalValue.KEY_LINK));
			info.setDescription(item.text(GlobalValue.KEY_DESCRIPTION));
			// An item without a pubDate falls back to atom:updated; when both are missing, the
			// date stays null.
			String date = item.text(GlobalValue.KEY_PUB_DATE);
			info.setCreatedDate(date != null ? date : item.text(GlobalValue.KEY_ATOM_UPDATED));

			XmlDom enclosure = item.child(GlobalValue.KEY_ENCLOSURE);
			// With no enclosure the image is "" rather than null, and the type choice below reads
			// that as no image.
			String image = enclosure == null ? "" : enclosure.attr(GlobalValue.KEY_IMAGE_URL);
			info.setImage(image);
			// Video wins over image: an enclosure whose type starts with the NEWS_TYPE.VIDEO
			// string makes the item a video even though it carries an image URL, so a video/mp4
			// enclosure ends up as VIDEO.
			if (enclosure != null && enclosure.attr("type").startsWith(EnumsDefine.NEWS_TYPE.VIDEO)) {
				info.setNewsType(EnumsDefine.NEWS_TYPE.VIDEO);
			} else if (image.length() > 0) {
				info.setNewsType(EnumsDefine.NEWS_TYPE.IMAGE);
			} else {
				info.setNewsType(EnumsDefine.NEWS_TYPE.NORMAL);
			}
			list.add(info);
		}
		return list;
	}
}
