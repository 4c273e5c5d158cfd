/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpro.vj.util;

public class VJClassUtil {

    /** True when a value of class from can be assigned to a variable of class to. */
    public static boolean isAssignable(Class from, Class to) {
        return from != null && to != null && to.isAssignableFrom(from);
    }
}
