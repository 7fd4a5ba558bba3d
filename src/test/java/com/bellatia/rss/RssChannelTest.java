/*
 * Tests channel rendering through RssFeedTest's helpers, which wrap a channel in a feed, render it
 * and parse the XML back. The tests build channels with chained setters, then assert the order of
 * child element names plus selected text and attributes. One test checks date formatting under
 * altered JVM defaults.
 */
package com.bellatia.rss;

import static com.bellatia.rss.RssFeedTest.childNames;
import static com.bellatia.rss.RssFeedTest.children;
import static com.bellatia.rss.RssFeedTest.feedOf;
import static com.bellatia.rss.RssFeedTest.render;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class RssChannelTest {
  @Test
  void formatsRfc822DateInGmtWhateverTheDefaults() {
    // Locale and time zone are JVM-wide, so both are saved here and restored in finally; otherwise
    // later tests would run with German and Tokyo defaults.
    Locale locale = Locale.getDefault();
    TimeZone zone = TimeZone.getDefault();
    Locale.setDefault(Locale.GERMANY);
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    try {
      // Epoch zero must come out as Thursday in English at +0000, so the assertion fails if the
      // German locale or Tokyo's nine-hour offset leaks into the format.
      assertEquals("Thu, 01 Jan 1970 00:00:00 +0000", RssChannel.formatRfc822Date(new Date(0)));
    } finally {
      Locale.setDefault(locale);
      TimeZone.setDefault(zone);
    }
  }

  @Test
  void rendersEveryElementInOrder() throws Exception {
    // These values carry &, <, > and quotes, so the parsed text and attributes below only match if
    // rendering keeps them as plain characters.
    RssChannel channel = new RssChannel("Q&A <b>", "https://example.com/?a=1&b=2", "All \"news\"")
        .setAtomSelfLink("https://example.com/feed?a=1&b=2")
        .setLanguage("en-us").setCopyright("(c) 2026").setManagingEditor("ed@example.com")
        .setWebMaster("web@example.com").setPubDate(new Date(0))
        .setLastBuildDate(new Date(86_400_000L)).setDocs("https://example.com/docs").setTtl(60)
        .setImage(new RssImage("https://example.com/logo.png", "Logo", "https://example.com")
            .setWidth(88).setHeight(31).setDescription("The logo"))
        .addCategory("News").addCategory("Tech", "https://example.com/cats")
        .addItem(new RssItem("One", "https://example.com/1", "First")
            .setContentEncoded("<p>Hi</p>"))
        .addItem(new RssItem().setTitle("Tom & Jerry <3"));
    Element rss = render(feedOf(channel));
    Element element = children(rss).get(0);
    // Generator is not set here, yet it appears after lastBuildDate, so the channel supplies one
    // by default; the indices used below follow this list.
    assertEquals(List.of("title", "link", "description", "atom:link", "language", "copyright",
        "managingEditor", "webMaster", "pubDate", "lastBuildDate", "generator", "docs", "ttl",
        "image", "category", "category", "item", "item"), childNames(element));
    List<Element> parts = children(element);
    assertEquals("Q&A <b>", parts.get(0).getTextContent());
    assertEquals("https://example.com/?a=1&b=2", parts.get(1).getTextContent());
    assertEquals("All \"news\"", parts.get(2).getTextContent());
    Element atomLink = parts.get(3);
    assertEquals("http://www.w3.org/2005/Atom", atomLink.getNamespaceURI());
    assertEquals("https://example.com/feed?a=1&b=2", atomLink.getAttribute("href"));
    assertEquals("self", atomLink.getAttribute("rel"));
    assertEquals("application/rss+xml", atomLink.getAttribute("type"));
    assertEquals("Thu, 01 Jan 1970 00:00:00 +0000", parts.get(8).getTextContent());
    // 86,400,000 ms is one day, so lastBuildDate reads the day after the epoch.
    assertEquals("Fri, 02 Jan 1970 00:00:00 +0000", parts.get(9).getTextContent());
    assertEquals("Bellatia Framework", parts.get(10).getTextContent());
    assertEquals("60", parts.get(12).getTextContent());
    Element image = parts.get(13);
    assertEquals(List.of("url", "title", "link", "width", "height", "description"),
        childNames(image));
    assertEquals("88", children(image).get(3).getTextContent());
    assertEquals("31", children(image).get(4).getTextContent());
    assertEquals("News", parts.get(14).getTextContent());
    // The one-argument category gets no domain attribute.
    assertFalse(parts.get(14).hasAttribute("domain"));
    assertEquals("Tech", parts.get(15).getTextContent());
    assertEquals("https://example.com/cats", parts.get(15).getAttribute("domain"));
    // The first item's fourth child, at index 3, is content:encoded after title, link and
    // description; the second item has only a title, at index 0.
    assertEquals("<p>Hi</p>", children(parts.get(16)).get(3).getTextContent());
    assertEquals("Tom & Jerry <3", children(parts.get(17)).get(0).getTextContent());
  }

  @Test
  void leavesOutWhatIsUnset() throws Exception {
    RssChannel channel = new RssChannel("T", "https://example.com", "D")
        .setGenerator(null).setTtl(0)
        .setImage(new RssImage("https://example.com/logo.png", "Logo", "https://example.com"));
    Element element = children(render(feedOf(channel))).get(0);
    // A null generator and a ttl of 0 both leave their elements out, as do the image's unset
    // width, height and description.
    assertEquals(List.of("title", "link", "description", "image"), childNames(element));
    assertEquals(List.of("url", "title", "link"), childNames(children(element).get(3)));
  }
}
