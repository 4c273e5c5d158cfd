/*
 * Holds the mapping for one persisted object: its names, version data and a timestamp, plus
 * separate lists of clauses, tables and fields for each of five operations, "select", "insert",
 * "update", "delete" and "call". The setter and getter pairs for those lists take the operation
 * name as a string and route it to the matching field. deepCopy walks every list and calls
 * deepCopy on each CBClause, CBTable and CBField, so the copy shares no lists or elements with the
 * source. The public select handles and objStatus are open for callers to read and write directly,
 * and no method here touches them.
 */
package thought.CocoBase;

import java.sql.Timestamp;
import java.util.Vector;

public class CBObject 
{
  private String objectName;
  private String className;
  private int defaultReadSize;
  private String appVersion;
  private int classVersion;
  private Timestamp dateTimeStamp;

  /**
   * One clause list per operation; deepCopy casts every element to CBClause, so only CBClause
   * objects belong here.
   */
  private Vector selectClauses;
  private Vector insertClauses;
  private Vector updateClauses;
  private Vector deleteClauses;
  private Vector callClauses;

  /**
   * One table list per operation; deepCopy expects CBTable elements.
   */
  private Vector selectTables;
  private Vector insertTables;
  private Vector updateTables;
  private Vector deleteTables;
  private Vector callTables;

  /**
   * One field list per operation; deepCopy expects CBField elements.
   */
  private Vector selectFields;
  private Vector insertFields;
  private Vector updateFields;
  private Vector deleteFields;
  private Vector callFields;

  /**
   * No method in this class reads or sets these four, and deepCopy does not carry them, so a copy
   * starts with them null and selectMore false.
   */
  public Object selectStatement;
  public Object selectResult;
  public Object selectSql;
  public boolean selectMore = false;

  /**
   * Starts at 0 (OBJ_ORIG), and deepCopy does not copy it, so every copy is back at 0.
   */
  public int objStatus;
  
  /**
   * These values 0 to 4 match the CBState constants, where 1 is named OBJ_UNMODIFIED rather than
   * OBJ_UNCHANGED.
   */
  public final static int OBJ_ORIG = 0;
  public final static int OBJ_UNCHANGED = 1;
  public final static int OBJ_NEW = 2;
  public final static int OBJ_MODIFIED = 3;
  public final static int OBJ_DELETED = 4;



  /**
  * <code>setObjectName(String)</code> Sets the objectName of a CBObject
  */
  public void setObjectName( String objectName)
  {
    this.objectName= objectName;
  }
  
  /**
  * <code>setClassName(String)</code> Sets the className of a CBObject
  */
  public void setClassName( String className)
  {
    this.className= className;
  }
  
  /**
  * <code>setDefaultReadSize(int)</code> Sets the defaultReadSize of a CBObject
  */
  public void setDefaultReadSize( int defaultReadSize)
  {
    this.defaultReadSize= defaultReadSize;
  }

  /**
  * <code>setAppVersion(String)</code> Sets the appVersion of a CBObject
  */
  public void setAppVersion( String appVersion)
  {
    this.appVersion= appVersion;
  }

	/**
	 *
	 * <code>setClassVersion</code> for class CBObject.
	 * @param	classVersion 
	 */
	public void setClassVersion(int classVersion)
  {
    this.classVersion = classVersion;
  }

  
  /**
  * <code>setDateTimeStamp(Timestamp)</code> Sets the dateTimeStamp of a CBObject
  */
  public void setDateTimeStamp( Timestamp dateTimeStamp)
  {
    this.dateTimeStamp= dateTimeStamp;
  }
  
  
  /**
  * <code>setClauses(Vector, String)</code> Sets the clauses of a CBObject for an operation
  */
  public void setClauses(  Vector clauses, String operation)
  {
    // The name must match exactly and case-sensitively; any other name, such as "Select", is
    // silently ignored, and a null operation throws NullPointerException. The list is stored by
    // reference, so later changes the caller makes to it show up here.
    if(operation.equals("select")){
        this.selectClauses= clauses;
    } 
    if(operation.equals("insert")){
        this.insertClauses= clauses;
    } 
    if(operation.equals("update")){
        this.updateClauses= clauses;
    } 
    if(operation.equals("delete")){
        this.deleteClauses= clauses;
    } 
    if(operation.equals("call")){
        this.callClauses= clauses;
    } 
  }
  
