package thought.CocoBase;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * CBTableInfo is a helper class that retrieves table information
 * through the JDBC <code>DatabaseMetaData</code> of a connection.
 * Column lookups are delegated to the thought.CocoBase.CocoDriverInterface
 * it was constructed with.
 */
public class CBTableInfo {
    /**
     * Our connection object.
     */
    private Connection connection;
    /**
     * Driver used for column lookups.
     */
    private CocoDriverInterface cocoDriver;
    /**
     * Our debug flag. Controls at a minimum console pringing.
     */
    private boolean debug = false;
    /**
     * Flag that tells us to use the system tables in our metadata lookup.
     */
    private boolean useSystemTables = false;

    /**
     * Process the tables, one by one, from the passed metadata.
     * 
     * @param tableLike String for schema name pattern matching.
     * @return CBTableVal[] Array describing the tables. If there's an error, this may be null.
     */
    public CBTableVal[] getTableNames(String tableLike) {
        // Both vectors receive every accepted entry, but only returnTable is turned into the
        // result array.
        Vector recordTable = new Vector();
        Vector returnTable = new Vector();
        // Stays null until the final copy, so an SQLException from isClosed, getMetaData or an
        // unguarded close makes the method return null.
        CBTableVal tableVal[] = null;
        try {
            // A null or closed connection skips every lookup and the method returns an empty
            // array, not null.
            if (this.connection != null && !connection.isClosed()) {
                DatabaseMetaData dma = connection.getMetaData();
                ResultSet tables = null;
                int curRecordCount = 0;
                String tableMatch = "%";
                String schemaMatch = "%";
                // tableLike is passed as the schema pattern in every attempt; getTablesWithFallback
                // takes it as its fourth parameter, the schema pattern.
                // TRY #1 [Standard, with use of catalogs]
                try {
                    // Try 1: current catalog, tableLike as schema pattern, "%" for every table
                    // name, and null types for every table type.
                    tables = dma.getTables(connection.getCatalog(), tableLike, tableMatch, null);
                    curRecordCount += processResultSet(tables, recordTable, returnTable, tableMatch, tableLike);
                    if (debug) {
                        System.out.println("After try1 curRecordCount = " + curRecordCount);
                    }
                } catch (SQLException se) {
                    // Attempt to compensate for a driver that doesn't understand catalogs
                    if (debug) {
                        System.out.println("Driver doesn't understand catalogs, attempting to compensate!");
                    }
                }
                // This close has no guard of its own, so a failure here goes to the outer catch
                // and the method returns null.
                if (tables != null) {
                    tables.close();
                }
                try {
                    // TRY #2  [Semi-standard, using empty catalogs]
                    if (curRecordCount <= 0) {
                        // In JDBC an empty catalog selects tables without a catalog, unlike the
                        // current catalog used in try 1.
                        tables = dma.getTables("", tableLike, "%", null);
                        curRecordCount = curRecordCount + processResultSet(tables, recordTable, returnTable, 
                                                                           tableMatch, tableLike);
                        if (curRecordCount <= 0) {
                            // Last step of try 2: list every catalog the driver reports and query
                            // each one, adding up the counts.
                            tables.close();
                            tables = dma.getCatalogs();
                            Vector cats = new Vector();
                            while (tables.next()) {
                                cats.addElement(tables.getString(1));
                            }
                            // The catalog list is read fully and closed before tables is reused
                            // for the per-catalog queries.
                            tables.close();
                            for (int i = 0; i < cats.size(); i++) {
                                tables = dma.getTables((String)cats.elementAt(i), tableLike, "%", null);
                                curRecordCount += processResultSet(tables, recordTable, returnTable, 
                                                                   tableMatch, tableLike);
                                tables.close();
                            }
                        }
                        if (debug) {
                            System.out.println("After try2 curRecordCount = " + curRecordCount);
                        }
                    }
                } catch (SQLException se) {
                    // just catch it, we'll try something else if we've too
                    if (debug) {
                        System.out.println("Driver can't get catalogs, attempting to compensate!");
                    }
                }
                // Each close from here on is guarded, so a failing close does not stop the later
                // attempts.
                try {
                    if (tables != null) {
                        tables.close();
                    }
                } catch (SQLException te) {
                    if (debug)
                        System.out.println("failed to close result set, continuing.");
                }
                // TRY #3 
                if (curRecordCount == 0) {
                    // Try 3 runs only when nothing was found so far; the helper walks through
                    // catalog and schema combinations until one call does not throw.
                    tables = getTablesWithFallback(dma, tableMatch, schemaMatch, tableLike);
                    curRecordCount = processResultSet(tables, recordTable, returnTable, tableMatch, tableLike);
                    if (debug) {
                        System.out.println("After try3 curRecordCount = " + curRecordCount);
                    }
                }
                try {
                    if (tables != null) {
                        tables.close();
                    }
                } catch (SQLException te) {
                    if (debug)
                        System.out.println("failed to close result set, continuing.");
                }
                try {
                    if (curRecordCount == 0) {
                        // Try 4 runs only when try 3 found nothing, with the search string escape
                        // as the table name pattern; getSearchStringEscape may itself throw, and
                        // the catch below absorbs that.
                        tables = getTablesWithFallback(dma, tableMatch, dma.getSearchStringEscape(), tableLike);
                        curRecordCount = processResultSet(tables, recordTable, returnTable, tableMatch, tableLike);
                        if (debug) {
                            System.out.println("After try4 curRecordCount = " + curRecordCount);
                        }
                    }
                } catch (SQLException se) {
                    if (debug) {
                        System.out.println("Driver can't get table info with database escape, unable to compensate!");
                    }
                    if (tables != null) {
                        tables.close();
                    }
                }
                try {
                    if (tables != null) {
                        tables.close();
                    }
                } catch (SQLException te) {
                    if (debug)
                        System.out.println("failed to close result set, continuing.");
                }
                if (curRecordCount == 0) {
                    // Printed whether or not debug is set, once all four attempts have found
                    // nothing.
                    System.out.println("dma.getColumns() failed! Table definitions cannot be determined with this driver!");
                }
            }
            // Entries keep the driver's row order, in the order the attempts added them.
            tableVal = new CBTableVal[returnTable.size()];
            for (int i = 0; i < returnTable.size(); i++) {
                tableVal[i] = (CBTableVal)returnTable.elementAt(i);
            }
            return tableVal;
        } catch (SQLException e) {
            System.out.println("Sql failure =" + e);
            // Always null here, since no SQL call follows the array copy.
            return tableVal;
        }
    }

