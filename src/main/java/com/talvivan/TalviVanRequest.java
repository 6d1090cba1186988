/*
 * Posts request bodies over HTTP and returns the reply as text. ConnectHttp must run first: it
 * closes any previous connection and stores the new one in m_Conn for the send methods. sendData
 * deflates and encrypts its UTF-8 body through toEncoding, and getContent undoes gzip, deflate or
 * defara on the reply. sendFile and sendFileUri post a plain form-style body carrying a Base64
 * file. HttpFileUpload is a separate static multipart upload with its own connection.
 */
package com.talvivan;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.nexEncryption.ARIAEngine;
import com.selvevia.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;

public class TalviVanRequest {
	private String m_sURL=null;
	/**
	 * Null before ConnectHttp and after DisconnectHttp, so calling a send method at those times
	 * throws NullPointerException.
	 */
	private HttpURLConnection m_Conn=null;
	
	protected int m_nResponseContentLength;
	
	byte[] m_btSendData;
	InputStream m_outStream;
	
	/**
	 * Opens a POST connection for one body; its headers can change only until a send method opens
	 * the output stream.
	 */
	public HttpURLConnection ConnectHttp(String as_Uri) throws Exception {
		m_sURL = as_Uri;
		
		URL url = new URL(m_sURL);
		DisconnectHttp();
		
		if (url.getProtocol().toLowerCase().equals("https")) {
			// System.setProperty is process-wide, so after one https URL keep-alive stays off for
			// later http connections too.
			System.setProperty("http.keepAlive", "false");
			
			m_Conn = (HttpsURLConnection) url.openConnection();
		} else {
			m_Conn = (HttpURLConnection) url.openConnection();
		}
		
		if (m_Conn == null) {
			Log.e("TalviVanRequest", "Null");
		}
		
		m_Conn.setDoInput(true);
		m_Conn.setDoOutput(true);
		m_Conn.setUseCaches(false);
		
		m_Conn.setRequestMethod("POST");
		m_Conn.setRequestProperty("Connection", "Keep-Alive");
		// Applies to every body sent here, including the form-style ones from sendFile and
		// sendFileUri.
		m_Conn.setRequestProperty("Content-Type", "application/vnd.syncml+xml");
		
		//압축 설정
		m_Conn.setRequestProperty("Accept-Encoding", "gzip,deflate,defara");
		
		return m_Conn;
	}
	
	/**
	 * Encodes, writes, reads, then disconnects, so ConnectHttp is needed again before the next
	 * call. Reply bytes are decoded with the platform default charset.
	 */
	public String sendData(String as_SndData) throws Exception {
		byte[] btSendData = as_SndData.getBytes("UTF-8");
		byte[] btRcv = null;
		
		// toEncoding sets request headers, so it must run before getOutputStream connects;
		// HttpURLConnection rejects header changes after that.
		btSendData = toEncoding(btSendData);
		
		OutputStream outputStream = m_Conn.getOutputStream();
		outputStream.write(btSendData);
		outputStream.flush();
		outputStream.close();
		outputStream = null;
		
		// Reading a response header makes the connection complete the exchange, so the reply is
		// ready for getContent.
		String contentEncoding = m_Conn.getHeaderField("Content-Encoding");
		btRcv = getContent(contentEncoding);

		String result = new String(btRcv);		
		Log.d("TalviVanResquest", "Nex->result : " + result);
		
		btSendData = null;
		btRcv = null;
		
		DisconnectHttp();
		
		return result;
	}
	
