package com.velvitra.newsrss.object;

/**
 * One feed item. htmlContent holds the item's link, image is "" when the item has none and
 * newsType is one of EnumsDefine.NEWS_TYPE.
 */
public class NewsInfo {

	/**
	 * All fields start null and are filled only by the parser. description stays null when the
	 * item has none. htmlContent holds a URL, not markup.
	 */
	private String	title, description, createdDate, image, newsType, htmlContent;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getNewsType() {
		return newsType;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}

	public String getHtmlContent() {
		return htmlContent;
	}

	public void setHtmlContent(String htmlContent) {
		this.htmlContent = htmlContent;
	}
}
