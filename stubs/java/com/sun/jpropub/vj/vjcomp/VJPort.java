/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpropub.vj.vjcomp;

import sunw.io.Serializable;

/** A named connection point of a component; two connected ports pass data to each other. */
public class VJPort implements Serializable {

    private VJComponent component;
    private String name;
    private Class dataType;
    private InputDataTransfer in;
    private OutputDataTransfer out;
    private VJPort peer;
    private VJPortDescriptor descriptor;

    public VJPort(VJComponent component, String name, Class dataType,
                  InputDataTransfer in, OutputDataTransfer out) {
        this.component = component;
        this.name = name;
        this.dataType = dataType;
        this.in = in;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public Class getDataType() {
        return dataType;
    }

    public void connect(VJPort peer) {
        this.peer = peer;
        peer.peer = this;
    }

    /** Converts data that arrived with the input transfer and hands it to the component. */
    public void receive(Object data) throws UnsupportedTypeException {
        component.handleInput(this, in == null ? data : in.getInputTransferData(data));
    }

    /** Converts data to the peer's data type with the output transfer and sends it there. */
    public void send(Object data) throws InvalidDataTypeException, UnsupportedTypeException {
        if (peer != null)
            peer.receive(out == null ? data : out.getOutputTransferData(data, peer.getDataType()));
    }

    public VJPortDescriptor getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(VJPortDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
