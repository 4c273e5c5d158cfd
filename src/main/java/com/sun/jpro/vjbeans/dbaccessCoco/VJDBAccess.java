package com.sun.jpro.vjbeans.dbaccessCoco;

import com.sun.jpro.vj.util.ConsoleWarning;
import com.sun.jpropub.vj.vjcomp.VJComponent;
import com.sun.jpropub.vj.vjcomp.VJPort;

import java.util.Properties;
import java.util.Vector;

/**
 * The database-access bean that the form builder hosts. It encloses a DBAccess, keeps the table
 * and columns chosen on its customizer page, and gives each selected column a two-way port that
 * carries DBMessages. Its operations run on the AWT event thread.
 */
public class VJDBAccess extends VJComponent {

    static final long serialVersionUID = 4528473016573952305L;

    // Set by VJDBRuntimeMsgCatalogLoader when the static block below loads it.
    private static VJDBRuntimeMsgCatalog dbRuntimeMsgCatalog;

    static {
        try {
            Class.forName("com.sun.jpro.vjbeans.dbaccessCoco.VJDBRuntimeMsgCatalogLoader");
        } catch (ClassNotFoundException e) {
            ConsoleWarning.print("VJDBAccess: no runtime message catalog");
        }
    }

    // design-time state kept by the customizer page
    private Vector tables;
    private String tableName;
    private Vector columns;
    private boolean selectedColumns[];
    private boolean connected;

    // one DynamicPortMap per selected column, in column order
    private Vector dynamicPortMap;

    // true once a connection stands in this run
    private transient boolean connectionUp;

    private String status;
    // the messages of the row shown last, the keys of update()
    private Vector shownRow;

    public VJDBAccess() {
        DBAccess dbAccess = new DBAccess();
        dbAccess.setVJDBAccess(this);
        setEnclosedBean(dbAccess);
    }

    public static void setDBRuntimeMsgCatalog(VJDBRuntimeMsgCatalog catalog) {
        dbRuntimeMsgCatalog = catalog;
    }

    private String getDBRuntimeMessage(String msgId) {
        if (dbRuntimeMsgCatalog == null)
            return msgId;
        return dbRuntimeMsgCatalog.getDBRuntimeMessage(msgId);
    }

    private DBAccessible getDBAccess() {
        return (DBAccessible) getEnclosedBean();
    }

    //------ sign-on properties, kept by the enclosed bean ---------------

    public void setUserName(String userName) { getDBAccess().setUserID(userName); }
    public String getUserName() { return getDBAccess().getUserID(); }

    public void setPassword(String password) { getDBAccess().setPassword(password); }
    public String getPassword() { return getDBAccess().getPassword(); }

    public void setURL(String url) { getDBAccess().setURL(url); }
    public String getURL() { return getDBAccess().getURL(); }

    public void setDriver(String driver) { getDBAccess().setDriver(driver); }
    public String getDriver() { return getDBAccess().getDriver(); }

    public void setCocoDr(String cocoDr) { getDBAccess().setCocoDr(cocoDr); }
    public String getCocoDr() { return getDBAccess().getCocoDr(); }

    //------ design-time state --------------------------------------------

    public void setTables(Vector tables) { this.tables = tables; }
    public Vector getTables() { return tables; }

    public void setTableName(String tableName) { this.tableName = tableName; }
    public String getTableName() { return tableName; }

    public void setColumns(Vector columns) { this.columns = columns; }
    public Vector getColumns() { return columns; }

    public void setSelectedColumns(boolean selected[]) { selectedColumns = selected; }
    public boolean[] getSelectedColumns() { return selectedColumns; }

    public void setConnected(boolean connected) { this.connected = connected; }
    public boolean isConnected() { return connected; }

    public String getStatus() { return status; }

    /**
     * Returns the table names, or null when the connection fails.
     */
    public Vector connectToDatabase() {
        Vector tableNames = getDBAccess().ConnectToDataBase();
        connectionUp = (tableNames != null);
        return tableNames;
    }

    public Vector getColumnsInfo(String table) {
        return getDBAccess().getColInfo(table);
    }

    //------ ports ----------------------------------------------------------

    public void createDynamicPortMap() {
        dynamicPortMap = new Vector();
        for (int i = 0; i < selectedColumns.length; i++) {
            if (selectedColumns[i]) {
                String colName = (String) columns.elementAt(i);
                VJPort port = new VJPort(this, colName, DBMessage.class,
                                         new BasicAggToDBMessageInputTransfer(),
                                         new DBMessageToBasicAggOutputTransfer());
                dynamicPortMap.addElement(new DynamicPortMap(colName, port));
            }
        }
    }

