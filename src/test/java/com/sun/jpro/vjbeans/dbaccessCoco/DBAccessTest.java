/*
 * JUnit tests of DBAccess against a fresh in-memory H2 database for each test. Before each test a
 * table PETS is created with two rows, ID 1 Rex and ID 2 Tom, whose BORN is NULL, and a DBAccess
 * is connected with the same credentials. The keepAlive connection holds the in-memory database
 * open, since H2 drops it when its last connection closes, and it lets tests read rows directly
 * without DBAccess. Helpers build DBMessage vectors and read IDs or names back.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DBAccessTest {

    /**
     * Numbers the database name, access0, access1 and so on, so that no state carries over between
     * tests.
     */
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
        // A non-null table list is the sign of a successful connection.
        assertNotNull(access.ConnectToDataBase());
    }

    @AfterEach
    void close() throws SQLException {
        keepAlive.close();
    }

    /**
     * Takes column and text in pairs; an odd count throws ArrayIndexOutOfBoundsException at the
     * last column.
     */
    private static Vector messages(String... columnsAndValues) {
        Vector messages = new Vector();
        for (int i = 0; i < columnsAndValues.length; i += 2)
            messages.addElement(new DBMessage(columnsAndValues[i], null, columnsAndValues[i + 1]));
        return messages;
    }

    /**
     * Reads straight from the table through JDBC, giving IDs ascending and separated by spaces, or
     * an empty string for an empty table.
     */
    private String ids() throws SQLException {
        StringBuilder ids = new StringBuilder();
        ResultSet rs = keepAlive.createStatement().executeQuery("select ID from PETS order by ID");
        while (rs.next())
            ids.append(rs.getInt(1)).append(' ');
        return ids.toString().trim();
    }

    /**
     * Result rows are keyed by the upper-case column name.
     */
    private static String names(DBTableResult result) {
        StringBuilder names = new StringBuilder();
        for (Object row : result.getDBTable())
            names.append(((Properties) row).get("NAME")).append(' ');
        return names.toString().trim();
    }

    @Test
    void connectListsTheTablesAndTheirColumns() {
        assertEquals("[PETS]", access.ConnectToDataBase().toString());
        assertEquals("[ID, NAME, BORN]", access.getColInfo("PETS").toString());

        // A JDBC driver class that cannot be found and an unknown CocoDr name both make the
        // connection return null.
        DBAccess wrongDriver = new DBAccess();
        wrongDriver.setDriver("no.such.JdbcDriver");
        assertNull(wrongDriver.ConnectToDataBase());
        access.setCocoDr("NoSuchDriver");
        assertNull(access.ConnectToDataBase());
    }

    @Test
    void findGivesTheMatchingRowsFirstColumnDescending() {
        // An empty value adds no criterion, so both rows come back, ordered by the first column
        // descending: ID 2 Tom before ID 1 Rex.
        DBTableResult all = access.doFind("PETS", messages("NAME", ""));
        assertEquals("Tom Rex", names(all));
        assertEquals("2 row(s) selected from table PETS", all.getStatus());
        assertEquals(0, all.getIndex());

        // "(null)" counts as no value, so only NAME narrows the search; BORN comes back as a
        // java.sql.Date.
        DBTableResult rex = access.doFindAll("PETS", messages("ID", "(null)", "NAME", "Rex"));
        assertEquals("Rex", names(rex));
        assertEquals("1 row(s) selected from table PETS", rex.getStatus());
        assertEquals(java.sql.Date.valueOf("2015-03-01"), ((Properties) rex.getDBTable().elementAt(0)).get("BORN"));
        // Refresh gives the rows in the opposite order to find.
        assertEquals("Rex Tom", names(access.doRefresh("PETS")));
    }

    @Test
    void insertAndUpdateChangeTheTable() throws SQLException {
        DBTableResult inserted = access.doInsert("PETS", messages("ID", "3", "NAME", "Kit", "BORN", "2020-01-02"));
        assertEquals("Inserted 1 row(s) in PETS", inserted.getStatus());
        // A TreeMap sorts the keys so that the string compared is stable.
        assertEquals("{BORN=2020-01-02, ID=3, NAME=Kit}", new java.util.TreeMap(
            (Properties) inserted.getDBTable().elementAt(0)).toString());
        assertEquals("1 2 3", ids());

        // The first vector selects the rows by key and the second holds the new values; the result
        // holds all three rows, with Rex renamed to Max.
        DBTableResult updated = access.doUpdate("PETS", messages("ID", "1"), messages("NAME", "Max"));
        assertEquals("Updated 1 row(s) in table PETS", updated.getStatus());
        assertEquals("Max Tom Kit", names(updated));
    }

    @Test
    void deleteRemovesTheRowInTheDatabaseAndTheHeldResult() throws SQLException {
        // A find first gives DBAccess a held result, which doDelete then edits.
        access.doFind("PETS", new Vector());
        DBTableResult result = access.doDelete("PETS", messages("ID", "2", "NAME", "Tom", "BORN", "(null)"));
        assertEquals("Deleted 1 row(s) from table PETS", result.getStatus());
        assertEquals("1", ids());
        assertEquals("Rex", names(result));

        result = access.doDelete("PETS", messages("ID", "1", "NAME", "Rex", "BORN", "2015-03-01"));
        assertEquals("", ids());
        assertEquals(0, result.getDBTable().size());
    }

    @Test
    void deleteWithNoValuesSendsNoDelete() throws SQLException {
        access.doFind("PETS", new Vector());
        // Empty and "(null)" values leave no criterion, so nothing is deleted, the held result is
        // unchanged and a different status wording comes back.
        DBTableResult result = access.doDelete("PETS", messages("ID", "", "NAME", "(null)"));
        assertEquals("1 2", ids());
        assertEquals("Tom Rex", names(result));
        assertEquals("Deleted 0 row from PETS table.", result.getStatus());
    }
}
