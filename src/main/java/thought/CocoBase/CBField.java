package thought.CocoBase;

import java.util.Vector;

/**
 * Holds one field's database names, value, type, order and direction. Through CBDrop its data
 * moves as a 14-element Vector in a fixed index order.
 */
public class CBField implements CBDrop
{

  private String objectName;
  private String clauseType;
  private String dbCatalogName;
  private String dbSchemaName;
  private String dbTableName;
  private String dbFieldName;
  private String dbFieldType;
  private String dbFieldValue;
  private int objectOrder;
  private int direction;
  private int dbType;
  private int dbFieldSize;
  private boolean searchable;
  private boolean signed;

  /**
   * OUT is never assigned, so it takes the int default 0; IN is 1 and INOUT is 2. setDirection
   * accepts any int and does not check it against these.
   */
  public static int OUT;
  public static int IN = 1;
  public static int INOUT = 2;


	/**
	 *
	 * <code>setObjectData</code> for CBField class.
	 * @param	data 
	 */
	public void setObjectData( Vector data )
  {
      // The Vector must hold at least 14 elements, or elementAt throws
      // ArrayIndexOutOfBoundsException. The index order is not declaration order: schema is at 2,
      // value at 5 before type at 6, and catalog at 10. Elements 0 to 6 and 10 must be String or
      // null, otherwise a ClassCastException is thrown.
      this.objectName = (String) data.elementAt(0);
      this.clauseType = (String)data.elementAt(1);
      this.dbSchemaName = (String)data.elementAt(2);
      this.dbTableName = (String)data.elementAt(3);
      this.dbFieldName = (String)data.elementAt(4);
      this.dbFieldValue = (String)data.elementAt(5);
      this.dbFieldType = (String)data.elementAt(6);
      // Numbers are read through toString, so Integer, Long or String elements all work. A null
      // element throws NullPointerException. Text that is not numeric or lies outside int range
      // throws NumberFormatException. Example: new Long(7) gives "7", which parses to 7.
      this.objectOrder = Integer.parseInt(data.elementAt(7).toString());
      this.direction = Integer.parseInt(data.elementAt(8).toString());
      this.dbType =  Integer.parseInt(data.elementAt(9).toString());
      this.dbCatalogName = (String)data.elementAt(10);
      this.dbFieldSize =  Integer.parseInt(data.elementAt(11).toString());
 	    // Elements 12 and 13 must be Boolean instances. A null there throws NullPointerException
 	    // on booleanValue.
 	    this.searchable = (((Boolean) data.elementAt(12)).booleanValue());
 	    this.signed = (((Boolean) data.elementAt(13)).booleanValue());
  }


	/**
	 *
	 * <code>getObjectData</code> for CBField class.
	 *  
	 * @return    Vector 
	 */
	public Vector getObjectData()
  {
    // Must write the same index order that setObjectData reads, so a round trip restores every
    // field it sets. Int fields go in as Long, and setObjectData parses them back through
    // toString.
    Vector vData = new Vector();
    vData.addElement(objectName);
    vData.addElement(clauseType);
    vData.addElement(dbSchemaName);
    vData.addElement(dbTableName);
    vData.addElement(dbFieldName);
    vData.addElement(dbFieldValue);
    vData.addElement(dbFieldType);
    vData.addElement(new Long(objectOrder));
    vData.addElement(new Long(direction));
    vData.addElement(new Long(dbType));
    vData.addElement(dbCatalogName);
    vData.addElement(new Long(dbFieldSize));
 	  vData.addElement(new Boolean(searchable));
 	  vData.addElement(new Boolean(signed));   

    return vData;
  }


	/**
	 *
	 * <code>setObjectName</code> for CBField class.
	 * @param	objectName 
	 */
	public void setObjectName(String objectName)
  {
    this.objectName = objectName;
  }


	/**
	 * 
	 * <code>setClauseType</code> for CBField class used in clone functionality.
	 * @param	clauseType 
	 */
	public void setClauseType(String clauseType)
  {
    this.clauseType = clauseType;
  }


