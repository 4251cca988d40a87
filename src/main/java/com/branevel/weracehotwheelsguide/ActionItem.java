/*
 * Pairs an action id with the title that QuickAction shows for it.
 */
package com.branevel.weracehotwheelsguide;

public class ActionItem {

	int actionId;
	String title;

	public ActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}
}
