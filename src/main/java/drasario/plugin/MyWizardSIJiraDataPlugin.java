/*
 * Turns one page of a paged JSON response into a smaller document and builds the request body for
 * the next page. preprocessData parses the raw text with json-simple. It then uses getJsonValue to
 * pull out three things: the record array named by the responseIdentifier header, and the
 * top-level TotalPageCount and CurrentPage. It writes these back as a metaData object of quoted
 * counters plus a data array. generateNextRequestBody reads those quoted counters as Strings. It
 * either sets the next PageNumber or, on the last page, drops PageNumber and stamps the current
 * UTC time into ModifiedOn; generateNextUrl returns its URL unchanged. main chains the steps in
 * order on a built-in sample: preprocessData, a re-parse of its text, getJsonValue for data and
 * metaData, then generateNextRequestBody.
 */
package drasario.plugin;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Every method is static and works only on its arguments and the clock, and no mutable field is
 * kept, so nothing carries over from one page to the next and the methods can be called in any
 * order that their inputs allow.
 */
public class MyWizardSIJiraDataPlugin {
	private static final String CLASS_NAME = MyWizardSIJiraDataPlugin.class.getName();
	protected static final Logger log = LoggerFactory.getLogger(MyWizardSIJiraDataPlugin.class);
	
	/**
	 * Returns text of the form {"metaData":
	 * {"TotalPageCount":"...","CurrentPage":"..."},"data":[...]}, or responseData exactly as
	 * received if any step fails. requestHeaders must hold a responseIdentifier entry naming the
	 * record array. That entry is either a bare key such as WorkItems or a full expression
	 * beginning with $, as accepted by getJsonValue.
	 */
	public final static String preprocessData(String responseData, Map<String, String> requestHeaders, String dataSource) throws UnsupportedEncodingException, ParseException {
		
		// Starting from the raw input is what lets every failure inside the try fall through to
		// the final return with the page unconverted.
		String processedData = responseData;
		// The parser yields json-simple values: JSONObject is a HashMap and JSONArray an
		// ArrayList. getJsonValue then reads them through JsonPath as ordinary maps and lists,
		// with no second parse of the text.
		JSONParser parser = new JSONParser();
        try {
            // Parsing the JSON data
        	Object dataResponse = parser.parse(responseData);
        	
        	
        	// With the header value WorkItems this reads $.WorkItems, the array of records. If the
        	// header is missing, getJsonValue receives null and its startsWith call throws
        	// NullPointerException; the catch below absorbs that and the input comes back
        	// unchanged.
        	Object dataFromJsonPath=getJsonValue(dataResponse,requestHeaders.get("responseIdentifier"));
        	// Both counters come from fixed top-level keys, not from the header; in main's sample
        	// they are 8 and 1. If either key is absent getJsonValue returns null. The toString
        	// call while building the output then throws, so the whole page is handed back
        	// unconverted rather than with a partial metaData.
        	Object TotalPageCount=getJsonValue(dataResponse,"TotalPageCount");
        	Object CurrentPage=getJsonValue(dataResponse,"CurrentPage");

        	
        	// A json-smart array from JsonPath is not a json-simple JSONArray, so such a value is
        	// printed and re-parsed to get the expected type; any other value is cast as it is. A
        	// path that resolves to an object or a string fails the cast with ClassCastException
        	// and ends in the catch. A missing path leaves resultArray null, which is later
        	// appended as the literal text null, giving "data":null.
        	JSONArray resultArray = (JSONArray) (dataFromJsonPath instanceof net.minidev.json.JSONArray
        			? parser.parse(dataFromJsonPath.toString()) : dataFromJsonPath);
			
			// The counters are wrapped in quotes, so a numeric 8 becomes the string "8".
			// generateNextRequestBody relies on that, because it casts each metadata value to
			// String and parses it with Integer.parseInt. resultArray is appended through its
			// toString, which json-simple renders as JSON text. For main's sample the output
			// starts {"metaData": {"TotalPageCount":"8","CurrentPage":"1"},"data":[ followed by
			// the two work items.
			processedData = new StringBuilder().append("{\"metaData\": {")
					.append("\"TotalPageCount\":\"")
					.append(TotalPageCount.toString())
					.append("\",\"CurrentPage\":\"")
					.append(CurrentPage.toString())
					.append("\"},\"data\":")
					.append(resultArray)
					.append("}").toString();
			
			} catch (Exception e) {
				// Every exception, including a ParseException on malformed responseData, is
				// printed to standard error and swallowed. The caller can only tell a converted
				// page from an unchanged one by looking at the returned text, for example for a
				// top-level metaData key.
				e.printStackTrace();
	        }
		return processedData;
	}
	/**
	 * Reads one value from an already-parsed JSON tree by JsonPath expression, and returns null
	 * when the path does not exist. preprocessData calls it with the header path and the two
	 * counter keys; main calls it with data and metaData on the re-parsed output.
	 */
	public static Object getJsonValue(Object dataResponse,String jsonPath) {
		Object dataFromJsonPath =null;
		// A bare key becomes a root-level path: TotalPageCount turns into $.TotalPageCount. An
		// expression that already starts with $, such as $.WorkItems[0], is used as given. A null
		// jsonPath throws NullPointerException here, before any lookup is tried.
		if(!jsonPath.startsWith("$")) {
			jsonPath="$.".concat(jsonPath);
		}
		// Since dataResponse is typed Object, the Object overload of parse is used; it wraps the
		// given tree instead of reading text. The argument therefore has to be parsed maps and
		// lists already, not a JSON string.
		DocumentContext jsonContext =JsonPath.parse(dataResponse);
	    try{
	    	// The result may be a node of the wrapped tree or a list built by JsonPath's own
	    	// provider. That is why both preprocessData and main test for
	    	// net.minidev.json.JSONArray before casting to the json-simple type.
	    	dataFromJsonPath=jsonContext.read(jsonPath);
	    } catch (PathNotFoundException ex) {
	        // Only a missing path is caught and reported on standard error. An expression JsonPath
	        // cannot compile raises InvalidPathException, the parent type, which is not caught and
	        // propagates to the caller.
	        System.err.println("jsonPath : {} not present in json " + jsonPath);
	    }
		// A path that exists but holds JSON null also yields null here, so callers cannot tell
		// that case apart from a missing key.
		return dataFromJsonPath;
	}
	
	/**
	 * Returns url unchanged whatever dataArray and metadata contain, so within this class the move
	 * from one page to the next is expressed only through the request body.
	 */
	public static String generateNextUrl(JSONArray dataArray, String url, Map<String, Object> metadata) throws java.text.ParseException {
		return url;
	}
	
