package com.sun.jpro.vjbeans.dbaccessCoco;

import com.sun.jpropub.vj.globals.VJGlobals;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;

// class definition
  public class VJDeleteVerificationDlg
    extends Dialog
{
  //------ instance variables -------------------------------------
  // buttons 
  private Button okButton;
  private Button cancelButton;

  // label
  private Label verificationLabel;
  
  // true when OK is clicked
  private boolean isOK = false;
  
  // the VJDBAccess bean
  private VJDBAccess vjDBAccess;

  //------ public interface ----------------------------------
  //------ Constructors -------------------------------------
  
  public VJDeleteVerificationDlg(VJDBAccess vjDBAccess)
  {
    // Modal. show() at the end of the constructor blocks until a button disposes the dialog.
    super(VJGlobals.getTopLevelFrame(),true);
    // set VJDBAccess object
    this.vjDBAccess = vjDBAccess;
    
    //  Label the title
    this.setTitle(VJDBAccessRTI18Ned.deleteDlgTitle);

    // The dialog has a two row layout where top row has controls and
    // bottom row has buttons
    this.setLayout(new BorderLayout(10,10));

    // The button panel
    this.okButton = new Button(VJDBAccessRTI18Ned.okButton);
    this.cancelButton = new Button(VJDBAccessRTI18Ned.cancelButton);

    Panel buttonPanel = new Panel();
    buttonPanel.setLayout(new ButtonLayout());
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    
    // Label for verification
    this.verificationLabel = new Label(VJDBAccessRTI18Ned.deleteDlgPrompt);
    Panel labelPanel = new Panel();
    labelPanel.setLayout(new BorderLayout(10,10));
    labelPanel.add("Center", this.verificationLabel);
    // add panels to dialog
    this.add("Center", labelPanel); // prompt
    this.add("South", buttonPanel); // ok/cancel
    
    this.pack();
    this.show();
  }

  // Handle action events
  public boolean action(Event e, Object org)
  {
    if (e.target == this.okButton) {
        // isOK is set before dispose and before the callback, so doConfirmedDelete can check it.
        this.isOK = true;
        this.dispose();
        onOK();
        return true;
    } else if (e.target == this.cancelButton) {
        this.isOK = false;
        this.dispose();
        onCancel();
        return true;
    } else
      return super.action(e, org);
  }
    
  /**
   * False unless OK was pressed, including when the dialog closes without a button.
   */
  public boolean isOK()
  {
    return this.isOK;
  }

  // Called on OK: let VJDBAccess carry out the confirmed delete
  public void onOK()
  {
    // OK and Cancel make the same call, and only isOK() tells them apart.
    if( vjDBAccess != null )
        vjDBAccess.doConfirmedDelete(this);
  }

  // Called onCancel
  public void onCancel()  
  {
    if( vjDBAccess != null )
        vjDBAccess.doConfirmedDelete(this);
  }
} // class VJDeleteVerificationDlg
