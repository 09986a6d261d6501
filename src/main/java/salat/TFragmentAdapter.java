/*
 * Supplies the pages of a step-by-step prayer pager, where each page is a TFragment built from one
 * entry of three parallel static arrays: a step title, a drawable id and a description string
 * resource. The constructor reads the male and hanfi flags from SharedPref_stepbystep and keeps
 * the integer tag, then calls getData, which picks one set of arrays and sets the page count. Tags
 * are grouped so that several values share one set. getItem indexes all three arrays with the same
 * position, so the arrays of a set must have the same length and the same step order. setCount can
 * later shorten the visible pages, and getIconResId maps any page index onto the small ICONS
 * array.
 */
package salat;

import adapters.IconPagerAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.prayer.local.R;

import java.util.ArrayList;

import preferences.SharedPref_stepbystep;

/*
 *  following class is to print the images and symbols inside the Plateform
 *  and it gets the images and symbols according to salat selected
 * */
public class TFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    public String[] courselist;
    /**
     * Number of pages getCount reports. getData sets it to the chosen image array's length only
     * when male is true; otherwise it stays 0. Later it is lowered only through setCount.
     */
    private int mCount;
    /**
     * Drawable ids of the selected set, indexed by page position in getItem. It is null until
     * getData assigns it, and stays null when male is false and the tag matched a group.
     */
    int[] pos; //images
    /**
     * Step titles for each page, pointing at one of the static arrays. It is never assigned in
     * either fallback branch, so it stays null there.
     */
    String[] title; //symbols
    /**
     * String resource ids, turned into text in getItem through cx.getResources(); it must have one
     * entry per title.
     */
    int[] descp; //description
    ArrayList<String> description;

    /**
     * Selects the step set in getData. Only the values listed in its conditions pick a dedicated
     * set; any other value, including the default 0, falls to the last else branch.
     */
    private int Tag = 0;
    /**
     * Upper bound for setCount, fixed per step set in getData. It stays 0 in the fallback
     * branches, so setCount then accepts no count at all.
     */
    int noOfpages = 0;

    /**
     * Kept only to resolve description strings in getItem; it is the Context passed in, not its
     * application context.
     */
    private Context cx;

    /**
     * Preference reader, used only in the constructor to load the flags below.
     */
    SharedPref_stepbystep session;

    /**
     * When false, mCount stays 0 in every branch of getData, so the pager has no pages.
     */
    private boolean male;
    /**
     * Chooses between the two families of tables: true takes the Hanafi arrays, false the Shafi
     * ones, which add Rafa yadain steps.
     */
    private boolean hanfi;

    /*
     * constructor of class
     * gets context and tag as a salat type
     * */
    public TFragmentAdapter(FragmentManager fm, Context context, int tag) {
        // super(fm) must come first; FragmentPagerAdapter stores the page fragments it creates in
        // this FragmentManager and reattaches them from there.
        super(fm);
        Tag = tag;
        cx = context;
        // Preferences are opened with the application context, while cx keeps the context that was
        // given.
        session = new SharedPref_stepbystep(context.getApplicationContext());
        session.getDevice();
        // Both flags must be read before getData runs, because every branch in it depends on them.
        male = session.getMale();
        hanfi = session.getHanfi();
        // The tables are chosen once. Later changes to the stored flags do not reach this adapter,
        // since they are not read again.
        getData();
    }

    /*
     * selects the images, titles and descriptions for the salat type
     * */
    private void getData() {
        // Both schools match the tags in the same groups; only the tables and page bounds differ.
        // Example: hanfi true, male true and Tag 22 select Images_4Fard_hanfi_male (30 entries),
        // so mCount is 30 and noOfpages 29.
        if(hanfi){
            // Two-rakat group: these twelve tags share the 17-step Hanafi tables.
            if ((Tag == 11) || (Tag == 12) || (Tag == 23) || (Tag == 24) || (Tag == 42) || (Tag == 43) || (Tag == 53) ||
                    (Tag == 54) || (Tag == 56) || (Tag == 62) || (Tag == 64) || (Tag == 65)) {
                noOfpages = 16;
                // Only pos and mCount depend on male. title, descp and noOfpages are set either
                // way. When male is false, mCount stays 0 and getCount reports no pages.
                if(male) {
                    pos = Images_2Sunnah_2Fard_2Nafl_hanfi_male;
                    mCount = Images_2Sunnah_2Fard_2Nafl_hanfi_male.length;
                }
                title=titles_2Sunnah_2Fard_2Nafl;
                descp =description_2Sunnah_2Fard_2Nafl;
            } else if ((Tag == 22) || (Tag == 32) || (Tag == 52)) {
                // Tags 22, 32 and 52 take the 30-step four-rakat tables with description_4Fard.
                noOfpages = 29;
                if(male) {
                    pos = Images_4Fard_hanfi_male;
                    mCount = Images_4Fard_hanfi_male.length;
                }
                title=titles_4Fard;
                descp =description_4Fard;
            } else if ((Tag == 21) || (Tag == 31) || (Tag == 51)|| (Tag == 61)|| (Tag == 63) ){
                // Tags 21, 31, 51, 61 and 63 reuse the four-rakat images and titles. Only the
                // description set differs: description_4Sunnah, whose first entry is
                // niyah_4_Sunnah and whose later standing steps use qayyamAferSajdah instead of
                // qayyamAferSajdah4Fard.
                noOfpages = 29;
                if(male) {
                    pos = Images_4Fard_hanfi_male;
                    mCount = Images_4Fard_hanfi_male.length;
                }
                title=titles_4Fard;
                descp =description_4Sunnah;
            } else if ((Tag == 41)) {
                // Only tag 41 selects the 24-step three-rakat set.
                noOfpages = 23;
                if(male) {
                    pos = Images_3Fard_hanfi_male;
                    mCount = Images_3Fard_hanfi_male.length;
                }
                title=titles_3Fard;
                descp =description_3Fard;
            }
            else if ((Tag == 55)) {
                // Only tag 55 selects the 26-step Witr set, which places a Takbeer between two
                // Qayyam steps in the last rakat.
                noOfpages = 25;
                if(male) {
                    pos = Images_3Witr_hanfi_male;
                    mCount = Images_3Witr_hanfi_male.length;
                }
                title=titles_3Witr;
                descp =description_3Witr;
            }
            else {
                // Fallback for any other tag. pos and descp are set, but title, mCount and
                // noOfpages keep their values from construction (null, 0 and 0). getCount
                // therefore returns 0 and setCount rejects every count.
                pos = Images_2Sunnah_2Fard_2Nafl_hanfi_male;
                //description
                descp =description_3Fard;

            }
        }else{ //for shafi
            // The Shafi two-rakat group uses the same twelve tags as the Hanafi branch. Its tables
            // have 21 steps because a Rafa yadain step comes before each Ruku and after each
            // Qauma.
            if ((Tag == 11) || (Tag == 12) || (Tag == 23) || (Tag == 24) || (Tag == 42) || (Tag == 43) || (Tag == 53) ||
                    (Tag == 54) || (Tag == 56) || (Tag == 62) || (Tag == 64) || (Tag == 65)) {
                noOfpages = 20;
                if(male) {
                    pos = Images_2Sunnah_2Fard_2Nafl_shafi_male;
                    mCount = Images_2Sunnah_2Fard_2Nafl_shafi_male.length;
                }
                title=titles_2Sunnah_2Fard_2Nafl_shafi;
                descp =description_2Sunnah_2Fard_2Nafl_shafi;
            } else if ((Tag == 22) || (Tag == 32) || (Tag == 52) ) {
                // Tags 22, 32 and 52 select the 39-step Shafi four-rakat set.
                noOfpages = 38;
                if(male) {
                    pos = Images_4Fard_shafi_male;
                    mCount = Images_4Fard_shafi_male.length;
                }
                title=titles_4Fard_shafi;
                descp =description_4Fard_shafi;
            } else if ((Tag == 21) || (Tag == 31) || (Tag == 51) || (Tag == 61) || (Tag == 63)) {
                // Same 39 images and titles as the branch above. description_4Sunnah_shafi differs
                // from description_4Fard_shafi in its niyah entry and in using qayyamAferSajdah
                // for the third and fourth standing steps.
                noOfpages = 38;
                if(male) {
                    pos = Images_4Fard_shafi_male;
                    mCount = Images_4Fard_shafi_male.length;
                }
                title=titles_4Fard_shafi;
                descp =description_4Sunnah_shafi;
            } else if ((Tag == 41)) {
                // Tag 41 selects the 31-step Shafi three-rakat set.
                noOfpages = 30;
                if(male) {
                    pos = Images_3Fard_shafi_male;
                    mCount = Images_3Fard_shafi_male.length;
                }
                title=titles_3Fard_shafi;
                descp =description_3Fard_shafi;
            }
            else if ((Tag == 55)) {
                // Tag 55 selects the 33-step Shafi Witr set.
                noOfpages = 32;
                if(male) {
                    pos = Images_3Witr_shafi_male;
                    mCount = Images_3Witr_shafi_male.length;
                }
                title=titles_3Witr_shafi;
                descp =description_3Witr_shafi;
            }
            else {
                // The Shafi fallback assigns the same Hanafi image and description arrays as the
                // Hanafi fallback and gives the same empty pager.
                pos = Images_2Sunnah_2Fard_2Nafl_hanfi_male;
                //description
                descp =description_3Fard;
            }
        }
        // Tells any attached ViewPager to read getCount and the pages again.
        notifyDataSetChanged();
    }

    /**
     * Builds one page from the title, drawable id and resolved description text at the same index.
     * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for that
     * position yet. position runs from 0 to getCount() - 1. mCount is either an image array length
     * or a smaller value from setCount, so the index stays inside all three arrays of the selected
     * set. Example: Hanafi Tag 41, position 14 gives "Tashshahud ", the jalsa drawable and the
     * Tashshahud string.
     */
    @Override
    public Fragment getItem(int position) {
        return new TFragment(title[position], pos[position], (cx.getResources().getString(descp[position])));
    }

    @Override
    public int getCount() {
        // Current page count; it is 0 when male is false or when the tag matched no group.
        return mCount;
    }

    @Override
    public int getIconResId(int index) {
        // Wraps the page index onto the five ICONS entries with modulo; for example, index 7 gives
        // ICONS[2]. The index must be non-negative, because Java's remainder keeps the sign of a
        // negative index.
        return ICONS[index % ICONS.length];
    }

    /**
     * Shortens the visible pages to the first count steps. Example: Hanafi Tag 41 gives noOfpages
     * 23, so setCount(10) shows positions 0 to 9, while setCount(24) is ignored.
     */
    public void setCount(int count) {
        // Only counts from 1 to noOfpages are accepted, and only when there are images (none when
        // male is false); anything else is silently ignored and triggers no refresh. In every set
        // noOfpages is one less than the array length (for example, 16 for the 17-step Hanafi
        // two-rakat set), so setCount can shorten the pager but never return it to the full
        // length it starts with.
        if (count > 0 && count <= noOfpages && pos != null) {
            // Because count never exceeds noOfpages, getItem's indexes stay inside the selected
            // arrays after this change.
            mCount = count;
            // Makes the ViewPager read getCount again so the new length takes effect.
            notifyDataSetChanged();
        }
    }

    /*
     * Images for Shafi all prayers, male
     * */
    protected static final int[] Images_2Sunnah_2Fard_2Nafl_shafi_male = new int[] {
        R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2, R.drawable.step_qayyam_hanfi_male_2,
        R.drawable.step_takbir_hanfi_male_2, R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2,
        R.drawable.step_takbir_hanfi_male_2, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,
        R.drawable.step_sajda_hanfi_male, R.drawable.step_qayyam_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,  R.drawable.step_sajda_hanfi_male,
        R.drawable.step_jalsa_hanfi_male,R.drawable.step_salam_hanfi_male_1, R.drawable.step_salam_hanfi_male_2,
    };

    /*
    * Titles for Shafi all prayers
    * */
    protected static final String[] titles_2Sunnah_2Fard_2Nafl_shafi = new String[]{
        "Niyah ", "Takbeer ", "Qayyam ",
            "Rafa yadain ","Ruku ", "Qauma ", "Rafa yadain ",  "Sajdah ", "Jalsa ",
            "Sajdah ", "Qayyam ", "Rafa yadain ", "Ruku ", "Qauma ", "Rafa yadain ", "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ", "Salam ", "Salam "
    };

    /*
     * Descriptions for Shafi all prayers
     * */
    protected static final int[] description_2Sunnah_2Fard_2Nafl_shafi = new int[]{ //descp
            R.string.niyah_2_fard_sunnah_nafal, R.string.takbeer, R.string.qayyamShafi, R.string.rafayadain, R.string.ruku,
            R.string.qauma, R.string.rafayadain, R.string.sajdah, R.string.jalsa,
            R.string.second_sajdah, R.string.qayyamAferSajdah, R.string.rafayadain, R.string.ruku, R.string.qauma, R.string.rafayadain, R.string.sajdah, R.string.jalsa, R.string.second_sajdah, R.string.TashshahudWithDua, R.string.salam, R.string.salamleft
    };

    /*
     * Images for Shafi 4Fard, male
     * */
    protected static final int[] Images_4Fard_shafi_male = new int[] {
        R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2, R.drawable.step_qayyam_hanfi_male_2,
        R.drawable.step_takbir_hanfi_male_2, R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2,
        R.drawable.step_takbir_hanfi_male_2, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,
        R.drawable.step_sajda_hanfi_male, R.drawable.step_qayyam_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male,
        R.drawable.step_jalsa_hanfi_male,
        R.drawable.step_takbir_hanfi_male_2,R.drawable.step_qayyam_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male,
        R.drawable.step_qayyam_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2,  R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,  R.drawable.step_sajda_hanfi_male,
        R.drawable.step_jalsa_hanfi_male, R.drawable.step_salam_hanfi_male_1, R.drawable.step_salam_hanfi_male_2,
    };

    /**
     * Titles parallel to Images_4Fard_shafi_male, with 39 entries. The Rafa yadain at index 19
     * follows the first Tashshahud and matches the takbir drawable at that index.
     */
    protected static final String[] titles_4Fard_shafi = new String[]{
        "Niyah ", "Takbeer ", "Qayyam ",
            "Rafa yadain ", "Ruku ", "Qauma ", "Rafa yadain ",  "Sajdah ", "Jalsa ",
            "Sajdah ", "Qayyam ", "Rafa yadain ", "Ruku ", "Qauma ", "Rafa yadain ", "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ",
            "Rafa yadain ", "Qayyam ", "Rafa yadain ", "Ruku ", "Qauma ", "Rafa yadain ", "Sajdah ", "Jalsa ", "Sajdah ",
            "Qayyam ", "Rafa yadain ", "Ruku ", "Qauma ", "Rafa yadain ", "Sajdah ", "Jalsa ", "Sajdah ",
            "Tashshahud ", "Salam ", "Salam ",
    };

    /**
     * Description ids for tags 22, 32 and 52 in the Shafi branch. They follow the same 39-step
     * order as the titles, with qayyamAferSajdah4Fard at indices 20 and 28 for the standing steps
     * of the third and fourth rakat.
     */
    protected static final int[] description_4Fard_shafi = new int[]{
        R.string.niyah_4_Fard, R.string.takbeer, R.string.qayyamShafi,  R.string.rafayadain, R.string.ruku,
            R.string.qauma, R.string.rafayadain,  R.string.sajdah, R.string.jalsa,R.string.second_sajdah, R.string.qayyamAferSajdah,
            R.string.rafayadain, R.string.ruku, R.string.qauma, R.string.rafayadain, R.string.sajdah, R.string.jalsa,
            R.string.second_sajdah, R.string.Tashshahud, R.string.rafayadain, R.string.qayyamAferSajdah4Fard,  R.string.rafayadain,
            R.string.ruku, R.string.qauma, R.string.rafayadain, R.string.sajdah, R.string.jalsa,
            R.string.second_sajdah, R.string.qayyamAferSajdah4Fard, R.string.rafayadain, R.string.ruku, R.string.qauma, R.string.rafayadain,
            R.string.sajdah, R.string.jalsa, R.string.second_sajdah, R.string.TashshahudWithDua, R.string.salam, R.string.salamleft

    };

    /**
     * Used for tags 21, 31, 51, 61 and 63. It must stay aligned step for step with
     * titles_4Fard_shafi, because getItem reads both with the same index.
     */
    protected static final int[] description_4Sunnah_shafi = new int[]{
            R.string.niyah_4_Sunnah, R.string.takbeer, R.string.qayyamShafi, R.string.rafayadain, R.string.ruku,
            R.string.qauma, R.string.rafayadain, R.string.sajdah, R.string.jalsa,R.string.second_sajdah, R.string.qayyamAferSajdah,
            R.string.rafayadain, R.string.ruku, R.string.qauma, R.string.rafayadain, R.string.sajdah, R.string.jalsa,
            R.string.second_sajdah, R.string.Tashshahud, R.string.rafayadain,R.string.qayyamAferSajdah, R.string.rafayadain,R.string.ruku, R.string.qauma,
            R.string.rafayadain, R.string.sajdah, R.string.jalsa, R.string.second_sajdah,R.string.qayyamAferSajdah, R.string.rafayadain, R.string.ruku,
            R.string.qauma, R.string.rafayadain, R.string.sajdah, R.string.jalsa, R.string.second_sajdah, R.string.TashshahudWithDua, R.string.salam, R.string.salamleft
    };

    /**
     * 33 drawables for the Shafi Witr steps. Indices 19 to 23 cover Rafa yadain, Qayyam, Takbeer,
     * Qayyam and Rafa yadain, using takbir and qayyam images in turn.
     */
    protected static final int[] Images_3Witr_shafi_male = new int[] {
        R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2, R.drawable.step_qayyam_hanfi_male_2,
        R.drawable.step_takbir_hanfi_male_2, R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2,
        R.drawable.step_takbir_hanfi_male_2, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,
        R.drawable.step_sajda_hanfi_male, R.drawable.step_qayyam_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male,
        R.drawable.step_jalsa_hanfi_male,
        R.drawable.step_takbir_hanfi_male_2,R.drawable.step_qayyam_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,R.drawable.step_qayyam_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
        R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,R.drawable.step_sajda_hanfi_male,
        R.drawable.step_jalsa_hanfi_male, R.drawable.step_salam_hanfi_male_1, R.drawable.step_salam_hanfi_male_2,
    };

    /**
     * Read together with Images_3Witr_shafi_male and description_3Witr_shafi. Adding or removing a
     * step means editing all three and the noOfpages value for tag 55.
     */
    protected static final String[] titles_3Witr_shafi = new String[]{
        "Niyah ", "Takbeer ", "Qayyam ",
            "Rafa yadain ","Ruku ", "Qauma ", "Rafa yadain ",  "Sajdah ", "Jalsa ",
            "Sajdah ", "Qayyam ", "Rafa yadain ", "Ruku ", "Qauma ", "Rafa yadain ", "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ",
            "Rafa yadain ", "Qayyam ", "Takbeer ", "Qayyam ", "Rafa yadain ",
            "Ruku ", "Qauma ", "Rafa yadain ", "Sajdah ", "Jalsa ", "Sajdah ",
            "Tashshahud ", "Salam ","Salam "
    };

    /**
     * Indices 21 and 22 hold takbeer_witr and qayam_witr, the only entries not shared with the
     * other Shafi description sets.
     */
    protected static final int[] description_3Witr_shafi = new int[]{
        R.string.niyah_3_Witr, R.string.takbeer, R.string.qayyamShafi, R.string.rafayadain, R.string.ruku,
            R.string.qauma, R.string.rafayadain, R.string.sajdah, R.string.jalsa,
            R.string.second_sajdah, R.string.qayyamAferSajdah,R.string.rafayadain, R.string.ruku, R.string.qauma, R.string.rafayadain, R.string.sajdah, R.string.jalsa,
            R.string.second_sajdah, R.string.Tashshahud, R.string.rafayadain, R.string.qayyamAferSajdah,R.string.takbeer_witr,R.string.qayam_witr,R.string.rafayadain,
            R.string.ruku, R.string.qauma, R.string.rafayadain, R.string.sajdah, R.string.jalsa,
            R.string.second_sajdah, R.string.TashshahudWithDua, R.string.salam,R.string.salamleft
    };

    /**
     * 31 drawables for tag 41 in the Shafi branch, matching the 31 titles below and noOfpages 30.
     */
    protected static final int[] Images_3Fard_shafi_male = new int[] {
            R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2, R.drawable.step_qayyam_hanfi_male_2,
            R.drawable.step_takbir_hanfi_male_2, R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2,
            R.drawable.step_takbir_hanfi_male_2, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,
            R.drawable.step_sajda_hanfi_male, R.drawable.step_qayyam_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
            R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2,
            R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male,
            R.drawable.step_jalsa_hanfi_male,
            R.drawable.step_takbir_hanfi_male_2,R.drawable.step_qayyam_hanfi_male_2,
            R.drawable.step_takbir_hanfi_male_2, R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2,
            R.drawable.step_takbir_hanfi_male_2, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,
            R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,
            R.drawable.step_salam_hanfi_male_1, R.drawable.step_salam_hanfi_male_2,
    };

    /**
     * The third rakat starts at index 19 with Rafa yadain and ends with the final Tashshahud at
     * index 28, followed by the two Salam pages.
     */
    protected static final String[] titles_3Fard_shafi = new String[]{
        "Niyah ", "Takbeer ", "Qayyam ",
            "Rafa yadain ", "Ruku ", "Qauma ", "Rafa yadain ",  "Sajdah ", "Jalsa ",
            "Sajdah ", "Qayyam ", "Rafa yadain ", "Ruku ", "Qauma ", "Rafa yadain ", "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ",
            "Rafa yadain ", "Qayyam ", "Rafa yadain ", "Ruku ", "Qauma ", "Rafa yadain ",
            "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ", "Salam ", "Salam "
    };

    /**
     * The first sitting uses Tashshahud and the last one TashshahudWithDua; the two Salam pages
     * use salam and then salamleft.
     */
    protected static final int[] description_3Fard_shafi = new int[]{
        R.string.niyah_3_Fard, R.string.takbeer,R.string.qayyamShafi,  R.string.rafayadain,  R.string.ruku,
            R.string.qauma,  R.string.rafayadain,R.string.sajdah, R.string.jalsa, R.string.second_sajdah,R.string.qayyamAferSajdah,
            R.string.rafayadain,R.string.ruku, R.string.qauma,  R.string.rafayadain,R.string.sajdah, R.string.jalsa, R.string.second_sajdah,R.string.Tashshahud,
            R.string.rafayadain,R.string.qayyamAferSajdah, R.string.rafayadain, R.string.ruku, R.string.qauma,  R.string.rafayadain,
            R.string.sajdah, R.string.jalsa, R.string.second_sajdah,R.string.TashshahudWithDua, R.string.salam, R.string.salamleft
    };


    /*
    * Images for Hanfi all Prayers, male
    * */
    protected static final int[] Images_2Sunnah_2Fard_2Nafl_hanfi_male = new int[] {
        R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2, R.drawable.step_qayyam_hanfi_male_2,
        R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_sajda_hanfi_male,
        R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male, R.drawable.step_qayyam_hanfi_male_2,
        R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_sajda_hanfi_male,
        R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,
        R.drawable.step_salam_hanfi_male_1, R.drawable.step_salam_hanfi_male_2,
    };



    /**
     * Hanafi titles have no Rafa yadain steps, which keeps the Hanafi sets shorter: 17 entries
     * here against 21 in the Shafi two-rakat set.
     */
    protected static final String[] titles_2Sunnah_2Fard_2Nafl = new String[]{ //SYMBOLS
        "Niyah ","Takbeer ", "Qayyam ",  "Ruku ", "Qauma ", "Sajdah ", "Jalsa ",  "Sajdah ", "Qayyam ", "Ruku ",
            "Qauma ", "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ", "Salam ", "Salam "
    };
