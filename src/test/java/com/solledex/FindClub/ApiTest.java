/*
 * Shared base for the integration tests. Each subclass starts the full application with MockMvc,
 * so requests pass through the real controllers, services and database without a network server.
 * The helpers build on call, which adds the Bearer header and JSON body. json, ids and
 * idAfterColon read answers, while register, createClub, createCustomer and details set up
 * accounts. stored and decodeStoredQr read the test upload folder to check what the service wrote.
 */
package com.solledex.FindClub;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.imageio.ImageIO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Runs the whole service on its own database and upload folder; the helpers send JSON calls.
 */
@SpringBootTest(properties = {
		"spring.datasource.url=jdbc:mysql://localhost:3306/findclub_test?createDatabaseIfNotExist=true",
		"spring.jpa.hibernate.ddl-auto=create-drop", "upload.dir=target/test-uploads" })
@AutoConfigureMockMvc
public abstract class ApiTest {

	@Autowired
	protected MockMvc mvc;

	@Autowired
	protected ObjectMapper mapper;

	// Appends the first eight hex characters of a random UUID to name before a fixed test domain,
	// so calls within a run do not reuse an email.
	protected static String unique(String name) {
		return name + UUID.randomUUID().toString().substring(0, 8) + "@findclub.test";
	}

	// Performs the request without checking the status. The Authorization header is set to Bearer
	// plus token only when token is non-null, and body is serialized to JSON with the
	// application's ObjectMapper only when it is non-null.
	protected ResultActions call(HttpMethod method, String url, String token, Object body) throws Exception {
		MockHttpServletRequestBuilder builder = request(method, url);
		if (token != null) {
			builder.header("Authorization", "Bearer " + token);
		}
		if (body != null) {
			builder.contentType(MediaType.APPLICATION_JSON).content(mapper.writeValueAsString(body));
		}
		return mvc.perform(builder);
	}

	protected JsonNode json(ResultActions result) throws Exception {
		// Parses the whole response body as JSON; a body that is not JSON makes readTree throw.
		return mapper.readTree(result.andReturn().getResponse().getContentAsString());
	}

	protected List<Long> ids(ResultActions result, String field) throws Exception {
		List<Long> ids = new ArrayList<>();
		// Requires 200 and a JSON array; each element must have field, which is read as a long.
		json(result.andExpect(status().isOk())).forEach(node -> ids.add(node.get(field).asLong()));
		return ids;
	}

	protected long idAfterColon(ResultActions result) throws Exception {
		String body = result.andReturn().getResponse().getContentAsString();
		// Parses everything after the last colon, so a body ending in ":42" gives 42; trailing
		// text that is not a number throws NumberFormatException.
		return Long.parseLong(body.substring(body.lastIndexOf(':') + 1));
	}

	protected String register(String email, String password, String role) throws Exception {
		Map<String, String> user = Map.of("name", "Tester", "email", email, "password", password, "role", role);
		// Registration must answer 200 with a token field, and that token is returned for
		// authenticated calls.
		return json(call(HttpMethod.PUT, "/api/findclub/sign/register", null, user).andExpect(status().isOk()))
				.get("token").asText();
	}

	protected JsonNode details(String token) throws Exception {
		// Sends a POST with only the Authorization header; the answer holds fields such as clubid,
		// userid and mobile, which the tests read.
		return json(call(HttpMethod.POST, "/api/findclub/sign/getuserdetails", token, null).andExpect(status().isOk()));
	}

	// Signs a club up and answers its owner's token
	protected String createClub(String name, String email, String location) throws Exception {
		// The mobile is a random ten-digit number from 6,000,000,000 up to but not including
		// 9,999,999,999, so clubs made in one run rarely share a number. The save must answer 201
		// with a token.
		Map<String, Object> club = Map.of("clubName", name, "contactPerson", "Owner", "email", email, "password", "pw",
				"mobileNumber", ThreadLocalRandom.current().nextLong(6_000_000_000L, 9_999_999_999L),
				"location", location, "address", "1 Main Street", "totalseatcount", 100);
		return json(call(HttpMethod.PUT, "/api/club/save", null, club).andExpect(status().isCreated()))
				.get("token").asText();
	}

	// Signs a customer up and answers the customer's token
	protected String createCustomer(String email) throws Exception {
		// Uses the same kind of random ten-digit mobile as createClub; only name, email, password
		// and mobile are sent.
		Map<String, Object> customer = Map.of("name", "Cy", "email", email, "password", "pw",
				"mobile", ThreadLocalRandom.current().nextLong(6_000_000_000L, 9_999_999_999L));
		return json(call(HttpMethod.PUT, "/api/customer/save", null, customer).andExpect(status().isCreated()))
				.get("token").asText();
	}

	// The text in the QR code of a PNG
	protected static String decodeQr(byte[] png) throws Exception {
		// ImageIO reads the PNG into an image, and HybridBinarizer turns it into black and white;
		// decode throws NotFoundException when it finds no readable code.
		BufferedImageLuminanceSource source = new BufferedImageLuminanceSource(
				ImageIO.read(new ByteArrayInputStream(png)));
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	// The bytes of the file stored at an upload URL
	protected static byte[] stored(String url) throws Exception {
		// Takes the part after "/uploads/" as the stored name, such as FindClub/ followed by the
		// timestamp and extension. It reads that file from target/test-uploads, the upload.dir set
		// for these tests, and assumes the URL has that segment right before the name.
		String name = url.substring(url.indexOf("/uploads/") + "/uploads/".length());
		return Files.readAllBytes(Paths.get("target/test-uploads", name));
	}

	// The text in the QR code stored at an upload URL
	protected static String decodeStoredQr(String url) throws Exception {
		return decodeQr(stored(url));
	}
}
