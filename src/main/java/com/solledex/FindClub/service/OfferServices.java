/*
 * Declares offer operations: create from a request with a token, find, update or delete by numeric
 * id, and list offers for a token.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.model.Offer;
import com.solledex.FindClub.request.OfferRequest;

import java.util.List;
import java.util.Optional;

public interface OfferServices {

	Offer createOffer(OfferRequest request, String token);

	Optional<Offer> findOfferById(long id);

	void deleteOfferById(long id);

	Offer updateOfferById(long id, OfferRequest offerRequest);

	List<Offer> fetchAllOffer(String token);
}
