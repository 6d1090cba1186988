/*
 * Root of a server reply read by xmlToMap. It has a required retcode attribute, an optional refid
 * and an inline list of runit result units.
 */
package com.lanleria.xml;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Rcmd {
	@Attribute
	public String retcode;

	@Attribute(required=false)
	public String refid;

	//runit은 1개 이상 존재, rparam은 반드시 존재함
	@ElementList(inline=true)
	public List<Runit> runit = null;
}
