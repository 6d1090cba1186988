/*
 * Holds one facility-check row as string properties and turns a parsed list of row maps into a
 * list of these objects. makeArrayList reads only DetailID and DetailName from each map, so the
 * other four properties stay null unless they are set through their setters.
 */
package com.example.nexmobile;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DataCheckList  implements  Serializable {

	// 설비검검 데이터 클레스
	
	private String FacilityID;
	private String FormID;
	private String Title;
	private String PartID;
	private String DetailID;
	private String DetailName;

	public String getFacilityID() {
		return FacilityID;
	}

	public void setFacilityID(String facilityID) {
		FacilityID = facilityID;
	}

	public String getFormID() {
		return FormID;
	}

	public void setFormID(String formID) {
		FormID = formID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getPartID() {
		return PartID;
	}

	public void setPartID(String partID) {
		PartID = partID;
	}

	public String getDetailID() {
		return DetailID;
	}

	public void setDetailID(String detailID) {
		DetailID = detailID;
	}

	public String getDetailName() {
		return DetailName;
	}

	public void setDetailName(String detailName) {
		DetailName = detailName;
	}

	/**
	 * Each element must be a HashMap with String values, or the casts throw ClassCastException,
	 * and a null list throws at size(). An empty list yields an empty result. Only fresh objects
	 * are filled, so the instance this is called on is left untouched.
	 */
	public ArrayList<DataCheckList> makeArrayList(ArrayList arrayListDoc){
		
		// 데이터 리스트를 가져온다.
		int listCnt = arrayListDoc.size();
		
		
		
		ArrayList<DataCheckList> aryList = new ArrayList<DataCheckList>(listCnt);
		
		
		
		Iterator iter = arrayListDoc.iterator();		
		while(iter.hasNext()){
			
			HashMap listDoc = (HashMap) iter.next();
			DataCheckList data = new DataCheckList();
	
			data.DetailID = (String)listDoc.get("DetailID");
			data.DetailName = (String)listDoc.get("DetailName");
			
			Log.d("MainActivity", "Nex->" + "DetailID  : " + data.DetailID);
			aryList.add(data);
			
		}
	
		return aryList;
	}

}
