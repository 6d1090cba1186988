/*
 * Parameter of a result unit with optional header and row blocks; xmlToMap needs both to be
 * present.
 */
package com.lanleria.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Rparam {
	@Attribute
	public String mode;
	
	@Attribute(required=false)
	public String type="String";
	
	@Element(required=false)
	public Rcolhs rcolhs = null;
	
	@Element(required=false)
	public Rcolbs rcolbs = null;
}
