package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that draws its text justified: each line but the last of a paragraph is spread to the
 * full width. The last line follows the alignment given to setAlignment, left by default.
 */
public class JustifiedTextView extends TextView {

	private Paint.Align alignment = Paint.Align.LEFT;

	public JustifiedTextView(Context context) {
		super(context);
	}

	public JustifiedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAlignment(Paint.Align align) {
		alignment = align;
		invalidate();
	}

	// Draws the text itself; TextView's own drawing would print it a second time.
	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.setTextAlign(Paint.Align.LEFT);
		float left = getPaddingLeft();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (width <= 0) {
			return;
		}
		float y = getPaddingTop() - paint.getFontMetrics().ascent;
		float spaceWidth = paint.measureText(" ");

		for (String paragraph : getText().toString().split("\n", -1)) {
			String trimmed = paragraph.trim();
			String[] words = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
			int start = 0;
			do {
				// take words while they fit; a word wider than the line gets a line of its own
				List<String> line = new ArrayList<String>();
				float wordsWidth = 0;
				while (start < words.length) {
					float w = paint.measureText(words[start]);
					if (!line.isEmpty() && wordsWidth + w + line.size() * spaceWidth > width) {
						break;
					}
					line.add(words[start]);
					wordsWidth += w;
					start++;
				}
				drawLine(canvas, paint, line, wordsWidth, spaceWidth, left, width, y,
						start == words.length);
				y += getLineHeight();
			} while (start < words.length);
		}
	}

	private void drawLine(Canvas canvas, Paint paint, List<String> line, float wordsWidth,
			float spaceWidth, float left, float width, float y, boolean lastLine) {
		float gap = spaceWidth;
		float x = left;
		if (!lastLine && line.size() > 1) {
			gap = (width - wordsWidth) / (line.size() - 1);
		} else {
			float lineWidth = wordsWidth + gap * Math.max(0, line.size() - 1);
			if (alignment == Paint.Align.CENTER) {
				x += (width - lineWidth) / 2;
			} else if (alignment == Paint.Align.RIGHT) {
				x += width - lineWidth;
			}
		}
		for (String word : line) {
			canvas.drawText(word, x, y, paint);
			x += paint.measureText(word) + gap;
		}
	}
}
