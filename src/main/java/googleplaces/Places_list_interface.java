/*
 * Callback receiving the parsed places and the search status string.
 */
package googleplaces;

import java.util.ArrayList;

public interface Places_list_interface {
	void place_list(ArrayList<Places_DataModel> placesData, String response);
}
