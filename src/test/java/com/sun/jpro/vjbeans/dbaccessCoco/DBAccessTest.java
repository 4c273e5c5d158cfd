package com.sun.jpro.vjbeans.dbaccessCoco;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DBAccessTest {

    private static int dbCount;

    private Connection keepAlive;
    private DBAccess access;

    @BeforeEach
    void connect() throws SQLException {
        String url = "jdbc:h2:mem:access" + (dbCount++) + ";OLD_INFORMATION_SCHEMA=TRUE";
        keepAlive = DriverManager.getConnection(url, "myuser", "secret");
        Statement sql = keepAlive.createStatement();
        sql.execute("create table PETS(ID INT PRIMARY KEY, NAME VARCHAR(20), BORN DATE)");
        sql.execute("insert into PETS values (1, 'Rex', DATE '2015-03-01'), (2, 'Tom', NULL)");
        access = new DBAccess();
        access.setUserID("myuser");
        access.setPassword("secret");
        access.setURL(url);
        access.setDriver("org.h2.Driver");
        assertNotNull(access.ConnectToDataBase());
    }

    @AfterEach
    void close() throws SQLException {
        keepAlive.close();
    }

    private static Vector messages(String... columnsAndValues) {
        Vector messages = new Vector();
        for (int i = 0; i < columnsAndValues.length; i += 2)
            messages.addElement(new DBMessage(columnsAndValues[i], null, columnsAndValues[i + 1]));
        return messages;
    }

    private String ids() throws SQLException {
        StringBuilder ids = new StringBuilder();
        ResultSet rs = keepAlive.createStatement().executeQuery("select ID from PETS order by ID");
        while (rs.next())
            ids.append(rs.getInt(1)).append(' ');
        return ids.toString().trim();
    }

    @Test
    void deletedRowWithANullCellLeavesTheHeldResult() throws SQLException {
        access.doFind("PETS", new Vector());
        DBTableResult result = access.doDelete("PETS", messages("ID", "2", "NAME", "Tom", "BORN", "(null)"));

        assertEquals("Deleted 1 row(s) from table PETS", result.getStatus());
        assertEquals("1", ids());
        assertEquals(1, result.getDBTable().size());
        assertEquals("Rex", ((java.util.Properties) result.getDBTable().elementAt(0)).get("NAME"));
    }
}
