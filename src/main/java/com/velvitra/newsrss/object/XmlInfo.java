package com.velvitra.newsrss.object;

/**
 * Title and link of a home entry of CategoryNews.xml.
 */
public class XmlInfo {

	/**
	 * Immutable. Either field is null when the entry lacks that child.
	 */
	private String	title, link;

	public XmlInfo(String title, String link) {
		this.title = title;
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}
}
