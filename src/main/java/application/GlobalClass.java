/*
 * Holds app-wide mutable state on the Application object, which activities reach by casting
 * getApplication(). In this document EventsActivity writes yearSelected, and SettingsDialog writes
 * dateAdjustment. InputDialogClass reads the FLD_ column names to pick values out of city cursors.
 * The fields live only in memory for the life of the process.
 */
package application;

import android.app.Application;

import java.util.ArrayList;
import java.util.Locale;

import preferences.QiblaDirectionPref;

public class GlobalClass extends Application {

     public ArrayList<String> prayerTimes_12Hour = new ArrayList<String>();
     public ArrayList<Integer> Images_2x = new ArrayList<Integer>();
	 public boolean ImageHidden = false;
     public boolean ChangeImage = false;
     public int dateAdjustment = -2;
     public int selected = -1;
     public int yearSelected = 1435;
     public boolean showDialog = true;

  
    // Variables for database structure.
    public final String FLD_ID              = "_id"; 
    public final String FLD_COUNTRY         = "country";
    public final String FLD_CITY            = "city";
    public final String FLD_LATITUDE        = "latitude";
    public final String FLD_LONGITUDE       = "longitude";
    public final String FLD_TIME_ZONE       = "time_zone";   
    public final String TBL_CITIESINFO      = "cities_info";
    

	  public boolean chkAsianCountry = false;

	 public void setChkAsianCountry (boolean counry){
             chkAsianCountry = counry;
	 }
	 public boolean getChkAsianCountry (){
             return chkAsianCountry;
	 }
	 
	  public int providerEnabled = 0;
	  
	  
	  /**
	   * Each check finds a non-empty country, so the en-US locale is replaced by en-GB and then by
	   * en-CA, and en-CA is what gets returned.
	   */
	  public Locale setLocale() {
	      Locale loc = new Locale("en", "US");

	      if(loc.getCountry() != null && !loc.getCountry().isEmpty())
	      {
	          loc = new Locale("en", "GB");
	          if(loc.getCountry() != null && !loc.getCountry().isEmpty())
	          {
	              loc = new Locale("en", "CA");
	          }
	      }
	      return loc;
	}
	public String searchCity = "";
	public boolean deviceS3 = false;
	public String deviceDescrptn = "";
	public boolean isPurchase = true;

	public QiblaDirectionPref purchasePref = 
			null;

}
