package thought.CocoBase;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CocoPowderLiteTest {

    private static int dbCount;

    private CocoDriverInterface driver;
    private Statement sql;

    @BeforeEach
    void connect() throws SQLException {
        driver = CocoDriver.getCocoDriver("thought.CocoBase.CocoPowderLite", "org.h2.Driver",
            "jdbc:h2:mem:driver" + (dbCount++) + ";OLD_INFORMATION_SCHEMA=TRUE", "SA", "");
        assertEquals(1, driver.connect());
        sql = ((Connection) driver.getConnection()).createStatement();
        sql.execute("create schema SA");
        sql.execute("set schema SA");
        sql.execute("create table PEOPLE(ID INT PRIMARY KEY, NAME VARCHAR(40), BORN DATE)");
        sql.execute("insert into PEOPLE values (1, 'Ann', DATE '1965-08-01'), (2, 'Bob', NULL),"
                    + " (3, 'O''Hara', DATE '1980-01-01')");
    }

    @AfterEach
    void close() {
        driver.close();
    }

    @Test
    void tableNamesListTheDatabasesTables() {
        CBTableVal[] tables = new CBTableInfo(driver).getTableNames("%");
        assertEquals(1, tables.length);
        assertEquals("PEOPLE", tables[0].getTableName());
    }
}
