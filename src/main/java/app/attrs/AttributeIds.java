/*
 * Holds four fixed arrays of integer attribute resource ids. The values and their order are used
 * exactly as written and are not derived anywhere here.
 */
package app.attrs;

// AttributeIds
public final class AttributeIds {
	public static final int[] ATTR_IDS_FIRST = {2130968785, 2130969234, 2130969322};
	public static final int[] ATTR_IDS_SECOND = {2130968822};
	public static final int[] ATTR_IDS_THIRD = {2130968846, 2130968847, 2130968848, 2130968978, 2130969191, 2130969200, 2130969277,
			2130969456};
	public static final int[] ATTR_IDS_FOURTH = {2130969444, 2130969445, 2130969450, 2130969451};
}
