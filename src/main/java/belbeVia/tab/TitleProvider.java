package belbeVia.tab;

/**
 * <p>
 * An object implementing {@link TitleProvider} is responsible for returning a
 * title text for a certain position in a list.
 * </p>
 */
public interface TitleProvider {
	/**
	 * <p>
	 * Returns the title for the item at <em>position</em>.
	 * </p>
	 * 
	 * @param index
	 *            the position of the item in the list.
	 * @return the title for the item at position <em>index</em>.
	 */
	String getTitle(int index);
}
