/*
 * Runs a paged, step-by-step prayer walkthrough in which each page can play its own audio clip.
 * onCreate reads the school and gender flags from SharedPref_stepbystep and the tag from the
 * intent, then CheckForPages turns tag and school into a page count. That count selects which of
 * the clip arrays built by setArraysForAudio is used, and the page position is the index into it.
 * One MediaPlayer field, mp, is shared by the page-change listener, the Prev/Next/Play click
 * handlers, CallMedia and the lifecycle callbacks. Each of these drops the old player before it
 * makes a new one, and the pause flag keeps the Play button icon in step with what the player is
 * doing.
 */
package app.prayer.local;

import adapters.CirclePageIndicator;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import preferences.SharedPref_stepbystep;

import salat.BSampleActivity;
import salat.TFragmentAdapter;

/**
 * Implements MediaPlayer.OnCompletionListener so that every player created here, whether by a
 * swipe, a button or CallMedia, reports back to onCompletion, which resets the Play button.
 */
public class TViewPager extends BSampleActivity implements MediaPlayer.OnCompletionListener {
	TextView header;
	/**
	 * Set to the latest instance in onCreate and cleared in onDestroy.
	 */
	public static Activity activity_Tutorial;
	ImageView Prev_Btn, Next_Btn, Play_Btn;
	/**
	 * Set once by CheckForPages and never changed afterwards. It is also the position of the last
	 * page, so the clip array in use must hold noOfPages + 1 entries. If no tag list matches, it
	 * stays 0 and no branch or switch case plays anything.
	 */
	private int noOfPages;
	/**
	 * Changes only in openPrev and openNext, and only after getItem has read it. Swiping does not
	 * touch it, so it can differ from the pager's current position.
	 */
	int Count = 0;
	int tag = 0;
	/**
	 * At most one player is live at a time. Every path that creates one releases or nulls the
	 * previous player first, so a clip from an earlier page never plays over the new one.
	 */
	MediaPlayer mp;
	boolean ImageHidden;
	TextView hide;
	private boolean hanfi;
	private boolean male;
	/**
	 * When true, the Play icon is shown and the next press of Play starts audio, because openPlay
	 * flips this flag before testing it.
	 */
	private boolean pause = false;
	SharedPref_stepbystep session;
	/**
	 * Clip arrays indexed by page position, one per page count: mAudio15 for 16 pages, mAudio19
	 * for 20, mAudio22 for 23, mAudio24 for 25, mAudio28 for 29, mAudio29 for 30, mAudio31 for 32
	 * and mAudio37 for 38.
	 */
	private int[] mAudio15;
	private int[] mAudio19;
	private int[] mAudio22;
	private int[] mAudio31;
	private int[] mAudio29;
	private int[] mAudio28;
	private int[] mAudio37;
	private int[] mAudio24;
	private ProgressBar bar;
	/**
	 * Made visible together with bar for 500 ms on each Prev/Next press.
	 */
	Button transparent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is set, so this call has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		activity_Tutorial = this;

		setContentView(R.layout.salah_steps);
		transparent = (Button) findViewById(R.id.tranparent);
		bar = (ProgressBar) findViewById(R.id.progressBar1);
		header = (TextView) findViewById(R.id.Header_Salah_Steps_TextView);

		session = new SharedPref_stepbystep(this);
		// Both flags are read once here. hanfi picks the page layout in CheckForPages, and male
		// only decides whether the tag-specific clips overwrite array entries.
		hanfi = session.getHanfi();
		male = session.getMale();
		// Only the male clips exist, so every user gets them.
		setArraysForAudio(true);
		// Bundle.getInt returns 0 when the key is absent. 0 is in none of the lists in
		// CheckForPages, so noOfPages would stay 0.
		tag = getIntent().getExtras().getInt("TagForSalah");

		// Must run before the listener, CallMedia or getItem read noOfPages, since every one of
		// them branches on it.
		CheckForPages(tag, hanfi);

