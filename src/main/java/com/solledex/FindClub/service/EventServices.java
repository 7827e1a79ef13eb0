/*
 * Declares event operations: create from a request, list events for a token, find, update or
 * delete by id, and list the events of a club id.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.model.Events;
import com.solledex.FindClub.request.EventRequest;

import java.util.List;

public interface EventServices {

	public Events createEvent(EventRequest eventRequest);

	public List<Events> fetchAllEvents(String token);

	public Events findEventsById(long eventId);

	public Events updateEventsById(long eventId, EventRequest eventRequest);

	public void deleteEventsById(long eventId);

	public List<Events> findByEventClub(Long id);
}