/**
 * Uses ruku_hanfi and sajdah_hanfi where the Shafi sets use ruku and sajdah, and qayyam instead of
 * qayyamShafi for the first standing step.
 */
protected static final int[] description_2Sunnah_2Fard_2Nafl = new int[]{ //descp
        R.string.niyah_2_fard_sunnah_nafal, R.string.takbeer, R.string.qayyam,
            R.string.ruku_hanfi, R.string.qauma, R.string.sajdah_hanfi, R.string.jalsa, R.string.second_sajdah,
            R.string.qayyamAferSajdah, R.string.ruku_hanfi, R.string.qauma,  R.string.sajdah_hanfi,
            R.string.jalsa, R.string.second_sajdah, R.string.TashshahudWithDua, R.string.salam, R.string.salamleft
    };

    /*
    * Images For Hanfi 4 Fard, male
    * */
    protected static final int[] Images_4Fard_hanfi_male = new int[] {
        R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2, R.drawable.step_qayyam_hanfi_male_2,
        R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_sajda_hanfi_male,
        R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male, R.drawable.step_qayyam_hanfi_male_2,
        R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_sajda_hanfi_male,
        R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,
        R.drawable.step_qayyam_hanfi_male_2,  R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2,
        R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,R.drawable.step_sajda_hanfi_male,
        R.drawable.step_qayyam_hanfi_male_2, R.drawable.step_ruku_hanfi_male_2,
        R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male,
        R.drawable.step_jalsa_hanfi_male,
        R.drawable.step_salam_hanfi_male_1, R.drawable.step_salam_hanfi_male_2,
    };
