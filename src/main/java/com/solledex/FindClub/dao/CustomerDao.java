/*
 * Persists and looks up Customer records by delegating to CustomerRepository. Create and update
 * both go through save. Reads by id, email or mobile return Optional, so the caller decides what a
 * missing customer means, and delete passes the id to deleteById unchanged.
 */
package com.solledex.FindClub.dao;

import com.solledex.FindClub.model.Customer;
import com.solledex.FindClub.repository.CustomerRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class CustomerDao
{
	@Autowired
	private CustomerRepository customerRepository;
	
	public Customer createUser(Customer userModel)
	{
		return customerRepository.save(userModel);
	}
	
	public List<Customer> getAllUserModel()
	{
		return customerRepository.findAll();
	}
	
	public Optional<Customer> findUserModelById(long userId)
	{
		return customerRepository.findById(userId);
	}
	
	public void deleteUserModelById(long userId)
	{
		customerRepository.deleteById(userId);
	}
	
	public Customer updateUserModelById(Customer userModel)
	{
		return customerRepository.save(userModel);
	}
	
	public Optional<Customer> findByEmail(String email)
	{
		return customerRepository.findByEmail(email);
	}
	
	public Optional<Customer> findByMobile(Long mobile)
	{
		return customerRepository.findByMobile(mobile);
	}
}
