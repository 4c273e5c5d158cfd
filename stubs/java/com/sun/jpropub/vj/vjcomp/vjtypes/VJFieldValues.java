/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp.vjtypes;

/** A named list of values, the builder's common type between transfers. */
public interface VJFieldValues {

    public String getName();

    public Object[] getValues();
}
