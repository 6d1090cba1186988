/*
 * One result unit of an Rcmd, with a required refid and rparam.
 */
package com.lanleria.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Runit {
	@Attribute
	public String refid;
	
	@Element
	public Rparam rparam = null;
}
