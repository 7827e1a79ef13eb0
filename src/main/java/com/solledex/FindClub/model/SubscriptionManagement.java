/*
 * Links a club to a subscription plan by raw ids, records when that plan expires, and exposes the
 * purchase records tied to it.
 */
package com.solledex.FindClub.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;

import java.time.LocalDate;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@Entity
public class SubscriptionManagement {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;

	/**
	 * clubid and subid are plain numbers, not mapped relations, so nothing checks that they match
	 * existing rows.
	 */
	private Long clubid;
	private Long subid;

	private LocalDate planexpirydate;

	/**
	 * The record side owns the foreign key, so a record must set its subscriptionManagement field
	 * to be saved with this link.
	 */
	@OneToMany(mappedBy = "subscriptionManagement")
	private List<SubscriptionPurchasedRecord> purchasedRecords;
}
