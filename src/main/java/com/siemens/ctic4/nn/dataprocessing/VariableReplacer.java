/*
 * Maps variables to replacements. The constructor seeds old and new base variables paired by
 * position; any other variable is rebuilt by calling its own replace with this replacer and then
 * cached, so each old variable gets one replacement.
 */
package com.siemens.ctic4.nn.dataprocessing;

import java.util.HashMap;
import java.util.Map;

public class VariableReplacer implements IReplacer {
  private Map<IVariable, IVariable> mReplacer = new HashMap<IVariable, IVariable>();

  /**
   * Prepare for replacing {@link Variable}s;
   * @param aOld list of original variables
   * @param aNew new variables
   */
  public VariableReplacer( Variable[] aOld, Variable[] aNew ) {
    // The arrays pair up by index, so their lengths must match.
    if( aOld.length != aNew.length ) {
      throw new IllegalArgumentException("Old must have same size as New");
    }
    int size = aOld.length;
    for( int i = 0; i < size; i++ ) {
      mReplacer.put(aOld[i], aNew[i]);
    }
  }

  public IVariable replace( IVariable aOldVar ) {
    IVariable newOne = mReplacer.get(aOldVar);
    if( newOne == null ) {
      newOne = createNewOne(aOldVar);
      mReplacer.put(aOldVar, newOne);
    }
    return newOne;
  }

  private IVariable createNewOne( IVariable oldVar ) {
    return oldVar.replace(this);
  }

}
