/*
 * Serves offer create, list, lookup, delete and update under /api/offer by delegating to
 * OfferServices and turning each outcome into a ResponseEntity. Create and list forward the
 * Authorization header untouched, while lookup, delete and update work from the numeric path id
 * alone. Every handler catches Exception and answers 500 with a text message. Delete and update
 * first catch ResponseStatusException, so a status and reason chosen by the service pass through
 * unchanged.
 */
package com.solledex.FindClub.controller;

import com.solledex.FindClub.model.Offer;
import com.solledex.FindClub.request.OfferRequest;
import com.solledex.FindClub.service.OfferServices;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

@RestController
@RequestMapping("/api/offer")
public class OfferController 
{
	@Autowired
	private OfferServices offerServices;
	
	@PostMapping("/save")
	public ResponseEntity<?> createOffer(@RequestBody OfferRequest offerRequest,@RequestHeader("Authorization") String token)
	{
		try {
			Offer offer=offerServices.createOffer(offerRequest,token);
			return ResponseEntity.status(HttpStatus.OK).body(offer);
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while create offer:"+e.getMessage());
		}
	}
	
	@GetMapping("/fetchall")
	public ResponseEntity<?> fetchAllOffer(@RequestHeader("Authorization") String token)
	{
		try {
			List<Offer> offers=offerServices.fetchAllOffer(token);
			// An empty list is answered with 404 and a text body rather than 200 with an empty
			// array, so callers must read 404 as "no offers".
			if(offers.isEmpty())
				return ResponseEntity.status(HttpStatus.NOT_FOUND).body("Not found offer id");
			
			return ResponseEntity.ok(offers);
		} catch (Exception e) {
			// Unlike the other handlers, this error body leaves out the exception message.
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body("An error occurred while not found offer id");
		}
		
	}

	@GetMapping("/id/{id}")
	public ResponseEntity<?> findOfferById(@PathVariable("id") long id)
	{
		try {
			Optional<Offer> offer=offerServices.findOfferById(id);
			// get() on an empty Optional throws NoSuchElementException, which the catch below
			// turns into 500, so an unknown id yields 500 here, not 404.
			return ResponseEntity.ok(offer.get());
		} catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while not find offer id:"+e.getMessage());
		}
	}
	
	@DeleteMapping("/delete/id/{id}")
	public ResponseEntity<String> deleteOfferById(@PathVariable("id") long id)
	{
		try {
			offerServices.deleteOfferById(id);
			return ResponseEntity.status(HttpStatus.OK).body("offer id is deleted successfully");
		}catch (ResponseStatusException e) {
            return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
        }catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while delete offer:"+e.getMessage());
		} 
	}
	
	/**
	 * The update is mapped to POST and replies with the Offer as returned by the service.
	 */
	@PostMapping("/update/id/{id}")
	public ResponseEntity<?> updateOfferById(@PathVariable long id ,@RequestBody OfferRequest offerRequest)
	{
		try {
			Offer offer=offerServices.updateOfferById(id,offerRequest);
			return ResponseEntity.status(HttpStatus.OK).body(offer);
		} catch (ResponseStatusException e) {
            return ResponseEntity.status(e.getStatusCode()).body(e.getReason());
        } catch (Exception e) {
			return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR)
					.body("An error occurred while updated the offer id:"+e.getMessage());
		}
	}
}
