/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp;

/** Converts data arriving on a port into the port's data type. */
public interface InputDataTransfer {

    public Class[] getInputTransferTypes();

    public Class getDataType();

    public boolean isInputTransferTypeSupported(Class type);

    public Object getInputTransferData(Object data) throws UnsupportedTypeException;
}
