/*
 * Stand-in for the Bellatia framework's XmlElement, which can't be had here. Only the members
 * this library calls: a plain writer of one element, its attributes, text, CDATA and children.
 */
package com.bellatia.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML element. The name is written as given, prefix included. Attributes and children are
 * written in the order they were added; text comes before the children.
 */
public class XmlElement {
  private final String name;
  private final List<String[]> attributes = new ArrayList<>();
  /** Child elements, and CDATA sections held as their data strings. */
  private final List<Object> children = new ArrayList<>();
  private String text;

  public XmlElement(String name) {
    this.name = name;
  }

  public XmlElement addAttribute(String name, String value) {
    attributes.add(new String[] {name, value});
    return this;
  }

  public XmlElement setText(String text) {
    this.text = text;
    return this;
  }

  public XmlElement addElement(XmlElement child) {
    children.add(child);
    return this;
  }

  /** Adds a CDATA section; a {@code ]]>} in the data is split across two sections. */
  public XmlElement addCData(String data) {
    children.add(data);
    return this;
  }

  void write(StringBuilder sb) {
    sb.append('<').append(name);
    for (String[] attribute : attributes) {
      sb.append(' ').append(attribute[0]).append("=\"").append(escape(attribute[1])).append('"');
    }
    if (text == null && children.isEmpty()) {
      sb.append("/>");
      return;
    }
    sb.append('>');
    if (text != null) {
      sb.append(escape(text));
    }
    for (Object child : children) {
      if (child instanceof XmlElement) {
        ((XmlElement) child).write(sb);
      } else {
        sb.append("<![CDATA[").append(((String) child).replace("]]>", "]]]]><![CDATA[>"))
            .append("]]>");
      }
    }
    sb.append("</").append(name).append('>');
  }

  private static String escape(String value) {
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;");
  }
}
