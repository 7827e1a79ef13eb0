/*
 * Maps the /api/club endpoints to ClubModelServices for registering, listing, looking up, updating
 * and deleting clubs, and for querying by location or club id. Each handler makes one service call
 * inside a try block and turns any exception into an error response. Delete and update pass
 * through the status and reason of a ResponseStatusException. The save endpoint always answers
 * with an AuthenticationResponse, which on failure is a freshly constructed one with status 500.
 * The location and club-id lookups send a null body on failure, while the other handlers include
 * the exception message.
 */
package com.solledex.FindClub.controller;

import com.solledex.FindClub.model.ClubModel;
import com.solledex.FindClub.request.ClubRequest;
import com.solledex.FindClub.response.AuthenticationResponse;
import com.solledex.FindClub.service.ClubModelServices;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

@RestController
@RequestMapping("/api/club")
public class ClubModelController {

	@Autowired
	private ClubModelServices clubModelServices;

	@PutMapping("/save")
	public ResponseEntity<AuthenticationResponse> createUser(@RequestBody ClubRequest request) {
		try {
			// saveUser's AuthenticationResponse is returned with 201 Created.
			AuthenticationResponse authResponse = clubModelServices.saveUser(request);
			return ResponseEntity.status(HttpStatus.CREATED).body(authResponse);
		} catch (Exception e) {
			// On any failure the client receives a default-constructed response object, so the
			// exception details are not placed in the body.
			AuthenticationResponse errorResponse = new AuthenticationResponse();
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(errorResponse);
		}
	}

	@GetMapping("/fetchall")
	public ResponseEntity<?> fetchAllUser(@RequestHeader("Authorization") String token) {
		try {
			// The Authorization header is required and passed raw to the service; a request
			// without it is rejected by Spring before this method runs.
			List<ClubModel> clubModels = clubModelServices.fetchAllUser(token);
			if (clubModels.isEmpty()) {
				// An empty list is answered with 204 No Content and a text body.
				return ResponseEntity.status(HttpStatus.NO_CONTENT).body("No club found");
			}
			return ResponseEntity.ok(clubModels);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An Error occurred while retrieving the club:" + e.getMessage());
		}
	}

	@GetMapping("/findbyid/{id}")
	public ResponseEntity<?> findUserById(@PathVariable("id") long clubId) {
		try {
			// The service returns a ClubModel rather than an Optional, so how a missing id is
			// reported depends on the service; any exception it throws becomes 500 here.
			ClubModel clubModel = clubModelServices.findUserById(clubId);
			return ResponseEntity.ok(clubModel);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while retrieving the club: " + e.getMessage());
		}
	}

	@DeleteMapping("/deletebyid/{id}")
	public ResponseEntity<String> deleteUserById(@PathVariable("id") long clubId) {
		try {
			clubModelServices.deleteUserById(clubId);
			return ResponseEntity.ok("club Id DeletedSuccessfully!!");
		} catch (ResponseStatusException e) {
			// The service's chosen status and reason are forwarded instead of a blanket 500.
			return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("A Error occurred while delete club id:" + e.getMessage());
		}
	}

	@PostMapping("/updatebyid/{id}")
	public ResponseEntity<String> updateUserById(@PathVariable("id") long clubId, @RequestBody ClubRequest request) {
		try {
			ClubModel clubModel = clubModelServices.updateUserById(clubId, request);
			// The club's id is appended straight after the message; for example, id 5 gives "club
			// Id updated successfully!!5".
			return ResponseEntity.ok("club Id updated successfully!!" + clubModel.getId());

		} catch (ResponseStatusException e) {
			return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
		}

		catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("A Error occurred while update the club:" + e.getMessage());
		}
	}

	@GetMapping("/getlocation")
	public ResponseEntity<?> fetchAllLocation() {
		try {
			// Takes no parameters and returns whatever list the service builds; a failure gives
			// 500 with a null body.
			List<ClubModel> clubModels = clubModelServices.fetchAllLocation();
			return ResponseEntity.ok(clubModels);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(null);
		}
	}

	@GetMapping("/findlocation")
	public ResponseEntity<?> findByLocation(@RequestParam String location) {
		try {
			// location is a required query parameter, and matching clubs are returned with 200
			// even when the list is empty.
			List<ClubModel> clubOptional = clubModelServices.findByLocation(location);
			return ResponseEntity.ok(clubOptional);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(null);
		}
	}

	@GetMapping("/fetchbyclubid/{id}")
	public ResponseEntity<?> findByClub(@PathVariable Long id) {

		try {
			// id is bound from the path as a Long, and an empty result is still returned as 200.
			List<ClubModel> clubModels = clubModelServices.findByClubId(id);
			return ResponseEntity.ok(clubModels);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(null);
		}
	}
}
