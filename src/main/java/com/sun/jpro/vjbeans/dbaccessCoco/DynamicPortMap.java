/*
 * Pairs a column name with a VJPort and keeps the last DBMessage result for that column. The
 * message is cloned on the way in and on the way out.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import com.sun.jpropub.vj.vjcomp.VJPort;

import sunw.io.Serializable;

public class DynamicPortMap 
implements Serializable {
  /**
   * Version Unique ID
   *
   * @see 	sunw.io.Serializable
   **/
  static final long serialVersionUID = -7036374863162184463L;

  private String columnName;
  private VJPort ioPort;
  private DBMessage dbMessageResult;

	
  public DynamicPortMap(String colName, VJPort port) {
    setColumnName(colName);
    setPort(port);
    // Starts with an empty-text message for the column and no label.
    dbMessageResult = new DBMessage(colName, null, new String());
  }

  public DBMessage getDBMessageResult() {
    // Setters called on the returned clone leave the stored message unchanged, though the value
    // object is shared.
    return (DBMessage)dbMessageResult.clone();
  }

  public void setDBMessageResult(DBMessage msg) {
    // The stored message keeps its own column name; setColumnName does not change it.
    dbMessageResult = (DBMessage)msg.clone();
  }

  public String getColumnName() {
    return columnName;
  }

  public void  setColumnName(String name) {
    columnName = name;
  }

  public VJPort getPort() {
    return ioPort;
  }

  public void setPort(VJPort port) {
    ioPort = port;
  }
}
