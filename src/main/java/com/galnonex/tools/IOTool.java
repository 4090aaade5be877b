/*
 * Reads a whole file into memory and returns it Base64-encoded, closing the stream on every path.
 */
package com.galnonex.tools;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOTool {

	/**
	 * The file's bytes as one Base64 line, or null when the file cannot be read.
	 */
	public static String fileToString(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// NO_WRAP keeps the result free of line breaks; for example, a 3-byte file gives 4
			// characters.
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// in stays null when the file could not be opened, so there is nothing to close.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
