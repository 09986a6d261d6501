package adapters;

/**
 * Adapter contract pairing each page index with an icon resource ID.
 */
public interface IconPagerAdapter {
	/**
	 * Get icon representing the page at {@code index} in the adapter.
	 */
	int getIconResId(int index);
	
	int getCount();
}
