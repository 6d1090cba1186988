/*
 * Base64-encodes a string as UTF-8, or the whole content of a file path or content URI, after
 * reading the input fully into memory.
 */
package com.selvevia;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64 {
	
	public static String encode(String str) {
		return java.util.Base64.getEncoder().encodeToString(str.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
	
	public static String encodeFromFile(String path) throws IOException {
		// Base64 output holds only ASCII characters, so decoding it as US-ASCII leaves it
		// unchanged.
		return new String(encodeSimpleFromFileByte(path), "US-ASCII");
	}
	
	public static byte[] encodeSimpleFromFileByte(String path) throws IOException {
		return encodeStream(new FileInputStream(path));
	}
	
	public static byte[] encodeSimpleFromFileByteUri(Context context, Uri uri) throws IOException {
		return encodeStream(context.getContentResolver().openInputStream(uri));
	}
	
	/**
	 * Closes the stream in finally, so it is released even when reading or encoding throws.
	 */
	private static byte[] encodeStream(InputStream is) throws IOException {
		try {
			return java.util.Base64.getEncoder().encode(is.readAllBytes());
		} finally {
			is.close();
		}
	}
}
