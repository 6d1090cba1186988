/*
 * Root of an outgoing request. It holds version, device, user and timestamp attributes around a
 * single required cmd element, all filled by dataToXml.
 */
package com.lanleria.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Pack  {
	@Attribute(required=false)
	public String version;
	
	@Attribute(required=false)
	public String deviceid;
		
	@Attribute(required=false)
	public String userid;
	
	@Attribute(required=false)
	public String date;
	
	@Element
	public Cmd cmd = null;
}
