/*
 * Builds CocoBase query objects from column items and holds the values that come back. `initial`
 * stores a table name and a vector of ColItemAll entries, copying each name and value into the
 * parallel arrays ColList and ValList. `getPropObjectData` turns the non-empty values of those
 * items into a CBQueryInfo with equality criteria, and `getObjectData` turns the tableInfo items
 * into a vector of typed values. Both send each string through converValue, which picks a Java
 * object type from a java.sql.Types code. setOutData reads from the Properties stored by
 * setPropObjectData, so that call must come first.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Properties;
import java.util.Vector;

import sunw.io.Serializable;

import thought.CocoBase.CBFieldInfo;
import thought.CocoBase.CBProp;
import thought.CocoBase.CBQueryInfo;

public class DBCTable implements CBProp,Cloneable, Serializable {
    /**
     * Version Unique ID
     *
     * @see 	sunw.io.Serializable
     **/
    static final long serialVersionUID = 1130870667416642565L;
    /**
     * Number of items seen by the last non-null initial; clone copies this many names and values,
     * and setOutData leaves it unchanged even when it sizes the arrays differently.
     */
    private int count;
    private String TableName;
    /**
     * ColList and ValList are parallel: entry i of each belongs to the same column.
     */
    public String[] ColList;
    public String[] ValList;
    public  int[]  OperList;
    public Properties   outResult;
    /**
     * The ColItemAll vector given to initial; getPropObjectData builds its search criteria from
     * it.
     */
    private Vector     colItemList;
    private Vector     vectResult;
    /**
     * Its first item names the order-by column in getPropObjectData, and all of its items feed
     * getObjectData.
     */
    private Vector     tableInfo;
    private boolean    debug=false;

    public String getTableName() {
        return TableName;
    }
    public void setTableName(String tblName) {
       TableName=tblName;
    }
    public Vector getTableInfo() {
        return tableInfo;
    }
    public void setTableInfo(Vector vTableInfo) {
        tableInfo=vTableInfo;
    }
    public void initial(String TblName,Vector colItems) {
        TableName=TblName;
        colItemList=colItems;
        // A null vector still replaces the name and the item list, but keeps the old arrays and
        // count; getPropObjectData then returns null.
        if(colItems==null) return;
        count=colItems.size();
        ColList = new String[count];
        ValList = new String[count];
        OperList = new int[count];
        for(int i=0;i < count; i++)
        {
          ColItemAll oneItem;
          oneItem=(ColItemAll)colItems.elementAt(i);
          ColList[i] = oneItem.getColName();
          ValList[i] = oneItem.getColValue();
        }
    }
    /**
     * The copy gets new arrays holding the same strings and no item lists, result properties or
     * type list.
     */
    public Object clone() {
        DBCTable myTable = new DBCTable();
        myTable.ValList = new String[count];
        myTable.ColList = new String[count];
        for(int i=0;i < count; i++) {
            myTable.ValList[i] = ValList[i];
            myTable.ColList[i] = ColList[i];
        }
        return myTable;
    }
    public void setPropObjectData(Properties resultSet) {
        outResult=resultSet;
    }
    public Properties getOutputResult() {
        return outResult;
    }
    /**
     * The field count is left as it was. ColNames needs at least inCount entries. outResult must
     * be set and must hold every name, or the lookup throws NullPointerException.
     */
    public void setOutData(String[] ColNames,int inCount) {
        int i;
        ColList = new String[inCount];
        ValList = new String[inCount];

        for(i=0;i < inCount; i++)
        {
            ColList[i] = ColNames[i];
        }

        for(i=0;i < inCount; i++)
        {
            // Each column name is used as the key, and the stored object's toString becomes the
            // value.
            ValList[i] = outResult.get(ColList[i]).toString();
        }

    }
    public void setObjectData(Vector resultSet) {
        vectResult=resultSet;
    }
    /**
     * Sorts descending on the first tableInfo column and adds one EQUAL_TO criterion per item with
     * a value. Example: items (NAME, "Smith", VARCHAR) and (AGE, "", INTEGER) give one criterion,
     * NAME equal to the string "Smith".
     */
    public CBQueryInfo getPropObjectData() {
        String  value,colName;
        Integer iType;
        Vector orderBy;

        if(colItemList==null) return null;
        CBQueryInfo cqi = new CBQueryInfo();
        orderBy = new Vector();

        // Set the Field that is used to order the result set
        if(tableInfo!=null && tableInfo.size()>0) {
            ColItemAll colItem=(ColItemAll)tableInfo.elementAt(0);
            orderBy.addElement(colItem.getColName());
        }
        cqi.setOrderBy(orderBy);
        // true for ascending, false for descending
        cqi.setSortAscending( false );
        //Create a Properties for the Field objects
        Properties fieldData = new Properties();
        boolean fieldSet=false;
        Object schVal;
        for(int i=0;i < colItemList.size(); i++)
        {
            ColItemAll oneItem;
            oneItem=(ColItemAll)colItemList.elementAt(i);
            value   = oneItem.getColValue();
            colName = oneItem.getColName();
            iType   = oneItem.getColType();
            // Empty text and the literal text "(null)" both count as no search value.
            if(value!=null && value.length()>0 && !value.equals("(null)")){
                schVal = converValue(value,iType);
                // schVal represents the Value to look for
                CBFieldInfo cfi = new CBFieldInfo();
                cfi.setSearchValue( schVal );
                cfi.setSearchCriteria( CBFieldInfo.EQUAL_TO );
                //Now, cfi Field Object can be added
                fieldData.put(colName,cfi);
                fieldSet=true;
            }
        }
        // With no usable value, the query keeps only its ordering and has no field values.
        if(fieldSet)
           cqi.setFieldValues( fieldData );
        return cqi;
    }
    /**
     * Needs tableInfo to be set. Items with empty values are skipped, so an output position can
     * differ from the item's position in tableInfo. Unlike getPropObjectData, this does not skip
     * "(null)".
     */
    public Vector getObjectData() {
        String  value,colName;
        Integer iType;
        Object schVal;
        Vector   fieldData = new Vector();

        for(int i=0;i < tableInfo.size(); i++)
        {
            ColItemAll oneItem;
            oneItem=(ColItemAll)tableInfo.elementAt(i);
            value   = oneItem.getColValue();
            colName = oneItem.getColName();
            iType   = oneItem.getColType();
            if(value!=null && value.length()>0){
                schVal = converValue(value,iType);
                fieldData.addElement(schVal);
            }
        }

        return fieldData;
    }
    /**
     * A null type throws NullPointerException on unboxing. Text that doesn't parse makes the
     * library constructors and valueOf methods throw.
     */
    private Object converValue(String strValue, Integer iType) {

            Object returnObj;
            int type     = iType.intValue();
            int strLength  = strValue.length();
            if(debug)
                System.out.println("Value "+strValue+"Type "+iType);

            switch (type)
            {
                /* Treat as string */
                case Types.CHAR:
                case Types.VARCHAR:
                case Types.LONGVARCHAR:
                    returnObj = strValue;
                    break;
                case Types.NUMERIC:
                case Types.DECIMAL:
                    returnObj = new BigDecimal(strValue);
                    break;
                case Types.BIT:
                    // Only "true", in any case, gives true; any other text gives false.
                    returnObj = new Boolean(strValue);
                    break;

                case Types.TINYINT:
                    int val = new Integer(strValue).intValue();

                    // Only the upper bound is checked: "300" throws here, but "-5" is accepted.
                    if(val>255){
                        throw(new RuntimeException("Error (PrepareStatment()) - exceed TINYINT data range."));
                    }
                    returnObj = new Integer(strValue);
                    break;
                case Types.SMALLINT:

                    val = new Integer(strValue).intValue();
                    // Same one-sided check: "70000" throws, negative values pass.
                    if(val>65535){
                        throw(new RuntimeException("Error (PrepareStatment()) - exceed SMALLINT data range."));
                    }
                    returnObj = new Integer(val);
                    break;
                case Types.INTEGER:
                    returnObj = new Integer(strValue);
                    break;
                case Types.BIGINT:
                    returnObj = new Long(strValue);
                    break;
                case Types.REAL:
                    returnObj = new Float(strValue);
                    break;
                case Types.FLOAT:
                case Types.DOUBLE:
                    returnObj = new Double(strValue);
                    break;
                case Types.BINARY:
                case Types.VARBINARY:
                case Types.LONGVARBINARY:
                    // Low byte of each character, with one spare byte at the end
                    byte[] bStr = new byte[strLength+1];
                    strValue.getBytes(0,strLength,bStr,0);
                    returnObj = bStr;
                    break;
                case Types.DATE:
                    // Expects yyyy-[m]m-[d]d, otherwise IllegalArgumentException.
                    returnObj =Date.valueOf(strValue);
                    break;
                case Types.TIME:
                    returnObj =Time.valueOf(strValue);
                    break;
                case Types.TIMESTAMP:
                    // "yyyy-mm-dd" becomes "yyyy-mm-dd 00:00:00.0". A time shorter than 8
                    // characters, such as "hh:mm" (5), is replaced by midnight. "hh:mm:ss" (8)
                    // is kept.
                    strValue = strValue.trim();
                    // A missing or short time part is replaced by midnight
                    int dividSpace = strValue.indexOf(' ');
                    String dateS,timeS;
                    // After trim a space can't come first, so this case only means there is no
                    // space at all.
                    if(dividSpace<=0) {
                        timeS= new String("00:00:00.0");
                        strValue=strValue+" ";
                        strValue=strValue+timeS;
                    }
                    else{
                        dateS = strValue.substring(0,dividSpace);
                        timeS = strValue.substring(dividSpace+1);
                        if(timeS.length()<8) {
                            timeS = "00:00:00.0";
                            strValue=dateS+" "+timeS;
                        }
                     }
                    if(debug)
                        System.out.println(strValue+"<=====");
                    // Throws IllegalArgumentException unless the text has the form yyyy-[m]m-[d]d
                    // hh:mm:ss with an optional fraction.
                    returnObj = Timestamp.valueOf(strValue);
                    break;
                // Any other type code returns the text unchanged.
                default:
                    returnObj = strValue;
                    break;
            }//switch
            return returnObj;
        }
}
