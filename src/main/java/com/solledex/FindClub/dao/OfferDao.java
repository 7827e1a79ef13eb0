/*
 * Stores and reads Offer rows through OfferRepository. Create and update share save, and lookup by
 * id returns an Optional. fetchAllOfferById filters by club id and returns every offer for that
 * club, possibly none.
 */
package com.solledex.FindClub.dao;

import com.solledex.FindClub.model.Offer;
import com.solledex.FindClub.repository.OfferRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class OfferDao 
{
	@Autowired
	private OfferRepository offerRepository;
	
	public Offer createOffer(Offer offer)
	{
		return offerRepository.save(offer);
	}
	
	public List<Offer> fetchAllOffer()
	{
		return offerRepository.findAll();
	}
	
	/**
	 * An unknown id gives an empty Optional; the offer controller unwraps it with get().
	 */
	public Optional<Offer> findOfferById(long id)
	{
		return offerRepository.findById(id);
	}
	
	public void deleteOfferById(long id)
	{
		offerRepository.deleteById(id);
	}
	
	public Offer updateOfferById(Offer offer)
	{
		return offerRepository.save(offer);
	}

	public List<Offer> fetchAllOfferById(Long clubid)
	{
		return offerRepository.findByClubid(clubid);
	}
	
}