  /**
  * <code>setTables(Vector, String)</code> Sets the tables of a CBObject for an operation
  */
  public void setTables (  Vector tables, String operation)
  {
    // Same routing rules as setClauses: exact lowercase names only, others ignored, list kept by
    // reference.
    if(operation.equals("select")){
      this.selectTables= tables;
    } 
    if(operation.equals("insert")){
      this.insertTables= tables;
    } 
    if(operation.equals("update")){
      this.updateTables= tables;
    } 
    if(operation.equals("delete")){
      this.deleteTables= tables;
    }
    if(operation.equals("call")){
      this.callTables= tables;
    }  
  }
  
  /**
  * <code>setFields(Vector, String)</code> Sets the fields of a CBObject for an operation
  */
  public void setFields (  Vector fields, String operation)
  {
    // Same routing rules as setClauses: exact lowercase names only, others ignored, list kept by
    // reference.
    if(operation.equals("select")){
        this.selectFields= fields;
    } 
    if(operation.equals("insert")){
        this.insertFields= fields;
    } 
    if(operation.equals("update")){
        this.updateFields= fields;
    } 
    if(operation.equals("delete")){
        this.deleteFields= fields;
    } 
    if(operation.equals("call")){
        this.callFields= fields;
    } 
  }

  /**
  * getObjectName gets the objectName of a CBObject
  */
  public String getObjectName()
  {
    return this.objectName;
  }
  
  /**
  * getClassName gets the className of a CBObject
  */
  public String getClassName()
  {
    return this.className;
  }
  
  /**
  * getDefaultReadSize gets the defaultReadSize of a CBObject
  */
  public int getDefaultReadSize()
  {
    return this.defaultReadSize;
  }

	/**
	 *
	 * <code>getClassVersion</code> for class CBObject.
	 * @return classVersion 
	 */
	public int getClassVersion()
	{
		return(this.classVersion);
	}

  /**
  * getAppVersion gets the appVersion of a CBObject
  */
  public String getAppVersion()
  {
    return this.appVersion;
  }
  
  /**
  * getDateTimeStamp gets the dateTimeStamp of a CBObject
  */
  public Timestamp getDateTimeStamp()
  {
    return this.dateTimeStamp;
  }
  
  
  /**
  * getClauses gets the clauses of a CBObject for an operation
  */
  public Vector getClauses(String operation)
  {
    // Returns the stored list itself, not a copy; null comes back both for an unknown operation
    // name and for a known one never set, so callers cannot tell the two apart.
    if(operation.equals("select")){
        return this.selectClauses;
    } 
    if(operation.equals("insert")){
       return this.insertClauses;
    } 
    if(operation.equals("update")){
        return this.updateClauses;
    } 
    if(operation.equals("delete")){
       return this.deleteClauses;
    } 
    if(operation.equals("call")){
        return this.callClauses;
    } 
      return null;
  }
  
  /**
  * getTables gets the tables of a CBObject for an operation
  */
  public Vector getTables (String operation)
  {
    // Same lookup as getClauses; null for an unknown name or an unset list.
    if(operation.equals("select")){
        return this.selectTables;
    } 
    if(operation.equals("insert")){
        return this.insertTables;
    } 
    if(operation.equals("update")){
        return this.updateTables;
    } 
    if(operation.equals("delete")){
        return this.deleteTables;
    } 
    if(operation.equals("call")){
        return this.callTables;
    } 
      return null;
  }
  
  /**
  * getFields gets the fields of a CBObject for an operation
  */
  public Vector getFields (String operation)
  {
    // Same lookup as getClauses; null for an unknown name or an unset list.
    if(operation.equals("select")){
        return this.selectFields;
    } 
    if(operation.equals("insert")){
        return this.insertFields;
    } 
    if(operation.equals("update")){
        return this.updateFields;
    } 
    if(operation.equals("delete")){
        return this.deleteFields;
    } 
    if(operation.equals("call")){
        return this.callFields;
    }
    return null;
  }
  
