/*
 * Maps record objects onto a JDBC connection by generating select, insert, update, delete and
 * stored-procedure call SQL. A CBProp record supplies a Hashtable of column names to values or
 * CBFieldInfo criteria, and a CBDrop record supplies a Vector in catalog column order. findObject,
 * createObject, findColumns and loadColumns build catalog entries from DatabaseMetaData on first
 * use and cache them. Values go in either as ? markers bound by bindParam or as literals written
 * by appendValue, chosen by useBinding. Rows come back as new instances of the template's class.
 * Open statements and results are shared across calls in fields and catalog entries, so connect
 * must run first.
 */
package thought.CocoBase;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/** CocoPowderLite is an implementation of the
<a href="CocoDriverInterface.html">CocoDriverInterface</a> wrapping
JDBC with a DataObject Map instead of the normal Relational Table model.
These attributes allow a finer control over the behavior of the driver:
<ul>
<li><a href="#useAsciiStream">useAsciiStream</a>
<li><a href="#useBinding">useBinding</a>
<li><a href="#useSchemaPrefixes">useSchemaPrefixes</a>
<li><a href="#debug">debug</a>
</ul> */
public class CocoPowderLite implements CocoDriverInterface
{
   /**
    * Stays null until connect succeeds, and close sets it back to null. Every query method
    * dereferences it without a check, so calling one before connect ends in an exception that the
    * method's generic handler prints.
    */
   private Connection         connection           = null;
   private DatabaseMetaData   dbMetaData           = null;
   /**
    * Plain Statement used when useBinding is false. It is shared by every operation, so each
    * method closes or replaces it. It may be the same object that a catalog entry holds in
    * selectStatement.
    */
   private Statement          stmt                 = null;
   /**
    * Last PreparedStatement prepared by a select, insert, update or delete. It is often the very
    * object cached in a catalog entry's selectStatement, which is why the code compares identities
    * before closing it.
    */
   private PreparedStatement  pstmt                = null;
   /**
    * Used only by call. It is closed before the next prepareCall and when a call reads all of its
    * rows.
    */
   private CallableStatement  callStmt             = null;
   /**
    * Result set of the last queryRows or call. It is closed before the next query runs. When a
    * block select stops early, the same object stays open and is also stored in the entry's
    * selectResult.
    */
   private ResultSet          rs                   = null;
   /** stores local copy of cbobjects in use once*/
   protected Vector cbObjects = new Vector(); /* Object list in descriptor form */
   /**
    * createObject fills this alongside cbObjects, keyed by object name. findObject scans the
    * cbObjects Vector instead.
    */
   protected Hashtable cbObjectsByName = new Hashtable(); /* hashed lookup of object names */
   /**
    * Read by connect, which loads this class by name before asking DriverManager for a connection.
    */
   private String driverClass = null;
   private    String                  url                   = null;
   /**
    * Also passed as the schema name to every metadata lookup in createObject and findColumns, and
    * stored as the schema of generated table and field descriptors.
    */
   private    String                  user                  = null;
   private    String                  password              = null;
   private    PreparedStatement       finallyStmt           = null;
   private    PreparedStatement       byteStmt              = null;
   private    PreparedStatement       elseStmt              = null;
   private    PreparedStatement       longStmt              = null;
   /** copy of current driver debug state */
   private    boolean                     debug                 = false;
   /**  when true use PreparedStatement instead of Statement */
   private    boolean                     useBinding            = true;
   /**  when true table names are prefixed with their schema name */
   private    boolean                     useSchemaPrefixes     = false;
   /**  scale used when reading DECIMAL and NUMERIC columns */
   private    int                         bigDecimalScale       = 10;
   /** when true LONGVARCHAR columns are read as AsciiStream, otherwise as UnicodeStream */
   private    boolean                     useAsciiStream        = true;
   /**
    * Filled once by getSearchableTypes and keyed by Integer SQL type code. Each value is the
    * driver's SEARCHABLE code for that type.
    */
   private Hashtable searchableByType;
   /**
    * Filled once by getSigned and keyed by Integer SQL type code. Each value is a Boolean that is
    * true when the driver does not report the type as unsigned.
    */
   private Hashtable signedByType;

  /**  Constructors put a copyright notice on the console */
   public CocoPowderLite()
   {
      // Runs on every instantiation. This constructor leaves driver class, URL, user and password
      // null, so the setters must supply them before connect is called.
      System.out.println("Copyright (c) 1996,1997 Example Software Ltd. All Rights Reserved.");
      System.out.println("CocoBase JDBC Layer Initiated.\n");
   }

  /**  Constructors put a copyright notice on the console and store the settings
       used to log into the target <i>user</i> database via the specified <i>driver</i> with the
       specified connection <i>URL</i>
     @param driver java class string naming JDBC driver to use
     @param URL database url to be used for connection
     @param user name to connect with
     @param password phrase used for login
   */
   public CocoPowderLite(String driver, String URL, String user, String password)
   {
      System.out.println("Copyright (c) 1996,1997 Example Software Ltd. All Rights Reserved.");
      System.out.println("CocoBase JDBC Layer Initiated.\n");
      // Only stores the settings. No connection exists until connect is called.
      this.url = URL;
      this.driverClass = driver;
      this.user = user;
      this.password = password;
   }

   /**  sets the connection driver for use
     @param conDriver String is the java path to the connection driver to use
  */
   public void setConnectDriver(String conDriver)
   {
      // Takes effect only at the next connect, which calls Class.forName on this name.
      driverClass = conDriver;
   }

   /**  sets the connection URL for use
     @param URL java String specified URL for use
  */
   public void setConnectURL(String URL)
   {
      // Read only by connect. Changing it afterwards does not affect an open connection.
      url = URL;
   }

   /**  sets the user id for use
     @param user String to log in as
  */
   public void setUserId(String user)
   {
      // Besides the login, this value becomes the schema name for catalog entries built later, so
      // set it before the first query on a table.
      this.user = user;
   }

   /**  sets the password for use
     @param password phrase to log in using
  */
   public void setPassWord(String password)
   {
      // Read only by connect when it calls DriverManager.getConnection.
      this.password = password;
   }

   /**  returns boolean state of the debugging
     @return boolean debug state for active driver
  */
   public boolean getDebug()
   {
      return debug;
   }

   /**  set boolean state of the debugging
     @param dbg to set the state to, true or false
  */
   public void setDebug(boolean dbg)
   {
      // When true, stack traces and trace lines such as the generated SQL are printed.
      // SQLException summaries are printed whether or not this is set.
      this.debug = dbg;
   }

   /**  Returns boolean useBinding setting
     @return useBinding setting if true then PreparedStatements are prepared using bindings rather than inlined submission
  */
   public boolean getUseBinding()
   {
      return useBinding;
   }

   /**  Sets boolean useBinding behavioral attribute
     @param b setting if true then PreparedStatements are prepared using bindings rather than inlined submission
  */
   public void setUseBinding(boolean b)
   {
      // Read each time a statement is built. Switching it between calls makes the next statement
      // for a table use the other form, and the other kind of cached statement is closed first.
      this.useBinding = b;
   }

   /**  Returns boolean useSchemaPrefixes setting
     @return useSchemaPrefixes setting, enables or disables use of schema prefixes on table names during SQL submission
  */
   public boolean getUseSchemaPrefixes()
   {
      return useSchemaPrefixes;
   }

   /**  Sets boolean useSchemaPrefixes behavioral attribute
     @param b setting, enables or disables use of schema prefixes on table names during SQL submission
  */
   public void setUseSchemaPrefixes(boolean b)
   {
      // Prefixes apply only when a table's schema name is non-null and non-empty. Tables built by
      // createObject carry the login user as schema, so a prefixed name looks like USER.TABLE.
      this.useSchemaPrefixes = b;
   }

   /**  returns connection object which is in use
     @return enclosed JDBC connection being managed
  */
   public java.lang.Object getConnection()
   {
      // Returns null before connect succeeds or after close.
      return connection;
   }

