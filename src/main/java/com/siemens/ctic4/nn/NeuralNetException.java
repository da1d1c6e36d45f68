package com.siemens.ctic4.nn;

/**
 * Exception for all exceptions which occurs during calling a {@link NeuralNet}.
 */
public class NeuralNetException extends Exception
{
  private static final long serialVersionUID = -4853519932050233479L;

  /**
   * Constructor for a NeuralNetException.
   * 
   * @param aMessage
   * @param aThrowable
   */
  public NeuralNetException(String aMessage, Throwable aThrowable)
  {
    super(aMessage, aThrowable);
  }

  /**
   * Constructor for a NeuralNetException.
   * 
   * @param aMessage
   */
  public NeuralNetException(String aMessage)
  {
    super(aMessage);
  }

  /**
   * Constructor for a NeuralNetException.
   * 
   * @param aThrowable
   */
  public NeuralNetException(Throwable aThrowable)
  {
    super(aThrowable);
  }
}
