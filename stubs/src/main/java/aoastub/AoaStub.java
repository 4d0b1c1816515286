/*
 * Stand-in for the AOA REST service, so that the AOA client can be run here; not the real service.
 * It answers from its own accounts.csv and the status code table below.
 */
package aoastub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.io.ClassPathResource;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

import com.fasterxml.jackson.databind.JsonNode;

@SpringBootApplication
@RestController
public class AoaStub {

	private static final int NOT_FOUND = 100, OPEN = 101, SHORT_OF_FUNDS = 102, CLOSED = 103;

	private static final int OWNER_MATCHES = 200, OWNER_IN_PART = 201, OWNER_DIFFERS = 202;

	/** Every status code that the calls answer, with its description. */
	private static final Map<Integer, String> CODES = Map.ofEntries(Map.entry(NOT_FOUND, "Account not found"),
			Map.entry(OPEN, "Account open"), Map.entry(SHORT_OF_FUNDS, "Account open, but the amount exceeds the balance"),
			Map.entry(CLOSED, "Account closed"), Map.entry(OWNER_MATCHES, "Owner matches"),
			Map.entry(OWNER_IN_PART, "Owner matches in part"), Map.entry(OWNER_DIFFERS, "Owner does not match"),
			Map.entry(300, "Account open and owner matches"), Map.entry(301, "Account open, owner matches in part"),
			Map.entry(302, "Account open, owner does not match"),
			Map.entry(303, "Account not found, closed or short of funds"));

	/** Accounts by routing number and account number, joined by "/". */
	private final Map<String, Map<String, String>> accounts = new HashMap<String, Map<String, String>>();

	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	@Value("${aoa.company.id}")
	private int companyId;

	@Value("${aoa.user.name}")
	private String userName;

	@Value("${aoa.user.password}")
	private String password;

	public static void main(String[] args) {
		SpringApplication.run(AoaStub.class, args);
	}

