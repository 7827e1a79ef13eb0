/*
 * Registers a user, then checks that authenticating with the right password yields a token and
 * that a wrong password is refused with a 4xx. It then checks that the token alone is enough for
 * getuserdetails to return that account's name, email and role.
 */
package com.solledex.FindClub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

class SignTest extends ApiTest {

	@Test
	void registerAuthenticateAndReadDetails() throws Exception {
		String email = unique("sign");
		register(email, "secret1", "USER");

		Map<String, String> right = Map.of("email", email, "password", "secret1", "role", "USER");
		// The token from this response is then passed as the caller's credential to
		// getuserdetails.
		String token = json(call(HttpMethod.PUT, "/api/findclub/sign/authenticate", null, right)
				.andExpect(status().isOk())).get("token").asText();
		Map<String, String> wrong = Map.of("email", email, "password", "wrong", "role", "USER");
		call(HttpMethod.PUT, "/api/findclub/sign/authenticate", null, wrong).andExpect(status().is4xxClientError());

		JsonNode details = json(call(HttpMethod.POST, "/api/findclub/sign/getuserdetails", token, null)
				.andExpect(status().isOk()));
		// "Tester" is not passed here, so it is the name register gives every account.
		assertEquals("Tester", details.get("name").asText());
		assertEquals(email, details.get("email").asText());
		assertEquals("USER", details.get("role").asText());
	}
}
