package com.sun.jpro.vjbeans.dbaccessCoco;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.jpropub.vj.vjcomp.VJComponent;
import com.sun.jpropub.vj.vjcomp.VJPort;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VJDBAccessTest {

    private static int dbCount;

    private String url;
    private Connection keepAlive;

    /** The host's side of a connection: records what arrives on its ports. */
    static class Host extends VJComponent {
        Vector received = new Vector();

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
        sql.execute("insert into PETS values (1, 'Rex', DATE '2015-03-01'), (2, 'Tom', NULL)");
    }

    @AfterEach
    void dropDatabase() throws SQLException {
        keepAlive.close();
    }

    private VJDBAccess connectedBean() {
        VJDBAccess bean = new VJDBAccess();
        bean.setUserName("myuser");
        bean.setPassword("secret");
        bean.setURL(url);
        bean.setDriver("org.h2.Driver");
        bean.setCocoDr("CocoPowderLite");
        Vector tables = bean.connectToDatabase();
        assertEquals(1, tables.size());
        bean.setTables(tables);
        bean.setTableName("PETS");
        bean.setColumns(bean.getColumnsInfo("PETS"));
        bean.setSelectedColumns(new boolean[] { true, true, true });
        bean.createDynamicPortMap();
        bean.addCurrentDynamicPorts();
        return bean;
    }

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

        hostPorts[1].send("Tom");
        bean.find();

        assertEquals("1 row(s) selected from table PETS", bean.getStatus());
        assertEquals("[ID=2, NAME=Tom, BORN=(null)]", host.received.toString());
    }
}
