/*
 * Tests the VJDBAccess bean against a fresh in-memory H2 table that holds two rows. Each test
 * first builds a signed-on bean that points at the database, selects all three columns and has one
 * port per column. It then wires a Host whose matching ports record what the bean sends back.
 * Values sent on the host ports become the bean's criteria or row values. Each operation is
 * checked three ways: through getStatus, through the host's received list, and through the table
 * as read directly over the keep-alive connection. A bean passed through serialization asks for
 * the login again, and onEventThread answers that dialog and the delete confirmation while the
 * operation waits on the AWT event thread.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.jpropub.vj.vjcomp.VJComponent;
import com.sun.jpropub.vj.vjcomp.VJPort;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VJDBAccessTest {

    /**
     * Static so it keeps counting across the test instances JUnit creates, giving every test a
     * database name of its own and so an empty database.
     */
    private static int dbCount;

    private String url;
    /**
     * An H2 in-memory database is dropped once its last connection closes, so this connection
     * stays open from setup to teardown. It keeps the table alive between the bean's own
     * connections, and rows() reads through it.
     */
    private Connection keepAlive;

    /** The host's side of a connection: records what arrives on its ports. */
    static class Host extends VJComponent {
        /**
         * One entry per arrival, formed as port name, '=' and the data's string form, in arrival
         * order. A found row therefore adds one entry per column.
         */
        Vector received = new Vector();

        /**
         * Records input from every port without checking which one it came from.
         */
        public void handleInput(VJPort port, Object data) {
            received.addElement(port.getName() + "=" + data);
        }
    }

    @BeforeEach
    void createDatabase() throws SQLException {
        url = "jdbc:h2:mem:bean" + (dbCount++) + ";OLD_INFORMATION_SCHEMA=TRUE";
        keepAlive = DriverManager.getConnection(url, "myuser", "secret");
        Statement sql = keepAlive.createStatement();
        sql.execute("create table PETS(ID INT PRIMARY KEY, NAME VARCHAR(20), BORN DATE)");
        // The second row has a null date, which the bean passes on as (null).
        sql.execute("insert into PETS values (1, 'Rex', DATE '2015-03-01'), (2, 'Tom', NULL)");
    }

    @AfterEach
    void dropDatabase() throws SQLException {
        keepAlive.close();
    }

    /**
     * Sets up the bean in this order: credentials, URL and JDBC driver, then connectToDatabase,
     * which must report exactly the one table. After that come the table, its column list, the
     * flags for which columns get ports, and finally the port map and the ports that connectHost
     * reads.
     */
    private VJDBAccess connectedBean() {
        VJDBAccess bean = signedOn(new VJDBAccess());
        bean.setURL(url);
        bean.setDriver("org.h2.Driver");
        bean.setCocoDr("CocoPowderLite");
        Vector tables = bean.connectToDatabase();
        assertEquals(1, tables.size());
        bean.setTables(tables);
        bean.setTableName("PETS");
        bean.setColumns(bean.getColumnsInfo("PETS"));
        // One flag per column in table order, and all are true, so the bean gets three ports.
        bean.setSelectedColumns(new boolean[] { true, true, true });
        bean.createDynamicPortMap();
        bean.addCurrentDynamicPorts();
        return bean;
    }

    /**
     * Gives the host one String port per bean port, with the same name and position, and connects
     * each pair. Index i of the result therefore talks to the bean's i-th column: 0 is ID, 1 is
     * NAME, 2 is BORN.
     */
    private static VJPort[] connectHost(VJDBAccess bean, Host host) {
        Vector ports = bean.getPorts();
        VJPort[] hostPorts = new VJPort[ports.size()];
        for (int i = 0; i < hostPorts.length; i++) {
            VJPort port = (VJPort) ports.elementAt(i);
            hostPorts[i] = new VJPort(host, port.getName(), String.class, null, null);
            hostPorts[i].connect(port);
        }
        return hostPorts;
    }

    @Test
    void valueReceivedOnAPortIsFoundAndTheRowComesOutAsText() throws Exception {
        VJDBAccess bean = connectedBean();
        Host host = new Host();
        VJPort[] hostPorts = connectHost(bean, host);

        // The value sent on the NAME port becomes find's criterion, and the matching row comes
        // back one column per port.
        hostPorts[1].send("Tom");
        bean.find();

        assertEquals("1 row(s) selected from table PETS", bean.getStatus());
        assertEquals("[ID=2, NAME=Tom, BORN=(null)]", host.received.toString());
    }

    /** Saves and loads the bean, as the builder saves a form and the built form loads it. */
    private static VJDBAccess roundTrip(VJDBAccess bean) throws Exception {
        // Writes the bean to memory and reads it back. The login does not survive this, as the
        // next test checks with getUserName.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(saved);
        out.writeObject(bean);
        out.close();
        return (VJDBAccess) new ObjectInputStream(new ByteArrayInputStream(saved.toByteArray())).readObject();
    }

    private static VJDBAccess signedOn(VJDBAccess bean) {
        bean.setUserName("myuser");
        bean.setPassword("secret");
        return bean;
    }

    /**
     * The operation waits for the dialog's answer, so it runs on the event thread while this
     * thread polls up to 400 times, 25 ms apart (about ten seconds), for a showing window of
     * dialogType. It then fills the dialog's text fields in order with every argument except the
     * last, and clicks the button whose label is the last argument. Finally the latch confirms
     * that the operation returned within twenty seconds.
     */
    private static void onEventThread(Runnable operation, Class dialogType, String... textsThenButton)
        throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        EventQueue.invokeLater(() -> {
            operation.run();
            done.countDown();
        });
        Dialog dialog = null;
        for (int i = 0; dialog == null && i < 400; i++) {
            for (Window window : Window.getWindows())
                if (dialogType.isInstance(window) && window.isShowing())
                    dialog = (Dialog) window;
            Thread.sleep(25);
        }
        assertNotNull(dialog, dialogType.getSimpleName() + " not shown");
        int text = 0;
        String buttonLabel = textsThenButton[textsThenButton.length - 1];
        // Searches only one level down: each direct child of the dialog is cast to Container and
        // its children are examined.
        for (Component component : dialog.getComponents()) {
            for (Component inner : ((java.awt.Container) component).getComponents()) {
                if (inner instanceof TextField && text < textsThenButton.length - 1)
                    ((TextField) inner).setText(textsThenButton[text++]);
                if (inner instanceof Button && ((Button) inner).getLabel().equals(buttonLabel))
                    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                        new ActionEvent(inner, ActionEvent.ACTION_PERFORMED, buttonLabel));
            }
        }
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    /**
     * Reads the table over the keep-alive connection instead of through the bean, as ID:NAME pairs
     * in ID order joined by spaces.
     */
    private String rows() throws SQLException {
        StringBuilder rows = new StringBuilder();
        ResultSet rs = keepAlive.createStatement().executeQuery("select ID, NAME from PETS order by ID");
        while (rs.next())
            rows.append(rs.getInt(1)).append(':').append(rs.getString(2)).append(' ');
        return rows.toString().trim();
    }

    @Test
    void afterLoadingTheFirstOperationAsksForTheLogin() throws Exception {
        VJDBAccess bean = roundTrip(connectedBean());
        assertNull(bean.getUserName());
        Host host = new Host();
        VJPort[] hostPorts = connectHost(bean, host);
        // ID 1 is the criterion for every find that follows.
        hostPorts[0].send("1");

        // After Cancel the bean stays unconnected and sends nothing. A wrong password has the same
        // effect, and the next find shows the dialog again.
        onEventThread(bean::find, VJDBSecurityDlg.class, VJDBAccessRTI18Ned.cancelButton);
        assertEquals(VJDBAccessDTI18Ned.getI18NedString("notConnected"), bean.getStatus());
        assertEquals(0, host.received.size());

        onEventThread(bean::find, VJDBSecurityDlg.class, "myuser", "wrong", VJDBAccessRTI18Ned.okButton);
        assertEquals(VJDBAccessDTI18Ned.getI18NedString("notConnected"), bean.getStatus());

        onEventThread(bean::find, VJDBSecurityDlg.class, "myuser", "secret", VJDBAccessRTI18Ned.okButton);
        assertEquals("1 row(s) selected from table PETS", bean.getStatus());
        assertEquals("[ID=1, NAME=Rex, BORN=2015-03-01]", host.received.toString());
    }

    @Test
    void operationsGoThroughThePorts() throws Exception {
        VJDBAccess bean = signedOn(roundTrip(connectedBean()));
        Host host = new Host();
        VJPort[] hostPorts = connectHost(bean, host);

        // With nothing sent on the ports yet, update changes no row and leaves the status null.
        bean.update();
        assertNull(bean.getStatus());

        hostPorts[0].send("3");
        hostPorts[1].send("Kit");
        hostPorts[2].send("2020-01-02");
        bean.insert();
        assertEquals("Inserted 1 row(s) in PETS", bean.getStatus());
        assertEquals("[ID=3, NAME=Kit, BORN=2020-01-02]", host.received.toString());

        host.received.clear();
        // Only the name changes. The ID port still holds 3, so the update hits the row that was
        // just inserted.
        hostPorts[1].send("Kitty");
        bean.update();
        assertEquals("Updated 1 row(s) in table PETS", bean.getStatus());
        assertEquals("1:Rex 2:Tom 3:Kitty", rows());
        assertEquals("[ID=1, NAME=Rex, BORN=2015-03-01]", host.received.toString());

        host.received.clear();
        bean.refresh();
        assertEquals("3 row(s) selected from table PETS", bean.getStatus());
        assertEquals("[ID=1, NAME=Rex, BORN=2015-03-01]", host.received.toString());

        host.received.clear();
        // Empty strings on every port clear the criteria, so findAll matches all three rows.
        for (VJPort port : hostPorts)
            port.send("");
        bean.findAll();
        assertEquals("3 row(s) selected from table PETS", bean.getStatus());
        assertEquals("[ID=3, NAME=Kitty, BORN=2020-01-02]", host.received.toString());
    }

    @Test
    void deleteAsksFirst() throws Exception {
        VJDBAccess bean = signedOn(roundTrip(connectedBean()));
        VJPort[] hostPorts = connectHost(bean, new Host());
        // A find beforehand gives delete a current row, which is ID 1.
        hostPorts[0].send("1");
        bean.find();

        // Cancel leaves both rows in place; OK deletes the found row.
        onEventThread(bean::delete, VJDeleteVerificationDlg.class, VJDBAccessRTI18Ned.cancelButton);
        assertEquals("1:Rex 2:Tom", rows());

        onEventThread(bean::delete, VJDeleteVerificationDlg.class, VJDBAccessRTI18Ned.okButton);
        assertEquals("Deleted 1 row(s) from table PETS", bean.getStatus());
        assertEquals("2:Tom", rows());
    }
}
