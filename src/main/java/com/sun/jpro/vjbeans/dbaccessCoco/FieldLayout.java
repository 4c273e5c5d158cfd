package com.sun.jpro.vjbeans.dbaccessCoco;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Label;
import java.awt.LayoutManager;

import sunw.io.Serializable;

/**
 *  This class is a simplified version of the GridBagLayout Manager
 *  This is very useful for dislaying a screen of fields which have
 *  Labels containing text next to them
 *
 *  The restrictions of this class are that the addLayoutComponnet
 *  must be passed a flag notifying the layout manager whether the
 *  component is a Label or Field.
 *
 *  The constraints are passed through the addLayoutComponnet flag
 *  and can be:
 *    "Label"        label vertically centered to its field
 *    "LabelTop"     label aligned to the top of its field
 *    "Field"        the component following the label
 *    "FieldExtend"  a field stretched to the right border
 *
 */

public class FieldLayout implements LayoutManager, Serializable
{
  private static final String sccs_id = "@(#)FieldLayout.java 1.8 96/10/02 SMI";

  /**
   * Parallel arrays: row i is labels[i], fields[i], center[i] and extend[i]. They start with 32
   * rows and grow by 10.
   */
  Component labels[] = new Component[ 32 ];
  Component fields[] = new Component[ 32 ];
  boolean center[] = new boolean[ 32 ];
  boolean extend[] = new boolean[ 32 ];

  /*
   * What separates this instance of the FieldLayout Manager
   * from others is the number of labels and fields in the
   * composite.
   */
  int numfields;


  // This defines the spacing between components
  int hgap;
  int vgap;

  //  Standard constructor with no parameters
  public FieldLayout() {
    this(5, 5);
  }

  //  Constructor with explicit horizontal and vertical gaps
  public FieldLayout(int hgap, int vgap) {
    this.hgap = hgap;
    this.vgap = vgap;
  }

  //  If the labels and fields get too big, reallocate more
  public void addLayoutComponent(String name, Component comp) {
    // All four arrays grow together so that row indexes stay aligned.
    if (numfields >= labels.length) {
      Component newlab[] = new Component[labels.length + 10];
      System.arraycopy(labels, 0, newlab, 0, labels.length);
      labels = newlab;
      Component newfld[] = new Component[fields.length + 10];
      System.arraycopy(fields, 0, newfld, 0, fields.length);
      fields = newfld;
      boolean newcen[] = new boolean[center.length + 10];
      System.arraycopy(center, 0, newcen, 0, center.length);
      center = newcen;
      boolean newext[] = new boolean[extend.length + 10];
      System.arraycopy(extend, 0, newext, 0, extend.length);
      extend = newext;
    }
    // A label does not advance numfields; only a field does. Each label must therefore be added
    // before its field. Unknown names are ignored.
    if ("Label".equals(name)) {
      labels[numfields] = comp;
      center[numfields] = true;
    }
    if ("LabelTop".equals(name)) {
      labels[numfields] = comp;
      center[numfields] = false;
    } else if ("Field".equals(name)) {
      fields[numfields] = comp;
      extend[numfields++] = false;
    } else if ("FieldExtend".equals(name)) {
      fields[numfields] = comp;
      extend[numfields++] = true;
    }
  }

  /**
   * Removing either the label or the field drops the whole row and shifts later rows up. Only the
   * first match is removed.
   */
  public void removeLayoutComponent(Component comp) {
    for (int i = 0; i < numfields; i++) {
      if (comp == labels[i] || comp == fields[i]) {
        numfields--;

        for (int j = i; j < numfields; j++) {
          labels[j] = labels[j + 1];
          fields[j] = fields[j + 1];
          center[j] = center[j + 1];
          extend[j] = extend[j + 1];
        }
        return;
      }
    }
  }