	//파일 보내기
	public String sendFile(String as_SndData, String as_FilePath, String as_FileName, String as_UserIdx) throws Exception {
		// With as_SndData Mode=up& and user 7, the body becomes Mode=up&UserID=7&FileName=<Base64
		// name>&FileContent= followed by the Base64 file bytes, so as_SndData must be empty or end
		// with an ampersand. The body is not compressed or encrypted, and the connection stays
		// open afterwards.
		byte[] btSendData;
		byte[] btRcv = null;
				
		//파일명을 Base64 인코딩함
		String sUrlEncodeFileName = Base64.encode(as_FileName);
		
		as_SndData += "UserID=" + as_UserIdx + "&FileName=" + sUrlEncodeFileName + "&FileContent=";
		btSendData = as_SndData.getBytes("UTF-8");			
		
		btRcv = null;
		
		byte[] btContent = null;	
		
		try {
			// Path and name are joined directly, so as_FilePath must end with a separator.
			btContent = Base64.encodeSimpleFromFileByte(as_FilePath + as_FileName);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
				
		OutputStream outputStream = m_Conn.getOutputStream();
		outputStream.write(btSendData);
		outputStream.write(btContent);
		outputStream.flush();
		outputStream.close();
		outputStream = null;
		
		String contentEncoding = m_Conn.getHeaderField("Content-Encoding");
		btRcv = getContent(contentEncoding);

		String result = new String(btRcv);		
		Log.d("TalviVanResquest", "Nex->result : " + result);
		
		btSendData = null;
		btRcv = null;		
		
		return result;
	}

	/**
	 * Same request as sendFile, but the file bytes are read through pr_Context from a content Uri
	 * instead of a path.
	 */
	public String sendFileUri(Context pr_Context, String as_SndData, Uri r_SelectedUri, String as_FileName, String as_UserIdx) throws Exception {
		byte[] btSendData;
		byte[] btRcv = null;
				
		//파일명을 Base64 인코딩함
		String sUrlEncodeFileName = Base64.encode(as_FileName);
		
		as_SndData += "UserID=" + as_UserIdx + "&FileName=" + sUrlEncodeFileName + "&FileContent=";
		btSendData = as_SndData.getBytes("UTF-8");			
		
		btRcv = null;
		
		byte[] btContent = null;	
		
		try {
			btContent = Base64.encodeSimpleFromFileByteUri(pr_Context, r_SelectedUri);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
				
		OutputStream outputStream = m_Conn.getOutputStream();
		outputStream.write(btSendData);
		outputStream.write(btContent);
		outputStream.flush();
		outputStream.close();
		outputStream = null;
		
		String contentEncoding = m_Conn.getHeaderField("Content-Encoding");
		btRcv = getContent(contentEncoding);

		String result = new String(btRcv);		
		Log.d("TalviVanResquest", "Nex->result : " + result);
		
		btSendData = null;
		btRcv = null;
		
		return result;
	}
	
	/**
	 * Does nothing when no connection is open; otherwise disconnects and clears m_Conn.
	 */
	protected void DisconnectHttp() {
		Log.d("TalviVanRequest", "DisconnectHttp ");
		
		if (m_Conn != null) {
			m_Conn.disconnect();
			m_Conn = null;
		}
	}
	
	/**
	 * Records the raw length in Uncompressed-Content-Length, deflates at the best compression
	 * level, encrypts with ARIAEngine and labels the body Content-Encoding defara. For a 1000-byte
	 * body the header reads 1000, and Content-Length is set to the encrypted size.
	 */
	private byte[] toEncoding(byte[] abtSndData) throws Exception {
		byte[] btDes3 = null;
		
		m_Conn.setRequestProperty("Uncompressed-Content-Length", Integer.toString(abtSndData.length));		
		
		//압축 설정
		m_Conn.setRequestProperty("Accept-Encoding", "gzip,deflate,defara");
		m_Conn.setRequestProperty("Content-Encoding", "defara");
		
		Deflater deflater = new Deflater();
		deflater.setLevel(Deflater.BEST_COMPRESSION);
		deflater.setInput(abtSndData);
		deflater.finish();
		ByteArrayOutputStream baos = new ByteArrayOutputStream(abtSndData.length);
		
		byte[] writeBuf = new byte[2048];
		while(!deflater.finished()) {
			int readBytes = deflater.deflate(writeBuf);
			baos.write(writeBuf, 0, readBytes);
		}
						
		// getContent builds the same 16-byte key, so the two must change together.
		byte[] key = new byte[16];
		
		for(int ii=0;ii<16;ii++)  // 임의의 키값..
		{
			key[ii]=(byte)ii;
		}
		
		btDes3 = ARIAEngine.ARIA_Encrypt128(key, baos.toByteArray(),baos.toByteArray().length);
		m_Conn.setRequestProperty("Content-Length",Integer.toString(btDes3.length));
		
		abtSndData = null;
		baos.flush();
		baos.close();
		baos = null;
		
		return btDes3;
	}	
	
	/**
	 * Reads to end of stream, using anContentLength only as the chunk size: each full buffer is
	 * copied out and a fresh one started. With 10 and a 25-byte stream it copies 10, 10, then 5,
	 * returning 25 bytes. A length of 0 returns an empty array without reading.
	 */
	public static byte[] readContent(InputStream ais, int anContentLength) throws IOException  {
	    ByteArrayOutputStream bos = new ByteArrayOutputStream();
	    byte[] bt = new byte[anContentLength];
	    boolean flag = false;
	    int count = 0;

	    while (count < bt.length) {
	        // 한번에 컨텐츠 길이 만큼 읽는다.
	        int dataLength = ais.read(bt, count, bt.length - count);
	        
	        if (dataLength < 0)
	            break;
	        
	        count += dataLength;
	        if(count == anContentLength)
	        {
	            //버퍼가 가득 차면 기록하고 새 버퍼로 계속 읽는다.
	            bos.write(bt);
	            bt = new byte[anContentLength];
	            count = 0;	            
	        }
	    }
	    
	    if (count != 0)
	        bos.write(bt, 0, count);

	    return bos.toByteArray();
	}
	
	/**
	 * gzip and deflate just wrap the stream. defara first reads the whole raw body, decrypts it
	 * with toEncoding's key and then inflates the result.
	 */
	private byte[] getContent(String as_ContentEncoding) throws IOException {
		byte[] btResult = null;
		byte[] btDes3 = null;
		byte[] btNomal = null;
		
		InputStream is = null;
		is = m_Conn.getInputStream();
		
		int nContentLength = m_Conn.getContentLength();
		
		// A missing (-1) or zero length becomes a 4096-byte chunk size, so readContent can make
		// progress.
		if(nContentLength<=0)
			nContentLength = 1024*4;

		// Without a Content-Encoding header the body is read raw, chunked by the reported length.
		if (as_ContentEncoding != null) {
			if (as_ContentEncoding.equals("gzip")) {				
				is = new GZIPInputStream(is);
			} else if (as_ContentEncoding.equals("deflate")) {
				is = new InflaterInputStream(is);
			} else if (as_ContentEncoding.equals("defara")) {
				try {
					btDes3 = readContent(is, nContentLength);

					byte[] key = new byte[16];
					
					for(int ii=0;ii<16;ii++)  // 임의의 키값..
					{
						key[ii]=(byte)ii;
					}
					
					btNomal = ARIAEngine.ARIA_Decrypt128(key, btDes3,btDes3.length);
					
					ByteArrayInputStream bais = new ByteArrayInputStream(btNomal);
					is = new InflaterInputStream(bais);					
				}
				catch (Exception ex)
				{
					// Decode failures are logged and rethrown as IOException, the only checked
					// type this method declares.
					Log.e("TalviVanRequest", ex.getMessage());
					throw new IOException(ex);
				}
			}
			
			// For any non-null encoding, even an unrecognized one, the final chunk size comes from
			// this reply header or 4096. A non-numeric value throws NumberFormatException.
			String as_UnContentLength = m_Conn.getHeaderField("Uncompressed-Content-Length");
			if (as_UnContentLength != null) {
				nContentLength = Integer.parseInt(as_UnContentLength);
			} else {
				nContentLength = 1024 * 4;
			}
		}

		btResult = readContent(is, nContentLength);		

		if (is != null) {
			is.close();
		}
		
		is=null;
		btDes3 = null;
		btNomal = null;
		
		return btResult;
	}
	
	/***************************************************************************************************
	 * @Method : 파일을 multipart/form-data 형식으로 서버에 업로드한다.
	 * @param urlString URL 주소
	 * @param params 사용되지 않음
	 * @param srcFileName 서버에 보내고자 하는 파일명
	 * @return String 서버로 부터 리턴받은 메시지
	 ****************************************************************************************************/	      		 
	public static String HttpFileUpload(String urlString, String params, String srcFileName ) {
			
            String lineEnd = "\r\n";
            String twoHyphens = "--";            
            String boundary =  "*****";            
			// Remains null whenever any step throws, because the catch only logs.
			String resultRtn = null;
            
            try 
            { 	
            	FileInputStream mFileInputStream = new FileInputStream(srcFileName);            	
            	URL connectUrl = new URL(urlString);            	
            	Log.d("Test", "urlString " + urlString); 	           	
                
                // open connection 
	            HttpURLConnection conn = (HttpURLConnection)connectUrl.openConnection();   
	            
	            conn.setDoInput(true); 	            
	            conn.setDoOutput(true); 
	            conn.setUseCaches(false); 
	            // Sends the body in 1024-byte chunks, with no full buffering and no
	            // Content-Length.
	            conn.setChunkedStreamingMode(1024);
	            conn.setRequestMethod("POST"); 	            
	            
	            conn.setRequestProperty("Connection", "Keep-Alive");	            
	            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary); 
	            
	            // write data	            
	            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
	            
	            dos.writeBytes(twoHyphens + boundary + lineEnd); 
	            dos.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";filename=\""+ srcFileName + "\"" + lineEnd); 	            	   	            
	            dos.writeBytes(lineEnd);	            
	            
	            // create a buffer of maximum size
	            int bytesAvailable = mFileInputStream.available();	            
	            int maxBufferSize = 1024;
	            // Read sizes follow available(), capped at 1024, and the loop stops once a read
	            // returns no bytes.
	            int bufferSize = Math.min(bytesAvailable, maxBufferSize);
	            byte[] buffer = new byte[bufferSize];
	            	            	            
	            // read file and write it into form... 	            
	            int bytesRead = mFileInputStream.read(buffer, 0, bufferSize); 
	            
	            while (bytesRead > 0) 
	            { 
	                dos.write(buffer, 0, bytesRead);	                
	                dos.flush();
	                
	                bytesAvailable = mFileInputStream.available();
	                bufferSize = Math.min(bytesAvailable, maxBufferSize);
	                
	                bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
	            }	            	            
	            	           	            
	            dos.writeBytes(lineEnd); 
	            dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd); 	            
	            Log.e("HttpFileUpload" , "File is written");
	            
	            mFileInputStream.close();
				dos.flush();
	           
	            dos.close();
	                      
				// Reading the reply sends the request; each byte becomes one char with no charset
				// decoding.
				InputStream is = conn.getInputStream();				
				
				int ch;
				StringBuffer b =new StringBuffer();
				
				while((ch=is.read())!=-1)
				{
					b.append( (char)ch );
				}
				
				resultRtn = b.toString();
				is.close();
				conn.disconnect();
				
				Log.e("HttpFileUpload", "result = " + resultRtn);
	           
            }
            catch (Exception e) 
            {
                Log.d("HttpFileUpload", "exception " + e.getMessage());
            }	
            
            return resultRtn;
    }	
}
