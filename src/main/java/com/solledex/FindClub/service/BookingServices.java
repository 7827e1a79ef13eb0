/*
 * Declares booking operations: creating, reading, updating and deleting bookings, listing them by
 * user, by club or by bearer token, and invalidating a booking's QR code.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.model.Booking;
import com.solledex.FindClub.request.BookingRequest;

import java.util.List;
import java.util.Optional;

public interface BookingServices {
    Booking createBooking(BookingRequest bookingRequest);

    Optional<Booking> findBookingById(long id);

    void deleteBookingById(long id);

    Booking updateBookingById(long id, BookingRequest bookingRequest);

    Booking checkConfirmStatus(long bookId, BookingRequest request);

    //clients get their club's bookings, other users their own valid bookings
    List<Booking> findAllBooking(String bearerToken);

    List<Booking> findByUserId(Long id);

    List<Booking> getAllClub(Long id);

    /**
     * Marks the booking's QR code as no longer valid.
     */
    Booking updatebookingstatus(long id);

    /**
     * Unlike findAllBooking, this returns the token user's bookings without filtering on QR
     * validity.
     */
    List<Booking> findAllBookingHistory(String bearerToken);

}