	/**
	 *
	 * This method will <code>toString</code> in the CBObject class.
	 *
	 * @see      java.lang.StringBuffer
	 * @return String 
	 */	
  public String toString()
  {
    // appVersion and classVersion are not printed; a null list prints as "null" and an empty one
    // as "[]".
    StringBuffer msgTxt = new StringBuffer();
    msgTxt.append("*** Object CBObject = \n");
    msgTxt.append("objectName=").append(objectName).append("\n");
    msgTxt.append("className=").append(className).append("\n");
    msgTxt.append("defaultReadSize=").append(defaultReadSize).append("\n");
    msgTxt.append("dateTimeStamp=").append(dateTimeStamp).append("\n");
    // The lists are appended back to back with no separator, in the order select, insert, delete,
    // call, update; the tables line below uses select, insert, update, delete, call instead.
    msgTxt.append("clauses=").append(this.selectClauses).append(this.insertClauses)
      .append(this.deleteClauses).append(this.callClauses).append(this.updateClauses).append("\n");
    msgTxt.append("tables=").append(this.selectTables).append(this.insertTables)
      .append(this.updateTables).append(this.deleteTables).append(this.callTables).append("\n");
    msgTxt.append("fields=").append(this.selectFields).append(this.insertFields)
      .append(this.deleteFields).append(this.callFields).append(this.updateFields);
    
    return msgTxt.toString();
  }
  
