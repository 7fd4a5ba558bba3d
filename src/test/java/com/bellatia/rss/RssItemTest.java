/*
 * Tests item rendering. Items are added to a minimal channel, the feed is rendered and parsed, and
 * each item's element children are compared by name, order, text and attributes. One test sets
 * every field; the other checks that unset or incomplete fields produce no element.
 */
package com.bellatia.rss;

import static com.bellatia.rss.RssFeedTest.childNames;
import static com.bellatia.rss.RssFeedTest.children;
import static com.bellatia.rss.RssFeedTest.feedOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Date;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class RssItemTest {
  /** Renders the items in a channel of a feed and returns their elements. */
  private static List<Element> renderItems(RssItem... items) throws Exception {
    RssChannel channel = new RssChannel("T", "https://example.com", "D").setGenerator(null);
    for (RssItem item : items) {
      channel.addItem(item);
    }
    List<Element> parts = children(children(RssFeedTest.render(feedOf(channel))).get(0));
    // With the generator cleared, the channel has exactly title, link and description before its
    // items, so dropping the first three leaves only item elements.
    return parts.subList(3, parts.size());
  }

  /**
   * Expects the enclosure both tests build from the URL, 12345678 bytes and audio/mpeg; the length
   * comes back as its decimal string.
   */
  private static void assertEnclosure(Element enclosure) {
    assertEquals("enclosure", enclosure.getTagName());
    assertEquals("https://example.com/ep1.mp3", enclosure.getAttribute("url"));
    assertEquals("12345678", enclosure.getAttribute("length"));
    assertEquals("audio/mpeg", enclosure.getAttribute("type"));
  }

  @Test
  void rendersEveryElementInOrder() throws Exception {
    // The encoded content holds ]]> and a bare &, so the parsed text only matches if rendering
    // carries both through as characters.
    RssItem item = new RssItem("Episode 1", "https://example.com/1", "The first one")
        .setAuthor("ed@example.com").addCategory("Talk").addCategory("Tech", "https://example.com")
        .setComments("https://example.com/1#comments")
        .setEnclosure("https://example.com/ep1.mp3", 12345678, "audio/mpeg")
        .setGuid("ep-1").setGuidIsPermaLink(false).setPubDate(new Date(0))
        .setSource("Other feed", "https://example.org/rss")
        .setContentEncoded("<p>a]]>b & c</p>");
    Element element = renderItems(item).get(0);
    assertEquals(List.of("title", "link", "description", "author", "category", "category",
        "comments", "enclosure", "guid", "pubDate", "source", "content:encoded"),
        childNames(element));
    List<Element> parts = children(element);
    assertEquals("https://example.com", parts.get(5).getAttribute("domain"));
    assertEnclosure(parts.get(7));
    assertEquals("ep-1", parts.get(8).getTextContent());
    assertEquals("false", parts.get(8).getAttribute("isPermaLink"));
    assertEquals("Thu, 01 Jan 1970 00:00:00 +0000", parts.get(9).getTextContent());
    assertEquals("Other feed", parts.get(10).getTextContent());
    assertEquals("https://example.org/rss", parts.get(10).getAttribute("url"));
    assertEquals("http://purl.org/rss/1.0/modules/content/", parts.get(11).getNamespaceURI());
    assertEquals("<p>a]]>b & c</p>", parts.get(11).getTextContent());
  }

  @Test
  void leavesOutWhatIsUnset() throws Exception {
    // A source with a null name yields no source element, and the no-argument item has no title,
    // link or description, so the first item renders empty.
    List<Element> items = renderItems(new RssItem().setSource(null, "https://example.org/rss"),
        new RssItem().setGuid("https://example.com/1")
            .setEnclosure(new RssEnclosure("https://example.com/ep1.mp3", 12345678, "audio/mpeg")));
    assertEquals(List.of(), childNames(items.get(0)));
    assertEquals(List.of("enclosure", "guid"), childNames(items.get(1)));
    assertEnclosure(children(items.get(1)).get(0));
    // A guid whose permalink flag was never set gets no isPermaLink attribute.
    assertFalse(children(items.get(1)).get(1).hasAttribute("isPermaLink"));
  }
}
