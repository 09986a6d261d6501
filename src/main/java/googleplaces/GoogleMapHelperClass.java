package googleplaces;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the Directions or Distance Matrix service off the UI thread and hands the answer to a
 * listener on it. The base address comes from the system property maps.api.url.
 */
public class GoogleMapHelperClass {

	public interface onLocationFetchedListener {
		/**
		 * Per route: entry 0 {distance}, entry 1 {duration}, then {lat, lng} points. Null on failure.
		 */
		void onLocationFetched(List<List<HashMap<String, String>>> result);
	}

	public interface onDistancesFetchedListener {
		/**
		 * Distance texts such as "2.3 km", one per destination in the order asked; "0" where unknown.
		 */
		void onDistancesReturned(ArrayList<String> distanceArr);
	}

	private onLocationFetchedListener locationListener;
	private onDistancesFetchedListener distancesListener;
	private ArrayList<LatLng> dests;

	public GoogleMapHelperClass(LatLng origin, LatLng dest, onLocationFetchedListener listener) {
		this.locationListener = listener;
		String url = baseUrl() + "/maps/api/directions/json?origin=" + toParam(origin)
				+ "&destination=" + toParam(dest) + "&sensor=false";
		new LoadRoute().execute(url);
	}

	public GoogleMapHelperClass(LatLng origin, ArrayList<LatLng> dests, onDistancesFetchedListener listener) {
		this.distancesListener = listener;
		// A copy, so the order handed back is the order asked even if the caller's list changes.
		this.dests = new ArrayList<LatLng>(dests);
		StringBuilder destinations = new StringBuilder();
		for (int i = 0; i < this.dests.size(); i++) {
			if (i > 0) {
				destinations.append("%7C");
			}
			destinations.append(toParam(this.dests.get(i)));
		}
		String url = baseUrl() + "/maps/api/distancematrix/json?origins=" + toParam(origin)
				+ "&destinations=" + destinations;
		new LoadDistances().execute(url);
	}

	private static String baseUrl() {
		return System.getProperty("maps.api.url", "https://maps.googleapis.com");
	}

	private static String toParam(LatLng point) {
		return point.latitude + "," + point.longitude;
	}

	/**
	 * Any failure is printed and leaves the reply empty, which parsing then treats as a failure.
	 */
	private String makeCall(String url) {
		String replyString = "";
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(url);
		try {
			HttpResponse response = httpclient.execute(httpget);
			InputStream is = response.getEntity().getContent();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			replyString = new String(baf.toByteArray(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return replyString.trim();
	}

	// Null unless the status is OK.
	private List<List<HashMap<String, String>>> parseRoutes(String json_string) {
		try {
			JSONObject jsonObject = new JSONObject(json_string);
			if (!jsonObject.getString("status").equals("OK")) {
				return null;
			}
			List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
			JSONArray jsonRoutes = jsonObject.getJSONArray("routes");
			for (int i = 0; i < jsonRoutes.length(); i++) {
				JSONObject jsonRoute = jsonRoutes.getJSONObject(i);
				// No waypoints are asked for, so a route has one leg.
				JSONObject jsonLeg = jsonRoute.getJSONArray("legs").getJSONObject(0);
				List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();

				HashMap<String, String> distance = new HashMap<String, String>();
				distance.put("distance", jsonLeg.getJSONObject("distance").getString("text"));
				path.add(distance);
				HashMap<String, String> duration = new HashMap<String, String>();
				duration.put("duration", jsonLeg.getJSONObject("duration").getString("text"));
				path.add(duration);

				String encoded = jsonRoute.getJSONObject("overview_polyline").getString("points");
				for (LatLng point : decodePolyline(encoded)) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("lat", Double.toString(point.latitude));
					hm.put("lng", Double.toString(point.longitude));
					path.add(hm);
				}
				routes.add(path);
			}
			return routes;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Encoded polyline: each character carries 5 bits plus 63, the 0x20 bit meaning "more follows".
	 * A value is a zigzag-signed step from the one before, in 1e-5 degrees; values come as lat, lng
	 * pairs.
	 */
	private static List<LatLng> decodePolyline(String encoded) {
		List<Integer> values = new ArrayList<Integer>();
		int result = 0;
		int shift = 0;
		for (int i = 0; i < encoded.length(); i++) {
			int b = encoded.charAt(i) - 63;
			if (b < 0 || b > 63) {
				throw new IllegalArgumentException("bad polyline character at " + i);
			}
			result |= (b & 0x1f) << shift;
			shift += 5;
			if (b < 0x20) {
				values.add((result & 1) != 0 ? ~(result >> 1) : result >> 1);
				result = 0;
				shift = 0;
			}
		}
		if (shift != 0 || values.size() % 2 != 0) {
			throw new IllegalArgumentException("polyline ends mid-point");
		}
		List<LatLng> points = new ArrayList<LatLng>();
		int lat = 0;
		int lng = 0;
		for (int i = 0; i < values.size(); i += 2) {
			lat += values.get(i);
			lng += values.get(i + 1);
			points.add(new LatLng(lat / 1e5, lng / 1e5));
		}
		return points;
	}

	// One text per destination; "0" where the answer has no distance for it, so a failed request
	// gives "0" for each.
	private ArrayList<String> parseDistances(String json_string) {
		JSONArray elements = null;
		try {
			JSONObject jsonObject = new JSONObject(json_string);
			if (jsonObject.getString("status").equals("OK")) {
				elements = jsonObject.getJSONArray("rows").getJSONObject(0).getJSONArray("elements");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<String> distances = new ArrayList<String>();
		for (int i = 0; i < dests.size(); i++) {
			JSONObject element = elements == null ? null : elements.optJSONObject(i);
			if (element != null && element.has("distance")) {
				distances.add(element.optJSONObject("distance").optString("text"));
			} else {
				distances.add("0");
			}
		}
		return distances;
	}

	private class LoadRoute extends AsyncTask<String, Void, List<List<HashMap<String, String>>>> {

		@Override
		protected List<List<HashMap<String, String>>> doInBackground(String... args) {
			return parseRoutes(makeCall(args[0]));
		}

		@Override
		protected void onPostExecute(List<List<HashMap<String, String>>> result) {
			locationListener.onLocationFetched(result);
		}
	}

	private class LoadDistances extends AsyncTask<String, Void, ArrayList<String>> {

		@Override
		protected ArrayList<String> doInBackground(String... args) {
			return parseDistances(makeCall(args[0]));
		}

		@Override
		protected void onPostExecute(ArrayList<String> distanceArr) {
			distancesListener.onDistancesReturned(distanceArr);
		}
	}
}
