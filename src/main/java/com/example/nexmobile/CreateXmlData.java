/*
 * Builds request strings for the server. Each method loads named parameters into a fresh
 * ComXmlService and turns them into XML with dataToXml, passing the stored Context, a request name
 * and a user ID. The methods share only the Context and user ID from the constructor. The
 * file-upload test also appends URL-style fields holding Base64 file content after the XML.
 */
package com.example.nexmobile;

import android.content.Context;
import android.util.Log;

import com.lanleria.xml.ComXmlService;
import com.selvevia.Base64;

import java.io.IOException;

public class CreateXmlData {

	private Context m_Context = null;

	private String szUserID = null;

	CreateXmlData(Context _context, String _userID) {
		m_Context = _context;
		szUserID = _userID;
	}	

	// 공무서비스 직원조회 서비스
	public String CreateXmlSearchEmpFind() throws Exception {

		// Unlike the other list builders, this one sends fixed parameter values and a fixed user
		// ID rather than the constructor's user ID.
		ComXmlService cxs = new ComXmlService();
		
		String userID = "user0001";
		
		String _xmlString = "offiDocList";

		// 기획팀 아이디
		cxs.addParam("UserID", "10000001");
		// 부서코드
		cxs.addParam("UserDeptCode", "I569");
		// 공람게시판 코드
		cxs.addParam("ListBoxCode", "01");
		// 조회건수
		cxs.addParam("RequestCnt", "10");
		// page 번호
		cxs.addParam("RequestPage", "1");
		
		String strXML = cxs.dataToXml(m_Context, _xmlString, userID);

		return strXML;
	}

	/**
	 * 공지사항 목록 조회 Xml 생성
	 * 
	 * @return strXML string
	 * @throws Exception
	 */
	public String CreateXmlNoticeList() throws Exception {

		ComXmlService cxs = new ComXmlService();

		String _xmlString = "cwrmNoticeList";

		// 유저 아이디
		cxs.addParam("UserID", szUserID);
		// 조회 건수
		cxs.addParam("RequestCnt", "10");
		// 현재 페이지 번호
		cxs.addParam("RequestPage", "1");

		String strXML = cxs.dataToXml(m_Context, _xmlString, szUserID);

		return strXML;
	}
	
	/**
     * 설비검검 서비스 Xml 생성
     * 
     * @return strXML string
     * @throws Exception
     */
	public String CreateXmlCheckList() throws Exception {
		
		ComXmlService cxs = new ComXmlService();
		
		String _xmlString = "passCheckList";
		
		cxs.addParam("UserID",szUserID);
		cxs.addParam("SaupsoID", "10");
		cxs.addParam("ByunjunsoID", "1");
		
		String strXML = cxs.dataToXml(m_Context,_xmlString,szUserID);
		
		return strXML;
    }
	
	public String CreateSendFileTest(String realPath, String fileName) throws Exception {

		ComXmlService cxs = new ComXmlService();
		
		String _xmlString = "fileUpload";
		
		String userID = "user0001";

		String fileData = null;
		
		// On IOException the trace is printed and fileData stays null, so the method returns null
		// below instead of throwing.
		try {
			fileData = Base64.encodeFromFile(realPath + fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// For file a.jpg the tail reads UserID=user0001&FileName=a.jpg&FileContent= followed by
		// the Base64 text, and it is appended after the XML, not inside it.
		String fileEncodeStr = "UserID=" + userID;
		fileEncodeStr = fileEncodeStr + "&FileName=" + fileName;
		fileEncodeStr = fileEncodeStr + "&FileContent=" + fileData;
		
		if(fileData == null) { 
			Log.d("CreateXmlData", "Nex-> NotFound File");
			return null;
		}
		
		String strXML = cxs.dataToXml(m_Context,_xmlString,userID);
		
		strXML = strXML + fileEncodeStr;
		
		return strXML;
    }
	
	/**
	 * Builds only the fileUpload XML for the given user, with no parameters and no file content.
	 */
	public String CreateXMLSendFile(String userID) throws Exception {

		ComXmlService cxs = new ComXmlService();
				
		String _xmlString = "fileUpload";

		String strXML = cxs.dataToXml(m_Context,_xmlString,userID);
		
		return strXML;
    }
}
