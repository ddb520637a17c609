/**
 * The language in use: the column of every StringTable row. 0 English, 1 German, 2 French,
 * 3 Italian, 4 Spanish.
 */
public final class Language {
	/**
	 * Must stay within 0 to 4, the five entries of every StringTable row.
	 */
	public static int current = 0;
}
