/* Stand-in for the form builder's runtime, which cannot be had: only what this project calls. */
package com.sun.jpro.vj.designtime;

import java.awt.Insets;
import java.awt.Panel;

/** A page of a bean's customizer: the host calls initPage with the bean, and commitPage on OK. */
public class VJCustomizerPage extends Panel {

    private Insets insets = new Insets(0, 0, 0, 0);

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public Insets getInsets() {
        return (Insets) insets.clone();
    }

    public void initPage(Object bean) {
    }

    public void commitPage() {
    }
}
