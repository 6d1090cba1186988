package com.selvevia;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;

public class SockFileUpload {

    private String SERVER_IP = null;
    private int  SERVER_PORT =0;
    private Socket m_socket = null;

	public SockFileUpload(String szIP, String szPort) {
		SERVER_IP = szIP;
		// A non-numeric port throws NumberFormatException here.
		SERVER_PORT = Integer.parseInt(szPort);
	}
	/**
	 * Each call opens its own connection and sends the name line, the size line, then the raw
	 * bytes.
	 */
	public String socketUpFile( String  filePath, String fileName  ) throws IOException {
		m_socket = new Socket(SERVER_IP, SERVER_PORT);
		DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(m_socket.getOutputStream(), 1024));
		DataInputStream receiver = new DataInputStream(new BufferedInputStream(m_socket.getInputStream()));		
		FileInputStream fileInputStream = new FileInputStream(filePath + fileName);  
		int bytesAvailable = fileInputStream.available();

		int maxBufferSize = 1024;
		int bufferSize = Math.min(bytesAvailable, maxBufferSize);

		byte[] buffer = new byte[bufferSize];
		int bytesRead = fileInputStream.read(buffer, 0, bufferSize);
		
//		1. 파일명을 헤더값으로 일단 보낸다.
		String sendFileName = fileName + '\n';
		byte[] sendFileNameBytes = sendFileName.getBytes();
		dos.write(sendFileNameBytes, 0, sendFileNameBytes.length);
		
// 2. 파일의 크기도 헤더값으로 보낸다.
		String sendFileSize = bytesAvailable + "\n";
		// The decimal size line is ASCII digits only, so its char length equals its byte count.
		dos.write(sendFileSize.getBytes(), 0, sendFileSize.length());
		
// 3 . 파일 보내기
		// The loop ends once available() reports 0, because a read of length 0 returns 0 rather
		// than -1.
		while (bytesRead > 0) {
			dos.write(buffer, 0, bytesRead);
			dos.flush();

			bytesAvailable = fileInputStream.available();
			bufferSize = Math.min(bytesAvailable, maxBufferSize);
			bytesRead = fileInputStream.read(buffer, 0, bufferSize);
		}

		fileInputStream.close();
		// An empty file runs no loop pass, so the header lines are flushed before the reply is read.
		dos.flush();
		// the server answers with one line holding the stored file name
		String recvFileName = receiver.readLine();
		dos.flush();
		dos.close();
		receiver.close();
		m_socket.close();
		return recvFileName;
	}
}
