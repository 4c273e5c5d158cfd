/*
 * Converts a VJFieldValues message into the value type a consumer asks for: the message itself, or
 * its first value as a String, Double, Float, Long or Integer. The constructor fills a fixed table
 * of supported classes; isOutputTransferTypeSupported checks a requested type against that table,
 * and getOutputTransferData uses the same table positions to pick the conversion. A static counter
 * tracks instances, raised on construction and lowered on finalization.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

import com.sun.jpro.vj.util.VJClassUtil;
import com.sun.jpropub.vj.vjcomp.InvalidDataTypeException;
import com.sun.jpropub.vj.vjcomp.OutputDataTransfer;
import com.sun.jpropub.vj.vjcomp.UnsupportedTypeException;
import com.sun.jpropub.vj.vjcomp.vjtypes.VJFieldValues;

import sunw.io.Serializable;

//-------------------------------------------------------------------
//  CLASS:  VJFieldValuesToBasicOutputTransfer
//-------------------------------------------------------------------
public class VJFieldValuesToBasicOutputTransfer
    implements Serializable ,
               OutputDataTransfer
{
    /**
     * Shared by all instances: constructions minus finalizations, unless setRefCount overwrites
     * it.
     */
    static int refCount;

    /**
     * Slot order matters: 0 VJFieldValues, 1 String, 2 Double, 3 Float, 4 Long, 5 Integer;
     * getOutputTransferData reads these fixed indices.
     */
    Class transferTypes[];
    /**
     * Class every incoming message must match; the constructor sets it to slot 0.
     */
    Class dataType;
    /**
     * Number of table slots that isOutputTransferTypeSupported scans.
     */
    int   numTypes;
  
    //---------------------------------------------------------------
    // METHOD:  Default Constructor
    //---------------------------------------------------------------
    public VJFieldValuesToBasicOutputTransfer() {

        super();

	try { 
           // Slots are filled out of order, but all six from 0 to 5 get a class.
           transferTypes = new Class[6];
           transferTypes[0] = Class.forName( "com.sun.jpropub.vj.vjcomp.vjtypes.VJFieldValues");
           transferTypes[1] = Class.forName("java.lang.String");
           transferTypes[5] = Class.forName("java.lang.Integer");
           transferTypes[4] = Class.forName("java.lang.Long");
           transferTypes[3] = Class.forName("java.lang.Float");
           transferTypes[2] = Class.forName("java.lang.Double");
           numTypes = 6;
           dataType = transferTypes[0];
	} catch (Exception e) {}

        // Locks on the class object because the counter is static and not tied to one instance.
        synchronized (VJFieldValuesToBasicOutputTransfer.class) { refCount++; }
    }

    public Class[] getOutputTransferTypes(){
       return transferTypes;
    }
    public Class getDataType() {
       return dataType;
    }

    //---------------------------------------------------------------
    // METHOD:  isOutputTransferTypeSupported()
    //
    /** 
        Return true if the passed data type (Class) is supported
        by this transfer class
    */
    //---------------------------------------------------------------
    public boolean isOutputTransferTypeSupported(Class type)
    {
       // Checks each slot with VJClassUtil.isAssignable and stops at the first match.
       for(int i=0;i <numTypes;i++) {
            if(VJClassUtil.isAssignable( transferTypes[i],type) == true) {
                return true;
            }
        }
        return false;
    }
    //---------------------------------------------------------------------
    // METHOD:  getOutputTransferData
    // Get transferred data
    public Object getOutputTransferData(Object msg,Class type) throws InvalidDataTypeException,UnsupportedTypeException
    {
        Object[] val;
        // A null msg fails here with a NullPointerException.
        Class msgClass = msg.getClass(); 
        if( !VJClassUtil.isAssignable(msgClass,dataType) ) {
            throw new InvalidDataTypeException(msgClass.getName() 
                + " unsupported by VJFieldValuesStrValOutputTransfer");
        }         
        VJFieldValues fv = ( VJFieldValues)msg;
        val =fv.getValues();
        // A request for the VJFieldValues type returns the message unchanged; any other type needs
        // at least one value, and a null or empty value array yields null.
        if(VJClassUtil.isAssignable(type,transferTypes[0])) { // asks for same type
           return fv;
        }

        else if(val != null && val.length >= 1 ) {

            // Only the first value is converted, and it must be a String; e.g. values {"42"} give
            // "42", 42.0, 42.0f, 42L or 42.
            if( !VJClassUtil.isAssignable(val[0].getClass(),transferTypes[1]) ) {
                // Is the value at [0] String type 
                throw new InvalidDataTypeException(
                      " Expecting VJFieldValues with first value as String");
            }
	    String stringMsg = (String) val[0];
        // Tried in the order String, Double, Float, Long, Integer; a non-numeric string makes the
        // wrapper constructor throw NumberFormatException.
        if( VJClassUtil.isAssignable( type, transferTypes[1]) ) {
        		 return stringMsg;
		} else if( VJClassUtil.isAssignable( type, transferTypes[2]) ) {
            	return new Double(stringMsg);
        } else if (VJClassUtil.isAssignable(type,transferTypes[3]) == true ) {
            return new Float(stringMsg);
		} else if (VJClassUtil.isAssignable(type,transferTypes[4]) == true ) {
            return new Long(stringMsg);

		} else if (VJClassUtil.isAssignable(type,transferTypes[5]) == true ) {
	       return new Integer(stringMsg);
		} else  {
			throw new UnsupportedTypeException("VJFieldValuesStrValOutput:Unsupported output type");
		}  
	} else return null;   
    }
    //---------------------------------------------------------------------
    // METHOD:  finalize()
    //---------------------------------------------------------------------
    protected void
    finalize() throws Throwable {
        // Runs when the collector finalizes an instance, undoing the constructor's increment under
        // the same lock.
        synchronized (VJFieldValuesToBasicOutputTransfer.class) { refCount--; }
    }
    //  static methods
    public static int getRefCount(){return refCount; }       
    /**
     * Replaces the count outright, without taking the class lock.
     */
    public static void setRefCount(int param) { refCount = param;}
}
