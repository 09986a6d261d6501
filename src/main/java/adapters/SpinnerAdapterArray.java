package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter over a fixed list of labels. The layout must be a single TextView, and it is
 * used for both the closed spinner and its drop-down rows.
 */
public class SpinnerAdapterArray extends ArrayAdapter<String> {

	public SpinnerAdapterArray(Context context, int layout, String[] data) {
		super(context, layout, data);
	}
}
