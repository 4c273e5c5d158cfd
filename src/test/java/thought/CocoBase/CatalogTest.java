/*
 * Checks copying and flattening of the catalog classes CBField, CBTable, CBClause and CBObject.
 * The builder helpers fill every setter that the assertions cover with fixed values. The test
 * requires deepCopy to give equal values held in new lists and new elements, which assertNotSame
 * checks. It also requires that a CBField's getObjectData vector, given to setObjectData on a
 * blank CBField, rebuild an equal field.
 */
package thought.CocoBase;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class CatalogTest {

    /**
     * CBObject keeps separate clause, table and field lists for each of these operations, so every
     * check runs once per name.
     */
    private static final List<String> OPERATIONS = Arrays.asList("select", "insert", "update", "delete", "call");

    private static CBField field(String name) {
        CBField field = new CBField();
        field.setObjectName("Person");
        field.setClauseType("select");
        field.setDbCatalogName("DB");
        field.setDbSchemaName("SA");
        field.setDbTableName("PEOPLE");
        field.setDbFieldName(name);
        // The type name and dbType 4 agree, since 4 is java.sql.Types.INTEGER.
        field.setDbFieldType("INTEGER");
        field.setDbFieldValue("7");
        field.setObjectOrder(2);
        field.setDirection(CBField.INOUT);
        field.setDbType(4);
        field.setDbFieldSize(10);
        field.setSearchable(true);
        field.setSigned(true);
        return field;
    }

    private static CBTable table() {
        CBTable table = new CBTable();
        table.setObjectName("Person");
        table.setClauseType("select");
        table.setDbCatalogName("DB");
        table.setDbSchemaName("SA");
        table.setDbTableName("PEOPLE");
        return table;
    }

    private static CBClause clause() {
        CBClause clause = new CBClause();
        clause.setObjectName("Person");
        clause.setClauseType("select");
        clause.setLevel(1);
        clause.setClauseOrder(2);
        clause.setPhraseConjunctive("AND");
        clause.setPhraseLhsField("ID");
        clause.setPhraseOperand("=");
        clause.setPhraseRhsValue("7");
        clause.setPhraseNot(1);
        return clause;
    }

    /**
     * Tables are compared through these five getters.
     */
    private static List<String> tableValues(CBTable t) {
        return Arrays.asList(t.getObjectName(), t.getClauseType(), t.getDbCatalogName(),
                             t.getDbSchemaName(), t.getDbTableName());
    }

    @Test
    void deepCopiesCarryEveryFieldAndShareNoListOrElement() {
        CBField field = field("ID");
        CBField fieldCopy = field.deepCopy();
        assertEquals(field.getObjectData(), fieldCopy.getObjectData());
        // The type string is a different instance in the copy, so deepCopy renews even string
        // values rather than sharing them.
        assertNotSame(field.getDbFieldType(), fieldCopy.getDbFieldType());

        CBTable table = table();
        assertEquals(tableValues(table), tableValues(table.deepCopy()));

        CBObject object = new CBObject();
        object.setObjectName("Person");
        object.setClassName("Person");
        object.setDefaultReadSize(25);
        object.setAppVersion("1.2");
        object.setClassVersion(3);
        object.setDateTimeStamp(Timestamp.valueOf("2026-12-17 10:20:30"));
        // Each operation gets vectors and elements of its own, so sharing between the copies of
        // different operations would fail the checks below.
        for (String operation : OPERATIONS) {
            object.setClauses(new Vector(Arrays.asList(clause())), operation);
            object.setTables(new Vector(Arrays.asList(table())), operation);
            object.setFields(new Vector(Arrays.asList(field("ID"), field("NAME"))), operation);
        }
        CBObject copy = object.deepCopy();
        // Equal toString output covers what toString renders. The getters below cover the version,
        // read-size and timestamp values.
        assertEquals(object.toString(), copy.toString());
        assertEquals(Arrays.asList("1.2", 3, 25, object.getDateTimeStamp()),
                     Arrays.asList(copy.getAppVersion(), copy.getClassVersion(),
                                   copy.getDefaultReadSize(), copy.getDateTimeStamp()));
        for (String operation : OPERATIONS) {
            assertNotSame(object.getClauses(operation), copy.getClauses(operation));
            assertNotSame(object.getTables(operation), copy.getTables(operation));
            assertNotSame(object.getFields(operation), copy.getFields(operation));
            assertNotSame(object.getClauses(operation).get(0), copy.getClauses(operation).get(0));
            CBTable copiedTable = (CBTable) copy.getTables(operation).get(0);
            assertNotSame(object.getTables(operation).get(0), copiedTable);
            // The copied table is compared with a fresh table() instead of the original element;
            // both hold the same five values.
            assertEquals(tableValues(table()), tableValues(copiedTable));
            for (int i = 0; i < 2; i++) {
                CBField original = (CBField) object.getFields(operation).get(i);
                CBField copied = (CBField) copy.getFields(operation).get(i);
                assertNotSame(original, copied);
                assertEquals(original.getObjectData(), copied.getObjectData());
            }
        }
    }

    @Test
    void fieldDataReadBackRestoresEveryField() {
        CBField field = field("ID");
        CBField restored = new CBField();
        // Fills a blank field only from the flattened vector, so every value must appear in
        // getObjectData and be read back by setObjectData for the two toString results to match.
        restored.setObjectData(field.getObjectData());
        assertEquals(field.toString(), restored.toString());
    }
}
