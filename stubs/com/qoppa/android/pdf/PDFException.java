// Stand-in for Qoppa's PDF viewer (commercial, served by no registry).
package com.qoppa.android.pdf;

public class PDFException extends Exception {

	public PDFException(String message) {
		super(message);
	}
}
