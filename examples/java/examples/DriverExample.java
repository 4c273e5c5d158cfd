/*
 * Runs a fixed sequence against a database through a CocoBase driver: it connects, creates the
 * PEOPLE table with plain JDBC when it is missing, inserts four rows, lists the tables, selects
 * with a criterion and an ordering, updates, deletes, selects again and closes. Person is the
 * record the driver reads and fills: it keeps column values in a Properties and the ordering in a
 * CBQueryInfo. getPropObjectData puts the values into the query just before returning it, so the
 * driver sees the criteria and the order together.
 */
package examples;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import thought.CocoBase.CBFieldInfo;
import thought.CocoBase.CBProp;
import thought.CocoBase.CBQueryInfo;
import thought.CocoBase.CBTableInfo;
import thought.CocoBase.CBTableVal;
import thought.CocoBase.CocoDriver;
import thought.CocoBase.CocoDriverInterface;

/**
 * The driver as a caller uses it. Arguments: URL, JDBC driver, user and password; by default an
 * in-memory H2 database.
 */
public class DriverExample {

    /** The caller's record: values by column name, and the order of a select. */
    public static class Person implements CBProp {
        /**
         * Maps a column name to a plain value or to a CBFieldInfo criterion, as main uses both;
         * setPropObjectData replaces the whole map.
         */
        private Properties values = new Properties();
        /**
         * Carries only the ordering until getPropObjectData copies the field values into it.
         */
        private CBQueryInfo query = new CBQueryInfo();

        public Person() {
        }

        /**
         * Returns this so calls chain; Properties is a Hashtable, so a null column or value throws
         * NullPointerException.
         */
        Person set(String column, Object value) {
            values.put(column, value);
            return this;
        }

        /**
         * Replaces any earlier ordering with this single column.
         */
        Person orderBy(String column, boolean ascending) {
            Vector columns = new Vector();
            columns.addElement(column);
            query.setOrderBy(columns);
            query.setSortAscending(ascending);
            return this;
        }

        public void setPropObjectData(Properties data) {
            values = data;
        }

        public CBQueryInfo getPropObjectData() {
            // Done on every call, so values set after an earlier call still reach the driver.
            query.setFieldValues(values);
            return query;
        }

        public String toString() {
            return values.toString();
        }
    }

    public static void main(String[] args) throws Exception {
        // Each position falls back on its own, so one argument changes only the URL and keeps the
        // H2 driver and the default user and password.
        String url = args.length > 0 ? args[0] : "jdbc:h2:mem:example;OLD_INFORMATION_SCHEMA=TRUE";
        String jdbcDriver = args.length > 1 ? args[1] : "org.h2.Driver";
        String user = args.length > 2 ? args[2] : "sa";
        String password = args.length > 3 ? args[3] : "";

        CocoDriverInterface driver = CocoDriver.getCocoDriver(
            "thought.CocoBase.CocoPowderLite", jdbcDriver, url, user, password);
        // Any result of connect() other than 1 counts as a failure, and the program stops.
        if (driver == null || driver.connect() != 1) {
            System.out.println("Cannot connect to " + url);
            return;
        }

        // the table, made with plain SQL when it is missing
        Connection connection = (Connection) driver.getConnection();
        // Looks the table up by its upper-case name; when no row comes back, it is created, and a
        // table that already exists keeps its rows.
        ResultSet existing = connection.getMetaData().getTables(null, null, "PEOPLE", null);
        if (!existing.next()) {
            Statement sql = connection.createStatement();
            sql.execute("CREATE TABLE PEOPLE (ID INTEGER PRIMARY KEY, NAME VARCHAR(40))");
            sql.close();
        }
        existing.close();

        // from here on through the driver alone
        String[] names = { "Ann", "Bob", "Cy", "Dora" };
        for (int i = 0; i < names.length; i++) {
            // IDs come from i + 1: Ann 1, Bob 2, Cy 3, Dora 4.
            Person person = new Person().set("ID", Integer.valueOf(i + 1)).set("NAME", names[i]);
            System.out.println("insert " + person + ": " + driver.insert(person, "PEOPLE"));
        }

        // The "%" pattern matches every table name, and the loop guards against a null result.
        CBTableVal[] tables = new CBTableInfo(driver).getTableNames("%");
        for (int i = 0; tables != null && i < tables.length; i++)
            System.out.println("table " + tables[i].getTableName());

        // A CBFieldInfo stands in place of a plain value to express ID greater than 1.
        CBFieldInfo fromTwo = new CBFieldInfo();
        fromTwo.setSearchCriteria(CBFieldInfo.GREATER_THAN);
        fromTwo.setSearchValue(Integer.valueOf(1));
        // With the four rows above, IDs 2, 3 and 4 match, and the order is by NAME descending.
        Person criteria = new Person().set("ID", fromTwo).orderBy("NAME", false);
        System.out.println("ID > 1 by NAME descending: " + driver.selectAll(criteria, "PEOPLE"));

        // The first Person picks the row by its key; the second holds the new value.
        System.out.println("update ID 2: " + driver.update(new Person().set("ID", Integer.valueOf(2)),
                                                           new Person().set("NAME", "Robert"), "PEOPLE"));
        System.out.println("delete ID 3: " + driver.delete(new Person().set("ID", Integer.valueOf(3)), "PEOPLE"));
        // Sets no column values, only an ordering by ID ascending.
        System.out.println("now: " + driver.selectAll(new Person().orderBy("ID", true), "PEOPLE"));

        driver.close();
    }
}
