/*
 * A focusable popup that shows one text view per added ActionItem, in a row or a column, and drops
 * down below an anchor view. Tapping an item reports its position and action id to the registered
 * listener, if one is set. The popup then closes itself.
 */
package com.branevel.weracehotwheelsguide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QuickAction extends PopupWindow {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	LinearLayout track;
	OnActionItemClickListener itemClickListener;

	public QuickAction(Context context, int orientation) {
		super(context);
		track = new LinearLayout(context);
		track.setOrientation(orientation);
		setContentView(track);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
	}

	public void addActionItem(final ActionItem item) {
		// The position is the child count before the item is added, so the first item gets 0, the
		// second 1, and so on.
		final int pos = track.getChildCount();
		TextView tv = new TextView(track.getContext());
		tv.setText(item.title);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null)
					itemClickListener.onItemClick(QuickAction.this, pos, item.actionId);
				// The popup dismisses after the callback runs, and it does so whether or not a
				// listener is set.
				dismiss();
			}
		});
		track.addView(tv);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnDismissListener(final OnDismissListener listener) {
		super.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				listener.onDismiss();
			}
		});
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}
