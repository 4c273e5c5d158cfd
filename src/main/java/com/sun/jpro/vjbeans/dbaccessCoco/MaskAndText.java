package com.sun.jpro.vjbeans.dbaccessCoco;

import sunw.io.Serializable;

/**
 *  Holds a mask together with its text
 */
class MaskAndText 
implements Serializable
{
	String	mask;
	String	text;
	
	/**
	 * Both strings are stored as given, without checks.
	 */
	MaskAndText(String mask, String text)
	{
    	this.mask = mask;
    	this.text = text;
    }
}