    public Vector getDynamicPortMap() {
        return dynamicPortMap;
    }

    public void addCurrentDynamicPorts() {
        removeAllPorts();
        for (int i = 0; i < dynamicPortMap.size(); i++) {
            addPort(((DynamicPortMap) dynamicPortMap.elementAt(i)).getPort());
        }
    }

    /**
     * The data is the DBMessage that the port's input transfer made; it becomes the message of
     * the port's column.
     */
    public void handleInput(VJPort port, Object data) {
        DBMessage msg = (DBMessage) data;
        for (int i = 0; i < dynamicPortMap.size(); i++) {
            DynamicPortMap pm = (DynamicPortMap) dynamicPortMap.elementAt(i);
            if (pm.getPort() == port) {
                msg.setColumnName(pm.getColumnName());
                pm.setDBMessageResult(msg);
            }
        }
    }

    //------ run time ---------------------------------------------------------

    public void find() {
        if (ensureConnected())
            showResult(getDBAccess().doFind(tableName, getPortMessages()));
    }

    public void findAll() {
        if (ensureConnected())
            showResult(getDBAccess().doFindAll(tableName, getPortMessages()));
    }

    public void refresh() {
        if (ensureConnected())
            showResult(getDBAccess().doRefresh(tableName));
    }

    public void insert() {
        if (ensureConnected())
            showResult(getDBAccess().doInsert(tableName, getPortMessages()));
    }

    /**
     * The row shown last gives the keys, the ports the new values. Before any row was shown
     * nothing happens, since keys without values would update every row.
     */
    public void update() {
        if (shownRow != null && ensureConnected())
            showResult(getDBAccess().doUpdate(tableName, shownRow, getPortMessages()));
    }

    /**
     * Asks first; doConfirmedDelete runs the delete.
     */
    public void delete() {
        if (ensureConnected())
            new VJDeleteVerificationDlg(this);
    }

    public void doConfirmedDelete(VJDeleteVerificationDlg dlg) {
        if (dlg.isOK())
            showResult(getDBAccess().doDelete(tableName, getPortMessages()));
    }

    public void doLoginDatabase(VJDBSecurityDlg dlg) {
        if (dlg.isOK()) {
            setUserName(dlg.getUserName());
            setPassword(dlg.getPassWord());
            connectToDatabase();
        }
    }

    /**
     * Connects when no connection stands in this run, asking for the user name and password
     * when they are not set or do not connect. Sets the status when it stays unconnected.
     */
    private boolean ensureConnected() {
        if (!connectionUp) {
            if (getUserName() != null && getPassword() != null)
                connectToDatabase();
            if (!connectionUp)
                new VJDBSecurityDlg(this);
        }
        if (!connectionUp)
            status = getDBRuntimeMessage("notConnected");
        return connectionUp;
    }

    private Vector getPortMessages() {
        Vector messages = new Vector();
        for (int i = 0; i < dynamicPortMap.size(); i++) {
            messages.addElement(((DynamicPortMap) dynamicPortMap.elementAt(i)).getDBMessageResult());
        }
        return messages;
    }

    /**
     * Takes the result's status and sends the row at its index, when there is one, out through
     * the ports. A null cell is shown as the text "(null)".
     */
    private void showResult(DBTableResult result) {
        status = result.getStatus();
        Vector table = result.getDBTable();
        int index = result.getIndex();
        if (table == null || index < 0 || index >= table.size())
            return;
        Properties row = (Properties) table.elementAt(index);
        shownRow = new Vector();
        for (int i = 0; i < dynamicPortMap.size(); i++) {
            DynamicPortMap pm = (DynamicPortMap) dynamicPortMap.elementAt(i);
            Object cell = row.get(pm.getColumnName().toUpperCase());
            DBMessage msg = new DBMessage(pm.getColumnName(), null,
                                          cell == null ? "(null)" : cell.toString());
            pm.setDBMessageResult(msg);
            shownRow.addElement(msg);
            try {
                pm.getPort().send(msg);
            } catch (Exception e) {
                ConsoleWarning.print("VJDBAccess: cannot send " + pm.getColumnName() + ": " + e);
            }
        }
    }
}
