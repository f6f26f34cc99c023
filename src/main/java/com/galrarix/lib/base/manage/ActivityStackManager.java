/*
 * Keeps the open activities in the order they registered, so they can all be finished together.
 */
package com.galrarix.lib.base.manage;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first.
 */
public class ActivityStackManager {

    private static final ActivityStackManager instance = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Loops over a copy so changes to the list while activities finish cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Emptied here as well, instead of waiting for each activity's own remove.
        activities.clear();
    }

    /**
     * Closes every screen, which leaves the app.
     */
    public void exitApp(Context context) {
        finishAll();
    }
}
