/*
 * Registers, lists, looks up, updates and deletes customers, handing storage to CustomerDao.
 * Registration writes a Customer, then a linked User login record, then a QR image of the customer
 * id uploaded through UserPhotoService, and finally issues a JWT for the new User. Each operation
 * catches failures and rethrows them as RuntimeException or EntityNotFoundException, carrying only
 * the cause's message.
 */
package com.solledex.FindClub.service;

import com.solledex.FindClub.dao.CustomerDao;
import com.solledex.FindClub.model.Customer;
import com.solledex.FindClub.model.Role;
import com.solledex.FindClub.model.User;
import com.solledex.FindClub.repository.UserRepository;
import com.solledex.FindClub.request.CustomerRequest;
import com.solledex.FindClub.request.ResponseBannerDTO;
import com.solledex.FindClub.response.AuthenticationResponse;
import com.solledex.FindClub.security.JwtService;

import jakarta.persistence.EntityNotFoundException;

import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class CustomerServiceImpl implements CustomerService {

	@Autowired
	private CustomerDao customerDao;

	@Autowired
	private UserRepository userRepository;
	@Autowired
	private PasswordEncoder encoder;

	@Autowired
	private JwtService jwtService;

	@Autowired
	private UserPhotoService userPhotoService;

	/**
	 * Runs in one Spring transaction, and every failure leaves as a RuntimeException, so database
	 * writes made in this transaction are rolled back when any step fails.
	 */
	@Override
	@Transactional
	public AuthenticationResponse createUser(CustomerRequest request) {
		try {
			System.out.println("Starting createUser process");

			Customer customer = new Customer();
			customer.setName(request.getName());
			customer.setEmail(request.getEmail());
			// The User record below encodes the same raw password in a separate encoder call.
			customer.setPassword(encoder.encode(request.getPassword()));
			customer.setMobile(request.getMobile());
			customer.setDob(request.getDob());
			customer.setStatus(true);
			// Only a null profile gets the fixed default image address; an empty string is kept as
			// given.
			if (request.getProfile() == null) {
				customer.setProfile("https://storage.example/FindClub/16112024213328714.jpeg");
			} else {
				customer.setProfile(request.getProfile());
			}

			customer.setAddress(request.getAddress());
			customer.setLocation(request.getLocation());

			// The customer is saved first because the User needs the generated customer id before
			// it can be linked.
			Customer savedCustomer = customerDao.createUser(customer);

			System.out.println("Saving customer in database with User ID");

			User user = new User();
			user.setName(request.getName());
			user.setEmail(request.getEmail());
			user.setPassword(encoder.encode(request.getPassword()));
			user.setStatus(true);
			user.setMobile(request.getMobile());
			user.setRole(Role.USER);

			// Links the login record to the customer row; the reverse link is set on the customer
			// after the User save.
			user.setUserid(savedCustomer.getId());

			User savedUser = userRepository.save(user);
			savedCustomer.setUserid(savedUser.getId());

			System.out.println("Saving customer in database with User ID");

			// The QR content is just the customer id as decimal text, so id 42 encodes "42", drawn
			// at 250 by 250 pixels.
			String qrUrl = savedCustomer.getId().toString();
			byte[] qrCodeBytes = userPhotoService.generateTransparentQRCodeImage(qrUrl, 250, 250);

			MultipartFile qrCodeFile = new ByteArrayResourceMultipartFile(new ByteArrayResource(qrCodeBytes),
					"QRCode.png", "image/png");

			// Upload QR code as profile image
			ResponseBannerDTO qrCodeUrl = userPhotoService.addProfile(qrCodeFile);

			savedCustomer.setQrcode(qrCodeUrl.getUploadedUrl());
			// This second save persists the user link and the QR code URL, both set on
			// savedCustomer after the first save.
			customerDao.createUser(savedCustomer);

			String jwtToken = jwtService.generateToken(savedUser);

			return AuthenticationResponse.builder().token(jwtToken).build();
		} catch (IllegalArgumentException e) {
			// Only the message is carried over; the original exception is not attached as the
			// cause.
			throw new RuntimeException("Validation error: " + e.getMessage());
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while creating the customer: " + e.getMessage());
		}
	}

	/**
	 * Wraps a byte resource as an upload with the given file name and content type, rejecting a
	 * null resource with IllegalArgumentException before wrapping.
	 */
	public MultipartFile convertResponseEntityToMultipartFile(ByteArrayResource responseEntity, String fileName,
			String contentType) {

		if (responseEntity == null) {
			throw new IllegalArgumentException("ByteArrayResource is null");
		}

		return new ByteArrayResourceMultipartFile(responseEntity, fileName, contentType);

	}

	@Override
	public List<Customer> getAllUserModel() {
		try {
			return customerDao.getAllUserModel();
		} catch (Exception e) {
			// Any failure while listing is reported as EntityNotFoundException, whatever its real
			// kind.
			throw new EntityNotFoundException("An error occurred while not found the customer:" + e.getMessage());
		}
	}

	@Override
	public Optional<Customer> findUserModelById(long userid) {
		try {
			return customerDao.findUserModelById(userid);
		} catch (Exception e) {
			throw new EntityNotFoundException("An error occurred while find the customer:" + e.getMessage());
		}
	}

	@Override
	public void deleteUserModelById(long userid) {
		try {
			customerDao.deleteUserModelById(userid);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while delete the customer:" + e.getMessage());
		}
	}

	@Override
	public Customer updateUserModelById(long userid, CustomerRequest request) {
		try {
			Optional<Customer> userOptional = customerDao.findUserModelById(userid);
			// An unknown id makes get() throw NoSuchElementException, which the catch below
			// rethrows as RuntimeException.
			Customer customer = userOptional.get();
			customer.setName(request.getName());
			customer.setEmail(request.getEmail());
			customer.setMobile(request.getMobile());
			customer.setDob(request.getDob());
			customer.setStatus(request.getStatus());
			customer.setProfile(request.getProfile());
			customer.setAddress(request.getAddress());
			customer.setLocation(request.getLocation());

			return customerDao.updateUserModelById(customer);
		} catch (Exception e) {
			throw new RuntimeException("An error occurred while update the customer:" + e.getMessage());
		}
	}
}
