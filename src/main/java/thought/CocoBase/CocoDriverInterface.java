package thought.CocoBase;

import java.util.Vector;

/**
 * <p>CocoDriverInterface defines those methods available to a 
 * connected database.</p>
 */
public interface CocoDriverInterface {
    /**
     * <p>setDebug turns the debug output of the driver on or off.</p>
     * 
     * @param dbg boolean the value of debug is enabled when true.
    */
    public void setDebug(boolean dbg);

    /**
     * <p>Turn on/off the use of bound parameters when building statements.</p>
     * 
     * @param bind boolean
     */
    public void setUseBinding(boolean bind);

    /**
     * <p>Turn on/off the use of schema names in front of table names.</p>
     * 
     * @param prefixes boolean
     */
    public void setUseSchemaPrefixes(boolean prefixes);

    /**
     * @see #setDebug
     * @return bool
     */
    public boolean getDebug();

    /**
     * @see #setUseBinding
     * @return bool
     */
    public boolean getUseBinding();

    /**
     * @see #setUseSchemaPrefixes
     * @return bool
     */
    public boolean getUseSchemaPrefixes();

    /**
     * setConnectDriver sets the underlying JDBC driver used for a particular
     * connection.
     * 
     * @param d driver
     */
    public void setConnectDriver(String d);

    /**
     * setConnectURL sets the underlying URL (database location) used for a particular
     * connection.
     * 
     * @param cd the connect URL defining out database.
     */
    public void setConnectURL(String cd);

    /**
     * setUserId
     * <p>setUserId is used to set the user name used to login to the database.</p>
     * 
     * @param u String the database user name.
     */
    public void setUserId(String u);

    /**
     * setPassWord
     * <p>setPassWord is used to set the password used to log into the database.</p>
     * 
     * @param password String the the database password.
     */
    public void setPassWord(String password);

    /**
     * getConnection() allows access to the underlying connection object directly.
     * 
     * @return java.lang.Object the connection object for the database.
    */
    public Object getConnection();

    /**
     * commit
     * <p>Will attempt to commit all information sent to the database.</p>
     */
    public void commit();

    /**
     * rollback
     * <p>Will attempt to rollback all work sent to the database up until the last commit.</p>
     */
    public void rollback();

    /**
     * setAutoCommit controls whether or not you must issue a commit().
     * 
     * @param ac set the auto-commit feature.
     */
    public void setAutoCommit(boolean ac);

    /**
     * Return column metadata for this table/class.
     * 
     * @return Vector vector of column descriptors
     * @param table java.lang.String name of the table or class.
     */
    public java.util.Vector getColumns(String table);

    /**
     * getColumns
     *
     * @param o1 the object that you want the metadata for.
     * @return java.util.Vector containing the values of the metadata.
     */
    public java.util.Vector getColumns(Object o1);

    /**
     * connect allows our
     * application to connect to the database server.
     * 
     * @return int connection status.
     */
    public int connect();

    /**
     * selectAll returns a java.util.Vector of objects filled using
     * the behavior specified by the object itself.
     * 
     * @param o Object This is our object we want to fill our data in.
     * @param query String This is a string specifying the query criteria 
     *                     used to restrict our returned objects.
     * @return java.util.Vector The java.util.Vector of objects filled in.
     */
    public Vector selectAll(Object o, String query);

    /**
     * selectAll returns a java.util.Vector of objects filled using
     * the behavior specified by the object itself.
     * 
     * @param o Object This is our object we want to fill our data in.
     * @return java.util.Vector The java.util.Vector of objects filled in.
     * @see #selectAll(Object,String)
     */
    public Vector selectAll(Object o);

    /**
     * select returns an object filled using
     * the behavior specified by the object itself.
     * 
     * @param o1 Object this is our object we want to fill our data in.
     * @param s String a <code>java.lang.String</code> specifying the query criteria 
     *                     used to restrict our returned objects.
     * @return java.lang.Object the filled object.
     */
    public Object select(Object o1, String s);
    
