/*
 * Creates, lists, finds, deletes and updates club offers through OfferDao, using the caller's
 * token details from AuthenticationService to decide which club an offer belongs to and which
 * offers a caller may see. Creation takes the club id from the token and copies the club name from
 * ClubModelRepository onto the offer. Listing gives a CLIENT every offer of its own club, and
 * gives any other role every offer whose date range covers today. Every method catches any
 * exception and rethrows it as a RuntimeException whose message ends with the original message.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.dao.OfferDao;
import com.solledex.FindClub.model.ClubModel;
import com.solledex.FindClub.model.Offer;
import com.solledex.FindClub.model.Role;
import com.solledex.FindClub.repository.ClubModelRepository;
import com.solledex.FindClub.request.OfferRequest;
import com.solledex.FindClub.response.UserResponse;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OfferServicesImpl implements OfferServices {

	@Autowired
	private OfferDao offerDao;

	@Autowired
	private AuthenticationService authenticationService;

	@Autowired
	ClubModelServices clubModelServices;

	@Autowired
	ClubModelRepository clubModelRepository;

	@Override
	public Offer createOffer(OfferRequest offerRequest, String token) {
		try {
			UserResponse response = authenticationService.getDetails(token);
			Offer offer = new Offer();
			offer.setOfferTitle(offerRequest.getOfferTitle());
			offer.setOfferAmount(offerRequest.getOfferAmount());
			// The club id comes from the token, not from the request, so a caller can only create
			// offers for the club attached to its own account.
			offer.setClubid(response.getClubid());
			offer.setStartDate(offerRequest.getStartDate());
			offer.setEndDate(offerRequest.getEndDate());
			offer.setStarttime(offerRequest.getStarttime());
			offer.setEndtime(offerRequest.getEndtime());
			offer.setDescription(offerRequest.getDescription());
			offer.setOfferimage(offerRequest.getOfferimage());

			Optional<ClubModel> clubs = clubModelRepository.findById(response.getClubid());
			// This throw is inside the try, so the caller sees it wrapped, for example "An error
			// occurred while create offer:Club not found for gallery ID: 5".
			if (clubs.isEmpty()) {
				throw new RuntimeException("Club not found for gallery ID: " + response.getClubid());
			}
			offer.setClubname(clubs.get().getClubName());
			return offerDao.createOffer(offer);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while create offer:" + e.getMessage());
		}
	}

	@Override
	public List<Offer> fetchAllOffer(String token) {
		try {
			UserResponse response = authenticationService.getDetails(token);
			List<Offer> offers;
			// A CLIENT gets its club's offers with no date filter, so past and future offers are
			// included; other roles get offers from all clubs, but only those running today.
			if (response.getRole().equals(Role.CLIENT)) {
				offers = offerDao.fetchAllOfferById(response.getClubid());
			} else {
				offers = offerDao.fetchAllOffer();
				LocalDate currentDate = LocalDate.now();
				// Both ends are inclusive: an offer that starts and ends today is kept, and one
				// that ended yesterday is dropped; a null start or end date throws here and is
				// rethrown as a wrapped error.
				offers = offers.stream().filter(
						offer -> (offer.getStartDate().isBefore(currentDate) || offer.getStartDate().isEqual(currentDate))
								&& (offer.getEndDate().isAfter(currentDate) || offer.getEndDate().isEqual(currentDate))
				).collect(Collectors.toList());
			}
			return offers;
		} catch (Exception e) {
			// This is the only method here that passes the original exception on as the cause, so
			// its stack trace is kept.
			throw new RuntimeException("An error occurred while fetching offers: " + e.getMessage(), e);
		}
	}

	@Override
	public Optional<Offer> findOfferById(long id) {
		try {
			return offerDao.findOfferById(id);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while find by id offer:" + e.getMessage());
		}
	}

	@Override
	public void deleteOfferById(long id) {
		try {
			offerDao.deleteOfferById(id);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while delete by offer id:" + e.getMessage());
		}
	}

	@Override
	public Offer updateOfferById(long id, OfferRequest offerRequest) {
		try {
			Optional<Offer> offerOptional = offerDao.findOfferById(id);
			// An unknown id makes get() throw NoSuchElementException, which surfaces as "An error
			// occurred while updete the offer id:No value present".
			Offer offer = offerOptional.get();
			offer.setOfferTitle(offerRequest.getOfferTitle());
			offer.setOfferAmount(offerRequest.getOfferAmount());
			// On update the club id is taken from the request rather than the token, and the
			// stored club name is left as it was.
			offer.setClubid(offerRequest.getClubid());
			offer.setStartDate(offerRequest.getStartDate());
			offer.setEndDate(offerRequest.getEndDate());
			offer.setStarttime(offerRequest.getStarttime());
			offer.setEndtime(offerRequest.getEndtime());
			offer.setDescription(offerRequest.getDescription());
			offer.setOfferimage(offerRequest.getOfferimage());
			// The DAO's createOffer is reused to persist the changed entity, which already holds
			// the id it was loaded with.
			return offerDao.createOffer(offer);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while updete the offer id:" + e.getMessage());
		}

	}

}
