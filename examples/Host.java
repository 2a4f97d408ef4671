/*
 * Stands in for the host that loads the plug-in: it is not the host, only does its part on page
 * files. Arguments: responseIdentifier, URL, a file holding the first request body, then one or
 * more page files. For each page in order it reshapes the page with preprocessData, then builds
 * the next URL and request body from the reshaped data and metaData, and carries that body on.
 */
import drasario.plugin.MyWizardSIJiraDataPlugin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;

public class Host {
	/**
	 * Each pass reassigns url and requestBody, so the values built from one page are the ones
	 * shown for the next page, and the last pass prints what would follow the final page file.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, String> requestHeaders = new HashMap<>();
		// The response identifier is the only header passed on; the plug-in tests show
		// preprocessData reads it as the path of the record array, and generateNextRequestBody
		// gets the same map.
		requestHeaders.put("responseIdentifier", args[0]);
		String url = args[1];
		String requestBody = new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8);
		JSONParser parser = new JSONParser();

		for (int i = 3; i < args.length; i++) {
			String page = new String(Files.readAllBytes(Paths.get(args[i])), StandardCharsets.UTF_8);
			String processed = MyWizardSIJiraDataPlugin.preprocessData(page, requestHeaders, null);
			System.out.println("page " + args[i] + ": " + processed);

			Object dataObject = parser.parse(processed);
			Object metaData = MyWizardSIJiraDataPlugin.getJsonValue(dataObject, "metaData");
			// preprocessData returns the page text unchanged when it cannot reshape it, so a
			// missing metaData key marks that failure and the run stops before the cast below.
			if (metaData == null) {
				System.out.println("page " + args[i] + " came back unreshaped (no metaData); stopping");
				return;
			}
			// The data value is null when the identifier's path is absent from the page, and the
			// next-URL and next-body calls then receive a null array.
			JSONArray dataArray = (JSONArray) MyWizardSIJiraDataPlugin.getJsonValue(dataObject, "data");
			@SuppressWarnings("unchecked")
			Map<String, Object> metadata = (Map<String, Object>) metaData;

			url = MyWizardSIJiraDataPlugin.generateNextUrl(dataArray, url, metadata);
			requestBody = MyWizardSIJiraDataPlugin.generateNextRequestBody(dataArray, requestBody, requestHeaders, metadata);
			System.out.println("next URL: " + url);
			System.out.println("next body: " + requestBody);
		}
	}
}
