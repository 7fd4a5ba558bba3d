package com.bellatia.rss;

import com.bellatia.xml.XmlElement;

/**
 * An RSS 2.0 {@code <category>} element, optionally scoped by a domain.
 * Immutable.
 */
public class RssCategory {
  private final String value;
  private final String domain;

  /** Creates an un-scoped category. */
  public RssCategory(String value) {
    this.value = value;
    this.domain = null;
  }

  /** Creates a category scoped to the given domain. */
  public RssCategory(String value, String domain) {
    this.value = value;
    this.domain = domain;
  }

  public String getValue() {
    return value;
  }

  public String getDomain() {
    return domain;
  }

  public XmlElement toXmlElement() {
    XmlElement category = new XmlElement("category");
    // The domain attribute is written only when a domain was given; the one-argument constructor
    // leaves it null, so that form emits a bare category.
    if (domain != null) {
      category.addAttribute("domain", domain);
    }
    category.setText(value);
    return category;
  }
}
