/*
 * Parameter list of an outgoing Cmd, with required mode and refid attributes. dataToXml hands it
 * the ComXmlService m_Param list, which getParam and setParam read and replace.
 */
package com.lanleria.xml;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class Unit {
	@Attribute
	public String mode;
	
	@Attribute
	public String refid;
	
	@ElementList(inline=true, required=false)
	public List<Param> param=null;
	
	public List<Param> getParam() {
		return this.param;
	}
	
	public Object getParamValue(int index) {
		return this.param.get(index);
	}
	
	public void setParam(List<Param> param) {
		this.param=param;
	}
}
