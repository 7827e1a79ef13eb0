/*
 * Handles customer accounts under /api/customer through CustomerService and offers a QR-code
 * endpoint backed by UserPhotoService. The create, list, lookup, update and delete handlers each
 * wrap one service call. They answer 201 or 200 on success and 404 for an empty list. On failure
 * they mostly return 500 with the exception message, while update and delete keep the service's
 * status when it throws ResponseStatusException. The QR endpoint has no try block and returns the
 * service's ByteArrayResource directly as the response body.
 */
package com.solledex.FindClub.controller;

import com.solledex.FindClub.model.Customer;
import com.solledex.FindClub.request.CustomerRequest;
import com.solledex.FindClub.response.AuthenticationResponse;
import com.solledex.FindClub.service.CustomerService;
import com.solledex.FindClub.service.UserPhotoService;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

@RestController
@RequestMapping("/api/customer")
public class CustomerController {

	@Autowired
	private CustomerService customerService;

	@Autowired
	UserPhotoService photoService;

	@PutMapping("/save")
	public ResponseEntity<AuthenticationResponse> createUser(@RequestBody CustomerRequest request) {
		try {
			// createUser's AuthenticationResponse is sent with 201 Created.
			AuthenticationResponse authResponse = customerService.createUser(request);
			return ResponseEntity.status(HttpStatus.CREATED).body(authResponse);
		} catch (Exception e) {
			// Any failure returns a new, empty AuthenticationResponse, so the client gets status
			// 500 without the cause.
			AuthenticationResponse errorResponse = new AuthenticationResponse();
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(errorResponse);
		}
	}

	@GetMapping("/findall")
	public ResponseEntity<?> getAllUserModel() {
		try {
			List<Customer> userModels = customerService.getAllUserModel();
			// An empty customer list is reported as 404 with a text message instead of an empty
			// array.
			if (userModels.isEmpty()) {
				return ResponseEntity.status(HttpStatus.NOT_FOUND).body("Not found the customer id");
			}
			return ResponseEntity.ok(userModels);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while find the customer:" + e.getMessage());
		}
	}

	@GetMapping("/findbyid/{id}")
	public ResponseEntity<?> findUserModelById(@PathVariable("id") long userId) {
		try {
			Optional<Customer> usOptional = customerService.findUserModelById(userId);
			// The Optional is serialized directly, so a missing customer still answers 200.
			return ResponseEntity.ok(usOptional);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while find the customer:" + e.getMessage());
		}
	}

	@DeleteMapping("/deletebyid/{id}")
	public ResponseEntity<String> deleteUserModelById(@PathVariable("id") long userId) {
		try {
			customerService.deleteUserModelById(userId);
			return ResponseEntity.status(HttpStatus.OK).body("Delete the customer id successfully");
		}

		catch (ResponseStatusException e) {
			// Keeps the status and reason the service attached to its exception; this clause must
			// stay ahead of the generic one.
			return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
		}

		catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while delete the customer:" + e.getMessage());
		}
	}

	@PostMapping("/updatebyid/{id}")
	public ResponseEntity<String> updateUserModelById(@PathVariable("id") long userId,
			@RequestBody CustomerRequest request) {
		try {

			Customer userModel = customerService.updateUserModelById(userId, request);
			// The customer's userid is appended; for example, userid 3 gives "updated the customer
			// id Successfully:3".
			return ResponseEntity.status(HttpStatus.OK)
					.body("updated the customer id Successfully:" + userModel.getUserid());
		}

		catch (ResponseStatusException e) {
			return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
		}

		catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while update the customer:" + e.getMessage());
		}
	}

	// Returns a QR code image generated for the given URL
	@PostMapping("/check")
	public ByteArrayResource checkMobile(@RequestParam String url) {
		// Any exception from the service propagates out of the handler, since no catch surrounds
		// this call.
		return photoService.uploadAndGenerateQRCode(url);
	}
}
