/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp.vjtypes;

import sunw.io.Serializable;

public class SimpleVJFieldValues implements VJFieldValues, Serializable {

    private String name;
    private Object[] values;

    public SimpleVJFieldValues(String name, Object[] values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public Object[] getValues() {
        return values;
    }
}