   /** Commits the prior operations to the database.  This option is generally used when the default
   *  AutoCommit behavior isn't preferable, see <a href="#setAutoCommit">setAutoCommit</a>
   *  @throws CocoBaseException when the database refuses the commit
   */
   public void commit()
   {
      // Does nothing when no connection exists.
      try
      {
         if (connection != null)
         {
            connection.commit();
         }
      }
      catch (SQLException ex)
      {
         // Walks the chain through getNextException so that every linked driver error is printed,
         // not only the first.
         java.sql.SQLException cause = ex;
         System.out.println("\n*** SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
         // The SQLException turns into a CocoBaseException. commit declares no checked exception,
         // so that type must be unchecked. It escapes to the caller because an exception thrown
         // inside a catch block is not caught by the sibling catch below.
         throw new CocoBaseException(ex.getMessage());
      }
      catch (Exception ex)
      {
         // Any other exception is printed and swallowed, so the caller sees a normal return.
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
   }

   /** Rolls back the prior operations to the database.  This option is generally used when the default
   *  AutoCommit behavior isn't preferable, see <a href="#setAutoCommit">setAutoCommit</a>
   */
   public void rollback()
   {
      try
      {
         // Unlike commit, a failed rollback is only printed. The caller cannot tell whether the
         // rollback happened.
         if (connection != null)
         {
            connection.rollback();
         }
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
   }

   /** Sets the auto commit behavior of the managed connection.
   */
   public void setAutoCommit(boolean val)
   {
      try
      {
         // There is no null check here. Before connect, the resulting NullPointerException is
         // caught by the generic handler and only printed.
         connection.setAutoCommit(val);
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
   }

   /** Returns an array of column/field descriptors for mapped table/object.  These specify
   *  the type, name and other attributes of each field mapped as part of the table.
   */
   public Vector getColumns(String name)
   {
      // The name must resolve to a catalog entry. findObject builds one from metadata on first use
      // and returns null if that fails, in which case this call throws. The "select" field list is
      // the same Vector that createObject registers for insert, update and delete.
      CBObject cbo = findObject(name);
      return cbo.getFields("select");
   }

   /** Returns an array of column/field descriptors for mapped table/object.  These specify
   *  the type, name and other attributes of each field mapped as part of the table.
   */
   public Vector getColumns(Object recordObject)
   {
      // The fully qualified class name is the catalog name, and createObject also uses it as the
      // table name. A class pkg.Customer therefore maps to a table named pkg.Customer unless an
      // entry with that name already exists.
      return(getColumns(recordObject.getClass().getName()));
   }

   /** Connects this CocoBase instance to the target database as specified in the
    *  construction/initialization method used.  Connection is established by instantiating the
    *  driver class specified and then logging in as the requested user to the specified url.
    *  @return 1 for success, -1 to indicate operation failure.
   */
   public int connect()
   {
      try
      {
         // Loading the class lets the driver register itself with DriverManager. The instance
         // itself is not used again.
         Driver dr1 = (Driver) Class.forName(driverClass).newInstance();
         // DriverManager picks whichever registered driver accepts this URL. Null URL, user or
         // password from an unconfigured instance reach the driver as they are.
         connection = DriverManager.getConnection( url, user, password);
         // This block only gathers runtime and driver details for the trace. A failure inside it
         // is printed, and the login still counts as successful.
         if (debug)
         {
            try
            {
               Hashtable props = System.getProperties();
               String javaVersion = (String)props.get("java.version");
               String osName = (String)props.get("os.name");
               String osVer = (String)props.get("os.version");
               System.out.println("Runtime Version=" + javaVersion + " on " + osName + " Version " + osVer);
               DatabaseMetaData meta = connection.getMetaData();
               String drvName  = meta.getDriverName();
               String drvVer   = meta.getDriverVersion();
               String dbName  = meta.getDatabaseProductName();
               String dbVer   = meta.getDatabaseProductVersion();
               System.out.println("Driver =" + drvName + " version " + drvVer);
               System.out.println("Database =" + dbName + " Version " + dbVer);
            }
            catch (Exception env)
            {
               System.out.println("Exception attempting to gather OS information:");
               env.printStackTrace();
               System.out.println("Continuing with connection process.");
            }
         }
         if (debug)
            System.out.println("We've created a new driver : " + driverClass);
         // Only the head of the warning chain is printed. Warnings linked behind it are not shown.
         SQLWarning warning = connection.getWarnings();
         if ( warning != null)
         {
            System.out.println("Warning: " + warning);
         }
         // Forces auto-commit on after every login, so each statement commits by itself until
         // setAutoCommit(false) is called. commit and rollback matter only after that.
         this.connection.setAutoCommit(true);
         if (debug)
            System.out.println("CocoBaseLite JDBC Login Successfully established.\n");
         // 1 means the connection is open and stored in the field.
         return(1);
      }
      catch (SQLException ex)
      {
         SQLException cause = ex;
         System.out.println("\n*** Connection Failure: SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
      // Reached after any failure. The connection field may still be null, and every later query
      // will then fail.
      return(-1); /* return failure */
   }

   /** Executes a block fetch using table/object name mapped to record template specified.
   *  Rows are amalgamated until driver specified default-size number have been fetched.
   *  Use returned rows empty as a condition of fetch failure.
   *  @return Vector containing <i>rows</i> filled output instances
   */
   public Vector selectBlock(Object recordObject, String catalogName)
   {
      // -1 means no explicit size, so queryRows falls back to the entry's default read size, which
      // createObject sets to 50.
      return(selectBlock(recordObject,catalogName,-1));
   }

   /** Executes a block fetch using table/object name mapped to record template specified.
   *  Rows are amalgamated until driver specified default number have been fetched.
   *  Use returned rows empty as a condition of fetch failure.
   *  @return Vector containing <i>rows</i> filled output instances
   */
   public Vector selectBlock(Object recordObject)
   {
      // The class name serves as the catalog name, and -1 selects the default block size.
      return(selectBlock(recordObject,recordObject.getClass().getName(),-1));
   }

   /** Executes a block fetch using table/object name mapped to record template specified.
   *  Rows are amalgamated until <i>maxRows</i> have been fetched.
   *  Use returned rows empty as a condition of fetch failure.
   *  @return Vector containing <i>rows</i> filled output instances
   */
   public Vector selectBlock(Object recordObject, int maxRows)
   {
      // The size given here also becomes the block size for later selectNext calls on this class.
      return(selectBlock(recordObject,recordObject.getClass().getName(),maxRows));
   }

   /** Executes a block fetch using table/object name mapped to record template specified.
   *  Rows are amalgamated until <i>maxRows</i> (when positive) have been fetched.
   *  Use returned rows empty as a condition of fetch failure.
   *  @return Vector containing <i>rows</i> filled output instances
   */
   public Vector selectBlock(Object recordObject, String catalogName, int maxRows)
   {
      // A positive size is written into the catalog entry, so selectNext later fetches blocks of
      // the same size. For example, selectBlock(rec, 20) returns up to 20 rows, and each
      // selectNext then adds up to 20 more.
      if (maxRows > 0)
      {
         CBObject cbo = findObject(catalogName);
         if (cbo   != null)
         {
            cbo.setDefaultReadSize(maxRows);
         }
         else
         {
            // Returns null, not an empty Vector, so callers must check both.
            System.out.println("Unable to find Catalog matching: " +  catalogName);
            return(null);
         }
      }

      // blockQuery true keeps the result set open in the entry when the block fills, which is what
      // selectNext continues from.
      return(queryRows(recordObject, catalogName, maxRows, true));

   }

   /**
    * Builds a select over the entry's first table, executes it, and turns each row into a new
    * instance of the template's class. With blockQuery and no positive size, the limit becomes the
    * default read size. Otherwise maxRows 0 or -1 reads every row, because the counter is compared
    * only after it reaches 1. A statement or result left open is recorded in the catalog entry for
    * selectNext and select to finish.
    */
   private Vector queryRows(Object recordObject, String catalogName, int maxRows, boolean blockQuery)
   {
      CBObject cbo = null;
      try
      {
         Vector ns = new Vector();
         StringBuffer query = new StringBuffer("select ");
         /* 1st lets create the query */
         try
         {
            connection.getMetaData().getDatabaseProductName();
         }
         catch (SQLException ex)
         {
            if (debug)
            {
               ex.printStackTrace();
            }
         }
         // Every column is selected regardless of the mapping. Rows are decoded from the result
         // set's own metadata, not from the catalog fields.
         query.append("* from ");

         // If the entry cannot be built this is null, and the next line throws. The generic
         // handler then prints the error and the method returns null.
         cbo = findObject(catalogName);
         if (blockQuery && maxRows <= 0)
            maxRows = cbo.getDefaultReadSize();  /* a block without a size stops at the default read size */

         // Only the first table of the "select" list is used, and its field list supplies column
         // types for literals.
         Vector tables = cbo.getTables("select");
         Vector fields = cbo.getFields("select");

         CBTable tbl = null;

         // With no mapped table, the RuntimeException below lands in the generic handler, and the
         // method returns null.
         if (tables.size() > 0)
         {
            tbl = (CBTable) tables.elementAt(0);
            // With a prefix the name is written as schema.table with no trailing space, for
            // example "select * from APP.ORDERS". The " where " that may follow begins with its
            // own space, so both forms stay valid.
            if ((tbl.getDbSchemaName() != null) && (!tbl.getDbSchemaName().equals("")) && useSchemaPrefixes)
            {
               query.append(tbl.getDbSchemaName() + "." + tbl.getDbTableName());
            }
            else
            {
               query.append(tbl.getDbTableName() + " ");
            }
         }
         else
         {
            throw new RuntimeException("Unable to find Table matching: " +  catalogName);
         }
         Enumeration fNs = null;
         String fname;
         Object idx;
         int i;
         Object newObj;
         Hashtable values = null;
         CBFieldInfo cfi;
         Vector vals = new Vector();


         // For CBProp criteria, the Hashtable's enumeration order decides the order of the where
         // terms. vals is filled in the same loop, so the binding order always matches the marker
         // order.
         if (recordObject instanceof CBProp)
         {
            CBProp cbProp = (CBProp) recordObject;
            CBQueryInfo cqi = cbProp.getPropObjectData();  /* get the object that has the user's data in it */
            if (cqi != null)
            {
               values = cqi.getFieldValues();
            }
            // A null or empty map adds no where clause, so every row of the table is selected.
            if ((values != null) && values.size() != 0)
            {
               fNs = values.keys();
               for (i = 0; fNs.hasMoreElements() ;i++)
               {
                  fname = (String) fNs.nextElement();
                  newObj = values.get(fname);
                  Object val = null;
                  /* the type lookups fail when the field isn't mapped */
                  Hashtable searchable = getSearchableTypes();
                  Hashtable signed = getSigned();

                  // getDbType matches case-insensitively, so a key "name" finds the mapped field
                  // NAME.
                  CBField cbf =  getDbType(fields,fname);
                  Integer test = (Integer) searchable.get(new Integer(cbf.getDbType()));

                  // The first term opens with " where " and the rest with " AND ". For example,
                  // {NAME=x, CITY=y} gives "... where NAME = ?  AND CITY = ? " or the reverse
                  // order.
                  if (i != 0)
                  {
                     query.append(" AND " + fname);
                  }
                  else
                  {
                     query.append(" where " + fname);
                  }
                  // A CBFieldInfo carries an operator and a value. A plain object is always
                  // matched with equality in the else branch.
                  if (newObj instanceof CBFieldInfo)
                  {
                     cfi =  (CBFieldInfo) newObj;
                     val = cfi.getSearchValue();
                     switch (cfi.getSearchCriteria())
                     {
                        // With binding, the value is queued in vals at the same position as its
                        // marker, so the l-th queued value is bound to parameter l+1.
                        case CBFieldInfo.EQUAL_TO :
                           if (useBinding)
                           {
                              query.append(" = ? ");
                              vals.addElement(val);
                           }
                           else
                           {
                              CBField cbf2 =  getDbType(fields,fname);
                              query.append(" = ");
                              // Inline mode writes the value as a literal according to the mapped
                              // column's SQL type. Text is quoted with single quotes doubled, and
                              // numbers are normalised by numericLiteral.
                              this.appendValue(query,cbf2.getDbType(),val);
                           }
                           break;
                        case CBFieldInfo.NOT_EQUAL_TO :
                           if (useBinding)
                           {
                              query.append(" <> ? ");
                              vals.addElement(val);
                           }
                           else
                           {
                              CBField cbf2 =  getDbType(fields,fname);
                              query.append(" <> ");
                              this.appendValue(query,cbf2.getDbType(),val);
                           }
                           break;
                        case CBFieldInfo.LESS_THAN :
                           if (useBinding)
                           {
                              query.append(" < ? ");
                              vals.addElement(val);
                           }
                           else
                           {
                              CBField cbf2 =  getDbType(fields,fname);
                              query.append(" < ");
                              this.appendValue(query,cbf2.getDbType(),val);
                           }
                           break;
                        case CBFieldInfo.GREATER_THAN :
                           if (useBinding)
                           {
                              query.append(" > ? ");
                              vals.addElement(val);
                           }
                           else
                           {
                              CBField cbf2 =  getDbType(fields,fname);
                              query.append(" > ");
                              this.appendValue(query,cbf2.getDbType(),val);
                           }
                           break;
                        // LIKE passes the value through unchanged, so any wildcard characters must
                        // already be in the search value.
                        case CBFieldInfo.LIKE :
                           if (useBinding)
                           {
                              query.append(" LIKE ? ");
                              vals.addElement(val);
                           }
                           else
                           {
                              CBField cbf2 =  getDbType(fields,fname);
                              query.append(" LIKE ");
                              this.appendValue(query,cbf2.getDbType(),val);
                           }
                           break;
                        default :
                           System.out.println("Not supported search criteria of " + cfi.getSearchCriteria());
                     }

                  } /* end of if instance */
                  else
                  {
                     /* plain values are matched exactly */
                     val = newObj;
                     // A plain value behaves like EQUAL_TO.
                     if (useBinding)
                     {
                        query.append(" = ? ");
                        vals.addElement(val);
                     }
                     else
                     {
                        CBField cbf2 =  getDbType(fields,fname);
                        query.append(" = ");
                        this.appendValue(query,cbf2.getDbType(),val);
                     }
                  }
               }
            } /* end of if extra where clauses needed */

            // Ordering applies only to CBProp records that carry a CBQueryInfo.
            Vector olist = null;
            if (cqi != null)
            {
               olist = cqi.getOrderBy();  /* let's get the order by if there is one */
            }
            if ((olist != null)   &&    (olist.size() > 0) )
            {
               query.append(" ORDER BY ");
               for (int j = 0; j < olist.size(); j++)
               {
                  if (j != 0) query.append(",");
                  // columnName throws for a name that is not a mapped field. The generic handler
                  // then prints the error and the select returns null without running.
                  query.append(columnName(fields, olist.elementAt(j)));
               }
               // One direction applies to the whole list. For example, [NAME, CITY] with ascending
               // gives " ORDER BY NAME,CITY ASC".
               if (cqi.getSortAscending() == true)
                  query.append(" ASC");
               else
                  query.append(" DESC");
            } /* end of order by constraint */
         }/* end of if data is cbprop */
         else if (recordObject instanceof CBDrop)
         {
            // CBDrop values are positional. Element i is paired with the i-th field from
            // getColumns, so the Vector must follow catalog column order and be no longer than the
            // field list.
            CBDrop cbDrop = (CBDrop) recordObject;
            Vector data = cbDrop.getObjectData();

            i = 0;
            // whereCount is kept apart from i because null elements are skipped. For example, data
            // [null, 5] over columns A, B gives " where B = ? " with 5 bound at position 1.
            int whereCount = 0;
            Vector fields2 = this.getColumns(catalogName);
            while (i < data.size())
            {
               idx = data.elementAt(i);
               fname = ((CBField) fields2.elementAt(i)).getDbFieldName();
               Hashtable searchable = getSearchableTypes();
               Hashtable signed = getSigned();
               CBField cbf =  getDbType(fields,fname);
               Integer test = (Integer) searchable.get(new Integer(cbf.getDbType()));

               /* null values are not used as search criteria */
               if (idx != null)
               {
                  if (whereCount++ != 0)
                  {
                     query.append(" AND " + fname);
                  }
                  else
                  {
                     query.append(" where " + fname);
                  }
                  if (useBinding)
                  {
                     query.append(" = ? ");
                     vals.addElement(idx);
                  }
                  else
                  {
                     CBField cbf2 =  getDbType(fields,fname);
                     query.append(" = ");
                     this.appendValue(query,cbf2.getDbType(),idx);
                  }
               }
               i++;
            }
         }/* end of object type test */

         // The finished text is compared with the entry's selectSql to decide whether the cached
         // statement can be reused.
         String srql = new String(query); // finalize this string!
         if (debug)
         {
            System.out.println("query = " + srql);
         }

         if (useBinding)
         {
            // Each catalog entry caches the last statement and its SQL in selectStatement and
            // selectSql. Insert, update and delete use the same slots.
            if (cbo.selectStatement != null)
            {
               // Both branches close the cached statement and prepare a fresh one. They differ
               // only in the debug message.
               if (cbo.selectSql != null && srql.equals(cbo.selectSql) && (cbo.selectStatement  instanceof PreparedStatement))
               {
                  try
                  {
                     ((PreparedStatement) cbo.selectStatement).close();  /* prevent overflow of prepared statements */
                     // The shared pstmt may belong to another operation. It is closed too unless
                     // it is the cached object just closed.
                     if (pstmt != null && pstmt != cbo.selectStatement)
                        pstmt.close();
                  }
                  catch (SQLException ex)
                  {
                     if (debug)
                        ex.printStackTrace();
                  }
                  pstmt = connection.prepareStatement(srql);
                  cbo.selectStatement = pstmt;
                  cbo.selectSql = srql;
                  if (debug)
                     System.out.println("Reusing prepared statement!");
               }
               else
               {
                  try
                  {
                     ((PreparedStatement) cbo.selectStatement).close();  /* prevent overflow of prepared statements */
                     if (pstmt != null && pstmt != cbo.selectStatement)
                        pstmt.close();
                  }
                  catch (SQLException ex)
                  {
                     if (debug)
                        ex.printStackTrace();
                  }
                  pstmt = connection.prepareStatement(srql);
                  cbo.selectStatement = pstmt;
                  cbo.selectSql = srql;
                  if (debug)
                     System.out.println("not Reusing prepared statement!");
               }
            }
            else
            {
               if (debug)
                  System.out.println("get new cbobj prepared statement!");
               // With nothing cached on the entry, only the shared pstmt needs closing before a
               // new one replaces it.
               if (pstmt != null)
               {
                  pstmt.close();
                  if (debug)
                     System.out.println("Doing close of pstmt in get new pstmt");
               }
               pstmt = connection.prepareStatement(srql);   /*  no reuse generate new statement with binding points */
               cbo.selectStatement = pstmt;
               cbo.selectSql = srql;
            }
            // JDBC parameter positions start at 1.
            int fNum = 1;
            for (int l = 0; l < vals.size(); l++)
            {
               idx = vals.elementAt(l);
               // The binding type comes from the Java class of the value, not from the column. For
               // example, an Integer binds with setInt. An unlisted class falls back to VARCHAR,
               // and bindParam then casts it to String.
               int objType = this.sqlTypeOf(idx);
               this.bindParam(pstmt, objType, idx, fNum++);
            }

            // A block result left open on this entry by an earlier select is closed first. Any
            // pending selectNext on it ends here.
            if (cbo.selectResult != null)
            {
               ((ResultSet) cbo.selectResult).close();
               cbo.selectResult = null;
               if (debug)
                  System.out.println("Doing close of selectResult!");
            }

            // The shared result from any earlier query is closed before the new one replaces it.
            if (rs != null)
               rs.close();
            rs = pstmt.executeQuery();
         }  /* end of if using bindings */
         else
         {
            if (cbo.selectStatement != null)
            {
               // A PreparedStatement also passes the instanceof Statement test, so a cached
               // prepared statement with the same text is reused here as a plain Statement.
               if (cbo.selectSql != null && srql.equals(cbo.selectSql) && (cbo.selectStatement  instanceof Statement))
               {
                  stmt = (Statement) cbo.selectStatement;
                  if (debug)
                     System.out.println("Reusing statement!");
               }
               else
               {
                  try
                  {
                     ((Statement) cbo.selectStatement).close();
                  }
                  catch (SQLException ex)
                  {
                     if (debug)
                        ex.printStackTrace();
                  }
                  stmt = connection.createStatement();
                  cbo.selectStatement = stmt;
                  cbo.selectSql = srql;
                  if (debug)
                     System.out.println("not Reusing prepared statement!");
               }
            }
            else
            {
               stmt = connection.createStatement();
               cbo.selectStatement = stmt;
               cbo.selectSql = srql;
            }
            if (rs != null)
               rs.close();
            // stmt is set on every path above, so this check only guards against a null returned
            // by createStatement.
            if (stmt == null)
               throw new RuntimeException("No Statement Object");
            rs = stmt.executeQuery(srql);
         } /* end of if not binding */
         // Registering the result and the text on the entry lets selectNext continue reading, and
         // lets select close the result afterwards.
         cbo.selectResult = rs;
         cbo.selectMore = true;
         cbo.selectSql = srql;
         int returnedCount = 0;
         // Each row becomes a new object. ns collects them in result order.
         while (rs.next())
         {
            // The template class needs an accessible no-argument constructor. If it fails, the
            // generic handler discards any rows already read and returns null.
            Object newObject = recordObject.getClass().newInstance();
            ResultSetMetaData meta = rs.getMetaData();
            int cols = meta.getColumnCount();
            Object tOb = null;
            // The holder follows the template's kind: Properties for CBProp and a Vector for
            // CBDrop. For any other record type the holder stays null, and setField ignores every
            // value.
            if (recordObject instanceof CBProp)
            {
               tOb = new Properties();
            }
            else if (recordObject instanceof CBDrop)
            {
               tOb = new Vector();
            }
            byte scrap[];
            for (int col = 1; col <= cols; col++)  /* load in all columns and grab types as needed */
            {
               // The column name is upper-cased before it is stored, so a column reported as
               // "name" becomes the Properties key "NAME".
               switch (meta.getColumnType(col))
               {
                  case Types.BIT :
                     boolean booleanValue = rs.getBoolean(col);
                     // wasNull has to be checked after the getter because primitive getters return
                     // false or 0 for SQL NULL. Only this check tells NULL apart from a real
                     // false.
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Boolean(booleanValue));
                     break;
                  case Types.TINYINT :
                     byte byteValue = rs.getByte(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Byte(byteValue));
                     break;
                  case Types.BIGINT :
                     long longValue = rs.getLong(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Long(longValue));
                     break;
                  case Types.LONGVARBINARY:
                  case Types.VARBINARY:
                     // Variable and long binary columns are read as a stream into a byte array,
                     // while fixed BINARY below uses getBytes.
                     scrap = readStream(rs.getBinaryStream(col));
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), scrap);
                     break;
                  case Types.BINARY:
                     scrap = rs.getBytes(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), scrap);
                     break;
                  // Long text is kept as raw bytes, not a String. useAsciiStream decides whether
                  // those bytes come from the ASCII or the Unicode stream of the column.
                  case Types.LONGVARCHAR :
                     if (this.useAsciiStream)
                     {
                        scrap = readStream(rs.getAsciiStream(col));
                        if (rs.wasNull())
                           setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                        else
                           setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), scrap);
                     }
                     else
                     {
                        scrap = readStream(rs.getUnicodeStream(col));
                        if (rs.wasNull())
                           setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                        else
                           setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), scrap);
                     }
                     break;
                  case Types.CHAR :
                  case Types.VARCHAR :
                     String val = rs.getString(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), val);
                     break;
                  case Types.NUMERIC :
                  case Types.DECIMAL :
                     // The value is returned with bigDecimalScale digits after the point. For
                     // example, with the default 10, a stored 12.5 arrives as 12.5000000000.
                     BigDecimal bd = rs.getBigDecimal(col,bigDecimalScale);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), bd);
                     break;
                  case Types.INTEGER :
                  case Types.SMALLINT :
                     int intValue = rs.getInt(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Integer(intValue));
                     break;
                  case Types.FLOAT :
                  case Types.REAL :
                     float realValue = rs.getFloat(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Float(realValue));
                     break;
                  case Types.DOUBLE :
                     double doubleValue = rs.getDouble(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Double(doubleValue));
                     break;
                  case Types.DATE :
                     Date dVal = rs.getDate(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), dVal);
                     break;
                  case Types.TIME :
                     Time tVal = rs.getTime(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), tVal);
                     break;
                  case Types.TIMESTAMP :
                     Timestamp tsVal = rs.getTimestamp(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), tsVal);
                     break;
                  // Columns of other types are stored as null. For CBProp the key is simply
                  // absent; for CBDrop a null placeholder keeps later values at their column
                  // positions.
                  default  :
                     setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     break;
               } /* end of switch type */
            } /* end of for cols to retrieve */
            // The holder is attached only after all columns are read, so the object never carries
            // a partly filled row.
            if (recordObject instanceof CBProp)
            {
               ((CBProp) newObject).setPropObjectData((Properties) tOb);
            }
            else if (recordObject instanceof CBDrop)
            {
               ((CBDrop) newObject).setObjectData((Vector) tOb);
            }
            if (debug)
            {
               System.out.println("My new object = " + newObject);
            }
            ns.addElement(newObject);
            returnedCount++;
            // When the limit is reached, the method returns with rs, the statement and
            // selectResult still open for selectNext. For example, maxRows 50 on 120 matching rows
            // returns 50 and leaves 70 to read.
            if (returnedCount == (maxRows))
               return(ns);  /* return what we got */
         }
         if (debug)
            System.out.println("Closing resultset!");
         // Reaching this point means every row was read. The result and statements are closed, and
         // the entry's cache is cleared so nothing is left for selectNext.
         rs.close();
         rs = null;
         if (stmt != null)
         {
            if (debug)
               System.out.println("Closing stmt!");
            stmt.close();
         }
         stmt = null;
         if (pstmt != null)
         {
            if (debug)
               System.out.println("Closing pstmt!");
            pstmt.close();
         }
         cbo.selectResult = null;
         cbo.selectMore = false;
         pstmt = null;
         cbo.selectStatement = null;
         cbo.selectResult = null;
         return(ns);
      } /* end of try */
      catch (java.sql.SQLException ex)
      {
         // On a database error, rows gathered so far are dropped and null is returned after the
         // shared statements are closed.
         java.sql.SQLException cause = ex;
         System.out.println("\n*** in SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
         try
         {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex2)
         {
            if (debug)
               ex2.printStackTrace();
         }
         try
         {
            if (pstmt != null)
               pstmt.close();
         }
         catch (SQLException ex2)
         {
            if (debug)
               ex2.printStackTrace();
         }
         stmt = null;
         pstmt = null;
         // cbo is null when the failure came before findObject returned.
         if (cbo != null)
         {
            cbo.selectStatement = null;
            cbo.selectResult = null;
         }
         return(null);
      }
      catch (Exception ex)
      {
         // Non-SQL failures, such as a failed newInstance, return null. The shared statement
         // fields are left unchanged.
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
      return(null);

   }

   /** selects all objects of specified type that meet the criteria of the requesting object
   *   if the criteria object has more than one entry mapped for fields used as search criteria
   *   all will be required for successful retrieval.
   *   @return Vector of fetched rows
   */
   public Vector selectAll(Object recordObject)
   {
      // maxRows -1 reads every matching row, and select then closes any result left open on the
      // entry.
      return(select(recordObject,recordObject.getClass().getName(),-1));

   }

   /** fetches the next set of rows of a previously started block select
   *   @return Vector of fetched rows
   */
   public Vector selectNext(Vector rows, Object recordObject)
   {
      // The class name must match the catalog name used by the selectBlock that opened the result.
      return(selectNext(rows,recordObject,recordObject.getClass().getName()));

   }

   /** fetches the next set of rows of a previously started block select on the specified table
   *   given recordTemplate object.
   *   @return Vector of fetched rows
   */
   public Vector selectNext(Vector rows, Object recordObject, String catalogName)
   {
      try
      {
         // findObject builds a new entry if none exists. A new entry has no open result, so the
         // method returns the rows unchanged.
         CBObject cbo = findObject(catalogName);
         if (cbo == null)
            throw new RuntimeException("Unable to find Catalog matching: " +  catalogName);
         int rowCount = 0;
         // This is the result set left open by a block select. It is null when no block is pending
         // or when an earlier call read it to the end.
         ResultSet rs = (ResultSet) cbo.selectResult;
         // Rows are appended to the caller's Vector when one is given, so the result accumulates
         // across calls.
         if (rows == null)
            rows = new Vector();
         // rowQuantity is the block size that selectBlock or createObject stored, 50 unless
         // changed.
         int rowQuantity = cbo.getDefaultReadSize();  /* number of rows to fetch */
         if (rs == null)
         {
            return(rows);
         }
         // Row decoding repeats queryRows, with the same wasNull checks and upper-cased keys.
         while (rs.next())
         {
            Object newObject = recordObject.getClass().newInstance();
            ResultSetMetaData meta = rs.getMetaData();
            int cols = meta.getColumnCount();
            Object tOb = null;
            // Checking newObject is the same as checking recordObject, because newObject is a new
            // instance of the same class.
            if (newObject instanceof CBProp)
            {
               tOb = new Properties();
            }
            else if (newObject instanceof CBDrop)
            {
               tOb = new Vector();
            }
            byte scrap[];
            for (int col = 1; col <= cols; col++)  /* load in all columns and grab types as needed */
            {
               switch (meta.getColumnType(col))
               {
                  case Types.BIT :
                     boolean booleanValue = rs.getBoolean(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Boolean(booleanValue));
                     break;
                  case Types.TINYINT :
                     byte byteValue = rs.getByte(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Byte(byteValue));
                     break;
                  case Types.BIGINT :
                     long longValue = rs.getLong(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Long(longValue));
                     break;
                  case Types.LONGVARBINARY:
                  case Types.VARBINARY:
                     scrap = readStream(rs.getBinaryStream(col));
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), scrap);
                     break;
                  case Types.BINARY:
                     scrap = rs.getBytes(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), scrap);
                     break;
                  case Types.LONGVARCHAR :
                     if (this.useAsciiStream)
                     {
                        scrap = readStream(rs.getAsciiStream(col));
                        if (rs.wasNull())
                           setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                        else
                           setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), scrap);
                     }
                     else
                     {
                        scrap = readStream(rs.getUnicodeStream(col));
                        if (rs.wasNull())
                           setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                        else
                           setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), scrap);
                     }
                     break;
                  case Types.CHAR :
                  case Types.VARCHAR :
                     String val = rs.getString(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), val);
                     break;
                  case Types.NUMERIC :
                  case Types.DECIMAL :
                     BigDecimal bd = rs.getBigDecimal(col,bigDecimalScale);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), bd);
                     break;
                  case Types.INTEGER :
                  case Types.SMALLINT :
                     int intValue = rs.getInt(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Integer(intValue));
                     break;
                  case Types.FLOAT :
                  case Types.REAL :
                     float realValue = rs.getFloat(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Float(realValue));
                     break;
                  case Types.DOUBLE :
                     double doubleValue = rs.getDouble(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), new Double(doubleValue));
                     break;
                  case Types.DATE :
                     Date dVal = rs.getDate(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), dVal);
                     break;
                  case Types.TIME :
                     Time tVal = rs.getTime(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), tVal);
                     break;
                  case Types.TIMESTAMP :
                     Timestamp tsVal = rs.getTimestamp(col);
                     if (rs.wasNull())
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     else
                        setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), tsVal);
                     break;
                  default  :
                     setField(tOb, newObject, meta.getColumnName(col).toUpperCase(), null);
                     break;
               } /* end of switch type */
            } /* end of for cols to retrieve */
            if (newObject instanceof CBProp)
            {
               ((CBProp) newObject).setPropObjectData((Properties) tOb);
            }
            else if (newObject instanceof CBDrop)
            {
               ((CBDrop) newObject).setObjectData((Vector) tOb);
            }
            if (debug)
            {
               System.out.println("My new object = " + newObject);
            }
            rows.addElement(newObject);
            // rowCount counts rows already added, starting at 0. The method returns right after
            // the rowQuantity-th row, so with a block size of 50 it returns on the 50th. A block
            // size of 0 never matches, and every remaining row is read.
            if (rowCount == (rowQuantity - 1))
               return(rows);  /* return what we got, the result set stays open */
            else
               rowCount++;
         }
         // Exhausted: the result is closed and unregistered, so the next selectNext returns at
         // once. The entry's cached statement stays open until the next operation on the entry
         // replaces it.
         rs.close();
         cbo.selectResult = null;
         return(rows);
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** in SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
         // Unlike queryRows, a database error here still returns the rows collected so far.
         return(rows);

      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
      return(rows);

   }

   /** selects all objects of specified type that meet the criteria of the requesting object
   *   if the criteria object has more than one entry mapped for fields used as search criteria
   *   all will be required for successful retrieval.
   *   @return Vector of fetched rows
   */
   public Vector selectAll(Object recordObject, String catalogName)
   {
      return(select(recordObject,catalogName,-1));
   }

   /** select first instance of specified type that meets the criteria of the requesting object
   *   if the criteria object has more than one entry mapped for fields used as search criteria
   *   all will be required for successful retrieval.
   *   @return mapped corresponding object or table data object
   */
   public java.lang.Object select(Object recordObject)
   {
      // Passing 1 makes queryRows stop after the first row. select then closes the result that
      // stop leaves open.
      Vector rows = select(recordObject, recordObject.getClass().getName(), 1);
      if (rows != null)
      {
         // No match and a failed query both give null, so a null result does not tell the two
         // apart.
         if (rows.size() >= 1)
            return(rows.elementAt(0));
         else
            return(null);
      }
      else
         return(null);
   }

   /** select single row/object from a given table mapped class/object name, using provided
   *    criteria from the requesting object
   *   if the criteria object has more than one entry mapped for fields used as search criteria
   *   all will be required for successful retrieval.
   *   @return mapped corresponding object or table data object
   */
   public Object select(Object recordObject, String catalogName)
   {
      Vector rows = select(recordObject,catalogName,1);
      if (rows != null)
      {
         if (rows.size() >= 1)
            return(rows.elementAt(0));
         else
            return(null);
      }
      else
         return(null);

   }

   /** select rows/objects from a given table mapped class/object name, using provided
   *    criteria from the requesting object, returning up to maxRows number of rows fetched
   *   if the criteria object has more than one entry mapped for fields used as search criteria
   *   all will be required for successful retrieval.
   *   @return fetched rows
   */
   public Vector select(Object recordObject, String catalogName, int maxRows)
   {
      // blockQuery false means a non-positive maxRows reads every row, not one block.
      Vector ret = queryRows(recordObject,catalogName,maxRows,false);
      CBObject cbo = findObject(catalogName);
      // The entry is marked finished and any open result is closed below, so a later selectNext on
      // this entry returns nothing.
      cbo.selectMore = false;
      try
      {
         // The result is still open only when queryRows returned early at maxRows. After a full
         // read it is already null.
         if (cbo.selectResult != null)
         {
            ((ResultSet) cbo.selectResult).close();
            cbo.selectResult = null;
         }
      }
      catch (java.sql.SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** in SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
         return(ret);

      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }

      return(ret);
   }

   /** stores a column value into the row holder: a Properties object (null values are skipped)
    for CBProp objects, or a Vector for CBDrop objects */
   private void setField(Object lv, Object objectAt, Object fNm, Object value)
   {
      // The template, not the holder, decides the storage. For CBProp, null values are left out so
      // only present columns become keys; for CBDrop, nulls are added so position i still matches
      // column i.
      if (objectAt  instanceof CBProp)
      {
         if (value != null)
            ((Properties) lv).put(fNm,value);
      }
      else if (objectAt  instanceof CBDrop)
      {
         ((Vector) lv).addElement(value);
      }
   }

   /** calls the stored procedure mapped to the object's class name and returns all rows */
   public Vector callAll(Object inObject)
   {
      // -1 means no row limit, because the counter in call never reaches -2.
      return(call(inObject,inObject.getClass().getName(),-1));
   }

   /** calls the stored procedure mapped to the specified name and returns all rows */
   public Vector callAll(Object inObject, String catalogName)
   {
      return(call(inObject, catalogName,-1));
   }

   /** call stored procedure mapped to the object's class name, using in parameters
   *   mapped from the requesting object.
   *   @return the single row returned, or null if not exactly one row was returned
   */
   public Object call(Object recordObject)
   {
      // With maxRows 1, call returns after the first row, so the result has one element or none. A
      // failed call also gives null.
      Vector rows;

      rows = call(recordObject,recordObject.getClass().getName(), 1);
      if (rows != null)
      {
         if (rows.size() == 1)
            return(rows.elementAt(0));
         else
            return(null);
      }
      else
         return(null);
   }

   /** call stored procedure of specified name, using in parameters
   *   mapped from the requesting object.
   *   @return rows returned by the procedure, up to maxRows
   */
   public Vector call(Object recordObject, String catalogName, int maxRows)
   {
      // Builds a JDBC call escape such as "{ call PROC ( ? , ? ) }" from the entry's "call"
      // mappings. The IN and INOUT fields supply the parameters in mapping order. The procedure
      // must return a result set, because the statement runs with executeQuery, and its rows are
      // decoded like those of a select.
      try
      {
         Vector ns = new Vector();
         // Tables whose clause type equals this word are the ones named after the call keyword in
         // the loops below.
         String queryString = "call";
         StringBuffer query = new StringBuffer("{ call ");
         Vector fields;
         Vector tables;

         CBObject cbo = findObject(catalogName);
         if (cbo == null)
         {
            throw new RuntimeException("Unable to find Catalog matching: " +  catalogName);
         }
         // createObject registers "call" mappings only when getProcedureColumns succeeds, so
         // tables without procedure metadata may have nothing here.
         fields = cbo.getFields("call");
         tables = cbo.getTables("call");
         CBField fld;
         CBTable tbl = null;

         if (tables.size() > 0)
         {
            tbl = (CBTable) tables.elementAt(0);
            if ((tbl.getDbSchemaName() != null) && (!tbl.getDbSchemaName().equals("")) && this.useSchemaPrefixes)
               query.append(tbl.getDbSchemaName() + "." + tbl.getDbTableName());
            else
            {
               query.append(tbl.getDbTableName() + " ");
            }
         }
         else
         {
            throw new RuntimeException("Unable to find Stored Procedure matching: " +  catalogName);
         }

         int i;
         int tNum = 0;
         Object idx;
         Object val;
         Hashtable values = null;
         Vector data = null;
         String srql = null;
         CBTable te;

         if (recordObject instanceof CBProp)
         {
            // Appends the name of the first table whose clause type is "call". tNum stops the loop
            // after one.
            for (i = 0; i < tables.size(); i++)
            {
               te = (CBTable) tables.elementAt(i);
               if (queryString.equals(te.getClauseType()))
               {
                  if (tNum != 0)
                  {
                     break;
                  }
                  if ((te.getDbSchemaName() != null) && (!te.getDbSchemaName().equals("")) && this.useSchemaPrefixes)
                     query.append(te.getDbSchemaName() + "." + te.getDbTableName());
                  else query.append(te.getDbTableName());
                  tNum++;
               }
            }
            query.append(" ( ");

            // Fields are sorted by direction, and an INOUT field goes into both lists. Only
            // inFields produce parameter markers.
            Vector inFields = new Vector();
            Vector outFields = new Vector();
            for (i = 0; i < fields.size(); i++)
            {
               fld = (CBField) fields.elementAt(i);
               if ((fld.getDirection() == CBField.IN)  ||  (fld.getDirection() == CBField.INOUT))
               {
                  inFields.addElement(fld);
               }
               if ((fld.getDirection() == CBField.OUT)  ||  (fld.getDirection() == CBField.INOUT))
               {
                  outFields.addElement(fld);
               }
            }

            CBQueryInfo cqi = ((CBProp) recordObject).getPropObjectData();  /* get the object that has the user's data in it */
            if (cqi != null)
            {
               values = cqi.getFieldValues();
            }
            // With no value map, no markers are written and the call is sent with an empty
            // argument list.
            if (values  != null)
            {
               for (i = 0; i < inFields.size() ;i++)
               {
                  /* get each field in order from properties object */
                  fld = (CBField) inFields.elementAt(i);
                  // Values are looked up under the upper-cased field name, so the caller's map
                  // must use upper-case keys such as "CUST_ID".
                  idx = values.get(fld.getDbFieldName().toUpperCase());
                  if (i != 0)
                  {
                     query.append(" , ");
                  }
                  // A missing value becomes a marker bound to SQL NULL when binding is on, or the
                  // literal null when it is off. Either way the positions stay aligned with the
                  // procedure's parameters.
                  if (idx == null)
                  {
                     if (useBinding)
                     {
                        query.append(" ? ");
                     }
                     else
                     {
                        query.append(" null ");
                     }
                  }
                  else if (idx instanceof CBFieldInfo)
                  {
                     // For a CBFieldInfo only the search value matters. Its criteria code is not
                     // used for procedure arguments.
                     Object val2 = ((CBFieldInfo) idx).getSearchValue();
                     if (useBinding)
                     {
                        query.append(" ? ");
                     }
                     else
                     {
                        this.appendValue(query,fld.getDbType(), val2);
                     }
                  }
                  else
                  {
                     if (useBinding)
                     {
                        query.append(" ? ");
                     }
                     else
                     {
                        this.appendValue(query,fld.getDbType(), idx);
                     }
                  }
               }
            } /* if values from data rec field not null */

            query.append(" ) }");
            srql = new String(query);
         } /* end of cb prop section */
         else if (recordObject instanceof CBDrop)
         {
            for (i = 0; i < tables.size(); i++)
            {
               te = (CBTable) tables.elementAt(i);
               if (queryString.equals(te.getClauseType()))
               {
                  if (tNum != 0)
                  {
                     break;
                  }
                  if ((te.getDbSchemaName() != null) && (!te.getDbSchemaName().equals("")) && this.useSchemaPrefixes)
                     query.append(te.getDbSchemaName() + "." + te.getDbTableName());
                  else query.append(te.getDbTableName());
                  tNum++;
               }
            } /* end of for tables in list */
            query.append(" ( ");

            Vector inFields = new Vector();
            Vector outFields = new Vector();
            for (i = 0; i < fields.size(); i++)
            {
               fld = (CBField) fields.elementAt(i);
               if ((fld.getDirection() == CBField.IN)  ||  (fld.getDirection() == CBField.INOUT))
               {
                  inFields.addElement(fld);
               }
               if ((fld.getDirection() == CBField.OUT)  ||  (fld.getDirection() == CBField.INOUT))
               {
                  outFields.addElement(fld);
               }
            }

            data = ((CBDrop)recordObject).getObjectData();
            // CBDrop data is paired with the IN fields by index. The Vector therefore holds only
            // the input values, in parameter order, and must have at least as many elements as
            // there are IN fields.
            for (i = 0; i < inFields.size() ;i++)
            {
               fld = (CBField) inFields.elementAt(i);
               idx = data.elementAt(i);
               if (i != 0)
               {
                  query.append(" , ");
               }
               if (idx == null)
               {
                  if (useBinding)
                  {
                     query.append(" ? ");
                  }
                  else
                  {
                     query.append(" null ");
                  }
               }
               else
               {
                  if (useBinding)
                  {
                     query.append(" ? ");
                  }
                  else
                  {
                     this.appendValue(query,fld.getDbType(),idx);
                  }
               }
            }

            query.append(" ) }");
            srql = new String(query);
         } /* end of cb drop data section */
         if (debug)
         {
            System.out.println("query = " + srql);
         }
         if (useBinding)
         {
            // The call statement from the previous call is closed before a new one is prepared.
            if (callStmt != null)
               callStmt.close();
            callStmt = connection.prepareCall(srql);
            if (maxRows != -1 && useBinding == false)
            {
               callStmt.setMaxRows(maxRows);
            }
            // The in and out lists are rebuilt here because the ones above exist only inside their
            // branches.
            Vector inFields = new Vector();
            Vector outFields = new Vector();
            for (i = 0; i < fields.size(); i++)
            {
               fld = (CBField) fields.elementAt(i);
               if ((fld.getDirection() == CBField.IN)  ||  (fld.getDirection() == CBField.INOUT))
               {
                  inFields.addElement(fld);
               }
               if ((fld.getDirection() == CBField.OUT)  ||  (fld.getDirection() == CBField.INOUT))
               {
                  outFields.addElement(fld);
               }
            }
            if (recordObject instanceof CBProp)
            {
               Hashtable h = null;
               CBQueryInfo cqi = ((CBProp) recordObject).getPropObjectData();  /* get the object that has the user's data in it */
               if (cqi != null)
               {
                  h = cqi.getFieldValues();
               }
               if (h != null)
               {
                  // Unlike the select path, binding here uses each field's declared SQL type, so
                  // the value's class must suit that type. For example, an INTEGER parameter needs
                  // an Integer.
                  int fidx = 1;
                  for (i = 0; i < inFields.size(); i++)
                  {
                     fld = (CBField) inFields.elementAt(i);
                     idx = h.get(fld.getDbFieldName().toUpperCase());
                     // When h is null, the text has no markers either, so nothing needs binding.
                     if (idx instanceof CBFieldInfo)
                     {
                        val = ((CBFieldInfo) idx).getSearchValue();
                        this.bindParam(callStmt, fld.getDbType(), val, fidx++);
                     }
                     else
                     {
                        this.bindParam(callStmt, fld.getDbType(), idx, fidx++);
                     }
                  }
               }
            }
            else if (recordObject instanceof CBDrop)
            {
               int fidx = 1;
               for (i = 0; i < inFields.size() ;i++)
               {
                  // Both lists use index i, which keeps value i, field i and parameter i+1
                  // together.
                  idx = data.elementAt(i);
                  fld = (CBField) inFields.elementAt(i);
                  this.bindParam(callStmt, fld.getDbType(), idx, fidx++);
               }
            } /* end of cbdrop data check */
            if (rs != null)
               rs.close();
            // Any result left from an earlier operation was closed just above. executeQuery
            // requires the procedure to return a result set.
            rs = callStmt.executeQuery();
         }
         else
         {
            if (rs != null)
               rs.close();
            // Inline mode runs the call escape through the shared plain Statement, creating it
            // only when none is open.
            if (stmt == null)
            {
               stmt = connection.createStatement();
            }
            rs = stmt.executeQuery(srql);
         }

         int rowCount = 0;
         while (rs.next())
         {
            Object newObject = recordObject.getClass().newInstance();

            ResultSetMetaData meta = rs.getMetaData();
            int cols = meta.getColumnCount();
            Object tOb = null;
            if (recordObject instanceof CBProp)
            {
               tOb = new Properties();
            }
            else if (recordObject instanceof CBDrop)
            {
               tOb = new Vector();
            }
            // These getters are used without wasNull checks. A NULL in a numeric or boolean column
            // arrives as 0 or false, while object getters return null, which CBProp holders then
            // leave out.
            for (int col = 1; col <= cols; col++)
            {
               switch (meta.getColumnType(col))
               {
                  case Types.BIT :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), new Boolean(rs.getBoolean(col)));
                     break;
                  case Types.TINYINT :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), new Byte(rs.getByte(col)));
                     break;
                  case Types.BIGINT :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), new Long(rs.getLong(col)));
                     break;
                  case Types.LONGVARBINARY:
                  case Types.VARBINARY:
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), readStream(rs.getBinaryStream(col)));
                     break;
                  case Types.BINARY:
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), rs.getBytes(col));
                     break;
                  case Types.LONGVARCHAR :
                     if (useAsciiStream)
                     {
                        setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), readStream(rs.getAsciiStream(col)));
                        break;
                     }
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), readStream(rs.getUnicodeStream(col)));
                     break;
                  case Types.CHAR :
                  case Types.VARCHAR :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), rs.getString(col));
                     break;
                  case Types.NUMERIC :
                  case Types.DECIMAL :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), rs.getBigDecimal(col,bigDecimalScale));
                     break;
                  case Types.INTEGER :
                  case Types.SMALLINT :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), new Integer(rs.getInt(col)));
                     break;
                  case Types.FLOAT :
                  case Types.REAL :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), new Float(rs.getFloat(col)));
                     break;
                  case Types.DOUBLE :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), new Double(rs.getDouble(col)));
                     break;
                  case Types.DATE :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), rs.getDate(col));
                     break;
                  case Types.TIME :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), rs.getTime(col));
                     break;
                  case Types.TIMESTAMP :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), rs.getTimestamp(col));
                     break;
                  default  :
                     setField(tOb,newObject, meta.getColumnName(col).toUpperCase(), null);
                     break;
               } /* end of switch type */
            } /* end of for cols to retrieve */

            if (newObject instanceof CBProp)
            {
               ((CBProp) newObject).setPropObjectData((Properties) tOb);
            }
            else if (newObject instanceof CBDrop)
            {
               ((CBDrop) newObject).setObjectData((Vector) tOb);
            }
            if (debug)
            {
               System.out.println("My new object = " + newObject);
            }
            ns.addElement(newObject);
            // The counter logic matches selectNext. With maxRows 1 the method returns after the
            // first row, and the result and call statement stay open until the next call closes
            // them.
            if (rowCount == (maxRows - 1))
               return(ns);
            else
               rowCount++;
         }

         // Reading to the end closes every shared statement and result, including the call
         // statement.
         rs.close();
         rs = null;
         if (stmt != null)
            stmt.close();
         stmt = null;
         if (pstmt != null)
            pstmt.close();
         pstmt = null;
         if (callStmt != null)
            callStmt.close();
         callStmt = null;
         return(ns);
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** in SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
         try
         {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex2)
         {
            if (debug)
               ex2.printStackTrace();
         }
         try
         {
            if (pstmt != null)
               pstmt.close();
         }
         catch (SQLException ex2)
         {
            if (debug)
               ex2.printStackTrace();
         }
         stmt = null;
         pstmt = null;
         // A database error gives null after the shared statements are closed. callStmt is left
         // for the next call to close.
         return(null);
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
      return(null);

   }

 /** inserts a row of data into the database representing the data within the passed object cast into
  *  it's associated mapped database table/object returning the row/record count
  *   @return integer count of records inserted
  */
   public int insert(Object recordObject)
   {
      // The class name serves as both catalog name and, for entries built by createObject, table
      // name.
      return(insert(recordObject, recordObject.getClass().getName()));
   }

 /** inserts a row of data into the database representing the data within the passed object into
  *  database table/object as specified, returning the row/record count
  *   @return integer count of records inserted
  */
   public int insert(Object recordObject, String catalogName)
   {
      int record_count = 0;
      try
      {
         // The "insert" mappings are the same table and field Vectors as "select" for entries
         // built by createObject.
         CBObject cbo  = findObject(catalogName);
         int i;
         Vector tables = cbo.getTables("insert");

         StringBuffer query = new StringBuffer("insert into ");
         CBTable tbl = null;

         if (tables.size() > 0)
         {
            tbl = (CBTable) tables.elementAt(0);
            if ((tbl.getDbSchemaName() != null) && (!tbl.getDbSchemaName().equals("")) && this.useSchemaPrefixes)
            {
               query.append(tbl.getDbSchemaName() + "." + tbl.getDbTableName());
            }
            else
            {
               query.append(tbl.getDbTableName() + " ");
            }
         }
         else
         {
            throw new RuntimeException("Unable to find Table matching: " +  catalogName);
         }
         // The column list and the values part are built in step. query receives the column names
         // and fNm the values, and the two are joined after the loop.
         query.append(" (");
         /* 1st build the field list */
         Vector fields = cbo.getFields("insert");
         // Example with binding for {NAME="Ann", AGE=30}: query ends "(NAME ,AGE" and fNm reads "
         // ? , ? ", giving "insert into T  (NAME ,AGE) values (  ? , ? )" with vals [Ann, 30] in
         // the same order.
         StringBuffer fNm = new StringBuffer();  /* values part of the statement */
         String fname = "";
         Object idx = null;
         Enumeration fNs;
         Hashtable h = null;
         Vector vals = new Vector();

         if (recordObject instanceof CBProp)
         {
            CBProp cbProp = (CBProp) recordObject;

            CBQueryInfo cqi = cbProp.getPropObjectData();
            if (cqi != null)
            {
               h = cqi.getFieldValues();
            }
            if (h != null)
            {
               fNs = h.keys();
               for (i = 0; fNs.hasMoreElements(); i++)
               {
                  // columnName throws for a key that is not a mapped field. The generic handler
                  // then prints it and insert returns 0 without running anything.
                  Object key = columnName(fields, fNs.nextElement());
                  idx = h.get(key);
                  if (i != 0)
                  {
                     query.append("," + key);
                     fNm.append(",");
                  }
                  else
                  {
                     query.append(key + " ");
                     fNm.append(" ");
                  }
                  // For a CBFieldInfo, only its search value is inserted.
                  if (idx instanceof CBFieldInfo)
                  {
                     Object val1 = ((CBFieldInfo) idx).getSearchValue();
                     if (useBinding)
                     {
                        fNm.append(" ? ");
                        vals.addElement(val1);
                     }
                     else
                     {
                        this.appendValue(fNm,this.getDbType(fields, (String) key).getDbType(),val1);
                     }
                  }
                  else
                  {
                     if (useBinding)
                     {
                        fNm.append(" ? ");
                        vals.addElement(idx);
                     }
                     else
                     {
                        this.appendValue(fNm,this.getDbType(fields, (String) key).getDbType(),idx);
                     }
                  }
               }
            }

            query.append(") values (");
            query.append(fNm);
            query.append(")");

            String fullQryStr = new String(query); // finalize this string!
            if (debug)
            {
               System.out.println("insert = " + fullQryStr );
            }

            if (useBinding)
            {
               // The insert statement is cached in the same selectStatement and selectSql slots
               // that select uses, so it replaces any select statement cached on the entry.
               if (cbo.selectStatement != null)
               {
                  if (cbo.selectSql != null && fullQryStr.equals(cbo.selectSql) && (cbo.selectStatement  instanceof PreparedStatement))
                  {
                     try
                     {
                        ((PreparedStatement) cbo.selectStatement).close();
                        if (pstmt != null && pstmt != cbo.selectStatement)
                           pstmt.close();
                     }
                     catch (SQLException ex)
                     {
                        if (debug)
                           ex.printStackTrace();
                     }
                     pstmt = connection.prepareStatement(fullQryStr);
                     cbo.selectStatement = pstmt;
                     cbo.selectSql = fullQryStr;
                     if (debug)
                        System.out.println("Reusing prepared statement!");
                  }
                  else
                  {
                     try
                     {
                        ((PreparedStatement) cbo.selectStatement).close();  /* prevent overflow of prepared statements */
                        if (pstmt != null && pstmt != cbo.selectStatement)
                           pstmt.close();
                     }
                     catch (SQLException ex)
                     {
                        if (debug)
                           ex.printStackTrace();
                     }
                     pstmt = connection.prepareStatement(fullQryStr);
                     cbo.selectStatement = pstmt;
                     cbo.selectSql = fullQryStr;
                     if (debug)
                        System.out.println("not Reusing prepared statement!");
                  }
               }
               else
               {
                  if (pstmt != null)
                  {
                     pstmt.close();
                  }
                  pstmt = connection.prepareStatement(fullQryStr);   /*  no reuse generate new statement with binding points */
                  cbo.selectStatement = pstmt;
                  cbo.selectSql = fullQryStr;
               }

               // Values bind in the same order their markers were written, starting at position 1.
               int fNum = 1;
               for (i = 0; i < vals.size(); i++)
               {
                  idx = vals.elementAt(i);
                  int objType = this.sqlTypeOf(idx);
                  this.bindParam(pstmt, objType, idx, fNum++);
               }
               if (rs != null)
                  rs.close();
               // The update count is returned directly. The prepared statement stays open and
               // cached on the entry until the next operation on that entry replaces it.
               return(pstmt.executeUpdate());
            }
            if (cbo.selectStatement != null)
            {
               // A cached statement with identical text is reused as it is, since a plain
               // Statement carries no state tied to the SQL.
               if (cbo.selectSql != null && fullQryStr.equals(cbo.selectSql) && (cbo.selectStatement  instanceof Statement))
               {
                  stmt = (Statement) cbo.selectStatement;
                  if (debug)
                     System.out.println("Reusing statement!");
               }
               else
               {
                  try
                  {
                     ((Statement) cbo.selectStatement).close();
                  }
                  catch (SQLException ex)
                  {
                     if (debug)
                        ex.printStackTrace();
                  }
                  stmt = connection.createStatement();
                  cbo.selectStatement = stmt;
                  cbo.selectSql = fullQryStr;
                  if (debug)
                     System.out.println("not Reusing prepared statement!");
               }
            }
            else
            {
               stmt = connection.createStatement();
               cbo.selectStatement = stmt;
               cbo.selectSql = fullQryStr;
            }
            record_count = stmt.executeUpdate(fullQryStr);
         }
         else if (recordObject instanceof CBDrop)
         {
            // Values pair with the catalog columns by position. Null elements are left out of both
            // lists, so those columns receive whatever the database supplies for an omitted
            // column.
            Vector data = ((CBDrop) recordObject).getObjectData();
            Vector colNs = getColumns(catalogName);
            for (i = 0; i < data.size() ;i++)
            {
               idx = data.elementAt(i);
               fname = ((CBField) colNs.elementAt(i)).getDbFieldName();
               if (idx != null)
               {
                  // fNm stays empty until the first non-null value, so its length tells the first
                  // column apart from the later ones that need a separator.
                  if (fNm.length() != 0)
                  {
                     query.append(" , " + fname);
                     fNm.append(" , ");
                  }
                  else
                  {
                     query.append(fname + " ");
                     fNm.append(" ");
                  }
                  if (useBinding)
                  {
                     fNm.append(" ? ");
                     vals.addElement(idx);
                  }
                  else
                  {
                     this.appendValue(fNm,this.getDbType(fields, fname).getDbType(),idx);
                  }
               }
            }

            query.append(") values (");
            query.append(fNm);
            query.append(")");

            String fullQryStr = new String(query); // finalize this string!
            if (debug)
            {
               System.out.println("insert = " + fullQryStr );
            }

            if (useBinding)
            {
               if (cbo.selectStatement != null)
               {
                  if (cbo.selectSql != null && fullQryStr.equals(cbo.selectSql) && (cbo.selectStatement  instanceof PreparedStatement))
                  {
                     try
                     {
                        ((PreparedStatement) cbo.selectStatement).close();
                        if (pstmt != null && pstmt != cbo.selectStatement)
                           pstmt.close();
                     }
                     catch (SQLException ex)
                     {
                        if (debug)
                           ex.printStackTrace();
                     }
                     pstmt = connection.prepareStatement(fullQryStr);
                     cbo.selectStatement = pstmt;
                     cbo.selectSql = fullQryStr;
                     if (debug)
                        System.out.println("Reusing prepared statement!");
                  }
                  else
                  {
                     try
                     {
                        // The cached object is closed as a PreparedStatement or a plain Statement,
                        // whichever it is.
                        if (cbo.selectStatement  instanceof PreparedStatement)
                           ((PreparedStatement) cbo.selectStatement).close();  /* prevent overflow of prepared statements */
                        else if (cbo.selectStatement  instanceof Statement)
                           ((Statement) cbo.selectStatement).close();
                        if (pstmt != null && pstmt != cbo.selectStatement)
                           pstmt.close();
                     }
                     catch (SQLException ex)
                     {
                        if (debug)
                           ex.printStackTrace();
                     }
                     pstmt = connection.prepareStatement(fullQryStr);
                     cbo.selectStatement = pstmt;
                     cbo.selectSql = fullQryStr;
                     if (debug)
                        System.out.println("not Reusing prepared statement!");
                  }
               }
               else
               {
                  if (pstmt != null)
                  {
                     pstmt.close();
                  }
                  pstmt = connection.prepareStatement(fullQryStr);   /*  no reuse generate new statement with binding points */
                  cbo.selectStatement = pstmt;
                  cbo.selectSql = fullQryStr;
               }

               int fNum = 1;
               for (i = 0; i < vals.size(); i++)
               {
                  idx = vals.elementAt(i);
                  int objType = this.sqlTypeOf(idx);
                  this.bindParam(pstmt, objType, idx, fNum++);
               }
               if (rs != null)
                  rs.close();
               return(pstmt.executeUpdate());
            }
            if (cbo.selectStatement != null)
            {
               if (cbo.selectSql != null && fullQryStr.equals(cbo.selectSql) && (cbo.selectStatement  instanceof Statement))
               {
                  stmt = (Statement) cbo.selectStatement;
                  if (debug)
                     System.out.println("Reusing statement!");
               }
               else
               {
                  try
                  {
                     ((Statement) cbo.selectStatement).close();
                  }
                  catch (SQLException ex)
                  {
                     if (debug)
                        ex.printStackTrace();
                  }
                  stmt = connection.createStatement();
                  cbo.selectStatement = stmt;
                  cbo.selectSql = fullQryStr;
                  if (debug)
                     System.out.println("not Reusing prepared statement!");
               }
            }
            else
            {
               stmt = connection.createStatement();
               cbo.selectStatement = stmt;
               cbo.selectSql = fullQryStr;
            }
            return(stmt.executeUpdate(fullQryStr));
         }
         // 0 is returned when the record is neither a CBProp nor a CBDrop, since no statement ran.
         return(record_count);
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
         try
         {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex2)
         {
            if (debug)
               ex2.printStackTrace();
         }
         try
         {
            if (pstmt != null)
               pstmt.close();
         }
         catch (SQLException ex2)
         {
            if (debug)
               ex2.printStackTrace();
         }
         stmt = null;
         pstmt = null;
         // Failure returns 0, the same value as an insert that affected no rows.
         return(0);
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
      return(0);
   }

   /** Deletes rows of data from the database table mapped to the passed object's class,
    *  where the non-null values in the passed object are put into the search criteria clause
    *   @return integer count of records deleted
    */
   public int delete(Object recordObject)
   {
      // The record's class name selects the catalog entry, and the record's non-null values become
      // the criteria.
      return(delete(recordObject, recordObject.getClass().getName()));
   }

   /** Deletes rows of data from the specified database table/object, where the non-null values
    *  in the passed object are put into the search criteria clause
    *   @return integer count of records deleted
    */
   public int delete(Object recordObject, String catalogName)
   {
      try
      {
         StringBuffer query = new StringBuffer("delete from ");

         CBObject cbo = findObject(catalogName);
         // delete uses the "select" mappings, which createObject shares with the "delete" key.
         Vector tables = cbo.getTables("select");
         Vector fields = cbo.getFields("select");

         CBTable tbl = null;

         if (tables.size() > 0)
         {
            tbl = (CBTable) tables.elementAt(0);
            if ((tbl.getDbSchemaName() != null) && (!tbl.getDbSchemaName().equals("")) && this.useSchemaPrefixes)
               query.append(tbl.getDbSchemaName() + "." + tbl.getDbTableName());
            else
            {
               query.append(tbl.getDbTableName() + " ");
            }
         }
         else
         {
            throw new RuntimeException("Unable to find Table matching: " +  catalogName);
         }
         Enumeration fNs = null;
         String fname;
         Object idx;
         int i;
         Object newObj;
         Hashtable values = null;
         CBFieldInfo cfi;
         Vector vals = new Vector();

         if (recordObject instanceof CBProp)
         {
            CBProp cbProp = (CBProp) recordObject;
            CBQueryInfo cqi = cbProp.getPropObjectData();  /* get the object that has the user's data in it */
            if (cqi != null)
            {
               values = cqi.getFieldValues();
            }
            // A null map adds no where clause, so the statement deletes every row of the table. A
            // CBDrop whose elements are all null has the same effect.
            if (values  != null)
            {
               fNs = values.keys();
               for (i = 0; fNs.hasMoreElements() ;i++)
               {
                  fname = (String) fNs.nextElement();
                  newObj = values.get(fname);
                  Object val = null;
                  /* the type lookups fail when the field isn't mapped */
                  Hashtable searchable = getSearchableTypes();
                  Hashtable signed = getSigned();
                  CBField cbf2 = getDbType(fields,fname);
                  Integer test = (Integer) searchable.get(new Integer(cbf2.getDbType()));

                  // The terms are joined with AND, so every condition must hold for a row to be
                  // deleted.
                  if (i != 0)
                  {
                     query.append(" AND " + fname);
                  }
                  else
                  {
                     query.append(" where " + fname);
                  }
                  // CBFieldInfo operators behave as in queryRows. For example, {AGE: LESS_THAN 18}
                  // with binding gives "delete from T  where AGE < ? ".
                  if (newObj instanceof CBFieldInfo)
                  {
                     cfi =  (CBFieldInfo) newObj;
                     val = cfi.getSearchValue();
                     switch (cfi.getSearchCriteria())
                     {
                        case CBFieldInfo.EQUAL_TO :
                           if (useBinding)
                           {
                              query.append(" = ? ");
                              vals.addElement(val);
                           }
                           else
                           {
                              CBField cbf3 =  getDbType(fields,fname);
                              query.append(" = ");
                              this.appendValue(query,cbf3.getDbType(),val);
                           }
                           break;
                        case CBFieldInfo.NOT_EQUAL_TO :
                           if (useBinding)
                           {
                              query.append(" <> ? ");
                              vals.addElement(val);
                           }
                           else
                           {
                              CBField cbf3 =  getDbType(fields,fname);
                              query.append(" <> ");
                              this.appendValue(query,cbf3.getDbType(),val);
                           }
                           break;
                        case CBFieldInfo.LESS_THAN :
                           if (useBinding)
                           {
                              query.append(" < ? ");
                              vals.addElement(val);
                           }
                           else
                           {
                              CBField cbf3 =  getDbType(fields,fname);
                              query.append(" < ");
                              this.appendValue(query,cbf3.getDbType(),val);
                           }
                           break;
                        case CBFieldInfo.GREATER_THAN :
                           if (useBinding)
                           {
                              query.append(" > ? ");
                              vals.addElement(val);
                           }
                           else
                           {
                              CBField cbf3 =  getDbType(fields,fname);
                              query.append(" > ");
                              this.appendValue(query,cbf3.getDbType(),val);
                           }
                           break;
                        case CBFieldInfo.LIKE :
                           if (useBinding)
                           {
                              query.append(" LIKE ? ");
                              vals.addElement(val);
                           }
                           else
                           {
                              CBField cbf3 =  getDbType(fields,fname);
                              query.append(" LIKE ");
                              this.appendValue(query,cbf3.getDbType(),val);
                           }
                           break;
                        default :
                           System.out.println("Not supported search criteria of " + cfi.getSearchCriteria());
                     }

                  } /* end of if instance */
                  else
                  {
                     /* plain values are matched exactly */
                     val = newObj;
                     if (useBinding)
                     {
                        query.append(" = ? ");
                        vals.addElement(val);
                     }
                     else
                     {
                        CBField cbf3 =  getDbType(fields,fname);
                        query.append(" = ");
                        this.appendValue(query,cbf3.getDbType(),val);
                     }
                  }
               }
            } /* while stuff to search on */
         } /* end of if props anded */
         else if (recordObject instanceof CBDrop)
         {
            // Values pair with catalog columns by index, as in queryRows. Null elements add no
            // condition.
            Vector data = ((CBDrop)recordObject).getObjectData();
            Vector fields2 = this.getColumns(catalogName);
            int whereCount = 0;
            for (i = 0; i < data.size() ;i++)
            {
               idx = data.elementAt(i);
               fname = ((CBField) fields2.elementAt(i)).getDbFieldName();
               Hashtable searchable = getSearchableTypes();
               Hashtable signed = getSigned();
               CBField cbf2 =  getDbType(fields,fname);
               Integer test = (Integer) searchable.get(new Integer(cbf2.getDbType()));
               /* null values are not used as search criteria */
               if (idx != null)
               {
                  if (whereCount++ != 0)
                  {
                     query.append(" AND " + fname);
                  }
                  else
                  {
                     query.append(" where " + fname);
                  }

                  if (useBinding)
                  {
                     query.append(" = ? ");
                     vals.addElement(idx);
                  }
                  else
                  {
                     CBField cbf3 =  getDbType(fields,fname);
                     query.append(" = ");
                     this.appendValue(query,cbf3.getDbType(),idx);
                  }
               } /* end of searchable field test */
            } /* end of for values must also match */
         }
         String srql = new String(query); // finalize this string!
         if (debug)
         {
            System.out.println("delete = " + srql);
         }
         int record_count;
         if (useBinding)
         {
            if (cbo.selectStatement != null)
            {
               // As in queryRows, both branches close the cached statement and prepare a new one.
               // Only the debug text differs.
               if (cbo.selectSql != null && srql.equals(cbo.selectSql) && (cbo.selectStatement  instanceof PreparedStatement))
               {
                  try
                  {
                     ((PreparedStatement) cbo.selectStatement).close();  /* prevent overflow of prepared statements */
                     if (pstmt != null && pstmt != cbo.selectStatement)
                        pstmt.close();
                  }
                  catch (SQLException ex)
                  {
                     if (debug)
                        ex.printStackTrace();
                  }
                  pstmt = connection.prepareStatement(srql);
                  cbo.selectStatement = pstmt;
                  cbo.selectSql = srql;
                  if (debug)
                     System.out.println("Reusing prepared statement!");
               }
               else
               {
                  try
                  {
                     ((PreparedStatement) cbo.selectStatement).close();  /* prevent overflow of prepared statements */
                     if (pstmt != null && pstmt != cbo.selectStatement)
                        pstmt.close();
                  }
                  catch (SQLException ex)
                  {
                     if (debug)
                        ex.printStackTrace();
                  }
                  pstmt = connection.prepareStatement(srql);
                  cbo.selectStatement = pstmt;
                  cbo.selectSql = srql;
                  if (debug)
                     System.out.println("not Reusing prepared statement!");
               }
            }
            else
            {
               if (pstmt != null)
                  pstmt.close();
               pstmt = connection.prepareStatement(srql);   /*  no reuse generate new statement with binding points */
               cbo.selectStatement = pstmt;
               cbo.selectSql = srql;
            }
            // Parameters bind in marker order, starting at 1.
            int fNum = 1;
            /* prepare our arguments */
            for (int l = 0; l < vals.size(); l++)
            {
               idx = vals.elementAt(l);
               int objType = this.sqlTypeOf(idx);
               this.bindParam(pstmt, objType, idx, fNum++);
            }
            record_count = pstmt.executeUpdate();
         } /* end of use bindings versions */
         else
         {
            // Only the inline path closes the shared result before running.
            if (rs != null)
               rs.close();
            if (cbo.selectStatement != null)
            {
               if (cbo.selectSql != null && srql.equals(cbo.selectSql) && (cbo.selectStatement  instanceof Statement))
               {
                  stmt = (Statement) cbo.selectStatement;
                  if (debug)
                     System.out.println("Reusing statement!");
               }
               else
               {
                  try
                  {
                     ((Statement) cbo.selectStatement).close();
                  }
                  catch (SQLException ex)
                  {
                     if (debug)
                        ex.printStackTrace();
                  }
                  stmt = connection.createStatement();
                  cbo.selectStatement = stmt;
                  cbo.selectSql = srql;
                  if (debug)
                     System.out.println("not Reusing prepared statement!");
               }
            }
            else
            {
               stmt = connection.createStatement();
               cbo.selectStatement = stmt;
               cbo.selectSql = srql;
            }
            record_count = stmt.executeUpdate(srql);
         } /* end of if binding not used */
         // After the delete the shared statement fields are closed and cleared.
         if (stmt != null)
            stmt.close();
         stmt = null;
         if (pstmt != null)
            pstmt.close();
         pstmt = null;
         return(record_count);
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
         try
         {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex2)
         {
            if (debug)
               ex2.printStackTrace();
         }
         try
         {
            if (pstmt != null)
               pstmt.close();
         }
         catch (SQLException ex2)
         {
            if (debug)
               ex2.printStackTrace();
         }
         stmt = null;
         pstmt = null;
         // A database error returns 0, the same value as a delete that matched nothing.
         return(0);
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
      return(0);
   }  /* end of delete method */

   /** Updates rows in the table mapped to the criteria object's class.  The values of
    *  <i>newValues</i> go into the set clause, the values of <i>criteria</i> into the where clause.
    *   @return integer count of records updated
    */
   public int update(Object criteria, Object newValues)
   {
      // The criteria object's class picks the table, and newValues supplies the set clause.
      return(update(criteria, newValues,criteria.getClass().getName()));
   }

   /** Updates rows in the specified table/object mapping.  The values of
    *  <i>recordUpdate</i> go into the set clause, the values of <i>recordObject</i> into the where clause.
    *   @return integer count of records updated
    */
   public int update(Object recordObject, Object recordUpdate, String catalogName)
   {
      int record_count = 0;
      try
      {
         // A plain Statement is created up front when none is open. The paths below may replace it
         // before anything runs.
         if (stmt == null)
         {
            stmt = connection.createStatement();
         }
         CBObject cbo = findObject(catalogName);
         // Column lookups use the "select" field list, which createObject shares with "update".
         Vector tables = cbo.getTables("select");
         Vector fields = cbo.getFields("select");
         StringBuffer query = new StringBuffer("update ");
         CBTable tbl = null;

         if (tables.size() > 0)
         {
            tbl = (CBTable) tables.elementAt(0);
            if ((tbl.getDbSchemaName() != null) && (!tbl.getDbSchemaName().equals("")) && this.useSchemaPrefixes)
            {
               query.append(tbl.getDbSchemaName() + "." + tbl.getDbTableName());
            }
            else
            {
               query.append(tbl.getDbTableName() + " ");
            }
         }
         else
         {
            throw new RuntimeException("Unable to find Table matching: " +  catalogName);
         }

         // The set clause comes first and the where clause follows. vals receives the set values
         // before the criteria values, which keeps the binding order equal to the marker order.
         query.append(" set ");
         Enumeration fNs = null;
         Object idx;
         int i;
         Hashtable h = null;
         Vector vals = new Vector();
         int whereFound = 0;

         if (recordUpdate instanceof CBProp)
         {
            CBQueryInfo cqi2 = ((CBProp) recordUpdate).getPropObjectData();  /* get the object that has the new data in it */
            if (cqi2 != null)
            {
               h = cqi2.getFieldValues();
            }
            if (h != null)
            {
               fNs = h.keys();
               for (int bNum2 = 0; fNs.hasMoreElements(); bNum2++)
               {
                  // columnName throws for an unmapped key, which the generic handler turns into a
                  // return of 0.
                  Object fname3 = columnName(fields, fNs.nextElement());
                  Object idx2 = h.get(fname3);
                  // Example with binding: newValues {CITY="Oslo"} and criteria {ID=7} give "update
                  // T  set  CITY =  ?  where ID =  ? " with vals [Oslo, 7].
                  if (bNum2 != 0)
                  {
                     query.append(", " + fname3 + " = ");
                  }
                  else
                  {
                     query.append(" " + fname3 + " = ");
                  }
                  if (idx2 instanceof CBFieldInfo)
                  {
                     Object val2 = ((CBFieldInfo) idx2).getSearchValue();
                     if (useBinding)
                     {
                        query.append(" ? ");
                        vals.addElement(val2);
                     }
                     else
                     {
                        this.appendValue(query,this.getDbType(fields, (String) fname3).getDbType(), val2);
                     }
                  }
                  else
                  {
                     if (useBinding)
                     {
                        query.append(" ? ");
                        vals.addElement(idx2);
                     }
                     else
                     {
                        this.appendValue(query,this.getDbType(fields, (String) fname3).getDbType(), idx2);
                     }
                  }
               }
            }
            // Criteria are read only when the criteria object is also a CBProp. Otherwise, or when
            // no usable value is found, the statement has no where clause and changes every row.
            if (recordObject instanceof CBProp)
            {
               CBQueryInfo cqi = ((CBProp) recordObject).getPropObjectData();  /* get the object that has the criteria in it */
               if (cqi != null)
               {
                  h = cqi.getFieldValues();
               }
               if (h != null)
               {
                  fNs = h.keys();
                  int whereCount = 0;
                  // Only equality is produced here. For a CBFieldInfo only its search value is
                  // used, and its criteria code is not applied.
                  while (fNs.hasMoreElements())
                  {
                     Object fname3 = fNs.nextElement();
                     Object idx3 = h.get(fname3);
                     Hashtable searchable = getSearchableTypes();
                     Hashtable signed = getSigned();
                     CBField cbf2 =  getDbType(fields,(String) fname3);
                     Integer test = (Integer) searchable.get(new Integer(cbf2.getDbType()));
                     /* null and empty string values are not used as search criteria */
                     if (idx3 != null && (!(idx3 instanceof String) || ((String) idx3).length() != 0))
                     {
                        if (whereCount != 0)
                        {
                           query.append(" AND " + fname3 + " = ");
                        }
                        else
                        {
                           query.append(" where " + fname3 + " = ");
                        }
                        if (idx3 instanceof CBFieldInfo)
                        {
                           Object val3 = ((CBFieldInfo) idx3).getSearchValue();
                           if (useBinding)
                           {
                              query.append(" ? ");
                              vals.addElement(val3);
                           }
                           else
                           {
                              this.appendValue(query,this.getDbType(fields, (String) fname3).getDbType(), val3);
                           }
                        }
                        else
                        {
                           if (useBinding)
                           {
                              query.append(" ? ");
                              vals.addElement(idx3);
                           }
                           else
                           {
                              this.appendValue(query,this.getDbType(fields, (String) fname3).getDbType(), idx3);
                           }
                        }
                        whereCount++;
                     }
                  }
               }
            }
            String fullQryStr = new String(query); // finalize this string!
            if (debug)
            {
               System.out.println("update = " + fullQryStr );
            }

            if (useBinding)
            {
               if (cbo.selectStatement != null)
               {
                  if (cbo.selectSql != null && fullQryStr.equals(cbo.selectSql) && (cbo.selectStatement  instanceof PreparedStatement))
                  {
                     try
                     {
                        ((PreparedStatement) cbo.selectStatement).close();
                        if (pstmt != null && pstmt != cbo.selectStatement)
                           pstmt.close();
                     }
                     catch (SQLException ex)
                     {
                        if (debug)
                           ex.printStackTrace();
                     }
                     pstmt = connection.prepareStatement(fullQryStr);
                     cbo.selectStatement = pstmt;
                     cbo.selectSql = fullQryStr;
                     if (debug)
                        System.out.println("Reusing prepared statement!");
                  }
                  else
                  {
                     try
                     {
                        ((PreparedStatement) cbo.selectStatement).close();
                        if (pstmt != null && pstmt != cbo.selectStatement)
                           pstmt.close();
                     }
                     catch (SQLException ex)
                     {
                        if (debug)
                           ex.printStackTrace();
                     }
                     pstmt = connection.prepareStatement(fullQryStr);
                     cbo.selectStatement = pstmt;
                     cbo.selectSql = fullQryStr;
                     if (debug)
                        System.out.println("not Reusing prepared statement!");
                  }
               }
               else
               {
                  if (debug)
                     System.out.println("get new cbobj prepared statement!");
                  if (pstmt != null)
                  {
                     pstmt.close();
                  }
                  pstmt = connection.prepareStatement(fullQryStr);   /*  no reuse generate new statement with binding points */
                  cbo.selectStatement = pstmt;
                  cbo.selectSql = fullQryStr;
               }

               int fNum = 1;
               for (i = 0; i < vals.size(); i++)
               {
                  idx = vals.elementAt(i);
                  int objType = this.sqlTypeOf(idx);
                  this.bindParam(pstmt, objType, idx, fNum++);
               }
               record_count = pstmt.executeUpdate();
            }
            else
            {
               if (cbo.selectStatement != null)
               {
                  // Both branches close the cached statement and create a new one. Only the debug
                  // message differs.
                  if (cbo.selectSql != null && fullQryStr.equals(cbo.selectSql) && (cbo.selectStatement  instanceof Statement)
                        && !(cbo.selectStatement instanceof PreparedStatement))
                  {
                     try
                     {
                        ((Statement) cbo.selectStatement).close();
                     }
                     catch (SQLException ex)
                     {
                        if (debug)
                           ex.printStackTrace();
                     }
                     stmt = connection.createStatement();
                     cbo.selectStatement = stmt;
                     cbo.selectSql = fullQryStr;
                     if (debug)
                        System.out.println("Reusing statement!");
                  }
                  else
                  {
                     try
                     {
                        ((Statement) cbo.selectStatement).close();
                     }
                     catch (SQLException ex)
                     {
                        if (debug)
                           ex.printStackTrace();
                     }
                     stmt = connection.createStatement();
                     cbo.selectStatement = stmt;
                     cbo.selectSql = fullQryStr;
                     if (debug)
                        System.out.println("not Reusing prepared statement!");
                  }
               }
               else
               {
                  stmt = connection.createStatement();
                  cbo.selectStatement = stmt;
                  cbo.selectSql = fullQryStr;
               }
               // executeUpdate returns the number of rows the database reports as changed.
               record_count = stmt.executeUpdate(fullQryStr);
            }
         }
         else if (recordUpdate instanceof CBDrop)
         {
            // Set values pair with catalog columns by index, and null elements are left out of the
            // set clause.
            Vector data = ((CBDrop) recordUpdate).getObjectData();
            Vector fields2 = this.getColumns(catalogName);
            int criteriaFound = 0;
            int setCount = 0;
            for (i = 0; i < data.size(); i++)
            {
               Object idx2 = data.elementAt(i);
               String fname2 = ((CBField) fields2.elementAt(i)).getDbFieldName();
               Hashtable searchable = getSearchableTypes();
               Hashtable signed = getSigned();
               CBField cbf2 =  getDbType(fields,fname2);
               Integer test = (Integer) searchable.get(new Integer(cbf2.getDbType()));
               if (idx2 != null)
               {
                  if (setCount++ != 0)
                  {
                     query.append(", " + fname2 + " = ");
                  }
                  else
                  {
                     query.append(" " + fname2 + " = ");
                  }
                  if (useBinding)
                  {
                     query.append(" ? ");
                     vals.addElement(idx2);
                  }
                  else
                  {
                     this.appendValue(query,this.getDbType(fields, fname2).getDbType(), idx2);
                  }
               }
            }
            // Criteria are read only when the criteria object is also a CBDrop. With a CBProp
            // criteria object, criteriaFound stays 0 and the check further down throws.
            if (recordObject instanceof CBDrop)
            {
               Vector data2 = ((CBDrop) recordObject).getObjectData();
               Vector fields3 = this.getColumns(catalogName);
               for (i = 0; i < data2.size(); i++)
               {
                  Object idx3 = data2.elementAt(i);
                  String fname3 = ((CBField) fields3.elementAt(i)).getDbFieldName();
                  Hashtable searchable = getSearchableTypes();
                  Hashtable signed = getSigned();
                  CBField cbf3 =  getDbType(fields,fname3);
                  Integer test = (Integer) searchable.get(new Integer(cbf3.getDbType()));
                  // criteriaFound becomes 1 as soon as any criteria element is examined, even a
                  // null one. It therefore means the criteria Vector is not empty, while
                  // whereFound means at least one value was usable.
                  criteriaFound = 1;
                  if (idx3 != null)
                  {
                     if (whereFound != 0)
                     {
                        query.append(" AND " + fname3 + " = ");
                     }
                     else
                     {
                        query.append(" where " + fname3 + " = ");
                        whereFound = 1;
                     }
                     if (useBinding)
                     {
                        query.append(" ? ");
                        vals.addElement(idx3);
                     }
                     else
                     {
                        this.appendValue(query,this.getDbType(fields, fname3).getDbType(), idx3);
                     }
                  }
               }
            }
            // No usable criteria means no where clause. If the criteria Vector had elements that
            // were all null, for example [null, null], the method returns 0 without running
            // anything.
            if (whereFound == 0)
            {
               if (stmt != null)
                  stmt.close();
               stmt = null;
               if (pstmt != null)
                  pstmt.close();
               pstmt = null;
               System.out.println("WARNING!  No where conditions have been found, no records can be updated!");
               if (criteriaFound != 0)
                  return(0);
            }
            // Reached when the criteria Vector was empty or not a CBDrop. The exception lands in
            // the generic handler, so the caller gets 0 after a printed message.
            if (criteriaFound == 0)
            {
               if (stmt != null)
                  stmt.close();
               stmt = null;
               if (pstmt != null)
                  pstmt.close();
               pstmt = null;
               throw new RuntimeException("ERROR!  Update was sent with an Original Object with no searchable fields!");
            }
            String fullQryStr = new String(query); // finalize this string!
            if (debug)
            {
               System.out.println("update = " + fullQryStr );
            }

            if (useBinding)
            {
               if (cbo.selectStatement != null)
               {
                  // The close here is outside any inner try, so a failure goes to the outer
                  // handler and the update returns 0.
                  if (cbo.selectSql != null && fullQryStr.equals(cbo.selectSql) && (cbo.selectStatement  instanceof PreparedStatement))
                  {
                     ((PreparedStatement) cbo.selectStatement).close();
                     if (pstmt != null && pstmt != cbo.selectStatement)
                        pstmt.close();
                     pstmt = connection.prepareStatement(fullQryStr);  /* the cached statement is closed by now */
                     if (debug)
                        System.out.println("Reusing prepared statement!");
                     if (debug)
                        System.out.println("Previous SQL = " + cbo.selectSql);
                     cbo.selectStatement = pstmt;
                     cbo.selectSql = fullQryStr;
                  }
                  else
                  {
                     try
                     {
                        ((PreparedStatement) cbo.selectStatement).close();
                        if (pstmt != null && pstmt != cbo.selectStatement)
                           pstmt.close();
                     }
                     catch (SQLException ex)
                     {
                        if (debug)
                           ex.printStackTrace();
                     }
                     if (debug)
                        System.out.println("Update query = " + fullQryStr);

                     pstmt = connection.prepareStatement(fullQryStr);
                     cbo.selectStatement = pstmt;
                     cbo.selectSql = fullQryStr;
                     if (debug)
                        System.out.println("not Reusing prepared statement!");
                  }
               }
               else
               {
                  if (debug)
                     System.out.println("get new cbobj prepared statement!");
                  if (pstmt != null)
                  {
                     pstmt.close();
                  }
                  pstmt = connection.prepareStatement(fullQryStr);   /*  no reuse generate new statement with binding points */
                  cbo.selectStatement = pstmt;
                  cbo.selectSql = fullQryStr;
               }

               int fNum = 1;
               for (i = 0; i < vals.size(); i++)
               {
                  idx = vals.elementAt(i);
                  int objType = this.sqlTypeOf(idx);
                  this.bindParam(pstmt, objType, idx, fNum++);
               }
               // execute followed by getUpdateCount gives the number of changed rows. Per JDBC,
               // the count is -1 if the statement produced a result set instead.
               pstmt.execute();
               record_count = pstmt.getUpdateCount();
            }
            else
            {
               if (cbo.selectStatement != null)
               {
                  if (cbo.selectSql != null && fullQryStr.equals(cbo.selectSql) && (cbo.selectStatement  instanceof Statement))
                  {
                     stmt = connection.createStatement();  /* the cached statement may be closed by a failed update */
                     if (debug)
                        System.out.println("Reusing statement!");
                  }
                  else
                  {
                     try
                     {
                        ((Statement) cbo.selectStatement).close();
                     }
                     catch (SQLException ex)
                     {
                        if (debug)
                           ex.printStackTrace();
                     }
                     stmt = connection.createStatement();
                     cbo.selectStatement = stmt;
                     cbo.selectSql = fullQryStr;
                     if (debug)
                        System.out.println("not Reusing prepared statement!");
                  }
               }
               else
               {
                  stmt = connection.createStatement();
                  cbo.selectStatement = stmt;
                  cbo.selectSql = fullQryStr;
               }
               stmt.execute(fullQryStr);
               record_count = stmt.getUpdateCount();
            }
         }
         // After the update the shared statements are closed and the entry's cache is cleared, so
         // the next operation on the entry prepares a new statement.
         if (stmt != null)
            stmt.close();
         stmt = null;
         if (pstmt != null)
            pstmt.close();
         pstmt = null;
         cbo.selectStatement = null;
         cbo.selectSql = null;
         return(record_count);
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
         try
         {
            if (stmt != null)
               stmt.close();
         }
         catch (SQLException ex2)
         {
            if (debug)
               ex2.printStackTrace();
         }
         try
         {
            if (pstmt != null)
               pstmt.close();
         }
         catch (SQLException ex2)
         {
            if (debug)
               ex2.printStackTrace();
         }
         stmt = null;
         pstmt = null;
         // A database error returns 0, the same value as an update that matched nothing.
         return(0);
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
      return(0);
   }

   /* maps a java value to the SQL type used to bind it, VARCHAR by default */
   private int sqlTypeOf (Object o)
   {
      // VARCHAR is also the answer for null and for any class not listed. For example, a null
      // value is later bound with setNull(i, VARCHAR), and a java.util.Date that is not a java.sql
      // type is cast to String by bindParam.
      int sqlType = Types.VARCHAR;
      if (o instanceof String)
      {
         sqlType = Types.VARCHAR;
      }
      else if ((o instanceof byte[]))
      {
         sqlType = Types.BINARY;
      }
      else if ((o instanceof InputStream))
      {
         // An InputStream is bound as LONGVARBINARY, and bindParam reads it fully into a byte
         // array first.
         sqlType = Types.LONGVARBINARY;
      }
      else if (o instanceof BigDecimal)
      {
         sqlType = Types.DECIMAL;
      }
      else if (o instanceof Boolean)
      {
         sqlType = Types.BIT;
      }
      else if (o instanceof Byte)
      {
         sqlType = Types.TINYINT;
      }
      else if (o instanceof Integer)
      {
         sqlType = Types.INTEGER;
      }
      else if (o instanceof Long)
      {
         sqlType = Types.BIGINT;
      }
      else if (o instanceof Float)
      {
         // A Float maps to REAL, which bindParam binds with setFloat.
         sqlType = Types.REAL;
      }
      else if (o instanceof Double)
      {
         sqlType = Types.DOUBLE;
      }
      else if (o instanceof java.sql.Date)
      {
         // java.sql.Date, Time and Timestamp each extend java.util.Date but not one another, so
         // the order of these three tests does not change the result.
         sqlType = Types.DATE;
      }
      else if (o instanceof Time)
      {
         sqlType = Types.TIME;
      }
      else if (o instanceof java.sql.Timestamp)
      {
         sqlType = Types.TIMESTAMP;
      }
      return(sqlType);
   } /* end of sqlTypeOf method */

   /**
    * Closes a result set while tolerating null. A failure is printed rather than thrown, which
    * lets findColumns move on to its next attempt.
    */
   private void close (ResultSet r)
   {
      try
      {
         if (r != null)
         {
            r.close();  /* ensure result set is closed */
         }
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
   }

   /* closes this jdbc connection */
   public int close()
   {
      // Closes the shared result, plain statement and prepared statement, then the connection, in
      // that order. If any close fails, the remaining ones are skipped and -1 is returned. The
      // catalog entries in cbObjects are kept, so a later connect reuses them.
      try
      {
         if (rs != null)
            rs.close();
         rs = null;
         if (stmt != null)
            stmt.close();
         stmt = null;
         if (pstmt != null)
            pstmt.close();
         pstmt = null;
         if (connection != null)
            connection.close();
         connection = null;
         return(1);
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
         return(-1);
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
      return(-1);
   }

   /* find the object catalog entry by its name.
   *  If we don't have it construct it by asking the database driver for field info.
   */
   private CBObject findObject(String name)
   {
      int widx;
      // Catalog names are compared exactly and case-sensitively against each cached entry. The
      // first match wins.
      for (widx = 0; widx < cbObjects.size(); widx++)
      {
         if (((CBObject) cbObjects.elementAt(widx)).getObjectName().equals(name))
         {
            return ((CBObject) cbObjects.elementAt(widx));
         }
      }
      /* generate new CBObject for this table */
      return(createObject(name));
   }

   /* find the object catalog entry by the class name of the object.
   *  If we don't have it construct it by asking the database driver for field info.
   */
   private CBObject findObject(Object o)
   {
      int widx;
      for (widx = 0; widx < cbObjects.size(); widx++)
      {
         // Same lookup as by name, keyed on the object's fully qualified class name.
         if (((CBObject) cbObjects.elementAt(widx)).getObjectName().equals(o.getClass().getName()))
         {
            return ((CBObject) cbObjects.elementAt(widx));
         }
      }
      /* generate new CBObject for this table */
      return(createObject(o.getClass().getName()));
   }

   /* reads the whole stream into a byte array */
   private byte[] readStream(InputStream is) throws IOException
   {
      // Reads the stream in chunks of 1024 bytes. Each read that returns data grows the result to
      // the exact total by copying into a new array. b never changes size, so the loop condition
      // always holds, and only end of stream (-1) ends it. For example, 2500 bytes arriving as
      // 1024, 1024 and 452 give arrays of 1024, 2048 and 2500 bytes. The stream must be non-null.
      int KB_TO_ALLOCATE = 1024,delta = KB_TO_ALLOCATE,tAlloc = 0;
      int read = 0;
      int i = 0;
      byte b[] = new byte[KB_TO_ALLOCATE];
      byte b2[] = new byte[0];

      do
      {
         // read may return fewer bytes than the buffer holds. Only the first read bytes are
         // copied.
         if ((read = is.read(b)) == -1)
            break;
         else
         {
            tAlloc += read;
            byte b3[] = new byte[tAlloc];
            int b2l = b2.length;
            for (i = 0; i < b2l; i++)
            {
               b3[i] = b2[i];
            }
            for (i = 0; i < read; i++)
            {
               b3[i + b2l] = b[i];
            }
            b2 = b3;
         }
      } while (b.length >= delta);
      return(b2);
   }

   /** return the field descriptor matching the column name, ignoring case */
   private CBField getDbType(Vector columns, String columnName)
   {
      // Names are compared case-insensitively, so "name" finds the field NAME. Returns null when
      // nothing matches, and most callers use the result immediately, so the name must be mapped.
      for (int i = 0; i < columns.size(); i++)
      {
         CBField cl =  (CBField) columns.elementAt(i);
         if (cl.getDbFieldName().toUpperCase().equals(columnName.toUpperCase()))
         {
            return (cl);
         }
      }
      return(null);
   }

   /* builds a new catalog entry for the named table from the database meta data */
   private CBObject createObject(String catalogName)
   {
      // Builds a catalog entry for a table named exactly like the catalog name, with the login
      // user as schema. Column descriptors come from findColumns, or from an empty query's
      // metadata when that finds none. The same tables and columns are registered for select,
      // insert, update and delete, and procedure parameters under "call" when the driver supplies
      // them.
      Vector tables = new Vector();
      try
      {
         CBObject next = new CBObject();
         next.setObjectName(catalogName);
         next.setClassName(catalogName);
         // The default block size for selectBlock and selectNext on this entry. A positive size
         // given to selectBlock overwrites it.
         next.setDefaultReadSize(50);

         /* set timestamp since this is the first time we are accessing it */
         java.util.Date dd = new java.util.Date();
         // The deprecated Date getters return year minus 1900 and a month from 0, which is what
         // the deprecated Timestamp constructor expects, so the fields pass straight through.
         // Nanoseconds are set to 0.
         next.setDateTimeStamp(new java.sql.Timestamp(dd.getYear(), dd.getMonth(), dd.getDate(), dd.getHours(), dd.getMinutes(), dd.getSeconds(), 0));

         /* construct table for insert/update statements for cbobject */
         CBTable tbl = new CBTable();
         // One table descriptor serves every clause type. Its schema is the login user, so with
         // useSchemaPrefixes on, the generated name reads USER.catalogName.
         tbl.setObjectName(next.getObjectName());
         tbl.setDbSchemaName(this.user);
         tbl.setDbTableName(catalogName);
         tables.addElement(tbl);
         Hashtable searchable = getSearchableTypes();
         Hashtable signed = getSigned();

         DatabaseMetaData meta = connection.getMetaData();
         String searchString = "%";
         ResultSet rs = null;
         Vector cols = new Vector();
         Vector colInfo = new Vector();
         // The first attempt uses the column pattern "%". If no columns are found, the second
         // attempt uses the driver's search-string escape as the pattern.
         int nKount = findColumns(meta, searchString, catalogName, user, cols, colInfo, next);
         if (nKount == 0)
         {
            searchString = meta.getSearchStringEscape();
            nKount = findColumns(meta, searchString, catalogName, user, cols, colInfo, next);
         }

         // This fallback runs only when metadata lookups found no columns. The query's "1 = 0"
         // condition returns no rows, yet its result set metadata still describes every column of
         // the table.
         if (nKount == 0)
         {
            if (debug)
               System.out.println("Database driver doesn't seem to properly honor getColumns, please report but to JDBC driver manufacturer!\nBuilding Object view for '" + catalogName +  "' manually!");

            Statement stmt = connection.createStatement();
            stmt.setMaxRows(0); /* prevent return of any data */
            try
            {
               ResultSet rs2 = stmt.executeQuery("select * from " + catalogName + " where 1 = 0" );
               ResultSetMetaData rsmd = rs2.getMetaData();
               CBField rscb;
               for (int i = 0; i < rsmd.getColumnCount() ; i++)  /* now setup column descriptors */
               {
                  String tbn = rsmd.getTableName(i+1);
                  // A column is kept when the driver reports this table's name, compared
                  // case-insensitively, or reports no table name at all.
                  if (((catalogName.toUpperCase()).equals(tbn.toUpperCase())) || (tbn.length() == 0))
                  {
                     rscb = new CBField();
                     rscb.setObjectName(next.getObjectName());
                     rscb.setClauseType("select");
                     rscb.setDbSchemaName(this.user);
                     rscb.setDbTableName(catalogName);
                     rscb.setDbFieldName(rsmd.getColumnName(i+1));
                     rscb.setDbType(rsmd.getColumnType(i+1));
                     Integer test = (Integer) searchable.get(new Integer(rscb.getDbType()));
                     // A type counts as searchable unless the driver's type info gives it a code
                     // other than typePredChar or typeSearchable. Types missing from the map,
                     // including every type when the map is empty, count as searchable.
                     if (test != null && test.intValue() != DatabaseMetaData.typePredChar && test.intValue() != DatabaseMetaData.typeSearchable)
                     {
                        rscb.setSearchable(false);
                     }
                     else
                        rscb.setSearchable(true);
                     rscb.setSigned((Boolean) signed.get(new Integer(rscb.getDbType())));
                     cols.addElement(rscb);
                     colInfo.addElement(rscb);
                  }
               }
               rs2.close();
            }
            catch (SQLException ex)
            {
               // If the empty query fails, the entry is still created, but with no fields.
               if (debug)
                  System.out.println("Unable to get meta data information for table=" + catalogName);
            }
            stmt.close();
         }
         else if (debug)
         {
            System.out.println("dma.getColumns() succeeded! Table definition created for table = " + catalogName);
         }

         if (rs != null)
         {
            rs.close();
            rs = null;
         }
         // All four clause types receive the same Vector objects, so descriptors are shared rather
         // than copied per clause.
         next.setTables(tables,"select");
         next.setFields(cols,"select");
         next.setTables(tables,"insert");
         next.setFields(cols,"insert");
         next.setTables(tables,"update");
         next.setFields(cols,"update");
         next.setTables(tables,"delete");
         next.setFields(cols,"delete");

         /* now process procedure columns as well if present */
         try
         {
            // Per the getProcedureColumns result layout, column 4 is the parameter name, column 5
            // its kind and column 6 its SQL type.
            rs = meta.getProcedureColumns(null , this.user,catalogName,"%" );  /* every column; searchString may hold the escape by now */
            Vector aColumns = new Vector();
            while (rs.next())
            {
               short cSide = rs.getShort(5);
               CBField newColumnDesc = new CBField();
               newColumnDesc.setObjectName(next.getObjectName());
               newColumnDesc.setDbSchemaName(this.user);
               newColumnDesc.setDbTableName(catalogName);
               newColumnDesc.setDbFieldName(rs.getString(4));
               newColumnDesc.setDbType(rs.getShort(6));
               Integer test = (Integer) searchable.get(new Integer(newColumnDesc.getDbType()));
               if (test != null && test.intValue() != DatabaseMetaData.typePredChar && test.intValue() != DatabaseMetaData.typeSearchable)
               {
                  newColumnDesc.setSearchable(false);
               }
               else
                  newColumnDesc.setSearchable(true);
               newColumnDesc.setClauseType("call");
               newColumnDesc.setSigned((Boolean) signed.get(new Integer(newColumnDesc.getDbType())));
               // Result columns become OUT. IN and INOUT parameters both become IN, so they
               // receive markers in call. Other kinds keep CBField's default direction.
               if (cSide == DatabaseMetaData.procedureColumnResult)
               {
                  newColumnDesc.setDirection(CBField.OUT);
               }
               else if ((cSide == DatabaseMetaData.procedureColumnIn) || (cSide == DatabaseMetaData.procedureColumnInOut))
               {
                  newColumnDesc.setDirection(CBField.IN);
               }
               aColumns.addElement(newColumnDesc);
               colInfo.addElement(newColumnDesc);
            }
            // The "call" mappings are registered only when the whole procedure lookup succeeds. A
            // driver without procedure support leaves them unset.
            next.setTables(tables,"call");
            next.setFields(aColumns,"call");
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("Database doesn't support procedures - skipping!");
         }
         if (rs != null)
         {
            rs.close();
         }
         // The entry is cached only after every step above succeeded. On failure null is returned,
         // and nothing is cached.
         cbObjects.addElement(next); /* new object created */
         cbObjectsByName.put(next.getObjectName(),next);
         return(next);
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         System.out.println("\n*** SQLException caught ***\n");
         while (cause != null)
         {
            System.out.println("SQLState: " + cause.getSQLState());
            System.out.println("Message:  " + cause.getMessage());
            System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
            {
               cause.printStackTrace();
            }
            cause = cause.getNextException();
         }
         return(null);
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
      return(null);
   }

   /* reads a string column, returning null on failure */
   private String readString(ResultSet r, int col)
   {
      // loadColumns uses this so that one unreadable metadata column leaves a null field value
      // instead of aborting the row.
      try
      {
         return r.getString(col);
      }
      catch (SQLException e)
      {
         if (debug)
            System.out.println("Exception in getting result set entry, returning null!");
         return null;
      }
   }

   /* reads an int column, returning 0 on failure */
   private int readInt(ResultSet r, int col)
   {
      // Returns 0 on failure, so an unreadable column size is recorded as 0.
      try
      {
         return r.getInt(col);
      }
      catch (SQLException e)
      {
         if (debug)
            System.out.println("Exception in getting result set entry, returning 0!");
         return 0;
      }
   }

   /* searchability of each SQL type as reported by the driver, cached after the first call */
   private Hashtable getSearchableTypes()
   {
      // The table is built once per instance from getTypeInfo. A successful first call is reused,
      // even across a reconnect.
      if (searchableByType != null)
      {
         return searchableByType;
      }
      try
      {
         ResultSet typeInfo = connection.getMetaData().getTypeInfo();
         searchableByType = new Hashtable();
         while (typeInfo.next())
         {
            // Per the getTypeInfo layout, column 2 is the SQL type code and column 9 its
            // SEARCHABLE code.
            Integer type = new Integer(typeInfo.getShort(2));
            Integer search = new Integer(typeInfo.getShort(9));
            searchableByType.put(type, search);
            if (debug)
               System.out.println("Searchable - Got " + type + " = " + search);
         }
         typeInfo.close();
      }
      catch (SQLException e)
      {
         if (debug)
            System.out.println("Can't determine field searchability, presuming no fields are searchable!");
         if (debug)
            e.printStackTrace();
         // The empty table returned here makes every lookup return null, which callers treat as
         // searchable.
         return new Hashtable();
      }
      return searchableByType;
   }

   /* signedness of each SQL type as reported by the driver, cached after the first call */
   private Hashtable getSigned()
   {
      if (signedByType != null)
      {
         return signedByType;
      }
      try
      {
         ResultSet typeInfo = connection.getMetaData().getTypeInfo();
         signedByType = new Hashtable();
         while (typeInfo.next())
         {
            Integer type = new Integer(typeInfo.getShort(2));
            // Per the getTypeInfo layout, column 10 is UNSIGNED_ATTRIBUTE. It is inverted so that
            // the map answers "signed".
            boolean unsigned = typeInfo.getBoolean(10);
            boolean isSigned;
            if (unsigned)
               isSigned = false;
            else
               isSigned = true;
            Boolean b = new Boolean(isSigned);
            signedByType.put(type, b);
            if (debug)
               System.out.println("Got " + type + " = " + b + " unsigned=" + unsigned);
         }
         typeInfo.close();
      }
      catch (SQLException e)
      {
         if (debug)
            System.out.println("Can't determine field sign, presuming no fields are signed!");
         if (debug)
            e.printStackTrace();
         // With an empty table every lookup returns null, so callers receive a null signedness.
         return new Hashtable();
      }
      return signedByType;
   }

   /* turns the rows of a getColumns() result matching the table name into field descriptors,
      returns the number of fields added */
   private int loadColumns(ResultSet colRs, Vector fields, Vector allFields, CBObject cbo, String tableName, String schemaName)
   {
      // Walks the rows of a getColumns result and keeps only those whose TABLE_NAME (column 3)
      // matches tableName, ignoring case. The filter matters because some attempts in findColumns
      // query every table. Each match is appended to both fields and allFields, and the count of
      // matches is returned. A database error ends the walk early, keeps what was already added
      // and prints only in debug mode.
      int count = 0;
      try
      {
         if (colRs != null)
         {
            count = 0;
            Hashtable searchable = getSearchableTypes();
            Hashtable signed = getSigned();
            while (colRs.next())
            {
               String tbn = colRs.getString(3);
               // If a driver reports a null table name, the generic handler ends the walk, and the
               // count so far is returned.
               if (tableName.toUpperCase().equals(tbn.toUpperCase()))
               {
                  CBField field = new CBField();
                  field.setDbCatalogName(readString(colRs, 1));
                  field.setObjectName(cbo.getObjectName());
                  field.setClauseType("select");
                  field.setDbSchemaName(readString(colRs, 2));
                  field.setDbTableName(tableName);
                  field.setDbFieldName(readString(colRs, 4));
                  // Per the getColumns layout, column 5 is the SQL type code, column 6 the type
                  // name and column 7 the column size.
                  field.setDbType(colRs.getShort(5));
                  Integer test = (Integer) searchable.get(new Integer(field.getDbType()));
                  if (test != null && test.intValue() != DatabaseMetaData.typePredChar && test.intValue() != DatabaseMetaData.typeSearchable)
                  {
                     field.setSearchable(false);
                  }
                  else
                     field.setSearchable(true);
                  field.setDbFieldType(readString(colRs, 6));
                  field.setDbFieldSize(readInt(colRs, 7));
                  try
                  {
                     field.setSigned((Boolean) signed.get(new Integer(field.getDbType())));
                  }
                  catch (Exception e)
                  {
                     // A signedness lookup that fails for any reason records the field as
                     // unsigned.
                     field.setSigned(false);
                  }
                  fields.addElement(field);
                  allFields.addElement(field);
                  count++;
               }
            }
         }
      }
      catch (SQLException ex)
      {
         java.sql.SQLException cause = ex;
         if (debug)
            System.out.println("\n*** SQLException caught ***\n");
         while (cause != null)
         {
            if (debug)
               System.out.println("SQLState: " + cause.getSQLState());
            if (debug)
               System.out.println("Message:  " + cause.getMessage());
            if (debug)
               System.out.println("Vendor:   " + cause.getErrorCode());
            if (debug)
               cause.printStackTrace();
            cause = cause.getNextException();
         }
      }
      catch (Exception ex)
      {
         System.out.println("\n*** Language Exception caught *** ex =" + ex + "\n");
         if (debug)
         {
            ex.printStackTrace();
         }
      }
      if (debug)
         System.out.println("Found " + count + " columns in table " + tableName);
      return count;
   }

   /* tries a series of getColumns() variants until one of them finds the columns of the table,
      returns the number of columns found by the last attempt */
   private int findColumns(DatabaseMetaData dbMeta, String pattern, String tableName, String schema, Vector fields, Vector allFields,
         CBObject cbo)
   {
      // Tries getColumns with a sequence of catalog, schema and table name combinations. Each
      // attempt runs only while no earlier one found a matching column. A driver that ignores or
      // rejects one form of argument may still answer another. Each attempt's count replaces the
      // previous one, except in the schema scan, where counts add up. The method returns the count
      // of the last attempt that ran, 0 when everything failed.
      ResultSet set = null;
      int found = 0;
      int count = 0;
      Vector catalogs = new Vector();
      if (found == 0)
      {
         try
         {
            if (set != null)
               set.close();
            if (debug)
               System.out.println("Trying getColumns(" + connection.getCatalog() + "," + schema + "," + tableName + "," + pattern + ")");
            // The first attempt uses the connection's current catalog plus the user as schema, the
            // narrowest form.
            set = dbMeta.getColumns(connection.getCatalog(), schema, tableName, pattern);
            count = loadColumns(set, fields, allFields, cbo, tableName, schema);
            // A successful set is left open, because nothing later reopens it, and the final
            // close(set) at the end releases it.
            if (count > 0)
               found = 1;
            else
               set.close();
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      if (found == 0)
      {
         try
         {
            if (set != null)
               set.close();
            if (debug)
               System.out.println("Trying getColumns(null," + schema + "," + tableName + "," + pattern + ")");
            set = dbMeta.getColumns(null, schema, tableName, pattern);
            count = loadColumns(set, fields, allFields, cbo, tableName, schema);
            if (count > 0)
               found = 1;
            else
               set.close();
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      if (found == 0)
      {
         try
         {
            if (set != null)
               set.close();
            if (debug)
               System.out.println("Trying getColumns(null,null," + tableName + "," + pattern + ")");
            // Tries again with neither catalog nor schema, for drivers that reject both.
            set = dbMeta.getColumns(null, null, tableName, pattern);
            count = loadColumns(set, fields, allFields, cbo, tableName, schema);
            if (count > 0)
               found = 1;
            else
               set.close();
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      if (found == 0)
      {
         try
         {
            if (debug)
               System.out.println("Trying getColumns(''," + schema + "," + tableName + "," + pattern + ")");
            // An empty catalog string means "without a catalog" in JDBC, which is a different
            // question than null, meaning "any catalog".
            set = dbMeta.getColumns("", schema, tableName, pattern);
            count = loadColumns(set, fields, allFields, cbo, tableName, schema);
            if (count > 0)
               found = 1;
            set.close();
            set = null;
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      if (found == 0)
      {
         try
         {
            if (set != null)
               set.close();
            if (debug)
               System.out.println("Trying getColumns(null,''," + tableName + "," + pattern + ")");
            // An empty schema string asks for tables without a schema.
            set = dbMeta.getColumns(null, "", tableName, pattern);
            count = loadColumns(set, fields, allFields, cbo, tableName, schema);
            if (count > 0)
               found = 1;
            set.close();
            set = null;
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      if (found == 0)
      {
         try
         {
            if (set != null)
               set.close();
            if (debug)
               System.out.println("Trying getColumns(null,null," + tableName + "," + pattern + ")");
            set = dbMeta.getColumns(null, null, tableName, pattern);
            count = loadColumns(set, fields, allFields, cbo, tableName, schema);
            if (count > 0)
               found = 1;
            set.close();
            set = null;
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      if (found == 0)
      {
         try
         {
            if (set != null)
               set.close();
            if (debug)
               System.out.println("Trying getColumns(null,null," + tableName.toLowerCase() + "," + pattern + ")");
            // Some databases store unquoted names in lower case, so the lower-cased table name is
            // tried as well.
            set = dbMeta.getColumns(null, null, tableName.toLowerCase(), pattern);
            count = loadColumns(set, fields, allFields, cbo, tableName, schema);
            if (count > 0)
               found = 1;
            set.close();
            set = null;
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      // Collects the catalog names the driver lists, for use by the schema scan below.
      if (found == 0)
      {
         try
         {
            if (debug)
               System.out.println("Trying getCatalogs()");
            set = dbMeta.getCatalogs();
            catalogs = new Vector();
            while (set.next())
            {
               if (debug)
                  System.out.println("Trying getMetaData()");
               if (set.getMetaData().getColumnCount() > 0)
                  catalogs.addElement(set.getString(1));
            }
            set.close();
            set = null;
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      if (found == 0)
      {
         try
         {
            if (debug)
               System.out.println("Trying getSchemas()");
            set = dbMeta.getSchemas();
            while (set.next())
            {
               if (debug)
                  System.out.println("Trying getMetaData()");
               // Scans the schemas for the one equal to the login user, ignoring case.
               if (set.getMetaData().getColumnCount() > 0
                     && set.getString(1).toUpperCase().equals(schema.toUpperCase()))
               {
                  // With no catalogs listed, a single null entry makes the inner loop run once.
                  if (catalogs.size() == 0)
                     catalogs.addElement(null);
                  for (int c = 0; c < catalogs.size(); c++)
                  {
                     String[] types = new String[2];
                     types[0] = "TABLE";
                     types[1] = "VIEW";
                     close(set);  /* the loop ends with the break below, so the schemas are read no further */
                     // Lists tables and views whose names match the column pattern, then looks for
                     // this table among them, ignoring case.
                     set = dbMeta.getTables(null, null, pattern, types);
                     while (set.next())
                     {
                        String tbn = set.getString(3);
                        if (tbn.toUpperCase().equals(tableName.toUpperCase()))
                        {
                           readString(set, 1);
                           readString(set, 2);
                           close(set);
                           // The columns are requested with the name exactly as the driver
                           // reported it, so its stored case is used.
                           set = dbMeta.getColumns(null, null, tbn, pattern);
                           // count adds up here, because more than one listed table can match the
                           // name when case is ignored.
                           count += loadColumns(set, fields, allFields, cbo, tableName, schema);
                           if (count > 0)
                              found = 1;
                        }
                     }
                  }
                  break;
               }
            }
            if (set != null)
               set.close();
            set = null;
         }
         catch (SQLException e)
         {
            if (debug)
               e.printStackTrace();
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      if (found == 0)
      {
         try
         {
            if (set != null)
               set.close();
            if (debug)
               System.out.println("Trying getColumns(null,%,%,%)");
            // The widest attempts ask for every column of every table. loadColumns still keeps
            // only rows whose table name matches.
            set = dbMeta.getColumns("", "%", "%", "%");
            count = loadColumns(set, fields, allFields, cbo, tableName, schema);
            if (count > 0)
               found = 1;
            else
               set.close();
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      if (found == 0)
      {
         try
         {
            if (set != null)
               set.close();
            if (debug)
               System.out.println("Trying getColumns(null,null," + pattern + "," + pattern + ")");
            set = dbMeta.getColumns(null, null, pattern, pattern);
            count = loadColumns(set, fields, allFields, cbo, tableName, schema);
            if (count > 0)
               found = 1;
            else
               set.close();
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
            set = null;
         }
      }
      if (found == 0)
      {
         try
         {
            if (set != null)
               set.close();
            if (debug)
               System.out.println("Trying getColumns(null,null,null," + pattern + ")");
            // The last attempt does not set found, but its count is still returned.
            set = dbMeta.getColumns(null, null, null, pattern);
            count = loadColumns(set, fields, allFields, cbo, tableName, schema);
            if (count <= 0)
               set.close();
         }
         catch (SQLException e)
         {
            if (debug)
               System.out.println("dma.getColumns() attempt failed, Message:  " + e.getMessage() + " trying again.");
            close(set);
         }
      }
      close(set);  /* the result set that found the columns is still open */
      return count;
   }

   /**	<b>Summary</b><br>
    * 	Set parameter of specified type into indicated statement.
    */
   private void bindParam(PreparedStatement pstmt, int type, Object o, int i)
            throws SQLException
   {
      // The type chooses the setter, and the value is cast to the matching wrapper, so the two
      // must agree. For example, type INTEGER with a Long value throws ClassCastException. Select,
      // insert, update and delete derive the type from the value through sqlTypeOf, while call
      // uses the field's declared type.
      if (debug)
      {
         System.out.println("Binding type=" + type + " into position=" + i + " value=" + o);
      }
      if (o == null)
      {
         // For null values, setNull receives the chosen type, which for select, insert, update and
         // delete is VARCHAR.
         pstmt.setNull(i, type);
         return;
      }
      switch (type)
      {
         case Types.BIT :
            pstmt.setBoolean(i, (Boolean) o);
            break;
         case Types.TINYINT :
            pstmt.setByte(i, (Byte) o);
            break;
         case Types.BIGINT :
            pstmt.setLong(i, (Long) o);
            break;
         case Types.LONGVARBINARY :
         case Types.VARBINARY :
            // A stream is read fully into bytes before binding. A read failure is printed, and the
            // parameter stays unbound.
            if (o instanceof InputStream)
            {
               try
               {
                  pstmt.setBytes(i, readStream((InputStream) o));
               }
               catch (IOException e)
               {
                  System.out.println("Error in reading from InputStream!" + e.getMessage());
                  if (debug)
                     e.printStackTrace();
               }
               break;
            }
            if (o instanceof byte[])
            {
               pstmt.setBytes(i, (byte[]) o);
            }
            break;
         case Types.BINARY :
            pstmt.setBytes(i, (byte[]) o);
            break;
         // The value must be an InputStream, and its bytes are bound with setBytes.
         case Types.LONGVARCHAR :
            try
            {
               pstmt.setBytes(i, readStream((InputStream) o));
            }
            catch (IOException e)
            {
               System.out.println("Error in reading from InputStream!" + e.getMessage());
               if (debug)
                  e.printStackTrace();
            }
            break;
         case Types.CHAR :
         case Types.VARCHAR :
            pstmt.setString(i, (String) o);
            break;
         case Types.NUMERIC :
         case Types.DECIMAL :
            pstmt.setBigDecimal(i, (BigDecimal) o);
            break;
         case Types.INTEGER :
         case Types.SMALLINT :
            pstmt.setInt(i, (Integer) o);
            break;
         case Types.FLOAT :
         case Types.REAL :
            pstmt.setFloat(i, (Float) o);
            break;
         case Types.DOUBLE :
            pstmt.setDouble(i, (Double) o);
            break;
         case Types.DATE :
            pstmt.setDate(i, (Date) o);
            break;
         case Types.TIME :
            pstmt.setTime(i, (Time) o);
            break;
         case Types.TIMESTAMP :
            pstmt.setTimestamp(i, (Timestamp) o);
            break;
         default  :
            // Any other type, for example a procedure parameter declared as Types.OTHER, throws
            // here and aborts the statement.
            throw new RuntimeException("Error!  DBType invalid!  Not supported!");
      } /* end of type switch */
   } /* end of bindParam */

   /* returns the given name if it denotes a mapped column, fails otherwise */
   private String columnName(Vector fields, Object name)
   {
      // String.valueOf turns any key into text, so a null key becomes "null". Only names that
      // getDbType can match, ignoring case, are returned, so ORDER BY lists and the column names
      // of insert and update set clauses are limited to mapped fields.
      String n = String.valueOf(name);
      if (getDbType(fields, n) == null)
         throw new RuntimeException("Unable to find Column matching: " + n);
      return n;
   }

   /* renders a value as a numeric SQL literal */
   private String numericLiteral(Object o)
   {
      // Numbers and booleans are written with String.valueOf, for example 42 as "42" and true as
      // "true". Other values are parsed as BigDecimal from their trimmed text, for example " 3.50
      // " becomes "3.50" and "1E+3" becomes "1000". Non-numeric text throws NumberFormatException,
      // which the calling method's generic handler catches.
      if (o instanceof Number || o instanceof Boolean)
         return String.valueOf(o);
      return new BigDecimal(String.valueOf(o).trim()).toPlainString();
   }

   /**	<b>Summary</b><br>
    * 	Append Value to specified stringbuffer, used in implementation of
    *  non-binded statements
    */
   private void appendValue(StringBuffer query, int type, Object o) throws SQLException
   {
      // A null value becomes the literal null whatever the column type.
      if (o == null)
      {
         query.append(" null ");
         return;
      }

      switch (type)
      {
         case Types.BIT :
         case Types.TINYINT :
         case Types.BIGINT :
         case Types.NUMERIC :
         case Types.DECIMAL :
         case Types.INTEGER :
         case Types.SMALLINT :
         case Types.FLOAT :
         case Types.REAL :
         case Types.DOUBLE :
            {
               // Numeric literals go in unquoted, so their text comes only from numericLiteral's
               // validated form.
               query.append(numericLiteral(o));
               break;
            }
         case Types.LONGVARBINARY :
         case Types.VARBINARY :
         case Types.BINARY :
         case Types.LONGVARCHAR :
            {
               // Binary and long text values become a String using the deprecated String(byte[],
               // int) constructor with high byte 0, which maps each byte to the character of the
               // same code.
               String bstr = null;
               if (o instanceof InputStream)
               {
                  try
                  {
                     byte[] bb = readStream(((InputStream) o));
                     bstr = new String(bb, 0);
                  }
                  catch (IOException e)
                  {
                     e.printStackTrace();
                  }
               }
               else
               {
                  // A non-stream value must be a byte[]. Any other class throws
                  // ClassCastException.
                  bstr = new String(((byte[]) o), 0);
               }
               if (bstr != null)
               {
                  // Single quotes are doubled inside the literal. For example, bytes spelling
                  // O'Brien are written as 'O''Brien'.
                  query.append(" '" + bstr.replace("'", "''") + "' ");
                  break;
               }
               // Reached only when reading the stream failed.
               query.append(" null ");
               break;
            }
         case Types.CHAR :
         case Types.VARCHAR :
            {
               // Any value is written through String.valueOf with its single quotes doubled. For
               // example, O'Brien becomes 'O''Brien'.
               query.append(" '" + String.valueOf(o).replace("'", "''") + "' ");
               break;
            }
         case Types.DATE :
            {
               // Writes the JDBC date escape. A java.sql.Date prints as yyyy-mm-dd. Other values
               // are parsed by Date.valueOf, which throws IllegalArgumentException for text not in
               // that form.
               query.append("{d '" + (o instanceof java.util.Date ? o : Date.valueOf(String.valueOf(o).trim())) + "'}");
               break;
            }
         case Types.TIME :
            {
               // Writes the JDBC time escape. Text must parse as hh:mm:ss through Time.valueOf.
               query.append("{t '" + (o instanceof java.util.Date ? o : Time.valueOf(String.valueOf(o).trim())) + "'}");
               break;
            }
         case Types.TIMESTAMP :
            {
               // Writes the JDBC timestamp escape. Text must parse as yyyy-mm-dd hh:mm:ss with
               // optional fractional seconds.
               query.append("{ts '" + (o instanceof java.util.Date ? o : Timestamp.valueOf(String.valueOf(o).trim())) + "'}");
               break;
            }
         default  :
            // Types without a literal form, such as Types.OTHER, abort the statement being built.
            throw new RuntimeException("Error!  DBType=" + type + " invalid!  Not supported!");
      }
   }
}
