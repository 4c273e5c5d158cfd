/*
 * Offers a DBMessage to consumers either as itself or converted to a basic or aggregate output
 * type. The type list holds DBMessage first, then the basic types, then the aggregate types, all
 * taken from two helper transfers. If the requested type matches DBMessage, the message itself is
 * returned. Otherwise its value is wrapped as a one-element SimpleVJFieldValues named after the
 * column and tried on the basic converter first, then the aggregate one. A static counter tracks
 * how many instances exist.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import com.sun.jpro.vj.util.VJClassUtil;
import com.sun.jpropub.vj.vjcomp.InvalidDataTypeException;
import com.sun.jpropub.vj.vjcomp.OutputDataTransfer;
import com.sun.jpropub.vj.vjcomp.UnsupportedTypeException;
import com.sun.jpropub.vj.vjcomp.util.VJFieldValuesToAggOutputTransfer;
import com.sun.jpropub.vj.vjcomp.vjtypes.SimpleVJFieldValues;

import sunw.io.Serializable;

/**
 *	Transfers a DBMessage either as itself or as one of the
 *	basic and aggregate output types
 */
public class DBMessageToBasicAggOutputTransfer
implements Serializable, OutputDataTransfer {
    /**
     * Version Unique ID
     *
     * @see 	sunw.io.Serializable
     **/
	private static final long serialVersionUID = 7062269869275648029L;     

	/**
	 * Incremented by each constructor and decremented in finalize, both under the class lock.
	 */
	static int refCount=0;

    Class [] transferTypes;
	Class dataType;
    int numTypes;
	VJFieldValuesToBasicOutputTransfer vjFieldValuesToBasicOutputTransfer;
	VJFieldValuesToAggOutputTransfer vjFieldValuesToAggOutputTransfer;

	public DBMessageToBasicAggOutputTransfer() {
		int i,j,k;
		Class [] basicTypes, aggTypes;
		// Any exception is swallowed here. numTypes is only set after all copies, so on failure it
		// stays 0 and isOutputTransferTypeSupported returns false.
		try {
			vjFieldValuesToBasicOutputTransfer = new VJFieldValuesToBasicOutputTransfer();
			vjFieldValuesToAggOutputTransfer = new VJFieldValuesToAggOutputTransfer();
			basicTypes = vjFieldValuesToBasicOutputTransfer.getOutputTransferTypes();
			aggTypes = vjFieldValuesToAggOutputTransfer.getOutputTransferTypes();
			// One slot for DBMessage plus both lists. Example: 3 basic and 2 aggregate types give
			// 6 entries, with DBMessage at 0, basic at 1–3 and aggregate at 4–5.
			transferTypes = new Class[1 + basicTypes.length + aggTypes.length];
			transferTypes[0] = Class.forName("com.sun.jpro.vjbeans.dbaccessCoco.DBMessage");
			i = 1;
			for (j = 0; j < basicTypes.length && i < transferTypes.length; ++i, ++j) {
				transferTypes[i] = basicTypes[j];
			}
			for (k = 0; k < aggTypes.length && i < transferTypes.length; ++i, ++k) {
				transferTypes[i] = aggTypes[k];
			}
			numTypes = transferTypes.length;
			dataType = transferTypes[0];
		} catch (Exception e) {
		}
        synchronized (DBMessageToBasicAggOutputTransfer.class) { ++refCount; }
	}

	public Class [] getOutputTransferTypes() {
		return transferTypes;
	}

	public Class getDataType() {
		return dataType;
	}

	/**
	 * Returns true as soon as any listed type passes VJClassUtil.isAssignable against the
	 * requested type.
	 */
	public boolean isOutputTransferTypeSupported(Class outputType) {
		for (int i = 0; i < numTypes; ++i) {
			if (VJClassUtil.isAssignable(transferTypes[i], outputType)) {
				return true;
			}
		}
		return false;
	}
	
	

	public Object getOutputTransferData(Object msg, Class type) 
	throws InvalidDataTypeException, UnsupportedTypeException
	{
		// A null message throws NullPointerException here.
		Class msgClass = msg.getClass();

	    if (!VJClassUtil.isAssignable(msgClass, dataType)) {
	        throw new InvalidDataTypeException(
				msgClass.getName() 
				+ " unsupported by DBMessageToBasicAggOutputTransfer"
			);
	    }
		
		DBMessage dbMsg = (DBMessage)msg;
		
		if (VJClassUtil.isAssignable(transferTypes[0], type)) {
			return dbMsg;
		}
		
		Object[] value = new Object[1];
		value[0] = dbMsg.getValue();
		SimpleVJFieldValues values = new SimpleVJFieldValues(dbMsg.getColumnName(), value);


		Object outputData = null;

		// If the basic converter rejects the type, the aggregate one is tried. If both reject it,
		// UnsupportedTypeException is thrown. An InvalidDataTypeException from either converter is
		// reported against the message's class.
		try {
			try {
				outputData = vjFieldValuesToBasicOutputTransfer.getOutputTransferData(values, type);
			} catch (UnsupportedTypeException e) {
				try {
					outputData = vjFieldValuesToAggOutputTransfer.getOutputTransferData(values, type);
				} catch (UnsupportedTypeException e2) {
					throw new UnsupportedTypeException("DBMessageToBasicAggOutputTransfer cannot handle type: " + type);
				}
			}
		} catch (InvalidDataTypeException e) {
			throw new InvalidDataTypeException(
				msgClass.getName() 
				+ " unsupported by DBMessageToBasicAggOutputTransfer"
			);
		}
		
		// A null result from a converter is also treated as an unsupported type.
		if (outputData == null) {
			throw new UnsupportedTypeException("DBMessageToBasicAggOutputTransfer cannot handle type: " + type);
		}
		return outputData;
	}
  
    /**
     * Decrement ref. count
     */
    protected void finalize() throws Throwable
    {
        synchronized (DBMessageToBasicAggOutputTransfer.class) { --refCount; }
    }

    /**
     * Get static ref count for this component's class
     */
    public static int getRefCount() {
        return refCount;
    }

    /**
     * Set static ref count for this component's class
     */
    public static void setRefCount(int ref) {
        refCount = ref;
    }



}
