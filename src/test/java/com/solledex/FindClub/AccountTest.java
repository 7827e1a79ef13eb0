/*
 * Exercises the account endpoints end to end: mailing and checking OTPs, resetting a forgotten
 * password, changing a password, and checking whether an email or mobile is available. GreenMail
 * runs an SMTP server on its test port, so a test can read each mailed OTP back from the received
 * messages. Each test builds fresh addresses with unique, so tests do not share accounts.
 */
package com.solledex.FindClub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.solledex.FindClub.service.OTPService;

import jakarta.mail.internet.MimeMessage;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.http.HttpMethod;

class AccountTest extends ApiTest {

	/**
	 * Registered as a JUnit extension, it captures the mails the service sends while the tests
	 * run.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	private String lastOtp(String email) throws Exception {
		// Reads the newest mail received for the address and takes the six digits after "Your OTP:
		// ". If that mail has no such text, group(1) throws IllegalStateException and the test
		// fails.
		MimeMessage[] mails = greenMail.getReceivedMessagesForDomain(email);
		Matcher matcher = Pattern.compile("Your OTP: (\\d{6})")
				.matcher(mails[mails.length - 1].getContent().toString());
		matcher.find();
		return matcher.group(1);
	}

	private String answer(String url, Map<String, String> body) throws Exception {
		// Sends a PUT with no token, requires 200 and returns the status field, which these
		// endpoints set to "Success" or "Error".
		return json(call(HttpMethod.PUT, url, null, body).andExpect(status().isOk())).get("status").asText();
	}

	@Test
	void accountOtpIsMailedAndVerifiedOnce() throws Exception {
		String email = unique("otp");
		assertEquals("Success", answer("/api/auth/sendotp", Map.of("email", email)));
		// The OTP value is discarded; this call only proves that a mail with an OTP arrived.
		lastOtp(email);
		// An OTP of "0" must be rejected.
		assertEquals("Error", answer("/api/auth/otpverification", Map.of("email", email, "otp", "0")));
		assertEquals("Success", answer("/api/auth/sendotp", Map.of("email", email)));
		// resendOTP is called directly on the OTPService class, and afterwards the newest mailed
		// code is the one to verify.
		OTPService.resendOTP(email);
		String otp = lastOtp(email);
		assertEquals("Success", answer("/api/auth/otpverification", Map.of("email", email, "otp", otp)));
		// Verifying the same OTP a second time must fail.
		assertEquals("Error", answer("/api/auth/otpverification", Map.of("email", email, "otp", otp)));
	}

	@Test
	void forgottenPasswordIsResetWithTheMailedOtp() throws Exception {
		String email = unique("forgot");
		register(email, "old-pass", "USER");
		// The role is sent with the email, so the reset applies to the USER account.
		assertEquals("Success", answer("/api/auth/forgototp", Map.of("email", email, "role", "USER")));
		Map<String, String> reset = Map.of("email", email, "role", "USER", "otp", lastOtp(email), "password", "new-pass");
		assertEquals("Success", answer("/api/auth/forgotpassword", reset));
		// Signing in with the new password must succeed, which shows the reset was saved.
		call(HttpMethod.PUT, "/api/findclub/sign/authenticate", null,
				Map.of("email", email, "password", "new-pass", "role", "USER")).andExpect(status().isOk());

		// An address that was never registered must get Error from both the reset and the OTP
		// request.
		Map<String, String> stranger = Map.of("email", unique("nobody"), "role", "USER", "otp", "1", "password", "x");
		assertEquals("Error", answer("/api/auth/forgotpassword", stranger));
		assertEquals("Error", answer("/api/auth/forgototp", stranger));
	}

	@Test
	void passwordChangeChecksTheOldAndTheRepeatedPassword() throws Exception {
		String email = unique("change");
		String token = register(email, "old-pass", "USER");
		String url = "/api/auth/change-password";
		// There are three attempts. A wrong old password must give 400, then new and repeated
		// passwords that differ must also give 400, and only a valid change gives 200.
		call(HttpMethod.POST, url, token, Map.of("oldpassword", "bad", "newpassword", "n1", "reenterpassword", "n1"))
				.andExpect(status().isBadRequest());
		call(HttpMethod.POST, url, token, Map.of("oldpassword", "old-pass", "newpassword", "n1", "reenterpassword", "n2"))
				.andExpect(status().isBadRequest());
		call(HttpMethod.POST, url, token, Map.of("oldpassword", "old-pass", "newpassword", "n1", "reenterpassword", "n1"))
				.andExpect(status().isOk());
		call(HttpMethod.PUT, "/api/findclub/sign/authenticate", null,
				Map.of("email", email, "password", "n1", "role", "USER")).andExpect(status().isOk());
	}

	@Test
	void emailAndMobileAvailability() throws Exception {
		String email = unique("taken");
		// The new customer's token is used to read the stored mobile, which must then count as
		// taken.
		long mobile = details(createCustomer(email)).get("mobile").asLong();
		call(HttpMethod.PUT, "/api/auth/check-email?email=" + email, null, null).andExpect(status().isBadRequest());
		// A taken value answers 400 Bad Request and a free one answers 202 Accepted.
		call(HttpMethod.PUT, "/api/auth/check-email?email=" + unique("free"), null, null).andExpect(status().isAccepted());
		call(HttpMethod.PUT, "/api/auth/check-mobile?mobile=" + mobile, null, null).andExpect(status().isBadRequest());
		// mobile + 1 is assumed to be free; with random ten-digit numbers it is unlikely that
		// another customer holds it.
		call(HttpMethod.PUT, "/api/auth/check-mobile?mobile=" + (mobile + 1), null, null).andExpect(status().isAccepted());
	}
}
