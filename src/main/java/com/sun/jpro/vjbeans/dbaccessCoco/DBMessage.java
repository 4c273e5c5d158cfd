/*
 * Holds a column name, a label and one value kept in two forms, as an object and as text. Every
 * setter that takes a value updates both forms, so getValue and getTextValue stay consistent, with
 * the text derived through toString for values that are not strings.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import sunw.io.Serializable;

public class DBMessage 
extends Object
implements Serializable
{
    /**
    * Version Unique ID
    *
    * @see 	sunw.io.Serializable
    **/
    static final long serialVersionUID = -9085070537263714213L;

	private String columnName;
	private String labelName;
	private String textValue;
	private Object valueObject;
	
	public DBMessage(String columnName, String labelName, String text) {
		setColumnName(columnName);
		setLabelName(labelName);
		setTextValue(text);
	}

	public DBMessage(String columnName, String labelName, Object value) {
		setColumnName(columnName);
		setLabelName(labelName);
		setValue(value);
	}

	/**
	 * Goes through the Object constructor, so the text is rebuilt from the value. The value object
	 * is shared with the copy.
	 */
	public Object clone()
	{
		DBMessage dbMsg = new DBMessage(columnName, labelName,valueObject);
		return dbMsg;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	
	public String getTextValue() {
		return textValue;
	}

	public void setTextValue(String textValue) {
		this.textValue = textValue;
		// A text value also replaces the value object.
		valueObject = textValue;
	}

	public Object getValue() {
		return valueObject;
	}

	public void setValue(Object value) {
		// Null clears both the object and the text.
		if (value == null) {
			valueObject = value;
			textValue= (String)value;
		} else {
			valueObject = value;
			if (value instanceof String) 
				textValue = (String)value;
			 else 
				textValue = value.toString();
		}
	}
	/**
	 * Null parts print as "null", one field per line.
	 */
	public String toString() {

		String cn = getColumnName();
		if(cn == null) cn = "null";
		String ln = getLabelName();
		if(ln == null) ln = "null";
		String tn = getTextValue();
		if(tn == null) tn = "null";
	
		String newString = "ColumnName = (" + cn + ")\n" +
		                   "LabelName = (" + ln + ")\n" +
		                   "TextValue = (" + tn + ")";
		return newString;
	}


}
