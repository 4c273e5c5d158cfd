/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp.util;

import com.sun.jpro.vj.util.VJClassUtil;
import com.sun.jpropub.vj.vjcomp.InputDataTransfer;
import com.sun.jpropub.vj.vjcomp.UnsupportedTypeException;
import com.sun.jpropub.vj.vjcomp.vjtypes.SimpleVJFieldValues;
import com.sun.jpropub.vj.vjcomp.vjtypes.VJFieldValues;

import sunw.io.Serializable;

/** From a basic type to a VJFieldValues with no name and one value, the data's text. */
public class BasicToVJFieldValuesInputTransfer implements InputDataTransfer, Serializable {

    private final Class[] types;

    public BasicToVJFieldValuesInputTransfer() {
        this(new Class[] { String.class, Integer.class, Long.class, Float.class, Double.class });
    }

    BasicToVJFieldValuesInputTransfer(Class[] types) {
        this.types = types;
    }

    public Class[] getInputTransferTypes() {
        return types;
    }

    public Class getDataType() {
        return VJFieldValues.class;
    }

    public boolean isInputTransferTypeSupported(Class type) {
        for (int i = 0; i < types.length; i++) {
            if (VJClassUtil.isAssignable(type, types[i]))
                return true;
        }
        return false;
    }

    public Object getInputTransferData(Object data) throws UnsupportedTypeException {
        if (data == null || !isInputTransferTypeSupported(data.getClass()))
            throw new UnsupportedTypeException(getClass().getName() + " cannot handle "
                                               + (data == null ? null : data.getClass()));
        return new SimpleVJFieldValues(null, values(data));
    }

    Object[] values(Object data) {
        return new Object[] { data.toString() };
    }
}
