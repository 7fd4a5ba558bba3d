/*
 * Holds the library's release string and prints it to standard output on request.
 */
package com.bellatia.rss;

/**
 * Version of the RSS library.
 */
public class Version {
  public static final String release = "1.0.2";
  public static final String product = "0.0";

  public static void print() {
    System.out.println(String.format("Bellatia RssLib Version %s", release));
  }
}