   /**
	 * A deep clone of the CBObject that holds information about an object in the DataBase.
	 *
	 * @return the deep copy.
	 */
  public CBObject deepCopy()
  {
		// Strings are copied with new String, so the copy holds equal but distinct objects; fields
		// that are null stay null.
		CBObject n = new CBObject();
		if(objectName!= null )	
			n.setObjectName(new String(objectName));
		if(className!= null )	
			n.setClassName(new String(className));

		n.setDefaultReadSize(defaultReadSize);
		if(appVersion!= null )	
			n.setAppVersion(new String(appVersion));
		n.setClassVersion(classVersion);
     if( dateTimeStamp != null )
     {
		   // The Timestamp is rebuilt from its parts; getYear returns years since 1900 and
		   // getMonth a zero-based month, which is the form this constructor takes, so the date
		   // round-trips. For example, year 124 and month 0 come back as January of 2024, and
		   // getNanos keeps the sub-second part.
		   n.setDateTimeStamp(new Timestamp(dateTimeStamp.getYear(),
										    dateTimeStamp.getMonth(),
										    dateTimeStamp.getDate(),
										    dateTimeStamp.getHours(),
										    dateTimeStamp.getMinutes(),
										    dateTimeStamp.getSeconds(),
											dateTimeStamp.getNanos()));
     }
	
		// m and vClauses are reused for each operation, but every operation gets a new Vector, so
		// no two lists in the copy are shared.
		CBClause m = null;
		Vector vClauses = null;
		// A null list stays null in the copy, while an empty list becomes a new empty list, so
		// getClauses on the copy answers the same way as on the source.
		if( selectClauses != null)
		{
			vClauses = new Vector();
			// Each element is cast to CBClause; an element of another type throws
			// ClassCastException and a null element throws NullPointerException, ending the copy.
			for( int k=0; k<selectClauses.size(); k++)
			{
				m=(CBClause) selectClauses.elementAt(k);
				vClauses.addElement(m.deepCopy());
			}
			n.setClauses(vClauses,"select");
		}
		if( insertClauses != null)
		{
			vClauses = new Vector();
			for( int k=0; k<insertClauses.size(); k++)
			{
				m=(CBClause) insertClauses.elementAt(k);
				vClauses.addElement(m.deepCopy());
			}
			n.setClauses(vClauses,"insert");
		}
		if( updateClauses != null)
		{
			vClauses = new Vector();
			for( int k=0; k<updateClauses.size(); k++)
			{
				m=(CBClause) updateClauses.elementAt(k);
				vClauses.addElement(m.deepCopy());
			}
			n.setClauses(vClauses,"update");
		}
		if( deleteClauses != null)
		{
			vClauses = new Vector();
			for( int k=0; k<deleteClauses.size(); k++)
			{
				m=(CBClause) deleteClauses.elementAt(k);
				vClauses.addElement(m.deepCopy());
			}
			n.setClauses(vClauses,"delete");
		}
		if( callClauses != null)
		{
			vClauses = new Vector();
			for( int k=0; k<callClauses.size(); k++)
			{
				m=(CBClause) callClauses.elementAt(k);
				vClauses.addElement(m.deepCopy());
			}
			n.setClauses(vClauses,"call");
		}
		// Tables follow the same pattern, deep-copying each CBTable into a new list per operation.
		CBTable t = null;
		Vector vTables = null;
		
		if( selectTables != null)
		{
			vTables = new Vector();
			for( int k=0; k<selectTables.size(); k++)
			{
				t=(CBTable)selectTables.elementAt(k);
				vTables.addElement(t.deepCopy());
			}
			n.setTables(vTables,"select");
		}
		if( insertTables != null)
		{
			vTables = new Vector();
			for( int k=0; k<insertTables.size(); k++)
			{
				t=(CBTable)insertTables.elementAt(k);
				vTables.addElement(t.deepCopy());
			}
			n.setTables(vTables,"insert");
		}
		if( updateTables != null)
		{
			vTables = new Vector();
			for( int k=0; k<updateTables.size(); k++)
			{
				t=(CBTable)updateTables.elementAt(k);
				vTables.addElement(t.deepCopy());
			}
			n.setTables(vTables,"update");
		}
		if( deleteTables != null)
		{
			vTables = new Vector();
			for( int k=0; k<deleteTables.size(); k++)
			{
				t=(CBTable)deleteTables.elementAt(k);
				vTables.addElement(t.deepCopy());
			}
			n.setTables(vTables,"delete");
		}
		if( callTables != null)
		{
			vTables = new Vector();
			for( int k=0; k<callTables.size(); k++)
			{
				t=(CBTable)callTables.elementAt(k);
				vTables.addElement(t.deepCopy());
			}
			n.setTables(vTables,"call");
		}
		// Fields follow the same pattern, with each CBField copied through its own deepCopy.
		CBField f = null;
		Vector vFields = null;
		if( selectFields != null)
		{
			vFields = new Vector();
			for( int k=0; k<selectFields.size(); k++)
			{
				f=(CBField)selectFields.elementAt(k);
				vFields.addElement(f.deepCopy());
			}
			n.setFields(vFields,"select");
		}
		if( insertFields != null)
		{
			vFields = new Vector();
			for( int k=0; k<insertFields.size(); k++)
			{
				f=(CBField)insertFields.elementAt(k);
				vFields.addElement(f.deepCopy());
			}
			n.setFields(vFields,"insert");
		}
		if( updateFields != null)
		{
			vFields = new Vector();
			for( int k=0; k<updateFields.size(); k++)
			{
				f=(CBField)updateFields.elementAt(k);
				vFields.addElement(f.deepCopy());
			}
			n.setFields(vFields,"update");
		}
		if( deleteFields != null)
		{
			vFields = new Vector();
			for( int k=0; k<deleteFields.size(); k++)
			{
				f=(CBField)deleteFields.elementAt(k);
				vFields.addElement(f.deepCopy());
			}
			n.setFields(vFields,"delete");
		}
		if( callFields != null)
		{
			vFields = new Vector();
			for( int k=0; k<callFields.size(); k++)
			{
				f=(CBField)callFields.elementAt(k);
				vFields.addElement(f.deepCopy());
			}
			n.setFields(vFields,"call");
		}

 		// The copy shares no list or element with this object; objStatus and the select handles
 		// are left at their defaults.
 		return n;
	}
}
