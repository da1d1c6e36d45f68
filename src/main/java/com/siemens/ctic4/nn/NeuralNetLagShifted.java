package com.siemens.ctic4.nn;

import com.siemens.ctic4.nn.container.NNRecall;
import com.siemens.ctic4.nn.dataprocessing.VariableGroup;
import com.siemens.ctic4.nn.dataprocessing.VariableGroupTransformer;

import java.io.File;
import java.io.IOException;

import org.jdom.JDOMException;

/**
 * Wrapper class for a sennmodel file which transforms the net, so the last lag
 * step is used as the current for output and input.
 * 
 */
public class NeuralNetLagShifted extends NeuralNet
{
  private static final long serialVersionUID = 5729617673228884265L;

  /**
   * Constructor for NeuralNet.
   * 
   * @param aId
   * @param aInputs
   * @param aRecall
   * @param aOutputs
   */
  protected NeuralNetLagShifted(String aId, VariableGroup aInputs,
          NNRecall aRecall, VariableGroup aOutputs)
  {
    super(aId, aInputs, aRecall, aOutputs);
  }

  /**
   * Loads a sennmodel and modifies the net, so the future lags of inputs and
   * outputs are shifted to the present.
   * 
   * @param aFile
   * @return modified net
   * @throws IOException
   * @throws JDOMException
   * @throws ClassNotFoundException
   * @throws IllegalAccessException 
   * @throws InstantiationException 
   */
  public static NeuralNet createFromSennModelFile(String aFile) throws
          JDOMException, IOException, ClassNotFoundException, InstantiationException, IllegalAccessException
  {
    NeuralNet net = NeuralNet.createFromSennModel(
                                                  new File(aFile));
    VariableGroupTransformer transFormInput = new VariableGroupTransformer(
                                                                           net.mInputs);
    VariableGroupTransformer transFormOutput = new VariableGroupTransformer(
                                                                  net.mOutputs);
    return new NeuralNetLagShifted(net.getId(), transFormInput.shiftFutureToPresent(),
                         net.mRecall, transFormOutput.shiftFutureToPresent());
  }

}
