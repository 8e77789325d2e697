/*
 * Stores one process-wide latitude and longitude pair in static fields.
 */
package app.event;

public class Coordinates {

	public static double latitude;
	public static double longitude;
	
	public static double getLatitude() {
		return latitude;
	}
	
	public static double getLongitude() {
		return longitude;
	}
}
