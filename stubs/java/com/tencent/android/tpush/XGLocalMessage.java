/* Stand-in for XG push's local message: what to show, when (date yyyyMMdd, hour, minute) and which activity it opens. */
package com.tencent.android.tpush;

public class XGLocalMessage {

	int type;
	String title;
	String content;
	String date;
	String hour;
	String min;
	String packageName;
	String activity;
	int actionType;

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public void setAction_type(int actionType) {
		this.actionType = actionType;
	}
}
