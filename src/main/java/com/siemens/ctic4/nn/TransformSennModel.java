package com.siemens.ctic4.nn;

import com.siemens.ctic4.nn.container.NNParser;
import com.siemens.ctic4.nn.container.NNRecall;
import com.siemens.ctic4.nn.dataprocessing.Variable;
import com.siemens.ctic4.nn.dataprocessing.VariableGroup;
import com.siemens.ctic4.nn.dataprocessing.parser.JDomUtil;
import com.siemens.ctic4.nn.dataprocessing.parser.ProcessingParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Creates the the net specific elements out of the sennmodel xml structure. Use
 * {@link #parseSennModel(Element)} to set to parse the model. Use
 * {@link #getInputs()}, {@link #getOutputs()} and {@link #getRecall()} to
 * retrieve the net information.
 *
 */
public class TransformSennModel
{

  private VariableGroup mInGroup;
  private VariableGroup mOutGroup;
  private NNRecall mRecall;

  /**
   * Starts parsing the sennmodel.
   * 
   * @param aRoot
   *          Root element of the sennmodel.
   * @throws ClassNotFoundException
   * @throws IOException
   * @throws IllegalAccessException
   * @throws InstantiationException
   */
  public void parseSennModel(Element aRoot) throws IOException,
          ClassNotFoundException, InstantiationException, IllegalAccessException {
    boolean[] realOutputs = handleNetwork(aRoot.getChild("network"));
    handleDataProcessing(realOutputs, aRoot.getChild("data"));
  }

  /*
   * Parses the network part and sets the correct recall part.
   */

  private boolean[] handleNetwork(Element child)
  {
    NNParser parser = new NNParser();
    mRecall = parser.parseRecall(child);
    return parser.getRealOutputs();
  }

  /*
   * Parses the data processing part of the sennmodel. Delete all dummy outputs
   * and rename inputs.
   */
  @SuppressWarnings("unchecked")
  private void handleDataProcessing(boolean[] aRealOutputs, Element dataprocessing)
          throws IOException, ClassNotFoundException,
          InstantiationException, IllegalAccessException {
    Iterator<Element> iter = dataprocessing.getChildren("nodes").iterator();
    while (iter.hasNext()) {
      Element node = iter.next();
      String type = node.getAttributeValue("type");
      if ("input".equals(type)) {
        mInGroup = getInputs(JDomUtil.getChildren(dataprocessing, "source_file"),
                             JDomUtil.getChildren(node, "node"));
      } else if ("output".equals(type)) {
        mOutGroup = getOutputs(aRealOutputs, JDomUtil.getChildren(node, "node"));
      }
    }

  }

  /*
   * Parse all output nodes and delete the dummy output nodes.
   */
  private VariableGroup getOutputs(boolean[] aRealOutputs, List<Element> children)
  throws IOException, ClassNotFoundException, InstantiationException,
          IllegalAccessException {
    ProcessingParser parser = new ProcessingParser(children.size(), false);
    VariableGroup all = parser.parseNodes(children);
    all.truncateOutputs(aRealOutputs);
    return all;
  }

  /*
   * Parses all existing inputs and rename them.
   */
  private VariableGroup getInputs(List<Element> sourceFiles,
          List<Element> children) throws IOException, ClassNotFoundException,
          InstantiationException, IllegalAccessException
          {
    ProcessingParser parser = new ProcessingParser(children.size(), true);
    VariableGroup all = parser.parseNodes(children);
    Map<Integer, String> names = new HashMap<Integer, String>();
    for (Element source : sourceFiles)
    {
      Integer id = JDomUtil.getAttributeAsInt(source, "id");
      String name = source.getAttributeValue("data_name");
      names.put(id, name);
    }
    for (Variable base : all.getBase())
    {
      Object userData = base.getUserData();
      if (userData instanceof Integer)
      {
        base.setName(names.get(userData));
      }
    }
    return all;
          }

  /**
   * Return all inputs of the loaded net.
   * 
   * @return all inputs of the loaded net.
   */
  public VariableGroup getInputs()
  {
    return mInGroup;
  }

  /**
   * Return all outputs of the loaded net.
   * 
   * @return all outputs of the loaded net.
   */
  public VariableGroup getOutputs()
  {
    return mOutGroup;
  }

  /**
   * Return the recall of the loaded net.
   * 
   * @return the recall of the loaded net.
   */
  public NNRecall getRecall()
  {
    return mRecall;
  }

}
