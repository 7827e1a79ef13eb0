/*
 * Spring Data JPA repository for Booking rows, deriving from the method names queries that list
 * bookings by club id or user id.
 */
package com.solledex.FindClub.repository;

import com.solledex.FindClub.model.Booking;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface BookingRepository extends JpaRepository<Booking, Long> {
    List<Booking> findByClubid(Long clubid);
    List<Booking> findByUserid(Long userid);
}
