/*
 * Declares customer operations: registering from a request and returning an authentication
 * response, listing all customers, and finding, updating or deleting one customer by numeric id.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.model.Customer;
import com.solledex.FindClub.request.CustomerRequest;
import com.solledex.FindClub.response.AuthenticationResponse;

import java.util.List;
import java.util.Optional;

public interface CustomerService {

	AuthenticationResponse createUser(CustomerRequest userModel);

	List<Customer> getAllUserModel();

	Optional<Customer> findUserModelById(long userid);

	void deleteUserModelById(long userid);

	Customer updateUserModelById(long userid, CustomerRequest userModel);

}
