/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp;

public class UnsupportedTypeException extends Exception {

    public UnsupportedTypeException(String message) {
        super(message);
    }
}
