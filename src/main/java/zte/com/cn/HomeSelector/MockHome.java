/*
 * An Activity that finishes itself in onCreate, so launching it displays nothing.
 */
package zte.com.cn.HomeSelector;

import android.app.Activity;
import android.os.Bundle;

public class MockHome  extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pop this Activity
        finish();
    }
}
