/*
 * Stand-in for the Bellatia framework's XmlDocument, which can't be had here. Only the members
 * this library calls.
 */
package com.bellatia.xml;

/**
 * An XML document: the UTF-8 declaration followed by one root element.
 */
public class XmlDocument {
  private final XmlElement root;

  public XmlDocument(XmlElement root) {
    this.root = root;
  }

  public String toXmlString() {
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    root.write(sb);
    return sb.toString();
  }
}