	/**
	 *
	 * <code>setDbTableName</code> for CBField class.
	 * @param	dbTableName 
	 */
	public void setDbTableName(String dbTableName)
  {
    this.dbTableName = dbTableName;
  }


	/**
	 *
	 * <code>setDbCatalogName</code> for CBField class.
	 * @param	dbCatalogName 
	 */
	public void setDbCatalogName(String dbCatalogName)
  {
    this.dbCatalogName = dbCatalogName;
  }


	/**
	 *
	 * <code>setDbSchemaName</code> for CBField class.
	 * @param	dbSchemaName 
	 */
	public void setDbSchemaName(String dbSchemaName)
  {
    this.dbSchemaName = dbSchemaName;
  }


	/**
	 *
	 * <code>setDbFieldName</code> for CBField class.
	 * @param	dbFieldName 
	 */
	public void setDbFieldName(String dbFieldName)
  {
    this.dbFieldName = dbFieldName;
  }


	/**
	 *
	 * This method will <code>setDbFieldType</code> in the CBField class.
	 * @param	dbFieldType 
	 */
	public void setDbFieldType(String dbFieldType)
  {
    this.dbFieldType = dbFieldType;
  }

	/**
	 *
	 * <code>setDbFieldValue</code> for CBField class.
	 * @param	dbFieldValue 
	 */
	public void setDbFieldValue(String dbFieldValue)
  {
    this.dbFieldValue = dbFieldValue;
  }


	/**
	 *
	 * This method will <code>setObjectOrder</code> in the CBField class.
	 * @param	objectOrder 
	 */
	public void setObjectOrder(int objectOrder)
  {
    this.objectOrder = objectOrder;
  }


	/**
	 *
	 * This method will <code>setDirection</code> in the CBField class.
	 * @param	direction 
	 */
	public void setDirection(int direction)
  {
    this.direction = direction;
  }


	/**
	 *
	 * This method will <code>setDbType</code> in the CBField class.
	 * @param	dbType 
	 */
	public void setDbType(int dbType)
  {
    this.dbType = dbType;
  }


	/**
	 *
	 * This method will <code>setDbFieldSize</code> in the CBField class.
	 * @param	dbFieldSize 
	 */
	public void setDbFieldSize(int dbFieldSize)
  {
    this.dbFieldSize = dbFieldSize;
  }

	/**
	 *
	 * This method will <code>setSearchable</code> in the CBField class.
	 * @param	searchable 
	 */
	public void setSearchable(boolean searchable)
  {
    this.searchable = searchable;
  }


	/**
	 *
	 * This method will <code>setSigned</code> in the CBField class.
	 * @param	signed 
	 */
	public void setSigned(boolean signed)
  {
    this.signed = signed;
  }


	/**
	 *
	 * <code>getObjectName</code> for CBField class.
	 * @return objectName 
	 * @see      java.lang.String
	 */
	public String getObjectName()
  {
    return objectName;
  }


	/**
	 * 
	 * This method will <code>getClauseType</code> in the CBField class.
	 * @return clauseType 
	 * @see      java.lang.String
	 */
	public String getClauseType()
  {
    return clauseType;
  }



	/**
	 *
	 * This method will <code>getDbTableName</code> in the CBField class.
	 * @return dbTableName 
	 * @see      java.lang.String
	 */
	public String getDbTableName()
  {
    return dbTableName;
  }


	/**
	 *
	 * This method will <code>getDbCatalogName</code> in the CBField class.
	 * @return dbCatalogName 
	 * @see      java.lang.String
	 */
	public String getDbCatalogName()
  {
    return dbCatalogName;
  }


	/**
	 *
	 * This method will <code>getDbSchemaName</code> in the CBField class.
	 * @return dbSchemaName 
	 * @see      java.lang.String
	 */
	public String getDbSchemaName()
  {
    return dbSchemaName;
  }

