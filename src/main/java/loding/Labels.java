/*
 * Holds the body texts of the five menu entries as public static strings, one for each kind of
 * lock: pattern, face, single, multi and other.
 */
package loding;

/**
 * The texts of the five menu entries.
 */
public class Labels {

	/**
	 * Each sentence ends with a space before the next is joined on, so the text splits cleanly at
	 * spaces into words; without it the last word of one sentence and the first of the next would
	 * run together.
	 */
	public static String patternText = "Pattern lock. The phone is unlocked by drawing a pattern that joins dots on a grid of three by three. "
			+ "The pattern is chosen once and must then be drawn the same way each time, with the same dots in the same order. "
			+ "A pattern of more dots, with turns and crossings, is harder for someone else to guess by watching.";

	public static String faceText = "Face lock. The phone is unlocked by looking at it: the front camera compares the face it sees with the face it learned. "
			+ "Good light helps it to see the face clearly. "
			+ "A photo can sometimes fool it, so a pattern or a code stays set as the way in when the face is not known.";

	public static String singleText = "Single lock. One lock guards the whole phone, and one pattern or code opens everything on it. "
			+ "It is quick to use and easy to remember. "
			+ "Whoever learns that one pattern can open every application, message and picture on the phone.";

	public static String multiText = "Multi lock. Several locks guard the phone: one for the phone itself and others for chosen applications. "
			+ "Messages, pictures or contacts can each ask for a pattern of their own. "
			+ "It takes longer to open them, but a person who learns one pattern still cannot open the rest.";

	/**
	 * The last sentence has no trailing space, so the text ends on a word.
	 */
	public static String otherText = "Other locks. A phone can also be locked with a number code, a password of letters and digits, or a fingerprint. "
			+ "A longer code or password is harder to guess than a short one. "
			+ "Whatever the lock, keep its code to yourself and change it when someone may have seen it.";
}
