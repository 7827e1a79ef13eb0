/*
 * Maps a subscription plan (name, price, duration, active flag) to the subscription table, with
 * audit fields recording who created or last changed it and when.
 */
package com.solledex.FindClub.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Entity
@Table(name = "subscription")
public class Subscription {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long subId;

	private String planName;
	private String description;
	private Boolean status;
	/**
	 * The amount is kept as text, so it must be parsed before any arithmetic or numeric sorting.
	 */
	private String amount;
	private Long duration;
	private String createdBy;
	private String updatedBy;
	
	/**
	 * Hibernate fills createdDate on the first insert, and fills updatedDate on insert and again
	 * on every update, so callers need not set either.
	 */
	@CreationTimestamp
	private LocalDateTime createdDate;
	@UpdateTimestamp
	private LocalDateTime updatedDate;

}
