/*
 * Captures what Version.print writes by swapping System.out for a buffer and restoring it in a
 * finally block, then expects exactly one line ending in the platform line separator.
 */
package com.bellatia.rss;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class VersionTest {
  @Test
  void printsTheRelease() {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      Version.print();
    } finally {
      System.setOut(out);
    }
    assertEquals("Bellatia RssLib Version 1.0.2" + System.lineSeparator(), printed.toString());
  }
}
