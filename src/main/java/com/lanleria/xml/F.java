/*
 * Text of one cell in an Rcolb row; empty when absent.
 */
package com.lanleria.xml;

import org.simpleframework.xml.Text;

public class F {	
	@Text(required=false)  
	public String value = "";
}
