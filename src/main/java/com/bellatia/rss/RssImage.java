package com.bellatia.rss;

import com.bellatia.xml.XmlElement;

/**
 * An RSS 2.0 {@code <image>} element for a feed channel. The channel holds
 * at most one image.
 */
public class RssImage {
  private final String url;
  private final String title;
  private final String link;
  /**
   * Zero means unset. Width and height are emitted only when positive.
   */
  private int width;
  private int height;
  private String description;

  /**
   * @param url URL of the image
   * @param title title of the image
   * @param link URL the image links to
   */
  public RssImage(String url, String title, String link) {
    this.url = url;
    this.title = title;
    this.link = link;
  }

  public RssImage setWidth(int width) {
    this.width = width;
    return this;
  }

  public RssImage setHeight(int height) {
    this.height = height;
    return this;
  }

  public RssImage setDescription(String description) {
    this.description = description;
    return this;
  }

  public String getUrl() {
    return url;
  }

  public String getTitle() {
    return title;
  }

  public String getLink() {
    return link;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public String getDescription() {
    return description;
  }

  /**
   * The url, title and link are always written. Width, height and description follow only when
   * set, so an image built with the constructor alone has three children.
   */
  public XmlElement toXmlElement() {
    XmlElement image = new XmlElement("image");
    image.addElement(new XmlElement("url").setText(url));
    image.addElement(new XmlElement("title").setText(title));
    image.addElement(new XmlElement("link").setText(link));
    if (width > 0) {
      image.addElement(new XmlElement("width").setText(String.valueOf(width)));
    }
    if (height > 0) {
      image.addElement(new XmlElement("height").setText(String.valueOf(height)));
    }
    if (description != null) {
      image.addElement(new XmlElement("description").setText(description));
    }
    return image;
  }
}
