package thought.CocoBase;

/**
 * One row of DatabaseMetaData.getTables: the table's catalog, schema, name and type.
 */
public class CBTableVal
{
  public String catalogName;
  public String schemaName;
  public String tableName;
  public String tableType;

	/**
	 *
	 * <code>getTableName</code> for class CBTableVal.
	 * @return tableName 
	 */
	public String getTableName()
  {
     return tableName;
  }
}
