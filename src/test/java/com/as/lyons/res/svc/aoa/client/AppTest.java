/*
 * Drives App.main end to end against an in-process JDK HttpServer on 127.0.0.1. The server records
 * each request body by path and answers from a per-path reply table. Each test seeds replies,
 * calls run, and then checks both the console text caught by OutputCaptureExtension and the
 * recorded bodies. Tests rely on the logon reply seeded in startResponder, and on a fresh server
 * and fresh maps for each test, because JUnit creates a new instance for each test method.
 */
package com.as.lyons.res.svc.aoa.client;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

/**
 * Runs each command through App.main against a small AOA responder on 127.0.0.1.
 */
@ExtendWith(OutputCaptureExtension.class)
class AppTest {

	/**
	 * A shared primaryInstitution fragment; the expected lines show it as "Bank of Town IL", that
	 * is, name, city and state.
	 */
	private static final String FI = "\"primaryInstitution\":{\"name\":\"Bank\",\"city\":\"Town\",\"state\":\"IL\"}";

	/**
	 * The reply for the undated calls: code 101 with its description and institution.
	 */
	private static final String PLAIN = "{\"statusCode\":101,\"statusDescription\":\"Open\"," + FI + "}";

	/**
	 * The reply for the WithDates calls. It has no statusDescription, and the expected dated line
	 * prints the two dates instead.
	 */
	private static final String DATED = "{\"statusCode\":102,\"lastUpdate\":\"2026-11-30\",\"addClosedDate\":\"2025-01-01\"," + FI + "}";

	/**
	 * Parses each incoming body into a tree, so assertions can read single fields or compare the
	 * compact JSON text.
	 */
	private final ObjectMapper mapper = new ObjectMapper();

	/** Request bodies by path, in the order they came. */
	private final Map<String, JsonNode> sent = Collections.synchronizedMap(new LinkedHashMap<String, JsonNode>());

	/** Status and body to answer, by path; other paths answer 200 "{}". */
	private final Map<String, Object[]> replies = new HashMap<String, Object[]>();

	/**
	 * Created before each test and stopped after it.
	 */
	private HttpServer server;

