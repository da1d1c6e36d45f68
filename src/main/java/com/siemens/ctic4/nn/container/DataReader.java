package com.siemens.ctic4.nn.container;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads ascii data from a given file.
 */
public class DataReader
{

  /**
   * Current line of the file,
   */
  private String[] mArgs;

  /**
   * Open file.
   */
  private final BufferedReader mReader;

  /**
   * Constructor for a reader.
   * @param aFile
   *        File which should be opened and read.
   * @throws FileNotFoundException
   */
  public DataReader(File aFile) throws FileNotFoundException
  {
    mReader = new BufferedReader(new FileReader(aFile));
  }

  /**
   * @return <code>true</code> if there is a nexline available.
   * @throws IOException
   */
  public boolean hasNext() throws IOException
  {
    // Reading ahead caches the line, so calling hasNext repeatedly does not skip lines.
    retrieveNext();
    return mArgs != null;
  }

  /**
   * @return Array of strings representing the next line.
   * @throws IOException
   */
  public String[] next() throws IOException
  {
    String[] args = retrieveNext();
    // Clearing the cache makes the following call read a new line; at end of file next returns
    // null.
    mArgs = null;
    return args;
  }

  /*
   * Reads the next line, splits it into a string array.
   */
  private String[] retrieveNext() throws IOException
  {
    if (mArgs == null)
    {
      String line = mReader.readLine();
      // split drops trailing empty fields, so "a;b;;" gives two elements, while an empty line
      // gives one empty string.
      mArgs = (line == null) ? null : line.split(";");
    }
    return mArgs;
  }

  /**
   * Closes the file.
   * @throws IOException
   */
  public void close() throws IOException
  {
    mReader.close();
  }

}
