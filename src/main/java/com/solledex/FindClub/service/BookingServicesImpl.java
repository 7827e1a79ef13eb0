/*
 * Manages bookings by combining the booking DAO with the club and event repositories, the
 * authentication service and the photo service. Creating a booking checks the club and the event
 * and stores the booking to get an id. It then generates a QR image of that id, uploads it, takes
 * the seats from the event and stores the booking again as confirmed. Token-based listings find
 * the caller through AuthenticationService.getDetails and choose club-wide or user-specific
 * results by role. Most methods wrap a failure into RuntimeException or EntityNotFoundException
 * with the original message.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.dao.BookingDao;
import com.solledex.FindClub.model.Booking;
import com.solledex.FindClub.model.ClubModel;
import com.solledex.FindClub.model.Events;
import com.solledex.FindClub.model.Role;
import com.solledex.FindClub.repository.ClubModelRepository;
import com.solledex.FindClub.repository.EventRepository;
import com.solledex.FindClub.request.BookingRequest;
import com.solledex.FindClub.request.ResponseBannerDTO;
import com.solledex.FindClub.response.UserResponse;

import jakarta.persistence.EntityNotFoundException;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service

public class BookingServicesImpl implements BookingServices {

    @Autowired
    private BookingDao bookingDao;

    @Autowired
    private EventRepository eventRepository;

    @Autowired
    private AuthenticationService authenticationService;

    @Autowired
    ClubModelRepository clubModelRepository;

    @Autowired
    private UserPhotoService userPhotoService;


    @Override
    public Booking createBooking(BookingRequest bookingRequest) {

        try {
            Booking booking = new Booking();
            booking.setUserid(bookingRequest.getUserid());
            booking.setEventId(bookingRequest.getEventId());
            booking.setClubid(bookingRequest.getClubid());  // Ensure this is being set
            booking.setNoOfMembers(bookingRequest.getNoOfMembers());
            booking.setBookingDate(LocalDate.now());
            Optional<ClubModel> clubs = clubModelRepository.findById(booking.getClubid());
            if (clubs.isEmpty()) {
                throw new RuntimeException("Club not found for gallery ID: " + booking.getClubid());
            }
            booking.setClubname(clubs.get().getClubName());
            booking.setQrvalid(true);
            booking.setDescription(null);
            Events event = eventRepository.findById(bookingRequest.getEventId())
                    .orElseThrow(() -> new RuntimeException("Event not found"));
            // Seats are compared before anything is saved. For example, with 3 seats left and 4
            // members requested, the call fails here and the event and bookings stay untouched.
            if (event.getSeatcount() < bookingRequest.getNoOfMembers()) {
                throw new RuntimeException("Not enough seats available");
            }
            // The QR content is the booking id read after this first save, so the save must come
            // before QR generation.
            Booking savedBooking = bookingDao.createBooking(booking);
            String qrurl = booking.getBookId().toString(); // Booking id encoded in the QR code

// Generate QR code as byte[]
            byte[] qrCodeBytes = userPhotoService.generateTransparentQRCodeImage(qrurl, 250, 250);

// Create a ByteArrayResourceMultipartFile instance
            MultipartFile file = new ByteArrayResourceMultipartFile(
                    new ByteArrayResource(qrCodeBytes),
                    "QRCode.png",
                    "image/png"
            );
          ResponseBannerDTO qrcodeurl = userPhotoService.addProfile(file);
            booking.setQrcode(qrcodeurl.getUploadedUrl()); // Set the QR code URL


            // The seat count drops only after the QR upload succeeds. With 10 seats and 4 members,
            // the event is saved with 6.
            event.setSeatcount(event.getSeatcount() - bookingRequest.getNoOfMembers());
            eventRepository.save(event);
            savedBooking.setConfirmationStatus(true); // Set confirmation status
            // The booking is saved again through the same DAO call to store the confirmation
            // status.
            Booking savedBookings = bookingDao.createBooking(savedBooking);
            return savedBookings;

        } catch (Exception e) {
            // Every failure above, including a missing club or event or too few seats, is rethrown
            // with a prefixed message and the cause kept.
            throw new RuntimeException("An error occurred while creating the booking: " + e.getMessage(), e);
        }
    }

    @Override
    public List<Booking> findAllBooking(String bearerToken) {
        try {
            UserResponse user = authenticationService.getDetails(bearerToken);
            if (user.getRole().equals(Role.CLIENT))
                return bookingDao.getAllClub(user.getClubid());
            else {

                List<Booking> bookings = bookingDao.findByUserid(user.getUserid());
                // Only bookings whose QR is still valid pass the filter, so bookings invalidated
                // by updatebookingstatus disappear here but remain in findAllBookingHistory.
                bookings = bookings.stream().filter(booking -> booking.getQrvalid() == true).collect(Collectors.toList());
                return bookings;
            }
        } catch (Exception e) {
            // Any failure, including a token that cannot be read, is reported as
            // EntityNotFoundException.
            throw new EntityNotFoundException("Not find the booking:" + e.getMessage());
        }
    }

    @Override
    public List<Booking> findAllBookingHistory(String bearerToken) {
        try {
            UserResponse user = authenticationService.getDetails(bearerToken);
            List<Booking> bookings = bookingDao.findByUserid(user.getUserid());
            return bookings;
        } catch (Exception e) {
            throw new EntityNotFoundException("Not find the booking:" + e.getMessage());
        }
    }


    @Override
    public Optional<Booking> findBookingById(long id) {
        try {
            return bookingDao.findBookingById(id);
        } catch (Exception e) {
            throw new EntityNotFoundException("An error occurred while not found the booing id:" + e.getMessage());
        }
    }

    @Override
    public void deleteBookingById(long id) {
        try {
            bookingDao.deleteBookingById(id);
        } catch (Exception e) {
            throw new RuntimeException("An error occurred while Booking id is not deleted");
        }

    }

    @Override
    public Booking updateBookingById(long id, BookingRequest bookingRequest) {
        try {
            Optional<Booking> bookingOptional = bookingDao.findBookingById(id);
            // get() is unchecked, so a missing id throws NoSuchElementException, which the catch
            // rethrows as a RuntimeException.
            Booking booking = bookingOptional.get();
            booking.setUserid(bookingRequest.getUserid());
            booking.setNoOfMembers(bookingRequest.getNoOfMembers());
            booking.setBookingDate(bookingRequest.getBookingDate());
            booking.setBookingTime(bookingRequest.getBookingTime());
            booking.setConfirmationStatus(bookingRequest.getConfirmationStatus());
            booking.setEventId(bookingRequest.getEventId());
            booking.setQrcode(bookingRequest.getQrcode());
            booking.setQrvalid(bookingRequest.getQrvalid());
            return bookingDao.updateBookingById(booking);
        } catch (Exception e) {
            throw new RuntimeException("An error occurred while booking id updated" + e.getMessage());
        }

    }

    @Override
    public Booking updatebookingstatus(long id) {
       try {
           Optional<Booking> bookingOptional = bookingDao.findBookingById(id);
           // A missing booking is reported with its id, but the catch below still wraps it into a
           // RuntimeException.
           if (!bookingOptional.isPresent()) {
               throw new EntityNotFoundException("Booking not found with ID: " + id);
           }
           Booking booking = bookingOptional.get();
           // Setting qrvalid to false removes the booking from findAllBooking results while
           // keeping it in the history listing.
           booking.setQrvalid(false);
           return bookingDao.updateBookingById(booking);
       } catch(Exception e){
           throw new RuntimeException("An error occurred while updating booking status: " + e.getMessage(), e);
       }
    }

    @Override
    public Booking checkConfirmStatus(long bookId, BookingRequest request) {
        try {
            // Copies all request fields onto the stored booking before setting the confirmation
            // flag and saving through the DAO's checkConfirmStatus; a missing id throws
            // NoSuchElementException.
            Booking booking = bookingDao.findBookingById(bookId).get();
            booking.setClubid(request.getClubid());
            booking.setUserid(request.getUserid());
            booking.setNoOfMembers(request.getNoOfMembers());
            booking.setBookingDate(request.getBookingDate());
            booking.setBookingTime(request.getBookingTime());
            booking.setEventId(request.getEventId());
            booking.setQrcode(request.getQrcode());
            booking.setQrvalid(request.getQrvalid());
            booking.setBookingTime(request.getBookingTime());
            if (booking.getBookId() == booking.getClubid())
                booking.setConfirmationStatus(true);
            else if (booking.getBookId() != booking.getClubid())
                booking.setConfirmationStatus(false);

            return bookingDao.checkConfirmStatus(booking);
        } catch (Exception e) {
            throw new RuntimeException("An error occurred while confirm the booking:" + e.getMessage());
        }

    }

    /**
     * Wraps an in-memory resource as a MultipartFile, the same wrapping that createBooking does
     * inline, and rejects a null resource up front.
     */
    public MultipartFile convertResponseEntityToMultipartFile(ByteArrayResource responseEntity, String fileName, String contentType) {
        if (responseEntity == null) {
            throw new IllegalArgumentException("ByteArrayResource is null");
        }
        return new ByteArrayResourceMultipartFile(responseEntity, fileName, contentType);
    }

    @Override
    public List<Booking> getAllClub(Long id) {
        try {
            return bookingDao.getAllClub(id);
        } catch (Exception e) {
            throw new RuntimeException("could not found club id:" + e.getMessage());
        }
    }

    @Override
    public List<Booking> findByUserId(Long id) {
        try {
            return bookingDao.findByUserid(id);
        }catch (Exception e){
            throw new RuntimeException("could not be found user id:"+e.getMessage());
        }
    }
}
