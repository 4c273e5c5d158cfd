/*
 * Holds a vector of table data, a status string and an index, with plain get and set methods. The
 * setters store what they receive without checking or copying it.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import java.util.Vector;

import sunw.io.Serializable;

public class DBTableResult
implements Serializable {
    /**
    * Version Unique ID
    *
    * @see 	sunw.io.Serializable
    **/
    static final long serialVersionUID = 8630951205109485021L;

    private Vector	dBTable;
    private String  szStatus;
    /**
     * Stays 0 until setIndex is called.
     */
    private int	    iIndex;

    public void setDBTable(Vector inTable) {
        dBTable = inTable;
    }

    public Vector getDBTable() {
        return dBTable;
    }

    public void setStatus(String inStatus) {
	szStatus = inStatus;
    }

    public String getStatus() {
	return szStatus;
    }

    public void setIndex(int index) {
	iIndex = index;
    }

    public int getIndex() {
	return iIndex;
    }



}
