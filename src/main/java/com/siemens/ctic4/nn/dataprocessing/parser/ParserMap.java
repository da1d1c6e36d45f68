package com.siemens.ctic4.nn.dataprocessing.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Parser Map holding parsers for xml fragments.
 */
public class ParserMap {
  /**
   * holds a map with the name of a element in the data file as
   * key. The value is a corresponding parser object for that
   * element.
   */
  private Map<String, IParser> mMap = new HashMap<>();

  /**
   * This method adds a element for a name to the map.<p>
   */
  private void add(String aName, Class<? extends IParser> aParser) throws InstantiationException, IllegalAccessException {
    mMap.put(aName, aParser.newInstance());
  }

  private void init() throws InstantiationException, IllegalAccessException {
    //init the map (name to parser object)
    add("scale", ScaleParser.class);
    add("subtract", SubstractParser.class);
    add("divide", DivideParser.class);
    add("mov_aver", AverageParser.class);
    add("add", AddParser.class);
    add("times", TimesParser.class);
    add("tan_h", TanhParser.class);
    add("logn", LognParser.class);
    add("squareRoot", SqrtParser.class);
    add("sinus", SinusParser.class);
    add("cosinus", CosinusParser.class);
    add("sennIf", SennIfParser.class);
    add("and", AndParser.class);
    add("or", OrParser.class);
    add("lessThanEq", LessThanEqParser.class);
    add("lessThan", LessThanParser.class);
    add("greater", GreaterParser.class);
    add("equal", EqualParser.class);
    add("norm", NormParser.class);
  }

  public ParserMap() throws InstantiationException, IllegalAccessException {
    init();
  }

  /**
   * Returns a parser for a element name.<p>
   *
   * @param name The name of the element.
   *
   * @return the matching parser.
   */
  public IParser getParser(String name) {
    return mMap.get(name);
  }
}
