// Stand-in for Qoppa's PDF viewer (commercial, served by no registry): reads the stream and
// accepts it only when it is a PDF; it renders nothing.
package com.qoppa.android.pdfProcess;

import com.qoppa.android.pdf.PDFException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFDocument {

	byte[] data;

	public PDFDocument(InputStream in, String password) throws PDFException, IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
		data = out.toByteArray();
		if (!new String(data, 0, Math.min(5, data.length), "ISO-8859-1").equals("%PDF-"))
			throw new PDFException("Not a PDF document");
	}
}
