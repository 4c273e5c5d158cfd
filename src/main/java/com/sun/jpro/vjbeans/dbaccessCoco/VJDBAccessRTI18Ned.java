/*
 * Loads one resource bundle when the class initializes and exposes the dialogs' localized strings
 * as public static fields. A missing key throws MissingResourceException during initialization.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import java.util.ResourceBundle;

/**
 * Localized run-time strings of the VJDBAccess dialogs, read from VJDBAccessRT.properties.
 */
public class VJDBAccessRTI18Ned {

    /**
     * It must come before the fields below, which read it in textual order.
     */
    private static final ResourceBundle bundle =
        ResourceBundle.getBundle("com.sun.jpro.vjbeans.dbaccessCoco.VJDBAccessRT");

    public static String loginDlgTitle = bundle.getString("loginDlgTitle");
    public static String loginUsername = bundle.getString("loginUsername");
    public static String loginPassword = bundle.getString("loginPassword");
    public static String okButton = bundle.getString("okButton");
    public static String cancelButton = bundle.getString("cancelButton");
    public static String deleteDlgTitle = bundle.getString("deleteDlgTitle");
    public static String deleteDlgPrompt = bundle.getString("deleteDlgPrompt");
}