		mAdapter = new TFragmentAdapter(getSupportFragmentManager(), this, tag);

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);

		// Starts mp as a prepared but stopped player holding the first 16-page clip. It is
		// non-null from the start, and the first CallMedia or page change releases it.
		mp = MediaPlayer.create(this, mAudio15[0]);
		mp.setOnCompletionListener(this);
		mp.stop();

		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Fires for swipes and programmatic moves alike. It resets the icon to Stop and pause
			// to false, releases the old player, plays the clip for the new position and then
			// updates the enabled state of Prev/Next. The branches differ only in which array they
			// read and in the last position they check.
			@Override
			public void onPageSelected(int position) {

				Play_Btn.setBackgroundResource(R.drawable.icon_stop_hover_file);
				pause = false;

				if (noOfPages == 16) {

					if (mp != null) {
						mp.stop();
						mp.release();
						mp = null;
					}

					// In the 16-page layout, page 0 gets no player at all, so mp stays null there.
					// In every other layout, page 0 plays entry 0 of its array.
					if (position != 0) {

						mp = MediaPlayer.create(TViewPager.this, mAudio15[position]);
						mp.setOnCompletionListener(TViewPager.this);
						mp.start();
					}

					// Position noOfPages is treated as the last page, so Next is greyed and
					// disabled there.
					if (position == 16) {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
						Next_Btn.setClickable(false);
					} else if (position == 0) {

						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
						Prev_Btn.setClickable(false);
						// Nothing plays here, so Play shows and its first press plays.
						Play_Btn.setBackgroundResource(R.drawable.icon_play_hover_file);
						pause = true;

					} else {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
						Next_Btn.setClickable(true);
						Prev_Btn.setClickable(true);

					}
				} else if (noOfPages == 23) {

					if (mp != null) {
						mp.stop();
						mp.release();
						mp = null;
					}

					// Here page 0 does play, taking entry 0 of mAudio22.
					mp = MediaPlayer.create(TViewPager.this, mAudio22[position]);
					mp.setOnCompletionListener(TViewPager.this);
					mp.start();

					if (position == 23) {
						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
						Next_Btn.setClickable(false);
					} else if (position == 0) {
						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
						Prev_Btn.setClickable(false);

					} else {
						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
						Next_Btn.setClickable(true);
						Prev_Btn.setClickable(true);
					}

				}

				else if (noOfPages == 29) {

					if (mp != null) {
						mp.stop();
						mp.release();
						mp = null;

					}

					// Together these two tag groups are exactly the tags CheckForPages maps to 29
					// pages, so one branch always assigns mp before mp.start() below.
					if (tag == 21 || tag == 31 || tag == 51 || tag == 61 || tag == 63) {

						if (male) {

							// The array is changed in place and keeps the change, which is
							// harmless because tag is fixed for the activity. Example: tag 21,
							// male true, position 15 plays qayyam1 instead of the qayyam2 set in
							// setArraysForAudio. When male is false, the original entry plays.
							mAudio28[15] = R.raw.qayyam1;
							mAudio28[21] = R.raw.qayyam1;
						}

						mp = MediaPlayer.create(TViewPager.this, mAudio28[position]);
						mp.setOnCompletionListener(TViewPager.this);

					}

					else if (tag == 22 || tag == 32 || tag == 52) {

						if (male) {

							mAudio28[15] = R.raw.qayyam2;
							mAudio28[21] = R.raw.qayyam2;
						}

						mp = MediaPlayer.create(TViewPager.this, mAudio28[position]);
						mp.setOnCompletionListener(TViewPager.this);

					}

					mp.start();

					if (position == 29) {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
						Next_Btn.setClickable(false);
					}

					else if (position == 0) {

						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
						Prev_Btn.setClickable(false);
					}

					else {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
						Next_Btn.setClickable(true);
						Prev_Btn.setClickable(true);

					}
				}

				else if (noOfPages == 25) {

					if (mp != null) {
						mp.stop();
						mp.release();
						mp = null;
					}

					mp = MediaPlayer.create(TViewPager.this, mAudio24[position]);
					mp.setOnCompletionListener(TViewPager.this);
					mp.start();

					if (position == 25) {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
						Next_Btn.setClickable(false);
					}

					else if (position == 0) {

						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
						Prev_Btn.setClickable(false);

					} else {
						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
						Next_Btn.setClickable(true);
						Prev_Btn.setClickable(true);

					}
				}

				else if (noOfPages == 20) {

					if (mp != null) {
						mp.stop();
						mp.release();
						mp = null;
					}

					mp = MediaPlayer.create(TViewPager.this, mAudio19[position]);
					mp.setOnCompletionListener(TViewPager.this);
					mp.start();

					if (position == 20) {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
						Next_Btn.setClickable(false);
					}

					else if (position == 0) {

						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
						Prev_Btn.setClickable(false);
					} else {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
						Next_Btn.setClickable(true);
						Prev_Btn.setClickable(true);

					}

				}

				else if (noOfPages == 38) {

					if (mp != null) {
						mp.stop();
						mp.release();
						mp = null;
					}

					// Same tag grouping as the 29-page branch, and these groups match exactly the
					// tags mapped to 38 pages.
					if (tag == 21 || tag == 31 || tag == 51 || tag == 61 || tag == 63) {

						if (male) {

							mAudio37[20] = R.raw.qayyam1;
							mAudio37[28] = R.raw.qayyam1;
						}

						mp = MediaPlayer.create(TViewPager.this, mAudio37[position]);
						mp.setOnCompletionListener(TViewPager.this);

					}

					else if (tag == 22 || tag == 32 || tag == 52) {

						// Both arms write qayyam2, so for this tag group the gender flag does not
						// change the clip.
						if (male) {

							mAudio37[20] = R.raw.qayyam2;
							mAudio37[28] = R.raw.qayyam2;
						} else {

							mAudio37[20] = R.raw.qayyam2;
							mAudio37[28] = R.raw.qayyam2;

						}

						mp = MediaPlayer.create(TViewPager.this, mAudio37[position]);
						mp.setOnCompletionListener(TViewPager.this);

					}

					mp.start();

					if (position == 38) {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
						Next_Btn.setClickable(false);
					} else if (position == 0) {

						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
						Prev_Btn.setClickable(false);
					} else {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
						Next_Btn.setClickable(true);
						Prev_Btn.setClickable(true);

					}
				}

				else if (noOfPages == 32) {

					if (mp != null) {

						mp.stop();
						mp.release();
						mp = null;
					}

					mp = MediaPlayer.create(TViewPager.this, mAudio31[position]);
					mp.setOnCompletionListener(TViewPager.this);
					mp.start();

					if (position == 32) {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
						Next_Btn.setClickable(false);
					} else if (position == 0) {

						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
						Prev_Btn.setClickable(false);
					} else {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
						Next_Btn.setClickable(true);
						Prev_Btn.setClickable(true);

					}
				}

				else if (noOfPages == 30) {

					if (mp != null) {

						mp.stop();
						mp.release();
						mp = null;
					}

					mp = MediaPlayer.create(TViewPager.this, mAudio29[position]);
					mp.setOnCompletionListener(TViewPager.this);
					mp.start();

					if (position == 30) {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
						Next_Btn.setClickable(false);
					}

					else if (position == 0) {

						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
						Prev_Btn.setClickable(false);
					} else {

						Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
						Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
						Next_Btn.setClickable(true);
						Prev_Btn.setClickable(true);

					}

				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});

		// The buttons are looked up after the listener is registered. The listener reads them only
		// once a page is selected, by which time these fields are set.
		Next_Btn = (ImageView) findViewById(R.id.next_btn);
		Prev_Btn = (ImageView) findViewById(R.id.previous_btn);
		Play_Btn = (ImageView) findViewById(R.id.ply_btn);
		Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover);

	}

	/**
	 * Fills the arrays only when male2 is true. Each array holds noOfPages + 1 clips, entry 0 is
	 * the no-audio clip, and the final two entries are both salam, so the last two pages play the
	 * same clip.
	 */
	private void setArraysForAudio(boolean male2) {

		if (male2) {

			// 17 entries, for positions 0 through 16.
			mAudio15 = new int[] { R.raw.no_audio_male, R.raw.allah_o_akbar, R.raw.qayyam, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.qayyam1, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud,
					R.raw.salam, R.raw.salam, };

			mAudio22 = new int[] { R.raw.no_audio_male, R.raw.allah_o_akbar, R.raw.qayyam, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.qayyam1, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud1,
					R.raw.qayyam1, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud, R.raw.salam,
					R.raw.salam, };

			mAudio24 = new int[] { R.raw.no_audio_male, R.raw.allah_o_akbar, R.raw.qayyam, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.qayyam1, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud1,
					R.raw.qayyam1, R.raw.allah_o_akbar, R.raw.dua_qunoot, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi,
					R.raw.tashahud, R.raw.salam, R.raw.salam, };
			// Entries 15 and 21 start as qayyam2. The 29-page code may overwrite them with a clip
			// chosen by tag.
			mAudio28 = new int[] { R.raw.no_audio_male, R.raw.allah_o_akbar, R.raw.qayyam, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.qayyam1, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud1,
					R.raw.qayyam2, R.raw.ruku_hanfi, R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.qayyam2, R.raw.ruku_hanfi,
					R.raw.quma, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud, R.raw.salam, R.raw.salam, };

			mAudio19 = new int[] { R.raw.no_audio_male, R.raw.allah_o_akbar, R.raw.qayyam, R.raw.allah_o_akbar, R.raw.ruku, R.raw.quma, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.qayyam1, R.raw.allah_o_akbar, R.raw.ruku, R.raw.quma, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud, R.raw.salam, R.raw.salam };
			mAudio29 = new int[] { R.raw.no_audio_male, R.raw.allah_o_akbar, R.raw.qayyam, R.raw.allah_o_akbar, R.raw.ruku, R.raw.quma, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.qayyam1, R.raw.allah_o_akbar, R.raw.ruku, R.raw.quma, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud1, R.raw.allah_o_akbar, R.raw.qayyam1, R.raw.allah_o_akbar, R.raw.ruku,
					R.raw.quma, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud, R.raw.salam, R.raw.salam };
			mAudio31 = new int[] { R.raw.no_audio_male, R.raw.allah_o_akbar, R.raw.qayyam, R.raw.allah_o_akbar, R.raw.ruku, R.raw.quma, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.qayyam1, R.raw.allah_o_akbar, R.raw.ruku, R.raw.quma, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud1, R.raw.allah_o_akbar, R.raw.qayyam1, R.raw.allah_o_akbar,
					R.raw.dua_qunoot, R.raw.allah_o_akbar, R.raw.ruku, R.raw.quma, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi,
					R.raw.tashahud, R.raw.salam, R.raw.salam };
			// Entries 20 and 28 start as qayyam1. The 38-page code may overwrite them with a clip
			// chosen by tag.
			mAudio37 = new int[] { R.raw.no_audio_male, R.raw.allah_o_akbar, R.raw.qayyam, R.raw.allah_o_akbar, R.raw.ruku, R.raw.quma, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.qayyam1, R.raw.allah_o_akbar, R.raw.ruku, R.raw.quma, R.raw.allah_o_akbar,
					R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud1, R.raw.allah_o_akbar, R.raw.qayyam1, R.raw.allah_o_akbar, R.raw.ruku,
					R.raw.quma, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.qayyam1, R.raw.allah_o_akbar, R.raw.ruku,
					R.raw.quma, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.allah_o_akbar, R.raw.sajdah_hanfi, R.raw.tashahud, R.raw.salam, R.raw.salam };

		}

	}

	public void onClickAdImage(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Pauses rather than releases the player and sets pause to true. The next Play press therefore
	 * flips pause to false and goes through CallMedia, which releases this paused player and
	 * starts the page's clip from the beginning.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (mp != null) {

			if (mp.isPlaying()) {

				mp.pause();
			}
			Play_Btn.setBackgroundResource(R.drawable.icon_play_hover_file);
			pause = true;
		}
	}

	/**
	 * Releases the player so that its native resources do not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity_Tutorial = null;
		if (mp != null) {
			mp.release();
			mp = null;
		}
	}

	/**
	 * Returns true only when there is an active network and it reports both connected and
	 * available. A null NetworkInfo, meaning no active network, gives false.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = mgr.getActiveNetworkInfo();
		if (netInfo != null) {
			if (netInfo.isConnected() && netInfo.isAvailable()) {
				return true;
			}
		}
		return false;
	}

	// Picks the number of pages for the selected salah tag and school
	private void CheckForPages(int Tag, boolean Hanfi) {

		// Hanafi layouts use 16, 23, 25 or 29 pages. Example: tag 55 gives 25 here but 32 in the
		// other branch.
		if (Hanfi == true) {

			if (Tag == 11 || Tag == 12 || Tag == 23 || Tag == 24 || Tag == 42 || Tag == 43 || Tag == 53 || Tag == 54 || Tag == 56 || Tag == 62 || Tag == 64
					|| Tag == 65) {

				noOfPages = 16;

			} else if (Tag == 41) {

				noOfPages = 23;

			}

			else if (Tag == 55) {

				noOfPages = 25;

			}

			else if (Tag == 22 || Tag == 32 || Tag == 52 || Tag == 21 || Tag == 31 || Tag == 51 || Tag == 61 || Tag == 63) {

				noOfPages = 29;

			}

		}

		else if (Hanfi == false) {

			// Non-Hanafi layouts use 20, 38, 32 or 30 pages for the same tag groups. A tag in no
			// list leaves noOfPages untouched.
			if (Tag == 11 || Tag == 12 || Tag == 23 || Tag == 24 || Tag == 42 || Tag == 43 || Tag == 53 || Tag == 54 || Tag == 56 || Tag == 62 || Tag == 64
					|| Tag == 65) {

				noOfPages = 20;

			} else if (Tag == 22 || Tag == 32 || Tag == 52 || Tag == 21 || Tag == 31 || Tag == 51 || Tag == 61 || Tag == 63) {

				noOfPages = 38;

			} else if (Tag == 55) {

				noOfPages = 32;

			}

			else if (Tag == 41) {

				noOfPages = 30;

			}

		}

	}

	/**
	 * Handles the Prev button. It shows the overlay briefly, computes the target page with
	 * getItem, plays that page's clip through CallMedia and only then moves the pager.
	 */
	public void openPrev(View v) {

		transparent.setVisibility(View.VISIBLE);
		bar.setVisibility(View.VISIBLE);
		// Created in a click handler, so the Handler is bound to the main looper and the Runnable
		// hides the views there after 500 ms.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				bar.setVisibility(View.INVISIBLE);
				transparent.setVisibility(View.INVISIBLE);

			}
		}, 500);

		// Only a playing player is released here. CallMedia releases any other one straight after.
		if (mp != null && mp.isPlaying()) {

			mp.stop();
			mp.release();
			mp = null;
		}

		// On page 0 this gives -1. CallMedia skips playback for -1 but still shows the Stop icon.
		int page = getItem(-1);
		CallMedia(page);

		Count--;

		// ViewPager clamps a negative item to 0, so a press on the first page keeps the pager on
		// page 0.
		mPager.setCurrentItem(page, true);
	}

	/**
	 * Toggles playback for the current page. Stopping releases the player only if it is still
	 * playing. Starting always builds a fresh player through CallMedia, so audio restarts from the
	 * beginning of the clip.
	 */
	public void openPlay(View v) {

		pause = !pause;

		int page = mPager.getCurrentItem();

		if (pause == true) {

			Play_Btn.setBackgroundResource(R.drawable.icon_play_hover_file);
			// A finished or paused player is left in mp here. The next CallMedia or page change
			// releases it.
			if (mp != null && mp.isPlaying()) {

				mp.stop();
				mp.release();
				mp = null;
			}

		}

		else {

			Play_Btn.setBackgroundResource(R.drawable.icon_stop_hover_file);
			CallMedia(page);

		}
	}

	/**
	 * Plays the clip for pageNo in the current layout. It clears pause, releases any existing
	 * player, always shows the Stop icon, and creates and starts a player only when pageNo is in
	 * the range -1 < pageNo <= noOfPages.
	 */
	private void CallMedia(int pageNo) {

		pause = false;
		// The last player goes first, whether it plays, was stopped, finished or paused.
		if (mp != null) {
			mp.release();
			mp = null;
		}

		switch (noOfPages) {

		case 16:

			Play_Btn.setBackgroundResource(R.drawable.icon_stop_hover_file);
			// Example: 16 pages, current page 16, Next gives 17, and 17 <= 16 fails, so nothing
			// plays and mp stays null.
			if (pageNo != -1 && pageNo <= 16) {

				mp = MediaPlayer.create(TViewPager.this, mAudio15[pageNo]);
				mp.setOnCompletionListener(this);
				mp.start();

			}

			break;
		case 20:

			Play_Btn.setBackgroundResource(R.drawable.icon_stop_hover_file);
			if (pageNo != -1 && pageNo <= 20) {

				mp = MediaPlayer.create(TViewPager.this, mAudio19[pageNo]);
				mp.setOnCompletionListener(this);
				mp.start();

			}

			break;

		case 23:

			Play_Btn.setBackgroundResource(R.drawable.icon_stop_hover_file);
			if (pageNo != -1 && pageNo <= 23) {

				mp = MediaPlayer.create(TViewPager.this, mAudio22[pageNo]);
				mp.setOnCompletionListener(this);
				mp.start();
			}

			break;

		case 25:

			Play_Btn.setBackgroundResource(R.drawable.icon_stop_hover_file);
			if (pageNo != -1 && pageNo <= 25) {

				mp = MediaPlayer.create(TViewPager.this, mAudio24[pageNo]);
				mp.setOnCompletionListener(this);
				mp.start();
			}

			break;

		case 29:

			Play_Btn.setBackgroundResource(R.drawable.icon_stop_hover_file);
			if (pageNo != -1 && pageNo <= 29) {

				// Same in-place tag overrides as the page-change listener, so a clip chosen here
				// matches the one a swipe to the same page would play.
				if (tag == 21 || tag == 31 || tag == 51 || tag == 61 || tag == 63) {

					if (male) {

						mAudio28[15] = R.raw.qayyam1;
						mAudio28[21] = R.raw.qayyam1;
					}

					mp = MediaPlayer.create(TViewPager.this, mAudio28[pageNo]);
					mp.setOnCompletionListener(this);

				}

				else if (tag == 22 || tag == 32 || tag == 52) {

					if (male) {

						mAudio28[15] = R.raw.qayyam2;
						mAudio28[21] = R.raw.qayyam2;

					}

					mp = MediaPlayer.create(TViewPager.this, mAudio28[pageNo]);
					mp.setOnCompletionListener(this);

				}

				mp.start();
			}

			break;

		case 30:

			Play_Btn.setBackgroundResource(R.drawable.icon_stop_hover_file);
			if (pageNo != -1 && pageNo <= 30) {

				mp = MediaPlayer.create(TViewPager.this, mAudio29[pageNo]);
				mp.setOnCompletionListener(this);
				mp.start();
			}

			break;

		case 32:

			Play_Btn.setBackgroundResource(R.drawable.icon_stop_hover_file);
			if (pageNo != -1 && pageNo <= 32) {

				mp = MediaPlayer.create(TViewPager.this, mAudio31[pageNo]);
				mp.setOnCompletionListener(this);
				mp.start();
			}

			break;

		case 38:

			Play_Btn.setBackgroundResource(R.drawable.icon_stop_hover_file);

			if (pageNo != -1 && pageNo <= 38) {

				if (tag == 21 || tag == 31 || tag == 51 || tag == 61 || tag == 63) {

					if (male) {

						mAudio37[20] = R.raw.qayyam1;
						mAudio37[28] = R.raw.qayyam1;
					}

					mp = MediaPlayer.create(TViewPager.this, mAudio37[pageNo]);
					mp.setOnCompletionListener(this);

				}

				else if (tag == 22 || tag == 32 || tag == 52) {

					if (male) {

						mAudio37[20] = R.raw.qayyam2;
						mAudio37[28] = R.raw.qayyam2;

					}

					mp = MediaPlayer.create(TViewPager.this, mAudio37[pageNo]);
					mp.setOnCompletionListener(this);

				}

				mp.start();
			}

			break;

		// Reached when noOfPages is 0 or any value not listed. No player is created, and the Play
		// icon keeps its current state.
		default:
			break;

		}

	}

	/**
	 * Mirror of openPrev for the Next button. Count is incremented only after getItem has read it.
	 */
	public void openNext(View v) {

		transparent.setVisibility(View.VISIBLE);
		bar.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				bar.setVisibility(View.INVISIBLE);
				transparent.setVisibility(View.INVISIBLE);

			}
		}, 500);

		if (mp != null && mp.isPlaying()) {

			mp.stop();
			mp.release();
			mp = null;
		}

		// Returns current + 1 even on the last page. CallMedia's upper bound check then skips
		// playback, and the pager does not go past its adapter's range.
		int page = getItem(1);

		CallMedia(page);

		Count++;

		mPager.setCurrentItem(page, true);

	}

	/**
	 * Updates the enabled state and icons of Prev/Next from Count, which is tested before the
	 * caller changes it. It then requests garbage collection and returns the current pager
	 * position plus the offset i (+1 or -1).
	 */
	private int getItem(int i) {

		if (noOfPages == 16) {

			// Count equal to the page count disables Next, Count at or below 0 disables Prev, and
			// anything between enables both. Only one of these states is applied per call.
			if (Count == 16) {

				Next_Btn.setClickable(false);
				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
			} else if (Count <= 0) {

				Prev_Btn.setClickable(false);
				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
			}

			else {

				Next_Btn.setClickable(true);
				Prev_Btn.setClickable(true);
				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);

			}

		}

		else if (noOfPages == 23) {

			if (Count == 23) {
				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
				Next_Btn.setClickable(false);
			} else if (Count <= 0) {
				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
				Prev_Btn.setClickable(false);

			} else {
				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
				Next_Btn.setClickable(true);
				Prev_Btn.setClickable(true);
			}

		}

		else if (noOfPages == 25) {

			if (Count == 25) {

				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
				Next_Btn.setClickable(false);
			}

			else if (Count <= 0) {

				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
				Prev_Btn.setClickable(false);

			} else {
				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
				Next_Btn.setClickable(true);
				Prev_Btn.setClickable(true);

			}
		}

		else if (noOfPages == 29) {

			if (Count == 29) {

				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
				Next_Btn.setClickable(false);
			}

			else if (Count <= 0) {

				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
				Prev_Btn.setClickable(false);

			} else {
				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
				Next_Btn.setClickable(true);
				Prev_Btn.setClickable(true);

			}
		}

		else if (noOfPages == 32) {

			if (Count == 32) {

				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
				Next_Btn.setClickable(false);
			}

			else if (Count <= 0) {

				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
				Prev_Btn.setClickable(false);

			} else {
				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
				Next_Btn.setClickable(true);
				Prev_Btn.setClickable(true);

			}
		}

		else if (noOfPages == 38) {

			if (Count == 38) {

				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
				Next_Btn.setClickable(false);
			}

			else if (Count <= 0) {

				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
				Prev_Btn.setClickable(false);

			} else {
				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
				Next_Btn.setClickable(true);
				Prev_Btn.setClickable(true);

			}
		}

		else if (noOfPages == 20) {

			if (Count == 20) {

				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file_unclickable);
				Next_Btn.setClickable(false);
			}

			else if (Count <= 0) {

				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file_unclickable);
				Prev_Btn.setClickable(false);

			} else {
				Next_Btn.setBackgroundResource(R.drawable.icon_next_hover_file);
				Prev_Btn.setBackgroundResource(R.drawable.icon_prev_hover_file);
				Next_Btn.setClickable(true);
				Prev_Btn.setClickable(true);

			}
		}

		freeMemory();
		return mPager.getCurrentItem() + i;
	}

	/**
	 * Switches the button back to Play and sets pause to true, so one press of Play replays the
	 * page's clip from the start.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {

		Play_Btn.setBackgroundResource(R.drawable.icon_play_hover_file);
		pause = true;

		freeMemory();

	}

	/**
	 * Requests finalization and garbage collection from the runtime. These calls are hints the VM
	 * may ignore, and they run on every Prev/Next press and every clip completion.
	 */
	public void freeMemory() {

		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

}
