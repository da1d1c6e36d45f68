/*
 * Base for parsers that take two operands. It parses the first two child elements in document
 * order through the context and passes the results to the subclass. With fewer than two children,
 * ops.get throws; extra children are ignored.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;

import java.util.List;

import org.jdom.Element;

abstract class BasicTwoArgParser implements IParser {
  public IVariable parse(ParseContext aContext, Element aFunc) {
    List<Element> ops = JDomUtil.getChildren(aFunc);

    Element op1 = ops.get(0);
    Element op2 = ops.get(1);

    IVariable var1 = aContext.parse(op1);
    IVariable var2 = aContext.parse(op2);

    return parse(aContext, var1, var2);
  }

  protected abstract IVariable parse(ParseContext aContext, IVariable aVar1, IVariable aVar2);
}
