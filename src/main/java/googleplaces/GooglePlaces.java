/*
 * Fetches a place search response over HTTP, parses its JSON into Places_DataModel entries, and
 * hands them to a listener. get_place_details starts a LoadPlaces task whose background step calls
 * search_places, which reads the reply body through makeCall and fills the shared
 * temp_Places_DataModel list through parseGoogleParse. onPostExecute then passes that list and the
 * status string to place_interface, so set_interface must be called before the task finishes.
 */
package googleplaces;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePlaces {

	/**
	 * The host can be overridden with the maps.api.url system property; callers append coordinates
	 * and further query parameters after "location=".
	 */
	public static final String PLACES_SEARCH_URL = System.getProperty("maps.api.url", "https://maps.googleapis.com")
			+ "/maps/api/place/search/json?location=";
	public static final String API_KEY = "YOUR_API_KEY";
	Context context;
	/**
	 * Shared result list, refilled by each successful parse and handed to the listener as the same
	 * instance every time.
	 */
	ArrayList<Places_DataModel> temp_Places_DataModel = new ArrayList<Places_DataModel>();
	Places_list_interface place_interface;

	public GooglePlaces(Context context) {
		this.context = context;
	}

	public void set_interface(Places_list_interface place_interface) {
		this.place_interface = place_interface;
	}

	// search for places
	public String search_places(String url) {
		// Blocks on the network, which is why it is reached through LoadPlaces.doInBackground
		// rather than the calling thread.
		String json_string = makeCall(url);
		return parseGoogleParse(json_string);

	}

	// get places details here
	public void get_place_details(String url) {
		LoadPlaces loadclass = new LoadPlaces();
		loadclass.execute(url);
	}

	private String makeCall(String url) {

		String replyString = "";

		// instanciate an HttpClient
		HttpClient httpclient = new DefaultHttpClient();
		// instanciate an HttpGet
		HttpGet httpget = new HttpGet(url);

		try {
			// get the responce of the httpclient execution of the url
			HttpResponse response = httpclient.execute(httpget);
			InputStream is = response.getEntity().getContent();

			// buffer input stream the result
			BufferedInputStream bis = new BufferedInputStream(is);
			// Reads one byte at a time into a buffer that starts at 50 bytes and grows; the bytes
			// are decoded with the platform default charset.
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int cu_cal = 0;
			while ((cu_cal = bis.read()) != -1) {
				baf.append((byte) cu_cal);
			}
			// the result as a string is ready for parsing
			replyString = new String(baf.toByteArray());
		} catch (Exception e) {
			// On any failure the reply stays empty, so parseGoogleParse cannot parse it and
			// returns "none".
			e.printStackTrace();
		}

		// trim the whitespaces
		System.out.println(replyString);
		return replyString.trim();

	}

	private String parseGoogleParse(final String json_string) {

		// Returns the response's status, for example "OK", or "none" when the JSON cannot be
		// parsed or a lookup throws.
		String status = "none";
		try {
			JSONObject jsonObject = new JSONObject(json_string);
			status = jsonObject.getString("status");
			if (status.equals("OK")) {
				if (jsonObject.has("results")) {
					JSONArray jsonArray = jsonObject.getJSONArray("results");
					// Cleared only when the status is OK and results exist; otherwise the list
					// still holds the previous search's entries.
					temp_Places_DataModel.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						Places_DataModel mPlaces_DataModel = new Places_DataModel();
						// A result without a name is still added below, as an empty model.
						if (jsonArray.getJSONObject(i).has("name")) {
							mPlaces_DataModel.setName(jsonArray.getJSONObject(i).optString("name"));
							if (jsonArray.getJSONObject(i).has("types")) {
								JSONArray typesArray = jsonArray.getJSONObject(i).getJSONArray("types");
								for (int j = 0; j < typesArray.length(); j++) {
									mPlaces_DataModel.setTypes(typesArray.getString(j));
								}
							}
							if (jsonArray.getJSONObject(i).has("geometry")) {
								JSONObject jsonGeo = jsonArray.getJSONObject(i).getJSONObject("geometry");
								if (jsonGeo.has("location")) {
									JSONObject jsonLoc = jsonGeo.getJSONObject("location");
									// Coordinates are read as strings and parsed; a non-numeric
									// value throws, ending the loop with the list only partly
									// filled.
									String lng = jsonLoc.getString("lng");
									mPlaces_DataModel.setLng(Double.parseDouble(lng));
									String lat = jsonLoc.getString("lat");
									mPlaces_DataModel.setLat(Double.parseDouble(lat));
								}
							}
							if (jsonArray.getJSONObject(i).has("vicinity")) {
								String vicinity = jsonArray.getJSONObject(i).getString("vicinity");
								mPlaces_DataModel.setVicinity(vicinity);
							}
							if (jsonArray.getJSONObject(i).has("reference")) {
								String reference = jsonArray.getJSONObject(i).getString("reference");
								mPlaces_DataModel.setReference(reference);
							}
							if (jsonArray.getJSONObject(i).has("id")) {
								String id = jsonArray.getJSONObject(i).getString("id");
								mPlaces_DataModel.setId(id);
							}
						}
						temp_Places_DataModel.add(mPlaces_DataModel);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = "none";
		}
		return status;
	}

	private class LoadPlaces extends AsyncTask<String, String, String> {

		// before making http calls

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... args) {

			// get places
			return search_places(args[0]);
		}

		// after completing http call
		// updating UI

		@Override
		protected void onPostExecute(final String response) {
			// Runs on the UI thread once the background search returns its status string.
			place_interface.place_list(temp_Places_DataModel, response);
		}

	}
}