	/**
	 *
	 * This method will <code>getDbFieldName</code> in the CBField class.
	 * @return dbFieldName 
	 * @see      java.lang.String
	 */
	 public String getDbFieldName()
   {
    return dbFieldName;
   }


	/**
	 *
	 * This method will <code>getDbFieldType</code> in the CBField class.
	 * @return dbFieldType 
	 * @see      java.lang.String
	 */
	public String getDbFieldType()
  {
    return dbFieldType;
  }



	/**
	 *
	 * This method will <code>getDbFieldValue</code> in the CBField class.
	 * @return dbFieldValue 
	 * @see      java.lang.String
	 */
	public String getDbFieldValue()
  {
    return dbFieldValue;
  }


	/**
	 *
	 * This method will <code>getObjectOrder</code> in the CBField class.
	 * @return objectOrder 
	 */
	public int getObjectOrder()
  {
    return objectOrder;
  }


	/**
	 *
	 * This method will <code>getDirection</code> in the CBField class.
	 * @return direction 
	 */
	public int getDirection()
  {
    return direction;
  }


	/**
	 *
	 * This method will <code>getDbType</code> in the CBField class.
	 * @return dbType 
	 */
	public int getDbType()
  {
    return dbType;
  }


	/**
	 *
	 * This method will <code>getDbFieldSize</code> in the CBField class.
	 * @return dbFieldSize 
	 */
	public int getDbFieldSize()
  {
    return dbFieldSize;
  }


	/**
	 *
	 * This method will <code>getSearchable</code> in the CBField class.
	 * @return searchable 
	 */	
	public boolean getSearchable()
  {
    return searchable;
  }


	/**
	 *
	 * This method will <code>getSigned</code> in the CBField class.
	 * @return signed 
	 */	
	public boolean getSigned()
  {
    return signed;
  }

	/**
	 *
	 * This method will <code>toString</code> in the CBField class.
	 *
	 * @see      java.lang.StringBuffer
	 * @return String 
	 */	
  public String toString()
  {
    return(new StringBuffer("**CBField<objectName=").append(objectName)
      .append("\ndbTableName=").append(dbTableName)
      .append("\ndbSchemaName=").append(dbSchemaName)
      .append("\ndbFieldName=").append(dbFieldName)
      .append("\nclauseType=").append(clauseType)
      .append("\nobjectOrder=").append(objectOrder)
      .append("\ndbFieldValue=").append(dbFieldValue)
      .append("\ndbFieldType=").append(dbFieldType)
      .append("\ndirection=").append(direction)
      .append("\ndbType=").append(dbType)
      .append("\ndbCatalogName=").append(dbCatalogName)
      .append("\ndbFieldSize=").append(dbFieldSize)
      .append("\nsearchable=").append(searchable)
      .append("\nsigned=").append(signed)
      .append(">\n")).toString();
  } 

   /**
	 * A deep clone of the CBField.
	 *
	 * @return the deep copy of CBField.
	 */
	public CBField deepCopy()
	{
		// Strings are copied with new String, so the copy shares no String instances with the
		// source; null strings stay null.
		CBField n =new CBField();

		if(objectName!= null) 
			n.setObjectName(new String(objectName));
		if(clauseType!= null) 
			n.setClauseType(new String(clauseType));
		if(dbTableName!= null) 
			n.setDbTableName(new String(dbTableName));
		if(dbSchemaName!= null) 
			n.setDbSchemaName(new String(dbSchemaName));
		if(dbFieldName!= null) 
			n.setDbFieldName(new String(dbFieldName));
		if(dbFieldValue!= null) 
			n.setDbFieldValue(new String(dbFieldValue));
		if(dbFieldType!= null) 
			n.setDbFieldType(new String(dbFieldType));

		n.setObjectOrder(objectOrder);
		n.setDirection(direction);
		n.setDbType(dbType);

		if(dbCatalogName!= null) 
			n.setDbCatalogName(new String(dbCatalogName));

		n.setDbFieldSize(dbFieldSize);
		n.setSearchable(searchable);
		n.setSigned(signed);

	 	return(n);
	}

}
