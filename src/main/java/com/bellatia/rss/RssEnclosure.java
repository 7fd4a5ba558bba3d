package com.bellatia.rss;

import com.bellatia.xml.XmlElement;

/**
 * An RSS 2.0 {@code <enclosure>} element: a media object attached to an
 * item. Immutable.
 */
public class RssEnclosure {
  private final String url;
  private final long length;
  private final String mimeType;

  /**
   * @param url URL of the media object
   * @param length size of the media object in bytes
   * @param mimeType MIME type of the media object
   */
  public RssEnclosure(String url, long length, String mimeType) {
    this.url = url;
    this.length = length;
    this.mimeType = mimeType;
  }

  public XmlElement toXmlElement() {
    XmlElement enclosure = new XmlElement("enclosure");
    enclosure.addAttribute("url", url);
    enclosure.addAttribute("length", String.valueOf(length));
    enclosure.addAttribute("type", mimeType);
    return enclosure;
  }
}
