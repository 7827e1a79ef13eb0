/*
 * Serves booking operations under /api/booking plus a photo upload, delegating each call to
 * BookingServices or UserPhotoService and turning results and exceptions into HTTP responses. Most
 * handlers catch Exception and return 500 with the message appended. The delete and update
 * handlers first catch ResponseStatusException so a status chosen by the service reaches the
 * client unchanged. The two header-based list endpoints pass the raw Authorization header to the
 * service and answer 404 on an empty list, whereas the club and user lookups return an empty list
 * with 200. updateBookingStatus maps EntityNotFoundException to 404 with no body.
 */
package com.solledex.FindClub.controller;

import com.solledex.FindClub.model.Booking;
import com.solledex.FindClub.request.BookingRequest;
import com.solledex.FindClub.service.BookingServices;
import com.solledex.FindClub.service.UserPhotoService;

import jakarta.persistence.EntityNotFoundException;

import java.util.List;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.server.ResponseStatusException;

@RestController
@RequestMapping("/api/booking")
public class BookingController {

	@Autowired
	private BookingServices bookingServices;
	@Autowired
	UserPhotoService photoService;

	@PostMapping("/uploadphoto")
	public ResponseEntity<?> addProfile(@RequestParam("file") MultipartFile file) {
		try {
			// The multipart part must be named file; whatever addProfile returns becomes the 200
			// body.
			return ResponseEntity.ok(photoService.addProfile(file));
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while upload the photo:" + e.getMessage());
		}
	}

	@PostMapping("/save")
	public ResponseEntity<?> createBooking(@RequestBody BookingRequest bookingRequest) {
		try {
			// The saved Booking entity itself is serialized as the response body.
			Booking booking = bookingServices.createBooking(bookingRequest);
			return ResponseEntity.status(HttpStatus.OK).body(booking);
		}

		catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while Booking created:" + e.getMessage());
		}
	}

	@GetMapping("/findall")
	public ResponseEntity<?> findAllBooking(@RequestHeader("Authorization") String token) {
		try {
			// The Authorization header is required; Spring rejects a request without it before
			// this method runs.
			List<Booking> findAllBooking = bookingServices.findAllBooking(token);

			// An empty list is reported as 404 with a text body, so clients see a string rather
			// than an empty array.
			if (findAllBooking.isEmpty()) {
				return ResponseEntity.status(HttpStatus.NOT_FOUND).body("Not found booking:");
			}
			return ResponseEntity.ok(findAllBooking);
		}

		catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while find the booking:" + e.getMessage());
		}
	}

	@GetMapping("/history")
	public ResponseEntity<?> findAllBookingHistory(@RequestHeader("Authorization") String token) {
		try {
			// Same shape as findAllBooking, but the list comes from the service's history query.
			List<Booking> findAllBooking = bookingServices.findAllBookingHistory(token);

			if (findAllBooking.isEmpty()) {
				return ResponseEntity.status(HttpStatus.NOT_FOUND).body("Not found booking:");
			}
			return ResponseEntity.ok(findAllBooking);
		}

		catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while find the booking:" + e.getMessage());
		}
	}

	@GetMapping("/id/{id}")
	public ResponseEntity<?> findBookingById(@PathVariable("id") long bookId) {
		try {
			Optional<Booking> bookOptional = bookingServices.findBookingById(bookId);
			// The Optional is serialized as the body, so an absent booking still answers 200
			// rather than 404.
			return ResponseEntity.ok(bookOptional);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while find the booking:" + e.getMessage());
		}
	}

	@DeleteMapping("/delete/id/{id}")
	public ResponseEntity<String> deleteBookingById(@PathVariable("id") long bookId) {
		try {
			bookingServices.deleteBookingById(bookId);
			return ResponseEntity.ok("Delete Booking id is successfully!!");
		} catch (ResponseStatusException e) {
			// Reuses the status code and reason from the service's exception; for example, a 404
			// thrown by the service stays 404 instead of becoming 500. This clause must precede
			// the generic Exception clause, because the reverse order does not compile.
			return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while delete booking:" + e.getMessage());
		}
	}

	@PostMapping("/update/id/{id}")
	public ResponseEntity<String> updateBookingById(@PathVariable("id") long bookId,
			@RequestBody BookingRequest bookingRequest) {

		try {
			Booking booking = bookingServices.updateBookingById(bookId, bookingRequest);
			// Only the updated booking's id is echoed, appended right after the colon; for
			// example, id 7 gives "Booking is updated successfully:7".
			return ResponseEntity.status(HttpStatus.OK).body("Booking is updated successfully:" + booking.getBookId());
		}

		catch (ResponseStatusException e) {
			// Forwards the service's own status and reason, as in deleteBookingById.
			return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
		}

		catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while updated booking" + e.getMessage());
		}

	}

	@PostMapping("/confirm/status/{id}")
	public ResponseEntity<String> checkConfirmStatus(@PathVariable("id") long bookId,
			@RequestBody BookingRequest request) {

		try {
			bookingServices.checkConfirmStatus(bookId, request);
			// Success returns 200 with an empty body; nothing from the service call is sent back.
			return ResponseEntity.ok(null);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while booking id is confirm:" + e.getMessage());
		}

	}

	@GetMapping("/getallclub/{id}")
	public ResponseEntity<?> getAllClub(@PathVariable Long id) {
		try {
			List<Booking> bookings = bookingServices.getAllClub(id);
			// Answers 200 even when the list is empty, unlike the header-based list endpoints.
			return new ResponseEntity<>(bookings, HttpStatus.OK);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while find the booking:" + e.getMessage());
		}
	}

	@GetMapping("/finduserid/{id}")
	public ResponseEntity<?> findByUserId(@PathVariable Long id) {

		try {
			List<Booking> bookings = bookingServices.findByUserId(id);
			return ResponseEntity.ok(bookings);
		} catch (Exception e) {
			// Any failure returns 500 with a null body and no message.
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(null);
		}
	}

	@PostMapping("/update-status/{id}")
	public ResponseEntity<Booking> updateBookingStatus(@PathVariable long id) {
		try {
			Booking updatedBooking = bookingServices.updatebookingstatus(id);
			return new ResponseEntity<>(updatedBooking, HttpStatus.OK);
		} catch (EntityNotFoundException e) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		} catch (Exception e) {
			return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}

}
