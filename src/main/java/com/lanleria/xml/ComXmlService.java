/*
 * Builds outgoing request XML and flattens reply XML into maps or JSON. Callers first fill m_Param
 * and m_Content with addParam, setParam and addContent. dataToXml then wraps them in a new Pack
 * stamped with device, user and time. xmlToMap walks a parsed Rcmd unit by unit into row maps,
 * reusing instance arrays that are overwritten on every call.
 */
package com.lanleria.xml;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.selvevia.Base64;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

public class ComXmlService {
	
	private final String VERSION = "1.1";
		
	private List[] dataList = null;
	private String[] dataHeader = null;
	private String[][] eleList = null;
	private Rcmd thisRcmd = null;

	private Pack m_Pack;
	public List<Param> m_Param;
	public List<Content> m_Content;
	
	public ComXmlService() {
		m_Pack = new Pack();
		m_Param = new ArrayList<Param>();
		m_Content = new ArrayList<Content>();		
	}
	
	/**
	 * Adds one in/String Param per entry, in the map's iteration order, and keeps any params
	 * already added.
	 */
	public void setParam(Map<String, String> mapParam) {		
		Iterator<String> it = mapParam.keySet().iterator();
		String key;
		while(it.hasNext()) {
			key = it.next();
			addParam(key, mapParam.get(key));
		}
	}
	
	public void addContent() {		
	}
	
	public void addParam(String name, String value) {
		Param p = new Param();
		p.mode = "in";
		p.type = "String";
		p.name = name;
		p.value = value;
		m_Param.add(p);
	}	
	
	public void addContent(String fileRealName, String fileOrgName) {
		Content c = new Content();	
		String encodeContent = null;
		
		Log.d("ComXmlService", "-> addContent " + fileRealName + fileOrgName);

		c.charset = "EUC-KR";
		c.content_role = "attach";
		c.content_transfer_encoding = "base64";
		c.content_type = "application/octet-stream";
				
		//파일이 없으면 더미 데이타 입력
		if(fileRealName.length() == 0) {		
			c.filename = "1";
			c.value = "1";
			
			m_Content.add(c);		
			return;
		}				
		// Base64.encode is given the name strings themselves, so value holds the encoded
		// fileRealName text, not file bytes.
		c.filename = Base64.encode(fileOrgName);
		c.value = Base64.encode(fileRealName);
				
		m_Content.add(c);		
	}
	
	public JSONObject xmlToJson(Rcmd pr_Rcmd) throws Exception {
		JSONObject reqJson = null;
		
		try {			
			Map<String, Object> dataMap = this.xmlToMap(pr_Rcmd);
			
			reqJson = JSONObject.fromObject(dataMap);
			
		} catch (Exception e) {
			throw e;
		}
		
    	return reqJson;
	}
	
	/**
	 * Each runit becomes an entry keyed by its rcolhs name, holding a list of row maps. For
	 * example, rcolhs ITEMS with count 2 and columns A and B, plus rcolbs count 1 with cells x and
	 * null, gives {ITEMS=[{A=x, B=}], result=1}.
	 */
	public Map xmlToMap(Rcmd pr_Rcmd) throws Exception {
		thisRcmd = pr_Rcmd;
		
		Map<String, Object> dataMap = null;

		try {
			int i=0;
			int j=0;
			int k=0;
			
			int dataUnitLen = thisRcmd.runit.size();
			dataList = new List[dataUnitLen];
			dataHeader = new String[dataUnitLen];
			
			for (i=0; i<dataUnitLen; i++) {
				dataList[i] =  new ArrayList<Map<String,String>>();
				dataHeader[i] = thisRcmd.runit.get(i).rparam.rcolhs.name;
				
				// Loop bounds come from the count attributes, not the list sizes. A count larger
				// than its parsed list throws IndexOutOfBoundsException, and a non-numeric count
				// throws NumberFormatException.
				int eleCnt = Integer.parseInt(thisRcmd.runit.get(i).rparam.rcolhs.count);
				eleList = new String[dataUnitLen][eleCnt];
				
				for (j=0; j<eleCnt; j++) {
					eleList[i][j] = thisRcmd.runit.get(i).rparam.rcolhs.rcolh.get(j).name;
				}
				
				int dataSize = Integer.parseInt(thisRcmd.runit.get(i).rparam.rcolbs.count);
				
				for (k=0; k<dataSize; k++) {
					Map tmpMap = new HashMap<String, String>();
					
					for (j=0; j<eleCnt; j++) {
						String value = thisRcmd.runit.get(i).rparam.rcolbs.rcolb.get(k).f.get(j).value;
						// A missing value and the literal text null both become an empty string.
						if (value == null || value.equals("null")) {
							value = "";
						}
								
						tmpMap.put(eleList[i][j], value);
					}					
									
					dataList[i].add(tmpMap);					
				}		
				
			}
			
			dataMap = new HashMap<String, Object>();
			
			for (i=0; i<dataHeader.length; i++) {
				dataMap.put(dataHeader[i], dataList[i]);
				System.out.println("json : " + dataHeader[i]);
				System.out.println("json : " + dataList[i]);
			}
			
			// Put last, so a unit whose header is named result is replaced by 1.
			dataMap.put("result", 1);
			
		} catch (Exception e) {
			throw e;
		}
		
		return dataMap;
		
	}
	
	public String dataToXml(Context pr_Context, String serverMode, String as_UserIdx) throws Exception {
		Pack newPack = new Pack();
		newPack.cmd = new Cmd();
		newPack.cmd.unit = new Unit();
		newPack.cmd.unit.param = m_Param;
		
		newPack.cmd.contents = new Contents();
		// Counted before the placeholder below is added. With no attachments, the XML says
		// content_count 0 yet still carries one placeholder Content.
		newPack.cmd.contents.content_count = Integer.toString(m_Content.size());	
		
		//파일이 없는 경우 무의미한 값을 전송함
		if (m_Content.size() == 0) {
			this.addContent("", "");
		}
		
		newPack.cmd.contents.content = m_Content;
		
		String xmlText = "";
		
		GregorianCalendar cal = new GregorianCalendar();				 
		// Local-time stamp of 14 digits running from year to second, in 24-hour form.
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date currDate = cal.getTime();
		String just_time = sf.format(currDate);
		
		//핸드폰고유번호
		String androID = Settings.Secure.getString(pr_Context.getContentResolver(), Settings.Secure.ANDROID_ID);
				
		newPack.version = VERSION;
		newPack.deviceid = androID;		
		newPack.userid = as_UserIdx;
		newPack.date = just_time;
		newPack.cmd.unit.mode = serverMode;

		newPack.cmd.unit.refid = "1";		
		xmlText = XmlUtil.xmlPut(newPack, "utf-8");
	
		return xmlText;		
	}
}
