/*
 * Keeps a process-wide list of activities so that all activities of one class can be finished
 * together.
 */
package app.call.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack
{
    private static final ActivityStack INSTANCE;
    private List<Activity> activities;
    
    public ActivityStack() {
        this.activities = new ArrayList<Activity>();
    }
    
    public static ActivityStack getInstance() {
        return ActivityStack.INSTANCE;
    }
    
    public void finishActivity(final Activity activity) {
        if (activity != null) {
            // Removes only the first matching entry, so an activity added twice stays listed once
            // more.
            this.activities.remove(activity);
            activity.finish();
        }
    }
    
    public void addActivity(final Activity activity) {
        this.activities.add(activity);
    }
    
    public void finishActivitiesOfClass(final Class clazz) {
        // Iterate over a copy, finishActivity removes from the list
        for (final Activity activity : new ArrayList<Activity>(this.activities)) {
            // Uses exact class equality, so subclasses of clazz are not finished.
            if (activity.getClass().equals(clazz)) {
                this.finishActivity(activity);
            }
        }
    }
    
    static {
        INSTANCE = new ActivityStack();
    }
}
