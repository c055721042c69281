/*
 * Static switches that comment borders read to set their focus behaviour.
 */
package at;

public class Flag
{
	/**
	 * CommentBorder reads this once, in its constructor, for setFocusable.
	 */
	public static boolean focus = false;
	public static boolean reFou = true;
}
