package thought.CocoBase;

import java.util.Properties;
import java.util.Vector;

/**
 * Query information: how a collection is to be sorted, which fields to
 * order by and which field values to filter by.
 */
public class CBQueryInfo {

	protected boolean ascending = true;

	/**
	 * Starts false. setSort and setSortAscending both set it to true, and no method here sets it
	 * back to false.
	 */
	protected boolean sort = false;

	protected Vector	orderBy;

	/** The Properties that will be filtered by. */
	protected Properties fieldValues;


	/**
	 *
	 * <code>setSortAscending</code> for class CBQueryInfo.
	 * @param	ascending 
	 */
	public void setSortAscending(boolean ascending)
	{
		// setSort also writes ascending, so this order matters: the assignment after it is what
		// leaves the requested direction in place.
		setSort(true);
		this.ascending = ascending;
	}


	/**
	 *
	 * <code>getSortAscending</code> for class CBQueryInfo.
	 * @return ascending 
	 */
	public boolean getSortAscending()
	{
		return ascending;
	}


	/**
	 *
	 * <code>setSort</code> for class CBQueryInfo.
	 * @param	ascending 
	 */
	public void setSort(boolean ascending)
	{
		// Whatever value is passed, sort becomes true; the argument only sets the direction.
		this.ascending = ascending;
		this.sort = true;
	}


	/**
	 *
	 * <code>getSort</code> for class CBQueryInfo.
	 * @return sort 
	 */
	public boolean getSort()
	{
		return sort;
	}


	/**
	 *
	 * <code>setOrderBy</code> for class CBQueryInfo.
	 * @param	orderBy 
	 * @see      java.util.Vector
	 */
	public void setOrderBy(Vector orderBy){
		this.orderBy = orderBy;
	}


	/**
	 *
	 * <code>getOrderBy</code> for class CBQueryInfo.
	 * @return orderBy 
	 * @see      java.util.Vector
	 */
	public Vector getOrderBy(){	return orderBy;	}


	/**
	 * 
	 * Sets the Properties to be filtered on.  Some implementations
	 * may define the Properties differently, so users of a specific
	 * implementation will want to read the documentation
	 * <code>setFieldValues</code> for CBQueryInfo class.
	 * @param	fieldValues 
	 */
	public void setFieldValues( Properties fieldValues )
	{
		this.fieldValues = fieldValues;
	}


	/**
	 *
	 * <code>getFieldValues</code> for class CBQueryInfo.
	 * @return fieldValues 
	 * @see      java.util.Properties
	 */
	public Properties getFieldValues()
	{
		return fieldValues;
	}


}
