/*
 * Contract for turning one function element into an IVariable with the help of a ParseContext.
 * Implementers reach the shared VariableFactory through the constant F.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.dataprocessing.function.VariableFactory;

import org.jdom.Element;

/**
 * Interface for Parsers.
 */
public interface IParser {
  VariableFactory F = VariableFactory.FACTORY;

  IVariable parse(ParseContext aContext, Element aFunc);
}
