package com.velvitra.newsrss.object;

/**
 * A category entry of CategoryNews.xml; image is null when the entry names none.
 */
public class CategoryInfo {

	/**
	 * Set once in the constructor, with no setters. Missing child elements give null.
	 */
	private String	name, link, image;

	public CategoryInfo(String name, String link, String image) {
		this.name = name;
		this.link = link;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}

	public String getImage() {
		return image;
	}
}