/**
 * 30 titles shared by both Hanafi four-rakat tag groups; the Tashshahud at index 14 marks the
 * middle sitting.
 */
protected static final String[] titles_4Fard = new String[]{
            "Niyah ","Takbeer ", "Qayyam ",  "Ruku ", "Qauma ", "Sajdah ", "Jalsa ",  "Sajdah ","Qayyam ", "Ruku ",
            "Qauma ", "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ", "Qayyam ", "Ruku ", "Qauma ",  "Sajdah ", "Jalsa ",
    "Sajdah ", "Qayyam ", "Ruku ",  "Qauma ", "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ", "Salam ", "Salam "
    };
/**
 * Used for tags 22, 32 and 52. Indices 15 and 21 use qayyamAferSajdah4Fard for the third and
 * fourth standing steps.
 */
protected static final int[] description_4Fard = new int[]{//descp
        R.string.niyah_4_Fard, R.string.takbeer,  R.string.qayyam,
            R.string.ruku_hanfi, R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa, R.string.second_sajdah, R.string.qayyamAferSajdah, R.string.ruku_hanfi,
            R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa,R.string.second_sajdah, R.string.Tashshahud, R.string.qayyamAferSajdah4Fard,
            R.string.ruku_hanfi, R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa, R.string.second_sajdah, R.string.qayyamAferSajdah4Fard, R.string.ruku_hanfi,  R.string.qauma, R.string.sajdah_hanfi, R.string.jalsa, R.string.second_sajdah, R.string.TashshahudWithDua, R.string.salam, R.string.salamleft
    };

