/*
 * Abstract base activity holding a fragment adapter and a view pager for subclasses.
 */
package salat;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.Random;

public abstract class BSampleActivity extends FragmentActivity {
    private static final Random RANDOM = new Random();

    protected TFragmentAdapter mAdapter;
    protected ViewPager mPager;


}
