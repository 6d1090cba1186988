/*
 * Row block of a result unit; xmlToMap reads count rows from the inline rcolb list.
 */
package com.lanleria.xml;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class Rcolbs {
	@Attribute
	public String count = "0";
	
	@Attribute
	public String name = "";
	
	@ElementList(inline=true, required=false)
	public List<Rcolb> rcolb;
}
