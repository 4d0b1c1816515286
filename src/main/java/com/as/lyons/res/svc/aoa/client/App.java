/*
 * Spring Boot console client that runs one AOA service method per launch. main registers a handler
 * for each method name in a static map before starting Spring. The CommandLineRunner bean then
 * splits the command line into a method name and its arguments and dispatches to that handler. The
 * App bean doubles as the LogonProperties given to handlers, exposing the injected credentials,
 * the owner details and the start command for usage text, while the RestTemplate bean carries the
 * root URL so handlers post to relative paths.
 */
package com.as.lyons.res.svc.aoa.client;

import com.as.lyons.rest.svc.aoa.AccountOwnerDetailsRequest;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
public class App implements LogonProperties {
	private static final Logger log = LoggerFactory.getLogger(App.class);

	/**
	 * Filled in main before SpringApplication.run, since the runner looks methods up here during
	 * startup; as a HashMap, the order printHelp lists them in is not fixed.
	 */
	private static final Map<String, AoaServiceCall> svcMethods = new HashMap<String, AoaServiceCall>();

	// default command to print usage - will be reset (if possible) to the actual
	// start command that can be used with this application
	private static String appStartCommand = "java -cp <...> <your class> ";

	@Value("${base.service.url}")
	private String baseUrl;

	@Value("${company.id}")
	private int companyId;

	@Value("${company.user.name}")
	private String userName;

	@Value("${company.user.password}")
	private String password;

	/**
	 * None of these placeholders has a default, so each property must be defined or the context
	 * fails to start; the values reach handlers through getOwner.
	 */
	@Value("${owner.firstName}")
	private String firstName;

	@Value("${owner.lastName}")
	private String lastName;

	@Value("${owner.middleName}")
	private String middleName;

	@Value("${owner.namePfx}")
	private String namePfx;

	@Value("${owner.nameSfx}")
	private String nameSfx;

	@Value("${owner.businessName}")
	private String businessName;

	@Value("${owner.address1}")
	private String address1;

	@Value("${owner.address2}")
	private String address2;

	@Value("${owner.city}")
	private String city;

	@Value("${owner.state}")
	private String state;

	@Value("${owner.zip}")
	private String zip;

	@Value("${owner.ssn}")
	private String ssn;

	@Value("${owner.dob}")
	private String dob;

	@Value("${owner.idType}")
	private String idType;

	@Value("${owner.idNo}")
	private String idNo;

	@Value("${owner.idState}")
	private String idState;

	public static void main(String[] args) {
		setAppStartCommand();
		svcMethods.put("help", new HelpAoaServiceCall());
		svcMethods.put("CheckAccountOwnershipAndStatus", new CheckAccountOwnershipAndStatusCall());
		svcMethods.put("CheckAccountStatus", new CheckAccountStatusServiceCall());
		svcMethods.put("CheckAccountOwnership", new CheckAccountOwnershipCall());
		svcMethods.put("CheckAccountOwnershipAndStatusWithDates", new CheckAccountOwnershipAndStatusWithDatesCall());
		svcMethods.put("CheckAccountStatusWithDates", new CheckAccountStatusServiceWithDatesCall());
		svcMethods.put("CheckAccountOwnershipWithDates", new CheckAccountOwnershipWithDatesCall());
		svcMethods.put("DescribeStatusCode", new DescribeStatusCodeServiceCall());
		svcMethods.put("CheckOverallAccountStatusWithOwnershipInfo", new CheckOverallAccountStatusWithOwnersipInfoCall());
		
		SpringApplication.run(App.class, args);
	}

	/**
	 * One shared request object, refilled from the injected fields on every getOwner call.
	 */
	private static final AccountOwnerDetailsRequest owner = new AccountOwnerDetailsRequest();

	@Bean
	public RestTemplate restTemplate(RestTemplateBuilder builder, @Value("${base.service.url}") String localBaseUrl) {
		// rootUri lets handlers post to paths such as /logon, and the converter list holds only
		// the Jackson converter, so bodies are sent and read as JSON.
		return builder.rootUri(localBaseUrl).messageConverters(new MappingJackson2HttpMessageConverter()).build();
	}

