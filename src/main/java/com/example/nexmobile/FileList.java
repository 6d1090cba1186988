/*
 * Holds attachment details as five string properties and builds a list of these objects from a
 * parsed list of row maps.
 */
package com.example.nexmobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class FileList {

	
	// 첨부 파일 리스트 데이터 
	private String fileNo;
	private String fileSeq;
	private String filelName;
	private String filelPath;
	private String fileSavePath;
	
	public String getFileNo() {
		return fileNo;
	}
	public void setFileNo(String fileNo) {
		this.fileNo = fileNo;
	}
	public String getFileSeq() {
		return fileSeq;
	}
	public void setFileSeq(String fileSeq) {
		this.fileSeq = fileSeq;
	}
	public String getFilelName() {
		return filelName;
	}
	public void setFilelName(String filelName) {
		this.filelName = filelName;
	}
	public String getFilelPath() {
		return filelPath;
	}
	public void setFilelPath(String filelPath) {
		this.filelPath = filelPath;
	}
	public String getFileSavePath() {
		return fileSavePath;
	}
	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}
	
	/**
	 * Fills only fileNo and fileSeq, from the NoticeNo and Title entries of each map, so name,
	 * path and save path stay null. Elements must be HashMaps with String values or the casts
	 * throw ClassCastException. An empty list gives an empty result.
	 */
	public ArrayList<FileList> makeArrayList(ArrayList arrayListDoc){
		
		// 데이터 리스트를 가져온다.
		int listCnt = arrayListDoc.size();
		ArrayList<FileList> aryList = new ArrayList<FileList>(listCnt);
				
		Iterator iter = arrayListDoc.iterator();		
		while(iter.hasNext()){
			
			HashMap listDoc = (HashMap) iter.next();
			FileList data = new FileList();
			
			data.fileNo = (String)listDoc.get("NoticeNo");
			data.fileSeq = (String)listDoc.get("Title");
			
			aryList.add(data);
		}
	
		return aryList;
	}
	
}
