// Stand-in for Chuck's transaction-list screen (com.readystatesoftware.chuck.internal.ui.MainActivity):
// the served artifact needs the pre-AndroidX support library. Only its class is used.
package com.readystatesoftware.chuck.internal.ui;

import android.app.Activity;

public class MainActivity extends Activity {
}
