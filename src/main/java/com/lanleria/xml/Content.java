/*
 * Maps an XML element with five optional attributes and optional text content onto public fields,
 * which Simple XML reads and writes.
 */
package com.lanleria.xml;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

public class Content {
	@Attribute(required=false)
	public String charset;
	
	@Attribute(required=false)
	public String content_role;
	
	@Attribute(required=false)
	public String content_transfer_encoding;
	
	@Attribute(required=false)
	public String content_type;
	
	@Attribute(required=false)
	public String filename;
	
	/**
	 * Holds the element's text, which stays null when the element has none.
	 */
	@Text(required=false)
	public String value;
}