	@BeforeEach
	void startResponder() throws IOException {
		// Port 0 lets the OS choose a free port; run reads the real port back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Keyed by path, so a second request to the same path would replace the first body
			// while keeping its original position in the LinkedHashMap.
			sent.put(exchange.getRequestURI().getPath(), mapper.readTree(exchange.getRequestBody()));
			// Paths with no seeded reply get 200 with "{}", which is how /logoff is answered in
			// every test.
			Object[] reply = replies.getOrDefault(exchange.getRequestURI().getPath(), new Object[] { 200, "{}" });
			byte[] body = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			// The length is the UTF-8 byte count, not the character count, so non-ASCII replies
			// would still get a correct header.
			exchange.sendResponseHeaders((Integer) reply[0], body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The default logon answer gives token tok-1, which later assertions expect in the call
		// and logoff bodies; a test may overwrite it.
		replies.put("/logon", new Object[] { 200, "{\"token\":\"tok-1\"}" });
	}

	@AfterEach
	void stopResponder() {
		// A delay of 0 stops the server at once.
		server.stop(0);
	}

	/**
	 * Appends the service URL after the given arguments, so App sees the command words first and
	 * the URL last.
	 */
	private void run(String... args) {
		String[] all = Stream.concat(Stream.of(args),
				Stream.of("--base.service.url=http://127.0.0.1:" + server.getAddress().getPort())).toArray(String[]::new);
		App.main(all);
	}

	@Test
	void generalUsage(CapturedOutput out) {
		// With no arguments, the general usage that lists every command name is expected.
		run();
		assertThat(out).contains("Invalid number of arguments provided!", "<method name> <arguments>", "CheckAccountStatus",
				"CheckAccountStatusWithDates", "CheckAccountOwnership", "CheckAccountOwnershipWithDates",
				"CheckAccountOwnershipAndStatus", "CheckAccountOwnershipAndStatusWithDates",
				"CheckOverallAccountStatusWithOwnershipInfo", "DescribeStatusCode");
		// An unknown command is rejected before any HTTP call. The captured text from the first
		// run is still there, because the capture keeps everything printed during the test.
		run("NoSuchCommand", "1");
		assertThat(out).contains("The provided method is not recognized!");
		// Stays empty across both runs, which shows that neither run logged on.
		assertThat(sent).isEmpty();
	}

	@Test
	void helpPrintsTheCommandsUsage(CapturedOutput out) {
		// help followed by a command name prints that command's usage and sends nothing.
		run("help", "DescribeStatusCode");
		assertThat(out).contains("DescribeStatusCode <an integer status code>");
		assertThat(sent).isEmpty();
	}

	/**
	 * Each row gives a command, the server's reply on that command's path, and the text App must
	 * print after "The AOA " and the command name. Undated commands share PLAIN, WithDates
	 * commands share DATED, and the overall command gets its own reply with all eight flags and
	 * both dates.
	 */
	static Stream<Arguments> accountCalls() {
		String plain = " call returned status code: 101 with description Open; and FI: Bank of Town IL";
		String dated = " call returned status code: 102, lastupdated date: 2026-11-30, addClosingDate2025-01-01; and FI: Bank of Town IL";
		return Stream.of(Arguments.of("CheckAccountStatus", PLAIN, plain), Arguments.of("CheckAccountOwnership", PLAIN, plain),
				Arguments.of("CheckAccountOwnershipAndStatus", PLAIN, plain), Arguments.of("CheckAccountStatusWithDates", DATED, dated),
				Arguments.of("CheckAccountOwnershipWithDates", DATED, dated),
				Arguments.of("CheckAccountOwnershipAndStatusWithDates", DATED, dated),
				Arguments.of("CheckOverallAccountStatusWithOwnershipInfo",
						"{\"statusCode\":101,\"ownershipStatusCode\":201,\"overallStatusCode\":301," + FI
								+ ",\"businessOrFullNameMatch\":true,\"firstNameMatch\":true,\"lastNameMatch\":false,\"stateMatch\":true,"
								+ "\"zipMatch\":true,\"ssnMatch\":true,\"dobMatch\":false,\"idMatch\":true,"
								+ "\"lastUpdate\":\"2026-11-30\",\"addClosedDate\":\"2025-01-01\"}",
						" call returned status code: 101, OwnershipStatusCode: 201, OverallStatusCode: 301 and FI: Bank of Town IL"
								+ " with matching info business or full name matchtrue firstname mathc true lastname match false"
								+ " State Match city match true zip code match truessn match true dob match false id match true"
								+ " last account update date 2026-11-30 and last account closed date 2025-01-01"));
	}

	@ParameterizedTest
	@MethodSource("accountCalls")
	void accountCall(String method, String reply, String line, CapturedOutput out) {
		// Seeds the reply on the path named after the command, for example /CheckAccountStatus.
		replies.put("/" + method, new Object[] { 200, reply });
		// The arguments after the command are returnDetails, rtn, accountNo, amount,
		// customerPresent, denyNsf and country, in the order the assertions below read them back.
		run(method, "1", "021000021", "1234567890", "100.00", "0", "1", "US");
		assertThat(out).contains("The AOA " + method + line);
		// Exactly three calls are expected, in this order: logon, then the command, then logoff.
		assertThat(sent.keySet()).containsExactly("/logon", "/" + method, "/logoff");
		// None of these credentials appear in the arguments. The whole body is compared as compact
		// JSON text, so field order and types must match too, for example companyId as the number
		// 1001.
		assertThat(sent.get("/logon").toString()).isEqualTo("{\"companyId\":1001,\"userName\":\"aoauser\",\"password\":\"aoapass\"}");
		JsonNode req = sent.get("/" + method);
		assertThat(req.path("token").asText()).isEqualTo("tok-1");
		assertThat(req.path("returnDetails").asText()).isEqualTo("1");
		JsonNode account = req.path("accountStatusRequest");
		assertThat(Stream.of("rtn", "accountNo", "amount", "customerPresent", "denyNsf", "country").map(f -> account.path(f).asText()))
				.containsExactly("021000021", "1234567890", "100.00", "0", "1", "US");
		// The owner fields are not among the arguments, yet the request must carry the lastName
		// and idNo checked here.
		assertThat(account.path("accountOwner").path("lastName").asText()).isEqualTo("Smith");
		assertThat(account.path("accountOwner").path("idNo").asText()).isEqualTo("S1234567");
		// Logoff must reuse the token obtained at logon.
		assertThat(sent.get("/logoff").path("token").asText()).isEqualTo("tok-1");
	}

	@Test
	void describeStatusCode(CapturedOutput out) {
		replies.put("/DescribeStatusCode", new Object[] { 200, "{\"statusDescription\":\"Account closed\"}" });
		run("DescribeStatusCode", "103");
		assertThat(out).contains("The Aoa DescribeStatusCode returned the following status description: Account closed");
		assertThat(sent.keySet()).containsExactly("/logon", "/DescribeStatusCode", "/logoff");
		// The exact body is expected: the token first, then statusCode as a JSON number, parsed as
		// 103 from the argument text.
		assertThat(sent.get("/DescribeStatusCode").toString()).isEqualTo("{\"token\":\"tok-1\",\"statusCode\":103}");
	}

	@Test
	void badArgumentsPrintUsageAndSendNothing(CapturedOutput out) {
		// Too few arguments for CheckAccountStatus make App print that command's usage.
		run("CheckAccountStatus", "1", "021000021");
		assertThat(out).contains("CheckAccountStatus <returnDetails: 0|1>");
		// "12a" is not an integer, so App prints the usage of DescribeStatusCode instead of
		// calling the server.
		run("DescribeStatusCode", "12a");
		assertThat(out).contains("DescribeStatusCode <an integer status code>");
		// Neither run reached the server.
		assertThat(sent).isEmpty();
	}

	@Test
	void serverErrorsShowTheirMessage(CapturedOutput out) {
		// Logon answers 500 with an errorMessage body. App must print that message and stop, so
		// only /logon is recorded.
		replies.put("/logon", new Object[] { 500, "{\"errorMessage\":\"Logon refused\"}" });
		run("DescribeStatusCode", "103");
		assertThat(out).contains("Error logging on to IAOAService 1: Logon refused");
		assertThat(sent.keySet()).containsExactly("/logon");

		// Clears the recorded bodies so the second run's paths can be checked on their own; the
		// captured output is not cleared.
		sent.clear();
		replies.put("/logon", new Object[] { 200, "{\"token\":\"tok-1\"}" });
		// This time the command itself fails after a good logon. The test expects its error
		// message and the no-response line, and still expects a logoff.
		replies.put("/CheckAccountStatus", new Object[] { 500, "{\"errorMessage\":\"Unknown token\"}" });
		run("CheckAccountStatus", "1", "021000021", "1234567890", "100.00", "0", "1", "US");
		assertThat(out).contains("Error calling CheckAccountStatus on the AOA service 1: Unknown token",
				"The AOA CheckAccountStatus call did not return a response - this is an error!");
		assertThat(sent.keySet()).containsExactly("/logon", "/CheckAccountStatus", "/logoff");
	}
}
