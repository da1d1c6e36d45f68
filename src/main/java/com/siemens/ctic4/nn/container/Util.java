/*
 * Static helpers that turn whitespace-separated number text from XML weight elements into float
 * matrices, plus small array operations: transpose, matrix-vector products, element-wise add,
 * conversion to double, formatting and array append.
 */
package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.parser.JDomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import org.jdom.Element;

public class Util {
    public static float[] readVector(int size, String aRow) {
        float[] floats = new float[size];
        int i = 0;
        // StringTokenizer splits on whitespace, so if the row has fewer tokens than size, the
        // trailing entries stay 0.
        for (StringTokenizer tokenizer = new StringTokenizer(aRow); tokenizer.hasMoreTokens();) {
			floats[i] = Float.parseFloat(tokenizer.nextToken());
			i++;
		}
        return floats;
    }

	public static float[][] readWeights(Element aWeights) {
		// A missing row attribute counts as one row; column is required and sets every row's
		// length.
		int row = Integer.parseInt(aWeights.getAttributeValue("row", "1"));
		int column = Integer.parseInt(aWeights.getAttributeValue("column"));
		
		float[][] matrix = new float[row][];
        int i = 0;
		for (Element rowElement : JDomUtil.getChildren(aWeights, "row")) {
			String values = rowElement.getTextTrim();
            // Each row child fills the next slot; if there are fewer row children than rows, the
            // remaining slots stay null.
            matrix[i++] = readVector(column, values);
        }
		
		return matrix;
	}
	
	public static float[][] transpose(float[][] aMatrix) {
		
		int row = aMatrix.length;
		
		if (row<1) {
			throw new IllegalArgumentException("Matrix must habe at least one"+
					"row");
		}
		// The column count comes from the first row, so every row is read as having that length; a
		// 2x3 input yields a 3x2 result.
		int column = aMatrix[0].length;

		float[][] matrix = new float[column][row];

		for (int i=0; i<row; i++) {
			for (int j=0; j<column; j++) {
				matrix[j][i] = aMatrix[i][j];
			}
		}
		
		return matrix;
	}
	
	public static float[] copy(float[] aVector) {
		return aVector.clone();
	}

	public static float[] mult(float[][] aMatrix, float[] aVector) {
		// There is one result entry per matrix row, and each row is read up to the vector's
		// length.
		float[] result = new float[aMatrix.length];
		
		for (int i=0, sizeI=result.length; i<sizeI; i++) {
			for (int j=0, sizeJ=aVector.length; j<sizeJ; j++) {
				result[i] += aMatrix[i][j] * aVector[j];
			}
		}
		
		return result;
	}
	
	public static void multInPlace(float[][] aMatrix, float[] aInput, float[] aTarget) {
		for (int i=0, sizeI=aTarget.length; i<sizeI; i++) {
			// set for every output
			aTarget[i] = aMatrix[i][0] * aInput[0];
		}

		for (int i=0, sizeI=aTarget.length; i<sizeI; i++) {
			// add this input to every output
			for (int j=1, sizeJ=aInput.length; j<sizeJ; j++) {
				// For matrix [[1,2],[3,4]] and input [5,6], this gives target [1*5+2*6, 3*5+4*6] =
				// [17, 39].
				aTarget[i] += aMatrix[i][j] * aInput[j];
			}
		}
	}

	public static void add(float[] sum, float[] add) {
		for (int i = 0, size=sum.length; i<size; i++) {
			sum[i] += add[i];
		}
		
	}

	public static double[][] toDouble(float[][] aData) {
        double[][] result = new double[aData.length][];
        for (int i = 0, size=aData.length; i<size; i++) {
			float[] row = aData[i];
			double[] doubleRow = new double[row.length];
			result[i] = doubleRow;
			
			for (int j = 0, sizeJ=row.length; j<sizeJ; j++) {
				doubleRow[j] = row[j];
			}
		}
        return result;
    }

	public static String toString(float[] data) {
		StringBuilder sb = new StringBuilder();
		sb.append("[ ");
		for (float f : data) {
			sb.append(f).append(" ");
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * Returns an array containing the elements of old followed by aNewElement
	 * 
	 * @param <T>
	 * @param old
	 * @param aNewElement
	 * @return
	 */
	public static <T> T[] addToArray(T[] old, T aNewElement) {
		ArrayList<T> al = new ArrayList<T>(Arrays.asList(old));
		al.add(aNewElement);
		// Because old is one element too short, toArray allocates a new array of the same runtime
		// type.
		return al.toArray(old);
	}
}
