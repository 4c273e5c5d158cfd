package thought.CocoBase;

/**
 * Pairs a search value with one of the comparison codes 1 to 5 defined below.
 */
public class CBFieldInfo 
{

  public static final int EQUAL_TO	=  1;
  public static final int NOT_EQUAL_TO	=  2;
  public static final int LESS_THAN    =  3;
  public static final int GREATER_THAN	=  4;
  public static final int LIKE	 =  5;
  /**
   * Defaults to EQUAL_TO until setSearchCriteria is called. That setter accepts any int without
   * checking it against the codes.
   */
  protected int searchCriteria = EQUAL_TO;
  protected Object searchValue;

	/**
	 *
	 * <code>setSearchCriteria</code> for object CBFieldInfo.
	 * @param	searchCriteria 
	 */
	public void setSearchCriteria(int searchCriteria)
  {
    this.searchCriteria = searchCriteria;
  }

	/**
	 *
	 * <code>getSearchCriteria</code> for object CBFieldInfo.
	 * @return searchCriteria 
	 */
	public int getSearchCriteria()
  {
    return this.searchCriteria;
  }

	/**
	 *
	 * <code>setSearchValue</code> for object CBFieldInfo.
	 * @param searchValue 
	 */
	public void setSearchValue(Object searchValue)
  {
    this.searchValue = searchValue;
  }

	/**
	 *
	 * <code>getSearchValue</code> for object CBFieldInfo.
	 * @return searchValue 
	 */
	public Object getSearchValue()
  {
    return this.searchValue;
  }
}
