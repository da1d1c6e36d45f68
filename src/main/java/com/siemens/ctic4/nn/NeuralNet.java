package com.siemens.ctic4.nn;

import com.siemens.ctic4.nn.container.ICluster;
import com.siemens.ctic4.nn.container.NNRecall;
import com.siemens.ctic4.nn.dataprocessing.VariableGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class represents a whole neural net without any internal structure. A
 * net is created from a sennmodel with {@link #createFromSennModelFile(String)}
 * or loaded from a saved net with {@link #loadFromFile(String)}. Activating
 * just call: <code> output = net.fullRecall( input );</code>. The net consists
 * of the input part, the neural part and the output part.
 * 
 * The actual values of a cluster could be retrieved by its name with
 * {@link #getClusterValues(String)}.
 * 
 */
public class NeuralNet implements Serializable, Cloneable
{
  /**
   * Saved nets can be read back only while this value matches the one they were written with;
   * changing it makes loadFrom fail with InvalidClassException.
   */
  private static final long serialVersionUID = 3622678304183661545L;

  private static final Logger LOG = LoggerFactory.getLogger(NeuralNet.class);

  /**
   * Fixed at construction; clone keeps the same id.
   */
  private final String mId;

  /** input clusters of the net */
  protected VariableGroup mInputs;

  /** recall clusters of the net */
  protected NNRecall mRecall;

  /** output cluster of the net */
  protected VariableGroup mOutputs;

  /**
   * Constructor which creates the net out of its parts.
   * 
   * @param aId
   * @param aInputs
   * @param aRecall
   * @param aOutputs
   */
  protected NeuralNet(String aId, VariableGroup aInputs, NNRecall aRecall,
          VariableGroup aOutputs)
  {
    mId = aId;
    mInputs = aInputs;
    mRecall = aRecall;
    mOutputs = aOutputs;
  }

  /**
   * Creates an net from the given input stream.
   * 
   * @param aIn input stream
   * @return new net object.
   * @throws IOException in case of an IO exception.
   * @throws ClassNotFoundException 
   */
  public static NeuralNet loadFrom(InputStream aIn) throws IOException, ClassNotFoundException
  {
    ObjectInputStream in = new ObjectInputStream(aIn)
    {
      @Override
      protected Class<?> resolveClass(ObjectStreamClass aDesc) throws IOException,
              ClassNotFoundException
      {
        // Every class named in the stream is checked before it is resolved, so a stream naming any
        // other class makes readObject fail with InvalidClassException instead of loading that
        // class.
        if (!isLoadableClass(aDesc.getName()))
        {
          throw new InvalidClassException(aDesc.getName(), "Class is not part of a neural net");
        }
        return super.resolveClass(aDesc);
      }
    };
    NeuralNet net = (NeuralNet) in.readObject();
    // Closing the object stream also closes the given stream, so callers cannot read from it
    // afterwards.
    in.close();
    return net;
  }

  /*
   * Accepts the classes of the net itself, basic java.lang and java.util
   * classes and arrays of them or of primitive types.
   */
  private static boolean isLoadableClass(String aName)
  {
    String name = aName;
    // Array descriptors carry one leading bracket per dimension, for example "[[F" for a
    // float[][], and all of them are stripped to reach the element type.
    boolean isArray = name.startsWith("[");
    while (name.startsWith("["))
    {
      name = name.substring(1);
    }
    // A single remaining character is a primitive element code, so arrays of primitives are
    // accepted without any package test.
    if (isArray && name.length() == 1)
    {
      return true;
    }
    // Object arrays wrap the element class as "L...;", so "[Ljava.lang.String;" is reduced to
    // "java.lang.String" before the package test.
    if (isArray && name.startsWith("L") && name.endsWith(";"))
    {
      name = name.substring(1, name.length() - 1);
    }
    if (name.startsWith("com.siemens.ctic4.nn."))
    {
      return true;
    }
    int dot = name.lastIndexOf('.');
    String pkg = dot < 0 ? "" : name.substring(0, dot);
    // The package must match exactly: "java.util.concurrent.ConcurrentHashMap" yields
    // "java.util.concurrent" and is rejected, and a name without a dot yields an empty package and
    // is rejected as well.
    return "java.lang".equals(pkg) || "java.util".equals(pkg);
  }

  /**
   * Creates an net from the given file.
   * 
   * @param aFile
   * @return new net object based on the given file
   * @throws IOException in case of an IO exception.
   * @throws ClassNotFoundException 
   */
  public static NeuralNet loadFrom(File aFile) throws IOException, ClassNotFoundException
  {
    InputStream in = new FileInputStream(aFile);
    try
    {
      return NeuralNet.loadFrom(in);
    }
    finally
    {
      try
      {
        in.close();
      }
      catch (IOException exp)
      {
        LOG.error("Exception during closing of input stream", exp);
      }
    }
  }

  /**
   * Create an net from the given file.
   * 
   * @param aFile
   * @return new net object based on the given file
   * @throws IOException in case of an IO exception.
   * @throws ClassNotFoundException 
   */
  public static NeuralNet loadFromFile(String aFile) throws IOException, ClassNotFoundException
  {
    return NeuralNet.loadFrom(new File(aFile));
  }

  /**
   * Creates a neural net from the given input sennModel stream.
   * 
   * @param aId
   * 
   * @param aIn
   * @return created neural net.
   * @throws IOException
   * @throws JDOMException
   * @throws ClassNotFoundException
   * @throws IllegalAccessException
   * @throws InstantiationException
   */
  public static NeuralNet createFromSennModel(String aId, InputStream aIn)
          throws JDOMException, IOException, ClassNotFoundException,
          InstantiationException, IllegalAccessException
  {
    SAXBuilder builder = new SAXBuilder();
    // external entities and DTDs are not resolved
    builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    // The parser features above must be set before build is called to apply to this document.
    Document doc = builder.build(aIn);
    Element root = doc.getRootElement();
    TransformSennModel tsm = new TransformSennModel();
    tsm.parseSennModel(root);
    return new NeuralNet(aId, tsm.getInputs(), tsm.getRecall(), tsm.getOutputs());
  }

  /**
   * Creates a neural net from the given input sennModel file.
   * 
   * @param aFile
   * @return created neural net.
   * @throws IOException
   * @throws JDOMException
   * @throws ClassNotFoundException
   * @throws IllegalAccessException
   * @throws InstantiationException
   */
  public static NeuralNet createFromSennModel(File aFile) throws
          JDOMException, IOException, ClassNotFoundException,
          InstantiationException, IllegalAccessException
  {
    InputStream in = new FileInputStream(aFile);
    try
    {
      // The absolute path of the file becomes the id of the net, which toString reports.
      return NeuralNet.createFromSennModel(aFile.getAbsolutePath(), in);
    }
    finally
    {
      try
      {
        in.close();
      }
      catch (IOException exp)
      {
        exp.printStackTrace();
      }
    }
  }

  /**
   * Creates a neural net from the given input sennModel file.
   * 
   * @param aFile
   * @return created neural net.
   * @throws IOException
   * @throws JDOMException
   * @throws ClassNotFoundException
   * @throws IllegalAccessException
   * @throws InstantiationException
   */
  public static NeuralNet createFromSennModelFile(String aFile) throws
          JDOMException, IOException, ClassNotFoundException,
          InstantiationException, IllegalAccessException
  {
    return NeuralNet.createFromSennModel(new File(aFile));
  }

  /**
   * Saves a neural net to the given output stream.
   * 
   * @param aOut
   * @throws IOException
   */
  public void saveNeuralNet(OutputStream aOut) throws IOException
  {
    ObjectOutputStream out = new ObjectOutputStream(aOut);
    out.writeObject(this);
    // This also closes the caller's stream; the file overload closes it a second time in its
    // finally block, which has no further effect.
    out.close();
  }

  /**
   * Saves a neural net to the given file.
   * 
   * @param aFile
   * @throws IOException
   */
  public void saveNeuralNet(File aFile) throws IOException
  {
    OutputStream out = new FileOutputStream(aFile);
    try
    {
      saveNeuralNet(out);
    }
    finally
    {
      try
      {
        out.close();
      }
      catch (IOException exp)
      {
        LOG.error("Exception during closing stream", exp);
      }
    }
  }

  /**
   * Saves a neural net to the given file.
   * 
   * @param aFile
   * @throws IOException
   */
  public void saveNeuralNetFile(String aFile) throws IOException
  {
    saveNeuralNet(new File(aFile));
  }

  /**
   * Processes the data with preprocessing only.
   * 
   * @param aData
   * @return processed data
   */
  public float[] preprocOnly(float[] aData)
  {
    return mInputs.call(aData);
  }

  /**
   * Processes the data with postprocessing only.
   * 
   * @param aData
   * @return processed data
   */
  public float[] postprocOnly(float[] aData)
  {
    return mOutputs.call(aData);
  }

  /**
   * Processes the data with recall only
   * 
   * @param aData
   * @return processed data
   */
  public float[] recallOnly(float[] aData)
  {
    return mRecall.recall(aData);
  }

  /**
   * Processes the data with preprocessing, recall and postprocessing.
   * 
   * @param aData
   * @return processed data
   */
  public float[] fullRecall(float[] aData)
  {
    float[] tmp = aData;
    // The order is fixed: preprocessing, then recall on the preprocessed values, then
    // postprocessing of the recall result.
    tmp = mInputs.call(tmp);
    tmp = mRecall.recall(tmp);
    tmp = mOutputs.call(tmp);
    return tmp;
  }

  /**
   * Return all inputs of the net.
   * 
   * @return all inputs of the net.
   */
  public VariableGroup getInputs()
  {
    return mInputs;
  }

  /**
   * Return all outputs of the net.
   * 
   * @return all outputs of the net.
   */
  public VariableGroup getOutputs()
  {
    return mOutputs;
  }

  /**
   * Returns the current values of the cluster with the given name.
   * 
   * @param aName name of the cluster
   * @return current values of the cluster
   * @throws ClusterDoesNotExistException
   */
  public float[] getClusterValues(String aName) throws ClusterDoesNotExistException
  {
    ICluster cluster = mRecall.getCluster(aName);
    // Returns whatever the cluster currently holds; no recall is run here.
    return cluster.value();
  }

  @Override
  public NeuralNet clone()
  {
    try
    {
      // super.clone copies fields shallowly; mId is an immutable String and can stay shared, but
      // the three parts are replaced by their own clones so the copy does not reuse the original's
      // part objects.
      NeuralNet net = (NeuralNet) super.clone();
      net.mInputs = mInputs.clone();
      net.mRecall = mRecall.clone();
      net.mOutputs = mOutputs.clone();
      return net;
    }
    catch (CloneNotSupportedException e)
    {
      // Not reached in practice, because this class implements Cloneable.
      throw new RuntimeException("Should not happen", e);
    }
  }

  @Override
  public String toString()
  {
    return getClass().getName() + "[ id=" + mId + " ]";
  }

  public int getMinLag()
  {
    return mInputs.negLag();
  }

  public int getMaxLag()
  {
    return mInputs.posLag();
  }

  /**
   * @return difference between the maximal and the minimal lag of the inputs
   */
  public int getDelay()
  {
    // For example, a max lag of 2 and a min lag of -3 give a delay of 5.
    return getMaxLag() - getMinLag();
  }

  /**
   * @return id of this net
   */
  public String getId()
  {
    return mId;
  }
}
