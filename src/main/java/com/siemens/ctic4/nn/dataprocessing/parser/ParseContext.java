/*
 * Shared state and dispatch for parsers. parse turns an element into an IVariable, getParser finds
 * a parser by name, and isInverse tells parsers whether to build inverse expressions.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.dataprocessing.VariableGroup;

import org.jdom.Element;

public interface ParseContext {
  /**
   * Element types accepted as an operand, as NormParser uses it.
   */
  String[] VAR_OR_FUNCTION = new String[]{"variable", "function", "constant"};

  IVariable parse(Element aElement, String[] aTypes);

  IVariable parse(Element aElement);

  IParser getParser(String aName);

  boolean isInverse();

  VariableGroup getVariableGroup();
}
