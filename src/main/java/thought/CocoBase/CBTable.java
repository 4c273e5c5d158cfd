package thought.CocoBase;

/**
 * Holds one table's name, schema and catalog, tagged with an object name and a clause type. No
 * setter checks its input, so any of these may be null.
 */
public  class CBTable
{
  private String objectName;
  private String clauseType;
  private String dbTableName;
  private String dbSchemaName;
  private String dbCatalogName;


	/**
	 *
	 * <code>setObjectName</code> for class CBTable.
	 * @param	objectName 
	 */
	public void setObjectName(String objectName)
  {
    this.objectName = objectName;
  }


	/**
	 *
	 * <code>setClauseType</code> for class CBTable.
	 * @param	clauseType 
	 */
	public void setClauseType(String clauseType)
  {
    this.clauseType = clauseType;
  }


	/**
	 *
	 * <code>setDbCatalogName</code> for class CBTable.
	 * @param	dbCatalogName 
	 */
	public void setDbCatalogName(String dbCatalogName)
  {
    this.dbCatalogName = dbCatalogName;
  }


	/**
	 *
	 * <code>setDbTableName</code> for class CBTable.
	 * @param	dbTableName 
	 */
	public void setDbTableName(String dbTableName)
  {
    this.dbTableName = dbTableName;
  }


	/**
	 *
	 * <code>setDbSchemaName</code> for class CBTable.
	 * @param	dbSchemaName
	 */
	public void setDbSchemaName(String dbSchemaName)
  {
    this.dbSchemaName = dbSchemaName;
  }


	/**
	 *
	 * <code>getObjectName</code> for class CBTable.
	 * @return objectName 
	 */
	public String getObjectName()
  {
     return objectName;
  }


	/**
	 *
	 * <code>getClauseType</code> for class CBTable.
	 * @return clauseType 
	 */
	public String getClauseType()
  {
     return clauseType;
  }


	/**
	 *
	 * <code>getDbCatalogName</code> for class CBTable.
	 * @return dbCatalogName 
	 */
	public String getDbCatalogName()
  {
     return dbCatalogName;
  }


	/**
	 *
	 * <code>getDbTableName</code> for class CBTable.
	 * @return dbTableName 
	 */
	public String getDbTableName()
  {
     return dbTableName;
  }


	/**
	 *
	 * <code>getDbSchemaName</code> for class CBTable.
	 * @return dbSchemaName 
	 */
	public String getDbSchemaName()
  {
     return dbSchemaName;
  }


	/**
	 *
	 * <code>toString</code> for class CBTable.
	 *
	 * @see      java.lang.StringBuffer
	 * @return String 
	 */	
  public String toString()
  {
     // StringBuffer.append prints "null" for any unset field, so this never throws on nulls.
     return(new StringBuffer("**CBTable<objectName=").append(objectName)
        .append("\ndbTableName=").append(dbTableName)
        .append("\nclauseType=").append(clauseType)
        .append("\ndbSchemaName=").append(dbSchemaName)
        .append(">\n")).toString();
  } 
   /**
	 * A deep clone of the CBTable.
	 *
	 * @return the deep copy of CBTable.
	 */
	public CBTable deepCopy()
	{
		// Each copied name is a new String instance, so equals matches the source but == does not.
		// Null names stay null because the new instance starts with all fields unset.
		CBTable n=new CBTable();

		if(objectName!= null) 
			n.setObjectName(new String(objectName));
		if(clauseType!= null) 
			n.setClauseType(new String(clauseType));
		if(dbTableName!= null) 
			n.setDbTableName(new String(dbTableName));
		if(dbSchemaName!= null) 
			n.setDbSchemaName(new String(dbSchemaName));
		if(dbCatalogName!= null) 
			n.setDbCatalogName(new String(dbCatalogName));

    return(n);
	}


}
