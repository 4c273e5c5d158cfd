/*
 * Tests FieldLayout's two-column form: labels are right-aligned to the widest label, and fields
 * start in one column after an hgap of 5. A "FieldExtend" field stretches to the right edge, and
 * each row is as tall as its tallest member plus a vgap of 5.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;

import org.junit.jupiter.api.Test;

class FieldLayoutTest {

    private static <T extends Component> T sized(T component, int width, int height) {
        component.setPreferredSize(new Dimension(width, height));
        return component;
    }

    @Test
    void labelsEndAtTheWidestAndFieldsShareOneColumn() {
        FieldLayout layout = new FieldLayout();
        Panel panel = new Panel(layout);
        Label name = sized(new Label("Name"), 60, 20);
        TextField nameField = sized(new TextField(), 100, 20);
        Label id = sized(new Label("Id"), 40, 20);
        TextField idField = sized(new TextField(), 80, 30);
        panel.add(name, "Label");
        panel.add(nameField, "Field");
        panel.add(id, "Label");
        panel.add(idField, "FieldExtend");

        // widest label 60 + hgap 5 + widest field 100 + 2 * hgap; rows 20 and 30, each + vgap, + vgap
        assertEquals(new Dimension(175, 65), layout.preferredLayoutSize(panel));

        panel.setSize(300, 100);
        layout.layoutContainer(panel);
        assertEquals(new Rectangle(0, 0, 60, 20), name.getBounds());
        assertEquals(new Rectangle(65, 0, 100, 20), nameField.getBounds());
        // The label is right-aligned: 60 − 40 = 20; in the 30-high row that starts at 20 + 5 = 25,
        // it is centered: 25 + 5 = 30.
        assertEquals(new Rectangle(20, 30, 40, 20), id.getBounds());
        // It stretches to the panel width less the right gap: 300 − 65 − 5 = 230.
        assertEquals(new Rectangle(65, 25, 230, 30), idField.getBounds());

        panel.remove(nameField);
        assertEquals(new Dimension(135, 40), layout.preferredLayoutSize(panel));
    }
}
