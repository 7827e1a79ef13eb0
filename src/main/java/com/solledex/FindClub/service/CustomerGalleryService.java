package com.solledex.FindClub.service;

import com.solledex.FindClub.model.ClubModel;
import com.solledex.FindClub.model.Customer;
import com.solledex.FindClub.model.CustomerGallery;
import com.solledex.FindClub.repository.ClubModelRepository;
import com.solledex.FindClub.repository.CustomerGalleryRepository;
import com.solledex.FindClub.repository.CustomerRepository;
import com.solledex.FindClub.request.CustomerGalleryRequest;
import com.solledex.FindClub.response.UserResponse;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CustomerGalleryService {

	@Autowired
	private CustomerGalleryRepository customerGalleryRepository;

	@Autowired
	private CustomerRepository customerRepository;

	@Autowired
	private ClubModelServices clubModelServices;

	@Autowired
	private AuthenticationService authenticationService;

	@Autowired
	ClubModelRepository clubModelRepository;

	/**
	 * Get all galleries.
	 * 
	 * @return List of all CustomerGallery.
	 */
	public List<CustomerGallery> getAllGalleries(String token) {
		try {
			return customerGalleryRepository.findAll();
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while retrieving the galleries: " + e.getMessage(), e);
		}
	}

	/**
	 * Get a gallery by ID.
	 * 
	 * @param id the ID of the gallery.
	 * @return Optional containing the CustomerGallery if found.
	 */
	public Optional<CustomerGallery> getGalleryById(Long id) {
		try {
			return customerGalleryRepository.findById(id);
		} catch (Exception e) {
			e.printStackTrace();
			return Optional.empty();
		}
	}

	/**
	 * Get all galleries associated with the customer of the given token.
	 * 
	 * @param token the authentication token of the customer.
	 * @return List of CustomerGallery associated with the customer.
	 */
	public List<CustomerGallery> getGallery(String token) {
		try {
			UserResponse response = authenticationService.getDetails(token);
			Long cusid = response.getUserid();
			return customerGalleryRepository.findByCustomerId(cusid);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while retrieving the gallery: " + e.getMessage(), e);
		}
	}

	public CustomerGallery createGallery(CustomerGalleryRequest galleryRequest, Long customerId) {
		try {

			Optional<Customer> customerOpt = customerRepository.findById(customerId);
			if (customerOpt.isEmpty()) {
				throw new RuntimeException("Customer not found with ID: " + customerId);
			}

			if (galleryRequest.getClubid() == null || galleryRequest.getGalleryimage() == null) {
				throw new RuntimeException("Required fields (clubid, galleryimage) are missing.");
			}

			CustomerGallery gallery = new CustomerGallery();
			gallery.setClubid(galleryRequest.getClubid());
			gallery.setGalleryimage(galleryRequest.getGalleryimage());
			gallery.setDescription(galleryRequest.getDescription());
			gallery.setCreatedAt(galleryRequest.getCreatedAt());
			gallery.setCustomer(customerOpt.get());

			Optional<ClubModel> clubs = clubModelRepository.findById(gallery.getClubid());
			if (clubs.isEmpty()) {
				throw new RuntimeException("Club not found for gallery ID: " + gallery.getClubid());
			}
			gallery.setClubname(clubs.get().getClubName());

			return customerGalleryRepository.save(gallery);
		} catch (Exception e) {

			throw new RuntimeException("An error occurred while creating the gallery: " + e.getMessage(), e);
		}
	}

	/**
	 * Update an existing gallery.
	 * 
	 * @param id             the ID of the gallery to update.
	 * @param updatedGallery the updated gallery data.
	 * @return Updated CustomerGallery.
	 */
	public CustomerGallery updateGallery(Long id, CustomerGallery updatedGallery) {
		try {
			Optional<CustomerGallery> galleryOpt = customerGalleryRepository.findById(id);
			if (!galleryOpt.isPresent()) {
				throw new RuntimeException("Gallery not found with ID: " + id);
			}

			CustomerGallery existingGallery = galleryOpt.get();
			existingGallery.setClubid(updatedGallery.getClubid());
			existingGallery.setGalleryimage(updatedGallery.getGalleryimage());

			return customerGalleryRepository.save(existingGallery);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while updating the gallery: " + e.getMessage(), e);
		}
	}

	/**
	 * Delete a gallery by ID.
	 * 
	 * @param id the ID of the gallery to delete.
	 * @return true if deletion was successful, false otherwise.
	 */
	public boolean deleteGallery(Long id) {
		try {
			if (!customerGalleryRepository.existsById(id)) {
				throw new RuntimeException("Gallery not found with ID: " + id);
			}

			customerGalleryRepository.deleteById(id);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
