/*
 * Holds the feed-level metadata of an RSS channel and renders it as a channel XML element. Setters
 * store values and return the same instance so calls can be chained, and the add methods append
 * categories and items to lists that render in insertion order. toXmlElement builds the element
 * fresh from the current field values on each call, so changes made after one call show up in the
 * next. The package-private namespace checks let the code that builds the enclosing rss element
 * declare the atom and content prefixes whenever this channel or its items use them.
 */
package com.bellatia.rss;

import com.bellatia.xml.XmlElement;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The {@code <channel>} element of an RSS 2.0 feed. Holds the feed-level
 * metadata and the collection of {@link RssItem}s. Title, link, and
 * description are set through the constructor.
 */
public class RssChannel {
  /**
   * Locale.US keeps day and month names in English whatever the JVM default locale is, and Z
   * prints the offset with no colon, so the epoch renders as "Thu, 01 Jan 1970 00:00:00 +0000".
   */
  private static final DateTimeFormatter RFC_822_FORMATTER =
      DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

  private final String title;
  private final String link;
  private final String description;
  private String language;
  private String copyright;
  private String managingEditor;
  private String webMaster;
  private Date pubDate;
  private Date lastBuildDate;
  /**
   * Defaults to non-null, so a generator element is emitted unless the caller sets it to null.
   */
  private String generator = "Bellatia Framework";
  private String docs;
  /**
   * Zero, the default, or any negative value leaves the ttl element out.
   */
  private int ttl;
  private RssImage image;
  /**
   * The getters return these live lists, so anything added through them is rendered too.
   */
  private final List<RssCategory> categories = new ArrayList<>();
  private final List<RssItem> items = new ArrayList<>();

  /**
   * The atom:link self-reference URL. When this is non-null the element is
   * emitted on the channel and the atom namespace is declared on the
   * {@code <rss>} element.
   */
  private String atomSelfLink;

  /**
   * Nothing here checks for null, and these three elements are written whether or not their values
   * are null.
   */
  public RssChannel(String title, String link, String description) {
    this.title = title;
    this.link = link;
    this.description = description;
  }

  /**
   * Each setter replaces the earlier value, and passing null makes toXmlElement leave that element
   * out.
   */
  public RssChannel setLanguage(String language) {
    this.language = language;
    return this;
  }

  public RssChannel setCopyright(String copyright) {
    this.copyright = copyright;
    return this;
  }

  public RssChannel setManagingEditor(String managingEditor) {
    this.managingEditor = managingEditor;
    return this;
  }

  public RssChannel setWebMaster(String webMaster) {
    this.webMaster = webMaster;
    return this;
  }

  public RssChannel setPubDate(Date pubDate) {
    this.pubDate = pubDate;
    return this;
  }

  public RssChannel setLastBuildDate(Date lastBuildDate) {
    this.lastBuildDate = lastBuildDate;
    return this;
  }

  public RssChannel setGenerator(String generator) {
    this.generator = generator;
    return this;
  }

  public RssChannel setDocs(String docs) {
    this.docs = docs;
    return this;
  }

  public RssChannel setTtl(int ttl) {
    this.ttl = ttl;
    return this;
  }

  public RssChannel setImage(RssImage image) {
    this.image = image;
    return this;
  }

  /**
   * Sets the atom:link self-reference URL.
   *
   * @param atomSelfLink URL of the feed itself
   */
  public RssChannel setAtomSelfLink(String atomSelfLink) {
    this.atomSelfLink = atomSelfLink;
    return this;
  }

  public RssChannel addItem(RssItem item) {
    items.add(item);
    return this;
  }

  /**
   * Each call appends a new category, and duplicates are kept and emitted twice.
   */
  public RssChannel addCategory(String value) {
    categories.add(new RssCategory(value));
    return this;
  }

  public RssChannel addCategory(String value, String domain) {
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

  public String getLanguage() {
    return language;
  }

  public String getCopyright() {
    return copyright;
  }

  public String getManagingEditor() {
    return managingEditor;
  }

  public String getWebMaster() {
    return webMaster;
  }

  public Date getPubDate() {
    return pubDate;
  }

  public Date getLastBuildDate() {
    return lastBuildDate;
  }

  public String getGenerator() {
    return generator;
  }

  public String getDocs() {
    return docs;
  }

  public int getTtl() {
    return ttl;
  }

  public RssImage getImage() {
    return image;
  }

  public List<RssCategory> getCategories() {
    return categories;
  }

  public List<RssItem> getItems() {
    return items;
  }

  public String getAtomSelfLink() {
    return atomSelfLink;
  }

  /** Whether the channel has any reason to emit the atom namespace. */
  boolean usesAtomNamespace() {
    // Uses the same null test that toXmlElement applies before writing atom:link, so the namespace
    // is declared exactly when the prefixed element appears.
    return atomSelfLink != null;
  }

  /** Whether any item in the channel uses the content:encoded element. */
  boolean usesContentNamespace() {
    // Walks every item on each call, returning true once any item has content:encoded set.
    return RssItem.anyUseContentEncoded(items);
  }

  /**
   * Formats a date as an RFC 822 date string in the GMT time zone.
   */
  public static String formatRfc822Date(Date date) {
    // A null date throws NullPointerException here. Converting to GMT keeps the printed offset at
    // +0000 whatever the server's zone.
    ZonedDateTime zdt = date.toInstant().atZone(ZoneId.of("GMT"));
    return zdt.format(RFC_822_FORMATTER);
  }

  public XmlElement toXmlElement() {
    XmlElement channel = new XmlElement("channel");
    channel.addElement(new XmlElement("title").setText(title));
    channel.addElement(new XmlElement("link").setText(link));
    channel.addElement(new XmlElement("description").setText(description));
    // Sits right after the three required children and relies on the enclosing rss element to
    // declare the atom prefix.
    if (atomSelfLink != null) {
      XmlElement atomLink = new XmlElement("atom:link");
      atomLink.addAttribute("href", atomSelfLink);
      atomLink.addAttribute("rel", "self");
      atomLink.addAttribute("type", "application/rss+xml");
      channel.addElement(atomLink);
    }
    if (language != null) {
      channel.addElement(new XmlElement("language").setText(language));
    }
    if (copyright != null) {
      channel.addElement(new XmlElement("copyright").setText(copyright));
    }
    if (managingEditor != null) {
      channel.addElement(new XmlElement("managingEditor").setText(managingEditor));
    }
    if (webMaster != null) {
      channel.addElement(new XmlElement("webMaster").setText(webMaster));
    }
    if (pubDate != null) {
      channel.addElement(new XmlElement("pubDate").setText(formatRfc822Date(pubDate)));
    }
    if (lastBuildDate != null) {
      channel.addElement(new XmlElement("lastBuildDate").setText(formatRfc822Date(lastBuildDate)));
    }
    if (generator != null) {
      channel.addElement(new XmlElement("generator").setText(generator));
    }
    if (docs != null) {
      channel.addElement(new XmlElement("docs").setText(docs));
    }
    // Only positive values are written, so the default 0 means no ttl element.
    if (ttl > 0) {
      channel.addElement(new XmlElement("ttl").setText(String.valueOf(ttl)));
    }
    if (image != null) {
      channel.addElement(image.toXmlElement());
    }
    // Channel categories come after the image and before every item, and the whole child order
    // here is the order they appear in the output.
    for (RssCategory category : categories) {
      channel.addElement(category.toXmlElement());
    }
    for (RssItem item : items) {
      channel.addElement(item.toXmlElement());
    }
    return channel;
  }
}