	/**
	 * Builds the next body from the previous requestBody and the metaData map produced through
	 * preprocessData. There are three outcomes. If CurrentPage is below TotalPageCount, PageNumber
	 * is set to the following page. If they are equal, PageNumber is dropped and ModifiedOn is set
	 * to now. If CurrentPage is above TotalPageCount, the same content is returned re-serialized.
	 * metadata must not be null, and its values must be Strings holding decimal integers;
	 * otherwise ClassCastException or NumberFormatException escapes to the caller.
	 */
	public static String generateNextRequestBody(JSONArray dataArray, String requestBody,
			Map<String, String> requestHeaders, Map<String, Object> metadata) throws ParseException, java.text.ParseException {
		// Get the URL/Request body to fetch the next batch of data
		String TotalPageCount=metadata.get("TotalPageCount")==null?"0":(String)metadata.get("TotalPageCount");
		String CurrentPage=metadata.get("CurrentPage")==null?"gt":(String)metadata.get("CurrentPage");
		
		JSONParser parser = new JSONParser();
		
		// The body must be a JSON object: invalid text throws ParseException and a top-level array
		// fails the cast. Because json-simple's JSONObject is a HashMap, the key order of the
		// returned body can differ from requestBody even when no key changes.
		JSONObject json = (JSONObject) parser.parse(requestBody);
		
       // The counters are parsed again for each comparison; with main's metadata, "8" and "1",
       // this branch is taken. Entering it requires TotalPageCount to be larger than CurrentPage
       // while both fit in an int. CurrentPage is therefore at most Integer.MAX_VALUE - 1, and
       // adding one cannot overflow.
       if( Integer.parseInt(TotalPageCount) > Integer.parseInt(CurrentPage)) {
			  
		  // Sets or overwrites PageNumber with an Integer, which json-simple writes as a bare
		  // number. CurrentPage "1" gives "PageNumber":2, and a body already holding
		  // "PageNumber":2 with CurrentPage "2" gets 3.
		  json.put("PageNumber", Integer.parseInt(CurrentPage)+1);
	  }else if (Integer.parseInt(TotalPageCount) == Integer.parseInt(CurrentPage)){
		  
		  // Reached only on the last page, for example TotalPageCount "8" with CurrentPage "8".
		  // The time is taken when the next body is built, not when the page was fetched.
		  Instant now = Instant.now();
		  // The pattern has milliseconds and no zone designator, so the value has the shape
		  // yyyy-MM-ddTHH:mm:ss.SSS with no trailing Z. That differs from the ModifiedOn values in
		  // the sample records, which end in Z. A new formatter is created on each call.
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		  sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		   
		  // The instant is taken as a Date to the millisecond, and the formatter writes it in UTC
		  // whatever the JVM default zone is.
		  Date date = Date.from(now);
		   
		  // Removing PageNumber and setting ModifiedOn leaves a body shaped like
		  // requestBodywithoutPage in main, with only the time value replaced. If the body had no
		  // PageNumber, the remove call changes nothing.
		  json.remove("PageNumber");
		  // Any ModifiedOn already in the body is overwritten by the formatted current time; every
		  // other key is kept.
		  json.put("ModifiedOn", sdf.format(date));
	  }
      
		// Every outcome, including the one where neither branch ran, returns freshly serialized
		// text rather than requestBody itself.
		return json.toJSONString();
	}

	
	/**
	 * Runs the pipeline once on built-in sample data: header setup, preprocessData, a re-parse of
	 * its text, extraction of data and metaData, then generateNextRequestBody. It prints nothing
	 * itself; output appears only when one of those steps writes to standard error.
	 */
	public static final void main(String[] args) throws Exception {
		// Only the responseIdentifier entry of this map is read by preprocessData.
		Map<String, String> requestHeaders= new HashMap<>();
		// A bare key, which getJsonValue turns into $.WorkItems to select the record array.
		requestHeaders.put("responseIdentifier", "WorkItems");

		// A sample page with TotalPageCount 8, CurrentPage 1 and a WorkItems array of two records.
		// Every field inside the records is carried into the data array untouched; only the
		// top-level counters are reshaped.
		String responseBody="{\"TotalRecordCount\":14125,\"TotalPageCount\":8,\"CurrentPage\":1,\"BatchSize\":2000,\"WorkItems\":[{\"WorkItemUId\":\"742fb392-4f8b-4925-910d-fced2da4cb3d\",\"WorkItemId\":379394,\"WorkItemTypeUId\":\"00020040-0200-0010-0040-000000000000\",\"WorkItemExternalId\":\"STP-21719\",\"WorkItemExternalUrl\":\"https://jira.corp.example//browse/STP-21719\",\"ModifiedOn\":\"2023-10-06T09:44:02.481852Z\",\"ClientUId\":\"dadfc54d-269b-48b9-ae48-257d99963890\",\"TargetAnalysisEndOn\":null,\"OrganizationUId\":null,\"StackRank\":0,\"CreatedByProductInstanceUId\":\"00000090-0010-0010-0010-000000000000\",\"CreatedAtSourceByUser\":\"alex.sample@corp.example\",\"CreatedAtSourceOn\":\"2021-09-23T07:50:29\",\"ModifiedAtSourceByUser\":\"alex.sample@corp.example\",\"ModifiedAtSourceOn\":\"2021-11-30T15:35:54\",\"CreatedByUser\":\"AuditFieldApp\",\"CreatedByApp\":\"00000090-0010-0010-0010-000000000000\",\"CreatedOn\":\"2023-10-06T09:30:04.8397274Z\",\"ModifiedByUser\":\"AuditFieldApp\",\"ModifiedByApp\":\"myWizard.RequirementsReadinessAnalyzer\",\"RowStatusUId\":\"00100000-0000-0000-0000-000000000000\",\"Title\":\"Knowledge Transfer\",\"Description\":\"\",\"PriorityUId\":\"00000090-0010-0010-0010-000000000243\",\"AssignedAtSourceToUser\":\"inactive_sam.tester@corp.example\",\"CompletedOn\":\"2021-11-30T15:35:54+00:00\",\"StoryPointEstimated\":\"1\",\"EffortEstimated\":\"\",\"EffortCompleted\":\"\",\"EffortRemaining\":\"\",\"StateUId\":\"00000090-0010-0010-0010-000000000358\",\"ReleaseUId\":\"d5e2cc37-a7b9-4aa8-b0d2-381ae82675fc\",\"ReleaseName\":\"PIP_9 2021\",\"IterationUId\":\"\",\"IterationName\":\"\",\"TeamAreaName\":\"STP-Digimon\",\"TeamAreaUId\":\"63df0168-3564-43d5-902e-448fcc52157e\",\"TeamArea\":\"19379\",\"Project\":\"Digital Hub Source-2-Pay\",\"ActivatedDate\":\"\",\"TGRCategoryUId\":\"00000090-0010-0010-0000-000000000105\",\"WorkItemAttributes\":[{\"Name\":\"PriorityUId\",\"DisplayName\":\"Priority\",\"IdValue\":\"00000090-0010-0010-0010-000000000243\",\"CNValue\":\"Medium\",\"CDMIdValue\":\"00020040-0200-0170-0020-000000000000\",\"Value\":\"Medium\",\"IdExternalValue\":\"10500\",\"ExternalValue\":\"10500\"},{\"Name\":\"StateUId\",\"DisplayName\":\"State\",\"IdValue\":\"00000090-0010-0010-0010-000000000358\",\"CNValue\":\"Closed\",\"CDMIdValue\":\"00020040-0200-0130-0060-000000000000\",\"Value\":\"Closed\",\"IdExternalValue\":\"6\",\"ExternalValue\":\"6\"},{\"Name\":\"TGRCategoryUId\",\"DisplayName\":\"TGRCategory\",\"IdValue\":\"00000090-0010-0010-0000-000000000105\",\"CNValue\":\"Unassigned\",\"CDMIdValue\":\"00020040-0200-3818-0000-000000000000\",\"Value\":\"Unclassified\",\"IdExternalValue\":\"Unassigned\",\"ExternalValue\":\"Unassigned\"}],\"WorkItemAssociations\":[],\"WorkItemDeliveryConstructs\":[{\"WorkItemDeliveryConstructUId\":\"8ed17949-94cb-48ce-8620-958adc4e036c\",\"WorkItemDeliveryConstructId\":null,\"DeliveryConstructUId\":\"c5c9f761-725a-4ca1-9ad2-abdfdfeb03a3\",\"DeliveryConstructTypeUId\":\"00200020-0010-0030-0000-000000000000\",\"DeliveryConstructExternalId\":null,\"Name\":\"TEST DC Project\",\"IsSourceDC\":true},{\"WorkItemDeliveryConstructUId\":\"a4a60d8f-5015-4f4e-8338-aa3399968a66\",\"WorkItemDeliveryConstructId\":null,\"DeliveryConstructUId\":\"63df0168-3564-43d5-902e-448fcc52157e\",\"DeliveryConstructTypeUId\":\"00200020-0000-0000-0000-000000000000\",\"DeliveryConstructExternalId\":\"19379\",\"Name\":\"STP-Digimon\",\"IsSourceDC\":false}],\"WorkItemProductInstances\":[{\"WorkItemProductInstanceUId\":\"d8bd2996-5dbc-4eac-a8f5-233f432ddd36\",\"WorkItemProductInstanceId\":null,\"ProductInstanceUId\":\"00000090-0010-0010-0010-000000000000\",\"WorkItemExternalId\":\"STP-21719\"}],\"WorkItemExtensions\":[{\"FieldName\":\"customfield_48710\",\"FieldValue\":\"inactive_sam.tester@corp.example\",\"DataTypeUId\":null},{\"FieldName\":\"IsInternalUpdateOnly\",\"FieldValue\":\"True\",\"DataTypeUId\":null},{\"FieldName\":\"IScore\",\"FieldValue\":\"12.5\",\"DataTypeUId\":null},{\"FieldName\":\"NScore\",\"FieldValue\":\"NaN\",\"DataTypeUId\":null},{\"FieldName\":\"VScore\",\"FieldValue\":\"NaN\",\"DataTypeUId\":null},{\"FieldName\":\"EScore\",\"FieldValue\":\"0\",\"DataTypeUId\":null},{\"FieldName\":\"SScore\",\"FieldValue\":\"12.5\",\"DataTypeUId\":null},{\"FieldName\":\"TScore\",\"FieldValue\":\"NaN\",\"DataTypeUId\":null},{\"FieldName\":\"QScore\",\"FieldValue\":\"12.5\",\"DataTypeUId\":null}]},{\"WorkItemUId\":\"9280cf8f-1bdc-4df3-a224-b5c8a26dd92f\",\"WorkItemId\":379411,\"WorkItemTypeUId\":\"00020040-0200-0010-0040-000000000000\",\"WorkItemExternalId\":\"STP-21714\",\"WorkItemExternalUrl\":\"https://jira.corp.example//browse/STP-21714\",\"ModifiedOn\":\"2023-10-05T09:44:02.4865098Z\",\"ClientUId\":\"dadfc54d-269b-48b9-ae48-257d99963890\",\"TargetAnalysisEndOn\":null,\"OrganizationUId\":null,\"StackRank\":0,\"CreatedByProductInstanceUId\":\"00000090-0010-0010-0010-000000000000\",\"CreatedAtSourceByUser\":\"j.doe@corp.example\",\"CreatedAtSourceOn\":\"2021-09-23T07:02:01\",\"ModifiedAtSourceByUser\":\"j.doe@corp.example\",\"ModifiedAtSourceOn\":\"2021-10-07T05:08:27\",\"CreatedByUser\":\"AuditFieldApp\",\"CreatedByApp\":\"00000090-0010-0010-0010-000000000000\",\"CreatedOn\":\"2023-10-06T09:30:04.861254Z\",\"ModifiedByUser\":\"AuditFieldApp\",\"ModifiedByApp\":\"myWizard.RequirementsReadinessAnalyzer\",\"RowStatusUId\":\"00100000-0000-0000-0000-000000000000\",\"Title\":\"Additional script for AFS System MM\",\"Description\":\"<p>additional  MM scripts for EHP Upgrade</p>\\n\\n<p>Po Creation Service with Release and SES (ML81N)<br/>\\nPo Creation MAT Release and Good receipt<br/>\\nZMMN_LERF_ANZEIGE<br/>\\nZMMN_BEST_STATUS<br/>\\nME33K contract check</p>\",\"PriorityUId\":\"00000090-0010-0010-0010-000000000243\",\"AssignedAtSourceToUser\":\"j.doe@corp.example\",\"CompletedOn\":\"2021-10-07T05:08:27+00:00\",\"StoryPointEstimated\":\"\",\"EffortEstimated\":\"\",\"EffortCompleted\":\"\",\"EffortRemaining\":\"\",\"StateUId\":\"00000090-0010-0010-0010-000000000357\",\"ReleaseUId\":\"d5e2cc37-a7b9-4aa8-b0d2-381ae82675fc\",\"ReleaseName\":\"PIP_9 2021\",\"IterationUId\":\"\",\"IterationName\":\"\",\"TeamAreaName\":\"STP-Systemteam\",\"TeamAreaUId\":\"ba18a3b7-d3cc-49b3-9db2-99c9ee647ba5\",\"TeamArea\":\"10573\",\"Project\":\"Digital Hub Source-2-Pay\",\"ActivatedDate\":\"\",\"TGRCategoryUId\":\"00000090-0010-0010-0000-000000000105\",\"WorkItemAttributes\":[{\"Name\":\"PriorityUId\",\"DisplayName\":\"Priority\",\"IdValue\":\"00000090-0010-0010-0010-000000000243\",\"CNValue\":\"Medium\",\"CDMIdValue\":\"00020040-0200-0170-0020-000000000000\",\"Value\":\"Medium\",\"IdExternalValue\":\"10500\",\"ExternalValue\":\"10500\"},{\"Name\":\"StateUId\",\"DisplayName\":\"State\",\"IdValue\":\"00000090-0010-0010-0010-000000000357\",\"CNValue\":\"Resolved\",\"CDMIdValue\":\"00020040-0200-0130-0060-000000000000\",\"Value\":\"Closed\",\"IdExternalValue\":\"5\",\"ExternalValue\":\"5\"},{\"Name\":\"TGRCategoryUId\",\"DisplayName\":\"TGRCategory\",\"IdValue\":\"00000090-0010-0010-0000-000000000105\",\"CNValue\":\"Unassigned\",\"CDMIdValue\":\"00020040-0200-3818-0000-000000000000\",\"Value\":\"Unclassified\",\"IdExternalValue\":\"Unassigned\",\"ExternalValue\":\"Unassigned\"}],\"WorkItemAssociations\":[],\"WorkItemDeliveryConstructs\":[{\"WorkItemDeliveryConstructUId\":\"de8c6248-e38d-4c44-a56b-8cf858478016\",\"WorkItemDeliveryConstructId\":null,\"DeliveryConstructUId\":\"c5c9f761-725a-4ca1-9ad2-abdfdfeb03a3\",\"DeliveryConstructTypeUId\":\"00200020-0010-0030-0000-000000000000\",\"DeliveryConstructExternalId\":null,\"Name\":\"TEST DC Project\",\"IsSourceDC\":true},{\"WorkItemDeliveryConstructUId\":\"5024f283-4399-401c-9ea3-138b9b2cddc3\",\"WorkItemDeliveryConstructId\":null,\"DeliveryConstructUId\":\"ba18a3b7-d3cc-49b3-9db2-99c9ee647ba5\",\"DeliveryConstructTypeUId\":\"00200020-0000-0000-0000-000000000000\",\"DeliveryConstructExternalId\":\"10573\",\"Name\":\"STP-Systemteam\",\"IsSourceDC\":false}],\"WorkItemProductInstances\":[{\"WorkItemProductInstanceUId\":\"9e4004e0-aac0-4747-baed-390e3e793450\",\"WorkItemProductInstanceId\":null,\"ProductInstanceUId\":\"00000090-0010-0010-0010-000000000000\",\"WorkItemExternalId\":\"STP-21714\"}],\"WorkItemExtensions\":[{\"FieldName\":\"customfield_48710\",\"FieldValue\":\"j.doe@corp.example\",\"DataTypeUId\":null},{\"FieldName\":\"IsInternalUpdateOnly\",\"FieldValue\":\"True\",\"DataTypeUId\":null},{\"FieldName\":\"IScore\",\"FieldValue\":\"12.5\",\"DataTypeUId\":null},{\"FieldName\":\"NScore\",\"FieldValue\":\"NaN\",\"DataTypeUId\":null},{\"FieldName\":\"VScore\",\"FieldValue\":\"NaN\",\"DataTypeUId\":null},{\"FieldName\":\"EScore\",\"FieldValue\":\"0\",\"DataTypeUId\":null},{\"FieldName\":\"SScore\",\"FieldValue\":\"0\",\"DataTypeUId\":null},{\"FieldName\":\"TScore\",\"FieldValue\":\"NaN\",\"DataTypeUId\":null},{\"FieldName\":\"QScore\",\"FieldValue\":\"6.25\",\"DataTypeUId\":null}]}]}";
		String response3=""
							+ "{\"dataArray\":[{\"TotalRecordCount\":5,\"TotalPageCount\":3,\"BatchSize\":2,\"Faults\":[],\"WorkItems\":[{\"Owner\":\"\",\"ModifiedOn\":\"2023-10-26T11:24:19.5088132Z\",\"CreatedByUser\":\"1000@host1.internal.example\",\"ReleaseName\":\"Release_1\",\"CompletedOn\":\"\",\"TargetAnalysisEndOn\":null,\"PriorityUId\":\"00000090-0010-0010-0010-000000000243\",\"WorkItemAttributes\":[{\"IdValue\":\"00000090-0010-0010-0010-000000000359\",\"CNValue\":\"Funnel\",\"DisplayName\":\"State\",\"Value\":\"Funnel\",\"ExternalValue\":\"17242\",\"Name\":\"StateUId\",\"CDMIdValue\":\"00020040-0200-0130-0010-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0010-000000000243\",\"CNValue\":\"Medium\",\"DisplayName\":\"Priority\",\"Value\":\"Medium\",\"ExternalValue\":\"10500\",\"Name\":\"PriorityUId\",\"CDMIdValue\":\"00020040-0200-0170-0020-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0000-000000000105\",\"CNValue\":\"Unassigned\",\"DisplayName\":\"TGRCategory\",\"Value\":\"Unassigned\",\"ExternalValue\":\"Unassigned\",\"Name\":\"TGRCategoryUId\",\"CDMIdValue\":\"00020040-0200-3818-0000-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0000-000000000034\",\"CNValue\":\"Functional\",\"DisplayName\":\"Type\",\"Value\":\"Functional\",\"ExternalValue\":\"Functional\",\"Name\":\"TypeUId\",\"CDMIdValue\":\"00020040-0200-0140-0010-000000000000\"}],\"IterationName\":\"DSATest\",\"WorkItemProductInstances\":[{\"WorkItemExternalId\":\"bd01dfcf-bfd2-4fea-a4b7-ea0a0f5045d0\",\"WorkItemProductInstanceUId\":\"256d9dbd-cfad-42ba-aa7a-39125c1b1235\",\"ProductInstanceUId\":\"00000021-0000-0000-0000-000000000000\",\"WorkItemProductInstanceId\":null}],\"TargetStartOn\":\"\",\"IterationUId\":\"cd8b8b64-0b47-2227-3a4b-73743b75ce3b\",\"WorkItemExternalId\":\"bd01dfcf-bfd2-4fea-a4b7-ea0a0f5045d0\",\"EffortCompleted\":\"\",\"Project\":\"STP\",\"EffortEstimated\":\"\",\"StoryPointEstimated\":\"10\",\"ModifiedByApp\":\"myWizard.RequirementsReadinessAnalyzer\",\"AcceptanceCriteria\":\"RDB Acceptance Criteria OCT 19\",\"OrganizationUId\":null,\"WorkItemTypeUId\":\"00020040-0200-0010-0040-000000000000\",\"Description\":\"RDB Description 19 OCT\",\"RowStatusUId\":\"00100000-0000-0000-0000-000000000000\",\"TGRCategoryUId\":\"00000090-0010-0010-0000-000000000105\",\"ModifiedByUser\":\"1000@host1.internal.example\",\"Risk\":\"\",\"TargetEndOn\":\"\",\"CreatedAtSourceByUser\":null,\"ModifiedAtSourceByUser\":null,\"StateUId\":\"00000090-0010-0010-0010-000000000359\",\"ModifiedAtSourceOn\":\"2023-10-26T11:24:18.218754\",\"BusinessValue\":\"10\",\"StoryPointCompleted\":\"\",\"WorkItemAssociations\":[],\"WorkItemId\":21683198,\"StackRank\":1,\"CreatedOn\":\"2023-10-19T08:25:05.2031866Z\",\"StartOn\":\"\",\"Title\":\"RDB Hotfix Check\",\"TypeUId\":\"00000090-0010-0010-0000-000000000034\",\"WorkItemExtensions\":[{\"DataTypeUId\":null,\"FieldValue\":\"https://si-api.corp.example/dependencybuilder/v1/Callback/ErrorCallback\",\"FieldName\":\"ErrorCallbackLink\"},{\"DataTypeUId\":null,\"FieldValue\":\"True\",\"FieldName\":\"IsInternalUpdateOnly\"},{\"DataTypeUId\":null,\"FieldValue\":\"12.5\",\"FieldName\":\"IScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"6.25\",\"FieldName\":\"NScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"6.25\",\"FieldName\":\"VScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"EScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"SScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"6.25\",\"FieldName\":\"TScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"QScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"\",\"FieldName\":\"ChangedAttributes\"},{\"DataTypeUId\":null,\"FieldValue\":\"\",\"FieldName\":\"PreviousVersionLink\"}],\"TeamAreaUId\":\"\",\"WorkItemDeliveryConstructs\":[{\"DeliveryConstructTypeUId\":\"00200020-0010-0030-0000-000000000000\",\"DeliveryConstructExternalId\":null,\"DeliveryConstructUId\":\"c5c9f761-725a-4ca1-9ad2-abdfdfeb03a3\",\"IsSourceDC\":true,\"WorkItemDeliveryConstructUId\":\"de457264-8ca4-45ca-b2fb-95daf47883e2\",\"WorkItemDeliveryConstructId\":null,\"Name\":\"TEST DC Project\"}],\"EffortRemaining\":\"\",\"ReleaseUId\":\"71fbae22-b419-89b6-02a2-bae7c882699e\",\"WorkItemUId\":\"b57951af-2c16-45bc-a39c-1cb1911c10fa\",\"AssignedAtSourceToUser\":\"\",\"CreatedByProductInstanceUId\":\"00000021-0000-0000-0000-000000000000\",\"ClientUId\":\"dadfc54d-269b-48b9-ae48-257d99963890\",\"StateReason\":\"\",\"TeamArea\":\"\",\"WorkItemExternalUrl\":null,\"Summary\":\"\",\"CreatedByApp\":\"myWizard.RequirementsDependencyBuilder\",\"CreatedAtSourceOn\":\"2023-10-19T08:25:05.2030531\"}],\"CurrentPage\":3,\"MergeResult\":null,\"StatusCode\":0}],\"metadata\":null}";
		
		String response3_1=""
				+ "{\"TotalRecordCount\":5,\"TotalPageCount\":3,\"BatchSize\":2,\"Faults\":[],\"WorkItems\":["
				+ "{\"Owner\":\"\",\"ModifiedOn\":\"2023-10-26T11:24:19.5080171Z\",\"CreatedByUser\":\"1000@host1.internal.example\",\"ReleaseName\":\"\",\"CompletedOn\":\"\",\"TargetAnalysisEndOn\":null,\"PriorityUId\":\"00000090-0010-0010-0010-000000000243\",\"WorkItemAttributes\":[{\"IdValue\":\"00000090-0010-0010-0010-000000000359\",\"CNValue\":\"Funnel\",\"DisplayName\":\"State\",\"Value\":\"Funnel\",\"ExternalValue\":\"17242\",\"Name\":\"StateUId\",\"CDMIdValue\":\"00020040-0200-0130-0010-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0010-000000000243\",\"CNValue\":\"Medium\",\"DisplayName\":\"Priority\",\"Value\":\"Medium\",\"ExternalValue\":\"10500\",\"Name\":\"PriorityUId\",\"CDMIdValue\":\"00020040-0200-0170-0020-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0000-000000000105\",\"CNValue\":\"Unassigned\",\"DisplayName\":\"TGRCategory\",\"Value\":\"Unassigned\",\"ExternalValue\":\"Unassigned\",\"Name\":\"TGRCategoryUId\",\"CDMIdValue\":\"00020040-0200-3818-0000-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0000-000000000034\",\"CNValue\":\"Functional\",\"DisplayName\":\"Type\",\"Value\":\"Functional\",\"ExternalValue\":\"Functional\",\"Name\":\"TypeUId\",\"CDMIdValue\":\"00020040-0200-0140-0010-000000000000\"}],\"IterationName\":\"\",\"WorkItemProductInstances\":[{\"WorkItemExternalId\":\"38b195e7-c4cf-4f16-bc4e-4dccd1c3815e\",\"WorkItemProductInstanceUId\":\"c47b355d-8212-49fe-b53f-31d9f9a0e5d7\",\"ProductInstanceUId\":\"00000021-0000-0000-0000-000000000000\",\"WorkItemProductInstanceId\":null}],\"TargetStartOn\":\"\",\"IterationUId\":\"\",\"WorkItemExternalId\":\"38b195e7-c4cf-4f16-bc4e-4dccd1c3815e\",\"EffortCompleted\":\"\",\"Project\":\"STP\",\"EffortEstimated\":\"\",\"StoryPointEstimated\":\"5\",\"ModifiedByApp\":\"myWizard.RequirementsReadinessAnalyzer\",\"AcceptanceCriteria\":\"Acceptance Criteria Check 13-Oct\",\"OrganizationUId\":null,\"WorkItemTypeUId\":\"00020040-0200-0010-0040-000000000000\",\"Description\":\"Description Check\",\"RowStatusUId\":\"00100000-0000-0000-0000-000000000000\",\"TGRCategoryUId\":\"00000090-0010-0010-0000-000000000105\",\"ModifiedByUser\":\"1000@host1.internal.example\",\"Risk\":\"\",\"TargetEndOn\":\"\",\"CreatedAtSourceByUser\":null,\"ModifiedAtSourceByUser\":null,\"StateUId\":\"00000090-0010-0010-0010-000000000359\",\"ModifiedAtSourceOn\":\"2023-10-26T11:24:18.2187456\",\"BusinessValue\":\"10\",\"StoryPointCompleted\":\"\",\"WorkItemAssociations\":[],\"WorkItemId\":1911068,\"StackRank\":1,\"CreatedOn\":\"2023-10-13T11:40:04.9811611Z\",\"StartOn\":\"\",\"Title\":\"RRA Check\",\"TypeUId\":\"00000090-0010-0010-0000-000000000034\",\"WorkItemExtensions\":[{\"DataTypeUId\":null,\"FieldValue\":\"https://si-api.corp.example/reqmanagement/v1/Callback/ErrorCallback\",\"FieldName\":\"ErrorCallbackLink\"},{\"DataTypeUId\":null,\"FieldValue\":\"True\",\"FieldName\":\"IsInternalUpdateOnly\"},{\"DataTypeUId\":null,\"FieldValue\":\"\",\"FieldName\":\"ChangedAttributes\"},{\"DataTypeUId\":null,\"FieldValue\":\"\",\"FieldName\":\"PreviousVersionLink\"},{\"DataTypeUId\":null,\"FieldValue\":\"12.5\",\"FieldName\":\"IScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"12.5\",\"FieldName\":\"NScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"6.25\",\"FieldName\":\"VScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"EScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"SScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"6.25\",\"FieldName\":\"TScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"QScore\"}],\"TeamAreaUId\":\"\",\"WorkItemDeliveryConstructs\":[{\"DeliveryConstructTypeUId\":\"00200020-0010-0030-0000-000000000000\",\"DeliveryConstructExternalId\":null,\"DeliveryConstructUId\":\"c5c9f761-725a-4ca1-9ad2-abdfdfeb03a3\",\"IsSourceDC\":true,\"WorkItemDeliveryConstructUId\":\"09fa4dd9-4fab-4484-9d1c-0b2878e0ef52\",\"WorkItemDeliveryConstructId\":null,\"Name\":\"TEST DC Project\"}],\"EffortRemaining\":\"\",\"ReleaseUId\":\"\",\"WorkItemUId\":\"b290d1ad-5490-4a01-87e2-f43af6d0ecce\",\"AssignedAtSourceToUser\":\"\",\"CreatedByProductInstanceUId\":\"00000021-0000-0000-0000-000000000000\",\"ClientUId\":\"dadfc54d-269b-48b9-ae48-257d99963890\",\"StateReason\":\"\",\"TeamArea\":\"\",\"WorkItemExternalUrl\":null,\"Summary\":\"\",\"CreatedByApp\":\"myWizard.RequirementsManagement\",\"CreatedAtSourceOn\":\"2023-10-13T11:40:04.9811606\"},"
				+ "{\"WorkItemTypeUId\":\"00020040-0200-0010-0040-000000000000\",\"Description\":\"<p>Testing logs</p>\",\"ModifiedOn\":\"2023-10-25T11:29:03.9357011Z\",\"CreatedByUser\":\"AuditFieldApp\",\"RowStatusUId\":\"00100000-0000-0000-0000-000000000000\",\"TGRCategoryUId\":\"00000090-0010-0010-0000-000000000105\",\"ModifiedByUser\":\"AuditFieldApp\",\"ReleaseName\":\"\",\"CompletedOn\":\"\",\"TargetAnalysisEndOn\":null,\"CreatedAtSourceByUser\":\"pat.user@vendor.example\",\"ModifiedAtSourceByUser\":\"pat.user@vendor.example\",\"StateUId\":\"00000090-0010-0010-0010-000000000359\",\"ModifiedAtSourceOn\":\"2023-10-25T11:11:02\",\"WorkItemAssociations\":[],\"WorkItemId\":34000980,\"StackRank\":0,\"CreatedOn\":\"2023-10-25T09:11:23.0382688Z\",\"ActivatedDate\":\"2023-10-25T11:11:02+00:00\",\"PriorityUId\":\"00000090-0010-0010-0010-000000000243\",\"WorkItemAttributes\":[{\"IdValue\":\"00000090-0010-0010-0010-000000000243\",\"CNValue\":\"Medium\",\"DisplayName\":\"Priority\",\"Value\":\"Medium\",\"IdExternalValue\":\"10500\",\"ExternalValue\":\"10500\",\"Name\":\"PriorityUId\",\"CDMIdValue\":\"00020040-0200-0170-0020-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0010-000000000359\",\"CNValue\":\"Funnel\",\"DisplayName\":\"State\",\"Value\":\"New\",\"IdExternalValue\":\"17242\",\"ExternalValue\":\"17242\",\"Name\":\"StateUId\",\"CDMIdValue\":\"00020040-0200-0130-0010-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0000-000000000105\",\"CNValue\":\"Unassigned\",\"DisplayName\":\"TGRCategory\",\"Value\":\"Unclassified\",\"IdExternalValue\":\"Unassigned\",\"ExternalValue\":\"Unassigned\",\"Name\":\"TGRCategoryUId\",\"CDMIdValue\":\"00020040-0200-3818-0000-000000000000\"}],\"IterationName\":\"\",\"WorkItemProductInstances\":[{\"WorkItemExternalId\":\"STP-33940\",\"WorkItemProductInstanceUId\":\"d947d6d5-4e16-4575-b0b4-90903d4167cd\",\"ProductInstanceUId\":\"00000090-0010-0010-0010-000000000000\",\"WorkItemProductInstanceId\":null}],\"Title\":\"OCT 24 ESRA US\",\"WorkItemExtensions\":[{\"DataTypeUId\":null,\"FieldValue\":\"\",\"FieldName\":\"customfield_48710\"},{\"DataTypeUId\":null,\"FieldValue\":\"True\",\"FieldName\":\"IsInternalUpdateOnly\"},{\"DataTypeUId\":null,\"FieldValue\":\"12.5\",\"FieldName\":\"IScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"0\",\"FieldName\":\"NScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"0\",\"FieldName\":\"VScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"EScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"SScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"0\",\"FieldName\":\"TScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"6.25\",\"FieldName\":\"QScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"\",\"FieldName\":\"ChangedAttributes\"},{\"DataTypeUId\":null,\"FieldValue\":\"\",\"FieldName\":\"PreviousVersionLink\"}],\"TeamAreaUId\":\"\",\"WorkItemDeliveryConstructs\":[{\"DeliveryConstructTypeUId\":\"00200020-0010-0030-0000-000000000000\",\"DeliveryConstructExternalId\":null,\"DeliveryConstructUId\":\"c5c9f761-725a-4ca1-9ad2-abdfdfeb03a3\",\"IsSourceDC\":true,\"WorkItemDeliveryConstructUId\":\"2e3febcc-db45-4de2-8119-b38f6a2a025a\",\"WorkItemDeliveryConstructId\":null,\"Name\":\"TEST DC Project\"}],\"EffortRemaining\":\"\",\"ReleaseUId\":\"\",\"IterationUId\":\"\",\"WorkItemUId\":\"7fb4cbf6-1485-4fca-b54b-5a83b5b6142f\",\"WorkItemExternalId\":\"STP-33940\",\"AssignedAtSourceToUser\":\"\",\"EffortCompleted\":\"\",\"Project\":\"Digital Hub Source-2-Pay\",\"EffortEstimated\":\"\",\"CreatedByProductInstanceUId\":\"00000090-0010-0010-0010-000000000000\",\"ClientUId\":\"dadfc54d-269b-48b9-ae48-257d99963890\",\"StoryPointEstimated\":\"\",\"TeamArea\":\"\",\"WorkItemExternalUrl\":\"https://jira.corp.example//browse/STP-33940\",\"ModifiedByApp\":\"myWizard.RequirementsReadinessAnalyzer\",\"CreatedByApp\":\"00000090-0010-0010-0010-000000000000\",\"CreatedAtSourceOn\":\"2023-10-24T09:17:34\",\"OrganizationUId\":null},"
				+ "{\"Owner\":\"\",\"ModifiedOn\":\"2023-10-26T11:24:19.5061238Z\",\"CreatedByUser\":\"1000@host1.internal.example\",\"ReleaseName\":\"\",\"CompletedOn\":\"\",\"TargetAnalysisEndOn\":null,\"PriorityUId\":\"00000090-0010-0010-0010-000000000243\",\"WorkItemAttributes\":[{\"IdValue\":\"00000090-0010-0010-0010-000000000359\",\"CNValue\":\"Funnel\",\"DisplayName\":\"State\",\"Value\":\"Funnel\",\"ExternalValue\":\"17242\",\"Name\":\"StateUId\",\"CDMIdValue\":\"00020040-0200-0130-0010-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0010-000000000243\",\"CNValue\":\"Medium\",\"DisplayName\":\"Priority\",\"Value\":\"Medium\",\"ExternalValue\":\"10500\",\"Name\":\"PriorityUId\",\"CDMIdValue\":\"00020040-0200-0170-0020-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0000-000000000105\",\"CNValue\":\"Unassigned\",\"DisplayName\":\"TGRCategory\",\"Value\":\"Unassigned\",\"ExternalValue\":\"Unassigned\",\"Name\":\"TGRCategoryUId\",\"CDMIdValue\":\"00020040-0200-3818-0000-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0000-000000000034\",\"CNValue\":\"Functional\",\"DisplayName\":\"Type\",\"Value\":\"Functional\",\"ExternalValue\":\"Functional\",\"Name\":\"TypeUId\",\"CDMIdValue\":\"00020040-0200-0140-0010-000000000000\"}],\"IterationName\":\"\",\"WorkItemProductInstances\":[{\"WorkItemExternalId\":\"085b0441-5628-4040-a222-13ebb0305108\",\"WorkItemProductInstanceUId\":\"b7653d0d-4135-437f-83ce-ce3e20a03976\",\"ProductInstanceUId\":\"00000021-0000-0000-0000-000000000000\",\"WorkItemProductInstanceId\":null}],\"TargetStartOn\":\"\",\"IterationUId\":\"\",\"WorkItemExternalId\":\"085b0441-5628-4040-a222-13ebb0305108\",\"EffortCompleted\":\"\",\"Project\":\"STP\",\"EffortEstimated\":\"\",\"StoryPointEstimated\":\"\",\"ModifiedByApp\":\"myWizard.RequirementsReadinessAnalyzer\",\"AcceptanceCriteria\":\"\",\"OrganizationUId\":null,\"WorkItemTypeUId\":\"00020040-0200-0010-0040-000000000000\",\"Description\":\"\",\"RowStatusUId\":\"00100000-0000-0000-0000-000000000000\",\"TGRCategoryUId\":\"00000090-0010-0010-0000-000000000105\",\"ModifiedByUser\":\"1000@host1.internal.example\",\"Risk\":\"\",\"TargetEndOn\":\"\",\"CreatedAtSourceByUser\":null,\"ModifiedAtSourceByUser\":null,\"StateUId\":\"00000090-0010-0010-0010-000000000359\",\"ModifiedAtSourceOn\":\"2023-10-26T11:24:18.2187232\",\"BusinessValue\":\"\",\"StoryPointCompleted\":\"\",\"WorkItemAssociations\":[],\"WorkItemId\":21683161,\"StackRank\":1,\"CreatedOn\":\"2023-10-19T08:23:13.0070074Z\",\"StartOn\":\"\",\"Title\":\"RC Hotfix Check\",\"TypeUId\":\"00000090-0010-0010-0000-000000000034\",\"WorkItemExtensions\":[{\"DataTypeUId\":null,\"FieldValue\":\"https://si-api.corp.example/reqcoverage/v1/Callback/ErrorCallback\",\"FieldName\":\"ErrorCallbackLink\"},{\"DataTypeUId\":null,\"FieldValue\":\"True\",\"FieldName\":\"IsInternalUpdateOnly\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"IScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"0\",\"FieldName\":\"NScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"0\",\"FieldName\":\"VScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"EScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"SScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"0\",\"FieldName\":\"TScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"QScore\"}],\"TeamAreaUId\":\"\",\"WorkItemDeliveryConstructs\":[{\"DeliveryConstructTypeUId\":\"00200020-0010-0030-0000-000000000000\",\"DeliveryConstructExternalId\":null,\"DeliveryConstructUId\":\"c5c9f761-725a-4ca1-9ad2-abdfdfeb03a3\",\"IsSourceDC\":true,\"WorkItemDeliveryConstructUId\":\"c5a6ae7f-4e07-4aec-b194-cd538ddce1b8\",\"WorkItemDeliveryConstructId\":null,\"Name\":\"TEST DC Project\"}],\"EffortRemaining\":\"\",\"ReleaseUId\":\"\",\"WorkItemUId\":\"9358cde5-1264-4723-a900-9a4271a6ae9b\",\"AssignedAtSourceToUser\":\"\",\"CreatedByProductInstanceUId\":\"00000021-0000-0000-0000-000000000000\",\"ClientUId\":\"dadfc54d-269b-48b9-ae48-257d99963890\",\"StateReason\":\"\",\"TeamArea\":\"\",\"WorkItemExternalUrl\":null,\"Summary\":\"\",\"CreatedByApp\":\"myWizard.RequirementsCoverage\",\"CreatedAtSourceOn\":\"2023-10-19T08:23:13.0069263\"},"
				+ "{\"Owner\":\"\",\"ModifiedOn\":\"2023-10-26T11:24:19.5071859Z\",\"CreatedByUser\":\"1000@host1.internal.example\",\"ReleaseName\":\"Release_1\",\"CompletedOn\":\"\",\"TargetAnalysisEndOn\":null,\"PriorityUId\":\"00000090-0010-0010-0010-000000000243\",\"WorkItemAttributes\":[{\"IdValue\":\"00000090-0010-0010-0010-000000000359\",\"CNValue\":\"Funnel\",\"DisplayName\":\"State\",\"Value\":\"Funnel\",\"ExternalValue\":\"17242\",\"Name\":\"StateUId\",\"CDMIdValue\":\"00020040-0200-0130-0010-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0010-000000000243\",\"CNValue\":\"Medium\",\"DisplayName\":\"Priority\",\"Value\":\"Medium\",\"ExternalValue\":\"10500\",\"Name\":\"PriorityUId\",\"CDMIdValue\":\"00020040-0200-0170-0020-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0000-000000000105\",\"CNValue\":\"Unassigned\",\"DisplayName\":\"TGRCategory\",\"Value\":\"Unassigned\",\"ExternalValue\":\"Unassigned\",\"Name\":\"TGRCategoryUId\",\"CDMIdValue\":\"00020040-0200-3818-0000-000000000000\"},{\"IdValue\":\"00000090-0010-0010-0000-000000000034\",\"CNValue\":\"Functional\",\"DisplayName\":\"Type\",\"Value\":\"Functional\",\"ExternalValue\":\"Functional\",\"Name\":\"TypeUId\",\"CDMIdValue\":\"00020040-0200-0140-0010-000000000000\"}],\"IterationName\":\"DSATest\",\"WorkItemProductInstances\":[{\"WorkItemExternalId\":\"239552e5-17d8-4b18-ab6b-13e37c12edf2\",\"WorkItemProductInstanceUId\":\"81374ae2-713c-4c62-9e8a-66129ad2bf12\",\"ProductInstanceUId\":\"00000021-0000-0000-0000-000000000000\",\"WorkItemProductInstanceId\":null}],\"TargetStartOn\":\"\",\"IterationUId\":\"cd8b8b64-0b47-2227-3a4b-73743b75ce3b\",\"WorkItemExternalId\":\"239552e5-17d8-4b18-ab6b-13e37c12edf2\",\"EffortCompleted\":\"\",\"Project\":\"STP\",\"EffortEstimated\":\"\",\"StoryPointEstimated\":\"\",\"ModifiedByApp\":\"myWizard.RequirementsReadinessAnalyzer\",\"AcceptanceCriteria\":\"\",\"OrganizationUId\":null,\"WorkItemTypeUId\":\"00020040-0200-0010-0040-000000000000\",\"Description\":\"\",\"RowStatusUId\":\"00100000-0000-0000-0000-000000000000\",\"TGRCategoryUId\":\"00000090-0010-0010-0000-000000000105\",\"ModifiedByUser\":\"1000@host1.internal.example\",\"Risk\":\"\",\"TargetEndOn\":\"\",\"CreatedAtSourceByUser\":null,\"ModifiedAtSourceByUser\":null,\"StateUId\":\"00000090-0010-0010-0010-000000000359\",\"ModifiedAtSourceOn\":\"2023-10-26T11:24:18.2187291\",\"BusinessValue\":\"\",\"StoryPointCompleted\":\"\",\"WorkItemAssociations\":[],\"WorkItemId\":21683116,\"StackRank\":1,\"CreatedOn\":\"2023-10-19T08:20:10.316097Z\",\"StartOn\":\"\",\"Title\":\"RM Hotfix Check\",\"TypeUId\":\"00000090-0010-0010-0000-000000000034\",\"WorkItemExtensions\":[{\"DataTypeUId\":null,\"FieldValue\":\"https://si-api.corp.example/reqmanagement/v1/Callback/ErrorCallback\",\"FieldName\":\"ErrorCallbackLink\"},{\"DataTypeUId\":null,\"FieldValue\":\"True\",\"FieldName\":\"IsInternalUpdateOnly\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"IScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"0\",\"FieldName\":\"NScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"0\",\"FieldName\":\"VScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"EScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"SScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"0\",\"FieldName\":\"TScore\"},{\"DataTypeUId\":null,\"FieldValue\":\"NaN\",\"FieldName\":\"QScore\"}],\"TeamAreaUId\":\"\",\"WorkItemDeliveryConstructs\":[{\"DeliveryConstructTypeUId\":\"00200020-0010-0030-0000-000000000000\",\"DeliveryConstructExternalId\":null,\"DeliveryConstructUId\":\"c5c9f761-725a-4ca1-9ad2-abdfdfeb03a3\",\"IsSourceDC\":true,\"WorkItemDeliveryConstructUId\":\"ee3d9368-4f38-4456-a67b-8269f8647e1a\",\"WorkItemDeliveryConstructId\":null,\"Name\":\"TEST DC Project\"}],\"EffortRemaining\":\"\",\"ReleaseUId\":\"71fbae22-b419-89b6-02a2-bae7c882699e\",\"WorkItemUId\":\"9df420c5-f3fe-4816-8388-455d257d76f5\",\"AssignedAtSourceToUser\":\"\",\"CreatedByProductInstanceUId\":\"00000021-0000-0000-0000-000000000000\",\"ClientUId\":\"dadfc54d-269b-48b9-ae48-257d99963890\",\"StateReason\":\"\",\"TeamArea\":\"\",\"WorkItemExternalUrl\":null,\"Summary\":\"\",\"CreatedByApp\":\"myWizard.RequirementsManagement\",\"CreatedAtSourceOn\":\"2023-10-19T08:20:10.3160166\"}],"
				+ "\"CurrentPage\":3,\"MergeResult\":null,\"StatusCode\":0}";
		
		// dataSource is passed as null. The result is text, so it is parsed again below before
		// data or metaData can be read.
		String processedData = preprocessData(responseBody,requestHeaders,null);
		JSONParser parser = new JSONParser();
		
		// Yields a json-simple JSONObject with the two top-level keys metaData and data.
		Object dataObject = parser.parse(processedData);
		// The bare key becomes $.data, which holds the two sample work items.
		Object dataFromJsonPath=getJsonValue(dataObject,"data");
		
		// Same conversion as in preprocessData: a json-smart array is printed and re-parsed into a
		// json-simple JSONArray, and anything else is cast directly.
		JSONArray dataArray = (JSONArray) (dataFromJsonPath instanceof net.minidev.json.JSONArray
				? parser.parse(dataFromJsonPath.toString()) : dataFromJsonPath);
		
		// A body with no PageNumber key, passed below as the previous request.
		String requestBodywithoutPage="{\"ClientUId\":\"dadfc54d-269b-48b9-ae48-257d99963890\",\"DeliveryConstructUId\":\"c5c9f761-725a-4ca1-9ad2-abdfdfeb03a3\",\"WorkItemTypeUId\":\"00020040-0200-0010-0040-000000000000\",\"ModifiedOn\":\"2023-10-06T09:44:02.4865098Z\"}";
		String requestBody1="{\"ClientUId\": \"dadfc54d-269b-48b9-ae48-257d99963890\", \"DeliveryConstructUId\": \"c5c9f761-725a-4ca1-9ad2-abdfdfeb03a3\",\"WorkItemTypeUId\": \"00020040-0200-0010-0040-000000000000\",\"ModifiedOn\": \"2023-10-25T09:44:02.481852Z\",\"PageNumber\":2}";
		
		// Reads $.metaData, the map holding the quoted counters "8" and "1".
		Object metaDataFromJsonPath=getJsonValue(dataObject,"metaData");
		
		// Any Map, json-simple or json-smart, is printed and re-parsed into a fresh json-simple
		// JSONObject, so the values stay the Strings "8" and "1" that generateNextRequestBody
		// casts. A non-Map result is cast as is; a null would make generateNextRequestBody throw
		// NullPointerException at its first metadata.get.
		Map<String,Object> metadata = (Map<String,Object>) (metaDataFromJsonPath instanceof Map
				? parser.parse(metaDataFromJsonPath.toString()) : metaDataFromJsonPath);
		
		// Traced with this input: 8 is greater than 1, so the returned body is
		// requestBodywithoutPage plus "PageNumber":2. Its ModifiedOn is left as given, and the
		// keys may appear in a different order.
		generateNextRequestBody(dataArray, requestBodywithoutPage, null, metadata);

	}
	 
	}
