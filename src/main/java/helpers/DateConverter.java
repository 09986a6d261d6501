package helpers;

import android.content.Context;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.HashMap;

import preferences.DateAdjustmentPref;

/**
 * Hijri dates through java.time's HijrahDate (Umm al-Qura calendar), shifted by the user's
 * adjustment: the stored DateAdjustmentPref value minus 2 days, so the default 2 means no shift.
 * Months are 0-based here (0 Muharram ... 11 Dhu al-Hijjah), while HijrahDate counts them from 1.
 */
public class DateConverter {

	DateAdjustmentPref adjustPref;

	public DateConverter(Context context) {
		adjustPref = new DateAdjustmentPref(context);
	}

	// The shift in days, read on each call so a newly saved adjustment applies at once.
	private int getShift() {
		return adjustPref.getAdjustmentValue() - 2;
	}

	/**
	 * The Hijri year of today's date, with the shift applied.
	 */
	public int getHijriYear() {
		HijrahDate today = HijrahDate.from(LocalDate.now().plusDays(getShift()));
		return today.get(ChronoField.YEAR);
	}

	/**
	 * Number of days, 29 or 30, of the given 0-based month of a Hijri year.
	 */
	public int getHijriMonthMaxDay(int month, int year) {
		return HijrahDate.of(year, month + 1, 1).lengthOfMonth();
	}

	/**
	 * The Gregorian date of a Hijri date, as DAY, MONTH (1-based) and YEAR. A day past maxDays is
	 * taken as maxDays. With adjust, it gives the Gregorian day whose shifted Hijri date is the
	 * one asked, that is the plain conversion minus the shift.
	 */
	public HashMap<String, Integer> hijriToGregorian(int day, int month, int year, int maxDays,
			boolean adjust) {
		int hijriDay = Math.min(day, maxDays);
		LocalDate gregorian = LocalDate.from(HijrahDate.of(year, month + 1, hijriDay));
		if (adjust) {
			gregorian = gregorian.minusDays(getShift());
		}

		HashMap<String, Integer> date = new HashMap<String, Integer>();
		date.put("DAY", gregorian.getDayOfMonth());
		date.put("MONTH", gregorian.getMonthValue());
		date.put("YEAR", gregorian.getYear());
		return date;
	}
}
