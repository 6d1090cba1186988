/*
 * Holds a notice's number and title, and converts a list of parsed row maps into a list of these
 * objects.
 */
package com.example.nexmobile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DataNoticeList implements Serializable {

	// 상세 데이터를 표시
	// 공지사항의 제목은 요게 나온다.
	
	private String NoticeNo;
	private String Title;
	
	public String getNoticeNo() {
		return NoticeNo;
	}

	public void setNoticeNo(String noticeNo) {
		NoticeNo = noticeNo;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	/**
	 * Copies the NoticeNo and Title entries of each HashMap in list order. A missing key leaves
	 * that property null, and a non-String value throws ClassCastException.
	 */
	public ArrayList<DataNoticeList> makeNoticeAryList(ArrayList arrayListDoc){
		
		// 데이터 리스트를 가져온다.
		int listCnt = arrayListDoc.size();
		ArrayList<DataNoticeList> aryList = new ArrayList<DataNoticeList>(listCnt);
				
		Iterator iter = arrayListDoc.iterator();		
		while(iter.hasNext()){
			
			HashMap listDoc = (HashMap) iter.next();
			DataNoticeList data = new DataNoticeList();
			
			data.NoticeNo = (String)listDoc.get("NoticeNo");
			data.Title = (String)listDoc.get("Title");
			
			aryList.add(data);
		}
	
		return aryList;
	}
	
}
