/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp;

/** Describes a port that a component adds at design time. */
public class VJDynamicPortDescriptor extends VJPortDescriptor {

    public VJDynamicPortDescriptor(VJPort port, String shortMsg, String longMsg,
                                   int direction, int kind, Class componentClass) {
        super(port, shortMsg, longMsg, direction);
    }
}
