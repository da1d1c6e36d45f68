/*
 * Reads ints, floats and child lists from JDOM elements. Text goes through Integer.parseInt or
 * Float.parseFloat, so absent or malformed text raises an exception instead of giving a value.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import java.util.List;

import org.jdom.Element;

public class JDomUtil {
  public static int getAttributeAsInt(Element aNode, String aAttribute) {
    String txt = aNode.getAttributeValue(aAttribute);
    return Integer.parseInt(txt);
  }

  /**
   * The default is turned into text and parsed back, so it applies only when the attribute is
   * absent. A present but malformed attribute still throws.
   */
  public static int getAttributeAsInt(Element aNode, String aAttribute, int aDefault) {
    String txt = aNode.getAttributeValue(aAttribute, Integer.toString(aDefault));
    return Integer.parseInt(txt);
  }

  /**
   * Parses the child text without trimming, so whitespace around the number makes Integer.parseInt
   * throw.
   */
  public static int getChildAsInt(Element aNode, String aChildName) {
    String txt = aNode.getChildText(aChildName);
    return Integer.parseInt(txt);
  }

  /**
   * A missing child returns aDefault. Unlike the overload without a default, this one trims the
   * child text, so surrounding whitespace is accepted.
   */
  public static int getChildAsInt(Element aNode, String aChildName, int aDefault) {
    Element elem = aNode.getChild(aChildName);
    if (elem == null)
      return aDefault;

    return Integer.parseInt(elem.getTextTrim());
  }

  /**
   * Untrimmed text, so whitespace around the number makes Integer.parseInt throw.
   */
  public static int getTextAsInt(Element aNode) {
      String txt = aNode.getText();
      return Integer.parseInt(txt);
    }

  public static float getAttributeAsFloat(Element aNode, String aAttribute) {
    String txt = aNode.getAttributeValue(aAttribute);
    return Float.parseFloat(txt);
  }

  public static float getChildAsFloat(Element aNode, String aChildName) {
    String txt = aNode.getChildText(aChildName);
    return Float.parseFloat(txt);
  }

  /**
   * Float.parseFloat itself ignores leading and trailing whitespace, so unlike the int readers no
   * trimming is needed here.
   */
  public static float getTextAsFloat(Element aNode) {
    String txt = aNode.getText();
    return Float.parseFloat(txt);
  }

  public static List<Element> getChildren(Element aNode, String aChildName) {
    return aNode.getChildren(aChildName);
  }

  public static List<Element> getChildren(Element aNode) {
    return aNode.getChildren();
  }
}
