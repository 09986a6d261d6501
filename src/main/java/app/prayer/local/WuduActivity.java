/*
 * Displays the wudu layout; the activity keeps no state and handles no input.
 */
package app.prayer.local;

import android.app.Activity;
import android.os.Bundle;

public class WuduActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wudu);
    }
}
