/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpro.vj.util;

public class ConsoleWarning {

    public static void print(String text) {
        System.err.println(text);
    }
}
