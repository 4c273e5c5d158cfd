/*
 * Uses a CocoBase driver to connect to a database and to find, insert, update and delete table
 * rows, returning each outcome as a DBTableResult. ConnectToDataBase must run first, because it
 * opens the driver held in myBase and every later table call uses that driver directly. Operations
 * take Vectors of DBMessage: convDBMsg2ColItemAll turns them into ColItemAll items, setColsType
 * adds each column's type from metadata, and the items become the criteria of a DBCTable passed to
 * the driver. doFind and a successful doInsert keep their result in holdTableResult, and doDelete
 * removes deleted rows from that held result rather than rereading the table.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import sunw.io.Serializable;

import thought.CocoBase.CBField;
import thought.CocoBase.CBTableInfo;
import thought.CocoBase.CBTableVal;
import thought.CocoBase.CocoDriver;
import thought.CocoBase.CocoDriverInterface;

public class  DBAccess implements Serializable, DBAccessible {

    static final long serialVersionUID = 1999986924231805285L;
    /**
     * Opened by ConnectToDataBase; being transient, it is left out when the bean is serialized and
     * must be reopened afterwards.
     */
    private transient CocoDriverInterface myBase;
    private transient Connection con;
    private transient Statement stmt;

    private static final boolean debug = false;

    // To change the following default database driver, if any, to another.
    private transient String password = "password";
    /**
     * Transient like password, so neither credential is written when the bean is serialized; both
     * must be set again before reconnecting.
     */
    private transient String userID = "sa";
    private String url = "jdbc:SimpleText:/workspaces/comps/dev/src";
    private String driver = "jdbc.SimpleText.SimpleTextDriver";
    /**
     * Suffix of the CocoBase driver class name; ConnectToDataBase puts thought.CocoBase. in front
     * of it.
     */
    private String cocoDr = "CocoPowderLite";

    private VJDBAccess hVJDBAccess;
    /**
     * Kept by doFind and a successful doInsert; doDelete edits this same object and returns it, so
     * callers may get it back changed.
     */
    private DBTableResult holdTableResult;

    public DBAccess() {
    }

    public void setPassword(String pwd) { password = pwd;}
    public String getPassword() { return password;}

    public void setUserID(String userID) { this.userID = userID;}
    public String getUserID() { return userID; }

    public void setURL(String url) { this.url = url; }
    public String getURL() { return url; }

    public void setDriver(String driver) { this.driver = driver;  }
    public String getDriver() { return driver; }

    public void setCocoDr(String s) {cocoDr = s;}
    public String getCocoDr() {return cocoDr;}

    public void setVJDBAccess(VJDBAccess inVJDBAccess) {hVJDBAccess = inVJDBAccess;}
    public VJDBAccess getVJDBAccess() {return hVJDBAccess;}

    public void setHoldTableResult(DBTableResult dbTbl) {holdTableResult = dbTbl;}
    public DBTableResult getHoldTableResult() {return holdTableResult;}


    public Vector  ConnectToDataBase() {
        try {
          // For example, CocoPowderLite becomes thought.CocoBase.CocoPowderLite.
          String cocoDrName = new StringBuffer("thought.CocoBase.").
                                         append(cocoDr).toString();
          if (myBase != null) myBase.close();  // a new sign-on releases the earlier connection
          myBase = CocoDriver.getCocoDriver(cocoDrName,driver,url,userID,password);
          // A return of -1 means the connect failed; myBase still refers to the unconnected driver
          // and the caller gets null.
          if(myBase.connect() == -1) {
              System.err.println("Failed connect!");
              return null;
          }
          con = (Connection )myBase.getConnection();
        } catch (Exception e) {
            // As with a failed connect, the caller gets null instead of a table list.
            System.err.println("DBAccess::ConnectToDataBase(). ");
            return null;
        }
        return getTableList();
    }

   /**
    * Lists every table name through the driver's metadata, % being the SQL wildcard for any name.
    * Returns null rather than an empty Vector when the driver gives no table values.
    */
   private Vector getTableList() {
        Vector tblNameList = null;
        CBTableInfo cbt = new CBTableInfo(myBase);
        CBTableVal[] tbVal = cbt.getTableNames("%"); 
        if (tbVal != null) { 
            tblNameList = new Vector();
            for(int i = 0; i < tbVal.length; i++) {
                 String tblName = tbVal[i].getTableName();       
                 tblNameList.addElement(tblName);
            }
          return tblNameList;
       }
       System.out.println("tbVal is null");
       return tblNameList;
    }

    /**
     * Reads table names with a query on MSYSOBJECTS over the JDBC connection. A name longer than
     * four characters whose first four letters, upper-cased, are MSYS is skipped, so msysTest is
     * left out while MSYS itself is kept. Any failure prints the error and returns null.
     */
    private Vector getAccessTableName() {
        String sqlStr = new String("SELECT NAME FROM MSYSOBJECTS WHERE TYPE = 1 ORDER BY NAME");
        try
        {
            Statement statmt = con.createStatement();
            ResultSet rs1 = statmt.executeQuery(sqlStr);
            Vector tableList = new Vector();
            while (rs1.next()) {
              String name = rs1.getString(1);
              if(name.length() > 4) {
                String subName = name.substring(0,4);
                if(subName.toUpperCase().equals("MSYS"))
                    continue;
              }
              tableList.addElement(name);
            }
            return tableList;
        }
        catch(Exception ex) {
            System.err.println("Error in getAccessTableName() "+ ex);
        }
        return null;
    }

 /**
  * Returns the table's column names in the driver's order, or null when the driver gives no column
  * list or an empty one.
  */
 public Vector getColInfo(String tableName) {
        // Get Column header
        Vector cbCol =  myBase.getColumns(tableName);
        Vector colList = null;
        if (cbCol == null) {
            System.out.println("Column list is null");
        }else {
            if(cbCol.size() > 0) {
                colList = new Vector();
                for (int j = 0; j < cbCol.size(); j++) {
                     CBField cb = (CBField)cbCol.elementAt(j);
                     colList.addElement(cb.getDbFieldName());
                }
                return colList;
            }else {
                System.out.println("no values in colList");
            }
        }
        return colList;
    }

    /**
     * Like getColInfo, but gives one ColItemAll per column with its name and numeric driver type,
     * value and operator null. The DBCTable objects built below receive this as their table info.
     */
    public Vector getTableInfo(String tableName) {
        Vector cbCol =  myBase.getColumns(tableName);
        Vector colList = null;
        if (cbCol == null) {
           System.out.println("column List is null");
        }else {
            if(cbCol.size() > 0) {
                colList = new Vector();
                for (int j = 0; j < cbCol.size(); j++) {
                     CBField cb = (CBField)cbCol.elementAt(j);
                     String colName = cb.getDbFieldName();
                     int colType = cb.getDbType();
                     ColItemAll oneItem = new ColItemAll(colName,new Integer(colType),null,null);
                    colList.addElement(oneItem);
                }
                return colList;
            }else {
               System.out.println("no values in colList");
            }
        }
        return colList;
     }

  /**
    * Perform a search in a given table for records with given criteria.
    * @param tblName the table to search.
    * @param vDBMsg DBMessages encoding which columns and their desired values qualify the search.
    * @return DBTableResult containing the resulting table whose all columns contain values 
    *                  found through the search.
    */
   public DBTableResult doFind(String tblName, Vector vDBMsg) {

         DBTableResult resultTbl = doFindAll(tblName,vDBMsg); // get all rows
        // Kept so a later doDelete can remove deleted rows from this result without rereading the
        // table.
        holdTableResult = resultTbl;
        return resultTbl;
    }

    /**
     * Returns the index of the first row whose cells equal the given properties over every table
     * column, or -1. Both lookups use upper-cased column names; a value null on one side only
     * fails the row, nulls on both sides count as equal, other values compare by toString, and
     * byte[] values are not compared. For example, properties holding only ID=7 fail a row with ID
     * 7 and a NAME value, since NAME is null in the properties.
     */
    private int getRowIndex(String tableName, Properties properties, DBTableResult resultTbl) {
       Vector colNameList = getColInfo(tableName);
       Vector myDBTable = resultTbl.getDBTable();
        boolean match = false;
        for(int i = 0; i < myDBTable.size(); i++) {
            Properties oneRow = (Properties)myDBTable.elementAt(i);
            for (int j = 0; j < colNameList.size(); j++) {
                   String  colName = (String)colNameList.elementAt(j);
                   Object proValue = properties.get(colName.toUpperCase());
                   Object tbValue = oneRow.get(colName.toUpperCase());
                   if((proValue == null && tbValue != null) ||
                      (proValue != null && tbValue == null)) {
                       match = false;
                       break;
                   }
                   // To handle non_printable characters like TIMESTAMP
                   if( !(proValue instanceof byte[])) {
                       if((proValue == null || tbValue == null) ||
                          proValue.toString().equals(tbValue.toString())) {
                            match = true;
                       }else {
                          match = false;
                          break;
                       }
                    }
            }          
            // A break leaves match false, so only a row that passed every compared column returns
            // here.
            if(match) {
                return i;
            }
        }
        return -1;
    }
     /**
     * Select all rows of a table matching the given column criteria.
     * @param tblName the table to search.
     * @param vDBMsg DBMessages with the column criteria.
     * @return DBTableResult
     */

   public DBTableResult doFindAll(String tblName, Vector vDBMsg) {
         DBTableResult resultTbl = new DBTableResult();
         // Each message becomes a ColItemAll, setColsType types it from metadata, and the typed
         // items become the selection criteria of the key row given to selectAll.
         Vector inItemList = convDBMsg2ColItemAll(vDBMsg);
         Vector colItems = setColsType(tblName,inItemList);
         DBCTable keyRow = new DBCTable();
         keyRow.setTableInfo(getTableInfo(tblName));
         Vector outTable = new Vector();
         keyRow.initial(tblName,colItems);
         // selectAll gives one DBCTable per matching row, or null; each row's output result is
         // kept as a Properties.
         Vector vOut = myBase.selectAll(keyRow,tblName);          
         if(vOut != null) {
             int i = 0;
            for( ; i < vOut.size(); i++) { 
                DBCTable oneRow = (DBCTable)vOut.elementAt(i);            
                Properties myRow = oneRow.getOutputResult(); 
                outTable.addElement(myRow);                                 
            }           
            // i ends at the row count, so three rows give the status 3 row(s) selected from table
            // and the name.
            String msg = new String(String.valueOf(i) +
                                    " row(s) selected from table "+tblName);
            resultTbl.setStatus(msg);
        }else {
            resultTbl.setStatus("No data is retrieved ");
        }
        resultTbl.setIndex(0); // reset to the 0th row
        resultTbl.setDBTable(outTable);
        return resultTbl;
    }

    /**
     * Reads the whole table by giving the key row no criteria; the status is built as in
     * doFindAll, but the index is not set and holdTableResult is not touched.
     */
    private DBTableResult getDBTableResult(String tblName) {
         DBTableResult resultTbl = new DBTableResult(); 
         DBCTable keyRow = new DBCTable();
         keyRow.setTableInfo(getTableInfo(tblName));
         Vector outTable = new Vector();
         keyRow.initial(tblName,null);
         Vector vOut = myBase.selectAll(keyRow,tblName);          
         if(vOut != null) {
            int i = 0;
            for( ; i < vOut.size(); i++) { 
                DBCTable oneRow = (DBCTable)vOut.elementAt(i);            
                Properties myRow = oneRow.getOutputResult(); 
                outTable.addElement(myRow);                                 
            }           
            String msg = new String(String.valueOf(i) +
                                    " row(s) selected from table "+tblName);
            resultTbl.setStatus(msg);
        }else {
            resultTbl.setStatus("No data is retrieved ");
        }
        resultTbl.setDBTable(outTable);
       return resultTbl;
    }

    /**
     * The held result is not replaced, so a later doDelete still edits the result kept by doFind
     * or doInsert.
     */
    public DBTableResult doRefresh(String tblName) {
        return getDBTableResult(tblName);
    }

   /**
     * To insert one row into the given table.
     * @param tblName the table to insert into.
     * @param vDBMsg DBMessages with columns and values of the new row.
     * @return DBTableResult
     */
    public DBTableResult doInsert(String tblName, Vector vDBMsg) {       
        // Items are typed from metadata before the driver inserts the row built from them; the
        // driver returns how many rows were inserted.
        Vector inItemList = convDBMsg2ColItemAll(vDBMsg);
        Vector colItems = setColsType(tblName,inItemList);
        DBCTable insertRow = new DBCTable();
        insertRow.initial(tblName,colItems);
        insertRow.setTableInfo(getTableInfo(tblName)); 
        int insNum = myBase.insert(insertRow,tblName);        
        DBTableResult resultTbl = new DBTableResult();  
        // A count below one is a failure: the status says so, the index is -1 and holdTableResult
        // stays as it was.
        if (insNum < 1) { 
            resultTbl.setStatus("No row has been inserted in "+ tblName);
            resultTbl.setIndex(-1);
            return resultTbl;
        }
        else { // create Properties newRow and add to DBTableResult holdTableResult
              Vector myDBTable =  new Vector();
              resultTbl.setStatus("Inserted "+String.valueOf(insNum)+
                                             " row(s) in " + tblName);
              resultTbl.setIndex(0);
              // The returned row is built from the request messages, keyed by upper-cased column
              // name with each text value, not reread from the database, so columns not named in
              // the messages do not appear.
              Properties oneRow = new Properties();
              for (int i = 0; i < vDBMsg.size(); i++) {
                   DBMessage dbMessage = (DBMessage)vDBMsg.elementAt(i);
                   oneRow.put(dbMessage.getColumnName().toUpperCase(), dbMessage.getTextValue());
              }
              myDBTable.addElement(oneRow);
              resultTbl.setDBTable(myDBTable);            
              // Replaces the held result with this one-row table, so a later doDelete works
              // against it.
              holdTableResult = resultTbl;
              return resultTbl;
            }        
    }

    /**
     * To update the rows matching the key values and return the refreshed table.
     * @param Vector keyMsg DBMessages to filter the right row(s)
     * @param Vector newMsg DBMessages with columns and new values
     * @return DBTableResult
     */
    public DBTableResult doUpdate(String tblName, Vector keyMsg, Vector newMsg) {
        
        // Key and new values are both typed from metadata, but neither DBCTable is given the table
        // info, unlike in the find, insert and delete paths.
        Vector keyItemList = convDBMsg2ColItemAll(keyMsg);
        Vector keyCols = setColsType(tblName,keyItemList);
        DBCTable keyValue = new DBCTable();
        keyValue.initial(tblName,keyCols);
        
        Vector newItemList = convDBMsg2ColItemAll(newMsg);
        Vector newCols = setColsType(tblName,newItemList);
        DBCTable newValue = new DBCTable();
        newValue.initial(tblName,newCols);
        
        int updateNum = myBase.update(keyValue, newValue, tblName);        
        String msg = new String("Updated " +
                                 String.valueOf(updateNum) +
                                 " row(s) in table " + tblName);
        // The whole table is reread after the update, and its status becomes, for example, Updated
        // 2 row(s) in table and the name; holdTableResult is not changed.
        DBTableResult resultTbl = getDBTableResult(tblName);        
        resultTbl.setStatus(msg);
        return resultTbl;
    }

    /**
     * Delete selected records from the holding table and the database
     * @return DBTableResult
     */
    public DBTableResult doDelete(String tblName, Vector vDBMsg) {

       // With no messages, or only empty or (null) values, nothing is sent to the database; the
       // held result, or a new empty one, comes back with status Deleted 0 row, and because it is
       // the same held object its status and index are overwritten.
       if(vDBMsg == null || vDBMsg.size() < 1 ||
          noDBMsgValue(vDBMsg)) {
           DBTableResult noDeleteTbl;
           int rowDeleted = 0;
           if (holdTableResult == null) {
             noDeleteTbl = new  DBTableResult();
             Vector dbTbl = new Vector();
              noDeleteTbl.setDBTable(dbTbl);
           }else noDeleteTbl = holdTableResult;
           String msg = new String("Deleted "+ String.valueOf(rowDeleted)+
                                   " row from "+ tblName + " table.");
           noDeleteTbl.setStatus(msg);
           noDeleteTbl.setIndex(0);
           return noDeleteTbl;
       }

        Vector inItemList = convDBMsg2ColItemAll(vDBMsg);
        Vector colItems = setColsType(tblName,inItemList);
        DBCTable keyRow = new DBCTable();
        keyRow.initial(tblName,colItems);
        keyRow.setTableInfo(getTableInfo(tblName));

        // The driver returns the number of rows it removed, which decides whether and how the held
        // result is edited below.
        int delRows = myBase.delete(keyRow, tblName);
        String msg = new String("Deleted "+String.valueOf(delRows)+
                                " row(s) from table "+ tblName);
        DBTableResult resultTbl = rmInHoldTableResult(vDBMsg, delRows);
        resultTbl.setStatus(msg);
        resultTbl.setIndex(0);
        return resultTbl;
    }

    /**
     * Returns false as soon as one message has a real value, meaning non-empty and not (null);
     * true otherwise. Each message needs a non-null text value, since length() is called on it.
     */
    private boolean noDBMsgValue(Vector vDBMsg) {
      for(int i = 0; i < vDBMsg.size(); i++) {
          DBMessage dbm = (DBMessage)vDBMsg.elementAt(i);
          String colVal = dbm.getTextValue();
          if(colVal.length() > 0 &&
             !colVal.equals("(null)")) {
             return false;
          }
       }
       return true;
     }

  /**
   * Without a held result, returns a new empty one. When the database removed rows, held rows are
   * first removed by exact comparison; if that removed fewer than the database did, a second pass
   * ignores case. For example, two rows deleted but one exact match removed starts the
   * case-insensitive pass. The held result is returned even when nothing was removed.
   */
  private DBTableResult rmInHoldTableResult(Vector vDBMsg, int row) {
       if (holdTableResult == null) {
           DBTableResult resultTable = new  DBTableResult();
           Vector dbTbl = new Vector(); 
           resultTable.setDBTable(dbTbl);
           return resultTable;
       }
       if(row > 0) { // at least one row has been deleted. Remove it in hold table
          int count = removeRow(vDBMsg, true); // case sensitive
          if (count < row) count = removeRow(vDBMsg, false); // case insensitive
       }
       return holdTableResult;    
    }

    /**
     * Removes each held row whose cells equal the message values and returns how many it removed.
     * Keys are upper-cased column names, a null cell matches a null value or the text "(null)", a
     * null value matches any cell, and byte[] cells are skipped.
     */
    private int removeRow(Vector vDBMsg, boolean caseSensitive) {
        boolean match = false;
        int count = 0;
        Vector holdDBTable = holdTableResult.getDBTable();
        for(int i = 0; i < holdDBTable.size(); i++) {
            Properties oneRow = (Properties)holdDBTable.elementAt(i);
            for(int j = 0; j < vDBMsg.size(); j++) {
               DBMessage dbMessage = (DBMessage)vDBMsg.elementAt(j);
               String dbMsgValue = dbMessage.getTextValue();
               Object oneObj = oneRow.get(dbMessage.getColumnName().toUpperCase());
               // A cell missing from the row can match only a null or (null) value, so any real
               // value fails the row.
               if(oneObj == null && dbMsgValue != null && !dbMsgValue.equals("(null)")) {
                  match = false;
                  break;
               }
               // To handle non_printable characters like TIMESTAMP
               if( !(oneObj instanceof byte[])) {
                   // A null on either side counts as a match for this column and moves on to the
                   // next message.
                   if((oneObj == null || dbMsgValue == null)) {
                       match = true;
                       continue;
                   }
                   else {
                      if(caseSensitive) {
                          if(dbMsgValue.equals(oneObj.toString())) match = true;
                          else {
                              match = false;
                              break;
                          }
                     }
                    else  { 
                              if(dbMsgValue.toUpperCase().equals(oneObj.toString().toUpperCase())) match = true;
                              else {
                                  match = false;
                                  break;
                           }
                    }                
                 }
               }//(!(oneObj instanceof byte[])
            }// for(int j = 0; j < vDBMsg.size(); j++) {
            if (match) {
                // Removing row i shifts later rows down one place; the i-- makes the loop check
                // the row now at i, so after removing row 2 the old row 3 is examined next instead
                // of skipped.
                holdDBTable.removeElementAt(i);
                i--; // re-adjust index i
                count ++;
            }
          }// for(int i = 0; i < holdDBTable.size(); i++) {
          return count;     
    }

    /**
     * Keeps message order, giving each item the column name, the text value and an empty operator;
     * each element must be a DBMessage.
     */
    private Vector convDBMsg2ColItemAll(Vector vDBMsg) {
        Vector colItemAllList = new Vector();
        for(int i = 0; i < vDBMsg.size(); i++) {
            DBMessage dbm = (DBMessage)vDBMsg.elementAt(i);
            String colName = dbm.getColumnName();
            Integer iType = new Integer(0);// to be set in setColsType() once the table name is known
            String colValue = dbm.getTextValue();
            ColItemAll ci = new ColItemAll(colName,iType,colValue,"");
            colItemAllList.addElement(ci);
        }
        return colItemAllList;
    }

    /**
     * Writes each item's column type from the driver's metadata into the item and returns a new
     * Vector holding the same, now changed, items. The lookup uses the column name exactly as
     * given, so a name missing from the metadata, or in different case, gets a null type; with
     * null or empty metadata every item gets null.
     */
    public Vector setColsType(String tblName, Vector colItemList) {
        Properties colTypeList = new Properties(); 
         Vector cbCol =  myBase.getColumns(tblName);
        if (cbCol == null) System.out.println("column List is null."); 
        else if(cbCol.size() > 0) {                
            for (int j = 0; j < cbCol.size(); j++) {   
                  CBField cb = (CBField)cbCol.elementAt(j); 
                  String colName = cb.getDbFieldName();                           
                  int colType = cb.getDbType();
                  colTypeList.put(colName,new Integer(colType)); 
            }
       }
        else
           System.out.println("get no column.");

       Vector resetItems = new Vector();
       for(int i = 0; i < colItemList.size(); i++) {  
             ColItemAll  oneItem = (ColItemAll)colItemList.elementAt(i);
          String colName = oneItem.getColName();
          Integer iType = (Integer)colTypeList.get(colName);
          oneItem.setColType(iType);
          resetItems.addElement(oneItem); 
       }
       return resetItems;
    }    
}