	@Bean
	public CommandLineRunner run(RestTemplate restTemplate) throws Exception {
		return args -> {

			log.info("Begin method execution");
			System.out.println("\n\n\n");
			String[] augArgs = new String[0];
			String methodName = null;
			if (args != null) {
				List<String> argLst = new ArrayList<String>(args.length);
				// Arguments starting with -- are Spring options and are skipped; the first other
				// one is the method name. Example: --a=1 CheckAccountStatus x y gives methodName
				// CheckAccountStatus and augArgs [x, y].
				for (String s : args) {
					if (s != null && !s.startsWith("--"))
						if (methodName == null)
							methodName = s;
						else
							argLst.add(s);
				}
				augArgs = argLst.toArray(augArgs);
			}

			// An empty augArgs also covers a missing method name, since no arguments are collected
			// without one; a method given alone, such as help with nothing after it, likewise gets
			// the general help.
			if (augArgs.length == 0) {
				printHelp("Invalid number of arguments provided!");
				return;
			}
			AoaServiceCall method = svcMethods.get(methodName);

			if (method == null) {
				printHelp("The provided method is not recognized!");
				return;
			}

			// StopProcesingException means the handler has already printed its reason.
			// The App bean itself supplies the logon and owner properties to the handlers.
			try {
				method.call(restTemplate, this, methodName, augArgs);
			} catch (StopProcesingException e) {

			}

			System.out.println("\n\n\n");
			log.info("End method execution");
		};
	}

	/**
	 * Prints an optional error line, then usage built from appStartCommand and the registered
	 * method names, leaving out help.
	 */
	protected void printHelp(String error) {
		if (error != null)
			System.out.println(error);
		System.out.println(new StringBuilder(500).append("Use:\n\t").append(appStartCommand).append("help <method name>")
				.toString());
		System.out.println(new StringBuilder(500).append("\nor:\n\t").append(appStartCommand)
				.append("<method name> <arguments>").toString());
		System.out.println("\twhere <method name> can be:");
		for (String method : svcMethods.keySet()) {
			if (!"help".equals(method))
				System.out.println("\t\t".concat(method));
		}
		System.out.println("\n\n\n");
	}

	@Override
	public int getCompanyId() {
		return companyId;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getAppStartCommand() {
		return appStartCommand;
	}

	@Override
	public Map<String, AoaServiceCall> getSvcMethods() {
		return Collections.unmodifiableMap(svcMethods);
	}

	/**
	 * Builds the usage prefix from where App.class was loaded. For a class inside a jar, e.g.
	 * jar:file:/apps/client.jar!/com/..., the URL is cut just after .jar and then after the last
	 * slash, giving "java -jar client.jar "; otherwise it becomes java -cp <...> plus the class
	 * name. The trailing space lets the method name be appended directly.
	 */
	private static void setAppStartCommand() {
		ClassLoader loader = App.class.getClassLoader();
		// A null loader stands for the bootstrap loader, so the system loader is used instead,
		// climbed to its topmost parent; if no loader or no resource is found, the default command
		// is kept.
		if (loader == null) {
			loader = ClassLoader.getSystemClassLoader();
			while (loader != null && loader.getParent() != null) {
				loader = loader.getParent();
			}
		}
		if (loader == null)
			return;
		String name = App.class.getCanonicalName();
		URL resource = loader.getResource(name.replace(".", "/") + ".class");
		if (resource == null)
			return;
		String resStr = resource.toString();
		String jar = null;
		if (resStr.startsWith("jar:")) {
			int jarIdx = resStr.indexOf(".jar!");
			if (jarIdx > 0) {
				// jarIdx + 4 keeps the .jar suffix while dropping the ! and the entry path.
				resStr = resStr.substring(0, jarIdx + 4);
				jarIdx = resStr.lastIndexOf('/');
				if (jarIdx >= 0)
					jar = resStr.substring(jarIdx + 1);
				else
					jar = resStr;
			}
		}

		StringBuilder sb = new StringBuilder(500);
		sb.append("java ");
		if (jar == null)
			sb.append("-cp <...> ").append(name);
		else
			sb.append("-jar ").append(jar);
		appStartCommand = sb.append(" ").toString();
	}

	public void setOwner() {
		owner.setFirstName(firstName);
		owner.setLastName(lastName);
		owner.setMiddleName(middleName);
		owner.setNamePfx(namePfx);
		owner.setNameSfx(nameSfx);
		owner.setBusinessName(businessName);
		owner.setAddress1(address1);
		owner.setAddress2(address2);
		owner.setCity(city);
		owner.setState(state);
		owner.setZip(zip);
		owner.setSsn(ssn);
		owner.setDob(dob);
		owner.setIdType(idType);
		owner.setIdNo(idNo);
		owner.setIdState(idState);
	}

	@Override
	public AccountOwnerDetailsRequest getOwner() {
		// Refreshing first means the returned object reflects the injected fields even though it
		// is static and shared.
		setOwner();
		return owner;
	}

}
