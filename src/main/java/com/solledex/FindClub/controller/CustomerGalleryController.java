/*
 * Maps the /api/gallery endpoints onto CustomerGalleryService and turns its results and failures
 * into HTTP answers. The two listing endpoints pass the whole Authorization header value to the
 * service, so a Bearer prefix reaches it unchanged, and the service decides which galleries to
 * return. Save, update and delete work on ids taken from the path. Each try-guarded method turns
 * any exception into a 500 whose body ends with the exception message. Lookup by id and delete
 * report failure through an empty Optional or a false result instead of an exception.
 */
package com.solledex.FindClub.controller;

import com.solledex.FindClub.model.CustomerGallery;
import com.solledex.FindClub.request.CustomerGalleryRequest;
import com.solledex.FindClub.service.CustomerGalleryService;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/gallery")
public class CustomerGalleryController {

	@Autowired
	private CustomerGalleryService customerGalleryService;

	@GetMapping("/fetchall")
	public ResponseEntity<?> getAllGalleries(@RequestHeader("Authorization") String token) {
		try {
			return ResponseEntity.ok(customerGalleryService.getAllGalleries(token));
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while retrieving the gallery:" + e.getMessage());
		}
	}

	@GetMapping("/id/{id}")
	public ResponseEntity<?> getGalleryById(@PathVariable("id") Long id) {
		// There is no try block here: an empty Optional gives 404, but an exception thrown by the
		// service goes to Spring's default error handling.
		Optional<CustomerGallery> gallery = customerGalleryService.getGalleryById(id);
		if (gallery.isEmpty()) {
			return ResponseEntity.status(HttpStatus.NOT_FOUND).body("Gallery not found");
		}
		return ResponseEntity.ok(gallery.get());
	}

	@GetMapping("/customer")
	public ResponseEntity<?> getGallery(@RequestHeader("Authorization") String token) {
		try {
			return ResponseEntity.ok(customerGalleryService.getGallery(token));
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while retrieving the gallery:" + e.getMessage());
		}
	}

	@PostMapping("/save/{customerId}")
	public ResponseEntity<?> createGallery(@PathVariable("customerId") Long customerId,
			@RequestBody CustomerGalleryRequest request) {
		try {
			// The customer id comes from the path and the other fields from the body; success
			// answers 201 Created with the saved gallery.
			CustomerGallery gallery = customerGalleryService.createGallery(request, customerId);
			return ResponseEntity.status(HttpStatus.CREATED).body(gallery);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while create the gallery:" + e.getMessage());
		}
	}

	@PostMapping("/update/id/{id}")
	public ResponseEntity<?> updateGallery(@PathVariable("id") Long id, @RequestBody CustomerGallery request) {
		try {
			return ResponseEntity.ok(customerGalleryService.updateGallery(id, request));
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while update the gallery:" + e.getMessage());
		}
	}

	@DeleteMapping("/delete/id/{id}")
	public ResponseEntity<String> deleteGallery(@PathVariable("id") Long id) {
		// A false result from the service gives a 500 with a fixed message and no detail; true
		// gives 200.
		if (!customerGalleryService.deleteGallery(id)) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while delete the gallery");
		}
		return ResponseEntity.ok("Gallery deleted successfully");
	}
}
