package nl.zenderix.trace;

/**
 * Scroll step sizes shared by views: 16 horizontally, 1 vertically.
 */
public class Constants {

	/**
	 * Scroll resolution for the horizontal direction.
	 */
	public static final int horizontalScrollResolution = 16;
	
	/**
	 * Scroll resolution for the vertical direction.
	 */
	public static final int verticalScrollResolution = 1;
}
