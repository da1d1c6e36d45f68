package com.siemens.ctic4.nn.container;

/**
 * The {@link SennObject} is an abstract implementation, which handles the name
 * of the object, so the name can not be changed. Furthermore it implements the
 * toString functionality with the name of the object
 * 
 * 
 */
public abstract class SennObject implements ISennObject {
	private static final long serialVersionUID = 9218045126984614189L;
	private final String name;

	protected SennObject(String aName) {
		name = aName;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return getClass().getName() + "[ " + name + " ]";
	}

	protected String toString(float[] data) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[" + data.length + "]");
		for (int i = 0, size = data.length; i < size; i++) {
			buffer.append(" " + data[i]);
		}

		return buffer.toString();
	}

}
