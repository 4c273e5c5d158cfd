/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp.util;

/** From the aggregate type String[] to a VJFieldValues with no name and all its values. */
public class AggToVJFieldValuesInputTransfer extends BasicToVJFieldValuesInputTransfer {

    public AggToVJFieldValuesInputTransfer() {
        super(new Class[] { String[].class });
    }

    Object[] values(Object data) {
        return (Object[]) ((String[]) data).clone();
    }
}