    /**
     * processResultSet handles the processing of the results from the getTables call.
     * 
     * @param cols Metadata result set.
     * @param recordTable Vector that receives a CBTableVal for every accepted table.
     * @param returnTable Second Vector that receives the same CBTableVal entries.
     * @param tableMatch Pattern string, only used in the debug output.
     * @param tableLike Not used.
     * @return Number of records processed.
    */
    private int processResultSet(ResultSet cols, Vector recordTable, Vector returnTable, 
                                 String tableMatch, String tableLike) {
        int curRecordCount = 0;
        try {
            if (cols != null) {
                while (cols.next()) {
                    // Counted before the system-table filter, so a result made up only of system
                    // tables still counts as found and stops the later attempts.
                    curRecordCount++;
                    CBTableVal newTableVal = new CBTableVal();
                    // getTables rows hold the catalog, schema, table name and table type in
                    // columns 1 to 4.
                    newTableVal.catalogName = cols.getString(1);
                    newTableVal.schemaName = cols.getString(2);
                    newTableVal.tableName = cols.getString(3);
                    newTableVal.tableType = cols.getString(4);
                    // Prefix test without regard to case, so every type starting with "SYSTEM" is
                    // left out unless useSystemTables is set.
                    if (newTableVal.tableType.toUpperCase().startsWith("SYSTEM") && 
                        !useSystemTables)
                        continue;
                    recordTable.addElement(newTableVal);
                    returnTable.addElement(newTableVal);
                }
            }
        } catch (SQLException e) {
            SQLException x = e;
            System.out.println("\n*** SQLException caught ***\n");
            // Walks the chain from getNextException and prints every linked exception, not only
            // the first.
            while (x != null) {
                System.out.println("SQLState: " + x.getSQLState());
                System.out.println("Message:  " + x.getMessage());
                System.out.println("Vendor:   " + x.getErrorCode());
                if (debug) {
                    x.printStackTrace();
                }
                x = x.getNextException();
            }
        } catch (Exception ex) {
            // Any other exception, such as a runtime error while reading a row, ends the loop;
            // entries already added stay, and the count so far is returned.
            System.out.println("\n*** Language Exception caught *** ex =" + 
                               ex + "\n");
            ex.printStackTrace();
        }
        if (debug) {
            System.out.println("Found " + curRecordCount + " columns in table " + tableMatch);
        }
        return curRecordCount;
    }

