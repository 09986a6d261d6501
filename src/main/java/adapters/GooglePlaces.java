/*
 * Fetches a nearby-search JSON reply over HTTP on a background AsyncTask and turns its results
 * into Places_DataModel objects. get_place_details starts the task, and doInBackground calls
 * search_places, which downloads with makeCall and parses with parseGoogleParse into the shared
 * temp_Places_DataModel list. onPostExecute then passes that list and the reply's status string to
 * the listener given to set_interface, so set_interface must be called before the task finishes.
 * The same list instance is reused for every search.
 */
package adapters;

import android.content.Context;
import android.os.AsyncTask;

import googleplaces.Places_DataModel;
import googleplaces.Places_list_interface;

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

	public static final String API_KEY = "YOUR_API_KEY";
	/**
	 * The host comes from the maps.api.url system property when it is set. Callers append the
	 * coordinates and the rest of the query after location=.
	 */
	public static final String PLACES_SEARCH_URL = System.getProperty("maps.api.url", "https://maps.googleapis.com")
			+ "/maps/api/place/nearbysearch/json?location=";
	/**
	 * Never reassigned, so anyone holding this list sees the results of later searches.
	 */
	ArrayList<Places_DataModel> temp_Places_DataModel = new ArrayList<Places_DataModel>();
	Places_list_interface place_interface;
	Context context;

	public GooglePlaces(Context context) {
		this.context = context;
	}

	public void set_interface(Places_list_interface place_interface) {
		this.place_interface = place_interface;

	}

	public String search_places(String url) {
		String json_string = makeCall(url);
		return parseGoogleParse(json_string);
	}

	public void get_place_details(String url) {

		LoadPlaces loadclass = new LoadPlaces();
		loadclass.execute(url);

	}

	/**
	 * Reads the body one byte at a time into a growable buffer and decodes it with the platform
	 * default charset. Any failure is printed and yields an empty string, which the JSON parse
	 * then rejects.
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

			replyString = new String(baf.toByteArray());

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(replyString);
		return replyString.trim();
	}

	// Fetching and parsing the data in non-ui thread
	private class LoadPlaces extends AsyncTask<String, String, String> {

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... args) {
			return search_places(args[0]);
		}

		/**
		 * Runs on the UI thread, so the listener can touch views directly.
		 */
		protected void onPostExecute(final String response) {
			place_interface.place_list(temp_Places_DataModel, response);
		}
	}

	// Parsing JSON data

	private String parseGoogleParse(final String json_string) {

		// Returns the reply's status field, or "none" when the text is not valid JSON or has no
		// status. The list is cleared and refilled only when status is OK and results is present;
		// for any other status the previous results remain.
		JSONObject jsonObject;
		try {

			jsonObject = new JSONObject(json_string);
			String string = jsonObject.getString("status");
			if (string.equals("OK")) {
				if (jsonObject.has("results")) {
					JSONArray jsonArray = jsonObject.getJSONArray("results");
					temp_Places_DataModel.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						Places_DataModel mPlaces_DataModel = new Places_DataModel();
						
						// A result without a name is still added to the list, as an empty model.
						if (jsonArray.getJSONObject(i).has("name")) {

							mPlaces_DataModel
									.setName(jsonArray.getJSONObject(i).optString(
											"name"));

							if (jsonArray.getJSONObject(i).has("types")) {
								JSONArray typesArray = jsonArray.getJSONObject(i)
										.getJSONArray("types");
								for (int j = 0; j < typesArray.length(); j++) {
									// setTypes is called once for each entry of types, in array
									// order.
									mPlaces_DataModel.setTypes(typesArray.getString(j));
								}
							}

                            if (jsonArray.getJSONObject(i).has("geometry")) {
                                JSONObject jsonGeo = jsonArray.getJSONObject(i).getJSONObject("geometry");
                                if (jsonGeo.has("location")) {
                                    JSONObject jsonLoc = jsonGeo.getJSONObject("location");
                                    // Coordinates are read as strings and then parsed. A
                                    // non-numeric value throws, which ends the whole parse with
                                    // "none" and leaves the list partly filled.
                                    String lng = jsonLoc.getString("lng");
                                    mPlaces_DataModel.setLng(Double.parseDouble(lng));
                                    String lat = jsonLoc.getString("lat");
                                    mPlaces_DataModel.setLat(Double.parseDouble(lat));
                                }
                            }

                            if (jsonArray.getJSONObject(i).has("vicinity")) {
								String vicinity = jsonArray.getJSONObject(i)
										.getString("vicinity");
								mPlaces_DataModel.setVicinity(vicinity);
							}
                            if (jsonArray.getJSONObject(i).has("reference")) {
								String reference = jsonArray.getJSONObject(i)
										.getString("reference");
								mPlaces_DataModel.setReference(reference);
							}
                            if (jsonArray.getJSONObject(i).has("id")) {
								String id = jsonArray.getJSONObject(i).getString(
										"id");
								mPlaces_DataModel.setId(id);
							}  

						}
						temp_Places_DataModel.add(mPlaces_DataModel);
					}
				}
			}

			return string;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "none";
	}

}
