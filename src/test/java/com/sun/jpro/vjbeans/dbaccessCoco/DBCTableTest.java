/*
 * Tests that DBCTable turns text into typed CBFieldInfo search values keyed by column, and that
 * setOutData reads named columns as text. The criteria helper builds ColItemAll items from triples
 * of column, java.sql.Types code and text, initializes a table "T" with them, and returns the
 * field values of getPropObjectData.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import thought.CocoBase.CBFieldInfo;

class DBCTableTest {

    /**
     * The arguments come in triples; the type code must be an Integer, or the cast fails.
     */
    private static Properties criteria(Object... columnsTypesAndValues) {
        Vector items = new Vector();
        for (int i = 0; i < columnsTypesAndValues.length; i += 3)
            items.addElement(new ColItemAll((String) columnsTypesAndValues[i], (Integer) columnsTypesAndValues[i + 1],
                                            (String) columnsTypesAndValues[i + 2], ""));
        DBCTable table = new DBCTable();
        table.initial("T", items);
        return table.getPropObjectData().getFieldValues();
    }

    private static Object value(Properties criteria, String column) {
        return ((CBFieldInfo) criteria.get(column)).getSearchValue();
    }

    @Test
    void textValuesBecomeTypedCriteria() {
        // Thirteen columns go in, each type with its own text form.
        Properties criteria = criteria("I", Types.INTEGER, "42", "B", Types.BIGINT, "9000000000",
                                       "R", Types.REAL, "1.5", "F", Types.DOUBLE, "2.25",
                                       "N", Types.DECIMAL, "12.50", "S", Types.VARCHAR, "text",
                                       "D", Types.DATE, "2020-01-02", "T", Types.TIME, "10:20:30",
                                       "TS", Types.TIMESTAMP, "2020-01-02", "TS2", Types.TIMESTAMP, "2020-01-02 10:20:30",
                                       "TS3", Types.TIMESTAMP, "2020-01-02 10:20:30.5",
                                       "NUL", Types.INTEGER, "(null)", "EMPTY", Types.INTEGER, "");
        assertEquals(Integer.valueOf(42), value(criteria, "I"));
        assertEquals(Long.valueOf(9000000000L), value(criteria, "B"));
        assertEquals(Float.valueOf(1.5f), value(criteria, "R"));
        assertEquals(Double.valueOf(2.25), value(criteria, "F"));
        assertEquals(new BigDecimal("12.50"), value(criteria, "N"));
        assertEquals("text", value(criteria, "S"));
        assertEquals(Date.valueOf("2020-01-02"), value(criteria, "D"));
        assertEquals(Time.valueOf("10:20:30"), value(criteria, "T"));
        // A timestamp given only as a date becomes midnight of that day.
        assertEquals(Timestamp.valueOf("2020-01-02 00:00:00"), value(criteria, "TS"));
        assertEquals(Timestamp.valueOf("2020-01-02 10:20:30"), value(criteria, "TS2"));
        assertEquals(Timestamp.valueOf("2020-01-02 10:20:30.5"), value(criteria, "TS3"));
        // "(null)" and empty text give no entry at all, so eleven of the thirteen columns remain.
        assertFalse(criteria.containsKey("NUL"));
        assertFalse(criteria.containsKey("EMPTY"));
        assertEquals(11, criteria.size());
    }

    @Test
    void outDataTakesTheNamedColumnsOfTheOutputResult() {
        Properties row = new Properties();
        row.put("ID", Integer.valueOf(7));
        row.put("NAME", "Rex");
        DBCTable table = new DBCTable();
        table.setPropObjectData(row);
        // Takes the first 2 named columns in the order given and turns each value into text, so
        // Integer 7 becomes "7".
        table.setOutData(new String[] { "NAME", "ID" }, 2);
        assertArrayEquals(new String[] { "Rex", "7" }, table.ValList);
    }

    @Test
    void tinyintOver255IsRefused() {
        // A TINYINT of 256 fails the conversion with a RuntimeException.
        assertThrows(RuntimeException.class, () -> criteria("I", Types.TINYINT, "256"));
    }
}
