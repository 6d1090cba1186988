/*
 * Encrypts and decrypts byte arrays through one helper that differs only in direction, and returns
 * an array cut to the bytes the cipher produced.
 */
package com.nexEncryption;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * 128-bit ARIA, ECB with PKCS7 padding, handed on to BouncyCastle's ARIA engine.
 */
public class ARIAEngine {
	
	public static byte[] ARIA_Encrypt128(byte[] key, byte[] data, int len) throws Exception {
		return run(true, key, data, len);
	}
	
	public static byte[] ARIA_Decrypt128(byte[] key, byte[] data, int len) throws Exception {
		return run(false, key, data, len);
	}
	
	private static byte[] run(boolean encrypt, byte[] key, byte[] data, int len) throws Exception {
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new org.bouncycastle.crypto.engines.ARIAEngine());
		// Only the first 16 bytes of key are taken, so a longer key is cut to 128 bits.
		cipher.init(encrypt, new KeyParameter(key, 0, 16));
		// getOutputSize is an upper bound, so the copy below trims the result to what was written:
		// encrypting 20 bytes gives 32, and decrypting those 32 gives 20. Only the first len bytes
		// of data are processed.
		byte[] out = new byte[cipher.getOutputSize(len)];
		int n = cipher.processBytes(data, 0, len, out, 0);
		n += cipher.doFinal(out, n);
		return java.util.Arrays.copyOf(out, n);
	}
}
