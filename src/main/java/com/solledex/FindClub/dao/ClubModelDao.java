/*
 * Persists and queries ClubModel records through ClubModelRepository: save, list, delete, lookup
 * by id, and lookups by email, mobile number, location and club id. saveUser and updateUserById
 * both call save, so the entity's id decides between insert and update. Single-record lookups
 * return Optional and leave absence to the caller.
 */
package com.solledex.FindClub.dao;

import com.solledex.FindClub.model.ClubModel;
import com.solledex.FindClub.repository.ClubModelRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class ClubModelDao 
{
	@Autowired
	private ClubModelRepository clubModelRepository;
	
	public ClubModel saveUser(ClubModel clubModel)
	{
		return clubModelRepository.save(clubModel);
	}
	
	public List<ClubModel> fetchAllUser()
	{
		return clubModelRepository.findAll();
	}
	
	public void deleteUserById(long clubId)
	{
		clubModelRepository.deleteById(clubId);
		
	}
	
	public Optional<ClubModel> findUserById(long clubId)
	{
		return clubModelRepository.findById(clubId);
	}
	
	public ClubModel updateUserById(ClubModel clubModel)
	{
		return clubModelRepository.save(clubModel);
	}
	
	public Optional<ClubModel> findByEmail(String email)
	{
		return clubModelRepository.findByEmail(email);
	}
	
	public Optional<ClubModel> findByMobileNumber(Long mobileNumber)
	{
		return clubModelRepository.findByMobileNumber(mobileNumber);
	}
	
	/**
	 * Runs the same query as fetchAllUser and returns every club row in full, not a distinct list
	 * of locations.
	 */
	public List<ClubModel> fetchAllLocation() 
	{
		return clubModelRepository.findAll();
	}

	public List<ClubModel> findByLocation(String location) 
	{
		// The location match ignores case, so "London" and "LONDON" find the same clubs.
		return clubModelRepository.findByLocationIgnoreCase(location);
	}

	public List<ClubModel> getAllClub(Long clubid) 
	{
		return clubModelRepository.findByClubid(clubid);
	}
	
}
