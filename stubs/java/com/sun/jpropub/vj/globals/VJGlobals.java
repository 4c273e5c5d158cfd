/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.globals;

import java.awt.Frame;

public class VJGlobals {

    private static Frame topLevelFrame;

    public static Frame getTopLevelFrame() {
        return topLevelFrame;
    }

    public static void setTopLevelFrame(Frame frame) {
        topLevelFrame = frame;
    }
}
