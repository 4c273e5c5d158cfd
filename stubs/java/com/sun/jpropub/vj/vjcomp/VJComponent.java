/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp;

import java.util.Vector;

import sunw.io.Serializable;

/** The builder's wrapper around a bean, with the ports through which it exchanges data. */
public class VJComponent implements Serializable {

    private Object enclosedBean;
    private Vector ports = new Vector();

    public Object getEnclosedBean() {
        return enclosedBean;
    }

    public void setEnclosedBean(Object bean) {
        enclosedBean = bean;
    }

    public void addPort(VJPort port) {
        ports.addElement(port);
    }

    public void removeAllPorts() {
        ports.removeAllElements();
    }

    public Vector getPorts() {
        return ports;
    }

    /** Called by a port with data that arrived on it. */
    public void handleInput(VJPort port, Object data) {
    }
}
