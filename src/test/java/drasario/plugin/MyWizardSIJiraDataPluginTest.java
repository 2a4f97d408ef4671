/*
 * Checks the plug-in's static page-handling methods against one small sample page: three records
 * over two pages, on page one. preprocessData is checked for how it reshapes a page into metaData
 * and data, and for giving the page back unchanged when it cannot. getJsonValue is checked on bare
 * keys, dotted paths and deep scans. generateNextRequestBody is checked on the page-number
 * arithmetic for middle, past-last and last pages, and on the UTC timestamp written at the last
 * page. The values the next-page methods read from metadata must be decimal strings, as
 * preprocessData produces them.
 */
package drasario.plugin;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.Test;

public class MyWizardSIJiraDataPluginTest {
	/**
	 * The page's counts are JSON numbers, but the reshaped metaData holds them as strings ("2",
	 * "1"), which is why the expected values below are quoted.
	 */
	private static final String PAGE = "{\"TotalRecordCount\":3,\"TotalPageCount\":2,\"CurrentPage\":1,\"Meta\":{\"BatchSize\":2},"
			+ "\"WorkItems\":[{\"WorkItemId\":379394,\"Title\":\"Knowledge Transfer\"},{\"WorkItemId\":379411,\"Title\":\"Additional script\"}],\"StatusCode\":0}";

	private static Map<String, String> headers(String responseIdentifier) {
		Map<String, String> requestHeaders = new HashMap<>();
		requestHeaders.put("responseIdentifier", responseIdentifier);
		return requestHeaders;
	}

	private static JSONObject parse(String text) throws Exception {
		return (JSONObject) new JSONParser().parse(text);
	}

	/**
	 * Values are Object so a test can pass a Long instead of a string and check that it is
	 * refused.
	 */
	private static Map<String, Object> metadata(Object totalPageCount, Object currentPage) {
		Map<String, Object> metadata = new HashMap<>();
		metadata.put("TotalPageCount", totalPageCount);
		metadata.put("CurrentPage", currentPage);
		return metadata;
	}

	@Test
	public void preprocessDataReshapesPageIntoMetaDataAndData() throws Exception {
		JSONObject result = parse(MyWizardSIJiraDataPlugin.preprocessData(PAGE, headers("WorkItems"), null));
		assertEquals(parse("{\"TotalPageCount\":\"2\",\"CurrentPage\":\"1\"}"), result.get("metaData"));
		assertEquals(parse(PAGE).get("WorkItems"), result.get("data"));
		// Exactly two keys means nothing else from the page, such as TotalRecordCount, Meta or
		// StatusCode, is copied over.
		assertEquals(2, result.size());
	}

	@Test
	public void getJsonValueReadsBareKeyAndFullPath() throws Exception {
		JSONObject page = parse(PAGE);
		// json-simple parses whole numbers as Long, so the nested BatchSize comes back as 2L and
		// not as an Integer.
		assertEquals(2L, MyWizardSIJiraDataPlugin.getJsonValue(page, "Meta.BatchSize"));
		assertEquals(page.get("WorkItems"), MyWizardSIJiraDataPlugin.getJsonValue(page, "WorkItems"));
		// A deep-scan path returns every match collected into one array, here the two WorkItemId
		// values in document order.
		assertEquals(parse("{\"ids\":[379394,379411]}").get("ids"), MyWizardSIJiraDataPlugin.getJsonValue(page, "$..WorkItemId"));
	}

	@Test
	public void getJsonValueGivesNullForAbsentPath() throws Exception {
		assertNull(MyWizardSIJiraDataPlugin.getJsonValue(parse(PAGE), "Missing.Key"));
	}

	@Test
	public void generateNextUrlGivesUrlAsGiven() throws Exception {
		assertEquals("https://feed.test/workitems", MyWizardSIJiraDataPlugin.generateNextUrl(new JSONArray(), "https://feed.test/workitems", metadata("2", "1")));
	}

	@Test
	public void generateNextRequestBodyAsksForNextPage() throws Exception {
		// With 8 pages and the current one being 1, PageNumber is set to 1 + 1 = 2, and the other
		// body fields are kept.
		String body = MyWizardSIJiraDataPlugin.generateNextRequestBody(new JSONArray(), "{\"ClientUId\":\"c1\"}", null, metadata("8", "1"));
		assertEquals(parse("{\"ClientUId\":\"c1\",\"PageNumber\":2}"), parse(body));
	}

