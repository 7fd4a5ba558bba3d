package com.bellatia.rss;

import com.bellatia.HttpFile;
import com.bellatia.security.CacheControl;
import com.bellatia.xml.XmlDocument;
import com.bellatia.xml.XmlElement;

/**
 * Base class for RSS 2.0 feed files. A subclass supplies the feed-level
 * metadata and items by implementing {@link #createChannel()}:
 *
 * <pre>{@code
 * public class BlogFeed extends RssFeed {
 *   @Override
 *   protected RssChannel createChannel() {
 *     RssChannel channel = new RssChannel(
 *         "Example Blog",
 *         "https://example.com/blog",
 *         "Articles from the Example blog.");
 *     for (Post post : posts) {
 *       channel.addItem(new RssItem(post.getTitle(),
 *           "https://example.com" + post.getPath(),
 *           post.getSummary())
 *           .setPubDate(post.getDate())
 *           .setGuid(post.getGuid()));
 *     }
 *     return channel;
 *   }
 * }
 * }</pre>
 *
 * <p>The constructor presets the RSS content type, the UTF-8 character
 * encoding, and cache-prevention headers.
 */
public abstract class RssFeed extends HttpFile {
  /**
   * Set only by createFile. toString dereferences it, so createFile must run first or rendering
   * throws NullPointerException.
   */
  private XmlDocument document;

  public RssFeed() {
    setContentType("application/rss+xml; charset=UTF-8");
    setCharacterEncoding("UTF-8");
    setCacheControl(CacheControl.preventCaching());
  }

  @Override
  protected void createFile() {
    RssChannel channel = createChannel();

    XmlElement rss = new XmlElement("rss");
    rss.addAttribute("version", "2.0");
    // Namespace declarations are chosen from the channel's state at this point. An item with
    // content:encoded added after createFile would render without its prefix being declared.
    if (channel.usesAtomNamespace()) {
      rss.addAttribute("xmlns:atom", "http://www.w3.org/2005/Atom");
    }
    if (channel.usesContentNamespace()) {
      rss.addAttribute("xmlns:content", "http://purl.org/rss/1.0/modules/content/");
    }
    rss.addElement(channel.toXmlElement());
    document = new XmlDocument(rss);
  }

  @Override
  protected void toString(final StringBuilder sb) {
    sb.append(document.toXmlString());
  }

  /**
   * Creates the channel (metadata and items) to be rendered as the feed.
   */
  protected abstract RssChannel createChannel();
}
