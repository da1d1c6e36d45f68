/*
 * Averages a wrapped variable over a window of recent lags, and widens the range passed to minMax
 * so that the wrapped variable covers the oldest lag read.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.IReplacer;
import com.siemens.ctic4.nn.dataprocessing.IVariable;

public class AverageVariable extends AbstractVariable {
	private static final long serialVersionUID=-708384193236658476L;
	private final IVariable var;
	private final int lookBack;

	public AverageVariable(IVariable aVar,int aLookBack) {
		var=aVar;
		// Holds one less than the window size, which is the oldest offset read; a window of 3
		// gives 2.
		lookBack=aLookBack-1;
	}

	@Override
	public float value(int aLag) {
		float sum=0;
		// Window 3 at lag 5 averages lags 5, 4 and 3. A window of 0 skips the loop, and 0/0 then
		// gives NaN.
		for (int i=0; i<=lookBack; i++) {
			sum+=var.value(aLag-i);
		}
		return sum/(lookBack+1);
	}

	@Override
	public void minMax(int aMin,int aMax) {
		// Only the lower bound moves, to the oldest lag read.
		var.minMax(aMin-lookBack,aMax);
	}

	@Override
	public IVariable replace(IReplacer variableReplacer) {
		// Adds 1 back so the copy gets the same window size.
		AverageVariable avg=new AverageVariable(var.replace(variableReplacer),lookBack+1);
		avg.setName(getName());
		return avg;
	}
}
