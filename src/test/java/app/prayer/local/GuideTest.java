/*
 * Robolectric tests walk through the salah guide. MainActivity rows open the Wudu screen and
 * Salah_List, and the parts of Salah_List open TViewPager, a pager of steps with an indicator,
 * previous, next and play buttons, and one MediaPlayer clip per page. The page count and the clips
 * depend on the "TagForSalah" extra and on the school and gender saved through
 * SharedPref_stepbystep, so each test writes these before it builds the activity. Every clip is
 * given a length of 500 ms, so idling the main looper for that long plays a clip to its end. The
 * indicator's dots are counted by drawing the view into a Canvas that only records circles.
 */
package app.prayer.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import preferences.SharedPref_stepbystep;

import salat.TFragmentAdapter;

/**
 * The salah guide: Wudu, the prayer rows, the parts of a prayer and the step pager with its clips.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	/**
	 * This array runs parallel to SECTIONS and NAMES: index i in each of the three refers to the
	 * same prayer.
	 */
	static final int[] ROWS = { R.id.Fajr_Layout, R.id.Zuhr_Layout, R.id.Asar_Layout, R.id.Maghrib_Layout, R.id.Isha_Layout };
	static final int[] SECTIONS = { R.id.Fajr_Main_layout, R.id.Zuhr_Main_layout, R.id.Asar_Main_layout, R.id.Maghrib_Main_layout,
			R.id.Isha_Main_layout };
	static final String[] NAMES = { "Fajr", "Zuhr", "Asar", "Maghrib", "Isha" };

	@Before
	public void setUp() {
		// MediaInfo(500, 0) makes every data source last 500 ms and get ready with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	static TViewPager steps(int tag, boolean hanafi) {
		// The school is saved before the activity is built, because the pages are chosen when the
		// pager is created.
		new SharedPref_stepbystep(RuntimeEnvironment.getApplication()).setHanfi(hanafi);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TViewPager.class).putExtra("TagForSalah", tag);
		return Robolectric.buildActivity(TViewPager.class, intent).setup().get();
	}

	static ViewPager pager(Activity steps) {
		return (ViewPager) steps.findViewById(R.id.pager);
	}

	/** Dots drawn by the indicator and the index of the filled one. */
	static int[] dots(View indicator) {
		// dots[0] counts the circles drawn and dots[1] is the index of the last filled one, or -1
		// if none is filled. An array is used because the anonymous Canvas can change its elements
		// but cannot assign a local int. Example: 24 pages with page 1 selected give {24, 1}.
		int[] dots = { 0, -1 };
		indicator.draw(new Canvas() {
			@Override
			public void drawCircle(float x, float y, float r, Paint paint) {
				if (paint.getStyle() == Paint.Style.FILL) {
					dots[1] = dots[0];
				}
				dots[0]++;
			}
		});
		return dots;
	}

	@Test
	public void wuduRowOpensWuduScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.Wudu).performClick();
		String shown = Screens.screenText(Screens.next(main, WuduActivity.class));
		assertTrue(shown, shown.contains("Wudu (ablution)") && shown.contains("Wash the face three times"));
	}

	@Test
	public void eachGuideRowOpensOnlyItsSection() {
		// A saved Shafi choice is kept.
		SharedPref_stepbystep session = new SharedPref_stepbystep(RuntimeEnvironment.getApplication());
		// Shafi is saved before MainActivity starts, and the final assertion confirms that nothing
		// reset it to the Hanafi default.
		session.setHanfi(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < ROWS.length; i++) {
			main.findViewById(ROWS[i]).performClick();
			Salah_List list = Screens.next(main, Salah_List.class);
			assertEquals(NAMES[i], ((TextView) list.findViewById(R.id.Header_Salah_List_textView)).getText().toString());
			for (int j = 0; j < SECTIONS.length; j++) {
				// Only the section whose index matches the clicked row may be shown. On failure,
				// the message names both prayers.
				assertEquals(NAMES[i] + " " + NAMES[j], i == j, list.findViewById(SECTIONS[j]).isShown());
			}
		}
		assertFalse(session.getHanfi());
	}

	@Test
	public void partOpensStepsThatPrevNextAndPlayDrive() {
		// Size setting 4 is added to the default font size of 14, as checked below.
		new SharedPref_stepbystep(RuntimeEnvironment.getApplication()).setSeekBarValu(4);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.Maghrib_Layout).performClick();
		Salah_List list = Screens.next(main, Salah_List.class);
		list.findViewById(R.id.Maghrib_3_Fard_layout).performClick();
		ActivityController<TViewPager> controller = Screens.nextController(list, TViewPager.class);
		TViewPager steps = controller.get();
		View indicator = steps.findViewById(R.id.indicator);
		// Maghrib 3 Fard under the default Hanafi school has 24 pages, which matches the tag 41
		// row of the table in the next test.
		assertEquals(24, pager(steps).getAdapter().getCount());
		assertEquals(0, dots(indicator)[1]);
		// 14 sp on a small screen, and 4 more from the size setting.
		assertEquals(18f, ((TextView) steps.findViewById(R.id.detail_txt1)).getTextSize(), 0);

		// Each new clip's player replaces the last one, which is let go whatever its state.
		MediaPlayer stopped = steps.mp;
		steps.findViewById(R.id.next_btn).performClick();
		// END is the released state, so pressing next let the old player go.
		assertEquals(State.END, shadowOf(stopped).getState());
		assertEquals(1, pager(steps).getCurrentItem());
		// There is one dot per page, and the second dot is filled.
		assertEquals(24, dots(indicator)[0]);
		assertEquals(1, dots(indicator)[1]);
		// Turned on its side, the screen stays on its page.
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(1, pager(controller.configurationChange().get()).getCurrentItem());
		// Page 1's clip starts by itself, without the play button.
		assertEquals(R.raw.allah_o_akbar, shadowOf(steps.mp).getSourceResId());
		assertEquals(State.STARTED, shadowOf(steps.mp).getState());

		MediaPlayer playing = steps.mp;
		steps.findViewById(R.id.ply_btn).performClick();
		// Pressing play while a clip runs works as stop: the player is released, mp is cleared and
		// the button shows the play icon.
		assertEquals(State.END, shadowOf(playing).getState());
		assertNull(steps.mp);
		assertEquals(R.drawable.icon_play_hover_file, shadowOf(steps.findViewById(R.id.ply_btn).getBackground()).getCreatedFromResId());
		// A second press creates a new player for the same page and shows the stop icon.
		steps.findViewById(R.id.ply_btn).performClick();
		assertEquals(R.raw.allah_o_akbar, shadowOf(steps.mp).getSourceResId());
		assertEquals(State.STARTED, shadowOf(steps.mp).getState());
		assertEquals(R.drawable.icon_stop_hover_file, shadowOf(steps.findViewById(R.id.ply_btn).getBackground()).getCreatedFromResId());

		steps.findViewById(R.id.previous_btn).performClick();
		assertEquals(0, pager(steps).getCurrentItem());
		assertEquals(0, dots(indicator)[1]);
		// Page 0 has its own clip, which also starts when the page is reached.
		assertEquals(R.raw.no_audio_male, shadowOf(steps.mp).getSourceResId());
		assertEquals(State.STARTED, shadowOf(steps.mp).getState());

		MediaPlayer finished = steps.mp;
		// 500 ms equals the clip length set in setUp, so the player reaches PLAYBACK_COMPLETED.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(State.PLAYBACK_COMPLETED, shadowOf(finished).getState());
		// Pressing play after completion releases the finished player and starts a new one.
		steps.findViewById(R.id.ply_btn).performClick();
		assertEquals(State.END, shadowOf(finished).getState());
		finished = steps.mp;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Paging away also releases a player that has already completed.
		pager(steps).setCurrentItem(1);
		assertEquals(State.END, shadowOf(finished).getState());

		// Made anew by the system, the screen shows the same step.
		TViewPager again = controller.recreate().get();
		assertEquals(1, pager(again).getCurrentItem());
		assertTrue(Screens.screenText(again).contains("Takbeer"));
	}

	@Test
	public void pagesAndClipsFollowTagAndSchool() {
		// tag, Hanafi pages, Shafi pages
		int[][] cases = { { 11, 17, 21 }, { 41, 24, 31 }, { 55, 26, 33 }, { 22, 30, 39 }, { 21, 30, 39 }, { 99, 0, 0 } };
		for (int[] c : cases) {
			for (int school = 1; school <= 2; school++) {
				TViewPager steps = steps(c[0], school == 1);
				int pages = c[school];
				String what = c[0] + (school == 1 ? " Hanafi" : " Shafi");
				assertEquals(what, pages, pager(steps).getAdapter().getCount());
				if (pages == 0) {
					// With no pages, next does nothing and no player is created.
					steps.findViewById(R.id.next_btn).performClick();
					assertNull(what, steps.mp);
					continue;
				}
				pager(steps).setCurrentItem(pages - 1);
				// Every listed part ends on the salam clip, and next is not clickable on the last
				// page.
				assertEquals(what, R.raw.salam, shadowOf(steps.mp).getSourceResId());
				assertFalse(what, steps.findViewById(R.id.next_btn).isClickable());
			}
		}
		// The third rakat's standing: 4 Sunnah recite more than 4 Fard.
		assertEquals(R.raw.qayyam1, thirdQayyam(21, true));
		assertEquals(R.raw.qayyam2, thirdQayyam(22, true));
		assertEquals(R.raw.qayyam1, thirdQayyam(21, false));
		assertEquals(R.raw.qayyam2, thirdQayyam(22, false));

		// There are pictures for men only: for anyone else the screen opens with no pages.
		new SharedPref_stepbystep(RuntimeEnvironment.getApplication()).setMale(false);
		TFragmentAdapter adapter = (TFragmentAdapter) pager(steps(41, true)).getAdapter();
		// Even an explicit count of 5 stays at 0 while male is false.
		adapter.setCount(5);
		assertEquals(0, adapter.getCount());
	}

	static int thirdQayyam(int tag, boolean hanafi) {
		TViewPager steps = steps(tag, hanafi);
		// The test expects the third rakat's standing on page 15 for Hanafi and page 20 for Shafi.
		pager(steps).setCurrentItem(hanafi ? 15 : 20);
		return shadowOf(steps.mp).getSourceResId();
	}
}