    /**
     * select returns an object filled using
     * the behavior specified by the object itself.
     * 
     * @param o1 Object this is our object we want to fill our data in.
     * @return java.lang.Object the filled object.
     * @see #select(Object,String)
     */
    public Object select(Object o1);

    /**
     * Selects a block of objects matching the passed object.
     * 
     * @param o1 object represents the object in which you wish to query.
     * @return java.util.Vector list of objects represented by object.
     */
    public Vector selectBlock(Object o1);

    /**
     * Selects a block of objects matching the passed object.
     * 
     * @param o1 object represents the object in which you wish to query.
     * @param by block size
     * @return java.util.Vector list of objects represented by object.
     */
    public Vector selectBlock(Object o1, int by);

    /**
     * Selects a block of objects matching the passed object.
     * 
     * @param o1 object represents the object in which you wish to query.
     * @param query java.lang.String query criteria.
     * @return java.util.Vector list of objects represented by object.
     */
    public Vector selectBlock(Object o1, String query);

    /**
     * Selects a block of objects matching the passed object.
     * 
     * @param o1 object represents the object in which you wish to query.
     * @param query java.lang.String query criteria.
     * @param by block size
     * @return java.util.Vector list of objects represented by object.
     */
    public Vector selectBlock(Object o1, String query, int by);

    /**
     * A convenience method that will continue processing the conditions enteren in selectBlock. 
     * 
     * @param vector java.util.Vector The vector containing the objects in which you wish to select.
     * @param object the object queried.
     * @return java.util.Vector list of objects represented by object.
     */
    public Vector selectNext(Vector vector, Object object);
    
    /**
     * Continues a selectBlock with additional query criteria.
     * 
     * @param vector java.util.Vector The vector containing the objects in which you wish to select.
     * @param object the object queried.
     * @param query query criteria.
     * @return java.util.Vector list of objects represented by object.
     */
    public Vector selectNext(Vector vector, Object object, String query);
    
    /**
     * select
     * 
     * @param o1 Object This is our object we want to fill our data in.
     * @param query String This is a string specifying the query criteria 
     *                     used to restrict our returned objects.
     * @param depth int
     * @return java.util.Vector The java.util.Vector of objects filled in.
     */
    public java.util.Vector select(java.lang.Object o1, 
    							   java.lang.String query, 
    							   int depth);

    /**
     * Returns a container of objects based on a stored-procedure call for
     * the passed instance.
     * @param   o1 instance object
     * @return  vector
     */
    public Vector callAll(Object o1);

    /**
     * Returns a container of objects based on a stored-procedure call for
     * the passed instance.
     * @param   o1 instance object
     * @param   query database query string
     * @return  vector
     */
    public Vector callAll(Object o1, String query);

    /**
     * Returns an object based on a stored-procedure call for the passed instance.
     *
     * @param   o1 instance object
     * @return  java.lang.Object
     */
    public Object call(Object o1);

	/**
	 * Takes query criteria and a depth like select(Object,String,int) and, unlike call(Object),
	 * returns a Vector.
	 */
	public Vector call(Object objArg, String query, int depth);

	/**
	 * Returns an int; this interface does not say what the value means.
	 */
	public int insert(Object p);

	/**
	 * Same as insert(Object) with a query string added.
	 */
	public int insert(Object p, String query);

	/**
	 * Returns an int; this interface does not say what the value means.
	 */
	public int delete(Object p);

	/**
	 * Same as delete(Object) with a query string added.
	 */
	public int delete(Object p, String query);

	/**
	 * Takes two objects; nothing in this interface says which one supplies the new values.
	 */
	public int update(Object p, Object q);

	/**
	 * Same as update(Object,Object) with a query string added.
	 */
	public int update(Object p, Object q, String query);

	/**
	 * Returns an int status; this interface does not say what the values mean.
	 */
	public int close();
}