/**
 * Same layout as description_4Fard, except for niyah_4_Sunnah at index 0 and qayyamAferSajdah at
 * indices 15 and 21.
 */
protected static final int[] description_4Sunnah = new int[]{//descp
            R.string.niyah_4_Sunnah, R.string.takbeer, R.string.qayyam,
            R.string.ruku_hanfi, R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa, R.string.second_sajdah, R.string.qayyamAferSajdah, R.string.ruku_hanfi,
            R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa, R.string.second_sajdah, R.string.Tashshahud, R.string.qayyamAferSajdah,
            R.string.ruku_hanfi, R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa, R.string.second_sajdah, R.string.qayyamAferSajdah, R.string.ruku_hanfi,  R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa, R.string.second_sajdah, R.string.TashshahudWithDua, R.string.salam, R.string.salamleft
    };

/*
* Images For 3 Witr, male
* */
protected static final int[] Images_3Witr_hanfi_male = new int[] {
            R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2, R.drawable.step_qayyam_hanfi_male_2,
            R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_sajda_hanfi_male,
            R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male, R.drawable.step_qayyam_hanfi_male_2,
            R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_sajda_hanfi_male,
            R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,
            R.drawable.step_qayyam_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2, R.drawable.step_qayyam_hanfi_male_2,
            R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_sajda_hanfi_male,
            R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,R.drawable.step_salam_hanfi_male_1, R.drawable.step_salam_hanfi_male_2,
    };
