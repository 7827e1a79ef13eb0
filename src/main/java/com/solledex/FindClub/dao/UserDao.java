/*
 * Gives account code access to User records through UserRepository: save, delete, an email
 * existence check, and lookups by id, email, mobile, and email or mobile paired with a Role. The
 * role-qualified lookups need both the contact value and the role to match, so they come back
 * empty when the email or mobile is stored under another role.
 */
package com.solledex.FindClub.dao;

import com.solledex.FindClub.model.Role;
import com.solledex.FindClub.model.User;
import com.solledex.FindClub.repository.UserRepository;

import java.util.Optional;

import lombok.NoArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
@NoArgsConstructor
public class UserDao 
{
	@Autowired
	public UserRepository userRepository;
	
	public void save(User user)
	{
		userRepository.save(user);
	}
	
	public Optional<User> findByEmail(String email)
	{
		return userRepository.findByEmail(email);
	}
	
	/**
	 * Returns the repository's boxed Boolean as it is.
	 */
	public Boolean existsByEmail(String email)
	{
		return userRepository.existsByEmail(email);
	}
	
	public void delete(Long id) 
	{
		userRepository.deleteById(id);
	}

	public Optional<User> findById(Long id) 
	{
		return userRepository.findById(id);
	}

	public Optional<User> findByMobile(Long mobileNumber) 
	{
		return userRepository.findByMobile(mobileNumber);
	}

	/**
	 * Both the email and the role must match for a result.
	 */
	public Optional<User> findByEmailandRole(String email, Role role) 
	{
		return userRepository.findByEmailAndRole(email, role);
	}

	public Optional<User> findByMobileandRole(Long mobileNumber, Role role) 
	{
		return userRepository.findByMobileAndRole(mobileNumber, role);
	}
}
