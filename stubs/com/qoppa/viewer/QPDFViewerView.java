// Stand-in for Qoppa's PDF viewer (a renderer, not rebuilt here): a plain view that holds its document.
package com.qoppa.viewer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qoppa.android.pdfProcess.PDFDocument;

public class QPDFViewerView extends View {

	Activity activity;
	PDFDocument document;

	public QPDFViewerView(Context context) {
		super(context);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setDocument(PDFDocument document) {
		this.document = document;
		invalidate();
	}
}