/**
 * Index 16 is the extra Takbeer between the Qayyam steps at 15 and 17, matching the takbir
 * drawable at that index in Images_3Witr_hanfi_male.
 */
protected static final String[] titles_3Witr = new String[]{//symbols
            "Niyah ",  "Takbeer ", "Qayyam ",
            "Ruku ", "Qauma ", "Sajdah ", "Jalsa ",  "Sajdah ", "Qayyam ", "Ruku ", "Qauma ", "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ", "Qayyam ", "Takbeer ", "Qayyam ", "Ruku ", "Qauma ", "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ", "Salam ", "Salam "
    };
/**
 * Indices 16 and 17 hold takbeer_witr and qayam_witr. The list must stay 26 entries long to match
 * the titles and images for tag 55.
 */
protected static final int[] description_3Witr = new int[]{//descp
            R.string.niyah_3_Witr, R.string.takbeer,R.string.qayyam,

            R.string.ruku_hanfi, R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa, R.string.second_sajdah, R.string.qayyamAferSajdah, R.string.ruku_hanfi,
            R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa,R.string.second_sajdah, R.string.Tashshahud, R.string.qayyamAferSajdah,
            R.string.takbeer_witr, R.string.qayam_witr, R.string.ruku_hanfi, R.string.qauma, R.string.sajdah_hanfi,R.string.jalsa, R.string.second_sajdah, R.string.TashshahudWithDua,
            R.string.salam,R.string.salamleft
    };

    /*
    * Images For Hanfi 3 Fard, male
    * */
    protected static final int[] Images_3Fard_hanfi_male = new int[] {
            R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_takbir_hanfi_male_2, R.drawable.step_qayyam_hanfi_male_2,
            R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_sajda_hanfi_male,
            R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male, R.drawable.step_qayyam_hanfi_male_2,
            R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2, R.drawable.step_sajda_hanfi_male,
            R.drawable.step_jalsa_hanfi_male, R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,
            R.drawable.step_qayyam_hanfi_male_2,  R.drawable.step_ruku_hanfi_male_2, R.drawable.step_qaumah_hanfi_male_2,
            R.drawable.step_sajda_hanfi_male, R.drawable.step_jalsa_hanfi_male,R.drawable.step_sajda_hanfi_male,
            R.drawable.step_jalsa_hanfi_male, R.drawable.step_salam_hanfi_male_1, R.drawable.step_salam_hanfi_male_2,
    };

    /**
     * 24 titles for tag 41; the final Tashshahud sits at index 21, just before the two Salam
     * pages.
     */
    protected static final String[] titles_3Fard = new String[]{
            "Niyah ","Takbeer ", "Qayyam ",  "Ruku ", "Qauma ", "Sajdah ", "Jalsa ",  "Sajdah ","Qayyam ", "Ruku ",
    "Qauma ", "Sajdah ", "Jalsa ", "Sajdah ", "Tashshahud ",  "Qayyam ", "Ruku ", "Qauma ",  "Sajdah ", "Jalsa ",
    "Sajdah ",  "Tashshahud ", "Salam ", "Salam "
    };
    /**
     * Also assigned in both fallback branches of getData, where it is paired with the 17-entry
     * two-rakat images. With mCount 0 there, no page reads it.
     */
    protected static final int[] description_3Fard = new int[]{//descp
            R.string.niyah_3_Fard, R.string.takbeer,R.string.qayyam,
            R.string.ruku_hanfi, R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa, R.string.second_sajdah, R.string.qayyamAferSajdah, R.string.ruku_hanfi,
            R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa,R.string.second_sajdah, R.string.Tashshahud, R.string.qayyamAferSajdah,
            R.string.ruku_hanfi, R.string.qauma, R.string.sajdah_hanfi,
            R.string.jalsa, R.string.second_sajdah, R.string.TashshahudWithDua,R.string.salam,R.string.salamleft
    };

    /*
     * Bitmaps for Thumbnails.
     */
    protected static final int[] ICONS = new int[] { //thumbnails
            R.drawable.icon_about, R.drawable.icon_about, R.drawable.icon_about,
            R.drawable.icon_about, R.drawable.icon_about
    };


}
