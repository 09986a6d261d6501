package googleplaces;

/**
 * One place from a Places search. The distance, in km, is set later from the Distance Matrix
 * answer and stays null until then.
 */
public class Places_DataModel {

	private String name;
	private String types;
	private double lat;
	private double lng;
	private String vicinity;
	private String reference;
	private String id;
	private Double distance;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Called once per type of the result, so the last one is kept.
	 */
	public void setTypes(String types) {
		this.types = types;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getVicinity() {
		return vicinity;
	}

	public void setVicinity(String vicinity) {
		this.vicinity = vicinity;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}
}
