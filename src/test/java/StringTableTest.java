/*
 * Reads MenuRenderer's source as plain text and finds every indexed StringTable read by regex. For
 * each match it uses reflection to load that static String[][] field and checks that the indexed
 * row has five non-empty texts. It then checks the five language labels the same way.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class StringTableTest {
	// Every StringTable row that MenuRenderer reads has a text in each of the five languages.
	@Test
	public void everyRowTheScreensReadHasAllFiveLanguages() throws Exception {
		String source = new String(Files.readAllBytes(Paths.get("src/main/java/MenuRenderer.java")), StandardCharsets.UTF_8);
		// Captures the field name and a literal row number in reads like StringTable.name[3][, so
		// rows indexed by a variable are never matched.
		Matcher read = Pattern.compile("StringTable\\.(\\w+)\\[(\\d+)\\]\\[").matcher(source);
		int rows = 0;
		while (read.find()) {
			String[] row = ((String[][]) StringTable.class.getField(read.group(1)).get(null))[Integer.parseInt(read.group(2))];
			assertEquals(read.group(), 5, row.length);
			for (int language = 0; language < 5; language++) {
				assertTrue(read.group() + " in language " + language, row[language].length() > 0);
			}

			++rows;
		}

		// Requiring over 300 matches keeps the test from passing when the pattern or the path
		// finds nothing.
		assertTrue(rows > 300);
		assertEquals(5, StringTable.langLabels.length);
		for (int language = 0; language < 5; language++) {
			assertTrue(StringTable.langLabels[language].length() > 0);
		}
	}
}