    /**
     * Normalized dma.getTables() call. dma.getTables() may
     * be called with any number of different parameters. This method
     * serves as a central point where all permutations (as well as some extras)
     * can be used in attempt to successfully extract table metadata information
     * from the driver. 
     * 
     * @param dma DatabaseMetaData 
     * @param tableLike java.lang.String, not used
     * @param tableMatch java.lang.String table name pattern
     * @param schemaPattern java.lang.String schema name pattern
     * @return ResultSet object
    */
    private ResultSet getTablesWithFallback(DatabaseMetaData dma, String tableLike, 
                                            String tableMatch, String schemaPattern) {
        // Stays null if every call throws; processResultSet treats null as zero rows.
        ResultSet tables = null;
        boolean found = false;
        try {
            // The first call that does not throw wins even when it returns no rows; later
            // combinations are tried only after an exception.
            tables = dma.getTables("", schemaPattern, tableMatch, null);
            found = true;
        } catch (SQLException se) {
            if (debug)
                System.out.println("dma.getTables() attempt failed, Message:  " + se.getMessage() + " trying again.");
        }
        try {
            if (!found) {
                tables = dma.getTables(null, schemaPattern, tableMatch, null);
                found = true;
            }
        } catch (SQLException se) {
            if (debug)
                System.out.println("dma.getTables() attempt failed, Message:  " + se.getMessage() + " trying again.");
            // don't throw the exception, we are still going to try other calls.
        }
        try {
            if (!found) {
                tables = dma.getTables(null, "", tableMatch, null);
                found = true;
            }
        } catch (SQLException se) {
            // From this attempt on, failures print even when debug is off.
            System.out.println("dma.getTables() attempt failed, Message:  " + se.getMessage() + " trying again.");
            // don't throw the exception, we are still going to try other calls.
        }
        try {
            if (!found) {
                tables = dma.getTables(null, null, tableMatch, null);
                found = true;
            }
        } catch (SQLException se) {
            System.out.println("dma.getTables() attempt failed, Message:  " + se.getMessage() + " trying again.");
            // don't throw the exception, we are still going to try other calls.
        }
        try {
            if (!found) {
                tables = dma.getTables(null, null, "", null);
                found = true;
            }
        } catch (SQLException se) {
            System.out.println("dma.getTables() attempt failed, Message:  " + se.getMessage() + " trying again.");
            // don't throw the exception, we are still going to try other calls.
        }
        try {
            if (!found) {
                tables = dma.getTables(null, null, null, null);
                found = true;
            }
        } catch (SQLException se) {
            System.out.println("dma.getTables() attempt failed, Message:  " + se.getMessage() + 
                               "\nEither driver incapable, or no tables are available.");
        }
        return tables;
    }

    /**
     * @see thought.CocoBase.CocoDriverInterface#setDebug
     * @param dbg boolean
     */
    public void setDebug(boolean dbg) {
        // Sets only this object's flag; the driver's own debug setting is left unchanged.
        debug = dbg;
    }

    /**
     * @see thought.CocoBase.CocoDriverInterface#getDebug
     * @return boolean
     */
    public boolean getDebug() {
        return debug;
    }

    /**
     * Controls whether tables of a "SYSTEM" type are included.
     * @param use boolean
     */
    public void setUseSystemTables(boolean use) {
        this.useSystemTables = use;
    }

    /**
     * @see #setUseSystemTables
     * @return boolean
     */
    public boolean getUseSystemTables() {
        return useSystemTables;
    }

    /**
     * getColumnNames() returns the Vector the driver reports from getColumns()
     *     for the name passed as the second argument.
     * 
     * @return java.util.Vector
     * @param tableName not used
     * @param columnName name handed to the driver's getColumns()
     */
    public Vector getColumnNames(String tableName, String columnName) {
        // columnName has the static type String, so getColumns(String) is chosen rather than
        // getColumns(Object).
        return cocoDriver.getColumns(columnName);
    }

    /**
     * Our CocoDriver Constructor.
     * 
     * @param cDrv reference to CocoDriver class.
     */
    public CBTableInfo(CocoDriverInterface cDrv) {
        // instanceof is false for null as well, so both a missing connection and one that is not a
        // JDBC Connection are rejected.
        if (!(cDrv.getConnection() instanceof Connection)) {
            if (cDrv.getConnection() != null) {
                throw new java.lang.RuntimeException("Database not yet connected!");
            } else {
                throw new java.lang.RuntimeException("This component can't be run in a 2-tier environment, or we're yet connected!");
            }
        }
        this.connection = (Connection)cDrv.getConnection();
        this.cocoDriver = cDrv;
    }

    /**
     * Constructor working directly on a JDBC connection.
     * 
     * @param con the connection to read the metadata from.
     */
    public CBTableInfo(Connection con) {
        // cocoDriver stays null with this constructor, so getColumnNames needs an instance built
        // from a driver. A null con makes getTableNames return an empty array.
        this.connection = con;
    }
}
