/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp;

/** Converts data of the port's data type into the type a connected port expects. */
public interface OutputDataTransfer {

    public Class[] getOutputTransferTypes();

    public Class getDataType();

    public boolean isOutputTransferTypeSupported(Class type);

    public Object getOutputTransferData(Object data, Class type)
        throws InvalidDataTypeException, UnsupportedTypeException;
}
