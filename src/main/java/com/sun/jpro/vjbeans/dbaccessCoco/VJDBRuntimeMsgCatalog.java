/*
 * Declares a single lookup from a message id to a runtime message string.
 */
package com.sun.jpro.vjbeans.dbaccessCoco;

public interface VJDBRuntimeMsgCatalog {

	public String getDBRuntimeMessage(String msgId);
}
