/*
 * Declares the operations of a table-access bean: connection settings, connecting to obtain the
 * table list, column lookup, and find, refresh, insert, update and delete calls that each return a
 * DBTableResult, plus access to a held result. DBAccess implements it and needs ConnectToDataBase
 * to succeed before its other table calls.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import java.util.Vector;

 public interface DBAccessible {
   
    public void setPassword(String pwd);
    public String getPassword();

    public void setUserID(String s);
    public String getUserID();

    public void setURL(String s);
    public String getURL();

    public void setDriver(String s);
    public String getDriver();

    public void setCocoDr(String s);
    public String getCocoDr();

    public Vector ConnectToDataBase();

    public Vector getColInfo(String tableName);

    public DBTableResult doFind(String tblName, Vector vDBMsg);

    public DBTableResult doFindAll(String tblName, Vector vDBMsg);

    public DBTableResult doRefresh(String tblName);

    public DBTableResult doInsert(String tblName, Vector vDBMsg);

    public DBTableResult doUpdate(String tblName, Vector keyMsg, Vector newMsg);

    public DBTableResult doDelete(String tblName, Vector vDBMsg);

    public Vector setColsType(String tblName, Vector colItemList); 

    public void setHoldTableResult(DBTableResult dbTbl);
    public DBTableResult getHoldTableResult();

    public void setVJDBAccess(VJDBAccess inVJDBAccess);
    public VJDBAccess getVJDBAccess();

}
