/*
 * Exposes the credential endpoints under /api/auth and hands each request to one of two injected
 * services. Password change, forgot-password and the OTP steps go to PasswordChangeServiceImpl,
 * while the email and mobile checks go to AuthenticationService. The controller keeps no state of
 * its own beyond those two beans. Only changePassword, checkEmail and checkMobileNumber turn a
 * thrown exception into a 500 response. The forgot-password and OTP handlers declare throws
 * Exception, so their failures propagate out of the handler.
 */
package com.solledex.FindClub.controller;

import com.solledex.FindClub.model.Role;
import com.solledex.FindClub.request.PasswordChangeRequest;
import com.solledex.FindClub.request.UserDto;
import com.solledex.FindClub.service.AuthenticationService;
import com.solledex.FindClub.service.PasswordChangeServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/auth")
public class AuthenticationController {

	@Autowired
	private PasswordChangeServiceImpl changeServiceImpl;

	@Autowired
	private AuthenticationService authenticationService;

	@PostMapping("/change-password")
	public ResponseEntity<?> changePassword(@RequestBody PasswordChangeRequest changeRequest,
			@RequestHeader("Authorization") String token) {

		// The raw Authorization header value is passed through unchanged, so any token parsing
		// happens in the service. The service's ResponseEntity is returned as is, keeping whatever
		// status and body it chose.
		try {
			return changeServiceImpl.changePassword(changeRequest, token);
		} catch (Exception e) {
			// Any exception becomes a 500 with a fixed message; unlike checkEmail and
			// checkMobileNumber, the exception text is not included.
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while changing password.");
		}

	}

	@PutMapping("/forgotpassword")
	public ResponseEntity<?> forgotpassword(@RequestBody UserDto request) throws Exception {

		// The service result becomes the 200 body; an exception thrown by the service is not
		// caught here.
		return ResponseEntity.ok(changeServiceImpl.forgotpassword(request));
	}

//============================for create account================================================// 
	@PutMapping("/sendotp")
	public ResponseEntity<?> sendotp(@RequestBody UserDto request) throws Exception {

		System.out.println("cont1");

		// Account-creation OTP request; whatever the service returns is wrapped in 200 OK.
		return ResponseEntity.ok(changeServiceImpl.sendOtpForAccountCreation(request));
	}

//===============for forgot password otp==================================================//
	@PutMapping("/forgototp")
	public ResponseEntity<?> forgototp(@RequestBody UserDto request) throws Exception {

		System.out.println("cont1");

		// Sends the OTP for the forgot-password flow; same 200 wrapping and uncaught exceptions as
		// sendotp.
		return ResponseEntity.ok(changeServiceImpl.forgotpassotp(request));
	}

//====================================================for account otp verification===================================================//
	@PutMapping("/otpverification")
	public ResponseEntity<?> otpverification(@RequestBody UserDto request) throws Exception {

		System.out.println("cont1");

		// Checks the OTP submitted for account creation; the service's verdict is returned as the
		// 200 body.
		return ResponseEntity.ok(changeServiceImpl.verifyOtpForAccountCreation(request));
	}

	@PutMapping("/check-email")
	public ResponseEntity<?> checkEmail(@RequestParam String email, Role role) {
		// email is a required query parameter because @RequestParam defaults to required, while
		// role carries no binding annotation.
		try {

			return authenticationService.checkEmail(email, role);
		} catch (Exception e) {
			// The exception message is appended to the 500 body, e.g. "An error occurred while
			// checkEamil:" followed by e.getMessage().
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while checkEamil:" + e.getMessage());
		}

	}

	@PutMapping("/check-mobile")
	public ResponseEntity<?> checkMobileNumber(@RequestParam("mobile") Long mobileNumber, Role role) {
		// The mobile query parameter is converted to a Long before this method runs, so a
		// non-numeric value fails in argument binding and never reaches this catch block.
		try {
			return authenticationService.checkMobileNumber(mobileNumber, role);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while checkMobile number:" + e.getMessage());
		}
	}
}
