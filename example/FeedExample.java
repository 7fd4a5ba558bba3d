import com.bellatia.rss.RssChannel;
import com.bellatia.rss.RssFeed;
import com.bellatia.rss.RssItem;

import java.util.Date;

/**
 * Does the host's part for one feed: renders it and prints its headers, a blank line and the
 * body in the file's character encoding.
 */
public class FeedExample {
  /** A feed like the one in RssFeed's Javadoc, with two items. */
  static class BlogFeed extends RssFeed {
    @Override
    protected RssChannel createChannel() {
      return new RssChannel("Example Blog", "https://example.com/blog",
          "Articles from the Example blog.")
          .setAtomSelfLink("https://example.com/blog/feed.xml")
          .addItem(new RssItem("First post", "https://example.com/blog/first",
              "The first article.")
              .setPubDate(new Date(0))
              .setGuid("https://example.com/blog/first"))
          .addItem(new RssItem("Second post", "https://example.com/blog/second",
              "The second article.")
              .setPubDate(new Date(86_400_000L))
              .setGuid("https://example.com/blog/second"));
    }
  }

  public static void main(String[] args) throws Exception {
    BlogFeed feed = new BlogFeed();
    String body = feed.render();
    System.out.println("Content-Type: " + feed.getContentType());
    System.out.println("Cache-Control: " + feed.getCacheControl().getValue());
    System.out.println();
    System.out.write(body.getBytes(feed.getCharacterEncoding()));
    System.out.println();
  }
}
