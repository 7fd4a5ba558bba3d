/*
 * Stand-in for the Bellatia framework's HttpFile, which can't be had here; the framework's server
 * is not rebuilt. Only the members this library calls, getters for the headers, and render(),
 * through which a host gets the file's text.
 */
package com.bellatia;

import com.bellatia.security.CacheControl;

/**
 * A file that a server renders and sends with its content type, character encoding and
 * Cache-Control headers.
 */
public abstract class HttpFile {
  private String contentType;
  private String characterEncoding;
  private CacheControl cacheControl;

  public HttpFile setContentType(String contentType) {
    this.contentType = contentType;
    return this;
  }

  public HttpFile setCharacterEncoding(String characterEncoding) {
    this.characterEncoding = characterEncoding;
    return this;
  }

  public HttpFile setCacheControl(CacheControl cacheControl) {
    this.cacheControl = cacheControl;
    return this;
  }

  public String getContentType() {
    return contentType;
  }

  public String getCharacterEncoding() {
    return characterEncoding;
  }

  public CacheControl getCacheControl() {
    return cacheControl;
  }

  /** Builds the file's content; called before {@link #toString(StringBuilder)}. */
  protected abstract void createFile();

  /** Writes the file's content. */
  protected abstract void toString(StringBuilder sb);

  /** Creates the file and returns its text, as the server does before sending it. */
  public String render() {
    createFile();
    StringBuilder sb = new StringBuilder();
    toString(sb);
    return sb.toString();
  }
}
