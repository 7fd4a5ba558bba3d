package com.bellatia.rss;

import com.bellatia.xml.XmlElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An RSS 2.0 {@code <item>} element. All item elements are optional.
 * Mutable so an item can be built up with the fluent setter methods.
 */
public class RssItem {
  private String title;
  private String link;
  private String description;
  private String author;
  /**
   * addCategory appends without checking, so duplicate categories are kept and emitted in
   * insertion order.
   */
  private final List<RssCategory> categories = new ArrayList<>();
  private String comments;
  private RssEnclosure enclosure;
  private String guid;
  /**
   * With the default of true, no attribute is written, and RSS 2.0 readers take a guid without the
   * attribute as a permalink.
   */
  private boolean guidIsPermaLink = true;
  private Date pubDate;
  private String source;
  private String sourceUrl;
  private String contentEncoded;

  public RssItem() {
  }

  /**
   * Convenience constructor for an item with the common elements set.
   */
  public RssItem(String title, String link, String description) {
    this.title = title;
    this.link = link;
    this.description = description;
  }

  public RssItem setTitle(String title) {
    this.title = title;
    return this;
  }

  public RssItem setLink(String link) {
    this.link = link;
    return this;
  }

  public RssItem setDescription(String description) {
    this.description = description;
    return this;
  }

  /** Sets the item's author. */
  public RssItem setAuthor(String author) {
    this.author = author;
    return this;
  }

  /** Sets the URL of a page for comments on the item. */
  public RssItem setComments(String comments) {
    this.comments = comments;
    return this;
  }

  public RssItem setEnclosure(RssEnclosure enclosure) {
    this.enclosure = enclosure;
    return this;
  }

  public RssItem setEnclosure(String url, long length, String mimeType) {
    this.enclosure = new RssEnclosure(url, length, mimeType);
    return this;
  }

  /** Sets a string that uniquely identifies the item. */
  public RssItem setGuid(String guid) {
    this.guid = guid;
    return this;
  }

  /** Sets whether the guid is a permanent link to the item (default true). */
  public RssItem setGuidIsPermaLink(boolean guidIsPermaLink) {
    this.guidIsPermaLink = guidIsPermaLink;
    return this;
  }

  public RssItem setPubDate(Date pubDate) {
    this.pubDate = pubDate;
    return this;
  }

  /**
   * Sets the RSS channel from which this item came.
   *
   * @param source name of the RSS channel
   * @param sourceUrl URL of the RSS channel
   */
  public RssItem setSource(String source, String sourceUrl) {
    // The source element is emitted only when source is non-null. A URL given with a null name is
    // dropped.
    this.source = source;
    this.sourceUrl = sourceUrl;
    return this;
  }

  /**
   * Sets the content:encoded contents of the item. Emitted as a CDATA
   * section and requires the content namespace, which is declared
   * automatically when any item of the feed uses it.
   */
  public RssItem setContentEncoded(String contentEncoded) {
    this.contentEncoded = contentEncoded;
    return this;
  }

  public RssItem addCategory(String value) {
    categories.add(new RssCategory(value));
    return this;
  }

  public RssItem addCategory(String value, String domain) {
    categories.add(new RssCategory(value, domain));
    return this;
  }

  public String getTitle() {
    return title;
  }

  public String getLink() {
    return link;
  }

  public String getDescription() {
    return description;
  }

  public String getAuthor() {
    return author;
  }

  public List<RssCategory> getCategories() {
    return categories;
  }

  public String getComments() {
    return comments;
  }

  public RssEnclosure getEnclosure() {
    return enclosure;
  }

  public String getGuid() {
    return guid;
  }

  public boolean isGuidIsPermaLink() {
    return guidIsPermaLink;
  }

  public Date getPubDate() {
    return pubDate;
  }

  public String getSource() {
    return source;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }

  public String getContentEncoded() {
    return contentEncoded;
  }

  /** Whether any of the given items uses the content:encoded element. */
  static boolean anyUseContentEncoded(List<RssItem> items) {
    for (RssItem item : items) {
      if (item.contentEncoded != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * Each element is emitted only when set, so an item built with the no-argument constructor
   * renders as an empty item element.
   */
  public XmlElement toXmlElement() {
    XmlElement item = new XmlElement("item");
    if (title != null) {
      item.addElement(new XmlElement("title").setText(title));
    }
    if (link != null) {
      item.addElement(new XmlElement("link").setText(link));
    }
    if (description != null) {
      item.addElement(new XmlElement("description").setText(description));
    }
    if (author != null) {
      item.addElement(new XmlElement("author").setText(author));
    }
    for (RssCategory category : categories) {
      item.addElement(category.toXmlElement());
    }
    if (comments != null) {
      item.addElement(new XmlElement("comments").setText(comments));
    }
    if (enclosure != null) {
      item.addElement(enclosure.toXmlElement());
    }
    if (guid != null) {
      XmlElement guidElement = new XmlElement("guid");
      // Only false is written. True is left implicit.
      if (!guidIsPermaLink) {
        guidElement.addAttribute("isPermaLink", "false");
      }
      guidElement.setText(guid);
      item.addElement(guidElement);
    }
    if (pubDate != null) {
      // Uses the channel's formatter so item and channel dates share the GMT RFC 822 form.
      item.addElement(new XmlElement("pubDate").setText(RssChannel.formatRfc822Date(pubDate)));
    }
    if (source != null) {
      XmlElement sourceElement = new XmlElement("source");
      if (sourceUrl != null) {
        sourceElement.addAttribute("url", sourceUrl);
      }
      sourceElement.setText(source);
      item.addElement(sourceElement);
    }
    if (contentEncoded != null) {
      XmlElement contentElement = new XmlElement("content:encoded");
      // CDATA lets HTML markup pass through without entity escaping. The content prefix must be
      // declared on the rss element, which the feed does when anyUseContentEncoded finds this
      // value.
      contentElement.addCData(contentEncoded);
      item.addElement(contentElement);
    }
    return item;
  }
}