	public AoaStub() throws IOException {
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(new ClassPathResource("accounts.csv").getInputStream(), StandardCharsets.UTF_8))) {
			String[] header = null;
			for (String line; (line = in.readLine()) != null;) {
				if (line.isBlank() || line.startsWith("#"))
					continue;
				String[] cells = line.split(",", -1);
				if (header == null) {
					header = cells;
					continue;
				}
				Map<String, String> row = new HashMap<String, String>();
				for (int i = 0; i < header.length; i++)
					row.put(header[i], cells[i]);
				accounts.put(row.get("rtn") + "/" + row.get("accountNo"), row);
			}
		}
	}

	@PostMapping("/logon")
	public Map<String, String> logon(@RequestBody JsonNode req) {
		if (req.path("companyId").asInt() != companyId || !userName.equals(text(req, "userName"))
				|| !password.equals(text(req, "password")))
			throw new IllegalArgumentException("Logon refused: unknown company, user name or password");
		String token = UUID.randomUUID().toString();
		tokens.add(token);
		return Map.of("token", token);
	}

	@PostMapping("/logoff")
	public void logoff(@RequestBody JsonNode req) {
		checkToken(req);
		tokens.remove(text(req, "token"));
	}

	@PostMapping("/DescribeStatusCode")
	public Map<String, String> describeStatusCode(@RequestBody JsonNode req) {
		checkToken(req);
		String description = CODES.get(req.path("statusCode").asInt());
		if (description == null)
			throw new IllegalArgumentException("Unknown status code " + req.path("statusCode").asText());
		return Map.of("statusDescription", description);
	}

	/**
	 * The seven account checks: the account status, the ownership and the overall code that
	 * combines them, each call answering the ones that its name asks for.
	 */
	@PostMapping("/{method}")
	public Map<String, Object> checkAccount(@PathVariable String method, @RequestBody JsonNode req) {
		checkToken(req);
		JsonNode asr = req.path("accountStatusRequest");
		Map<String, String> account = accounts.get(text(asr, "rtn") + "/" + text(asr, "accountNo"));

		int status = OPEN;
		Map<String, Boolean> matches = new LinkedHashMap<String, Boolean>();
		int ownership = NOT_FOUND;
		if (account == null)
			status = NOT_FOUND;
		else if ("closed".equals(account.get("status")))
			status = CLOSED;
		else if ("1".equals(text(asr, "denyNsf"))
				&& new BigDecimal(text(asr, "amount")).compareTo(new BigDecimal(account.get("balance"))) > 0)
			status = SHORT_OF_FUNDS;
		if (account != null) {
			matches = match(asr.path("accountOwner"), account);
			ownership = !matches.containsValue(true) ? OWNER_DIFFERS
					: matches.containsValue(false) ? OWNER_IN_PART : OWNER_MATCHES;
		}
		int overall = status != OPEN ? 303 : ownership == OWNER_MATCHES ? 300 : ownership == OWNER_IN_PART ? 301 : 302;

		boolean overallInfo = "CheckOverallAccountStatusWithOwnershipInfo".equals(method);
		int code;
		switch (method.replace("WithDates", "")) {
		case "CheckAccountStatus":
		case "CheckOverallAccountStatusWithOwnershipInfo":
			code = status;
			break;
		case "CheckAccountOwnership":
			code = ownership;
			break;
		case "CheckAccountOwnershipAndStatus":
			code = overall;
			break;
		default:
			throw new IllegalArgumentException("Unknown method " + method);
		}

		Map<String, Object> res = new LinkedHashMap<String, Object>();
		res.put("statusCode", code);
		if ("1".equals(text(req, "returnDetails"))) {
			res.put("statusDescription", CODES.get(code));
			if (account != null)
				res.put("primaryInstitution",
						Map.of("name", account.get("fiName"), "city", account.get("fiCity"), "state", account.get("fiState")));
		}
		if ((method.endsWith("WithDates") || overallInfo) && account != null) {
			res.put("lastUpdate", account.get("lastUpdate"));
			res.put("addClosedDate", account.get("closedDate"));
		}
		if (overallInfo) {
			res.put("ownershipStatusCode", ownership);
			res.put("overallStatusCode", overall);
			res.putAll(matches);
		}
		return res;
	}

	/**
	 * Compares each owner field that the request gives with the account's; a field the request
	 * leaves blank is not compared and stays out of the result.
	 */
	private static Map<String, Boolean> match(JsonNode owner, Map<String, String> account) {
		Map<String, Boolean> matches = new LinkedHashMap<String, Boolean>();
		if (text(owner, "businessName").isEmpty())
			compare(matches, "businessOrFullNameMatch",
					fullName(text(owner, "firstName"), text(owner, "middleName"), text(owner, "lastName")),
					fullName(account.get("firstName"), account.get("middleName"), account.get("lastName")));
		else
			compare(matches, "businessOrFullNameMatch", text(owner, "businessName"), account.get("businessName"));
		for (String field : List.of("firstName", "lastName", "state", "zip", "ssn", "dob"))
			compare(matches, field + "Match", text(owner, field), account.get(field));
		if (!text(owner, "idNo").isEmpty())
			compare(matches, "idMatch", text(owner, "idType") + "/" + text(owner, "idNo") + "/" + text(owner, "idState"),
					account.get("idType") + "/" + account.get("idNo") + "/" + account.get("idState"));
		return matches;
	}

	private static void compare(Map<String, Boolean> matches, String name, String given, String onFile) {
		if (!given.isEmpty())
			matches.put(name, given.equalsIgnoreCase(onFile));
	}

	private static String fullName(String first, String middle, String last) {
		return String.join(" ", first, middle, last).trim().replaceAll(" +", " ");
	}

	private static String text(JsonNode node, String field) {
		return node.path(field).asText("").trim();
	}

	private void checkToken(JsonNode req) {
		if (!tokens.contains(text(req, "token")))
			throw new IllegalArgumentException("Unknown or expired session token");
	}

	/** Errors answer HTTP 500 with the body that the client reads as its ErrorResult. */
	@ExceptionHandler(IllegalArgumentException.class)
	public ResponseEntity<Map<String, String>> error(IllegalArgumentException e) {
		return ResponseEntity.internalServerError().body(Map.of("errorMessage", String.valueOf(e.getMessage())));
	}
}
