/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp.util;

import com.sun.jpro.vj.util.VJClassUtil;
import com.sun.jpropub.vj.vjcomp.InvalidDataTypeException;
import com.sun.jpropub.vj.vjcomp.OutputDataTransfer;
import com.sun.jpropub.vj.vjcomp.UnsupportedTypeException;
import com.sun.jpropub.vj.vjcomp.vjtypes.VJFieldValues;

import sunw.io.Serializable;

/** From a VJFieldValues to the aggregate type String[], the texts of its values. */
public class VJFieldValuesToAggOutputTransfer implements OutputDataTransfer, Serializable {

    public Class[] getOutputTransferTypes() {
        return new Class[] { String[].class };
    }

    public Class getDataType() {
        return VJFieldValues.class;
    }

    public boolean isOutputTransferTypeSupported(Class type) {
        return VJClassUtil.isAssignable(String[].class, type);
    }

    public Object getOutputTransferData(Object data, Class type)
        throws InvalidDataTypeException, UnsupportedTypeException {
        if (!(data instanceof VJFieldValues))
            throw new InvalidDataTypeException("not a VJFieldValues: " + data);
        if (!isOutputTransferTypeSupported(type))
            throw new UnsupportedTypeException(getClass().getName() + " cannot handle " + type);
        Object[] values = ((VJFieldValues) data).getValues();
        String[] texts = new String[values == null ? 0 : values.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = values[i] == null ? null : values[i].toString();
        }
        return texts;
    }
}
