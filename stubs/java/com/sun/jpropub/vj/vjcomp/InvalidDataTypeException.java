/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp;

public class InvalidDataTypeException extends Exception {

    public InvalidDataTypeException(String message) {
        super(message);
    }
}
