/*
 * Draws one dot per page of the attached ViewPager, filling the current page's dot and outlining
 * the others. setViewPager makes the indicator the pager's page listener. Each page callback
 * updates currentPage, redraws, then forwards the event to the listener given through
 * setOnPageChangeListener. The page count is read from the pager's adapter at every measure and
 * draw, so notifyDataSetChanged only has to redraw. setViewPager must come before setCurrentItem
 * or any page event.
 */
package adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import lib.PageIndicator;

/**
 * Row of dots under a ViewPager, one per page, the current one filled. It takes the pager's page
 * listener for itself and passes every event on to the listener set on it.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Dot radius in pixels, 4 dp; at a density of 2 it is 8 px.
	 */
	private final float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 4 * density;
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(density);
		strokePaint.setColor(Color.LTGRAY);
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Unhooks the previous pager so it stops sending events here; the new pager must not be
		// null, since it is used at once.
		if (viewPager != null) {
			viewPager.setOnPageChangeListener(null);
		}
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Takes the pager's current item rather than position, which during a drag is the page at
		// the left edge, so the filled dot stays put until a page is selected.
		currentPage = viewPager.getCurrentItem();
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		currentPage = viewPager.getCurrentItem();
		invalidate();
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	private int getPageCount() {
		if (viewPager == null || viewPager.getAdapter() == null) {
			return 0;
		}
		return viewPager.getAdapter().getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Dots sit three radii apart; when they do not fit, both shrink together.
		float step = 3 * radius;
		// Example: 5 pages at radius 8 px want a step of 24, 120 px in all; in 100 px the step
		// becomes 20 and each dot's radius 20/3.
		if (count * step > width) {
			step = width / count;
		}
		float r = step / 3;
		// Centres the row: with width 100, step 20 and 5 dots, the first centre is 10 px past the
		// left padding.
		float x = getPaddingLeft() + (width - (count - 1) * step) / 2;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			if (i == currentPage) {
				canvas.drawCircle(x, y, r, fillPaint);
			} else {
				// Pulls the ring in by half its stroke width so its outer edge meets the filled
				// dot's radius.
				canvas.drawCircle(x, y, r - strokePaint.getStrokeWidth() / 2, strokePaint);
			}
			x += step;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for three radii per dot plus padding, and resolveSize keeps this within the
		// parent's limits; with 0 pages only the padding is asked.
		int width = (int) Math.ceil(getPageCount() * 3 * radius) + getPaddingLeft() + getPaddingRight();
		int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
