/*
 * Robolectric tests cover the mosques page, the third pager page of MainActivity, and the two
 * GooglePlaces search classes, using a local server that PlacesServerRule starts before each test.
 * setUp grants the location permissions and enables GPS. A location pushed through the shadow
 * LocationManager then reaches the page, which searches and fills its list. Searches finish on
 * other threads, so waitFor alternates idling the main looper with real sleeps until a condition
 * holds. The listener field keeps the list and status from the last callback for the tests that
 * call the search classes directly.
 */
package app.prayer.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.sun.net.httpserver.HttpServer;

import fragments.MosqueFragment;
import googleplaces.Places_DataModel;
import googleplaces.Places_list_interface;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MosqueTest {

	/**
	 * Query tail added to the search URL constants: latitude,longitude, a 5000 m radius and the
	 * mosque type.
	 */
	static final String KARACHI = "24.8607,67.0011&radius=5000&types=mosque&key=x";
	/**
	 * The eight names in the order the listener receives them, which is not sorted by distance.
	 */
	static final String KARACHI_MOSQUES = "[Memon Masjid, Jamia Masjid Aram Bagh, Noor Masjid, Masjid-e-Ayesha, "
			+ "Jamia Masjid Khizra, Eidgah Masjid, Masjid-e-Qasimia, Jamia Binoria Aalamia]";
	MainActivity activity;
	LocationManager manager;
	String status;
	ArrayList<Places_DataModel> places;
	/**
	 * status stays null until a search calls back, which is what the direct search tests wait for.
	 */
	Places_list_interface listener = (list, response) -> {
		places = list;
		status = response;
	};

	@Before
	public void setUp() throws Exception {
		PlacesServerRule.start();
		// A static flag keeps its value from one test to the next in the same run, so it is reset
		// here.
		MosqueFragment.isStarted = false;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Runs at most 200 rounds of 50 ms, about 10 seconds. Each round runs posted main-thread
		// work so that results from background threads are delivered.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	ActivityController<MainActivity> openMosques() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** To the Qibla page and back to the mosques. */
	void awayAndBack() {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
	}

	void assertToast(String text) throws InterruptedException {
		// Toasts are counted first, so an older toast with the same text cannot end the wait.
		int toasts = ShadowToast.shownToastCount();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		// The toast has a custom view, so its text is read from the toastMessage view, leading and
		// trailing spaces included.
		assertEquals(text, text(ShadowToast.getLatestToast().getView(), R.id.toastMessage));
	}

	ListView fix(double lat, double lng) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// The location goes to the page as a GPS location, and the list is returned so the caller
		// can read it once it is filled.
		shadowOf(manager).simulateLocation(location);
		return (ListView) activity.findViewById(R.id.list);
	}

	/** Each row as the screen shows it: name, distance. */
	static String rows(ListView list) throws InterruptedException {
		waitFor(() -> list.getAdapter() != null);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a new row for each position, so no list
			// layout is needed.
			View row = list.getAdapter().getView(i, null, list);
			shown.append(text(row, R.id.Txt_name)).append(", ").append(text(row, R.id.txt_distance)).append("; ");
		}
		return shown.toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void nearbyMosquesNearestFirstAndRefusedSearchToast() throws Exception {
		openMosques();
		// Left and shown again before any fix, the page still takes the next one.
		awayAndBack();
		// A latitude off the globe: the service answers INVALID_REQUEST.
		fix(95, 67.0011);
		// The leading and trailing spaces are part of the expected toast text.
		assertToast(" Sorry error occured. Invalid Request ");
		// The search is over: no wait dialog comes back with the page.
		awayAndBack();
		assertNull(ShadowDialog.getLatestDialog());
		// Open sea: none found.
		fix(0, -30);
		assertToast(" Sorry no places found.");
		// After an empty result, the wait message is hidden again.
		assertEquals(View.GONE, activity.findViewById(R.id.waitMessage).getVisibility());

		// A second fix while the search runs starts no second one.
		fix(24.8607, 67.0011);
		ListView list = fix(24.8607, 67.0011);
		// Rows are sorted nearest first, with the distance format the expected strings show: 0.961
		// below a kilometre, one decimal above.
		String nearestFirst = "Masjid-e-Ayesha, 0.961 ~ km; Memon Masjid, 1.1 ~ km; Jamia Masjid Aram Bagh, 1.2 ~ km; "
				+ "Noor Masjid, 1.3 ~ km; Eidgah Masjid, 2.4 ~ km; Jamia Masjid Khizra, 2.7 ~ km; "
				+ "Masjid-e-Qasimia, 3.5 ~ km; Jamia Binoria Aalamia, 4.6 ~ km; ";
		assertEquals(nearestFirst, rows(list));
		// Half a second of real time plus an idle gives any second search, started by the repeated
		// location, the chance to change the list.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(nearestFirst, rows(list));
		// Row 0 also shows the place's location text from the search result.
		assertEquals("Lyari, Karachi", text(list.getAdapter().getView(0, null, list), R.id.txt_location));
	}

	@Test
	public void listDropsMosqueAtTheFix() throws Exception {
		// The app closed and opened again: only the new page takes the fix.
		openMosques().pause().stop().destroy();
		openMosques();
		// Memon Masjid stands at the fix: its distance is 0 and it is left out.
		assertEquals("Jamia Masjid Aram Bagh, 0.762 ~ km; Noor Masjid, 0.802 ~ km; Masjid-e-Ayesha, 2.1 ~ km; "
				+ "Jamia Masjid Khizra, 2.3 ~ km; Eidgah Masjid, 2.4 ~ km; Masjid-e-Qasimia, 3.6 ~ km; "
				+ "Jamia Masjid Clifton, 4.4 ~ km; Keamari Jamia Masjid, 4.8 ~ km; ", rows(fix(24.8519, 67.0065)));
	}

	@Test
	public void rowOpensRouteMap() throws Exception {
		openMosques();
		ListView list = fix(24.8607, 67.0011);
		rows(list);
		// Row 0 is the nearest mosque, Masjid-e-Ayesha.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity_Map map = Screens.next(activity, Activity_Map.class);
		GoogleMap google = ((SupportMapFragment) map.getSupportFragmentManager()
				.findFragmentById(R.id.google_map_dic)).getMap();
		// There are exactly two markers: the user's location first, then the chosen mosque.
		assertEquals("Current Location", google.getMarkers().get(0).getTitle());
		assertEquals("Masjid-e-Ayesha", google.getMarkers().get(1).getTitle());
		assertEquals(2, google.getMarkers().size());
		// The camera fits both points.
		LatLngBounds bounds = google.getCameraUpdates().get(0).getBounds();
		// Southwest takes the smaller latitude, the user's 24.8607, and the smaller longitude, the
		// mosque's 66.9960. Northeast takes the two larger values.
		assertEquals(24.8607, bounds.southwest.latitude, 0);
		assertEquals(66.9960, bounds.southwest.longitude, 0);
		assertEquals(24.8680, bounds.northeast.latitude, 0);
		assertEquals(67.0011, bounds.northeast.longitude, 0);

		// The route arrives asynchronously, so the test waits for its single polyline.
		waitFor(() -> google.getPolylines().size() == 1);
		List<LatLng> line = google.getPolylines().get(0).getPoints();
		assertEquals(5, line.size());
		for (int i = 0; i < 5; i++) {
			// The expected route is five evenly spaced points on a straight line from user to
			// mosque: point i lies i/4 of the way, within 1.1e-5 degrees.
			assertEquals(24.8607 + (24.8680 - 24.8607) * i / 4, line.get(i).latitude, 1.1e-5);
			assertEquals(67.0011 + (66.9960 - 67.0011) * i / 4, line.get(i).longitude, 1.1e-5);
		}
		// 961 m is the distance the list showed as 0.961 km.
		assertEquals("Distance: 961 m, Time: 2 mins", text(map.getWindow().getDecorView(), R.id.tv_distance_time));
	}

	@Test
	public void placeSearchHandsMosquesToListener() throws Exception {
		googleplaces.GooglePlaces search = new googleplaces.GooglePlaces(RuntimeEnvironment.getApplication());
		search.set_interface(listener);
		// This class gives its result only through the listener, so the test waits for status.
		search.get_place_details(googleplaces.GooglePlaces.PLACES_SEARCH_URL + KARACHI);
		waitFor(() -> status != null);
		assertEquals("OK", status);
		assertEquals(KARACHI_MOSQUES, names());
	}

	String names() {
		List<String> names = new ArrayList<>();
		for (Places_DataModel place : places) {
			names.add(place.getName());
		}
		return names.toString();
	}

	@Test
	public void nearbySearchKeepsListOnErrorAndSaysNoneToJunk() throws Exception {
		adapters.GooglePlaces search = new adapters.GooglePlaces(RuntimeEnvironment.getApplication());
		search.set_interface(listener);
		// search_places returns the status directly, and the eight mosques it finds are the list
		// that the later checks expect to remain.
		assertEquals("OK", search.search_places(adapters.GooglePlaces.PLACES_SEARCH_URL + KARACHI));
		search.get_place_details(adapters.GooglePlaces.PLACES_SEARCH_URL + "0,-30&radius=5000&types=mosque");
		waitFor(() -> status != null);
		// A search with no results reports ZERO_RESULTS, yet the listener's list still holds the
		// eight mosques from before.
		assertEquals("ZERO_RESULTS", status);
		assertEquals(KARACHI_MOSQUES, names());

		// Port 0 lets the system pick a free port, and the handler answers 200 with an HTML body
		// instead of a search response.
		HttpServer junk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		junk.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write("<html>busy</html>".getBytes());
			exchange.close();
		});
		junk.start();
		// A body that is not a search response makes search_places return "none".
		assertEquals("none", search.search_places("http://127.0.0.1:" + junk.getAddress().getPort() + "/"));
		// Stops with no delay, which frees the port.
		junk.stop(0);
	}
}
