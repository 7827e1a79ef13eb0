/*
 * Stores one gallery image with its description and club details as a JPA entity tied to the
 * customer who owns it.
 */
package com.solledex.FindClub.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.hibernate.annotations.CreationTimestamp;

@Entity
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
@ToString
public class CustomerGallery {
	 @Id
	 @GeneratedValue(strategy = GenerationType.AUTO)
	    private Long id;

     private Long clubid;
     private String galleryimage;
     private String description;
     private String clubname;
     /**
      * Hibernate fills this in when the row is first inserted, so builders need not set it.
      */
     @CreationTimestamp
 	private LocalDateTime createdAt;
     /**
      * A Customer must be set before saving because customer_id is non-null, and the link is left
      * out of JSON output.
      */
     @JsonIgnore
    @ManyToOne
    @JoinColumn(name = "customer_id", nullable = false)
    private Customer customer;
	}
