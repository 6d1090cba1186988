/*
 * Binds a param element's optional mode, type and name attributes and its optional text for Simple
 * XML.
 */
package com.lanleria.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

public class Param {
	@Attribute(required=false)
	public String mode;
	
	@Attribute(required=false)
	public String type;
	
	@Attribute(required=false)
	public String name;
	
	@Text(required=false)
	public String value;
}
