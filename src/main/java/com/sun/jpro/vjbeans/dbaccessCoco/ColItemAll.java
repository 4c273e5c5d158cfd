/*
 * Holds one column's name, numeric type, text value and operator as a simple bean. DBAccess builds
 * these from table metadata, with value and operator left null, or from DBMessages, and its
 * setColsType later writes each type.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import sunw.io.Serializable;

public class  ColItemAll implements Serializable {

    static final long serialVersionUID = -7937603515497060522L;
    private String ColName;
    /**
     * An Integer rather than an int, so it can be null when setColsType does not find the column
     * name in the table metadata.
     */
    private Integer  ColType;
    private String ColVal;
    private String ColOper;

    public ColItemAll() {}
    public ColItemAll(String  colName, Integer colType,String colValue, String colOper) {
    ColName = colName;
    ColType = colType;
    ColVal = colValue;
    ColOper = colOper;
    }

    public void setColName(String colName ) {ColName = colName; }
    public void setColType(Integer type){ColType = type;}
    public void setColValue(String value){ColVal = value;}
    public void setColOperator(String operator){ColOper = operator;}

    public String getColName(){return ColName;}
    public Integer getColType(){ return ColType; }
    public String getColValue(){return ColVal;}
    public String getColOperator(){return ColOper;}
}
