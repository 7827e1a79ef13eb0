/*
 * Stores one-time codes in the otp_data table, one row per code sent to a mobile number, with its
 * verified flag and expiry time.
 */
package com.solledex.FindClub.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.sql.Timestamp;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Entity
@Table(name = "otp_data")
public class OtpModel {
	/**
	 * IDENTITY lets the database assign otpid on insert, so it stays null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long otpid;
	private String mobile;
	private String otp_code;
	/**
	 * The false default exists only in the generated column definition; the builder and no-args
	 * constructor still leave verified null.
	 */
	@Column(name = "verified",columnDefinition = "boolean default false")
	private Boolean verified;
	private Timestamp expires_at;
	
}
