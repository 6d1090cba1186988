/*
 * Turns objects into XML strings and back with Simple XML's Persister, using one charset both to
 * encode the bytes and to decode them.
 */
package com.lanleria.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.simpleframework.xml.core.Persister;

public class XmlUtil {
	
	public static String xmlPut(Object obj, String charset) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		new Persister().write(obj, baos, charset);
		return baos.toString(charset);
	}
	
	/**
	 * Returns a plain Object, so callers cast it to the class they passed as type.
	 */
	public static Object xmlStrGet(String xml, Class<?> type, String charset) throws Exception {
		return new Persister().read(type, new ByteArrayInputStream(xml.getBytes(charset)));
	}
}
