/*
 * Thin persistence layer for bookings that forwards each call to BookingRepository: save, list,
 * lookup by id, delete, and queries by club id or user id. Create, update and confirm-status all
 * persist through the same save, so the entity's id decides whether a row is inserted or updated,
 * not the method chosen.
 */
package com.solledex.FindClub.dao;

import com.solledex.FindClub.model.Booking;
import com.solledex.FindClub.repository.BookingRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class BookingDao 
{
	@Autowired
	private BookingRepository bookingRepository;
	
	public Booking createBooking(Booking booking)
	{
		return bookingRepository.save(booking);
	}
	
	public List<Booking> findAllBooking()
	{
		return bookingRepository.findAll();
	}
	
	/**
	 * An unknown id gives an empty Optional, leaving the not-found decision to the caller.
	 */
	public Optional<Booking> findBookingById(long id)
	{
		return bookingRepository.findById(id);
	}
	
	public void deleteBookingById(long id)
	{
		 bookingRepository.deleteById(id);
	}
	
	public Booking updateBookingById(Booking booking)
	{
		return bookingRepository.save(booking);
	}
	
	public Booking checkConfirmStatus(Booking booking)
	{
		return bookingRepository.save(booking);
	}
	
	public List<Booking> getAllClub(Long clubid) 
	{
		return bookingRepository.findByClubid(clubid);
	}

	public List<Booking> findByUserid(Long userid) 
	{
		return bookingRepository.findByUserid(userid);
	}
}
