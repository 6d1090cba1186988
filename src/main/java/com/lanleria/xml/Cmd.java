/*
 * The outgoing command element that Pack wraps. Its identifying attributes are all optional, while
 * unit (the parameters) and contents (the attachments) are required child elements for Simple XML.
 */
package com.lanleria.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Cmd {
	@Attribute(required=false)
	public String classid;
	
	@Attribute(required=false)
	public String refid;
	
	@Attribute(required=false)
	public String target;
	
	@Attribute(required=false)
	public String company;
	
	@Attribute(required=false)
	public String companycode;
	
	@Attribute(required=false)
	public String companyid;
	
	@Element
	public Unit unit=null;
	
	@Element
	public Contents contents=null;
}
