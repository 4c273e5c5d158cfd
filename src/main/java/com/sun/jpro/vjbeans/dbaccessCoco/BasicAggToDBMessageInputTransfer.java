package com.sun.jpro.vjbeans.dbaccessCoco;

import com.sun.jpro.vj.util.ConsoleWarning;
import com.sun.jpro.vj.util.VJClassUtil;
import com.sun.jpropub.vj.vjcomp.InputDataTransfer;
import com.sun.jpropub.vj.vjcomp.UnsupportedTypeException;
import com.sun.jpropub.vj.vjcomp.util.AggToVJFieldValuesInputTransfer;
import com.sun.jpropub.vj.vjcomp.util.BasicToVJFieldValuesInputTransfer;
import com.sun.jpropub.vj.vjcomp.vjtypes.VJFieldValues;

import sunw.io.Serializable;

/**
 * A custom data transfer type that goes from several basic and several aggregate data types
 * to com.sun.jpro.vjbeans.dbaccessCoco.DBMessage.
 */
public class BasicAggToDBMessageInputTransfer  implements Serializable, InputDataTransfer {

    /**
     * Shared by all instances: every constructor call increments it, even when setup fails, and
     * finalize decrements it.
     */
    static int refCount;
    private static final long serialVersionUID = 1499052422954482474L;
    Class[] transferTypes;
    Class dataType;
    int numTypes;

    BasicToVJFieldValuesInputTransfer basicToVJFieldValuesInputTransfer;
    AggToVJFieldValuesInputTransfer aggToVJFieldValuesInputTransfer;

    /**
    * Constructs a new BasicAggToDBMessageInputTransfer object
    */
    public BasicAggToDBMessageInputTransfer() {
        try {

            basicToVJFieldValuesInputTransfer = new BasicToVJFieldValuesInputTransfer();
            aggToVJFieldValuesInputTransfer = new AggToVJFieldValuesInputTransfer();

            Class[] basicTypes = basicToVJFieldValuesInputTransfer.getInputTransferTypes();
            Class[] aggTypes = aggToVJFieldValuesInputTransfer.getInputTransferTypes();

            // Slot 0 is DBMessage, then every basic type, then every aggregate type. For example,
            // 3 basic and 2 aggregate types give a length of 6.
            transferTypes = new Class[1 + basicTypes.length + aggTypes.length];

            // If this or an earlier step throws, numTypes stays 0, so isInputTransferTypeSupported
            // returns false for every class.
            transferTypes[0] = Class.forName("com.sun.jpro.vjbeans.dbaccessCoco.DBMessage");

            int i = 1;
            int j = 0;

            while (j < basicTypes.length && i < transferTypes.length) {
                transferTypes[i] = basicTypes[j];
                i++;
                j++;
            }

            j = 0;
            while (j < aggTypes.length && i < transferTypes.length) {
                transferTypes[i] = aggTypes[j];
                i++;
                j++;
            }

            numTypes = transferTypes.length;
            dataType = transferTypes[0];

        } catch (Exception e) {
           ConsoleWarning.print("This must never happen, cannot find a basic class!");
        }
        synchronized (BasicAggToDBMessageInputTransfer.class) { refCount ++; }
    }


    /**
     * Returns the classes of the data which may be transferred.
     *
     * @return  the classes for the data which may be transferred.
     */
    public Class[] getInputTransferTypes() {
        return transferTypes;
    }

    /**
     * Returns the primary data type of this transfer, DBMessage.
     *
     * @return  the class of the transferred data.
     */
    public Class getDataType() {
        return dataType;
    }

    /**
     * Determine if the class f is one of the supported transfer types.
     * @return true if f is of a supported type, false otherwise.
     */
    public boolean isInputTransferTypeSupported(Class f) {
        // Slot 0 is checked first, so a DBMessage or subclass matches before any basic or
        // aggregate type.
        for (int i = 0; i < numTypes;i++) {
            if (VJClassUtil.isAssignable(f, transferTypes[i]))
                return true;
        }
        return false;
    }

    /**
     * Convert the given data to a DBMessage.
     * @return the InputTransfer data in an appropriate format.
     */
    public Object getInputTransferData(Object data) throws UnsupportedTypeException {

        Class dataClass = data.getClass();

        // A DBMessage, or a subclass of it, is returned unchanged.
        if (VJClassUtil.isAssignable(dataClass, transferTypes[0])) {

            return data;

        } else {

            VJFieldValues vjFieldValue = null;
            try {
                // The basic converter is tried first. The aggregate converter runs only when the
                // basic one throws UnsupportedTypeException.
                vjFieldValue = (VJFieldValues)basicToVJFieldValuesInputTransfer.getInputTransferData(data);
            }
            catch (UnsupportedTypeException e) {
                try {
                    vjFieldValue = (VJFieldValues)aggToVJFieldValuesInputTransfer.getInputTransferData(data);
                }
                catch (UnsupportedTypeException e2) {
                    throw new UnsupportedTypeException ("BasicAggToDBMessageInputTransfer cannot handle type: " + dataClass);
                }
            }

            // A null result from either converter is reported the same way as an unsupported type.
            if (vjFieldValue == null)
                throw new UnsupportedTypeException ("BasicAggToDBMessageInputTransfer cannot handle type: " + dataClass);

            String columnName = vjFieldValue.getName();
            Object[] value = vjFieldValue.getValues();

            // The field name is passed as both of the first two arguments. Only the first value is
            // kept, and a null values array becomes an empty string.
            return new DBMessage(columnName, columnName,
                                 value != null ? value[0] : new String());
        }
    }

    /**
     * Decrement the instance reference count.
     */
    protected void finalize() throws Throwable {
        // This runs only when the object is garbage collected, so refCount can stay above the
        // number of reachable instances.
        synchronized (BasicAggToDBMessageInputTransfer.class) { refCount --; }
    }
    /**
     * Return the number of instances of this class that currently exist.
     */
    public static int getRefCount() {return refCount;}
    /**
     * Set the instance reference count.
     */
    public static void setRefCount(int c) {refCount = c;}
}
