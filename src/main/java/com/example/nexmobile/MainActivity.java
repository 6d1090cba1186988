/*
 * Runs a sample screen that uploads files and exchanges XML with a server. onProgressDlg shows a
 * horizontal progress dialog, then on a background thread sizes five fixed files, posts each
 * through HttpFileUpload as a multipart POST, and records the server reply on its FileList entry.
 * Both the upload loop and the worker report through mMainHandler, which runs on the main thread
 * and writes the current path and batch percent into pdlg and the text view, so pdlg must exist
 * before those messages arrive. The httpDataSample and httpFileSample methods each build an XML
 * request, send it or a file, parse the XML reply into a map, and show or return selected fields.
 */
package com.example.nexmobile;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanleria.xml.ComXmlService;
import com.lanleria.xml.Rcmd;
import com.lanleria.xml.XmlUtil;
import com.talvivan.TalviVanRequest;
import com.selvevia.Base64;
import com.selvevia.SockFileUpload;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity {
	private static final String CLASSTAG = MainActivity.class.getSimpleName();
	/**
	 * Stays null until onCreate creates it; every upload progress and path message is sent through
	 * it.
	 */
	private SendMassgeHandler mMainHandler = null;
	private static final int SEND_THREAD_INFOMATION = 0;	//현재 전송 중인 파일 경로 표시 message
	private static final int SEND_FILE_TRANS_MESSAGE = 1;	//파일전송얼마나 되었는지 확인
	
	private Context context;
	private TextView text;
	//웹서버URL
	private String MOBILE_SVR_URI = System.getProperty("nex.svr.uri", "http://192.168.100.115:8080/NexSvrEngine/nexSvr");
	//웹서버(기본 파일전송서버) URL
	String MOBILE_UPLOAD_URI= System.getProperty("nex.upload.uri", "http://203.0.113.10:38480/UploadServlet");
	/**
	 * Prefixes the encoded upload filename in HttpFileUpload and is passed to the XML builders in
	 * the file samples; the data samples declare their own local copy instead.
	 */
	private String userID = "testuser01";
	ProgressBar pbar;
	/**
	 * Assigned in onCreateDialog when showDialog(PROGRESS_DIALOG) first runs; the handler and the
	 * upload worker both use it, so it must be set before either touches it.
	 */
	ProgressDialog pdlg;
	/**
	 * Dialog id handled by onCreateDialog; any other id gives no dialog.
	 */
	public static final int PROGRESS_DIALOG = 1001;
	private HttpMultipartPost post;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		context = this;

		pbar = (ProgressBar) findViewById(R.id.progressBar1);
		text = (TextView) findViewById(R.id.text);

		// Built here on the main thread, so it binds to the main looper and messages sent from
		// worker threads are handled on the UI thread.
		mMainHandler = new SendMassgeHandler();

		Button btn1 = (Button) findViewById(R.id.button1);
		btn1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
			}
		});

		Button btn2 = (Button) findViewById(R.id.button2);
		btn2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onProgressDlg();
			}
		});
	}

	/**
	 * Animates pbar on a new thread so the 100 ms sleeps do not block the caller; an interrupt is
	 * printed and the loop goes on with the next step.
	 */
	public void onBtnStart(View v) {

		new Thread() {
			public void run() {
				// The bar steps through 2, 4, ..., 100 at 100 ms each, about 5 seconds in all.
				int i = 2;
				for (; i <= 100; i += 2) {
					pbar.setProgress(i);
				
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * 파일업로드
	 */
	public void onProgressDlg() {
		// Shows the dialog first so onCreateDialog has assigned pdlg before the worker's first
		// message reaches the handler.
		showDialog(PROGRESS_DIALOG);
		new Thread() {
			public void run() {	
				int listCnt = 5;
				// The capacity is only a sizing hint; the list size comes from the five add calls
				// below.
				ArrayList<FileList> arrayList = new ArrayList<FileList>(listCnt);
				
				FileList data = new FileList();
				data.setFileNo("1");
				data.setFileSeq("1");
				data.setFilelPath("/mnt/sdcard/download/한글파일명.jpg");
				arrayList.add(data);
				
				data = new FileList();
				data.setFileNo("1");
				data.setFileSeq("2");
				data.setFilelPath("/mnt/sdcard/download/DG1.jpg");
				arrayList.add(data);
				
				data = new FileList();
				data.setFileNo("1");
				data.setFileSeq("3");
				data.setFilelPath("/mnt/sdcard/download/DG2.jpg");
				arrayList.add(data);
				
				data = new FileList();
				data.setFileNo("1");
				data.setFileSeq("4");
				data.setFilelPath("/mnt/sdcard/download/DG3.jpg");
				arrayList.add(data);
				
				data = new FileList();
				data.setFileNo("1");
				data.setFileSeq("4");
				data.setFilelPath("/mnt/sdcard/download/DG4.jpg");
				arrayList.add(data);
				
				Log.d(CLASSTAG,"Nex->arrayList.size()  : "+arrayList.size());
				
				// totalSize is the whole batch, summed in a first pass so progress can be a share
				// of all files; sendSize counts bytes of files already sent.
				int totalSize = 0;
				int sendSize = 0;
				for(int i=0; i < arrayList.size(); i++) {
					FileList fileList = arrayList.get(i);
					String filePath = fileList.getFilelPath();
					Log.d(CLASSTAG,"Nex->getFilelPath  : "+filePath);
					
					try{
						FileInputStream fileInputStream = new FileInputStream(filePath);
						
						// available() on a freshly opened file stream is taken as the file size; a
						// file that cannot be opened is logged and adds nothing to the total.
						int fileSize = fileInputStream.available();
						Log.d(CLASSTAG,"Nex->fileSize      : "+fileSize);
						
						totalSize = totalSize + fileSize;
						fileInputStream.close();
					}catch(FileNotFoundException e){
						e.printStackTrace();
					}catch(IOException e){
						e.printStackTrace();
					}
				}
				Log.d(CLASSTAG,"Nex->totalSize  : "+totalSize);
				
				// Second pass uploads in list order. HttpFileUpload gets sendSize by value and
				// advances only its own copy, so the caller adds this file's size afterwards; with
				// files of 1000 and 2000 bytes, the second upload starts reporting from 1000 out
				// of 3000.
				for(int i=0; i < arrayList.size(); i++) {
					FileList fileList = arrayList.get(i);
					String filePath = fileList.getFilelPath();
					
					try{
						FileInputStream fileInputStream = new FileInputStream(filePath);
						int fileSize = fileInputStream.available();
						fileInputStream.close();
						
						// Tells the handler which path is being sent so the dialog message shows
						// it.
						Message msg = null;
						msg = mMainHandler.obtainMessage();
						msg.what = SEND_THREAD_INFOMATION;
						msg.obj = filePath;
						mMainHandler.sendMessage(msg);
						
						String szResult = HttpFileUpload(MOBILE_UPLOAD_URI, filePath, totalSize, sendSize);
						sendSize = sendSize+fileSize;
						
						Log.d(CLASSTAG,"Nex->szResult      : "+szResult);
						Log.d(CLASSTAG,"Nex->sendSize      : "+sendSize);
						
						// Stores the server's reply, or null when the upload threw inside
						// HttpFileUpload.
						fileList.setFileSavePath(szResult);
					}catch(FileNotFoundException e){
						e.printStackTrace();
					}catch(IOException e){
						e.printStackTrace();
					}
					
				}
				
				// Logs each local path beside its stored reply; entries whose file could not be
				// opened were given no save path in the pass above.
				for(int i=0; i < arrayList.size(); i++) {
					FileList fileList = arrayList.get(i);
					String filePath = fileList.getFilelPath();
					String filesavePath = fileList.getFileSavePath();
					Log.d(CLASSTAG,"Nex->filePath     : "+filePath);
					Log.d(CLASSTAG,"Nex->filesavePath : "+filesavePath);
				}
				
				
				// Closes the dialog after all three passes, whatever each upload returned.
				pdlg.dismiss();
			}
		}.start();
		
	}
	
	/**
	 * Activity calls this the first time showDialog asks for an id and reuses the returned dialog
	 * afterwards, so pdlg is built once. The horizontal style shows the percent values the handler
	 * posts on its default 0 to 100 scale.
	 */
	public Dialog onCreateDialog(int id){
		switch(id){
			case PROGRESS_DIALOG:
				pdlg = new ProgressDialog(this);
				pdlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				pdlg.setMessage("데이터를 확인하는 중입니다.");
				
				return pdlg;
			default:
				return null;
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	//파일 업로드 샘플소스
	public void doFileUpload(){
		try{
			// Host and port come from system properties, with built-in defaults when they are
			// unset.
			String svrIP = System.getProperty("nex.sock.ip", "192.168.100.163"); //수신서버
			String svrPort = System.getProperty("nex.sock.port", "8089"); //수신서버 포트
			String filePath = "/mnt/sdcard/download/";
			String fileName = "video-2012-09-20-19-40-51.mp4";
			SockFileUpload sfu = new SockFileUpload( svrIP, svrPort);
			// The reply string from the socket upload is shown as is; any failure is printed and
			// leaves the text unchanged.
			String strData = sfu.socketUpFile(filePath, fileName);
			text.setText(strData);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	//Mobile 샘플소스
	public void httpDataSample(){
		TalviVanRequest nexRes = new TalviVanRequest();
		String strData = "";
		// This local userID hides the field of the same name for the rest of the method.
		String userID = "testuser01";
		
		try{
			Context context = getApplicationContext();
			CreateXmlData cxd = new CreateXmlData(context,userID);
			
			String xmlSend = null;
			// If building the request fails, the error is printed and xmlSend stays null but is
			// still sent below.
			try {
				xmlSend = cxd.CreateXmlNoticeList();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(CLASSTAG,"Nex->xml :"+xmlSend);
			// The system property, when set, replaces the default relay address.
			String relayUri = System.getProperty("nex.svr.uri", "http://192.168.100.163:8080/NexSvrEngine/nexSvr");
			nexRes.ConnectHttp(relayUri);  //회사 서버 접속
			
			String resXmlData = nexRes.sendData(xmlSend);
			
			ComXmlService comXmlService = new ComXmlService();
			
			// The reply is read as UTF-8 XML, bound to an Rcmd, and flattened into a map whose
			// list values hold maps of fields.
			Map<String, Object> dataMap = comXmlService.xmlToMap((Rcmd)XmlUtil.xmlStrGet(resXmlData, Rcmd.class,"utf-8"));
			Log.d(CLASSTAG,"Nex->---------------------[ XML INFO ]---------------------");
			// Unboxing the result throws if the key is missing; the outer catch then prints it and
			// the text view is left as it was.
			int xmlResult = (Integer)dataMap.get("result");
			Log.d(CLASSTAG,"Nex->xmlResult  : "+xmlResult);
			
			ArrayList xmlCnt = (ArrayList)dataMap.get("NoticeListCnt");
			// Only the first count record is read; an empty list throws into the outer catch.
			HashMap mapCnt = (HashMap)xmlCnt.get(0);
			Log.d(CLASSTAG,"Nex->xmlEmpCnt  : "+mapCnt.get("TotalCnt"));
			
			ArrayList xmlEmpList = (ArrayList)dataMap.get("NoticeList");
			DataNoticeList dod = new DataNoticeList();
			ArrayList<DataNoticeList> arrList = dod.makeNoticeAryList(xmlEmpList);
			
			Log.d(CLASSTAG,"Nex->arrOfficeList.size  : "+arrList.size());
			for(int i=0; i < arrList.size(); i++) {
			DataNoticeList listDoc = arrList.get(i);
			
			Log.d(CLASSTAG,"Nex->getDocTitle  : "+listDoc.getNoticeNo());
			// Each title is preceded by a newline, so the shown text starts with a line break; for
			// titles A and B it is "\nA\nB".
			strData = strData + "\n" + listDoc.getTitle();
			}
			text.setText(strData);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	//점검 목록 처리소스
	public void httpDataSample2(){
		TalviVanRequest nexRes = new TalviVanRequest();
		String strData = "";
		String userID = "testuser01";
		
		try{
			Context context = getApplicationContext();
			CreateXmlData cxd = new CreateXmlData(context,userID);
			
			String xmlSend = null;
			try {
				xmlSend = cxd.CreateXmlCheckList();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d(CLASSTAG,"Nex->xml :"+xmlSend);
				String relayUri = System.getProperty("nex.svr.uri", "http://203.0.113.10:48080/NexSvrEngine/nexSvr");
			nexRes.ConnectHttp(relayUri);  //회사 서버 접속
			
			String resXmlData = nexRes.sendData(xmlSend);
			
			ComXmlService comXmlService = new ComXmlService();
			
			Map<String, Object> dataMap = comXmlService.xmlToMap((Rcmd)XmlUtil.xmlStrGet(resXmlData, Rcmd.class,"utf-8"));
			Log.d(CLASSTAG,"Nex->---------------------[ XML INFO ]---------------------");
			// Same reply handling as httpDataSample, but the rows come from the ResponseList key
			// and each shows its detail id.
			int xmlResult = (Integer)dataMap.get("result");
			Log.d(CLASSTAG,"Nex->xmlResult  : "+xmlResult);
			
			ArrayList xmlEmpList = (ArrayList)dataMap.get("ResponseList");
			DataCheckList dod = new DataCheckList();
			ArrayList<DataCheckList> arrList = dod.makeArrayList(xmlEmpList);
			
			Log.d(CLASSTAG,"Nex->arrOfficeList.size  : "+arrList.size());
			for(int i=0; i < arrList.size(); i++) {
			DataCheckList listDoc = arrList.get(i);
			
			Log.d(CLASSTAG,"Nex->getDetailID  : "+listDoc.getDetailID());
			strData = strData + "\n" + listDoc.getDetailID();
			}
			text.setText(strData);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 모바일용 파일 업로드 샘플소스
	 * @param filePath 파일 디렉터리 경로
	 * @param fileName 파일명
	 * @return 서버에 저장된 파일명
	 */
	public String httpFileSample(String filePath, String fileName){
		TalviVanRequest nexRes = new TalviVanRequest();
		String strData = null;
		
		try{
			Context context = getApplicationContext();
			CreateXmlData cxd = new CreateXmlData(context,userID);
			
			String xmlSend = null;
			nexRes.ConnectHttp(MOBILE_SVR_URI);  //회사 서버 접속
			
			// A null request means there is nothing to send, so the method shows a toast and
			// returns null without uploading.
			xmlSend = cxd.CreateXMLSendFile(userID);
			
			//보낼데이터가 없으면
			if(xmlSend == null){
				Toast.makeText(this, "파일이 없어요~", Toast.LENGTH_SHORT).show();
				return strData;
			}
			
			// Going through a file Uri and back to a File keeps only the last path segment, so a
			// fileName such as "sub/a.jpg" is sent as "a.jpg".
			Uri uri = android.net.Uri.fromFile(new File(filePath+fileName));
			File f = new File(uri.getPath());
			fileName  = f.getName();
		
			// The file is sent by Uri together with the request XML, with this activity passed as
			// the context.
			String resXmlData = nexRes.sendFileUri(this, xmlSend, uri, fileName, userID);
			
			ComXmlService comXmlService = new ComXmlService();
			
			Map<String, Object> dataMap = comXmlService.xmlToMap((Rcmd)XmlUtil.xmlStrGet(resXmlData, Rcmd.class,"utf-8"));
			Log.d(CLASSTAG,"Nex->---------------------[ XML INFO ]---------------------");
			int xmlResult = (Integer)dataMap.get("result");
			Log.d(CLASSTAG,"Nex->xmlResult  : "+xmlResult);
			
			// The saved name is the RealFileName field of the first FileName entry; any failure up
			// to here leaves strData null, which is returned.
			ArrayList fileList = (ArrayList)dataMap.get("FileName");
			HashMap mapFile = (HashMap)fileList.get(0);
			strData = (String)mapFile.get("RealFileName");
			Log.d(CLASSTAG,"Nex->RealFileName  : "+strData);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return strData;
	}
	
	/**
	 * 업무용 파일 업로드 샘플소스
	 */
	public void httpFileSample2(){
		TalviVanRequest nexRes = new TalviVanRequest();
		String strData = null;
		try{
			Context context = getApplicationContext();
			CreateXmlData cxd = new CreateXmlData(context,userID);
			
			String xmlSend = null;
			nexRes.ConnectHttp(MOBILE_SVR_URI);  //회사 서버 접속
			
			String filePath = "/mnt/sdcard/download/";
			String fileName = "kCloud 테스트문서.jpg";
			
			// Same flow as httpFileSample, except the file goes by directory and name with no Uri
			// step, and the saved name is shown instead of returned.
			xmlSend = cxd.CreateXMLSendFile(userID);
			
			//보낼데이터가 없으면
			if(xmlSend == null){
				Toast.makeText(this, "파일이 없어요~", Toast.LENGTH_SHORT).show();
				return;
			}
			
			String resXmlData = nexRes.sendFile(xmlSend, filePath, fileName, userID);
			
			ComXmlService comXmlService = new ComXmlService();
			
			Map<String, Object> dataMap = comXmlService.xmlToMap((Rcmd)XmlUtil.xmlStrGet(resXmlData, Rcmd.class,"utf-8"));
			Log.d(CLASSTAG,"Nex->---------------------[ XML INFO ]---------------------");
			int xmlResult = (Integer)dataMap.get("result");
			Log.d(CLASSTAG,"Nex->xmlResult  : "+xmlResult);
			
			ArrayList fileList = (ArrayList)dataMap.get("FileName");
			HashMap mapFile = (HashMap)fileList.get(0);
			strData = (String)mapFile.get("RealFileName");
			Log.d(CLASSTAG,"Nex->RealFileName  : "+strData);
			text.setText(strData);

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Replaces every non-overlapping match of Pattern, scanning left to right from just past each
	 * previous match. For "a-b-c" with "-" and "+", matches at 1 and 3 give "a+" and "b+", then
	 * the tail "c" is added, so "a+b+c". A null or empty Expression returns the empty string.
	 */
	public String ReplaceString(String Expression, String Pattern, String Rep) {
		if (Expression == null || Expression.equals("")) return "";
		int s = 0;
		int e = 0;
		StringBuffer result = new StringBuffer();

		while ((e = Expression.indexOf(Pattern, s)) >= 0) {
			result.append(Expression.substring(s, e));
			result.append(Rep);
			s = e + Pattern.length();
		}
		result.append(Expression.substring(s));
		return result.toString();
	}
	
	//핸들러 처리부분
	class SendMassgeHandler extends Handler{

		/**
		 * SEND_THREAD_INFOMATION puts the path carried in obj into the dialog;
		 * SEND_FILE_TRANS_MESSAGE sets the batch percent from arg1 on the dialog and the text
		 * view. Other codes are ignored.
		 */
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case SEND_THREAD_INFOMATION:
				pdlg.setMessage(msg.obj.toString());
				break;
			case SEND_FILE_TRANS_MESSAGE:
				pdlg.setProgress(msg.arg1);
				text.setText("파일 올리기 ->"+msg.arg1);
				break;
			}
		}
	}
	
	/**
	 * Posts one file as a single multipart/form-data part named myFile and returns the server's
	 * reply body as a string, or null on any exception. totalFileSize and sendTotalSize serve only
	 * progress: the percent sent to the handler counts bytes from earlier files plus this file's
	 * bytes so far.
	 */
	public String HttpFileUpload(String urlString,  String filePath, int totalFileSize, int sendTotalSize) {
		String noticeNo = null;
		String lineEnd = "\r\n";
		String twoHyphens = "--";
		String boundary = "*****";
		String fileSavePath = null;
		
		try{
			FileInputStream mFileInputStream = new FileInputStream(filePath);
			URL connectUrl = new URL(urlString);
			Log.d("Test", "urlString "+urlString);
			
			// open connection
			HttpURLConnection conn = (HttpURLConnection)connectUrl.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Chunked mode streams the body in 1024-byte chunks, so no content length is set ahead
			// of sending.
			conn.setChunkedStreamingMode(1024);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
			
			// write data
			Date today   = new Date();
			SimpleDateFormat formater = new SimpleDateFormat("yyyyMMddHHmmss");
			String toDate = formater.format(today);
			// Takes the text after the last slash, so "/mnt/sdcard/download/DG1.jpg" gives
			// "DG1.jpg"; a path with no slash is used whole.
			String fileName = filePath.substring(filePath.lastIndexOf("/")+1, filePath.length());
			
			// The sent filename is userID, a 14-digit yyyyMMddHHmmss stamp and the base name
			// joined by dots, then Base64-encoded.
			String encFileName = Base64.encode(userID+"."+toDate+"."+fileName);
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes(twoHyphens + boundary + lineEnd);
			dos.writeBytes("Content-Disposition: form-data; name=\"myFile\"; filename=\""	+ encFileName + "\"" + lineEnd);
			dos.writeBytes(lineEnd);
			
			int bytesAvailable = mFileInputStream.available();
			int maxBufferSize = 1024;
			// Reads are capped at 1024 bytes and at what available() reports; an empty file gives
			// a zero-length buffer and the loop below does not run.
			int bufferSize = Math.min(bytesAvailable, maxBufferSize);
			byte[] buffer = new byte[bufferSize];
			// read file
			int bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
			
			Message msg = null;
			// The loop ends when a read returns 0 or -1; once available() reaches 0 the next
			// request is for 0 bytes, which returns 0.
			while (bytesRead > 0) {
				dos.write(buffer, 0, bytesRead);
				dos.flush();
				sendTotalSize = sendTotalSize+bytesRead;
				
				msg = mMainHandler.obtainMessage();
				msg.what = SEND_FILE_TRANS_MESSAGE;
				// Progress is a percent of the whole batch, not of this file, because
				// sendTotalSize starts at the bytes already sent for earlier files. With a
				// 300000-byte batch, 100000 already sent and 1024 more, 101024*100/300000 gives 33
				// after integer division. The product is taken in long, so it does not overflow
				// for a large batch. A zero total throws, and the method returns null.
				msg.arg1 = (int) ((long) sendTotalSize * 100 / totalFileSize);
				mMainHandler.sendMessage(msg);
				
				bytesAvailable = mFileInputStream.available();
				bufferSize = Math.min(bytesAvailable, maxBufferSize);
				bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
			}
			// The closing boundary, with trailing hyphens, ends the multipart body after the file
			// bytes.
			dos.writeBytes(lineEnd);
			dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
			
			// close streams
			Log.e("HttpFileUpload" , "File is written");
			mFileInputStream.close();
			dos.flush(); // finish upload...
			
			dos.close();
			
			//web서버에서 responseString 읽어들임.(서블릿 return 값은 문자열)
			InputStream is = conn.getInputStream();
			StringBuffer	b	= new	StringBuffer();
			int ch;
			while((ch =  is.read()) != -1){
				b.append((char)ch);
			}
			noticeNo = b.toString();
			is.close();
			conn.disconnect();
			Log.e("HttpFileUpload", "result = " + noticeNo);
			return noticeNo;
		}catch(Exception e){
			Log.d("HttpFileUpload","exception " + e.getMessage());
		}
		// Reached only after an exception; fileSavePath is never assigned, so this returns null.
		return fileSavePath;
	}
}
