/*
 * Stand-in for the outside ad overlay's listener: the overlay asks it to paint again.
 */
package smapps;

public interface ScreenListener {

	void refresh();
}
