/*
 * The attachment block of a Cmd: a content_count attribute plus inline Content entries. getParam
 * and setParam read and replace that same list, and getParamValue indexes into it.
 */
package com.lanleria.xml;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Contents {
	@Attribute(required=false)
	public String content_count;
	
	@ElementList(inline=true, required=false)
	public List<Content> content=null;
	
	public List<Content> getParam() {
		return this.content;
	}
	
	public Object getParamValue(int index) {
		return this.content.get(index);
	}
	
	public void setParam(List<Content> param) {
		this.content=param;
	}
}
