package com.sun.jpro.vjbeans.dbaccessCoco;

import com.sun.jpropub.vj.globals.VJGlobals;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

// class definition
/* Modal dialog asking for the database username/password.
   The entered values are handed to the VJDBAccess bean.
 */             
  public class VJDBSecurityDlg
    extends Dialog
{
  //------ instance variables -------------------------------------
  private Panel userPanel;
  private Panel passwordPanel;
  private Panel commitPanel;

  // username definitions
  private Label userNameLabel;
  private TextField userNameText;

  // password definitions
  private Label passwordLabel;
  private TextField passwordText;

  // buttons 
  private Button okButton;
  private Button cancelButton;

  // entered values; isOK is true when OK is clicked
  private String userName;
  private String passWord;
  private boolean isOK = false;
  
  // the VJDBAccess bean
  private VJDBAccess vjDBAccess;

  //------ public interface ----------------------------------
  //------ Constructors -------------------------------------
  
  public VJDBSecurityDlg(VJDBAccess vjDBAccess)
  {
    // Modal and owned by the top-level frame. show() at the end of the constructor blocks until OK
    // or Cancel disposes the dialog.
    super(VJGlobals.getTopLevelFrame(), true);
    
    // set VJDBAccess object
    this.vjDBAccess = vjDBAccess;
    
    //  Label the title
    this.setTitle(VJDBAccessRTI18Ned.loginDlgTitle);

    // The dialog has a three row panel layout:
    // username
    // password
    // Button panel with OK and Cancel
    this.setLayout(new GridLayout(3,1));

    // The top panel where the user name goes
    this.userPanel = new Panel();
    this.userPanel.setLayout(new FlowLayout());
    // username
    this.userNameLabel = new Label(VJDBAccessRTI18Ned.loginUsername);
    this.userPanel.add(userNameLabel);
    this.userNameText = new TextField(15);
    this.userPanel.add(userNameText);

    // The password panel
    this.passwordPanel = new Panel();
    this.passwordPanel.setLayout(new FlowLayout());
    // password
    this.passwordLabel = new Label(VJDBAccessRTI18Ned.loginPassword);
    this.passwordPanel.add(passwordLabel);
    this.passwordText = new TextField(15);
    this.passwordPanel.add(passwordText);
    // set password echo character to '*'
    this.passwordText.setEchoCharacter('*');

    // The button panel
    this.commitPanel = new Panel();
    this.commitPanel.setLayout(new ButtonLayout());
    this.okButton = new Button(VJDBAccessRTI18Ned.okButton);
    this.cancelButton = new Button(VJDBAccessRTI18Ned.cancelButton);
    this.commitPanel.add(okButton);
    this.commitPanel.add(cancelButton);

    // add panels to dialog
    this.add("North", userPanel); // username
    // GridLayout(3,1) ignores these position names. The rows follow the add order: user name,
    // password, buttons.
    this.add("Center", passwordPanel); // password
    this.add("South", commitPanel); // ok/cancel

    // pack and show come last, because the dialog must be complete before show blocks.
    this.pack();
    this.show();
  }
   
  // Handle action events
  public boolean action(Event e, Object org)
    {
        if (e.target == this.okButton) {
        	// The values are captured before dispose, so getUserName and getPassWord still work
        	// after the dialog closes.
        	this.userName = this.userNameText.getText();
        	this.passWord = this.passwordText.getText();
        	// isOK is set before the callback runs, so the receiver can read it.
        	this.isOK = true;
            this.dispose();
            onOK();
            return true;
        } else if (e.target == this.cancelButton) {
        	// Cancel leaves userName and passWord null.
        	this.isOK = false;
        	this.dispose();
        	onCancel();
            return true;
        } else
            return super.action(e, org);
    }
  /**
   * Null unless OK was pressed.
   */
  public String getUserName()
    {
        return this.userName;
    }
  public String getPassWord()
    {
        return this.passWord;
    }
  public boolean isOK() { 
     return this.isOK;
  }
  
    // Called on OK: pass the login data to VJDBAccess
  public void onOK()
    {
        // OK and Cancel make the same call, and isOK() is the only thing that differs between
        // them.
        if( vjDBAccess != null )
            vjDBAccess.doLoginDatabase(this);
    }
    
    // Called onCancel
    public void onCancel()  
    {
        if( vjDBAccess != null )
            vjDBAccess.doLoginDatabase(this);
    }
} // class VJDBSecurityDlg
