package com.solledex.FindClub.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * userid is the id of the customer's sign-in User; qrcode the URL of the QR code of this id.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
public class Customer {
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	private String name;
	private String email;
	private String password;
	private Long mobile;
	private LocalDate dob;
	private Boolean status;
	private String profile;
	private String address;
	private String location;
	private Long userid;
	private String qrcode;
}