	@Test
	public void mainRunsThroughOnItsSample() {
		// With no arguments main falls back to its own built-in sample input.
		assertDoesNotThrow(() -> MyWizardSIJiraDataPlugin.main(new String[0]));
	}

	@Test
	public void preprocessDataGivesPageBackAsItCameOnFailure() throws Exception {
		// Three failures: no responseIdentifier header at all, a page without TotalPageCount, and
		// an identifier naming an object instead of an array. In each case the exact input string
		// comes back.
		assertEquals(PAGE, MyWizardSIJiraDataPlugin.preprocessData(PAGE, Collections.<String, String>emptyMap(), null));
		String noPageCount = PAGE.replace("\"TotalPageCount\":2,", "");
		assertEquals(noPageCount, MyWizardSIJiraDataPlugin.preprocessData(noPageCount, headers("WorkItems"), null));
		assertEquals(PAGE, MyWizardSIJiraDataPlugin.preprocessData(PAGE, headers("Meta"), null));
	}

	@Test
	public void preprocessDataGivesNullDataForAbsentArrayPath() throws Exception {
		// An absent array path does not count as a failure: the page is still reshaped, with a
		// data key whose value is null.
		JSONObject result = parse(MyWizardSIJiraDataPlugin.preprocessData(PAGE, headers("Missing"), null));
		assertTrue(result.containsKey("data"));
		assertNull(result.get("data"));
		assertEquals("1", ((Map<?, ?>) result.get("metaData")).get("CurrentPage"));
	}

	@Test
	public void preprocessDataTakesIndefinitePathResultAsArray() throws Exception {
		// An indefinite path yields a list of matches, so data becomes an array wrapping the
		// WorkItems array instead of being WorkItems itself.
		JSONObject result = parse(MyWizardSIJiraDataPlugin.preprocessData(PAGE, headers("$..WorkItems"), null));
		JSONArray expected = new JSONArray();
		expected.add(parse(PAGE).get("WorkItems"));
		assertEquals(expected, result.get("data"));
	}

	@Test
	public void generateNextRequestBodyOnlyReserializesPastLastPage() throws Exception {
		// With current page 3 past the total of 2, the body is only parsed and written out again.
		// Spacing is lost, but PageNumber stays 3 and no timestamp is added.
		String body = MyWizardSIJiraDataPlugin.generateNextRequestBody(new JSONArray(), "{\"a\":1, \"PageNumber\":3}", null, metadata("2", "3"));
		assertEquals(parse("{\"a\":1,\"PageNumber\":3}"), parse(body));
	}

	@Test
	public void generateNextRequestBodyThrowsOnMetadataThatIsNotDecimalText() {
		// A Long value fails on the cast to String before any parsing happens, and non-decimal
		// text fails in Integer parsing.
		assertThrows(ClassCastException.class, () -> MyWizardSIJiraDataPlugin.generateNextRequestBody(new JSONArray(), "{}", null, metadata(2L, "1")));
		assertThrows(NumberFormatException.class, () -> MyWizardSIJiraDataPlugin.generateNextRequestBody(new JSONArray(), "{}", null, metadata("two", "1")));
	}

	@Test
	public void generateNextRequestBodyWritesPresentUtcTimeAtLastPage() throws Exception {
		TimeZone defaultZone = TimeZone.getDefault();
		// A default zone offset from UTC means a timestamp written in local time would land hours
		// outside the window checked below.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		try {
			// The written time has only millisecond precision, so the lower bound is truncated
			// too, or a write in the same millisecond could look earlier than the lower bound.
			Instant before = Instant.now().truncatedTo(ChronoUnit.MILLIS);
			JSONObject body = parse(MyWizardSIJiraDataPlugin.generateNextRequestBody(new JSONArray(), "{\"a\":1,\"PageNumber\":3}", null, metadata("3", "3")));
			Instant after = Instant.now();
			// On the last page (3 of 3) PageNumber is removed and ModifiedOn is added in its
			// place.
			assertFalse(body.containsKey("PageNumber"));
			String modifiedOn = (String) body.get("ModifiedOn");
			assertTrue(modifiedOn.matches("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}"), modifiedOn);
			Instant written = LocalDateTime.parse(modifiedOn).toInstant(ZoneOffset.UTC);
			assertFalse(written.isBefore(before) || written.isAfter(after), modifiedOn + " not between " + before + " and " + after);
		} finally {
			// The JVM-wide default zone is restored even if an assertion fails, so later tests are
			// not affected.
			TimeZone.setDefault(defaultZone);
		}
	}
}