  // This Method Returns the Preferred Size of the Layout Calculated from the Field
  public Dimension preferredLayoutSize(Container target) {
    // Every row needs both a label and a field, or isVisible throws NullPointerException.
    // Invisible components count as 0 by 0. Example: widest label 60, widest field 100, hgap 5, no
    // insets gives width 60+5+100+10=175. Rows 20 and 25 high with vgap 5 give height 25+30+5=60.
    Dimension dim = new Dimension(0, 0);
    int widestLabel = 0;
    int widestField = 0;

    for (int i = 0; i < numfields; i++) {
      Dimension ld = new Dimension(0, 0);
      Dimension fd = new Dimension(0, 0);

      if (labels[i].isVisible()) {
        ld = labels[i].preferredSize();
        widestLabel = Math.max(widestLabel, ld.width);
      }
      if (fields[i].isVisible()) {
        fd = fields[i].preferredSize();
        widestField = Math.max(widestField, fd.width);
      }
      dim.height += Math.max(ld.height, fd.height) + vgap;
    }

    dim.width = widestLabel + hgap + widestField;
    Insets insets = target.insets();
    // horizontal gap = 2 * hgap between leftLabel border, center and rightField border
    dim.width += insets.left + insets.right + hgap * 2;
    dim.height += insets.top + insets.bottom + vgap;
    return dim;
  }

  /**
   * Same sums as preferredLayoutSize, using minimum sizes.
   */
  public Dimension minimumLayoutSize(Container target) {
    Dimension dim = new Dimension(0, 0);
    int widestLabel = 0;
    int widestField = 0;

    for (int i = 0; i < numfields; i++) {
      Dimension ld = new Dimension(0, 0);
      Dimension fd = new Dimension(0, 0);

      if (labels[i].isVisible()) {
        ld = labels[i].minimumSize();
        widestLabel = Math.max(widestLabel, ld.width);
      }
      if (fields[i].isVisible()) {
        fd = fields[i].minimumSize();
        widestField = Math.max(widestField, fd.width);
      }
      dim.height += Math.max(ld.height, fd.height) + vgap;
    }

    dim.width = widestLabel + hgap + widestField;
    Insets insets = target.insets();
	// horizontal gap = 2 * hgap between leftLabel border, center and rightField border
    dim.width += insets.left + insets.right + hgap * 2;
    dim.height += insets.top + insets.bottom + vgap;
    return dim;
  }

  public void layoutContainer(Container target) {
    Insets insets = target.insets();
    Dimension dim = target.size();
    int x = 0;
    int y = insets.top;
    int offset = 0;
    int widestLabel = 0;

    // The first pass finds the widest visible label, so that every field starts in the same
    // column.
    for (int i = 0; i < numfields; i++) {
      if (labels[i].isVisible()) {
        Dimension d = labels[i].preferredSize();
        widestLabel = Math.max(widestLabel, d.width);
      }
    }

    for (int i = 0; i < numfields; i++) {
      Dimension ld = new Dimension(0, 0);
      Dimension fd = new Dimension(0, 0);
      Component l = labels[i];
      Component f = fields[i];
	
      /*
      **  Here is where the label is layed out
      */
      if (l.isVisible()) {
        ld = l.preferredSize();
        // With a visible field the label is right-aligned to that column. Example: widest 60,
        // label 40 gives x = left+20.
        x = insets.left;
		// If right field is not visible => left Label to right
        if ( f.isVisible())
        x += Math.max(widestLabel - ld.width, 0);
        offset = 0;
		// Set label center if field is visible and center set true
        if (f.isVisible() && center[i]) {
          fd = f.preferredSize();
          // Example: field 30 high, label 20 high gives offset 5.
          offset = Math.max(0, (fd.height - ld.height) / 2);
        }
        l.reshape(x, y + offset, ld.width, ld.height);
      }
		
      /*
		** Layout the Field adjusted to the widest possible label
      ** to prevent ragged fields.
      */
      if (f.isVisible()) {
        fd = f.preferredSize();
        x = insets.left + widestLabel + hgap;
        int w = fd.width;
        if (extend[i]) {
          // The field stretches to the container's right edge, less hgap.
          w = dim.width - x - hgap;
        }
        f.reshape(x, y, w, fd.height);
      }
      // A row whose label and field are both hidden still adds vgap.
      y += Math.max(ld.height, fd.height) + vgap;
    }
  }
  public String toString() {
    return getClass().getName() + "[hgap=" + hgap + ",vgap=" + vgap + "]";
  }

  /**
   * Get the VJava build version string for this component's class
   */
  public String getClassVersion() {
    return sccs_id;
  }



  /**
   *  Get the text value a particular component.
   */
  private String getText(Component comp) {
    // Returns null for anything other than a Label or a Button.
    String text = null;
    if (comp	instanceof Label) {
      text = ((Label)comp).getText();
    } else if (comp	instanceof Button) {
      text = ((Button)comp).getLabel();
    }
    return text;
  }
}
