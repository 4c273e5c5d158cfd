package com.sun.jpro.vjbeans.dbaccessCoco;

/**  VJDBRuntimeMsgCatalogLoader registers an instance of itself with
 *   VJDBAccess as its VJDBRuntimeMsgCatalog when the class is loaded,
 *   giving VJDBAccess access to the localized runtime message resources.
 */ 
    public final class VJDBRuntimeMsgCatalogLoader 
    	implements VJDBRuntimeMsgCatalog
    {
    	static {
    		// Runs once, when the class is initialized. The catalog is registered only after
    		// something loads this class.
    		VJDBAccess.setDBRuntimeMsgCatalog(new VJDBRuntimeMsgCatalogLoader());
    	}
    	public String getDBRuntimeMessage(String msgId)
    	{
    		return VJDBAccessDTI18Ned.getI18NedString(msgId);
    	}
    }
