/*
 * Column header; its name becomes the map key for that column's cells.
 */
package com.lanleria.xml;

import org.simpleframework.xml.Attribute;

public class Rcolh {
	@Attribute
	public String name;

	@Attribute(required=false)
	public String type;
}
