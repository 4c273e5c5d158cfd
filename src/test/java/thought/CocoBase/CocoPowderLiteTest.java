/*
 * Drives the driver that CocoDriver.getCocoDriver loads by class name against a fresh in-memory H2
 * schema SA holding a three-row PEOPLE table. Records come in two shapes: Person maps column names
 * to values and carries ordering in a CBQueryInfo, while Line lists values in column order. The
 * Line tests show that a null there is left out of matching. The tests cover connecting and its
 * failures, metadata, search criteria with bound and unbound values, ordering, write counts,
 * transactions, stored procedures registered as H2 Java aliases, block reads, and a column type
 * the driver reads as null.
 */
package thought.CocoBase;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class CocoPowderLiteTest {

    private static int dbCount;

    private CocoDriverInterface driver;
    /**
     * Runs on the driver's own connection, so direct reads see exactly what the driver's
     * transaction holds.
     */
    private Statement sql;

    /** A caller's record with values by column name. */
    static class Person implements CBProp {
        /**
         * Values go in with put rather than setProperty, so Integer, Date and CBFieldInfo values
         * can be stored. Being a Hashtable, the map accepts no null key or value.
         */
        Properties values = new Properties();
        CBQueryInfo query = new CBQueryInfo();

        /**
         * A plain value is matched by equality, while a CBFieldInfo value carries its own
         * criterion.
         */
        Person with(String column, Object value) {
            values.put(column, value);
            return this;
        }

        Person orderBy(String column, boolean ascending) {
            query.setOrderBy(new Vector(Arrays.asList(column)));
            query.setSortAscending(ascending);
            return this;
        }

        public void setPropObjectData(Properties data) {
            values = data;
        }

        /**
         * Copies the current values into the query info on every call, so values added after an
         * earlier call are still sent.
         */
        public CBQueryInfo getPropObjectData() {
            query.setFieldValues(values);
            return query;
        }
    }

    /** A caller's record with values in column order. */
    static class Line implements CBDrop {
        /**
         * Left null by the no-argument constructor.
         */
        Vector data;

        Line() {
        }

        Line(Object... values) {
            data = new Vector(Arrays.asList(values));
        }

        public void setObjectData(Vector values) {
            data = values;
        }

        public Vector getObjectData() {
            return data;
        }
    }

    /** The stored procedure FIND_PEOPLE: the people from the given id on (H2 names it P2). */
    public static ResultSet findPeople(Connection connection, int fromId) throws SQLException {
        // H2 passes the connection itself as the first argument of an alias, so callers supply
        // only fromId.
        PreparedStatement query = connection.prepareStatement("select ID, NAME from PEOPLE where ID >= ? order by ID");
        query.setInt(1, fromId);
        return query.executeQuery();
    }

    /** The stored procedure FIND_NAMED: the people whose name starts with the prefix (any when null) from the given id on. */
    public static ResultSet findNamed(Connection connection, String prefix, int fromId) throws SQLException {
        PreparedStatement query = connection.prepareStatement("select ID, NAME from PEOPLE where NAME like ? and ID >= ? order by ID");
        // A null prefix becomes the bare wildcard and matches every name; otherwise the pattern is
        // prefix followed by %.
        query.setString(1, prefix == null ? "%" : prefix + "%");
        query.setInt(2, fromId);
        return query.executeQuery();
    }

    private static CBFieldInfo criterion(int criteria, Object value) {
        CBFieldInfo info = new CBFieldInfo();
        info.setSearchCriteria(criteria);
        info.setSearchValue(value);
        return info;
    }

    /**
     * Ordering by ID ascending makes the joined name list deterministic.
     */
    private String selectNames(String column, Object value) {
        return names(driver.selectAll(new Person().with(column, value).orderBy("ID", true), "PEOPLE"));
    }

    private static String names(Vector people) {
        StringBuilder names = new StringBuilder();
        for (Object person : people)
            names.append(((Person) person).values.get("NAME")).append(' ');
        return names.toString().trim();
    }

    /**
     * Joins the first two columns as a:b pairs, so a SQL NULL shows as null.
     */
    private String table(String query) throws SQLException {
        StringBuilder rows = new StringBuilder();
        ResultSet rs = sql.executeQuery(query);
        while (rs.next())
            rows.append(rs.getObject(1)).append(':').append(rs.getObject(2)).append(' ');
        return rows.toString().trim();
    }

    @BeforeEach
    void connect() throws SQLException {
        // The arguments are the driver class, the JDBC driver class, the URL, user SA and an empty
        // password. connect returns 1 on success.
        driver = CocoDriver.getCocoDriver("thought.CocoBase.CocoPowderLite", "org.h2.Driver",
            "jdbc:h2:mem:driver" + (dbCount++) + ";OLD_INFORMATION_SCHEMA=TRUE", "SA", "");
        assertEquals(1, driver.connect());
        sql = ((Connection) driver.getConnection()).createStatement();
        sql.execute("create schema SA");
        sql.execute("set schema SA");
        sql.execute("create table PEOPLE(ID INT PRIMARY KEY, NAME VARCHAR(40), BORN DATE)");
        // The third name contains a quote, doubled here for SQL, so the unbound criteria tests
        // need the driver to quote it correctly when it writes it into the statement.
        sql.execute("insert into PEOPLE values (1, 'Ann', DATE '1965-08-01'), (2, 'Bob', NULL),"
                    + " (3, 'O''Hara', DATE '1980-01-01')");
    }

    @AfterEach
    void close() {
        driver.close();
    }

    @Test
    void connectGivesALiveConnectionAndFailuresAreReported() throws SQLException {
        assertFalse(((Connection) driver.getConnection()).isClosed());
        // close returns 1 and leaves getConnection null.
        assertEquals(1, driver.close());
        assertNull(driver.getConnection());

        CocoDriverInterface noJdbc = CocoDriver.getCocoDriver("thought.CocoBase.CocoPowderLite",
            "no.such.JdbcDriver", "jdbc:h2:mem:none", "SA", "");
        // An unknown JDBC driver class makes connect return -1, while an unknown driver class name
        // makes getCocoDriver itself return null.
        assertEquals(-1, noJdbc.connect());
        assertNull(CocoDriver.getCocoDriver("thought.CocoBase.NoSuchDriver", "org.h2.Driver",
                                            "jdbc:h2:mem:none", "SA", ""));
    }

    @Test
    void metadataDescribesTablesAndColumns() {
        CBTableVal[] tables = new CBTableInfo(driver).getTableNames("%");
        assertEquals(1, tables.length);
        assertEquals("PEOPLE", tables[0].getTableName());

        Vector columns = new CBTableInfo(driver).getColumnNames(null, "PEOPLE");
        // getColumnNames returns the very vector the driver keeps for the table, not a copy.
        assertSame(driver.getColumns("PEOPLE"), columns);
        StringBuilder described = new StringBuilder();
        for (Object column : columns)
            described.append(((CBField) column).getDbFieldName()).append(':')
                     .append(((CBField) column).getDbType()).append(' ');
        // The numbers are java.sql.Types codes: 4 for INTEGER, 12 for VARCHAR and 91 for DATE.
        assertEquals("ID:4 NAME:12 BORN:91", described.toString().trim());

        CocoDriverInterface unconnected = CocoDriver.getCocoDriver("thought.CocoBase.CocoPowderLite",
            "org.h2.Driver", "jdbc:h2:mem:none", "SA", "");
        // Building table info over a driver that was never connected throws.
        assertThrows(RuntimeException.class, () -> new CBTableInfo(unconnected));
    }

    @Test
    void criteriaPickTheRightRowsBoundAndUnbound() {
        // Every criterion must pick the same rows whether values are bound as parameters or
        // written into the SQL text.
        for (boolean binding : new boolean[] { true, false }) {
            driver.setUseBinding(binding);
            assertEquals("Bob", selectNames("ID", criterion(CBFieldInfo.EQUAL_TO, 2)));
            assertEquals("Ann O'Hara", selectNames("ID", criterion(CBFieldInfo.NOT_EQUAL_TO, 2)));
            assertEquals("Ann Bob", selectNames("ID", criterion(CBFieldInfo.LESS_THAN, 3)));
            assertEquals("Bob O'Hara", selectNames("ID", criterion(CBFieldInfo.GREATER_THAN, 1)));
            assertEquals("O'Hara", selectNames("NAME", criterion(CBFieldInfo.LIKE, "O%")));
            assertEquals("O'Hara", selectNames("NAME", "O'Hara"));
        }
    }

    @Test
    void orderFollowsTheQueryInfoAndSelectGivesTheFirstRow() {
        assertEquals("Ann Bob O'Hara", names(driver.selectAll(new Person().orderBy("NAME", true), "PEOPLE")));
        assertEquals("O'Hara Bob Ann", names(driver.selectAll(new Person().orderBy("NAME", false), "PEOPLE")));

        // select gives the first match as a new Person filled with every column, with the date as
        // java.sql.Date, and gives null when nothing matches.
        Person first = (Person) driver.select(new Person().with("ID", 3), "PEOPLE");
        assertEquals("O'Hara", first.values.get("NAME"));
        assertEquals(Date.valueOf("1980-01-01"), first.values.get("BORN"));
        assertNull(driver.select(new Person().with("ID", 9), "PEOPLE"));
    }

    @Test
    void insertUpdateAndDeleteCountTheirRows() throws SQLException {
        assertEquals(1, driver.insert(new Person().with("ID", 4).with("NAME", "Dee"), "PEOPLE"));
        // The first record selects the rows and the second supplies the new values. In the next
        // call the NAME criterion and the ID equality must both hold.
        assertEquals(1, driver.update(new Person().with("ID", 4), new Person().with("NAME", "Dora"), "PEOPLE"));
        assertEquals(1, driver.update(new Person().with("NAME", criterion(CBFieldInfo.EQUAL_TO, "Bob")).with("ID", 2),
                                      new Person().with("BORN", Date.valueOf("1990-02-03")), "PEOPLE"));
        assertEquals(1, driver.delete(new Person().with("ID", 1), "PEOPLE"));
        assertEquals("2:Bob 3:O'Hara 4:Dora", table("select ID, NAME from PEOPLE order by ID"));
        assertEquals("2:1990-02-03", table("select ID, BORN from PEOPLE where BORN > DATE '1985-01-01'"));
    }

    @Test
    void rollbackUndoesAndCommitKeepsAnInsert() throws SQLException {
        // With autocommit off, rollback drops the uncommitted insert, while a committed insert
        // survives a later rollback. Once the connection is closed, commit fails with
        // CocoBaseException.
        driver.setAutoCommit(false);
        driver.insert(new Person().with("ID", 4).with("NAME", "Dee"), "PEOPLE");
        driver.rollback();
        assertEquals("1 2 3", ids());
        driver.insert(new Person().with("ID", 5).with("NAME", "Eve"), "PEOPLE");
        driver.commit();
        driver.rollback();
        assertEquals("1 2 3 5", ids());
        ((Connection) driver.getConnection()).close();
        assertThrows(CocoBaseException.class, driver::commit);
    }

    private String ids() throws SQLException {
        StringBuilder ids = new StringBuilder();
        ResultSet rs = sql.executeQuery("select ID from PEOPLE order by ID");
        while (rs.next())
            ids.append(rs.getInt(1)).append(' ');
        return ids.toString().trim();
    }

    @Test
    void procedureCallWithAnInParameterReturnsItsRows() throws SQLException {
        sql.execute("create alias FIND_PEOPLE for 'thought.CocoBase.CocoPowderLiteTest.findPeople'");
        // The Person keys the id under the alias's parameter name, and 2 returns the rows from id
        // 2 on.
        Vector rows = driver.callAll(new Person().with("P2", 2), "FIND_PEOPLE");
        assertEquals("Bob O'Hara", names(rows));
    }

    @Test
    void dropProcedureCallWithANullFirstArgumentReturnsItsRows() throws SQLException {
        sql.execute("create alias FIND_NAMED for 'thought.CocoBase.CocoPowderLiteTest.findNamed'");
        for (boolean binding : new boolean[] { true, false }) {
            driver.setUseBinding(binding);
            // With a null prefix and fromId 2 this returns the rows with id 2 and 3; index 1 holds
            // id 3.
            Vector rows = driver.callAll(new Line(null, 2), "FIND_NAMED");
            assertEquals(2, rows.size());
            assertEquals(Arrays.asList(3, "O'Hara"), ((Line) rows.elementAt(1)).data);
        }
    }

    @Test
    void blockSelectStopsAtTheDefaultReadSizeAndSelectNextReadsTheRest() throws SQLException {
        // Adds 57 rows, for 60 in all. selectBlock stops at 50, the default read size, and
        // selectNext returns the remaining 10.
        for (int id = 4; id <= 60; id++)
            sql.execute("insert into PEOPLE(ID, NAME) values (" + id + ", 'P" + id + "')");
        Vector block = driver.selectBlock(new Person(), "PEOPLE");
        assertEquals(50, block.size());
        assertEquals(10, driver.selectNext(null, new Person(), "PEOPLE").size());
    }

    @Test
    void unboundSelectWithADateCriterionFindsItsRow() {
        // Unbound, the date must be written into the SQL text in a form H2 compares as a date.
        driver.setUseBinding(false);
        CBFieldInfo before = new CBFieldInfo();
        before.setSearchCriteria(CBFieldInfo.LESS_THAN);
        before.setSearchValue(Date.valueOf("1970-01-01"));
        assertEquals("Ann", names(driver.selectAll(new Person().with("BORN", before), "PEOPLE")));
    }

    @Test
    void dropRecordsWhoseFirstValueIsNullWork() throws SQLException {
        sql.execute("create table LINES(NO INT, WORD VARCHAR(20))");
        sql.execute("insert into LINES values (1, 'alpha'), (2, 'beta')");

        // The null leaves NO out of the match, so only the WORD value counts. With both values
        // given, both must match, so (1, beta) finds nothing.
        Vector found = driver.selectAll(new Line(null, "beta"), "LINES");
        assertEquals(1, found.size());
        assertEquals(Arrays.asList(2, "beta"), ((Line) found.elementAt(0)).data);
        assertEquals(1, driver.selectAll(new Line(1, "alpha"), "LINES").size());
        assertEquals(0, driver.selectAll(new Line(1, "beta"), "LINES").size());
        // Inserting a null stores SQL NULL. Ordered by WORD, the final table reads 2:BETA
        // null:gamma.
        assertEquals(1, driver.insert(new Line(null, "gamma"), "LINES"));
        assertEquals(1, driver.update(new Line(null, "beta"), new Line(null, "BETA"), "LINES"));
        assertEquals(1, driver.delete(new Line(null, "alpha"), "LINES"));
        assertEquals("2:BETA null:gamma", table("select NO, WORD from LINES order by WORD"));
    }

    @Test
    void dropUpdatesWithoutCriteriaChangeNothingAndAFailedOneCanBeRepeated() throws SQLException {
        sql.execute("create table LINES(NO INT, WORD VARCHAR(20))");
        sql.execute("insert into LINES values (1, 'alpha'), (2, 'beta')");

        // Criteria that are all null update nothing. A value longer than the 20-character column
        // makes the update return 0, yet the same driver then performs a valid update.
        assertEquals(0, driver.update(new Line(null, null), new Line(null, "ALL"), "LINES"));
        assertEquals(0, driver.update(new Line(2, null), new Line(null, "far too long for the column"), "LINES"));
        assertEquals(1, driver.update(new Line(2, null), new Line(null, "BETA"), "LINES"));
        assertEquals("1:alpha 2:BETA", table("select NO, WORD from LINES order by NO"));
    }

    @Test
    void aColumnOfAnUnlistedTypeIsReadAsNull() throws SQLException {
        sql.execute("create table FLAGS(NO INT, SET_ON BOOLEAN)");
        sql.execute("insert into FLAGS values (1, TRUE)");
        Vector rows = driver.selectAll(new Line(null, null), "FLAGS");
        // The BOOLEAN column comes back null next to the integer read normally.
        assertEquals(Arrays.asList(1, null), ((Line) rows.elementAt(0)).data);
    }
}
