/*
 * Loads one resource bundle when the class initializes and exposes localized design-time strings
 * as public static fields; getI18NedString reads any other key. A missing key makes getString
 * throw MissingResourceException, which fails class initialization.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import java.util.ResourceBundle;

/**
 * Localized design-time strings of the VJDBAccess bean, read from VJDBAccessDT.properties.
 * The bundle also holds the bean's runtime messages.
 */
public class VJDBAccessDTI18Ned {

    /**
     * Declared before the string fields because static initializers run in textual order;
     * otherwise getI18NedString would meet a null bundle.
     */
    private static final ResourceBundle bundle =
        ResourceBundle.getBundle("com.sun.jpro.vjbeans.dbaccessCoco.VJDBAccessDT");

    public static String connectButton = getI18NedString("connectButton");
    public static String userName = getI18NedString("userName");
    public static String password = getI18NedString("password");
    public static String url = getI18NedString("url");
    public static String driver = getI18NedString("driver");
    public static String tables = getI18NedString("tables");
    public static String columns = getI18NedString("columns");
    public static String connectReq = getI18NedString("connectReq");
    public static String longMsg = getI18NedString("longMsg");

    public static String getI18NedString(String msgId) {
        return bundle.getString(msgId);
    }
}
