/*
 * One data row whose inline F cells are matched to headers by position.
 */
package com.lanleria.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Rcolb {	
	@ElementList(inline=true, required=false)
	public List<F> f=null;
}
