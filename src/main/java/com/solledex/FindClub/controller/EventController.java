/*
 * Routes event requests under /api/events to EventServices: create, list using the caller's
 * Authorization header, fetch by id, update, delete and list by club. Successful writes answer
 * with short text messages that carry the event id, while reads return the Events entities as
 * JSON. Failures become 500 with the exception message. The exception is delete and update, which
 * keep the status and reason of a ResponseStatusException thrown by the service.
 */
package com.solledex.FindClub.controller;

import com.solledex.FindClub.model.Events;
import com.solledex.FindClub.request.EventRequest;
import com.solledex.FindClub.service.EventServices;

import java.util.List;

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
import org.springframework.web.server.ResponseStatusException;

@RestController
@RequestMapping("/api/events")
public class EventController {

	@Autowired
	private EventServices eventServices;

	@PostMapping("/save")
	public ResponseEntity<String> createEvent(@RequestBody EventRequest eventRequest) {
		try {
			Events events = eventServices.createEvent(eventRequest);
			// 201 Created carries only the new event's id as text, e.g. "Event Create Successfully
			// with id:12", not the entity itself.
			return ResponseEntity.status(HttpStatus.CREATED)
					.body("Event Create Successfully with id:" + events.getEventId());
		}

		catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while create the event:" + e.getMessage());
		}
	}

	@GetMapping("/fetchallevent")
	public ResponseEntity<?> fetchAllEvents(@RequestHeader("Authorization") String token) {
		try {
			// The Authorization header is required and handed to the service unparsed.
			List<Events> events = eventServices.fetchAllEvents(token);
			// An empty list is answered with 404 and a message rather than an empty array.
			if (events.isEmpty()) {
				return ResponseEntity.status(HttpStatus.NOT_FOUND).body("No events found:");
			}
			return ResponseEntity.ok(events);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while retrieving the events:" + e.getMessage());
		}
	}

	@GetMapping("/findevent/{id}")
	public ResponseEntity<?> findEventsById(@PathVariable("id") long eventId) {
		try {
			// The Events entity is returned as is; any exception, including a failed lookup,
			// becomes 500 with its message.
			Events events = eventServices.findEventsById(eventId);
			return ResponseEntity.ok(events);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while proccessing your request:" + e.getMessage());

		}
	}

	@DeleteMapping("/deleteevent/{id}")
	public ResponseEntity<String> deleteEventsById(@PathVariable("id") long eventId) {
		try {
			eventServices.deleteEventsById(eventId);
			return ResponseEntity.ok("Delete Event id is successfully");
		}

		catch (ResponseStatusException e) {
			// The service's status and reason are forwarded. This clause must stay ahead of the
			// generic Exception clause, which would otherwise also match it.
			return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
		}

		catch (Exception e) {

			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while delete the events:" + e.getMessage());
		}
	}

	@PostMapping("/updateevent/{id}")
	public ResponseEntity<String> updateEventsById(@PathVariable("id") long eventId,
			@RequestBody EventRequest eventRequest) {
		try {
			Events events = eventServices.updateEventsById(eventId, eventRequest);
			// The id is appended right after the colon, e.g. "Events updated successfully:4".
			return ResponseEntity.ok("Events updated successfully:" + events.getEventId());
		}

		catch (ResponseStatusException e) {
			// Same pass-through of the service's status as in deleteEventsById.
			return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
		}

		catch (Exception e) {

			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while update the events:" + e.getMessage());
		}
	}

	@GetMapping("/getallclub/{id}")
	public ResponseEntity<?> findByEventClub(@PathVariable Long id) {
		try {
			List<Events> events = eventServices.findByEventClub(id);
			// An empty list for a club still returns 200, unlike fetchAllEvents.
			return new ResponseEntity<>(events, HttpStatus.OK);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while retrieving the events:" + e.getMessage());
		}
	}

}
