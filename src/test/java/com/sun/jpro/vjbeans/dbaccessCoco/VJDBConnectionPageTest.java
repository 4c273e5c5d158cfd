/*
 * Tests the property page that connects a VJDBAccess bean. Setup creates a two-table in-memory
 * database, builds the page with initPage, and fills the sign-on text fields by their position in
 * the page's component tree. Components are found by type, depth first, and events are delivered
 * synchronously on the AWT event thread, so every assertion sees the page after its listeners have
 * run. The tests check what the connect button lists, what commitPage stores in the bean and
 * builds as ports, and that bad sign-on input connects nothing or keeps the committed connection.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.jpropub.vj.vjcomp.VJPort;
import com.sun.jpropub.vj.vjcomp.VJPortDescriptor;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VJDBConnectionPageTest {

    /**
     * Gives every test its own in-memory database name.
     */
    private static int dbCount;

    private String url;
    /**
     * Keeps the in-memory database alive while the page's connections open and close.
     */
    private Connection keepAlive;
    private VJDBAccess bean;
    private VJDBConnectionPage page;

    @BeforeEach
    void openPage() throws SQLException {
        url = "jdbc:h2:mem:page" + (dbCount++) + ";OLD_INFORMATION_SCHEMA=TRUE";
        keepAlive = DriverManager.getConnection(url, "myuser", "secret");
        Statement sql = keepAlive.createStatement();
        sql.execute("create table PETS(ID INT PRIMARY KEY, NAME VARCHAR(20), BORN DATE)");
        sql.execute("create table OWNERS(OID INT PRIMARY KEY, OWNER VARCHAR(20))");
        bean = new VJDBAccess();
        page = new VJDBConnectionPage();
        page.initPage(bean);
        // Field 1 takes the password, field 2 the URL and field 3 the JDBC driver class. Field 0
        // keeps whatever initPage put in it, and field 4 holds the driver name that the later
        // tests change.
        List<TextField> signOn = all(TextField.class, page);
        signOn.get(1).setText("secret");
        signOn.get(2).setText(url);
        signOn.get(3).setText("org.h2.Driver");
    }

    @AfterEach
    void close() throws SQLException {
        keepAlive.close();
    }

    /**
     * Walks the tree depth first in component order, with a matching container listed before its
     * children, so indexes such as get(0) follow the page's layout order.
     */
    private static <T> List<T> all(Class<T> type, Container container) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component))
                found.add(type.cast(component));
            if (component instanceof Container)
                found.addAll(all(type, (Container) component));
        }
        return found;
    }

    /**
     * invokeAndWait returns only after the listeners have run on the event thread, and any
     * exception they throw reaches the test wrapped in InvocationTargetException.
     */
    private static void dispatch(Component target, AWTEvent event) throws Exception {
        EventQueue.invokeAndWait(() -> target.dispatchEvent(event));
    }

    private void pressConnect() throws Exception {
        // The first button on the page is the one used as connect.
        Button connect = all(Button.class, page).get(0);
        dispatch(connect, new ActionEvent(connect, ActionEvent.ACTION_PERFORMED, connect.getLabel()));
    }

    /**
     * Gives the items and then the selected indexes. For example, three columns that are all
     * selected give [ID, NAME, BORN][0, 1, 2].
     */
    private static String rows(java.awt.List list) {
        return Arrays.toString(list.getItems()) + Arrays.toString(list.getSelectedIndexes());
    }

    @Test
    void connectListsTheTablesAndCommitLeavesTheChoiceAndPortsInTheBean() throws Exception {
        Choice tables = all(Choice.class, page).get(0);
        java.awt.List columns = all(java.awt.List.class, page).get(0);

        pressConnect();
        // Both tables are listed, OWNERS shows first, and every one of its columns starts out
        // selected.
        assertEquals(2, tables.getItemCount());
        assertEquals("OWNERS", tables.getSelectedItem());
        assertEquals("[OID, OWNER][0, 1]", rows(columns));

        // Choice.select does not notify item listeners, so the change event is dispatched by hand
        // to make the page reload the column list.
        tables.select("PETS");
        dispatch(tables, new ItemEvent(tables, ItemEvent.ITEM_STATE_CHANGED, "PETS", ItemEvent.SELECTED));
        assertEquals("[ID, NAME, BORN][0, 1, 2]", rows(columns));

        // Deselecting BORN leaves a false at index 2 of the selected flags, so commitPage builds
        // ports for only the first two columns.
        columns.deselect(2);
        page.commitPage();
        assertEquals("[OWNERS, PETS]", bean.getTables().toString());
        assertEquals("PETS", bean.getTableName());
        assertEquals("[ID, NAME, BORN]", bean.getColumns().toString());
        assertArrayEquals(new boolean[] { true, true, false }, bean.getSelectedColumns());
        assertTrue(bean.isConnected());
        assertEquals(2, bean.getPorts().size());
        // Each port is named after its column, carries DBMessage, and is two-way.
        for (int i = 0; i < 2; i++) {
            VJPort port = (VJPort) bean.getPorts().elementAt(i);
            VJPortDescriptor descriptor = port.getDescriptor();
            assertEquals(bean.getColumns().elementAt(i), port.getName());
            assertEquals(DBMessage.class, port.getDataType());
            assertEquals(port.getName(), descriptor.getShortDescription());
            assertEquals(VJDBAccessDTI18Ned.longMsg, descriptor.getLongDescription());
            assertEquals(VJPortDescriptor.TWO_WAY, descriptor.getDirection());
        }
    }

    @Test
    void aWrongCocoDriverNameAfterACommittedConnectionKeepsIt() throws Exception {
        // Connecting and committing first gives the bean a working connection. Connecting again
        // under a driver name that does not exist must restore the committed name in both the bean
        // and the field, and keep the table list and column lookups working.
        pressConnect();
        page.commitPage();
        all(TextField.class, page).get(4).setText("NoSuchDriver");
        pressConnect();
        assertEquals("CocoPowderLite", bean.getCocoDr());
        assertEquals("CocoPowderLite", all(TextField.class, page).get(4).getText());
        assertEquals(2, all(Choice.class, page).get(0).getItemCount());
        assertEquals("[ID, NAME, BORN]", bean.getColumnsInfo("PETS").toString());
    }

    @Test
    void anEmptySignOnFieldConnectsNothing() throws Exception {
        // With field 0 blank, connecting leaves the choice holding only the disabled connectReq
        // entry and never passes the page's URL to the bean.
        all(TextField.class, page).get(0).setText("");
        pressConnect();
        Choice tables = all(Choice.class, page).get(0);
        assertEquals(1, tables.getItemCount());
        assertEquals(VJDBAccessDTI18Ned.connectReq, tables.getItem(0));
        assertFalse(tables.isEnabled());
        assertNotEquals(url, bean.getURL());
    }
}
