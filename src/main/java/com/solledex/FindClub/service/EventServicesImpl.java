/*
 * Turns event requests into Events records and passes them to EventDao for creation, lookup,
 * listing, update and deletion. Listing depends on the caller's token: AuthenticationService
 * resolves it, and CLIENT users see only their club's events. Each failure is rethrown as a
 * RuntimeException that keeps only the original message.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.dao.EventDao;
import com.solledex.FindClub.model.Events;
import com.solledex.FindClub.model.Role;
import com.solledex.FindClub.request.EventRequest;
import com.solledex.FindClub.response.UserResponse;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EventServicesImpl implements EventServices {

	@Autowired
	private EventDao eventDao;

	@Autowired
	private AuthenticationService authenticationService;

	@Override
	public Events createEvent(EventRequest eventRequest) {
		try {
			Events events = new Events();
			events.setEventTitle(eventRequest.getEventTitle());
			events.setDescription(eventRequest.getDescription());
			events.setClubid(eventRequest.getClubid());
			events.setEventStartDate(eventRequest.getEventStartDate());
			events.setEventEndDate(eventRequest.getEventEndDate());
			events.setDjname(eventRequest.getDjname());
			// New events always start active; the request's status is ignored here but is used on
			// update.
			events.setStatus(true);
			events.setTime(eventRequest.getTime());
			events.setSeatcount(eventRequest.getSeatcount());
			events.setEventdate(eventRequest.getEventdate());
			events.setEventimage(eventRequest.getEventimage());

			return eventDao.createEvent(events);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while create Event:" + e.getMessage());
		}
	}

	@Override
	public List<Events> fetchAllEvents(String token) {
		try {
			UserResponse user = authenticationService.getDetails(token);
			// A null role makes equals throw, which ends as a RuntimeException; any role other
			// than CLIENT gets every event.
			if (user.getRole().equals(Role.CLIENT)) {
				return eventDao.getAllClub(user.getClubid());
			}

			return eventDao.fetchAllEvents();
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while fetch all Event" + e.getMessage());
		}
	}

	@Override
	public Events findEventsById(long eventId) {
		try {
			Optional<Events> events = eventDao.findEventsById(eventId);
			// An unknown id leaves the Optional empty, so get() throws NoSuchElementException,
			// rethrown below as RuntimeException.
			return events.get();
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while find by id Evenet:" + e.getMessage());
		}
	}

	@Override
	public void deleteEventsById(long eventId) {
		try {
			eventDao.deleteEventsById(eventId);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while delete by id Event" + e.getMessage());
		}
	}

	@Override
	public Events updateEventsById(long eventId, EventRequest eventRequest) {
		try {
			// The lookup runs before validation, so an unknown id fails even when the title or
			// description is also missing.
			Optional<Events> event = eventDao.findEventsById(eventId);
			Events events = event.get();
			if (eventRequest.getEventTitle() == null) {
				throw new RuntimeException("eventTitle mandatory");
			}
			if (eventRequest.getDescription() == null) {
				throw new RuntimeException("description mandatory");
			}
			events.setEventTitle(eventRequest.getEventTitle());
			events.setDescription(eventRequest.getDescription());
			// Apart from the two checked fields, every value is copied as given, so a null in the
			// request clears the stored field.
			events.setClubid(eventRequest.getClubid());
			events.setEventStartDate(eventRequest.getEventStartDate());
			events.setEventEndDate(eventRequest.getEventEndDate());
			events.setDjname(eventRequest.getDjname());
			events.setTime(eventRequest.getTime());
			events.setStatus(eventRequest.getStatus());
			events.setSeatcount(eventRequest.getSeatcount());
			events.setEventdate(eventRequest.getEventdate());
			events.setEventimage(eventRequest.getEventimage());

			return eventDao.updateEventsById(events);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while updated by bid Event:" + e.getMessage());
		}
	}

	@Override
	public List<Events> findByEventClub(Long id) {
		try {
			// Delegates directly to EventDao; no role check is made here, unlike fetchAllEvents.
			return eventDao.findByEventClub(id);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while findByEvenetClub:" + e.getMessage());
		}
	}
}
