/*
 * Stand-in for the Bellatia framework's CacheControl, which can't be had here. Only the members
 * this library calls, and a getter for the host.
 */
package com.bellatia.security;

/**
 * The value of a Cache-Control response header.
 */
public class CacheControl {
  private final String value;

  private CacheControl(String value) {
    this.value = value;
  }

  /** Tells clients and proxies not to cache the response. */
  public static CacheControl preventCaching() {
    return new CacheControl("no-cache, no-store, must-revalidate");
  }

  /** The header value, such as {@code no-cache, no-store, must-revalidate}. */
  public String getValue() {
    return value;
  }
}
