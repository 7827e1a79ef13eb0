/*
 * Delegates storage of Events to EventRepository: save, list, lookup by id, delete, and
 * club-scoped listing. fetchAllEventsByClubID, findByEventClub and getAllClub all run the same
 * findByClubid query, so for the same club id they return identical lists. Create and update both
 * persist through save.
 */
package com.solledex.FindClub.dao;

import com.solledex.FindClub.model.Events;
import com.solledex.FindClub.repository.EventRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class EventDao 
{
	@Autowired
	private EventRepository eventRepository;
	
	public Events createEvent(Events events)
	{
		return eventRepository.save(events);
	}
	
	public List<Events> fetchAllEvents()
	{
		return eventRepository.findAll();
	}
	
	public List<Events> fetchAllEventsByClubID(Long clubid)
	{
		return eventRepository.findByClubid(clubid);
	}
	
	public Optional<Events> findEventsById(long eventId)
	{
		return eventRepository.findById(eventId);
	}
	
	public void deleteEventsById(long eventId)
	{
		eventRepository.deleteById(eventId);
	}
	
	public Events updateEventsById(Events events)
	{
		return eventRepository.save(events);
	}

	public List<Events> findByEventClub(Long clubid) 
	{
		return eventRepository.findByClubid(clubid);
	}

	public List<Events> getAllClub(Long clubid) 
	{
		return eventRepository.findByClubid(clubid);
	}
	
	
}
