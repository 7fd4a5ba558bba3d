/*
 * Tests the feed's headers and namespace declarations, and provides the helpers the other RSS
 * tests share. feedOf wraps a channel in a feed, render parses its output, and children and
 * childNames list element children. The namespace test renders three channels and checks that each
 * extension namespace is declared on the root only when its element occurs.
 */
package com.bellatia.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

class RssFeedTest {
  static RssFeed feedOf(RssChannel channel) {
    // The anonymous subclass returns the given channel as is.
    return new RssFeed() {
      @Override
      protected RssChannel createChannel() {
        return channel;
      }
    };
  }

  /** Renders the feed as the host does and reads it back with a namespace-aware parser. */
  static Element render(RssFeed feed) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness lets tests read getNamespaceURI on prefixed elements such as atom:link.
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder()
        .parse(new InputSource(new StringReader(feed.render()))).getDocumentElement();
  }

  static List<Element> children(Element parent) {
    List<Element> children = new ArrayList<>();
    for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
      // Only Element nodes are kept, so whitespace or other text between tags never shifts the
      // indices the tests use.
      if (node instanceof Element) {
        children.add((Element) node);
      }
    }
    return children;
  }

  static List<String> childNames(Element parent) {
    List<String> names = new ArrayList<>();
    for (Element child : children(parent)) {
      // getTagName keeps the prefix, which gives names like atom:link and content:encoded.
      names.add(child.getTagName());
    }
    return names;
  }

  @Test
  void setsHeadersAndDeclaresOnlyTheNamespacesInUse() throws Exception {
    RssFeed plain = feedOf(new RssChannel("T", "https://example.com", "D").addItem(new RssItem()));
    Element rss = render(plain);
    assertEquals("application/rss+xml; charset=UTF-8", plain.getContentType());
    assertEquals("UTF-8", plain.getCharacterEncoding());
    assertEquals("no-cache, no-store, must-revalidate", plain.getCacheControl().getValue());
    assertEquals("rss", rss.getTagName());
    assertEquals("2.0", rss.getAttribute("version"));
    assertFalse(rss.hasAttribute("xmlns:atom"));
    assertFalse(rss.hasAttribute("xmlns:content"));

    rss = render(feedOf(new RssChannel("T", "https://example.com", "D")
        .setAtomSelfLink("https://example.com/feed")));
    assertEquals("http://www.w3.org/2005/Atom", rss.getAttribute("xmlns:atom"));
    assertFalse(rss.hasAttribute("xmlns:content"));

    // Only the second item has encoded content, yet the content namespace must still appear on the
    // root.
    rss = render(feedOf(new RssChannel("T", "https://example.com", "D")
        .addItem(new RssItem()).addItem(new RssItem().setContentEncoded("<p>x</p>"))));
    assertFalse(rss.hasAttribute("xmlns:atom"));
    assertEquals("http://purl.org/rss/1.0/modules/content/", rss.getAttribute("xmlns:content"));
  }
}
