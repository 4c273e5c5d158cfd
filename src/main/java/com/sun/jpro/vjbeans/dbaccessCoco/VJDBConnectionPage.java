package com.sun.jpro.vjbeans.dbaccessCoco;

import com.sun.jpro.vj.designtime.VJCustomizerPage;
import com.sun.jpropub.vj.vjcomp.VJComponent;
import com.sun.jpropub.vj.vjcomp.VJDynamicPortDescriptor;
import com.sun.jpropub.vj.vjcomp.VJPortDescriptor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.beans.PropertyChangeListener;
import java.util.Vector;

// class definition
class VJDBConnectionPage
    extends VJCustomizerPage
    implements VJDBRuntimeMsgCatalog
{
    //------ instance variables -------------------------------------
    // reference to DBAccessible instance
    private DBAccessible dbaccess;

    // to access db
    private VJDBAccess vjdbaccess;

    //------ cached (old) values from VJDBAccess instance
    private Vector tables;
    /**
     * Together with tables above, these cached values mirror the last successful connection.
     * onConnectButtonPressed falls back to them when a new sign-on fails.
     */
    private Vector columns;
    private String currentTable;
    /**
     * Holds one flag per entry of columns, in the same order as the rows of columnsList. Null
     * means no choice is recorded yet, and loadColumnList then selects every column.
     */
    private boolean selectedColumns[];
    private String username;
    private String password;
    private String url;
    private String driver;
    private String cocoDr;
    
    //------ class globals ------------------------------------------
    // Panel holding the userName/password/driver fields
    private Panel signOnPanel;
    // username
    private Label userNameLabel;
    private TextField userNameText;
    // password
    private Label passwordLabel;
    private TextField passwordText;
    // URL
    private Label urlLabel;
    private TextField urlText;
    // driver
    private Label driverLabel;
    private TextField driverText;

    private Label tablesLabel;

    private Label columnsLabel;
    private List columnsList;
    private Choice tablesChoice;
    // connect button
    private Button connectButton;

    private Choice validationChoiceField;
    // label to signify COCODriver class name
    private Label cocoDrLabel;
    // Textbox for COCODRiver class name
    private TextField cocoDrText;

    private String cocoDriver;

    //------ public interface ----------------------------------
    //------ Constructors -------------------------------------

    // Constructs VJDBConnectionPage -- no parameters 
    public VJDBConnectionPage()
    {
        super();

        // Field data is cleared before any control exists. createControls must run before
        // initControls, because initControls writes into the controls it builds.
        initControlData();

        createControls();
        initControls();
    }

    // private interface
    //------ container setup ------------------------------------

    // Create controls
    private void createControls()
    {
        //set padding size;
        setInsets( new Insets(10,10,10,10) );

        // set container layout
        setLayout( new BorderLayout());
        
        // create and add sign on panel
        signOnPanel = new Panel();
        signOnPanel.setLayout(new FieldLayout());
        add(signOnPanel, "Center");

        // create and add connect button
        connectButton = new Button(VJDBAccessDTI18Ned.connectButton);
        add(connectButton, "South");

        //add userName/password/driver Label/TextField pairs

        // userName
        userNameLabel = new Label(VJDBAccessDTI18Ned.userName);
        // Labels and fields are added in pairs, in display order, with each label directly before
        // its field.
        signOnPanel.add(userNameLabel,"Label");
        userNameText = new TextField(30);
        signOnPanel.add(userNameText, "Field");

        // password
        passwordLabel = new Label(VJDBAccessDTI18Ned.password);
        signOnPanel.add(passwordLabel, "Label");
        passwordText = new TextField(30);
        signOnPanel.add(passwordText, "Field");
        // set password echo character to '*'
        passwordText.setEchoCharacter('*');

        // URL
        urlLabel = new Label(VJDBAccessDTI18Ned.url);
        signOnPanel.add(urlLabel, "Label");
        urlText = new TextField(30);
        signOnPanel.add(urlText, "Field");

        // driver
        driverLabel = new Label(VJDBAccessDTI18Ned.driver);
        signOnPanel.add(driverLabel, "Label");
        driverText = new TextField(30);
        signOnPanel.add(driverText, "Field");

        // COCO driver

        // cocoDr

        cocoDrLabel = new Label("CocoDriver Name");
        signOnPanel.add(cocoDrLabel, "Label");
        cocoDrText = new TextField(30);
        signOnPanel.add(cocoDrText, "Field");


        // tables
        tablesLabel = new Label(VJDBAccessDTI18Ned.tables);
        signOnPanel.add(tablesLabel,"Label");
        tablesChoice = new Choice();
        signOnPanel.add(tablesChoice, "Field");

        // columns
        columnsLabel = new Label(VJDBAccessDTI18Ned.columns);
        signOnPanel.add(columnsLabel,"Label");
        // Shows five visible rows and allows multiple selection, so several columns can be picked
        // at once.
        columnsList = new List(5, true);
        signOnPanel.add(columnsList,"Field");
    }
    
    //------ methods ------------------------------------

    // Init controls; set default values
    private void initControls()
    {
        // These defaults show until a connection exists. restoreOldConnection replaces them when
        // the bean is already connected.
        userNameText.setText("myuser");
        passwordText.setText("myuser");
        urlText.setText("jdbc:SimpleText");
        driverText.setText("jdbc.SimpleText.SimpleTextDriver");
	
        cocoDrText.setText("CocoPowderLite");

        // Until a connection succeeds, the table choice holds only a placeholder prompt, and both
        // lists stay disabled.
        tablesChoice.removeAll();
        columnsList.removeAll();
        tablesChoice.setEnabled(false);
        tablesChoice.add(VJDBAccessDTI18Ned.connectReq);
        columnsList.setEnabled(false);
    }
    
    // init control data; done before updateControls();
    private void initControlData()
    {
        tables = null;
        columns = null;
        currentTable = null;
        selectedColumns = null;
    }
    
    // Update controls from control data
    private void updateControls()
    {
        // Both lists are cleared and disabled first. They are refilled and re-enabled only if
        // tables or columns are cached.
        userNameText.setText(username);
        passwordText.setText(password);
        urlText.setText(url);
        driverText.setText(driver);

	cocoDrText.setText(cocoDr);

        tablesChoice.removeAll();
        columnsList.removeAll();
        tablesChoice.setEnabled(false);
        columnsList.setEnabled(false);

        loadTableChoice();
        loadColumnList();
    }

    // Update control data from controls

    private void updateControlData()
    {            
        // There is nothing to copy before a table has been chosen. Row i of columnsList matches
        // selectedColumns[i], so the array length bounds the loop.
        if( selectedColumns == null)
            return;
            
        // update select columns
        for( int i = 0 ; i < selectedColumns.length; i++ ) {
            if (columnsList.isSelected(i))
                selectedColumns[i] = true;
            else
                selectedColumns[i] = false;
        }

    }

    // Load table choice
    private void loadTableChoice()
    {
        // Null or empty tables leave the choice untouched, keeping the placeholder or the earlier
        // items.
        if ( tables != null && tables.size() > 0 ) {
            tablesChoice.removeAll();
            for( int i = 0; i < tables.size(); i++ ) {
                tablesChoice.add((String)tables.elementAt(i));
            }
            tablesChoice.setEnabled(true);
            tablesChoice.select(currentTable);
        }
    }

    // Load column list
    private void loadColumnList()
    {  
        if( columns == null )
            return; // load later after updateControlData() and updateControls()

        columnsList.removeAll();
        // add columns names and select them
        for( int i = 0; i < columns.size(); i++ ) {
            columnsList.add( (String)columns.elementAt(i));
        }
        columnsList.setEnabled(true);

        // select them
        if( selectedColumns != null ) {
            // The flags may come from the bean. select(i) needs a matching row, so selectedColumns
            // must not be longer than columns.
            for( int i = 0; i < selectedColumns.length ; i++ ) {
                if( selectedColumns[i] )
                    columnsList.select(i);
            }
        } else {  // select all
            for( int i = 0; i < columns.size() ; i++ )
                columnsList.select(i);
        }
    }

    // On selecting table choice
    private void onSelectTableChoice()
    {
        // Choosing a table discards the earlier column selection. Every column of the new table
        // starts out selected.
        currentTable = tablesChoice.getSelectedItem();
             // List all the columns
        columns = getColumns(currentTable);
                // Display columns in choice field

        if( columns != null ) {
            // The flags are sized to this table's columns, which keeps selectedColumns the same
            // length as columns.
            selectedColumns = new boolean[ columns.size() ];
            // select all at this point; later update from controls - updateControlData()
            for( int i = 0; i < selectedColumns.length; i++) {
                selectedColumns[i] = true;
            }

            loadColumnList();
        }
    }

    // On connecting to database
    private void onConnectButtonPressed()
    {
        try {
            Vector tempTables = null; // hold current table names in this local variable
            // establishConnection; update controls
            // if connecting fails, restore from old connection
            tempTables = establishConnection( userNameText.getText(),
                                              passwordText.getText(),
                                              urlText.getText(),
                                              driverText.getText());
                                              
           // The cached sign-on values are overwritten only after the connection returns a table
           // list.
           if( tempTables != null ) {
                // we have successfully connected; update current controls settings
                    username = userNameText.getText();
                    password = passwordText.getText();
                    url = urlText.getText();
                    driver = driverText.getText();

		    cocoDr = cocoDrText.getText();
		    
                    tables = tempTables;
                    // loadTableChoice must run first, because onSelectTableChoice reads the table
                    // from the choice, not from currentTable.
                    if (tables != null && tables.size() >= 1 ) {
                        currentTable = (String)(tables.elementAt(0));
                        loadTableChoice(); // this is a choice field and picks up the element at index[0]
                        onSelectTableChoice(); // initialize columns as well
                    }
           } else if( tables != null ) {
                // On failure, and only if an earlier connection left tables, the page reconnects
                // with the cached sign-on and coco driver name. It then resets the controls to
                // the bean's state.
                cocoDrText.setText(cocoDr);
                tables = establishConnection( username,
                                              password,
                                              url,
                                              driver);
                restoreOldConnection();
           }
         } catch( Exception e ) {
             System.err.println( "UNABLE TO CONNECT; got exception: " + e );
         }   
    }
    // Establish connection
    // returns Vector of table names
    private Vector establishConnection(
        String userName,
        String password,
        String url,
        String driver)
        {
	    // The coco driver name always comes from the text field, even when the other values come
	    // from the cache; the cached name changes only once a connection succeeds.
	    String cocoDr = cocoDrText.getText();


           // Any null or empty value, the coco driver name included, returns null before the bean
           // is touched, so the bean's settings stay as they were.
           if( userName == null || password == null ||
            url == null || driver == null || cocoDr == null || userName.equals("") || password.equals("") ||
            url.equals("") || driver.equals("") || cocoDr.equals("")
            )
           {
               return null;  // incomplete sign-on data
           }
                // All settings go into the bean before connecting, and connectToDatabase then
                // returns the table names.
                vjdbaccess.setPassword(password);
                vjdbaccess.setUserName(userName);
                vjdbaccess.setURL(url);
                vjdbaccess.setDriver(driver);
	
                vjdbaccess.setCocoDr(cocoDr);

                // Get the list of tables in the database
                return vjdbaccess.connectToDatabase();
        }

    // Get Columns
    private Vector getColumns( String tableName)
    {
        return vjdbaccess.getColumnsInfo(tableName);
    }

    //------  overriden methods ----------------------------------
    // handle Events    
    public boolean
    handleEvent(Event evt)
    {
        //  table selected or connect button pressed
        if ((evt.target == tablesChoice) && (evt.id == Event.ACTION_EVENT)) {
            // Only ACTION_EVENTs from these two controls are consumed. Every other event goes to
            // the superclass.
            onSelectTableChoice();
            return true;
        } else if ((evt.target == connectButton) && (evt.id == Event.ACTION_EVENT)) {
            onConnectButtonPressed();
            return true;
        } else
            return super.handleEvent(evt);
    }
    
    //-------- exposed API of VJDBConnectionPage ------------------------
    // Exposed API
    public void restoreOldConnection()
    {
        // reinitilize control
        initControls();

        // restore from old database connection
        try {
                // Only a connected bean supplies state. Otherwise the page keeps the defaults set
                // by initControls.
                if( vjdbaccess != null && vjdbaccess.isConnected() ) {
                        username = vjdbaccess.getUserName();
                        password = vjdbaccess.getPassword();
                        url = vjdbaccess.getURL();
                        driver = vjdbaccess.getDriver();

                        cocoDr = vjdbaccess.getCocoDr();
                        
                        tables = vjdbaccess.getTables();
                        if ( tables == null) // no cached tables; fetch them
                            tables = vjdbaccess.connectToDatabase();
                        currentTable = vjdbaccess.getTableName();
                        columns = vjdbaccess.getColumns();
                        selectedColumns = vjdbaccess.getSelectedColumns();
                        updateControls(); // now use the cached information to update controls
                }
        }catch(Exception ee) {
            System.err.println( "UNABLE TO RESTORE THE CONNECTION; got exception: " + ee );
        }
    }

    // Init page: set VJDBAccess;
    public void initPage(Object obj)
    {
        // Init data and controls
        vjdbaccess = (VJDBAccess) obj;
        // The object passed in must be a VJDBAccess that is also a VJComponent, or these casts
        // throw.
        dbaccess = (DBAccessible) ((VJComponent) vjdbaccess).getEnclosedBean();
        restoreOldConnection();
    }

    /*  save data and database connection to VJDBAccess */
    public void commitPage()
    {
        // The order matters here. The list selection is read back first, the bean data is set
        // next, and the port map is built from that data. Descriptors are made before the ports
        // are added.
        try {
                // update control data
                updateControlData();

                // nothing to commit yet
                if( tables == null || currentTable == null ||
                    columns == null || selectedColumns == null )
                    return;

                // set page data in the bean
                vjdbaccess.setTables(tables);
                vjdbaccess.setTableName(currentTable);
                vjdbaccess.setSelectedColumns(selectedColumns);
                vjdbaccess.setColumns(columns);

                // set connected state
                vjdbaccess.setConnected(true);

                // create dynamic port map
                vjdbaccess.createDynamicPortMap();

                //  add dynamic ports
                setDynamicPortComponentInfo();
                vjdbaccess.addCurrentDynamicPorts();
        } catch( Exception e ) {
            System.err.println( "UNABLE TO COMMIT THE PAGE; got exception: " + e );
        }
    }
	

    // set up dynamic port information based on column names
    public void setDynamicPortComponentInfo()
    {
        String longMsg = VJDBAccessDTI18Ned.longMsg;
        String shortMsg;
        
        // Holds one DynamicPortMap per column. Each one gets a two-way port descriptor named after
        // its column, plus the shared long message.
        Vector pmVector = vjdbaccess.getDynamicPortMap();
        DynamicPortMap pm = null;
        
        // For each dynamic port, set its description in the VJComponentInfo
        for( int i = 0; i < pmVector.size(); i++ ) {
            pm = (DynamicPortMap) pmVector.elementAt(i);
            shortMsg = pm.getColumnName();
            try {
                // The new descriptor is not stored here.
                new VJDynamicPortDescriptor(
                    pm.getPort(),
                    shortMsg,
                    longMsg,
                    VJPortDescriptor.TWO_WAY,
                    9,
                    vjdbaccess.getClass());
            }catch (Exception e ) {
                // A failure on one port is reported, and the loop goes on with the next one.
                System.err.println( "UNABLE TO ADD DYNAMIC I/O PORT; got exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
    } 
  
    // Panel has no proeprty listeners.
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
    }

    // Panel has no property listeners
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
    }

    /*
     * retrieve runtime message from resources.
     */
    public String getDBRuntimeMessage(String msgId)
    {
	return VJDBAccessDTI18Ned.getI18NedString(msgId);
    }
    
}
