package com.solledex.FindClub.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Entity
public class SubscriptionPurchasedRecord {
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    private Long clubid;

    private Long subid;

    private LocalDate purchasedate;
    /**
     * Many purchase records may point to one SubscriptionManagement, while clubid and subid are
     * plain id columns, not mapped relations.
     */
    @ManyToOne
    private SubscriptionManagement subscriptionManagement;
}
