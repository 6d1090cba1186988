/*
 * Holds one office-document list row as nine string properties, each with a getter and setter. It
 * is Serializable, so whole instances can go through Java serialization. makeOfficialDocAryList
 * builds one object per parsed row map, in list order.
 */
package com.example.nexmobile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DataOfficeDocList implements  Serializable{

	private String DocID = null;			// 기안문 ID
	private String DocTitle = null; 		// 기안문 제목
	private String DocDept = null;			// 부서 이름
	private String DocNo = null;			// 문서 번호
	private String DocCategory = null;		// 문서 분류
	private String DocDate = null;			// 문서 생성 날짜
	/**
	 * The YN fields keep the server's text as it is, with no conversion to boolean.
	 */
	private String AttachYN = null;			// 첨부파일 유/무
	private String URL = null;				// 문서 URL 상세 보기
	private String ReadYN = null;			// 읽음 유/무
	
	
	public String getDocID() {
		return DocID;
	}
	public void setDocID(String docID) {
		DocID = docID;
	}
	public String getDocTitle() {
		return DocTitle;
	}
	public void setDocTitle(String docTitle) {
		DocTitle = docTitle;
	}
	public String getDocDept() {
		return DocDept;
	}
	public void setDocDept(String docDept) {
		DocDept = docDept;
	}
	public String getDocNo() {
		return DocNo;
	}
	public void setDocNo(String docNo) {
		DocNo = docNo;
	}
	public String getDocCategory() {
		return DocCategory;
	}
	public void setDocCategory(String docCategory) {
		DocCategory = docCategory;
	}
	public String getDocDate() {
		return DocDate;
	}
	public void setDocDate(String docDate) {
		DocDate = docDate;
	}
	public String getAttachYN() {
		return AttachYN;
	}
	public void setAttachYN(String attachYN) {
		AttachYN = attachYN;
	}
	public String getURL() {
		return URL;
	}
	public void setURL(String uRL) {
		URL = uRL;
	}
	public String getReadYN() {
		return ReadYN;
	}
	public void setReadYN(String readYN) {
		ReadYN = readYN;
	}	
	
	/**
	 * Each map key matches a field name exactly. For example, a row map holding only DocID and
	 * DocTitle yields an object with those two set and the other seven null. Elements must be
	 * HashMaps with String values, or the casts throw ClassCastException. An empty list gives an
	 * empty result, and the instance this is called on is left untouched.
	 */
	public ArrayList<DataOfficeDocList> makeOfficialDocAryList(ArrayList arrayListDoc){
		
		// 데이터 리스트를 가져온다.
		int listCnt = arrayListDoc.size();
		ArrayList<DataOfficeDocList> aryList = new ArrayList<DataOfficeDocList>(listCnt);
				
		Iterator iter = arrayListDoc.iterator();		
		while(iter.hasNext()){
			
			HashMap listDoc = (HashMap) iter.next();
			DataOfficeDocList data = new DataOfficeDocList();			
			
			data.DocID = (String)listDoc.get("DocID");
			data.DocTitle = (String)listDoc.get("DocTitle");
			data.DocDept = (String)listDoc.get("DocDept");
			data.DocNo = (String)listDoc.get("DocNo");
			data.DocCategory = (String)listDoc.get("DocCategory");
			data.DocDate = (String)listDoc.get("DocDate");
			data.AttachYN = (String)listDoc.get("AttachYN");
			data.URL = (String)listDoc.get("URL");
			data.ReadYN = (String)listDoc.get("ReadYN");
			
			aryList.add(data);
		}
	
		return aryList;
	}
	
}
