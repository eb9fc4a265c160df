/*
 * Stand-in for the support library's AppCompatActivity (appcompat-v7 is not served anywhere
 * reachable): a FragmentActivity of the real support-v4 whose support action bar is the
 * platform's, set from a Toolbar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * This gives the platform ActionBar, unlike AppCompat, whose support ActionBar is a class of
     * its own.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
