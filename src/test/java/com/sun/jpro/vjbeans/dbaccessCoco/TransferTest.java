/*
 * Tests the port transfers: the input transfer wraps values into DBMessages, the output transfers
 * turn a DBMessage into the requested type, and unsupported types or data throw the port
 * exceptions.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.jpropub.vj.vjcomp.InvalidDataTypeException;
import com.sun.jpropub.vj.vjcomp.UnsupportedTypeException;
import com.sun.jpropub.vj.vjcomp.vjtypes.SimpleVJFieldValues;

import org.junit.jupiter.api.Test;

class TransferTest {

    @Test
    void inputTransferMakesAMessageOfTheFirstValue() throws Exception {
        BasicAggToDBMessageInputTransfer in = new BasicAggToDBMessageInputTransfer();
        DBMessage message = new DBMessage("NAME", "Name", "Rex");
        // A DBMessage passes through as the same object.
        assertSame(message, in.getInputTransferData(message));

        DBMessage fromText = (DBMessage) in.getInputTransferData("Tom");
        assertEquals("Tom", fromText.getTextValue());
        assertNull(fromText.getColumnName());
        assertEquals("7", ((DBMessage) in.getInputTransferData(Integer.valueOf(7))).getTextValue());
        // Other data becomes a message without a column name, holding the text of the value, or of
        // the first element of an array.
        assertEquals("a", ((DBMessage) in.getInputTransferData(new String[] { "a", "b" })).getTextValue());

        assertTrue(in.isInputTransferTypeSupported(String[].class));
        // Only the listed types are accepted, and an Object is refused with
        // UnsupportedTypeException.
        assertFalse(in.isInputTransferTypeSupported(Object.class));
        assertThrows(UnsupportedTypeException.class, () -> in.getInputTransferData(new Object()));
    }

    @Test
    void outputTransferGivesTheMessageOrItsText() throws Exception {
        DBMessageToBasicAggOutputTransfer out = new DBMessageToBasicAggOutputTransfer();
        DBMessage message = new DBMessage("ID", null, "42");
        assertSame(message, out.getOutputTransferData(message, DBMessage.class));
        assertEquals("42", out.getOutputTransferData(message, String.class));
        // The message text is parsed into the requested number type: "42" gives Integer 42 or
        // Double 42.0.
        assertEquals(Integer.valueOf(42), out.getOutputTransferData(message, Integer.class));
        assertEquals(Double.valueOf(42), out.getOutputTransferData(message, Double.class));
        assertArrayEquals(new String[] { "42" }, (String[]) out.getOutputTransferData(message, String[].class));

        // Data that is not a DBMessage is invalid, and a target type it cannot give is
        // unsupported.
        assertThrows(InvalidDataTypeException.class, () -> out.getOutputTransferData("42", String.class));
        assertThrows(UnsupportedTypeException.class, () -> out.getOutputTransferData(message, java.util.Date.class));
    }

    @Test
    void basicOutputNeedsTextAsTheFirstValue() {
        VJFieldValuesToBasicOutputTransfer out = new VJFieldValuesToBasicOutputTransfer();
        SimpleVJFieldValues number = new SimpleVJFieldValues("ID", new Object[] { Integer.valueOf(42) });
        // The first value is an Integer, not text, so String output is refused even though Integer
        // output is supported.
        assertThrows(InvalidDataTypeException.class, () -> out.getOutputTransferData(number, String.class));
        assertTrue(out.isOutputTransferTypeSupported(Integer.class));
    }
}
