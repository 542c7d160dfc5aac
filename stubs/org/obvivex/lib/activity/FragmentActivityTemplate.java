/*
 * Small working replacement for the outside library's base activity (org.obvivex.lib): a
 * FragmentActivity. Only the members the project calls are here.
 */
package org.obvivex.lib.activity;

import android.support.v4.app.FragmentActivity;

public class FragmentActivityTemplate extends FragmentActivity {

    /** Nothing in the project shows the library's progress dialog, so there is none to dismiss. */
    public void dismissProcessDialog() {
    }
}
