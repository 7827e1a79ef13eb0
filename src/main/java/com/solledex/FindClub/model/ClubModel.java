/*
 * Stores one club's profile, login and seating details as a JPA entity in the club_data table,
 * with Lombok generating accessors, a builder, both constructors and field-wise equals, hashCode
 * and toString.
 */
package com.solledex.FindClub.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Entity
@Table(name="club_data")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class ClubModel {
	/**
	 * Stays null until the persistence provider assigns it on save, and equals and hashCode cover
	 * every field, so both change once it is set.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	  private Long id;
	private Long clubid;
	private String clubName;
	private String contactPerson;
	
	/**
	 * Unique at the schema level, like mobileNumber, so the database rejects a second row with the
	 * same value.
	 */
	@Column(unique = true)
	private String email;
	
	private String password;
	
	@Column(unique = true)
	private Long mobileNumber;
	
	private String profileimg;
	private Boolean status;
	private Long subId;
	private Boolean planStatus;
	private String location;
	private String address;
	private Integer totalseatcount;
	private String openingtime;
	private String closingtime;



}
