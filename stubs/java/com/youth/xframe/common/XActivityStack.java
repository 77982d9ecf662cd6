// Stand-in for com.youth.xframe.common.XActivityStack (the xframe library is served by no
// registry): a stack of the open activities.
package com.youth.xframe.common;

import android.app.Activity;

import java.util.Stack;

public class XActivityStack {

    private static final XActivityStack INSTANCE = new XActivityStack();

    private final Stack<Activity> activities = new Stack<>();

    public static XActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }

    public int getCount() {
        return activities.size();
    }

    /** Takes the top activity off the stack and finishes it. */
    public void finishActivity() {
        Activity activity = activities.pop();
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
