package com.sun.jpro.vjbeans.dbaccessCoco;

import java.awt.FlowLayout;

/**
 * Lays out a row of buttons, centred, as the dialogs of this bean use it.
 */
public class ButtonLayout extends FlowLayout {

    public ButtonLayout() {
        super(FlowLayout.CENTER, 10, 5);
    }
}
