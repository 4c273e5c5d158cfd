/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp;

import sunw.io.Serializable;

/** Describes one port; the constructor attaches the descriptor to its port. */
public class VJPortDescriptor implements Serializable {

    public static final int TWO_WAY = 3;

    private String shortDescription;
    private String longDescription;
    private int direction;

    public VJPortDescriptor(VJPort port, String shortMsg, String longMsg, int direction) {
        shortDescription = shortMsg;
        longDescription = longMsg;
        this.direction = direction;
        port.setDescriptor(this);
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public int getDirection() {
        return direction;
    }
}
